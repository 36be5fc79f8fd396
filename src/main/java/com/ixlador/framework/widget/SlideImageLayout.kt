/*
 * Shows a before/after comparison of two images. iv1 holds the original and iv2 holds the result,
 * and the result's visible width is set by a draggable slider. setImageUrls loads both URLs in
 * sequence on the main thread, suspending on each Glide request until its listener fires. It then
 * animates the slider across the container. Touching either image cancels that animation and moves
 * the slider by hand. resetImages clears both views and releases any suspended load, so a new call
 * doesn't hang on a cleared request.
 */
package com.ixlador.framework.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout

import com.ixlador.framework.R
import com.ixlador.framework.constant.ScaleState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

import databinding.LayoutSlideImageBinding
import app.image.GlideUtils
import app.image.RoundedCorners
import app.image.applyScaleState
import app.util4.isActivityAlive

class SlideImageLayout : RelativeLayout, View.OnTouchListener {

    private val viewBinding: LayoutSlideImageBinding
    /**
     * Kept so that resetImages and onTouch can cancel the sweep started by setImageUrls.
     */
    var slideAnimator: ValueAnimator? = null
    // The load that loadImage waits for; resetImages releases it, since clearing its request
    // means the listener never fires.
    private var pendingLoad: CompletableJob? = null

    constructor(context: Context) : super(context) {
        viewBinding = LayoutSlideImageBinding.inflate(LayoutInflater.from(context), this, true)
        // Both images forward their touches to onTouch, so dragging over either one moves the
        // slider.
        viewBinding.iv1.setOnTouchListener(this)
        viewBinding.iv2.setOnTouchListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        viewBinding = LayoutSlideImageBinding.inflate(LayoutInflater.from(context), this, true)
        viewBinding.iv1.setOnTouchListener(this)
        viewBinding.iv2.setOnTouchListener(this)
    }

    /**
     * Returns the loaded drawable, or null on failure, on a destroyed Activity, or when
     * resetImages releases the wait. The listener returns true, so Glide doesn't put the resource
     * into the view itself; the caller sets it.
     */
    private suspend fun loadImage(url: String?, imageView: ImageView, width: Int, height: Int, radius: Int? = null, placeHolder: Drawable?): Drawable? {
        val job = Job()
        // Replaces any earlier job, so resetImages can only release the most recent load.
        pendingLoad = job
        var drawable: Drawable? = null

        val listener = object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                job.complete()
                return true
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                drawable = resource
                job.complete()
                return true
            }
        }

        // Only the branch without rounded corners applies a placeholder and FIT_CENTER scaling.
        if (radius != null) {
            val imageTransformation = RoundedCorners(radius)
            val context = imageView.context
            // A destroyed Activity skips the request entirely, so the join below is released at once.
            if (context !is Activity || context.isActivityAlive()) {
                val options = GlideUtils.defaultOptions().override(width, height)
                Glide.with(context).load(url).apply(options).transform(imageTransformation).listener(listener).into(imageView)
            } else {
                job.complete()
            }
        } else {
            val context = imageView.context
            if (context !is Activity || context.isActivityAlive()) {
                val options = GlideUtils.defaultOptions().override(width, height)
                options.applyScaleState(ScaleState.FIT_CENTER)
                Glide.with(context).load(url).placeholder(placeHolder).apply(options).listener(listener).into(imageView)
            } else {
                job.complete()
            }
        }

        // Wait until the listener reports either a loaded resource or a failure
        job.join()

        return drawable
    }

    fun resetImages() {
        // The pending load is completed before its request is cleared, so a suspended loadImage
        // resumes with null and setImageUrls returns false.
        pendingLoad?.complete()
        GlideUtils.clear(context, viewBinding.iv1)
        GlideUtils.clear(context, viewBinding.iv2)
        slideAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
    }

    /**
     * Returns false if either image fails to load. The result is requested at the original's
     * intrinsic size, so the two images line up under the slider.
     */
    suspend fun setImageUrls(originUrl: String?, resultUrl: String?, radius: Int? = null): Boolean = withContext(Dispatchers.Main) {
        resetImages()

        val originDrawable = loadImage(originUrl, viewBinding.iv1, 0, 0, radius, placeHolder = viewBinding.iv1.drawable)
                ?: return@withContext false

        // The slider stays hidden until the result is ready, so a failed second load leaves only
        // the original on screen.
        viewBinding.slider.visibility = View.GONE
        viewBinding.iv1.setImageDrawable(originDrawable)

        val resultDrawable = loadImage(resultUrl, viewBinding.iv2, originDrawable.intrinsicWidth, originDrawable.intrinsicHeight, radius, placeHolder = null)
                ?: return@withContext false

        // The container's current width is where the slider ends up after the sweep.
        val resultWidth = viewBinding.container.width

        viewBinding.slider.visibility = View.VISIBLE
        viewBinding.iv2.setImageDrawable(resultDrawable)

        val initialWidth = resources.getDimension(R.dimen.slider_width).toInt()

        // Sweeps the slider from the slider_width dimension out to the full container width over
        // 1200 ms, easing in and out.
        val valueAnimator = ObjectAnimator.ofInt(initialWidth, resultWidth).apply {
            addUpdateListener { animation -> setSliderPosition(animation.animatedValue as Int) }
            duration = 1200
            interpolator = AccelerateDecelerateInterpolator()
        }.also {
            slideAnimator = it
        }

        valueAnimator.start()

        if (resultDrawable.intrinsicWidth < resultWidth) {
            // This centres a result narrower than the container. For example, a 1080-pixel
            // container and an 800-pixel drawable give an offset of (1080-800)/2 = 140.
            val offsetWidth = (resultWidth - resultDrawable.intrinsicWidth) / 2

            val matrix = Matrix().apply {
                set(viewBinding.iv2.imageMatrix)
                setTranslate(offsetWidth.toFloat(), 0f)
            }

            viewBinding.iv2.imageMatrix = matrix
        }

        return@withContext true
    }

    /**
     * Sets iv2's width to position and places the slider handle 18.5dp to the left of that point.
     * The container then lays out again so the new width takes effect.
     */
    fun setSliderPosition(position: Int) {
        viewBinding.iv2.layoutParams.width = position
        viewBinding.slider.x = position - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18.5f, resources.displayMetrics)
        viewBinding.container.requestLayout()
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v == null || event == null) {
            return false
        }

        // Any touch stops the automatic sweep, so the user's drag is never overridden.
        slideAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }

        val position: Int = event.x.toInt()
        when (event.action) {
            // Stops parent views from taking the gesture while the user drags; ACTION_UP hands
            // control back.
            MotionEvent.ACTION_DOWN -> v.parent.requestDisallowInterceptTouchEvent(true)
            // Moves that fall outside iv1's bounds are ignored, so the slider never goes past the
            // image.
            MotionEvent.ACTION_MOVE -> if (position in 0..viewBinding.iv1.width) {
                setSliderPosition(position)
            }
            MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
        }

        // Returning true consumes every event, including ACTION_DOWN, so the rest of the gesture
        // keeps arriving here.
        return true
    }
}
