// Stand-in for the mega-ability SDK's error answer as the ability hub hands it to the caller (package
// response): the error code as the status and the code and message as data.
package response;

import java.util.HashMap;
import java.util.Map;

public class AbilityError extends AbilityResponse {
    public AbilityError(String errorCode, String errorMsg) {
        super(parseCode(errorCode), "error", errorData(errorCode, errorMsg));
    }

    private static int parseCode(String errorCode) {
        return errorCode != null && errorCode.matches("-?\\d{1,9}") ? Integer.parseInt(errorCode) : 0;
    }

    private static Map<String, Object> errorData(String errorCode, String errorMsg) {
        Map<String, Object> data = new HashMap<>();
        data.put("code", errorCode);
        data.put("msg", errorMsg);
        return data;
    }
}
