/*
 * Object pooling on top of androidx Pools. FactoryPool takes from a wrapped pool, builds a new
 * object with its Factory when the pool is empty, and on release runs its Resetter before
 * returning the object. For Poolable objects it also flips the released flag of their
 * ReleaseGuard, clearing it on acquire and setting it on release.
 */
package pools;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

public final class FactoryPools {
    public interface Factory<T> {

        T create();
    }


    public interface Resetter<T> {

        void reset(@NonNull T object);
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Pools.Pool<T> pool;
        public final Resetter<T> resetter;

        public FactoryPool(@NonNull Pools.Pool<T> pool,  @NonNull Factory<T> factory,
                @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        /**
         * An empty pool yields null, which is replaced by a fresh factory object, so acquire never
         * returns the pool's null.
         */
        @Override
        public T acquire() {
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // The cast assumes every Poolable returns a Releasable.ReleaseGuard; any other
            // Releasable throws ClassCastException.
            if (result instanceof FactoryPools.Poolable) {
                ((Releasable.ReleaseGuard) ((FactoryPools.Poolable) result).getReleasable()).released = false;
            }
            return result;
        }

        /**
         * The flag is set and the reset runs before the wrapped pool is asked to take the object.
         * If that pool is full it returns false and the object is dropped, already reset. A
         * SynchronizedPool also throws IllegalStateException when the same instance is released
         * twice while it is still pooled.
         */
        @Override
        public boolean release( @NonNull T instance) {
            if (instance instanceof FactoryPools.Poolable) {
                ((Releasable.ReleaseGuard) ((FactoryPools.Poolable) instance).getReleasable()).released = true;
            }
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    public interface Poolable {
        @NonNull
        Releasable getReleasable();
    }
    /**
     * Shared resetter that leaves objects untouched; create uses it, so pooled objects keep their
     * contents on release.
     */
    public static final Resetter<Object> noopResetter = new Resetter<Object>() {
        @Override
        public void reset( @NonNull Object object) {
            // Do nothing.
        }
    };

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> create(int size,
                                                     @NonNull Factory<T> factory) {
        // The raw cast lets the Object-typed noop resetter serve any T, and SynchronizedPool makes
        // acquire and release on the wrapped pool thread-safe.
        return new FactoryPool<T>(new Pools.SynchronizedPool<T>(size), factory, (Resetter) noopResetter);
    }
}
