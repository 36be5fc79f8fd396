package registry;

import androidx.collection.ArrayMap;

import key.ClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds a reusable lookup key and caches the class lists computed per key.
 */
public class KeyTracker {
   public final AtomicReference<ClassKey> keyRef = new AtomicReference();
   public final ArrayMap<ClassKey, List<Class<?>>> classesCache = new ArrayMap();
}
