/*
 * Builds object pools that fall back to a factory when the backing pool is empty. create wraps a
 * SimplePool of the given size with a no-op resetter, and FactoryPool routes acquire and release
 * through that pool, marking Poolable instances as in use or released.
 */
package app.glide.pool;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;

public final class FactoryPools {
  public static final Resetter<Object> EMPTY_LISTENER_RESETTER = new Resetter<Object>() {
    @Override
    public void reset(Object object) {
      // Do nothing.
    }
  };

  public interface Poolable {
    PoolState getPoolState();
  }

  public interface Resetter<T> {
    void reset(T object);
  }

  public interface Factory<T> {
    T create();
  }

  public static <T extends Poolable> Pool<T> create(
      int maxPoolSize, Factory<T> factory) {
    return new FactoryPool<T>(
        new SimplePool<T>(maxPoolSize), factory, (Resetter<T>) (Resetter) EMPTY_LISTENER_RESETTER);
  }

  public static final class FactoryPool<T> implements Pool<T> {
    public final Resetter<T> resetter;
    public final Factory<T> creator;
    public final Pool<T> delegate;

    public FactoryPool(Pool<T> pool, Factory<T> creator,
        Resetter<T> resetter) {
      this.delegate = pool;
      this.creator = creator;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // Null means the backing pool is empty; with a size of 2 and no releases, the third acquire
      // calls the factory.
      T result = delegate.acquire();
      if (result == null) {
        result = creator.create();
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Log.v(TAG, "Created new " + result.getClass());
        }
      }
      if (result instanceof Poolable) {
        ((PoolState.DefaultPoolState) ((Poolable) result).getPoolState()).released = false;
      }
      return result;
    }

    @Override
    public boolean release(T instance) {
      if (instance instanceof Poolable) {
        ((PoolState.DefaultPoolState) ((Poolable) instance).getPoolState()).released = true;
      }
      // Reset runs before the instance goes back into the pool; SimplePool.release returns false
      // when the pool is full, and the instance is then not kept.
      resetter.reset(instance);
      return delegate.release(instance);
    }
  }

  private static final String TAG = "FactoryPools";
}
