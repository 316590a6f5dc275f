/*
 * Loads tar resource packages into memory and serves their files by package key and resource name.
 * A preload list from ShopPreloadConfig names one template package (name starting with "template")
 * and plugin packages (names starting with "plugin"). updatePackages has IZCacheProxy update each
 * package, resolves its local directory, parses the first tar found there into resourceMaps and
 * reads its version from Manifest.xml. Lookups such as getResourceString and getPluginResource
 * read only the in-memory maps, but getTemplateResourceMap parses the template tar again on every
 * call. Other paths load three widget framework packages by fixed names and unpack a bundled asset
 * archive into local_APPX; all state is static and shared.
 */
package com.alibaba.triver.kit.api.cache;

import tar.TarInputStream;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.io.ZipUtils;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.resource.parser.PackageParseUtils;
import com.alibaba.ariver.resource.parser.ParseContext;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.proxy.IZCacheProxy;
import com.alibaba.triver.kit.api.utils.FileUtils;
import com.uc.webview.export.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import app.utils.GarberoAppUtils;
import app.widget.ShopPreloadConfig;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 注意：getTemplateResourceMap：该函数有性能问题，读文件涉及到IO。建议使用场景不要频繁使用，可以先通过函数拿到结果缓存起来；
 */
public class ResourcePackages {

    /**
     * Maps a package key to that package's resources by name. The keys are "template", plugin ids
     * from getPluginId, and "widget-framework-v1", "-v2" and "-v3". loadPackage replaces a
     * package's map whole, and nothing here ever removes one.
     */
    public static Map<String, Map<String, Resource>> resourceMaps = new ConcurrentHashMap<>();
    /**
     * The list last applied by updatePackages. getTemplateFilePath finds the template name in it,
     * and updateResourceFromOrange skips a new list that equals it.
     */
    public static JSONArray preloadList = null;
    public static String templateVersion = null;
    /**
     * Maps a plugin id to the version read from that plugin's Manifest.xml; recordPluginVersion
     * fills it.
     */
    public static Map<String, String> pluginVersions = new ConcurrentHashMap<>();

    ///////////////////package read///////////////////////
    public static byte[] getResourceBytes(String packageName, String resourceName) {
        // Returns null when the package was never loaded or does not hold the resource.
        Map<String, Resource> resourceMap = resourceMaps.get(packageName);
        if (resourceMap == null) {
            return null;
        }
        Resource resource = resourceMap.get(resourceName);

        if (resource != null) {
            return resource.getBytes();
        }
        return null;
    }

    public static File getLocalAppxDir() {
        Context context = GarberoAppUtils.getApplicationContextNullable();
        if (context == null) {
            return null;
        }
        String dirName = "local_APPX";
        return FileUtils.getLocalFilePath(context, dirName);
    }

