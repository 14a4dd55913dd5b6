// Stand-in for the maker's ad SDK: which views of a native ad card show which part of the ad.
package com.smart.system.advertisement;

public class JJAdNativeBaseViewBinder {

    public static class Builder {
        public Builder(int layoutId) {
        }

        public Builder mainImageId(int id) {
            return this;
        }

        public Builder dislikeId(int id) {
            return this;
        }

        public Builder titleId(int id) {
            return this;
        }

        public Builder logoLayoutId(int id) {
            return this;
        }

        public Builder callToActionId(int id) {
            return this;
        }

        public JJAdNativeBaseViewBinder build() {
            return new JJAdNativeBaseViewBinder();
        }
    }
}
