/*
 * Pairs an atomically replaceable MultiClassKey reference with an ArrayMap that caches a list of
 * classes for each key.
 */
package registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class KeyTracker {
   public final AtomicReference<MultiClassKey> keyRef = new AtomicReference();
   public final ArrayMap<MultiClassKey, List<Class<?>>> classesCache = new ArrayMap();
}
