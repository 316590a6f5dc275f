/*
 * Manages the JS service scripts the Weex engine runs, a main script and a module-service script
 * kept with a package.json in a qapjs folder under the app cache directory. deployBuildIn copies
 * the bundled assets there when their version compares newer, and deployNewFile unzips a
 * downloaded package over the folder; both clear the cached version fields. reload deploys the
 * bundled copy into an empty folder, reads checksums and versions from package.json, then loads
 * main.js and registers the module service. All state is held in static fields shared by every
 * caller.
 */
package com.taobao.kepler.kap.manifest;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taobao.kepler.qap.QAP;
import com.taobao.kepler.kap.utils.FileIoUtils;
import app.image.Md5Utils;
import app.util3.FileHelper;
import com.taobao.kepler.kap.utils.QapLog;
import com.taobao.kepler.kap.utils.StorageUtils;
import com.alibaba.garbero.tools.utils.VersionUtils;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.utils.WXFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class JSServiceManager {

    /**
     * The Md5 fields hold hashes computed from the files on disk and the Checksum fields hold
     * expected values from package.json or resetMD5; loadMain and loadModuleService compare each
     * pair to decide whether to load again.
     */
    private static String mainMd5;
    private static String mainChecksum;
    private static String moduleServiceMd5;
    private static String moduleServiceChecksum;

    private static String jsServiceVersion;
    private static String overwriteVersion;

    private static JSONObject fileVersion;

    /**
     * Sets only the expected checksums; the computed hashes stay, so the next reload compares the
     * old file hashes against these values, and a non-empty module-service checksum also stops
     * reload from re-reading package.json.
     */
    public static void resetMD5(String mainMD5, String moduleServiceMD5, String packageJsonMD5){
        mainChecksum = mainMD5;
        moduleServiceChecksum = moduleServiceMD5;
    }

    public static void deployBuildIn(Context context){
        QapLog.i("JSServiceManager","deployBuildIn");

        String buildInPackageJson = WXFileUtils.loadAsset("built-in/package.json", context);
        String buildInJsServiceVersion = null;
        if(!TextUtils.isEmpty(buildInPackageJson)){
            buildInJsServiceVersion = JSONObject.parseObject(buildInPackageJson).getString("version");
        }

        // 本地JSService版本
        File rootDir = getRootDir(context);
        String localJsServiceVersion = null;
        if(rootDir!=null){
            try {
                File packageJsonFile = new File(rootDir, "package.json");
                if (packageJsonFile.exists()) {
                    JSONObject curPackageJson = JSONObject.parseObject(StorageUtils.readUtf8File(packageJsonFile));
                    localJsServiceVersion = curPackageJson.getString("version");

                    // 本地 fileVersion 的 nuke 为 0.6.45 时，清除本地版本
                    JSONObject fileVersion = curPackageJson.getJSONObject("fileVersion");
                    // Deleting the folder and clearing the local version means the comparison
                    // below runs against a null local version.
                    if(fileVersion!=null&&TextUtils.equals(fileVersion.getString("nuke"),"0.6.45")){
                        FileHelper.deleteRecursive(rootDir);
                        localJsServiceVersion = null;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Files are copied only on a positive result; zero or below returns at once, leaving files
        // and caches untouched.
        int compare = VersionUtils.compareVersion(buildInJsServiceVersion ,localJsServiceVersion );
        if(compare<=0){
            QapLog.w("JSServiceManager","service exist");
            return;
        }

        AssetManager am = context.getAssets();
        try {
            // Copies each top-level asset name into rootDir under the same name, overwriting
            // earlier files; files in rootDir with no matching asset stay in place.
            String[] assetFiles = am.list("built-in");
            if (assetFiles != null && assetFiles.length > 0) {
                String filePath;
                File target;
                for (String assetName : assetFiles) {
                    InputStream is = am.open("built-in/" + assetName);
                    if (!rootDir.exists()) {
                        rootDir.mkdirs();
                    }
                    target = new File(rootDir, assetName);
                    filePath = target.getAbsolutePath();
                    FileOutputStream fos = new FileOutputStream(filePath);
                    byte[] buffer = new byte[1024];
                    int count = 0;
                    // read returns -1 at end of stream, which ends the loop, and each pass writes
                    // only the bytes actually read: a 2500-byte file is written as 1024, 1024 and
                    // 452.
                    while ((count = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, count);
                    }
                    is.close();
                    fos.close();
                }
            }else{
                QapLog.w("JSServiceManager","assetFiles not exiset");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 清空缓存的版本信息
        jsServiceVersion = null;
        overwriteVersion = null;
        fileVersion = null;
    }

    /**
     * Unzips over the current folder without any version check, then clears the cached versions;
     * the expected checksums are left as they were.
     */
    public static void deployNewFile(Context context, File file){
        FileIoUtils.unzip(file,getRootDir(context));
        jsServiceVersion = null;
        overwriteVersion = null;
        fileVersion = null;
    }

    /**
     * Returns the cached version or parses package.json through loadPackageJson; an empty cached
     * string counts as unset, and a parse failure returns the previous value, which is null or
     * empty.
     */
    public static String getVersion() {
        if(!TextUtils.isEmpty(jsServiceVersion)){
            return jsServiceVersion;
        }else{
            try{
                jsServiceVersion = JSONObject.parseObject(loadPackageJson(QAP.getApplication())).getString("version");
            }catch (Exception e){
                e.printStackTrace();
            }
            return jsServiceVersion;
        }
    }

    public static String getOverWriteVersion() {
        if(!TextUtils.isEmpty(overwriteVersion)){
            return overwriteVersion;
        }else{
            try{
                overwriteVersion = JSONObject.parseObject(loadPackageJson(QAP.getApplication())).getString("overwriteVersion");
            }catch (Exception e){
                e.printStackTrace();
            }
            return overwriteVersion;
        }
    }

    /**
     * Builds a new File every time, so it never returns null, though the folder itself may not
     * exist yet.
     */
    public static File getRootDir(Context context){
        return new File(StorageUtils.getAppCacheDir(), "qapjs");
    }

    /**
     * listFiles gives null for a missing folder and an empty array for an empty one; either case
     * deploys the bundled copy first so there is something to load.
     */
    public static void reload(Context context, boolean reload) {
        File rootDir = getRootDir(context);
        File[] files = rootDir.listFiles();
        if(files == null
                || files.length == 0){
            deployBuildIn(context);
        }
        // package.json is parsed only while the module-service checksum is empty, so once that
        // checksum has been set here or by resetMD5, later reloads keep the cached checksums and
        // versions.
        if(TextUtils.isEmpty(moduleServiceChecksum)){
            try{
                String packageJson = loadPackageJson(context);
                JSONObject packageJsonObj = JSONObject.parseObject(packageJson);
                JSONObject checkSum = packageJsonObj.getJSONObject("checkSum");
                if (checkSum != null) {
                    moduleServiceChecksum = checkSum.getString("module-service");
                    mainChecksum = checkSum.getString("main");
                }
                jsServiceVersion = packageJsonObj.getString("version");
                overwriteVersion = packageJsonObj.getString("overwriteVersion");
                fileVersion = packageJsonObj.getJSONObject("fileVersion");
                QapLog.d("JSServiceManager","QAP initialized with jsservice version:"+jsServiceVersion);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        loadMain(context,reload);
        loadModuleService(context,reload);
    }

    /**
     * Enters when reload is true, when no hash of main.js is known yet, or when the expected
     * checksum is non-empty and differs from the known hash. For example, with reload false, known
     * hash X and an empty checksum, the second clause fails and nothing loads; with checksum Y the
     * body runs and rehashes the file.
     */
    private static boolean loadMain(Context context, boolean reload){
        boolean loaded = false;
        if ((reload
                || TextUtils.isEmpty(mainMd5)
                || !TextUtils.equals(mainMd5, mainChecksum))
                && (reload
                || TextUtils.isEmpty(mainMd5)
                || !TextUtils.isEmpty(mainChecksum))) {
            File file = getRootDir(context);
            if (file != null) {
                try {
                    File mainJs = new File(file, "main.js");
                    // Without a local main.js the hash stays unset, so every later reload call
                    // enters this method again.
                    if (!mainJs.exists()) {
                        String js = WXFileUtils.loadAsset("built-in/main.js", context);
                        // 本地存在内置 main.js 时从 assets 加载，否则仅在 reload 时重载引擎
                        if(!TextUtils.isEmpty(js)){
                            WXSDKEngine.reload(context, js, false);
                        }else {
                            if(reload){
                                WXSDKEngine.reload(context, false);
                            }
                        }
                    } else {
                        // 校验 MD5 是否匹配
                        mainMd5 = Md5Utils.getFileMD5String(mainJs);
                        // On a checksum mismatch the engine reloads without script text rather
                        // than running the local file; an empty checksum skips the check and the
                        // local script is used.
                        if (!TextUtils.isEmpty(mainChecksum)
                                && !TextUtils.equals(mainMd5, mainChecksum)) {
                            WXSDKEngine.reload(context, false);
                        } else {
                            String js = StorageUtils.readUtf8File(mainJs);
                            if (TextUtils.isEmpty(js)) {
                                WXSDKEngine.reload(context, false);
                            } else {
                                WXSDKEngine.reload(context, js, false);
                            }
                        }
                    }
                    // Reached after every branch, including the one that issues no engine reload
                    // because the bundled script is empty and reload is false.
                    loaded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else{
                QapLog.w("JSServiceManager","loadMain file null");
            }
        }
        return loaded;
    }

    /**
     * Uses the same entry rule as loadMain: reload, an unknown hash, or a non-empty checksum that
     * differs from the known hash. When the local script is missing, fails the checksum or throws
     * while loading, the bundled module-service asset is registered in its place.
     */
    private static void loadModuleService(Context context, boolean reload){
        if ((reload
                || TextUtils.isEmpty(moduleServiceMd5)
                || !TextUtils.equals(moduleServiceMd5, moduleServiceChecksum))
                && (reload
                || !TextUtils.isEmpty(moduleServiceChecksum)
                || TextUtils.isEmpty(moduleServiceMd5))) {
            File file = getRootDir(context);
            if(file != null){
                try {
                    File moduleServiceJs = new File(file, "module-service.js");
                    if (!moduleServiceJs.exists()) {
                        registerDefaultModuleService(context);
                        QapLog.i("JSServiceManager","module service register default");
                    } else {
                        // 校验 MD5 是否匹配
                        moduleServiceMd5 = Md5Utils.getFileMD5String(moduleServiceJs);
                        if (!TextUtils.isEmpty(moduleServiceChecksum)
                                && !TextUtils.equals(moduleServiceMd5, moduleServiceChecksum)) {
                            registerDefaultModuleService(context);
                            QapLog.i("JSServiceManager","module service register md5 wrong");
                        } else {
                            String js = StorageUtils.readUtf8File(moduleServiceJs);
                            // Every registration path unregisters qap_module_service before
                            // registering, so each call replaces whatever script was last
                            // registered under that name.
                            WXSDKEngine.unRegisterService("qap_module_service");
                            WXSDKEngine.registerService("qap_module_service", js, new HashMap<String, String>());
                            QapLog.i("JSServiceManager","module service register");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    registerDefaultModuleService(context);
                    QapLog.w("JSServiceManager","module service register error",e);
                }
            }
            else{
                registerDefaultModuleService(context);
                QapLog.w("JSServiceManager","loadMoudleService file null");
            }
        }
    }

    private static void registerDefaultModuleService(Context context){
        String js = WXFileUtils.loadAsset("built-in/module-service.js", context);
        WXSDKEngine.unRegisterService("qap_module_service");
        WXSDKEngine.registerService("qap_module_service", js, new HashMap<String, String>());
    }

    /**
     * Prefers a non-empty local package.json; a missing or empty file or a read exception falls
     * through to the bundled asset text, which callers then parse instead.
     */
    public static String loadPackageJson(Context context){
        File file = getRootDir(context);
        String content;
        if(file != null){
            try {
                File packageJsonFile = new File(file, "package.json");
                if (packageJsonFile.exists()){
                    content = StorageUtils.readUtf8File(packageJsonFile);
                    if(!TextUtils.isEmpty(content)){
                        return content;
                    }
                    else{
                        QapLog.w("JSServiceManager","loadGlobalService file empty");
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            QapLog.w("JSServiceManager","loadGlobalService file null");
        }
        content = WXFileUtils.loadAsset("built-in/package.json", context);
        return content;
    }

    /**
     * Same lazy read as getVersion for the fileVersion object, except that only null counts as
     * unset, so an empty object stays cached.
     */
    public static JSONObject getFileVersion(){
        if(fileVersion!=null){
            return fileVersion;
        }
        else{
            try{
                fileVersion = JSONObject.parseObject(loadPackageJson(QAP.getApplication())).getJSONObject("fileVersion");
            }catch (Exception e){
                e.printStackTrace();
            }
            return fileVersion;
        }
    }

}
