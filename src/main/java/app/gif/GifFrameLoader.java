/*
 * Plays an animated GIF by loading its frames one at a time through Glide and handing each frame
 * to listeners when its delay ends. loadNextFrame reads the current frame's delay, advances the
 * GifDecoder and starts a bitmap request. That request's FrameTarget posts message 1 to a
 * main-looper handler at the due time. onFrameLoaded then swaps the frame into current, notifies
 * listeners and calls loadNextFrame again, so the two methods form a loop. Message 2 clears an old
 * target's request. The isRunning, cleared and isLoadPending flags gate the loop, and a frame that
 * arrives while stopped is parked in pendingTarget.
 */
package app.gif;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GifFrameLoader {
    public boolean cleared;
    /**
     * True from the start of a request until onFrameLoaded runs, so loadNextFrame keeps at most
     * one frame request out at a time.
     */
    public boolean isLoadPending;
    public boolean isRunning;
    public int height;
    public final Handler handler;
    public final List<FrameListener> callbacks;
    public final BitmapPool bitmapPool;
    public final GifDecoder gifDecoder;
    /**
     * The frame listeners now show; its request is cleared only once a newer frame replaces it.
     */
    public FrameTarget current;
    public FrameTarget next;
    public RequestBuilder<Bitmap> requestBuilder;
    /**
     * Shown before the first decoded frame; it goes back to the bitmap pool when the first real
     * frame arrives.
     */
    public Bitmap firstFrame;
    public Transformation<Bitmap> transformation;
    public FrameTarget pendingTarget;
    public final RequestManager requestManager;
    public int width;
    /**
     * Byte size of firstFrame from Util.getBitmapByteSize, taken in setFrameTransformation.
     */
    public int frameSize;


    /** 监听帧更新 */
    public interface FrameListener {
        void onFrameReady();
    }



/** 真正处理目标的回调 */
    public class FrameHandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // what 1 comes from FrameTarget.onResourceReady at the frame's due time; what 2 is
            // posted by onFrameLoaded to release a target's request on the main thread.
            if (msg.what == 1) {
                FrameTarget target = (FrameTarget) msg.obj;
                onFrameLoaded(target);
                return true;
            } else if (msg.what == 2) {
                FrameTarget target = (FrameTarget) msg.obj;
                requestManager.clear(target);
            }
            return false;
        }
    }


    public GifFrameLoader(Glide glide, GifDecoder gifDecoder, int width, int height, Transformation<Bitmap> transformation, Bitmap firstFrame) {
        BitmapPool bitmapPool = glide.getBitmapPool();
        RequestManager glideRequestManager = Glide.with(glide.getContext());
        // Frames skip the disk cache and the memory cache and are sized by the override, so each
        // request decodes a fresh frame from the GifDecoder.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(glide.getContext()).asBitmap()
                .apply(((RequestOptions) RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).useAnimationPool(true).skipMemoryCache(true)).override(width, height));
        this.callbacks = new ArrayList<>();
        this.requestManager = glideRequestManager;
        // Bound to the main looper, so handleMessage, onFrameLoaded and the listener calls run on
        // the main thread.
        Handler handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback());
        this.bitmapPool = bitmapPool;
        this.handler = handler;
        this.requestBuilder = requestBuilder;
        this.gifDecoder = gifDecoder;
        // Must come after requestBuilder is assigned, because setFrameTransformation applies the
        // transformation onto this.requestBuilder.
        setFrameTransformation(transformation, firstFrame);
    }





    public final void loadNextFrame() {
        // Does nothing while stopped or while a request is already out.
        if (isRunning && !isLoadPending) {
            FrameTarget target = pendingTarget;
            // A frame that finished while the loader was stopped is delivered now instead of
            // loading a new one.
            if (target != null) {
                pendingTarget = null;
                onFrameLoaded(target);
                return;
            }

            isLoadPending = true;
            // 获取下一帧的执行时间
            int delay = gifDecoder.getNextDelay();
            // The delay is read before advance(), so it belongs to the frame on screen. For
            // example, uptimeMillis 10000 and a delay of 100 give a due time of 10100.
            long targetTime = SystemClock.uptimeMillis() + delay;
            // 下一帧的角标
            gifDecoder.advance();
            // The target records the new frame index and the due time at which it will post its
            // message.
            next = new FrameTarget(handler, gifDecoder.getCurrentFrameIndex(), targetTime);
            // 加载下一帧图片  并完成 FrameTarget#onResourceReady 回调
            requestBuilder.apply(RequestOptions.signatureOf(new ObjectKey(Math.random()))).load(gifDecoder).into(next);
        }
    }

    // 帧加载完成
    @VisibleForTesting
    public void onFrameLoaded(FrameTarget frame) {
        // Reset first so that the loadNextFrame call below, or a later one, can start the next
        // request.
        this.isLoadPending = false;
        if (this.cleared) {
            // Once cleared, an arriving frame is released instead of shown.
            this.handler.obtainMessage(2, frame).sendToTarget();
        } else if (!this.isRunning) {
            // Held until loadNextFrame runs again while running.
            this.pendingTarget = frame;
        } else {
            // A target whose bitmap was cleared carries null and is not shown, but the loop still
            // continues below.
            if (frame.frame != null) {
                Bitmap bitmap = this.firstFrame;
                if (bitmap != null) {
                    // Happens once: firstFrame is set to null, so later frames skip this step.
                    this.bitmapPool.put(bitmap);
                    this.firstFrame = null;
                }
                FrameTarget previous = this.current;
                this.current = frame;
                // 回调FrameListener#onFrameReady 刷新更新
                for (int i = this.callbacks.size() - 1; i >= 0; i--) {
                    this.callbacks.get(i).onFrameReady();
                }
                if (previous != null) {
                    // The previous target is cleared only after the listeners have moved to the
                    // new frame, and through a message, so the clear happens in a later main-loop
                    // pass.
                    this.handler.obtainMessage(2, previous).sendToTarget();
                }
            }
            // Keeps the loop going; with isLoadPending now false, a new request starts.
            this.loadNextFrame();
        }
    }


    public void setFrameTransformation(Transformation<Bitmap> transformation, Bitmap firstFrame) {
        this.transformation = Objects.requireNonNull(transformation, "Argument must not be null");
        this.firstFrame = Objects.requireNonNull(firstFrame, "Argument must not be null");
        // Adds the transformation to the request options, so every later frame request applies it.
        this.requestBuilder = this.requestBuilder.apply(new RequestOptions().transform(transformation));
        this.frameSize = Util.getBitmapByteSize(firstFrame);
        // width and height now come from the first frame, not from the constructor arguments that
        // set the request override.
        this.width = firstFrame.getWidth();
        this.height = firstFrame.getHeight();
    }



    @VisibleForTesting
    public static class FrameTarget extends CustomTarget {
        public final int index;
        public Bitmap frame;
        public final Handler handler;
        public final long targetTime;


        public FrameTarget(Handler handler, int index, long targetTime) {
            // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the size comes from the override on
            // the request.
            super(Integer.MIN_VALUE, Integer.MIN_VALUE);
            this.handler = handler;
            this.index = index;
            this.targetTime = targetTime;
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            // Drops the bitmap once its request is cleared, so onFrameLoaded sees a null frame.
            this.frame = null;
        }

        @Override
        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
            this.frame = (Bitmap) resource;
            Message msg = this.handler.obtainMessage(1, this);
            // 完成延迟时间后，再执行
            this.handler.sendMessageAtTime(msg, this.targetTime);
        }
    }


}
