/*
 * Manages one downloaded resource bundle kept under the app files directory. The bundle is stored
 * as weex_resource.zip in rootPath and extracted into unzip_weex_resource. The extracted
 * package.json supplies the service name and compatibility level, while version strings come from
 * ResourcePrefs. unzipAndSaveDownloadFile unregisters the previous service before overwriting and
 * extracting the new archive.
 */
package resource;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.File;

import com.taobao.kepler.utils.ApplicationHolder;

import jsservice.JSServiceRegistry;

/**
 * weex resource manager.
 */

public class WeexResourceManager {

    public static final String rootPath = "weex_res_manager";

    /**
     * Both paths are relative to the app files directory; unzipAndSaveDownloadFile builds the same
     * names again with String.format.
     */
    public static final String zipPath = rootPath + File.separator + "weex_resource.zip";

    public static final String unzipPath = rootPath + File.separator + "unzip_weex_resource";

    /**
     * Gives null when package.json is missing, empty or raises a JSONException while parsing.
     */
    public static JSONObject getPackageJson() {

        byte[] bytes = FileUtils2.loadFile(ApplicationHolder.getApplication(),
                unzipPath, "package.json");

        if (bytes == null || bytes.length == 0) {
            return null;
        }
        try{

            // The parsed top-level value is cast to JSONObject, so the file is expected to hold a
            // JSON object.
            return (JSONObject) JSON.parse(bytes);
        }catch (JSONException e){
            return null;
        }
    }

    /**
     * 正在使用的服务
     * @return 服务名
     */
    public static String currentJSServiceName() {
        JSONObject jsonObject = getPackageJson();

        if (jsonObject == null) {
            return null;
        }

        // Gives null when package.json has no "name" key.
        return jsonObject.getString("name");
    }

    /**
     * 当前资源url
     * @param bundleType  bundleType
     * @return  url
     */
    public static String currentResURL(int bundleType) {
        // 1: JS
        if ((bundleType & 1) > 0) {

            String jsBundlePath = ApplicationHolder.getApplication().getFilesDir()
                    + File.separator + unzipPath;

            File jsBundleFile = new File(jsBundlePath);

            // A missing extraction directory gives null, while an existing directory without a .js
            // file gives "".
            if (!jsBundleFile.exists()) {
                return null;
            }
            // Returns the first .js file in listing order, so with several scripts the one chosen
            // depends on the order listFiles reports.
            for (File file : jsBundleFile.listFiles()) {
                if (file.isFile() && file.getName().endsWith(".js")) {
                    return file.getAbsolutePath();
                }
            }
        }

        return "";
    }

    /**
     * 当前资源版本
     * @param bundleType bundleType
     * @return 版本
     */
    public static String currentResVersion(int bundleType) {
        // 1: JS, 2: Iconfont
        if ((bundleType & 1) > 0) {

            return ResourcePrefs.getString("JSServiceVersion", null);

        } else if ((bundleType & 2) > 0) {

            return ResourcePrefs.getString("IconfontVersion", null);

        } else {
            return "";
        }
    }

    /**
     * 获取框架兼容等级
     * @return 框架兼容等级
     */
    public static String sdkCompactLevel() {

        JSONObject jsonObject = getPackageJson();

        if (jsonObject == null) {
            return null;
        }

        return jsonObject.getString("SDKCompactLevel");
    }


    /**
     * 解压保存下载的服务
     * @param bytes 下载的Byte Array
     */
    public static void unzipAndSaveDownloadFile(byte[] bytes) {

        // The name must be read before the new archive is extracted, because afterwards
        // package.json would describe the new bundle.
        String preServiceName = currentJSServiceName();

        if (preServiceName != null) {
            JSServiceRegistry.unregistJSService(preServiceName);   // 如果之前有保存服务, 注销旧服务
        }

        // These formats expand to the same names that end zipPath and unzipPath.
        String fileName = String.format("%s.zip", "weex_resource");

        String outputDirName = String.format("unzip_%s",
                "weex_resource");

        FileUtils2.saveFile(ApplicationHolder.getApplication(), bytes, rootPath, fileName);

        // Passes the absolute paths of the extraction directory and the saved archive, both under
        // rootPath.
        ZipUtils.unZipFile(FileUtils2.getInternalStoragePath(ApplicationHolder.getApplication(), rootPath,
                outputDirName), FileUtils2.getInternalStoragePath(ApplicationHolder.getApplication(), rootPath,
                fileName));
    }
}
