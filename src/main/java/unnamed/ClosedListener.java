package unnamed;

/**
 * Told when a shown ad has been closed.
 */
public interface ClosedListener {
    /**
     * Runs after the ad closes. MainActivity uses it to load ads again.
     */
    void closed();
}
