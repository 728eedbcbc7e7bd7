package app.glide.pool;

/**
 * The in-use state that FactoryPools keeps on a Poolable. It stands where Glide keeps its
 * com.bumptech.glide.util.pool.StateVerifier, whose setRecycled is not public, so FactoryPools
 * sets this flag itself.
 */
public abstract class PoolState {

  public static final class DefaultPoolState extends PoolState {
    /** True while the instance is back in the pool, false while a caller holds it. */
    public volatile boolean released;
  }
}
