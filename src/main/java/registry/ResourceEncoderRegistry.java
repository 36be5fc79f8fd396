/*
 * Ordered list of Glide ResourceEncoder entries, with a lookup that returns the first entry that
 * fits a resource class.
 */
package registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.ResourceEncoder;

public class ResourceEncoderRegistry {
   public final List<Entry<?>> encoders = new ArrayList();

   @Nullable
   public synchronized <Z> ResourceEncoder<Z> getEncoder(@NonNull Class<Z> resourceClass) {
      int size = this.encoders.size();

      // Scans in list order and returns the first entry whose dataClass equals resourceClass or is
      // a supertype of it. An entry for Object placed first would win for every class. Returns
      // null when nothing fits, including when the list is empty.
      for(int i = 0; i < size; ++i) {
         Entry entry = (Entry)this.encoders.get(i);
         if (entry.dataClass.isAssignableFrom(resourceClass))
            return entry.encoder;
      }

      return null;
   }

   public static final class Entry<T> {
      public final Class<T> dataClass;
      public final ResourceEncoder<T> encoder;

      public Entry(@NonNull Class<T> dataClass, @NonNull ResourceEncoder<T> encoder) {
         this.dataClass = dataClass;
         this.encoder = encoder;
      }
   }
}
