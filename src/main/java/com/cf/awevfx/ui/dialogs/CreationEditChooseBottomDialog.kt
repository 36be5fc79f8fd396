/*
 * A bottom dialog with a three-column layout that gets an image from the camera or the album and
 * passes its path to callback. initView sets a separate listener object on each view and passes
 * this dialog to each one. onCameraClick and onAlbumClick are the two ways to pick an image. Each
 * one finds an activity from the context and asks for a permission. When a path comes back, the
 * dialog is dismissed first and callback runs after.
 */
package com.cf.awevfx.ui.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.binding.ThreeColumnBinding
import app.editor.graphic.ClickHandler
import com.ixlador.framework.dialog.ContentDialog
import com.ixlador.framework.permission.PermissionEntrance
import com.cf.awevfx.sdk.share.DialogOptionClickListener
import com.cf.awevfx.sdk.share.ShareClickListener2
import com.cf.awevfx.ui.auth.ViewClickDispatcher
import media.picker.launchImagePicker
import media.picker.ImageSelectCallback
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import util.ViewHelper

class CreationEditChooseBottomDialog(private val ctx: Context) :
    ContentDialog(ctx) {
    private val viewBinding by lazy {
        ThreeColumnBinding.inflate(LayoutInflater.from(ctx))
    }
    /**
     * This must be assigned before any pick completes. Reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: (String) -> Unit

    companion object {
        const val defaultValue = 0
    }

    override fun createContentView(): View {
        return viewBinding.root
    }

    override fun initView() {
        setContentView(viewBinding.root)
        viewBinding.root.setOnClickListener(ShareClickListener2(this, 1))
        viewBinding.firstColumn.setOnClickListener(CreationEditChooseClickListener.INSTANCE)
        viewBinding.iconImage.setOnClickListener(DialogOptionClickListener(this, 3))
        viewBinding.secondColumn.setOnClickListener(ViewClickDispatcher(this, 4))
        viewBinding.thirdColumn.setOnClickListener(ClickHandler(this, 3))
    }

    fun onCameraClick(v: View) {
        // If no activity can be found from ctx, nothing happens. No permission request is made and
        // no picker opens.
        val activity = ViewHelper.getActivity(ctx)
        if (activity != null) {
            // The camera opens only in the granted lambda. The empty denied lambda means a refusal
            // does nothing visible.
            PermissionEntrance.checkCameraPermission(
                activity, {
                    try {
                        PictureSelector.create(ctx)
                            .openCamera(SelectMimeType.ofImage())
                            .forResult(
                                ImageSelectCallback(
                                    {
                                        // The dialog is dismissed before callback runs, so
                                        // callback sees it already closed.
                                        dismiss()
                                        callback(it)
                                    },
                                    {})
                            )
                    } catch (e: SecurityException) {
                        // Camera access was refused, ask for the permission again
                        PermissionEntrance.checkStoragePermission(activity, {}, null)
                        e.printStackTrace()
                    } catch (e: Exception) {
                        // Any other failure while opening the camera is only logged. The dialog
                        // stays open and callback is not called.
                        e.printStackTrace()
                    }
                }, {})
        }
    }

    fun onAlbumClick(v: View) {
        val activity = ViewHelper.getActivity(ctx)
        if (activity != null) {
            // Storage permission guards the album picker. Its empty denied lambda, and the
            // picker's empty second lambda, mean both a refusal and a cancel leave the dialog
            // open.
            PermissionEntrance.checkStoragePermission(activity, {
                launchImagePicker(activity,
                    { imgPath ->
                        dismiss()
                        callback(imgPath)
                    },
                    {})
            }, {})
        }

    }
}
