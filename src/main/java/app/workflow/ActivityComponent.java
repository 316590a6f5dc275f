/*
 * Reads text from app assets and checks whether a router URL lands on a given activity. getString
 * opens an asset and hands the stream to toString(InputStream), which decodes it as UTF-8 and
 * drains it through toString(Reader) in 4096-char chunks. scanWorkflowJson lists the "dsl" asset
 * folder and keeps only names starting with the workflow prefix. isActivityMatchName resolves a
 * URL against the current app's own activities and compares the result with the running activity's
 * class. All members are static and no mutable state is shared.
 */
package app.workflow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class ActivityComponent {

    // workflow dsl文件前缀过滤
    public static final String                  WORKFLOW_DSL_PREFIX   = "workflow_graph";
    public static final String                  WORKFLOW_DSL_DIR_NAME = "dsl";

    /**
     * 根据assets中的文件名获取内容
     */
    @NonNull
    public static String getString(AssetManager am, String fileName) throws IOException {
        // The stream is closed in finally so it is released even when decoding throws; IOException
        // from open or read still reaches the caller.
        final InputStream is = am.open(fileName);
        try {
            return toString(is);
        } finally {
            is.close();
        }
    }

    /**
     * 判断配置切换的url与 当前activity绑定的类名是否一致
     */
    public static boolean isActivityMatchName(String compareUrl, Activity currActivity) {
        boolean isMatched = false;
        Uri uri = Uri.parse(compareUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Restricting the intent to the activity's own package means only this app's activities
        // can be resolved; no extra resolve flags are passed below.
        intent.setPackage(currActivity.getPackageName());
        intent.setData(uri);
        PackageManager pm = currActivity.getApplicationContext().getPackageManager();
        ResolveInfo info = pm.resolveActivity(intent, 0);
        // No activity in this package handles the URL, so it cannot match.
        if (info == null) {
            return isMatched;
        }
        // Fully qualified class names are compared, so a subclass of the resolved activity does
        // not count as a match.
        if (currActivity.getClass().getName().equals(info.activityInfo.name)) {
            isMatched = true;
        }
        return isMatched;
    }

    /**
     * 扫描assets下的工作流dsl文件名
     */
    public static ArrayList<String> scanWorkflowJson(Context context) {
        ArrayList<String> workflowNames = new ArrayList<>(8);
        AssetManager assetManager = context.getAssets();
        String[] dsls = null;
        try {
            // list returns names relative to the "dsl" folder, so opening one of them needs the
            // folder prefix.
            dsls = assetManager.list(WORKFLOW_DSL_DIR_NAME);
        } catch (IOException e) {
            // A listing failure is only printed; dsls stays null and an empty list is returned.
            e.printStackTrace();
        }
        if (dsls == null) {
            return workflowNames;
        }
        for (String name : dsls) {
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            // For example "workflow_graph_main.json" is kept while "other.json" is dropped.
            if (name.startsWith(WORKFLOW_DSL_PREFIX)) {
                workflowNames.add(name);
            }
        }
        return workflowNames;
    }

    /**
     * Always decodes as UTF-8 whatever the platform default charset; the stream is not closed
     * here.
     */
    public static String toString(final InputStream is) throws IOException {
        return toString(new InputStreamReader(is, StandardCharsets.UTF_8));
    }

    public static String toString(final Reader reader) throws IOException {
        final StringWriter writer = new StringWriter();
        final char[] buffer = new char[4096];
        int count = 0;
        while (true) {
            // read returns -1 at end of stream; for 10000 chars the reads give 4096, 4096, 1808,
            // then -1 ends the loop.
            count = reader.read(buffer);
            if (count < 0) {
                break;
            }
            writer.write(buffer, 0, count);
        }
        return writer.toString();
    }

}