    /**
     * Decodes as UTF-8. Any exception from reading or decoding is printed and yields null.
     */
    public static String getResourceString(String packageName, String resourceName) {
        Map<String, Resource> resourceMap = resourceMaps.get(packageName);
        if (resourceMap == null) {
            return null;
        }
        Resource resource = resourceMap.get(resourceName);

        if (resource != null) {
            try {
                byte[] bytes = resource.getBytes();
                if (bytes != null) {
                    return new String(bytes, Charset.forName("UTF-8"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Reloads the template tar from disk on every call, then returns the shared map. Returns null
     * before any preload list with a template has been applied. If the new parse finds no entries,
     * loadPackage keeps the earlier map, and that map is returned.
     */
    public static Map<String, Resource> getTemplateResourceMap() {
        String templateFilePath = getTemplateFilePath();
        if (templateFilePath == null) {
            return null;
        }
        Map<String, Resource> resourceMap = null;
        try {
            loadPackage("template", templateFilePath);
            resourceMap = resourceMaps.get("template");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resourceMap;
    }

    public static String getTemplateFilePath() {
        JSONArray preloadList = ResourcePackages.preloadList;
        if (preloadList == null) {
            return null;
        }
        JSONObject template = getTemplatePkgInfo(preloadList);
        if (template == null) {
            return null;
        }
        String name = template.getString("name");
        // The name resolves to a package directory, which loadPackage then searches for a tar.
        return RVProxy.get(IZCacheProxy.class).getMiniAppFilePathRemote(name, null);
    }

    /**
     * Unpacks the bundled asset archive into local_APPX. It gives up when that path is a regular
     * file or the directory cannot be created.
     */
    public static void extractAssetPackage(){
        Context context = GarberoAppUtils.getApplicationContextNullable();
        if (context == null) {
            return;
        }
        File localPkgDir = FileUtils.getLocalFilePath(context, "local_APPX");
        if (localPkgDir.isFile()) {
            return;
        }
        if (!localPkgDir.exists()) {
            boolean createRet = localPkgDir.mkdir();
            if (!createRet) {
                return;
            }
        }

        try {
            InputStream inputStream = context.getResources().getAssets().open("66666692.amr");
            // The archive is unpacked again on every call, with no check for an earlier
            // extraction.
            ZipUtils.unZip(inputStream, localPkgDir.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike updateResourceFromOrange, it has no equality check, and it removes the template and
     * every plugin package through removeAZCacheRemote before updatePackages updates and reloads
     * them.
     */
    public static synchronized void forceUpdateResourceFromOrange() {
        JSONArray newPreloadList = ShopPreloadConfig.getShopPkgPreloadList();
        if (newPreloadList == null) {
            return;
        }
        JSONObject template = getTemplatePkgInfo(newPreloadList);
        JSONArray plugin = getPluginPkgArray(newPreloadList);

        if (template != null) {
            String templateName = template.getString("name");
            RVProxy.get(IZCacheProxy.class).removeAZCacheRemote(templateName);
        }

        if (plugin != null) {
            for (Object pluginItem : plugin) {
                if (pluginItem instanceof JSONObject) {
                    String pluginName = ((JSONObject)pluginItem).getString("name");
                    RVProxy.get(IZCacheProxy.class).removeAZCacheRemote(pluginName);
                }
            }
        }

        updatePackages(newPreloadList);
    }

    /**
     * packagePath must be a directory. The method returns silently when the path is empty, when it
     * cannot be listed, or when it holds no tar.
     */
    public static void loadPackage(String packageName, String packagePath) {
        if (TextUtils.isEmpty(packagePath)) {
            return;
        }
        File packageFile = new File(packagePath);
        File[] fileList = packageFile.listFiles();
        String fullPackagePath = null;
        if (fileList == null) {
            return;
        }

        // The first listed name ending in "tar" wins, for example "app.tar". File.listFiles gives
        // no fixed order when there are several.
        for(File file : fileList){
            if(file.getName().endsWith("tar")){
                fullPackagePath = file.getAbsolutePath();
                break;
            }
        }

        if (fullPackagePath == null) {
            return;
        }

        ParseContext parseContext = new ParseContext();
        parseContext.packagePath = fullPackagePath;
        Map<String, Resource> resourceMap = new HashMap<>();
        try {
            // A parse IOException is only printed. After that, the map is published only if it has
            // at least one entry, so an empty result leaves the earlier package in place.
            PackageParseUtils.fastReadTarIntoMemory(resourceMap, fullPackagePath, parseContext);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (resourceMap.size() > 0){
            resourceMaps.put(packageName, resourceMap);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("resource map size : ").append(resourceMap.size());
    }

    /**
     * Extracts the asset archive, then parses the file named "66666692.tar" in local_APPX again
     * and reads one resource as text. It returns null when the directory, the tar or the resource
     * is missing, and an empty string when an exception is thrown.
     */
    public static String getAppxAssertResource(String resourceName) {
        extractAssetPackage();
        try {
            File localPkgDir = getLocalAppxDir();
            if (localPkgDir == null) {
                return null;
            }
            File[] localPkgs = localPkgDir.listFiles();
            File tarPkg = null;
            for (File localPkg : localPkgs) {
                if (localPkg.getName().equals("66666692.tar")) {
                    tarPkg = localPkg;
                    break;
                }
            }
            if (tarPkg == null) {
                return null;
            }
            Map<String, Resource> resources = readTarResources(new FileInputStream(tarPkg));
            Resource resource = resources.get(resourceName);
            if (resource == null) {
                return null;
            }
            InputStream inputStream = resource.getStream();
            if (inputStream == null) {
                return null;
            }
            String result = IOUtils.read(inputStream);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Takes the third "_"-separated part: "plugin_x_42_y" splits into plugin, x, 42 and y, giving
     * "42". A name with fewer than three parts gives null.
     */
    public static String getPluginId(String pkgName){
        if (pkgName == null) {
            return null;
        }
        String [] subStrings = pkgName.split("_");
        if (subStrings.length >= 3) {
            return subStrings[2];
        }
        return null;
    }

    /**
     * Returns null only for null input. Otherwise it returns a possibly empty array of the object
     * entries whose name starts with "plugin"; other entries are skipped.
     */
    public static JSONArray getPluginPkgArray(JSONArray pkgArray){
        JSONArray plugins = new JSONArray();
        if (pkgArray == null) {
            return null;
        }
        for (Object object : pkgArray){
            if (object instanceof  JSONObject) {
                String pkgName = ((JSONObject) object).getString("name");
                if (isPluginPkg(pkgName)) {
                    plugins.add(object);
                }
            }
        }

        return plugins;
    }

    /**
     * 获得小程序模板包内文件字节数组内容。
     *
     * @param templateName 执行本地小程序模板名称，比如：xx.wxml。
     */
    public static byte[] getTemplateLocalByteArrayResource(String templateName) {
        Map<String, Resource> resourceMap = getTemplateResourceMap();
        if (resourceMap == null) {
            return null;
        }
        Resource resource = resourceMap.get(templateName);
        if (resource == null) {
            return null;
        }
        return resource.getBytes();
    }

    /**
     * 获得小程序模板包内文件字符串内容。
     *
     * @param templateName 执行本地小程序模板名称，比如：xx.wxml。
     */
    public static String getTemplateLocalResource(String templateName) {
        byte[] array = getTemplateLocalByteArrayResource(templateName);
        if (array ==  null) {
            return null;
        }
        // new String(array) uses the platform default charset, while getResourceString names UTF-8
        // explicitly.
        return new String(array);
    }

    /**
     * The first object whose name starts with "template" is returned, and any later match is
     * ignored.
     */
    public static JSONObject getTemplatePkgInfo(JSONArray pkgArray){
        if (pkgArray == null) {
            return null;
        }
        for (Object object: pkgArray) {
            if (object instanceof JSONObject) {
                JSONObject pkgInfo = (JSONObject)object;
                String pkgName = pkgInfo.getString("name");
                if (isTemplatePkg(pkgName)) {
                    return pkgInfo;
                }
            }
        }
        return null;
    }

    public static String getTemplatePkgResource(String resourceName) {
        return getResourceString("template", resourceName);
    }

    /**
     * The content is encoded with the charset named by encoding, so an unknown name makes
     * Charset.forName throw. The response allows any origin and disables caching.
     */
    public static WebResourceResponse getWebRespByString(String content, String mimeType, String encoding){
        if (content == null) {
            return null;
        }
        WebResourceResponse result = new WebResourceResponse(mimeType, encoding, new ByteArrayInputStream(content.getBytes(Charset.forName(encoding))));
        Map<String, String> webHeaders = new HashMap<String, String>();
        webHeaders.put("Access-Control-Allow-Origin", "*");
        webHeaders.put("Cache-Control", "no-cache");
        result.setResponseHeaders(webHeaders);
        return result;
    }

    public static String getWidgetFrameworkV1Resource(String resourceName) {
        return getResourceString("widget-framework-v1", resourceName);
    }

    public static String getWidgetFrameworkV2Resource(String resourceName) {
        return getResourceString("widget-framework-v2", resourceName);
    }

    /**
     * Unlike v1 and v2, the v3 resources are returned as raw bytes without decoding.
     */
    public static byte[] getWidgetFrameworkV3Resource(String resourceName) {
        return getResourceBytes("widget-framework-v3", resourceName);
    }

    /**
     * When the manifest has no readable version, the plugin's earlier recorded version is kept.
     */
    public static void recordPluginVersion(String pluginId, String packagePath) {
        String manifestVersion = readManifestVersion(packagePath);
        if (manifestVersion != null) {
            pluginVersions.put(pluginId, manifestVersion);
        }
    }

    /**
     * Never returns null: a null stream gives an empty map, and a parse exception is printed,
     * leaving the map as filled so far.
     */
    public static Map<String, Resource> readTarResources(InputStream tarInputStream) {
        ParseContext parseContext = new ParseContext();
        Map<String, Resource> resourceMap = new HashMap<>();
        if (tarInputStream == null) {
            return resourceMap;
        }

        try {
            PackageParseUtils.readTarStreamIntoMemory(resourceMap, new TarInputStream(tarInputStream), parseContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resourceMap;
    }

    public static boolean isPluginPkg(String pkgName) {
        if (pkgName == null) {
            return false;
        }
        return pkgName.startsWith("plugin");
    }

    public static boolean isTemplatePkg(String pkgName) {
        if (pkgName == null) {
            return false;
        }
        return pkgName.startsWith("template");
    }

    /**
     * Looks in the directory for a file named exactly "Manifest.xml" and returns the text of its
     * first version element. Parsing rejects DOCTYPE declarations where the parser supports that
     * feature and leaves entity references unexpanded. A parse error is printed and gives null.
     */
    public static String readManifestVersion(String packagePath) {
        if (TextUtils.isEmpty(packagePath)) {
            return null;
        }
        File file = new File(packagePath);
        File[] subFiles = file.listFiles();
        if (subFiles == null) {
            return null;
        }
        for (File subFile : subFiles) {
            if ("Manifest.xml".equals(subFile.getName())) {
                try {
                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    try {
                        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                    } catch (ParserConfigurationException ignored) {
                        // parser does not support this feature
                    }
                    dbf.setExpandEntityReferences(false);
                    DocumentBuilder db = dbf.newDocumentBuilder();
                    Document doc = db.parse(subFile);
                    NodeList versionNodes = doc.getElementsByTagName("version");
                    // Without a version element the loop moves on. Only one entry can be named
                    // Manifest.xml, so the result ends up null.
                    if (versionNodes == null || versionNodes.getLength() < 1){
                        continue;
                    }
                    Node version = versionNodes.item(0);
                    if (version == null) {
                        continue;
                    }
                    return version.getTextContent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Processes the template first, then each plugin, and records the list last. The template is
     * updated only when enableShopPkgPreload is on, but plugins are always updated. A plugin whose
     * name gives no id is still updated but is not loaded or versioned.
     */
    public static synchronized void updatePackages(JSONArray newPreloadList) {
        if (newPreloadList == null) {
            return;
        }
        JSONObject template = getTemplatePkgInfo(newPreloadList);
        JSONArray plugin = getPluginPkgArray(newPreloadList);
        String templatePath = null;
        // template
        if (template != null) {
            String templateName = template.getString("name");
            if (ShopPreloadConfig.enableShopPkgPreload()) {
                RVProxy.get(IZCacheProxy.class).updatePackRemote(templateName, null, 6);
            }
            templatePath = RVProxy.get(IZCacheProxy.class).getMiniAppFilePathRemote(templateName, null);
            loadPackage("template", templatePath);
            // Unlike recordPluginVersion, this overwrites templateVersion with null when the
            // manifest has no version.
            setTemplateVersion(templatePath);
        }

        // plugin
        if (plugin != null) {
            for (Object pluginItem : plugin) {
                if (pluginItem instanceof JSONObject) {
                    String pluginName = ((JSONObject)pluginItem).getString("name");
                    // update
                    RVProxy.get(IZCacheProxy.class).updatePackRemote(pluginName, null, 6);
                    String subpackagePath = RVProxy.get(IZCacheProxy.class).getMiniAppFilePathRemote(pluginName, null);
                    // loadPackage
                    String subPackageId = getPluginId(pluginName);
                    if (subPackageId == null) {
                        continue;
                    }
                    loadPackage(subPackageId, subpackagePath);
                    recordPluginVersion(subPackageId, subpackagePath);
                }
            }
        }
        // Set only after every package has been processed, so updateResourceFromOrange compares
        // against the last list that was fully applied.
        preloadList =  newPreloadList;
    }

    public static String getTemplateVersion() {
        return templateVersion;
    }

    public static void setTemplateVersion(String templatePath) {
        templateVersion = readManifestVersion(templatePath);
    }

    public static String getPluginVersion(String pluginId) {
        return pluginVersions.get(pluginId);
    }

    ///////////////////package update/////////////////////////
    public static String fetchPackagePath(String packageName) {
        RVProxy.get(IZCacheProxy.class).updatePackRemote(packageName, null, 6);
        String packagePath = RVProxy.get(IZCacheProxy.class).getMiniAppFilePathRemote(packageName, null);
        return packagePath;
    }

    /**
     * Returns null when there is no environment service or context.
     */
    public static String readAssert(String fileName) {
        RVEnvironmentService environmentService = RVProxy.get(RVEnvironmentService.class);
        if (environmentService == null) {
            return null;
        }
        Context context = environmentService.getApplicationContext();
        return readAssert(fileName, context);
    }

    public static synchronized void updateResourceFromOrange() {
        // 从orange取下发的资源包名
        JSONArray newPreloadList = ShopPreloadConfig.getShopPkgPreloadList();
        if (newPreloadList == null) {
            return;
        }
        // When the list equals the one last applied, nothing is updated or reloaded.
        if (newPreloadList.equals(preloadList)) {
            return;
        }

        updatePackages(newPreloadList);
    }

    public static synchronized void updateWidgetFrameworkV1Package() {
        // Each framework package is stored under a fixed key, "widget-framework-v1" here, not
        // under its package name.
        String packageName = "miniapp_taobao_3000000051480571";
        String packagePath = fetchPackagePath(packageName);
        loadPackage("widget-framework-v1", packagePath);
    }

    public static synchronized void updateWidgetFrameworkV2Package() {
        String packageName = "miniapp_taobao_3000000050943074";
        String packagePath = fetchPackagePath(packageName);
        loadPackage("widget-framework-v2", packagePath);
    }

    public static synchronized void updateWidgetFrameworkV3Package() {
        String packageName = "miniapp_taobao_3000000059492345";
        String packagePath = fetchPackagePath(packageName);
        loadPackage("widget-framework-v3", packagePath);
    }

    /**
     * Runs the three updates one after another on the calling thread, each waiting on its package
     * update.
     */
    public static synchronized void updateWidgetResource() {
        updateWidgetFrameworkV1Package();
        updateWidgetFrameworkV2Package();
        updateWidgetFrameworkV3Package();
    }

    /**
     * Returns null without a context or when the asset cannot be opened or read.
     */
    public static String readAssert(String fileName, Context context) {
        if (context == null) {
            return null;
        }
        String result = null;
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            result = com.alibaba.ariver.kernel.common.utils.IOUtils.read(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * subPackageId is the id produced by getPluginId, such as "42" from "plugin_x_42_y".
     */
    public static String getPluginResource(String subPackageId, String pageName) {
        return getResourceString(subPackageId, pageName);
    }
}
