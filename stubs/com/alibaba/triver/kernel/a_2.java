// Stand-in for the mini-app container's engine data contract (com.alibaba.triver.kernel, obfuscated a): an
// engine keeps objects by type for the renders it creates.
package com.alibaba.triver.kernel;

public interface a_2 {
    <T> T getData(Class<T> clazz);

    <T> void setData(Class<T> clazz, T data);
}
