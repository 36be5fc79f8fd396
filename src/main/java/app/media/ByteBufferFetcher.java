/*
 * Adapts a ByteBuffer to Glide's DataRewinder, so a decoder can reread the same buffer from its
 * start. The nested Factory builds one rewinder per buffer and declares ByteBuffer as the data
 * class it serves.
 */
package app.media;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferFetcher implements DataRewinder<ByteBuffer> {

    public final ByteBuffer buffer;

    public ByteBufferFetcher(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void cleanup() {
        // nothing to clean up
    }

    /**
     * Only the position is reset to 0; limit and mark are left as they are, so a buffer with limit
     * 100 and position 60 yields bytes 0 to 99 again. The cast to Buffer keeps the call bound to
     * Buffer.position, which matters when the code is compiled on newer JDKs and run on older
     * runtimes.
     */
    @NonNull
    @Override
    public ByteBuffer rewindAndGet() {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    /**
     * Factory for producing {@link ByteBufferFetcher}s from {@link ByteBuffer}s.
     */
    public static class Factory implements DataRewinder.Factory<ByteBuffer> {

        @NonNull
        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer model) {
            return new ByteBufferFetcher(model);
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }
}
