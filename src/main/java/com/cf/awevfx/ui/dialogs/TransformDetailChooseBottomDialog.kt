/*
 * A three-column dialog that lets the user pick an image from the album or take one with the
 * camera, then hands the file path to callback. The companion's onAlbumClick and onCameraClick
 * receive the dialog as an argument and check the matching permission. When a path comes back,
 * they dismiss the dialog before invoking callback, so callback must be assigned before any pick
 * completes.
 */
package com.cf.awevfx.ui.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.binding.ThreeColumnBinding
import app.editor.graphic.ClickHandler
import com.ixlador.framework.dialog.ContentDialog
import com.ixlador.framework.permission.PermissionEntrance
import com.ixlador.framework.widget.ClickRouter
import com.cf.awevfx.sdk.share.DialogOptionClickListener
import com.cf.awevfx.sdk.share.ShareClickListener2
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import media.picker.ImageSelectCallback
import media.picker.launchImagePicker
import util.ViewHelper

/**
 * Shows bottom sheet with album/camera options for transform detail page,
 * then forwards selected image path via callback.
 */
public class TransformDetailChooseBottomDialog(val ctx: Context) : ContentDialog(ctx) {

    private val viewBindingDelegate: ThreeColumnBinding by lazy {
        val inflater = LayoutInflater.from(ctx)
        ThreeColumnBinding.inflate(inflater)
    }

    /**
     * Has no default value; reading it before it is assigned throws
     * UninitializedPropertyAccessException, which would happen as soon as a picker returns a path.
     */
    lateinit var callback: (String) -> Unit

    companion object {
        const val DEFAULT_VALUE: Int = 0

        /**
         * Handle album button click - select existing image
         */
        @JvmStatic
        fun onAlbumClick(dialog: TransformDetailChooseBottomDialog, v: View) {
            // Get Activity from Context
            val activity = ViewHelper.getActivity(dialog.ctx) ?: return

            // Reached only when the context resolves to an Activity; otherwise the click is
            // ignored. If the permission is denied, the empty second lambda runs and nothing
            // happens.
            PermissionEntrance.checkStoragePermission(
                activity,
                {
                    launchImagePicker(activity,
                        { imgPath ->
                            dialog.dismiss()
                            // The dialog is dismissed first, so it is already gone when the caller
                            // handles the path; the empty lambda that follows ignores a failed or
                            // cancelled pick.
                            dialog.callback(imgPath)
                        },
                        {}
                    )
                },
                {
                }
            )
        }

        /**
         * Handle camera button click - take photo and return path
         */
        @JvmStatic
        fun onCameraClick(dialog: TransformDetailChooseBottomDialog, v: View) {
            // Get Activity from Context
            val activity = ViewHelper.getActivity(dialog.ctx) ?: return

            PermissionEntrance.checkCameraPermission(
                activity,
                {
                    // Any exception from opening the camera is caught here and only logged, so the
                    // dialog stays open.
                    try {
                        PictureSelector.create(dialog.ctx)
                            .openCamera(SelectMimeType.ofImage())
                            .forResult(ImageSelectCallback(
                                { path ->
                                    dialog.dismiss()
                                    dialog.callback(path)
                                },
                                {}
                            ))
                    } catch (e: SecurityException) {
                        // On a SecurityException, storage permission is also requested, with an
                        // empty grant handler and null as the third argument.
                        PermissionEntrance.checkStoragePermission(activity, {}, null)
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                {
                }
            )
        }
    }

    override fun createContentView(): View {
        return viewBinding.root
    }

    override fun initView() {
        setContentView(viewBinding.root)

        viewBinding.root.setOnClickListener(ClickHandler(this, 4))
        // This listener is a shared singleton that is not given the dialog, unlike the other
        // listeners.
        viewBinding.firstColumn.setOnClickListener(CreationEditChooseClickListener.INSTANCE)
        viewBinding.iconImage.setOnClickListener(ShareClickListener2(this, 3))
        // secondColumn and root both pass the integer 4, but through different listener types.
        viewBinding.secondColumn.setOnClickListener(ClickRouter(this, 4))
        viewBinding.thirdColumn.setOnClickListener(DialogOptionClickListener(this, 5))
    }

    val viewBinding: ThreeColumnBinding
        get() = viewBindingDelegate
}
