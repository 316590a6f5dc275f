// Stand-in for the mini-app runtime's file manager (com.taobao.windmill.rt.file.WMLFileManager): turns an absolute
// file path into the path the page sees (relative to the app's files folder, as the runtime keeps its files there).
package com.taobao.windmill.rt.file;

import java.io.File;

public class WMLFileManager {
    private static final WMLFileManager INSTANCE = new WMLFileManager();
    private File root;

    public static WMLFileManager getInstance() {
        return INSTANCE;
    }

    public void setRoot(File root) {
        this.root = root;
    }

    public String getRelativePath(String path) {
        if (path == null || root == null) {
            return path;
        }
        String prefix = root.getAbsolutePath() + File.separator;
        return path.startsWith(prefix) ? path.substring(prefix.length()) : path;
    }
}
