package module;

/**
 * Hears clicks on and exposures of a list's rows.
 */
public interface ItemListener {
    void onItemClick(boolean isForce, Object item, int position);

    void onItemExposure(Object item, int position);
}
