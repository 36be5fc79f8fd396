/*
 * Requests permissions and checks rationale through ActivityCompat on an AppCompatActivity host,
 * returning the activity as its context. PermissionRequester.create selects it on API 23 and above
 * whenever the activity is an AppCompatActivity.
 */
package app.permission;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public class AppCompatPermissionRequester extends TypedPermissionRequester<AppCompatActivity> {

    public AppCompatPermissionRequester(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void performRequest(int requestCode, @NonNull String... perms) {
        ActivityCompat.requestPermissions(host, perms, requestCode);
    }

    @Override
    public boolean shouldShowRationale(@NonNull String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(host, perm);
    }

    @Override
    public Context getContext() {
        return host;
    }
}
