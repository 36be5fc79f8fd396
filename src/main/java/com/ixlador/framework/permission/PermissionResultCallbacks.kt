/*
 * Adapts two lambdas to the permission callbacks and ignores the request code and list; a null
 * onFailed makes denial silent.
 */
package com.ixlador.framework.permission

class PermissionResultCallbacks(val onSuccess: () -> Unit, val onFailed: (() -> Unit)?) :
    BasePermissionCallbacks() {

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        onSuccess.invoke()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        onFailed?.invoke()
    }

}
