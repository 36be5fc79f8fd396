package app.callback;

/**
 * A single-method callback that takes no arguments and returns nothing.
 */
public interface AdSlot {

    void success();
}
