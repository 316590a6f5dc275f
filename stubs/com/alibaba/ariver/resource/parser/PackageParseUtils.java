// Stand-in for the mini-app container's package parser (com.alibaba.ariver.resource.parser.PackageParseUtils): reads
// each file of a tar package into memory, keyed by its path under the context's online host, else under
// https://<appId>/ (appx when no app id is set).
package com.alibaba.ariver.resource.parser;

import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.resource.api.content.OfflineResource;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.utils.IOUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

import tar.TarInputStream;

public class PackageParseUtils {
    public static void fastReadTarIntoMemory(Map<String, Resource> resourceMap, String packagePath, ParseContext context)
            throws IOException {
        TarInputStream in = new TarInputStream(new FileInputStream(packagePath));
        try {
            readTarStreamIntoMemory(resourceMap, in, context);
        } finally {
            in.close();
        }
    }

    public static void readTarStreamIntoMemory(Map<String, Resource> resourceMap, TarInputStream in, ParseContext context)
            throws IOException {
        String host = context != null && context.appId != null ? context.appId : "appx";
        TarArchiveEntry entry;
        while ((entry = in.getNextTarEntry()) != null) {
            if (entry.isDirectory()) {
                continue;
            }
            String name = entry.getName();
            if (name.startsWith("./")) {
                name = name.substring(2);
            }
            String url = context != null && context.onlineHost != null && !context.onlineHost.isEmpty()
                    ? context.onlineHost.replaceAll("/+$", "") + "/" + name : "https://" + host + "/" + name;
            resourceMap.put(url, new OfflineResource(url, IOUtils.toByteArray(in)));
        }
    }
}
