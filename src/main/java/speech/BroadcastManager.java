package speech;

/**
 * Passes the voice cards' play, play-others and stop requests to the screen that reads them.
 */
public class BroadcastManager {
    private static final BroadcastManager instance = new BroadcastManager();
    private BroadcastCallback callback;

    public static BroadcastManager getInstance() {
        return instance;
    }

    public void setCallback(BroadcastCallback callback) {
        this.callback = callback;
    }

    /** Reads the card at this position alone. */
    public void play(int position) {
        requestPlaySingle(position);
    }

    /** Reads every card after this position, in order. */
    public void playOthers(int position) {
        requestPlayAll(position);
    }

    public void requestPlaySingle(int position) {
        if (callback != null) {
            callback.onPlaySingle(position);
        }
    }

    /** Reads the cards from position + 1 on. */
    public void requestPlayAll(int position) {
        if (callback != null) {
            callback.onPlayAll(position);
        }
    }

    public void stop() {
        if (callback != null) {
            callback.onStopPlaying();
        }
    }

    public void release() {
        callback = null;
    }
}
