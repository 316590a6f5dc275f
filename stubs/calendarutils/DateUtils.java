// Stand-in for the mini-app engine's date helper (calendar ability utilities): parses the date
// strings of the calendar bridge's requests.
package calendarutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public static Date parseDate(String text) throws ParseException {
        ParseException failure = null;
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setLenient(false);
                return format.parse(text);
            } catch (ParseException e) {
                failure = e;
            }
        }
        throw failure;
    }
}
