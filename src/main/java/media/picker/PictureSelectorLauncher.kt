/*
 * Opens the PictureSelector gallery for a single image, loaded through the shared
 * GlideImageEngine, with a fully specified look for its main list, title bar and bottom bar. The
 * picked item's realPath goes to successCallback. An empty pick or a cancel goes to
 * cancelCallback. The result handling matches ImageSelectCallback but is written inline here.
 */
package media.picker

import android.content.Context
import androidx.core.content.ContextCompat
import com.luck.picture.lib.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DensityUtil

fun launchImagePicker(
    context: Context,
    successCallback: ((String) -> Unit)? = null,
    cancelCallback: (() -> Unit)? = null
) {
    // Allows images only, at most one, using the singleton engine instead of a new Glide setup.
    PictureSelector.create(context)
        .openGallery(SelectMimeType.ofImage())
        .setImageEngine(GlideImageEngine.InstanceHolder.instance)
        .setMaxSelectNum(1)
        .setSelectorUIStyle(PictureSelectorStyle().apply {
            // Shows selection as numbered badges in the grid but not in preview, and shows the
            // selected-items strip in preview. Colours and texts come from the library's own
            // resources.
            selectMainStyle = SelectMainStyle().apply {
                isSelectNumberStyle = true
                isPreviewSelectNumberStyle = false
                isPreviewDisplaySelectGallery = true
                selectBackground = R.drawable.ps_default_num_selector
                previewSelectBackground = R.drawable.ps_preview_checkbox_selector
                selectNormalBackgroundResources = R.drawable.ps_select_complete_normal_bg
                selectNormalTextColor = ContextCompat.getColor(context, R.color.ps_color_53575e)
                selectNormalText = context.getString(R.string.ps_send)
                adapterPreviewGalleryBackgroundResource = R.drawable.ps_preview_gallery_bg
                // dip2px converts from dp to pixels for the current screen density.
                adapterPreviewGalleryItemSize = DensityUtil.dip2px(context, 52f)
                previewSelectText = context.getString(R.string.ps_select)
                previewSelectTextSize = 14
                previewSelectTextColor = ContextCompat.getColor(context, R.color.ps_color_white)
                previewSelectMarginRight = DensityUtil.dip2px(context, 6f)
                selectBackgroundResources = R.drawable.ps_select_complete_bg
                selectText = context.getString(R.string.ps_send_num)
                selectTextColor = ContextCompat.getColor(context, R.color.ps_color_white)
                mainListBackgroundColor = ContextCompat.getColor(context, R.color.ps_color_black)
                // The two Relative flags set where the complete and preview-select controls are
                // placed.
                isCompleteSelectRelativeTop = true
                isPreviewSelectRelativeBottom = true
                isAdapterItemIncludeEdge = false
            }
            // Hides the cancel button and places the album title on the left, with an arrow
            // drawable beside it.
            titleBarStyle = TitleBarStyle().apply {
                isHideCancelButton = true
                isAlbumTitleRelativeLeft = true
                titleAlbumBackgroundResource = R.drawable.ps_album_bg
                titleDrawableRightResource = R.drawable.ps_ic_grey_arrow
                previewTitleLeftBackResource = R.drawable.ps_ic_normal_back
            }
            // Sets the bottom bar's preview label and colours, and turns off the selected-count
            // tip.
            bottomBarStyle = BottomNavBarStyle().apply {
                bottomPreviewNarBarBackgroundColor =
                    ContextCompat.getColor(context, R.color.ps_color_half_grey)
                bottomPreviewNormalText = context.getString(R.string.ps_preview)
                bottomPreviewNormalTextColor = ContextCompat.getColor(
                    context,
                    R.color.ps_color_9b
                )
                bottomPreviewNormalTextSize = 16
                isCompleteCountTips = false
                bottomPreviewSelectText = context.getString(R.string.ps_preview_num)
                bottomPreviewSelectTextColor =
                    ContextCompat.getColor(context, R.color.ps_color_white)
            }
        }).forResult(object : OnResultCallbackListener<LocalMedia> {

            // As in ImageSelectCallback, a null successCallback makes the let yield null, so
            // cancelCallback runs too.
            override fun onResult(result: ArrayList<LocalMedia>?) {
                result?.get(0)?.let { localMedia ->
                    successCallback?.invoke(localMedia.realPath)
                } ?: cancelCallback?.invoke()
            }

            // Closing the picker without picking reports through cancelCallback alone.
            override fun onCancel() {
                cancelCallback?.invoke()
            }
        })
}
