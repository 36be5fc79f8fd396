/*
 * Routes permission requests and rationale checks through the host Fragment's own methods, so
 * results come back to that fragment. getContext returns the fragment's activity, which is null
 * while the fragment is not attached.
 */
package app.permission;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class FragmentPermissionRequester extends TypedPermissionRequester<Fragment> {

    public FragmentPermissionRequester(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    public void performRequest(int requestCode, @NonNull String... perms) {
        host.requestPermissions(perms, requestCode);
    }

    @Override
    public boolean shouldShowRationale(@NonNull String perm) {
        return host.shouldShowRequestPermissionRationale(perm);
    }

    @Override
    public Context getContext() {
        return host.getActivity();
    }
}
