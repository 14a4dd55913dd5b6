package speech;

/**
 * What the voice screen does when BroadcastManager asks it to play or stop.
 */
public interface BroadcastCallback {
    void onPlaySingle(int position);

    void onPlayAll(int position);

    void onStopPlaying();
}
