/*
 * Retries an asynchronous job. Each execute call counts a try and runs the job with an inner
 * callback. A success goes straight to the outer callback. A failure posts another execute to the
 * main looper after delayMillis, until the try count reaches times. The outer callback may be
 * null, and then outcomes are dropped.
 */
package retry;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a job until it succeeds, at most {@code times} times, waiting {@code delayMillis} on the
 * main thread between tries; the callback hears the first success or the last failure.
 */
public class RetryTask<T> {

    /** Outcome of the whole task (or, handed to a job, of one try). */
    public interface Callback {
        void onSuccess(Object value);

        void onFail(int code, String msg);
    }

    /** One try: reports its outcome to the callback given. */
    public interface Job {
        void run(Callback callback);
    }

    public Callback callback;
    public final int times;
    public final long delayMillis;
    /**
     * Shared by every execute call on this instance and never reset.
     */
    private int tries;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RetryTask(int times, long delayMillis) {
        this.times = times;
        this.delayMillis = delayMillis;
    }

    public void execute(Job job) {
        tries++;
        job.run(new Callback() {
            @Override
            public void onSuccess(Object value) {
                if (callback != null) {
                    callback.onSuccess(value);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // With times 3, the first and second failures each schedule another try, and the
                // third failure reaches the callback; with times 0 or 1, the first failure is
                // reported at once.
                if (tries < times) {
                    handler.postDelayed(() -> execute(job), delayMillis);
                } else if (callback != null) {
                    callback.onFail(code, msg);
                }
            }
        });
    }
}
