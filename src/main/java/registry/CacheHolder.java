/*
 * Holds Glide lookup state. cache maps a MultiClassKey to a LoadPath, currentKey holds one key
 * object that can be read and replaced atomically, and EMPTY_RESULT is one LoadPath over Object
 * classes.
 */
package registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

public class CacheHolder {
   public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap();
   public final AtomicReference<MultiClassKey> currentKey = new AtomicReference();
   /**
    * Built once when the class loads. It has one DecodePath with an empty decoder list and a
    * UnitTranscoder. Being static, it is a single object shared by every CacheHolder, so it can be
    * compared with ==.
    */
   public static final LoadPath<?, ?, ?> EMPTY_RESULT = new LoadPath(
           Object.class,
           Object.class,
           Object.class,
           Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder<>(), null)),
           null
   );

}
