package pool;

/**
 * Needs a no-argument constructor so PoolManager.poll can create instances.
 */
public interface Poolable {

    void clean();//放回池中前调用

    void fill(Object... args);//初始化

}
