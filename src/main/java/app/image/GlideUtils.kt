/*
 * Wraps Glide image loading for ImageViews. Each loader first returns early when the view's
 * context is an Activity that ViewHelper reports as invalid, then builds a request and hands it to
 * Glide. Scaling comes from ScaleState in one of two ways: through applyScaleState on options from
 * defaultOptions, or by picking FitCenter or CenterCrop as an explicit transform. loadWithDefaults
 * delegates to loadWithFadeCallback. The transform-based loaders pair the scale transform with a
 * corner transform, which is a circle crop when radius is zero or less.
 */
package app.image

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.request.target.DrawableImageViewTarget
import app.transform.CircleCropTransform
import com.bumptech.glide.load.MultiTransformation
import util.ViewHelper
import com.ixlador.framework.constant.ScaleState
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cf.awevfx.R

object GlideUtils {

    @JvmStatic
    fun clear(context: Context, view: View) {
        // Non-Activity contexts, such as the application context, go to Glide without the validity
        // check.
        if (context is Activity) {
            val activity = context
            if (!ViewHelper.isActivityValid(activity)) {
                return
            }
        }
        val requestManager = com.bumptech.glide.Glide.with(context)
        requestManager.clear(view)
    }

    @JvmStatic
    fun defaultOptions(): RequestOptions {
        // A new instance is built on each call, so callers that change the returned options do not
        // affect one another.
        return RequestOptions().placeholder(0) as RequestOptions
    }

    @JvmStatic
    fun loadWithVersionSignature(resId: Int, targetImgView: ImageView) {
        val context = targetImgView.context
        if (context is Activity) {
            val activity = context
            if (!ViewHelper.isActivityValid(activity)) {
                return
            }
        }
        val options = defaultOptions()
        val requestManager = com.bumptech.glide.Glide.with(context)
        // Requests the resource as a GIF drawable, so the data at resId is expected to be GIF.
        val animatedRequest = requestManager
            .asGif()
        // load(resId) signs the request with the app version and the night mode, so day and night
        // variants of the same resource are cached separately.
        val request = animatedRequest.load(resId)
        request
            .apply(options).into(targetImgView)
    }


    @JvmStatic
    fun loadWithFade(o: Any?, targetImgView: ImageView, @DrawableRes placeholderRes: Int,
                     @DrawableRes errorRes: Int, scaleState: ScaleState) {
        val context = targetImgView.context
        if (context is Activity) {
            val activity = context
            if (!ViewHelper.isActivityValid(activity)) {
                return
            }
        }
        val options = defaultOptions()
        // Depends on applyScaleState changing options in place, since its return value is
        // discarded.
        options.applyScaleState(scaleState)
        // The placeholder shows while loading, errorRes shows on failure, and the loaded image
        // fades in with R.anim.fade_in.
        com.bumptech.glide.Glide.with(targetImgView.context)
            .load(o)
            .placeholder(placeholderRes)
            .error(errorRes)
            .transition(com.bumptech.glide.GenericTransitionOptions.with(R.anim.fade_in))
            .apply(options)
            .into(targetImgView)
    }


    @JvmStatic
    @SuppressLint("CheckResult")
    fun loadWithFadeCallback(o: Any?, targetImgView: ImageView, scaleState: ScaleState) {
        val context = targetImgView.context
        if (context is Activity) {
            val activity = context

            if (!ViewHelper.isActivityValid(activity)) {
                return
            }
        }
        val options = defaultOptions()
        options.applyScaleState(scaleState)
        // Unlike loadWithFade, this sets no placeholder or error drawable.
        val requestBuilder = com.bumptech.glide.Glide.with(targetImgView.context)
            .load(o)
            .transition(com.bumptech.glide.GenericTransitionOptions.with(R.anim.fade_in))
            .apply(options)
        // A custom target is used; results are delivered on the main thread.
        requestBuilder.into(DrawableImageViewTarget(targetImgView))
    }

    @JvmStatic
    fun loadWithDefaults(o: Any?, view: ImageView, state: ScaleState = ScaleState.NONE) {
        loadWithFadeCallback(o, view, state)
    }

    @JvmStatic
    fun loadWithTransform(o: Any?, targetImgView: ImageView, @DrawableRes placeholderRes: Int,
                          @DrawableRes errorRes: Int, radius: Int, scaleState: ScaleState) {
        val context = targetImgView.context
        if (context is Activity) {
            val activity = context
            if (!ViewHelper.isActivityValid(activity)) {
                return
            }
        }
        // Any state other than FIT_CENTER, including NONE, falls back to CenterCrop.
        val bitmapTransform: com.bumptech.glide.load.resource.bitmap.BitmapTransformation = if (scaleState == ScaleState.FIT_CENTER
        ) FitCenter()
        else CenterCrop()
        // For example, a radius of 0 or -4 gives a circle crop, while a radius of 12 rounds every
        // corner by 12.
        val cornerTransform: com.bumptech.glide.load.resource.bitmap.BitmapTransformation =
            if (radius <= 0) CircleCropTransform() else RoundedCorners(radius)
        // Transforms run in the order given, so the corners are cut from the already scaled
        // bitmap.
        com.bumptech.glide.Glide.with(targetImgView.context)
            .load(o)
            .transform(bitmapTransform, cornerTransform)
            .placeholder(placeholderRes)
            .error(errorRes)
            .into(targetImgView)
    }

    fun loadWebp(webpUrl: String, widget: ImageView, @DrawableRes placeholderRes: Int,
                 @DrawableRes errorRes: Int, radius: Int, scaleState: ScaleState) {
        val context = widget.context
        if (context is Activity) {
            val activity = context
            if (!ViewHelper.isActivityValid(activity)) {
                return
            }
        }
        val bitmapTransform: com.bumptech.glide.load.resource.bitmap.BitmapTransformation = if (scaleState == ScaleState.FIT_CENTER
        ) FitCenter()
        else CenterCrop()
        val cornerTransform: com.bumptech.glide.load.resource.bitmap.BitmapTransformation =
            if (radius <= 0) CircleCropTransform() else RoundedCorners(radius)
        // Static results get only the corner transform. Animated WebpDrawable results get scale
        // plus corners through WebpDrawableTransformation. Because both are optional transforms,
        // each is skipped for resource types it does not match instead of failing.
        com.bumptech.glide.Glide.with(context)
            .load(webpUrl)
            .placeholder(placeholderRes)
            .error(errorRes)
            .optionalTransform(cornerTransform)
            .optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(MultiTransformation(bitmapTransform, cornerTransform))
            )
            .into(widget)
    }

}
