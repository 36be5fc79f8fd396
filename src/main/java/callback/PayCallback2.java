/*
 * Implemented by whoever starts a payment, to learn how it ended.
 */
package callback;

/**
 * Outcome of one payment: paid, failed with a code and message, or cancelled by the user.
 */
public interface PayCallback2 {

    void success();

    void fail(int code, String message);

    void cancel();
}
