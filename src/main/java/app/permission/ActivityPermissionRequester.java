/*
 * Requests permissions and checks rationale through ActivityCompat on a plain Activity host, and
 * uses the activity itself as the context. PermissionRequester.create picks it on API 23 and up
 * when the activity is not an AppCompatActivity.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

/**
 * 使用Activity进行权限请求
 *
 */
public class ActivityPermissionRequester extends PermissionRequester<Activity> {

    public ActivityPermissionRequester(Activity activity) {
        super(activity);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void performRequest(int requestCode, @NonNull String... perms) {
        // The result arrives later in the activity's onRequestPermissionsResult with this same
        // requestCode.
        ActivityCompat.requestPermissions(host, perms, requestCode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean shouldShowRationale(@NonNull String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(host, perm);
    }

    /**
     * 获取宿主的上下文信息
     *
     * @return 当前宿主上下文
     */
    @Override
    public Context getContext() {
        return host;
    }
}
