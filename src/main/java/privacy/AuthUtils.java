/*
 * Translates between caller-facing permission names and the privacy library's types: strings to
 * AuthType values, and AuthStatus values to integer codes.
 */
package privacy;

import androidx.annotation.NonNull;

import com.alibaba.wireless.aliprivacy.ApException;
import com.alibaba.wireless.aliprivacy.AuthStatus;
import com.alibaba.wireless.aliprivacy.AuthType;

public class AuthUtils {
    /**
     * Only these exact lowercase names match; any other string, including a differently cased one,
     * yields AuthType.UNKNOWN instead of throwing, so callers must check for UNKNOWN. A null
     * argument throws from the string switch.
     */
    public static AuthType getAuthStatusByStringName(@NonNull String authType) throws ApException {
        switch (authType) {
            case "album":
                return AuthType.ALBUM;
            case "contact":
                return AuthType.CONTACTS;
            case "recorder":
                return AuthType.MICROPHONE;
            case "location":
                return AuthType.LOCATION;
            case "calendar":
                return AuthType.CALENDAR;
            case "camera":
                return AuthType.CAMERA;
            default:
                return AuthType.UNKNOWN;
        }
    }

    /**
     * Only GRANTED gives 1; SHOULD_SHOW_RATIONALE, FIRST_TIME_OR_NEVER_AGAIN and UNKNOWN all give
     * -1, and every other status falls to -3.
     */
    public static int getAuthStatusCodeByEnum(@NonNull AuthStatus status) {
        switch (status) {
            case SHOULD_SHOW_RATIONALE:
            case FIRST_TIME_OR_NEVER_AGAIN:
                return -1;
            case UNKNOWN:
                return -1;
            case GRANTED:
                return 1;
            default:
                return -3;
        }
    }
}
