// Stand-in for the dev-tools parse result (com.alibaba.ariver.tools.biz.fetchjserror.Result): either
// nothing found, or the error info that was found.
package com.alibaba.ariver.tools.biz.fetchjserror;

public class Result<T> {
    public boolean containsErrorInfo;
    public T errorInfo;

    public static <T> Result<T> ok() {
        return new Result<>();
    }

    public static <T> Result<T> error(T errorInfo) {
        Result<T> result = new Result<>();
        result.containsErrorInfo = true;
        result.errorInfo = errorInfo;
        return result;
    }
}
