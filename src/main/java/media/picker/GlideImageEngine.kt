/*
 * Lets PictureSelector load its images through Glide. The constructor is private, so callers share
 * the single instance held in InstanceHolder. Every method first checks
 * ActivityCompatHelper.assertValidRequest(context) and does nothing when the check fails.
 */
package media.picker

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

class GlideImageEngine private constructor() : ImageEngine {

    /**
     * Created once, when the holder object is first accessed.
     */
    object InstanceHolder {
        val instance = GlideImageEngine()
    }
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context).load(url).into(imageView)
        }
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            // Limits the decoded size to the given bounds instead of the view's size.
            Glide.with(context).load(url).override(maxWidth,maxHeight).into(imageView)
        }
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if(ActivityCompatHelper.assertValidRequest(context)) {
            // Loads a bitmap at 180 by 180 scaled by 0.5, so 90 by 90. It is centre-cropped and
            // then given corners rounded by 8 px.
            Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f).transform(CenterCrop(), RoundedCorners(8)).into(imageView)
        }
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if(ActivityCompatHelper.assertValidRequest(context)) {
            // Grid cells decode at a fixed 200 by 200 and are centre-cropped.
            Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
        }
    }

    override fun pauseRequests(context: Context) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context).pauseRequests()
        }
    }

    override fun resumeRequests(context: Context) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context).resumeRequests()
        }
    }
}
