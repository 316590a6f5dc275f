/*
 * Wraps a payload with a success flag that is true only when the payload is non-null.
 */
package com.taobao.update.datasource;

public class DataResult<T> {
    public boolean success;
    public T data;

    public DataResult(T d){
        success = (d != null);
        data = d;
    }
    public DataResult(){
    }
}
