/*
 * Common abstract parent of the five ad loaders in this package. It adds no members of its own and
 * hands every constructor argument unchanged to BaseAdLoader.
 */
package ads;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adlistener.AdEventCallback;
import com.cf.ixlador.adcore.data.CFAdConfig;

import listener.AdListener;
import ad.loader.BaseAdLoader;
import report.AdEventReporter;

public abstract class BaseAd extends BaseAdLoader {

    public BaseAd(@NonNull Activity activity, @NonNull CFAdConfig config, AdEventReporter reporter, @Nullable AdEventCallback callback, @Nullable AdListener listener) {
        super(activity, config, reporter, callback, listener);
    }
}
