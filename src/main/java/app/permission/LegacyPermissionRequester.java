/*
 * Serves hosts on API levels below 23, where PermissionRequester.create chooses it. Requesting
 * throws IllegalStateException, and rationale is always false. getContext accepts an androidx
 * Fragment or an Activity host and throws IllegalStateException for any other host type.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class LegacyPermissionRequester<T> extends PermissionRequester<T> {

    public LegacyPermissionRequester(@NonNull T host) {
        super(host);
    }

    @Override
    public void performRequest(int requestCode, @NonNull String... perms) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public boolean shouldShowRationale(@NonNull String perm) {
        return false;
    }

    /**
     * 获取宿主的上下文信息
     *
     * @return 当前宿主所使用的上下文
     */
    @Override
    public Context getContext() {
        if (host instanceof Fragment) {
            return ((Fragment) host).getContext();
        } else if (host instanceof Activity) {
            return (Activity) host;
        } else {
            throw new IllegalStateException("Unknown host: " + host);
        }
    }
}
