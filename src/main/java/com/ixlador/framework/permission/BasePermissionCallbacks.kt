/*
 * Gives the raw permission result an empty body, so subclasses implement only EasyPermissions'
 * granted and denied callbacks.
 */
package com.ixlador.framework.permission

import pub.devrel.easypermissions.EasyPermissions

/**
 * Base of the result callbacks handed to PermissionRequester: only the granted and denied answers
 * matter, so the raw system result is ignored.
 */
abstract class BasePermissionCallbacks : EasyPermissions.PermissionCallbacks {
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    }
}
