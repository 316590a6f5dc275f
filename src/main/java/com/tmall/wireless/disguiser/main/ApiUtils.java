package com.tmall.wireless.disguiser.main;

/** The form an API name is kept in by the mock switches: no surrounding blanks or slashes, lower case. */
public class ApiUtils {
    public static String fixApi(String api) {
        String fixed = api.trim();
        while (fixed.startsWith("/")) fixed = fixed.substring(1);
        while (fixed.endsWith("/")) fixed = fixed.substring(0, fixed.length() - 1);
        return fixed.toLowerCase(java.util.Locale.ROOT);
    }
}
