/*
 * Ordered list of Glide Encoder entries, each pairing a data class with its encoder. The list
 * keeps insertion order and does no locking of its own.
 */
package registry;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.Encoder;

public class EncoderRegistry {
   public final List<Entry<?>> entries = new ArrayList<>();

   public static final class Entry<T> {
      public final Class<T> dataClass;
      public final Encoder<T> encoder;

      public Entry(@NonNull Class<T> dataClass, @NonNull Encoder<T> encoder) {
         this.dataClass = dataClass;
         this.encoder = encoder;
      }
   }
}
