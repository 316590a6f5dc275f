/*
 * Turns qap.json text into a QAPJson for one app in one space. parse(File) reads the whole file as
 * UTF-8 and hands the text to parse(String), which builds a QAPAppPage per page object stamped
 * with the parser's spaceId and appId, then gathers iconfonts and finally splits each page's
 * capability string into Capability entries. A bad launch mode or a missing pages array aborts the
 * whole parse with an exception instead of skipping a page.
 */
package com.taobao.kepler.kap.plugin.packages;

import android.content.Context;
import androidx.annotation.WorkerThread;
import android.text.TextUtils;

import com.taobao.kepler.kap.exceptions.QAPJsonException;
import com.taobao.kepler.kap.utils.FileIoUtils;
import com.taobao.kepler.kap.utils.QapLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;
import okio.Okio;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QAPJsonParser {
    private String spaceId;
    private String appId;
    protected Context context;

    public QAPJsonParser(Context context, String spaceId, String appId) {
        this.context = context;
        this.spaceId = spaceId;
        this.appId = appId;
    }

    /**
     * Marked for worker threads because it reads the file. I/O failures become QAPJsonException
     * code 1 naming the file, and the source is closed in finally either way; JSON errors pass
     * through.
     */
    @WorkerThread
    public QAPJson parse(File file) throws QAPJsonException, JSONException {
        QAPJson qapJson;
        BufferedSource bs = null;
        try {
            bs = Okio.buffer(Okio.source(file));
            qapJson = this.parse(bs.readUtf8());
        } catch (IOException ioe) {
            throw new QAPJsonException(1, "Parse File failed:" + file, ioe);
        } finally {
            FileIoUtils.closeQuietly(bs);
        }
        return qapJson;
    }

    /**
     * parse qap.json content
     *
     * @param jsonString
     * @return parsed QAPJson
     */
    public QAPJson parse(String jsonString) throws JSONException, QAPJsonException {

        QAPJson qapBean = new QAPJson();
        JSONObject jsonObject = new JSONObject(jsonString);

        // A missing appKey becomes the placeholder "YOUR_APP_KEY", while optString yields an empty
        // string for absent version or jssdk.
        qapBean.setAppKey(jsonObject.optString("appKey", "YOUR_APP_KEY"));

        qapBean.setVersion(jsonObject.optString("version"));

        qapBean.setJssdk(jsonObject.optString("jssdk"));

        // Throws JSONException when pages is absent or not an array, so a manifest must list
        // pages.
        JSONArray pagesArray = jsonObject.getJSONArray("pages");

        ArrayList<QAPAppPage> qapAppPages = new ArrayList<>();

        for (int i = 0; i < pagesArray.length(); i++) {

            JSONObject pageObject = pagesArray.optJSONObject(i);

            if (pageObject != null) {

                QAPAppPage qapAppPage = new QAPAppPage();
                qapAppPage.setSpaceId(this.spaceId);
                qapAppPage.setAppId(this.appId);

                // Runs before the URL is set and can throw for an unknown launch mode, ending the
                // parse.
                this.applyPageAttributes(qapAppPage, pageObject);

                qapAppPage.setValue(pageObject.optString("url"));

                // The whole page object is kept as text, so keys not read here stay available.
                qapAppPage.setConfig(pageObject.toString());

                qapAppPage.setLandscape(pageObject.optBoolean("landscape"));
                qapAppPages.add(qapAppPage);
            }
        }

        qapBean.setQAPAppPages(qapAppPages);

        Map<String,String> iconfontsMap = parseIconfonts(jsonObject.optJSONArray("iconfonts"));
        qapBean.setIconfontsMap(iconfontsMap);
        // parse capabilities
        if (qapBean != null && qapBean.getQAPAppPages() != null) {

            ArrayList<Capability> capabilities = new ArrayList<>();

            for (QAPAppPage qapAppPage : qapBean.getQAPAppPages()) {

                if (qapAppPage != null && !TextUtils.isEmpty(qapAppPage.getCapability())) {

                    List<Capability>caps= this.parseCapabilities(qapAppPage.getCapability(),qapAppPage);
                    if(caps!=null){
                        capabilities.addAll(caps);
                    }
                }
            }

            qapBean.setCapabilities(capabilities);
        }

        return qapBean;
    }


    /**
     * Maps each iconfont url to its localpath; returns null when there is no iconfonts array,
     * skips entries with an empty url, and a repeated url keeps the last path.
     */
    Map<String,String> parseIconfonts(JSONArray iconfonts){
        if(iconfonts == null){
            return  null;
        }

        List<String> iconfontList = new ArrayList<String>();
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < iconfonts.length(); i++) {
            JSONObject iconfont = iconfonts.optJSONObject(i);
            String url = iconfont.optString("url");
            String path = iconfont.optString("localpath");
            if(url==null||url.length()==0){
                continue;
            }
            map.put(url,path);
        }
        return map;
    }

    /**
     * Matches launchMode ignoring case: empty or "STANDARD" becomes standard, "SingleTask" becomes
     * singleTask, anything else throws code 4. The default flag and capability are set only when
     * present, leaving the page's own defaults otherwise.
     */
    private void applyPageAttributes(QAPAppPage qapAppPage, JSONObject pageObject) throws QAPJsonException {
        String launchMode = pageObject.optString("launchMode");
        boolean isDefault = pageObject.optBoolean("default", false);
        String capability = pageObject.optString("capability");

        if (TextUtils.isEmpty(launchMode) || launchMode.equalsIgnoreCase(QAPAppPage.LAUNCH_MODE_STANDARD)) {

            qapAppPage.setLaunchMode(QAPAppPage.LAUNCH_MODE_STANDARD);
        } else if (QAPAppPage.LAUNCH_MODE_SINGLE_TASK.equalsIgnoreCase(launchMode)) {

            qapAppPage.setLaunchMode(QAPAppPage.LAUNCH_MODE_SINGLE_TASK);
        } else {
            // unknown launch mode
            throw new QAPJsonException(4);
        }

        if (isDefault) {
            qapAppPage.setDefault(true);
        }

        if (!TextUtils.isEmpty(capability)) {

            qapAppPage.setCapability(capability);
        }
    }

    /**
     * Splits on commas and trims each name, e.g. "share, scan," gives share and scan. Each
     * Capability takes the parser's spaceId and appId and the page's URL as pageValue; the result
     * can be null, which the caller skips.
     */
    private List<Capability> parseCapabilities(String capabilitiesStr, QAPAppPage qapAppPage) {

        List<Capability> capabilities = null;
        if (!TextUtils.isEmpty(capabilitiesStr)) {

            String[] capabilityNames = capabilitiesStr.split(",");
            if (capabilityNames.length > 0) {

                capabilities = new ArrayList<>();
                for (String name : capabilityNames) {

                    name = name.trim();
                    if (!TextUtils.isEmpty(name)) {
                        QapLog.d(qapAppPage.getAppId(), "QAPAppPage Capability: " + name);

                        Capability capability = new Capability(this.spaceId, this.appId, name);
                        capability.setPageValue(qapAppPage.getValue());

                        capabilities.add(capability);
                    }
                }
            }
        }
        return capabilities;
    }
}
