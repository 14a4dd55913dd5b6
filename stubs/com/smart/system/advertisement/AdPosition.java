// Stand-in for the maker's ad SDK: the size asked for an ad.
package com.smart.system.advertisement;

public class AdPosition {
    private final int width;
    private final int height;

    private AdPosition(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static class Builder {
        private int width;
        private int height;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public AdPosition build() {
            return new AdPosition(width, height);
        }
    }
}
