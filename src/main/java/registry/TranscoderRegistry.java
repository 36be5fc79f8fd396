/*
 * Entries are grouped into named buckets. keys fixes the bucket order and map holds each bucket's
 * list. getOrCreateBucket adds a bucket on first use and returns it for callers to fill.
 * getTranscodeClasses walks the buckets in key order to collect the result classes of matching
 * entries. Both methods lock on the instance.
 */
package registry;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.ResourceDecoder;

public class TranscoderRegistry {
   public final List<String> keys = new ArrayList<>();
   public final Map<String, List<Entry<?, ?>>> map = new HashMap<>();

   @NonNull
   public final synchronized List<Entry<?, ?>> getOrCreateBucket(@NonNull String key) {
      List bucket;
      // The contains check keeps each key in keys only once. It is a linear scan over the list.
      if (!this.keys.contains(key)) {
         this.keys.add(key);
      }

      bucket = this.map.get(key);
      if (bucket == null) {
         bucket = new ArrayList();
         this.map.put(key, bucket);
      }

      // The returned list is the one stored in map, so entries a caller adds show up in later
      // lookups.
      return bucket;
   }

   @NonNull
   public synchronized <T, R> List<Class<R>> getTranscodeClasses(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
      ArrayList result = new ArrayList();
      Iterator keyIterator = this.keys.iterator();

      while(true) {
         List bucket;
         do {
            if (!keyIterator.hasNext())
               return result;

            // A key that has no bucket in map is skipped.
            bucket = this.map.get((String)keyIterator.next());
         } while(bucket == null);

         Iterator entryIterator = bucket.iterator();

         while(entryIterator.hasNext()) {
            Entry entry = (Entry)entryIterator.next();
            // The contains check adds each resource class once, in first-seen order. If two
            // buckets both hold a matching entry for Bitmap, Bitmap appears once.
            if (entry.matches(dataClass, resourceClass) && !result.contains(entry.resourceClass))
               result.add(entry.resourceClass);
         }
      }
   }

   public static class Entry<T, R> {
      public final Class<T> dataClass;
      public final Class<R> resourceClass;
      public final ResourceDecoder<T, R> transcoder;

      public Entry(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass, ResourceDecoder<T, R> transcoder) {
         this.dataClass = dataClass;
         this.resourceClass = resourceClass;
         this.transcoder = transcoder;
      }

      public boolean matches(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
         // The entry's dataClass must be the requested data class or a supertype of it. The
         // entry's resourceClass must be the requested resource class or a subtype of it. For
         // example, an entry for (InputStream, Bitmap) matches a request for (FileInputStream,
         // Object).
         return this.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(this.resourceClass);
      }
   }
}
