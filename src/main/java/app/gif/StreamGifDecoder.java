/*
 * Decodes GIF streams into GifDrawable resources. It reads the whole stream into a byte array and
 * passes it, wrapped as a ByteBuffer, to the ByteBuffer decoder given at construction. handles
 * accepts a stream only when GifOptions.disableAnimation is not set and the header parsers report
 * GIF.
 */
package app.gif;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class StreamGifDecoder implements ResourceDecoder {
    public final ArrayPool arrayPool;
    public final ResourceDecoder<ByteBuffer, GifDrawable> frameDecoder;
    public final List<ImageHeaderParser> parsers;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> frameDecoder, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.frameDecoder = frameDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public boolean handles(@NonNull Object obj, @NonNull Options options) throws IOException {
        InputStream source = (InputStream) obj;
        // The option is checked first, so with animation turned off the stream header is never
        // read.
        if (!options.get(GifOptions.disableAnimation).booleanValue() && ImageHeaderParserUtils.getType(this.parsers, source, this.arrayPool) == ImageHeaderParser.ImageType.GIF) {
            return true;
        }
        return false;
    }

    @Override
    public Resource<GifDrawable> decode(@NonNull Object source, int width, int height, @NonNull Options options) throws IOException {
        byte[] data;
        InputStream sourceStream = (InputStream) source;
        // Data is copied in 16384-byte chunks. For example, a 40000-byte stream could arrive in
        // reads of 16384, 16384 and 7232 bytes before read returns -1 and the loop breaks.
        ByteArrayOutputStream output = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];
            while (true) {
                int read = sourceStream.read(buffer);
                if (read == -1) {
                    break;
                }
                output.write(buffer, 0, read);
            }
            output.flush();
            data = output.toByteArray();
        } catch (IOException e) {
            // 5 is Log.WARN, so the message is written only when this tag is loggable at warning
            // level.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            data = null;
        }

        // A read failure yields a null resource instead of passing the exception to the caller.
        if (data == null) {
            return null;
        }
        return this.frameDecoder.decode(ByteBuffer.wrap(data), width, height, options);
    }
}
