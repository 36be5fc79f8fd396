/*
 * Sorts one permission into a state for PermissionListener and launches multi-permission requests
 * through PermissionActivity. checkPermission maps the permission to one of four listener calls
 * and uses an MMKV flag to tell a first request from a permanent denial. requestPermissions drops
 * permissions that are already held and matches the rest against PermissionRegistry. It then
 * stores the result callback in the shared field, which PermissionActivity reads and clears.
 */
package com.ixlador.framework.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.tencent.mmkv.MMKV
import pub.devrel.easypermissions.EasyPermissions as PermissionRequests

/**
 * 权限相关工具类
 */
object PermissionRequester {
    /**
     * One slot for the whole process; a second request before the first resolves replaces the
     * earlier callback.
     */
    @JvmField
    var callback: PermissionRequests.PermissionCallbacks? = null
    interface PermissionListener {
        fun onGranted()//已授权
        fun onShowRationale()
        fun onNeedPermission()//第一次申请权限的时候
        fun onPermanentlyDenied()//拒绝权限并选择不再提醒
    }
    //先判断是否已允许此权限
    fun checkPermission(
        activity: Activity, permission: String,
        listener: PermissionListener
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M  // SDK版本低于6.0
            || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
        ) {
            listener.onGranted()//已授权
        } else {
            //shouldShowRequestPermissionRationale()  判断后再发起的请求，如果用户拒绝过不再提示权限时，shouldShowRequestPermissionRationale()返回false;
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                listener.onShowRationale()
            } else {
                // The per-permission flag defaults to true, so the first ungranted, non-rationale
                // check flips it to false and reports first-time; every later such check reports
                // permanent denial.
                val kv = MMKV.mmkvWithID("id_basic",MMKV.MULTI_PROCESS_MODE)
                if (kv.decodeBool(permission, true)) {
                    MMKV.mmkvWithID("id_basic",MMKV.MULTI_PROCESS_MODE).encode(permission, false)
                    listener.onNeedPermission()//第一次申请权限的时候
                } else {
                    listener.onPermanentlyDenied()//拒绝权限并选择不再提醒
                }
            }
        }
    }

    fun requestPermissions(
        activity: Activity?,
        perms: Array<String>,
        resultCallBack: PermissionRequests.PermissionCallbacks,
        showRationale: Boolean,
        guideSysSetting: Boolean
    ) {
        if (activity == null) {
            return
        }
        val context: Context = activity.applicationContext
        var permissionInfos: ArrayList<PermissionInfo>
        val requestPerms: MutableList<String> = ArrayList<String>()
        // 过滤已经授予过的权限
        for (perm in perms) {
            if (ContextCompat.checkSelfPermission(context, perm)
                != PackageManager.PERMISSION_GRANTED
            ) {
                requestPerms.add(perm)
            }
        }
        // Throws if any permission that is still needed has no PermissionRegistry entry, before
        // the callback is stored.
        permissionInfos = ArrayList()
        for (perm in requestPerms) {
            var found = false
            for (info in PermissionRegistry.permissions) {
                if (info.permissionName == perm) {
                    found = true
                    permissionInfos.add(info)
                    break
                }
            }
            if (!found) {
                throw RuntimeException(perm + "is't add to sPermissionInfos")
            }
        }
        callback = resultCallBack
        // Launched even when every permission is already held and permissionInfos is empty.
        PermissionActivity.startActivity(activity, permissionInfos, showRationale, guideSysSetting)
    }
}
