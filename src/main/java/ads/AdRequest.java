package ads;

/**
 * One ad request: which ad (adId) for which place in the app (scene).
 */
public class AdRequest {
    public final String adId;
    public final String scene;

    public AdRequest(String adId, String scene) {
        this.adId = adId;
        this.scene = scene;
    }
}
