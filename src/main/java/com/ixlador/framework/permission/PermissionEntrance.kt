/*
 * Offers entry points that decide, for one permission, whether to proceed, request, explain first
 * or send the user to system settings. checkStoragePermission and checkCameraPermission ask
 * PermissionRequester.checkPermission and react in its listener. If granted, success runs; in the
 * rationale state the request starts at once. The first time, a one-button explanation dialog
 * starts the request from its close button. After a permanent denial, a dialog offers the app's
 * settings page. Requests go through requestWithCallbacks, which wraps the lambdas in
 * PermissionResultCallbacks and launches PermissionActivity.
 */
package com.ixlador.framework.permission

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.ixlador.framework.R
import com.ixlador.framework.dialog.ActionType
import com.ixlador.framework.dialog.CommonDialog
import com.ixlador.framework.dialog.SingleBtnDialog
import com.ixlador.framework.dialog.SingleBtnDialogBean

object PermissionEntrance {

    fun requestWithCallbacks(activity: Activity, permissions: Array<String>, success: () -> Unit, failed: (() -> Unit)?) {
        // Rationale is on and settings guidance is off, so a denial calls failed directly instead
        // of opening the app-settings dialog in PermissionActivity; a null failed means nobody
        // hears of the denial.
        PermissionRequester.requestPermissions(activity,permissions,PermissionResultCallbacks(success, failed),true,false)
    }

    fun checkStoragePermissionLegacy(activity: Activity, success: () -> Unit, failed: (() -> Unit)?, requestCode: Int) {
        checkStoragePermission(activity, success, null)
    }

    @JvmStatic
    fun checkStoragePermission(activity: Activity, success: () -> Unit, failed: (() -> Unit)?) {
        val requests = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        // The branch is chosen from WRITE_EXTERNAL_STORAGE alone, but both storage permissions are
        // requested.
        PermissionRequester.checkPermission(
            activity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            object : PermissionRequester.PermissionListener {
                override fun onShowRationale() {
                    //直接去申请权限
                    requestWithCallbacks(activity, requests, success, failed)

                }

                // success runs right away, without launching PermissionActivity.
                override fun onGranted() {
                    success()
                }

                // Reached only the first time checkPermission finds this permission neither held
                // nor flagged for rationale; the request starts when the dialog's close button is
                // pressed.
                override fun onNeedPermission() {
                    val dialog = SingleBtnDialog(activity)
                    dialog.setBean(
                        SingleBtnDialogBean(
                            topImage = R.drawable.permission_require,
                            title = activity.getString(2131689767),
                            centerText = activity.getString(2131689766),
                            btnText = activity.getString(R.string.permission_dlg_btn_text),
                            btnCloseClickCallback = {
                                requestWithCallbacks(
                                    activity,
                                    requests,
                                    success,
                                    failed
                                )
                            }
                        )
                    )
                    dialog.show()
                }

                // Neither success nor failed runs on this path; the user is only pointed to
                // settings.
                override fun onPermanentlyDenied() {
                    remindPermissionNotGranted(activity,
                        R.string.remind_permission_external_storage,
                        R.string.permission_storage_desc)
                }
            })
    }

    @JvmStatic
    fun checkCameraPermission(activity: Activity, success: () -> Unit, failed: (() -> Unit)?) {
        val requests = arrayOf(
            Manifest.permission.CAMERA
        )
        // Same decision flow as storage, keyed on CAMERA.
        PermissionRequester.checkPermission(
            activity, Manifest.permission.CAMERA,
            object : PermissionRequester.PermissionListener {
                override fun onShowRationale() {
                    //直接去申请权限
                    requestWithCallbacks(activity, requests, success, failed)

                }

                override fun onGranted() {
                    success()
                }

                override fun onNeedPermission() {
                    val dialog = SingleBtnDialog(activity)
                    dialog.setBean(
                        SingleBtnDialogBean(
                            topImage = R.drawable.permission_need_camera,
                            title = activity.getString(2131689769),
                            centerText = activity.getString(2131689768),
                            btnText = activity.getString(R.string.permission_dlg_btn_text),
                            btnCloseClickCallback = {
                                requestWithCallbacks(
                                    activity,
                                    requests,
                                    success,
                                    failed
                                )
                            }
                        )
                    )
                    dialog.show()
                }

                override fun onPermanentlyDenied() {
                    remindPermissionNotGranted(activity, R.string.remind_permission_camera,
                        R.string.permission_camera_desc)
                }
            })
    }

    @JvmStatic
    fun remindPermissionNotGranted(activity: Activity, title: Int, desc: Int) {
        // The title is passed as a resource id, while desc is resolved here into the message text.
        val builder = CommonDialog.TextDialogBuilder(activity)
        builder.setTitle(title)
        builder.message = activity.resources.getString(desc)
        builder.addAction(activity.resources.getString(R.string.open_text_48),
            ActionType.POSITIVE) { dialog ->
            dialog.dismiss()
            // Opens this app's details page in system settings in its own task; NO_HISTORY and
            // EXCLUDE_FROM_RECENTS keep it out of the back stack and the recents list.
            @SuppressLint("InlinedApi") val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.packageName, null)).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS) //排除在最近启动列表
            }
            activity.startActivity(intent)
        }.addAction(activity.resources.getString(android.R.string.cancel),
            ActionType.NEGATIVE) { dialog -> dialog.dismiss() }.create().show()
    }
}
