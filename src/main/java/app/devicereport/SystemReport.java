/*
 * Gathers system information three ways: build fields, package manager features and the output of
 * the getprop command. Each part is a flat array alternating name and value, and all three are
 * sent as one JSON report under the key SYSTEM. A failure to run or read getprop leaves only that
 * part null, and the other two parts are still reported.
 */
package app.devicereport;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.os.Build;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.taobao.drabelor.tracking.AbstractTracker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import deviceinfo.SystemInfo;
import ioutil.IoUtils;

public class SystemReport {
    /**
     * Matches getprop lines of the form [name]: [value], with any number of spaces after the
     * colon. Group 1 is the name and group 2 the value, both without brackets, and each group
     * stops at its first ']'.
     */
    public static final Pattern PROPERTY_PATTERN = Pattern.compile("\\[([^]]*)\\]: *\\[([^]]*)\\]");

    /**
     * Pairs each android.os.Build field with a property-style name, as in ["ro.product.model",
     * MODEL, ...], in the same name/value layout that readGetprop produces.
     */
    @NonNull
    public static String [] buildBuildProperties() {
        final ArrayList<String> out = new ArrayList<>();

        out.add("ro.product.board");
        out.add(android.os.Build.BOARD);
        out.add("ro.product.name");
        out.add(android.os.Build.PRODUCT);
        out.add("ro.product.device");
        out.add(android.os.Build.DEVICE);

        out.add("ro.hardware");
        out.add(android.os.Build.HARDWARE);

        out.add("ro.build.id");
        out.add(android.os.Build.ID);
        out.add("ro.build.display.id");
        out.add(android.os.Build.DISPLAY);

        out.add("ro.bootloader");
        out.add(android.os.Build.BOOTLOADER);
        out.add("ro.product.manufacturer");
        out.add(android.os.Build.MANUFACTURER);
        out.add("ro.product.brand");
        out.add(android.os.Build.BRAND);
        out.add("ro.product.model");
        out.add(android.os.Build.MODEL);

        out.add("ro.build.version.base_os");
        out.add(Build.VERSION.BASE_OS);

        out.add("ro.build.version.codename");
        out.add(android.os.Build.VERSION.CODENAME);
        out.add("ro.build.version.incremental");
        out.add(android.os.Build.VERSION.INCREMENTAL);

        out.add("ro.build.version.release");
        out.add(android.os.Build.VERSION.RELEASE);
        out.add("ro.build.version.sdk");
        // SDK_INT is an int, so it is turned into a string to keep the array all strings.
        out.add("" + android.os.Build.VERSION.SDK_INT);

        out.add("ro.build.version.security_patch");
        out.add(Build.VERSION.SECURITY_PATCH);

        return out.toArray(new String[0]);
    }

    /**
     * Returns an empty array when the package manager gives null.
     */
    @NonNull
    public static String [] getAvailableFeatures(Context context) {
        final FeatureInfo [] features = context.getPackageManager().getSystemAvailableFeatures();
        final ArrayList<String> chunks = new ArrayList<>();

        if (null == features) {
            return chunks.toArray(new String[0]);
        }

        for (final FeatureInfo feature : features) {
            final String name = feature.name;
            // A feature with no name describes the OpenGL ES version. It is recorded under
            // ro.opengles.version with reqGlEsVersion written as its raw decimal int, not split
            // into major and minor.
            if (null == name) {
                chunks.add("ro.opengles.version");
                chunks.add(feature.reqGlEsVersion + "");
            } else {
                chunks.add(name);
                chunks.add(featureVersion(feature) + "");
            }
        }

        return chunks.toArray(new String[0]);
    }

    public static String [] readGetprop() throws IOException {
        // If getprop cannot start, the IOException leaves before the try block, so there is
        // nothing to clean up.
        final Process process = new ProcessBuilder("getprop").start();
        final ArrayList<String> chunks = new ArrayList<>();
        BufferedReader reader = null;
        try {
            final InputStream is = process.getInputStream();
            // ISO-8859-1 maps every byte to one char, so no byte sequence can fail to decode.
            reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.ISO_8859_1));

            for (String line; null != (line = reader.readLine()); ) {
                final Matcher matcher = PROPERTY_PATTERN.matcher(line);
                // Lines that do not match the pattern are skipped.
                if (matcher.find()) {
                    final String name = matcher.group(1);
                    final String value = matcher.group(2);
                    chunks.add(name);
                    chunks.add(value);
                }
            }
        } finally {
            // Runs whether reading succeeds or throws. The reader is still null if getInputStream
            // failed before it was wrapped.
            process.destroy();
            IoUtils.safeClose(reader);
        }

        return chunks.toArray(new String[0]);
    }

    public static SystemInfo buildSystemInfo(Context context) {
        final SystemInfo info = new SystemInfo();
        info.systemBuildProperties = buildBuildProperties();
        info.systemAvailableFeatures = getAvailableFeatures(context);
        info.systemProperties = readSystemPropertiesSafe();
        return info;
    }

    public static int featureVersion(FeatureInfo info) {
        return info.version;
    }

    public static String systemInfoJson(Context context) throws Exception {
        return JSON.toJSONString(
            buildSystemInfo(context)
        );
    }

    /**
     * Turns any Throwable into null, so systemProperties is null in the JSON instead of failing
     * the whole report.
     */
    public static String [] readSystemPropertiesSafe() {
        try {
            return readGetprop();
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * Uses key SYSTEM with the OS build string as its version, so the report is re-sent after the
     * build changes.
     */
    public static void sendSystemReportAsync(final Context context, final AbstractTracker tracker) {
        DeviceReportSender.sendReport(
            context,
            tracker,
            "SYSTEM",
            () -> systemInfoJson(context)
        );
    }
}
