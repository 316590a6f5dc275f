// Stand-in for the mini-app container's stored package (com.alibaba.ariver.resource.content.BaseStoragePackage):
// a package set up from an unpacked directory on disk; its setup and parse locks open when those are done.
package com.alibaba.ariver.resource.content;

import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.resource.api.ResourceContext;
import com.alibaba.ariver.resource.api.content.OfflineResource;
import com.alibaba.ariver.resource.api.models.AppModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;

public class BaseStoragePackage extends BaseResourcePackage {
    protected CountDownLatch mSetupLock = new CountDownLatch(1);
    private final CountDownLatch parseLock = new CountDownLatch(1);

    public BaseStoragePackage() {
        this(null, null);
    }

    public BaseStoragePackage(String appId, ResourceContext resourceContext) {
        super(appId, resourceContext);
    }

    @Override
    public void setup(boolean block) {
        super.setup(block);
        onParseDone();
        onPrepareDone();
    }

    public CountDownLatch getSetupLock() {
        return mSetupLock;
    }

    public CountDownLatch getParseLock() {
        return parseLock;
    }

    public int count() {
        return keySet().size();
    }

    public String version() {
        AppModel appModel = getAppModel();
        return appModel == null || appModel.getAppInfoModel() == null ? null : appModel.getAppInfoModel().getVersion();
    }

    public String getLogTag() {
        return "AriverRes:Package_" + appId();
    }

    public boolean needWaitForSetup() {
        return false;
    }

    public boolean needWaitSetupWhenGet() {
        return false;
    }

    public boolean canHotUpdate(String version) {
        return false;
    }

    public void reload() {
        setup(false);
    }

    /** Adds each file under packageDir as a resource named by its path inside the directory, then opens both locks. */
    public void parseContent(String packageId, String packageDir) {
        if (packageDir != null) {
            File dir = new File(packageDir);
            addFiles(dir, dir.getAbsolutePath().length() + 1);
        }
        onParseDone();
        onPrepareDone();
    }

    private void addFiles(File file, int prefix) {
        File[] children = file.listFiles();
        if (children == null) {
            if (file.isFile()) {
                InputStream in = null;
                try {
                    in = new FileInputStream(file);
                    byte[] bytes = new byte[(int) file.length()];
                    int read = 0;
                    while (read < bytes.length) {
                        int n = in.read(bytes, read, bytes.length - read);
                        if (n < 0) break;
                        read += n;
                    }
                    add(new OfflineResource(file.getAbsolutePath().substring(prefix), bytes));
                } catch (Exception ignored) {
                } finally {
                    IOUtils.closeQuietly(in);
                }
            }
            return;
        }
        for (File child : children) {
            addFiles(child, prefix);
        }
    }

    public void onParseDone() {
        parseLock.countDown();
    }

    public void onPrepareDone() {
        mSetupLock.countDown();
    }
}
