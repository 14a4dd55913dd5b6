package adupdate;

/**
 * Tells the ad rows that the ads they show have changed.
 */
public class AdUpdateEvent {
}
