/*
 * Constant functions for the Func0 and Func1 interfaces. All three public constants point to one
 * shared instance that yields Boolean.TRUE.
 */
package rx.util;

import rx.functions.Func0;
import rx.functions.Func1;

public final class RxFunctions {

    /**
     * Ignores any argument and always returns the stored value. Implementing both interfaces lets
     * a single object serve as either function type.
     */
    public static final class ConstantFunc<T> implements Func1<Object, T>, Func0<T> {

        public final T value;

        public ConstantFunc(T value) {
            this.value = value;
        }

        @Override
        public T call(Object t) {
            return value;
        }

        @Override
        public T call() {
            return value;
        }

    }

    public final static ConstantFunc<Boolean> ALWAYS_TRUE_VALUE = new ConstantFunc<Boolean>(Boolean.TRUE);

    public final static Func0<Boolean> FUNC0_ALWAYS_TRUE = ALWAYS_TRUE_VALUE;

    /**
     * This cast succeeds because the underlying object is a ConstantFunc, which also implements
     * Func1<Object, T>.
     */
    public final static Func1<Object, Boolean> FUNC1_ALWAYS_TRUE = (Func1<Object, Boolean>) FUNC0_ALWAYS_TRUE;


}
