package unnamed;

/**
 * Passes a controller's close on to the listener set through listener(), when there is one.
 */
public class ClosedCallbackForwarder implements ClosedListener {
    /**
     * Package-private. While it is null, closes are dropped.
     */
    ClosedListener delegate;

    @Override
    public void closed() {
        if (delegate != null) {
            delegate.closed();
        }
    }
}
