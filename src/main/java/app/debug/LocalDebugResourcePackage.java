/*
 * Serves a resource package whose content comes from the first .tar file found in the package
 * directory. Queries can be rewritten to carry an online host taken from the start params.
 * parseContent reads the archive into memory through PackageParseUtils and adds each resource it
 * yields. On every exit path the parse lock is counted down and onPrepareDone is called, so
 * waiters are released even when there is no archive or reading fails.
 */
package app.debug;

import android.text.TextUtils;

import tar.TarInputStream;

import androidx.annotation.NonNull;

import com.alibaba.ariver.engine.api.resources.Resource;
import com.taobao.kepler.utils.FileUtils;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.ResourceContext;
import com.alibaba.ariver.resource.api.content.ResourceQuery;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.content.NormalResourcePackage;
import com.alibaba.ariver.resource.parser.PackageParseUtils;
import com.alibaba.ariver.resource.parser.ParseContext;
import com.alibaba.ariver.resource.parser.ParseFailedException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

public class LocalDebugResourcePackage extends NormalResourcePackage {

    private ResourceContext resourceContext;

    public LocalDebugResourcePackage(String packageId, ResourceContext resourceContext) {
        super(packageId, resourceContext);
        this.resourceContext = resourceContext;
    }

    @Override
    public Resource get(@NonNull ResourceQuery query) {
        String onlineHost = resourceContext.getStartParams().getString("onlineHost");
        // A query is prefixed with onlineHost only when it asks for host completion and the start
        // params supply a non-empty host.
        if (query.isNeedAutoCompleteHost() && !TextUtils.isEmpty(onlineHost)) {
            query.pureUrl = FileUtils.combinePath(onlineHost, query.pureUrl);
        }
        return super.get(query);
    }

    @Override
    public void parseContent(String packageId, String packageDir) {

        String packagePath = null;
        File[] files = new File(packageDir).listFiles();
        // listFiles returns null for a missing directory or an I/O error; the empty array then
        // makes the loop do nothing.
        for (File file : files != null ? files : new File[0]) {
            // The first matching file in listing order wins, and File.listFiles does not guarantee
            // an order.
            if (file.getAbsolutePath().endsWith(".tar")) {
                packagePath = file.getAbsolutePath();
                break;
            }
        }
        // With no archive, waiters are released and the package finishes with no resources.
        if (TextUtils.isEmpty(packagePath)) {
            getParseLock().countDown();
            onPrepareDone();
            return;
        }

        ParseContext parseContext = new ParseContext();
        parseContext.appId = appId();
        // The parse context takes its host from the app model's vhost, not from the onlineHost
        // start param used in get.
        parseContext.onlineHost = resourceContext.getApp().getData(AppModel.class).getAppInfoModel().getVhost();
        parseContext.packagePath = packageDir;

        TarInputStream tarInputStream = null;
        Map<String, Resource> resourceMap = new HashMap<>();
        try {
            tarInputStream = new TarInputStream(new BufferedInputStream(new FileInputStream(packagePath)));
            PackageParseUtils.readTarStreamIntoMemory(resourceMap, tarInputStream, parseContext);
            for (String key : resourceMap.keySet()) {
                add(resourceMap.get(key));
            }
        } catch (Throwable t) {
            RVLogger.e("LocalDebugResource", "readTarIntoMemory exception!", t);
            // Any throwable becomes a ParseFailedException with code 7; the finally block still
            // closes the stream and releases waiters before it propagates.
            throw new ParseFailedException(7, "readIntoPackageException" + ":" + t.getMessage());
        } finally {
            IOUtils.closeQuietly(tarInputStream);
            getParseLock().countDown();
            onPrepareDone();
        }
    }
}
