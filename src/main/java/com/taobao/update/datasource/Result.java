/*
 * Pairs a value with a success flag, which the data constructor sets only for non-null data.
 */
package com.taobao.update.datasource;

public class Result<T> {

    public boolean success;
    public T data;

    public Result(T data){
        this.success = (data!=null);
        this.data = data;
    }

    public Result(){}

}
