/*
 * Runs a runtime permission request inside a blank Activity with no transition animation, and
 * reports the outcome to the one shared callback held in PermissionRequester. The launcher packs
 * PermissionInfo entries and two flags into the intent. onCreate unpacks them into the
 * permission-name array, and requestPermissions then either finishes at once or asks through
 * PermissionRequests. Results come back through onRequestPermissionsResult. When settings guidance
 * is on and a denied permission is still missing, an app-settings dialog opens and
 * onActivityResult computes the final verdict. Each path that reports a result clears
 * PermissionRequester.callback after invoking it.
 */
package com.ixlador.framework.permission

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.ixlador.framework.R
import com.ixlador.framework.utils.FrameworkActivityManager
import pub.devrel.easypermissions.helper.PermissionHelper
import pub.devrel.easypermissions.EasyPermissions as PermissionRequests
import pub.devrel.easypermissions.AppSettingsDialog

class PermissionActivity : Activity(), PermissionRequests.PermissionCallbacks {
    /**
     * Descriptions received from the launcher and the lookup table for buildPermissionMessage,
     * which dereferences it with !!, so it must be set in onCreate before any message is built.
     */
    private var permissionInfos: List<PermissionInfo>? = null
    private var showRationale = false
    private var guideSysSetting = false
    /**
     * Holds the names taken from permissionInfos, in the same order; it is lateinit and is
     * assigned in onCreate before any result callback reads it.
     */
    private lateinit var permissions: Array<String?>
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PermissionRequests splits the system result and calls onPermissionsGranted for the
        // granted subset and onPermissionsDenied for the rest on this activity.
        PermissionRequests.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * @param requestCode  权限请求的id名
     * @param perms        请求的权限列表
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Success is reported only when every requested permission is now held; after a partial
        // grant this does nothing, and the denial path reports instead.
        if (PermissionRequests.hasPermissions(this, *permissions)) {
            finishTopActivity()
            val callback = PermissionRequester.callback
            callback?.onPermissionsGranted(requestCode, perms)
            PermissionRequester.callback = null
        }
    }

    /**
     * @param requestCode  权限请求的id名
     * @param perms        请求失败的权限列表
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // With guidance on, the first denied permission that is still missing opens the
        // app-settings dialog and returns early, leaving the callback to be resolved in
        // onActivityResult.
        if (guideSysSetting) {
            val permissionHelper: PermissionHelper<out Activity> = PermissionHelper.newInstance(this)
            for (permission in perms) {
                if (!PermissionRequests.hasPermissions(permissionHelper.context, permission)) {
                    var settingTitle: String? = "请求权限"
                    // The rationale lists every denied permission, not only the one that opened
                    // the dialog.
                    var rationale = buildPermissionMessage(perms)
                    settingTitle = if (TextUtils.isEmpty(settingTitle)) getString(2131689925) else settingTitle
                    rationale = if (TextUtils.isEmpty(rationale)) getString(R.string.rationale_ask) else rationale
                    var settingButton: String? = "确定"
                    var cancelButton: String? = "取消"
                    settingButton = if (TextUtils.isEmpty(settingButton)) getString(android.R.string.ok) else settingButton
                    cancelButton = if (TextUtils.isEmpty(cancelButton)) getString(android.R.string.cancel) else cancelButton
                    // onActivityResult checks for this same request code when the user comes back
                    // from the settings screen.
                    AppSettingsDialog.Builder(this).setThemeResId(-1).setRationale(rationale!!).setTitle(settingTitle!!)
                        .setPositiveButton(settingButton!!).setNegativeButton(cancelButton!!).setRequestCode(16061).build().show()
                    return
                }
            }
        }
        // Reached when guidance is off or every denied permission turns out to be held; the denial
        // list is passed on as received.
        finishTopActivity()
        val callback = PermissionRequester.callback
        callback?.onPermissionsDenied(requestCode, perms)
        PermissionRequester.callback = null
    }

    /**
     * Builds one line per permission that has a matching PermissionInfo, as name resource,
     * separator, description resource and newline; names without a match are skipped, and an empty
     * list gives an empty string.
     */
    fun buildPermissionMessage(perms: List<String>): String {
        val permissionSb = StringBuilder()
        for (deniedPermission in perms) {
            for (permissionInfo in permissionInfos!!) {
                if (deniedPermission == permissionInfo.permissionName) {
                    permissionSb.append(getString(permissionInfo.nameResId))
                            .append("： ").append(getString(permissionInfo.descResId)).append("\n")
                    break
                }
            }
        }
        return permissionSb.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A bare View as content keeps the screen empty while the permission dialogs run.
        setContentView(View(this))
        val intent = intent
        permissionInfos = intent.getParcelableArrayListExtra("permissions")
        showRationale = intent.getBooleanExtra("show_rationale", false)
        guideSysSetting = intent.getBooleanExtra("guide_sys_setting", false)
        // A missing or empty extra gives a count of 0 and an empty permissions array.
        val count = if (permissionInfos != null && permissionInfos!!.isNotEmpty()) permissionInfos!!.size else 0
        permissions = arrayOfNulls(count)
        for (i in 0 until count) {
            val permissionInfo = permissionInfos!![i]
            permissions[i] = permissionInfo.permissionName
        }
        requestPermissions()
    }

    private fun requestPermissions() {
        // Finishes without invoking PermissionRequester.callback when everything is already held.
        if (PermissionRequests.hasPermissions(this, *permissions)) {
            finishTopActivity()
            return
        }
        // The rationale text is built only when the launcher asked for it, and it covers every
        // requested permission.
        val rationale = if (showRationale) buildPermissionMessage(permissions.toList() as List<String>) else ""
        // onActivityResult reuses 1001 as the request code when it reports the outcome after
        // settings.
        PermissionRequests.requestPermissions(this, rationale, 1001, *permissions)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from settings, each permission is checked again: the callback gets the full list as
        // granted, or only the ones still missing as denied.
        if (requestCode == 16061) {
            finishTopActivity()
            val requested = permissions.filterNotNull()
            val denied = requested.filter { !PermissionRequests.hasPermissions(this, it) }
            val callback = PermissionRequester.callback
            if (denied.isEmpty()) {
                callback?.onPermissionsGranted(1001, requested)
            } else {
                callback?.onPermissionsDenied(1001, denied)
            }
            PermissionRequester.callback = null
        }
    }

    /**
     * Pops the top entry of FrameworkActivityManager.activityStack and finishes it unless it is
     * already finishing; an empty stack skips the pop, and the transition animation is always
     * suppressed.
     */
    fun finishTopActivity() {
        if (!FrameworkActivityManager.activityStack.empty()) {
            val popActivity = FrameworkActivityManager.activityStack.pop() as Activity
            if (!popActivity.isFinishing) {
                popActivity.finish()
            }
        }
        overridePendingTransition(0, 0)
    }

    companion object Launcher {
        @JvmOverloads
        @JvmStatic
        fun startActivity(activity: Activity, permissionInfos: ArrayList<PermissionInfo>, showRationale: Boolean = false, guideSysSetting: Boolean = false) {
            // @JvmOverloads gives Java callers overloads without the two flags, which default to
            // false; the caller's exit animation is suppressed after the start.
            val intent = Intent(activity, PermissionActivity::class.java)
            intent.putParcelableArrayListExtra("permissions", permissionInfos)
            intent.putExtra("show_rationale", showRationale)
            intent.putExtra("guide_sys_setting", guideSysSetting)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }
}
