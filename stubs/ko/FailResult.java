// Stand-in for the HTTP request ability's failure (obfuscated package ko): why no answer came.
package ko;

public class FailResult {
    public String errorCode;
    public String errorMsg;
}
