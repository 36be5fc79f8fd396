package app.image

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.animated.AnimatedImage
import app.drawable.GifDrawable
import app.drawable.WebpDrawableTranscoder
import app.signature.VersionSignatureCache
import app.signature.VersionSignatureKey
import app.signature.VersionSignatureValue
import app.target.ImageViewTarget
import app.transform.CircleCropTransform
import app.transform.MultiTransformation
import app.transition.ImageTransitionFactory
import app.util.ViewHelper
import com.ixlador.framework.constant.ScaleState
import com.bumptech.glide.g_2
import com.bumptech.glide.load.resource.bitmap.i_2
import com.bumptech.glide.load.resource.bitmap.o_2
import com.bumptech.glide.load.resource.bitmap.v_2
import com.bumptech.glide.request.RequestOptions
import com.cf.awevfx.R
import java.util.UUID

object GlideUtils {

    @JvmStatic
    fun clear(context: Context, view: View) {
        if (context is Activity) {
            val activity = context
            if (!ViewHelper.isActivityValid(activity)) {
                return
            }
        }
        val requestManager = com.bumptech.glide.b.d(context)
        requestManager.k(g_2.b(view))
    }

    @JvmStatic
    fun defaultOptions(): RequestOptions {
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
        val requestManager = com.bumptech.glide.b.d(context)
        val animatedRequest = requestManager
            .i(AnimatedImage::class.java)
            .b(g_2.l)
        val request = animatedRequest.I(resId)
        // 按包名缓存的应用版本签名
        val requestContext = animatedRequest.A
        val packageName = requestContext.packageName
        var appSignature = VersionSignatureCache.signatures[packageName]
        if (appSignature == null) {
            val packageInfo: PackageInfo? = try {
                requestContext.packageManager.getPackageInfo(requestContext.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + requestContext.packageName, e)
                null
            }
            // If package info cannot be read, a random UUID is used, so cached entries are never
            // reused across launches in that case.
            val version = if (packageInfo != null) packageInfo.versionCode.toString() else UUID.randomUUID().toString()
            val versionValue = VersionSignatureValue(version)
            // putIfAbsent keeps the first stored value if another thread raced this one, so all
            // callers share one signature.
            appSignature = VersionSignatureCache.signatures.putIfAbsent(packageName, versionValue) ?: versionValue
        }
        // Night mode is part of the cache key, so day and night variants of the same resource are
        // cached separately.
        val nightMode = requestContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        request
            .b(RequestOptions.A(VersionSignatureKey(nightMode, appSignature)))
            .b(options).G(targetImgView)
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
        // applyScaleState mutates options before they are merged into the request.
        options.applyScaleState(scaleState)
        com.bumptech.glide.b.d(targetImgView.context)
            .l(o)
            .placeholder(placeholderRes)
            .f(errorRes)
            .K(com.bumptech.glide.a_2.c(R.anim.fade_in))
            .b(options)
            .G(targetImgView)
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
        val requestBuilder = com.bumptech.glide.b.d(targetImgView.context)
            .l(o)
            .K(com.bumptech.glide.a_2.c(R.anim.fade_in))
            .b(options)
        // A custom target is used with a callback executor for delivering results.
        requestBuilder.F(ImageViewTarget(targetImgView), null, requestBuilder, ImageTransitionFactory.callbackExecutor)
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
        // Only FIT_CENTER fits; every other state, including NONE, center-crops.
        val bitmapTransform: com.bumptech.glide.load.resource.bitmap.f_2 = if (scaleState == ScaleState.FIT_CENTER
        ) o_2()
        else i_2()
        val cornerTransform: com.bumptech.glide.load.resource.bitmap.f_2 =
            if (radius <= 0) CircleCropTransform() else v_2(radius)
        com.bumptech.glide.b.d(targetImgView.context)
            .l(o)
            .x(bitmapTransform, cornerTransform)
            .placeholder(placeholderRes)
            .f(errorRes)
            .G(targetImgView)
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
        // The same scale and corner rules as loadWithTransform; here they also apply to animated
        // frames through the transcoder.
        val bitmapTransform: com.bumptech.glide.load.resource.bitmap.f_2 = if (scaleState == ScaleState.FIT_CENTER
        ) o_2()
        else i_2()
        val cornerTransform: com.bumptech.glide.load.resource.bitmap.f_2 =
            if (radius <= 0) CircleCropTransform() else v_2(radius)
        com.bumptech.glide.b.d(context)
            .m(webpUrl)
            .placeholder(placeholderRes)
            .f(errorRes)
            .w(cornerTransform, false)
            .u(
                GifDrawable::class.java,
                WebpDrawableTranscoder(MultiTransformation(bitmapTransform, cornerTransform)), false
            )
            .G(widget)
    }

}
