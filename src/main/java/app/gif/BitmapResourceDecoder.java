/*
 * Turns a GifDecoder model into its current frame, wrapped as a Glide BitmapResource tied to the
 * bitmap pool. GifFrameLoader issues its frame requests with the decoder itself as the model.
 */
package app.gif;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

public final class BitmapResourceDecoder implements ResourceDecoder {
    public final BitmapPool bitmapPool;

    public BitmapResourceDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    /**
     * Accepts every input and ignores the options.
     */
    @Override
    public boolean handles(@NonNull Object obj, @NonNull Options options) {
        GifDecoder gifDecoder = (GifDecoder) obj;
        return true;
    }

    /**
     * Does not advance the decoder. It takes the bitmap at the index GifFrameLoader.loadNextFrame
     * set with advance() before the request. The width and height arguments are not used.
     */
    @Override
    public Resource decode(@NonNull Object obj, int width, int height, @NonNull Options options) {
        return BitmapResource.obtain(((GifDecoder) obj).getNextFrame(), bitmapPool);
    }
}
