package app.pay;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import com.cf.easypay.OcpaTask;

import callback.PayCallback2;
import payment.PayConfig;
import payment.PayInfo;
import payment.PayPlan;
import payment.PayRequester;

/**
 * Process-wide singleton that holds the registered plans and a main-thread handler.
 */
public class PayManager {

    public static volatile PayManager instance;
    public PayConfig payConfig;
    public final Handler mainHandler;
    public final Map<String, PayPlan> strategies = new HashMap<>();

    public PayRequester strategy;

    public PayManager() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked locking. Because instance is volatile, other threads never see a half-built
     * manager.
     */
    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    public static void runOnMain(PayManager payManager, Runnable runnable) {

        Objects.requireNonNull(payManager);
        // On the main thread the runnable runs at once, before this returns. On any other thread
        // it is posted and runs later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            payManager.mainHandler.post(runnable);
        }
    }

    /**
     * Returns false and does nothing when isCallback is false. Otherwise it runs or posts the task
     * on the main thread.
     */
    public final boolean callbackIfEnabled(PayCallback2 callback, boolean isCallback, int errorCode) {
        if (isCallback) {
            OcpaTask task = new OcpaTask(errorCode, callback);
            if (Looper.getMainLooper() == Looper.myLooper()) {
                task.run();
            } else {
                mainHandler.post(task);
            }
            return true;
        }
        return false;
    }

    public <T extends PayInfo> PayManager registerStrategy(PayPlan strategy) {
        if (strategy == null) {
            return this;
        }
        // Plans are keyed by name(), so a later plan with the same name replaces the earlier one.
        // A null plan is ignored.
        String name = strategy.name();
        strategies.put(name, strategy);
        return this;
    }

}
