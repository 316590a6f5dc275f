package app.builder;

/**
 * Builder的通用性接口定义
 */
public interface Builder<T> {
    /**
     * 使用实现者内容直接设置
     *
     * @param object 能构造实现T的目标对象
     * @return 一般返回this，进行链式设置
     */
    Builder<T> with(T object);

    /**
     * 在完成了以上操作之后，调用此方法就能得到T对象
     *
     * @return T
     */
    T build();
}
