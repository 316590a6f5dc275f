package util.jsapi;

import android.net.Uri;

/**
 * URL comparison for JSAPI tools: a matcher decides whether two URLs name the same resource.
 */
public class UrlMatchUtils {

    public interface UriMatcher {
        boolean isMatch(Uri sampleUri, Uri otherUri);
    }

    /**
     * The URL with its query and fragment removed; null for a null URL.
     */
    public static String getUriWithoutQueryAndFragment(Uri uri) {
        if (uri == null) {
            return null;
        }
        return uri.buildUpon().clearQuery().fragment(null).build().toString();
    }

    /**
     * Asks the matcher; without one the two URLs must be equal.
     */
    public static boolean matchedUrl(Uri uri, Uri otherUri, UriMatcher matcher) {
        if (uri == null || otherUri == null) {
            return false;
        }
        if (matcher == null) {
            return uri.equals(otherUri);
        }
        return matcher.isMatch(uri, otherUri);
    }
}
