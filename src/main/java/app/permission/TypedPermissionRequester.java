/*
 * Adds no behaviour of its own; it only passes the host up to PermissionRequester.
 */
package app.permission;

import androidx.annotation.NonNull;

public abstract class TypedPermissionRequester<T> extends PermissionRequester<T> {

    public TypedPermissionRequester(@NonNull T host) {
        super(host);
    }
}
