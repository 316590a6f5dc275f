// Stand-in for the HTTP request ability's answer (obfuscated package ko): the status, headers and body.
package ko;

import java.util.Map;

public class SuccessResult {
    public int status;
    public Map<String, String> headers;
    public String data;
}
