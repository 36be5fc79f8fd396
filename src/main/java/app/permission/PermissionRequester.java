/*
 * Base for permission requesters bound to one host object. create picks a subclass by platform
 * level and activity type. requestPermissions forwards the request code and permissions to the
 * subclass's performRequest. Subclasses also decide whether to show a rationale and which Context
 * the host uses.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;

/**
 * <p>
 * 权限申请封装
 * <p>
 */
public abstract class PermissionRequester<T> {

    @NonNull
    public T host;

    public PermissionRequester(@NonNull T host) {
        this.host = host;
    }

    @NonNull
    public static PermissionRequester<? extends Activity> create(Activity activity) {
        // The version check comes first, so below API 23 even an AppCompatActivity gets the legacy
        // requester, whose performRequest throws.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new LegacyPermissionRequester<>(activity);
        } else if (activity instanceof AppCompatActivity) {
            return new AppCompatPermissionRequester((AppCompatActivity) activity);
        } else {
            return new ActivityPermissionRequester(activity);
        }
    }

    public void requestPermissions(
            @NonNull String title,
            @NonNull String message,
            @NonNull String positiveButtonText,
            @StyleRes int themeResId,
            int requestCode,
            @NonNull String... permissions) {

        performRequest(requestCode, permissions);
    }

    public abstract void performRequest(int requestCode, @NonNull String... permissions);

    abstract public boolean shouldShowRationale(@NonNull String perm);

    abstract public Context getContext();
}
