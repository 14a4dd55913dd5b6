/*
 * Holds one ad placement: an ad id, an integer ad type, a scene string and an optional tag. Only
 * the id and the scene have getters. toString prints every field plus the hash code in hex for
 * logging.
 */
package weather.data;

public class AdPlace {
    private String tag;
    private final String adId;
    private final int adType;
    /**
     * 广告场景
     */
    private String adScene;

    /**
     * Passes a null tag to the four-argument constructor, so toString then shows tag='null'.
     */
    public AdPlace(String adId, int type, String adScene) {
        this(null, adId, type, adScene);
    }

    public String getAdId() {
        return adId;
    }

    public String getAdScene() {
        return adScene;
    }

    @Override
    public String toString() {
        return "AdPlace{" + "hashCode='" + Integer.toHexString(hashCode()) + '\''
                + "adId='" + adId  + '\'' + "tag='" + tag + '\''
                + "adScene='" + adScene + '\'' + "adType='" + adType + "'}";
    }

    public AdPlace(String tag, String adId, int type, String adScene) {
        this.tag = tag;
        this.adId = adId;
        this.adType = type;
        this.adScene = adScene;
    }
}
