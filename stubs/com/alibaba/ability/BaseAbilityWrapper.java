// Stand-in for the mega-ability SDK's newer wrapper base (com.alibaba.ability.BaseAbilityWrapper): the same
// contract as AbilityWrapper, under the name the newer generated wrappers extend.
package com.alibaba.ability;

public abstract class BaseAbilityWrapper<T> extends AbilityWrapper<T> {
    public BaseAbilityWrapper(T impl) {
        super(impl);
    }
}
