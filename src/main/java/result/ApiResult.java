/*
 * Mutable result holder: success flag, error message, code and typed error data, or typed success
 * data.
 */
package result;

public class ApiResult<T, D> {

    public boolean success;
    public String errorMsg;
    public String errorCode;
    public D errorData;
    public T successData;
}
