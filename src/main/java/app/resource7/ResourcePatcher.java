/*
 * Applies an external resource package to the running app through reflection on framework
 * internals. mergeResFile builds a full archive in a temp file by writing the patch's entries
 * first and then the base entries the patch lacks; the temp file then replaces the patch file.
 * monkeyPatchExistingResources redirects loaded package records from the app's source dir to that
 * file. It then builds a fresh AssetManager for the file and swaps it into every live Resources
 * object. getActivityThread caches the framework's activity thread object in a static field.
 */
package app.resource7;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.util.ArrayMap;

import androidx.annotation.RequiresApi;

import ah.AppLifeCycleManager;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ResourcePatcher {
    /**
     * Set by the first successful lookup in getActivityThread and returned by every later call,
     * whatever context or class those calls pass.
     */
    public static Object cachedActivityThread = null;

    /**
     * Copies until read returns -1, then closes only the input, so mergeResFile can keep writing
     * further entries into the same zip stream.
     */
    public static void copyStream(InputStream input, OutputStream output, byte[] buffer) throws IOException {
        for (int len = input.read(buffer); len != -1; len = input.read(buffer)) {
            output.write(buffer, 0, len);
        }
        closeQuietly(input);
    }

    public static Object getActivityThread(Context context, Class<?> activityThread) {
        try {
            if (cachedActivityThread != null) {
                return cachedActivityThread;
            }
            Class<?> activityThreadClass = activityThread != null ? activityThread : Class.forName("android.app.ActivityThread");
            Method m = activityThreadClass.getMethod("currentActivityThread", new Class[0]);
            m.setAccessible(true);
            Object currentActivityThread = m.invoke(null, new Object[0]);
            if (currentActivityThread != null) {
                cachedActivityThread = currentActivityThread;
            }
            // Fallback when the static accessor returns null: reads the thread from the object in
            // the context's mLoadedApk field. Any reflection failure lands in the catch, so
            // callers get null instead of an exception.
            if (currentActivityThread == null && context != null) {
                Field mLoadedApk = context.getClass().getField("mLoadedApk");
                mLoadedApk.setAccessible(true);
                Object apk = mLoadedApk.get(context);
                Field mActivityThreadField = apk.getClass().getDeclaredField("mActivityThread");
                mActivityThreadField.setAccessible(true);
                currentActivityThread = mActivityThreadField.get(apk);
                cachedActivityThread = currentActivityThread;
            }
            return currentActivityThread;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Rewrites the archive at resPath so it holds every patch entry plus each base entry from dest
     * whose name the patch lacks. Names containing ../ or ending in .dex are skipped in both
     * archives; directories are skipped only in the patch. Example: base holds a.png and b.xml,
     * patch holds b.xml and c.png; the result holds the patch's b.xml and c.png, then the base's
     * a.png.
     */
    public static void mergeResFile(File dest, String resPath) throws IOException {
        File tempFile = File.createTempFile("resources", null, new File(resPath).getParentFile());
        byte[] buffer = new byte[1024];
        ZipOutputStream zop = null;
        BufferedOutputStream bos = null;
        ZipFile old = null;
        ZipFile patch = null;
        boolean merged = false;
        try {
            zop = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(tempFile)));
            bos = new BufferedOutputStream(zop);
            old = new ZipFile(dest);
            patch = new ZipFile(resPath);
            Set<String> newNames = new HashSet<>();
            for (Enumeration<? extends ZipEntry> entries = patch.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (!name.contains("../") && !entry.getName().endsWith(".dex") && !entry.isDirectory()) {
                    newNames.add(entry.getName());
                    ZipEntry newZipEntry = new ZipEntry(name);
                    // These entries are written STORED, with CRC and size copied from the source
                    // entry, because ZipOutputStream requires both for a STORED entry before its
                    // data is written.
                    if (name.contains("raw/") || name.contains("assets/") || name.equals("resources.arsc")) {
                        newZipEntry.setMethod(ZipEntry.STORED);
                        newZipEntry.setCrc(entry.getCrc());
                        newZipEntry.setSize(entry.getSize());
                    }
                    zop.putNextEntry(newZipEntry);
                    copyStream(patch.getInputStream(entry), zop, buffer);
                    bos.flush();
                }
            }
            for (Enumeration<? extends ZipEntry> oldEntries = old.entries(); oldEntries.hasMoreElements(); ) {
                ZipEntry zipEntry = oldEntries.nextElement();
                String name = zipEntry.getName();
                // Base entries whose names the patch already supplied are skipped, so the patch
                // version wins.
                if (!name.contains("../") && !name.endsWith(".dex") && !newNames.contains(zipEntry.getName())) {
                    ZipEntry newZipEntry = new ZipEntry(name);
                    if (name.contains("raw/") || name.contains("assets/") || name.equals("resources.arsc")) {
                        newZipEntry.setMethod(ZipEntry.STORED);
                        newZipEntry.setCrc(zipEntry.getCrc());
                        newZipEntry.setSize(zipEntry.getSize());
                    }
                    zop.putNextEntry(newZipEntry);
                    copyStream(old.getInputStream(zipEntry), zop, buffer);
                    bos.flush();
                }
            }
            // Set only after both loops finish, so any exception leaves it false and the finally
            // block deletes the partial temp file.
            merged = true;
        } finally {
            closeQuietly(old);
            closeQuietly(patch);
            closeQuietly(zop);
            closeQuietly(bos);
            if (!merged) {
                tempFile.delete();
            }
        }
        // The temp file replaces the patch file at resPath. If resPath is missing afterwards, for
        // example deleted but not replaced by the rename, the method throws.
        if (tempFile.exists()) {
            new File(resPath).delete();
            tempFile.renameTo(new File(resPath));
        }
        if (!new File(resPath).exists()) {
            throw new IOException("merge resource patch failed");
        }
    }

    /**
     * Does nothing when externalResourceFile is null. Any failure in the main block is rethrown
     * wrapped in IllegalStateException, while errors in the final publicSourceDir update are
     * ignored.
     */
    @RequiresApi(api = 19)
    public static void monkeyPatchExistingResources(Context context, String externalResourceFile) {
        if (externalResourceFile == null) {
            return;
        }
        Field publicSourceDirFields;
        try {
            Class<?> activityThread = null;
            Class<?> loadedApkClass;
            try {
                activityThread = Class.forName("android.app.ActivityThread");
                loadedApkClass = Class.forName("android.app.LoadedApk");
            } catch (ClassNotFoundException e) {
                // If either lookup fails, package records are read through the nested class name
                // instead; activityThread stays null only when ActivityThread itself is missing.
                loadedApkClass = Class.forName("android.app.ActivityThread$PackageInfo");
            }
            Field mResDir = AppLifeCycleManager.field(loadedApkClass, "mResDir");
            publicSourceDirFields = AppLifeCycleManager.field(ApplicationInfo.class, "publicSourceDir");
            Field packagesFiled = AppLifeCycleManager.field(activityThread, "mPackages");
            // Below API 27 the second map, mResourcePackages, is patched too; from 27 on only
            // mPackages is walked.
            Field resourcePackagesField = Build.VERSION.SDK_INT < 27 ? AppLifeCycleManager.field(activityThread, "mResourcePackages") : null;
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            Field[] loadedKeyArrayFiled = Build.VERSION.SDK_INT < 27 ? new Field[]{packagesFiled, resourcePackagesField} : new Field[]{packagesFiled};
            // Point every loaded package that uses the app's source dir at the patched resource file
            for (Field field : loadedKeyArrayFiled) {
                // Cleared weak references are skipped. Only records whose mResDir equals the app's
                // sourceDir are redirected, so other packages loaded in the process keep their
                // paths.
                Map<String, WeakReference<?>> map = (Map) field.get(getActivityThread(context, activityThread));
                for (Map.Entry<String, WeakReference<?>> entry : map.entrySet()) {
                    Object loadedApk = entry.getValue().get();
                    if (loadedApk != null) {
                        String resDirPath = (String) mResDir.get(loadedApk);
                        if (applicationInfo.sourceDir.equals(resDirPath)) {
                            mResDir.set(loadedApk, externalResourceFile);
                        }
                    }
                }
            }
            AssetManager assets = AssetManager.class.getConstructor(new Class[0]).newInstance(new Object[0]);
            Method addAssetPath = AssetManager.class.getDeclaredMethod("addAssetPath", String.class);
            addAssetPath.setAccessible(true);
            // addAssetPath returns a non-zero cookie on success and 0 on failure, which aborts the
            // whole patch.
            int cookie = ((Integer) addAssetPath.invoke(assets, externalResourceFile)).intValue();
            if (cookie == 0) {
                throw new IllegalStateException("Could not create new AssetManager");
            }
            try {
                Method mStringBlocks = AssetManager.class.getDeclaredMethod("ensureStringBlocks", new Class[0]);
                mStringBlocks.setAccessible(true);
                mStringBlocks.invoke(assets, new Object[0]);
            } catch (Exception e) {
                // A failure here, such as the method being absent, is only printed and the patch
                // continues.
                e.printStackTrace();
            }
            Class<?> resourcesManagerClass = Class.forName("android.app.ResourcesManager");
            Method mGetInstance = resourcesManagerClass.getDeclaredMethod("getInstance", new Class[0]);
            mGetInstance.setAccessible(true);
            Object resourcesManager = mGetInstance.invoke(null, new Object[0]);
            Collection<WeakReference<Resources>> references = null;
            try {
                Field fMActiveResources = resourcesManagerClass.getDeclaredField("mActiveResources");
                fMActiveResources.setAccessible(true);
                ArrayMap<?, WeakReference<Resources>> activeResources19 = (ArrayMap) fMActiveResources.get(resourcesManager);
                references = activeResources19.values();
            } catch (NoSuchFieldException e) {
                // Reached only when mActiveResources does not exist; the live Resources references
                // are then read from mResourceReferences.
                Field fMResourceReferences = resourcesManagerClass.getDeclaredField("mResourceReferences");
                fMResourceReferences.setAccessible(true);
                Collection<WeakReference<Resources>> activeResources24 = (Collection) fMResourceReferences.get(resourcesManager);
                references = activeResources24;
            }
            for (WeakReference<Resources> wr : references) {
                Resources resources = wr.get();
                if (resources != null) {
                    try {
                        Field mAssets = Resources.class.getDeclaredField("mAssets");
                        mAssets.setAccessible(true);
                        mAssets.set(resources, assets);
                    } catch (Throwable th) {
                        // When Resources has no usable mAssets field, the new AssetManager is set
                        // on the object held in mResourcesImpl instead.
                        Field mResourcesImpl = Resources.class.getDeclaredField("mResourcesImpl");
                        mResourcesImpl.setAccessible(true);
                        Object resourceImpl = mResourcesImpl.get(resources);
                        Field implAssets = AppLifeCycleManager.field(resourceImpl, "mAssets");
                        implAssets.setAccessible(true);
                        implAssets.set(resourceImpl, assets);
                    }
                    // Passing the unchanged configuration and metrics makes the Resources object
                    // refresh its state against the swapped assets.
                    resources.updateConfiguration(resources.getConfiguration(), resources.getDisplayMetrics());
                }
            }
        } catch (Throwable throwable) {
            throw new IllegalStateException(throwable);
        }
        // Reached only if the main block succeeded, so publicSourceDir is pointed at the patched
        // file only after every live Resources object was updated.
        if (publicSourceDirFields != null) {
            try {
                ApplicationInfo appInfo = context.getApplicationInfo();
                publicSourceDirFields.set(appInfo, externalResourceFile);
            } catch (Throwable th) {
            }
        }
    }

    /**
     * A null argument does nothing and errors from close are swallowed, so the finally block in
     * mergeResFile closes every stream even after a failure.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable th) {
            }
        }
    }
}
