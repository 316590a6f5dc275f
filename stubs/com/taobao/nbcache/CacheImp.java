// Stand-in for the block cache SDK's native block store (com.taobao.nbcache.CacheImp): each block is a
// folder of files, one per key (file name = the key's UTF-8 bytes in hex), under the app's external files
// folder (internal when there is none); memory items are byte buffers kept until committed or released.
package com.taobao.nbcache;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheImp {
    private final File dir;
    private final Map<String, ByteArrayOutputStream> memItems = new HashMap<>();
    private int maxSize;

    public CacheImp(Context context, String blockName, String cacheDir, String packageName, ConfigObject config) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        this.dir = new File(new File(root, cacheDir), blockName);
        this.maxSize = config.blockSize;
    }

    public static boolean isDownGraded() {
        return false;
    }

    public boolean init() {
        return dir.isDirectory() || dir.mkdirs();
    }

    private File fileOf(String key) {
        StringBuilder name = new StringBuilder();
        for (byte b : key.getBytes(StandardCharsets.UTF_8)) {
            name.append(String.format("%02x", b));
        }
        return new File(dir, name.toString());
    }

    private static String keyOf(String fileName) {
        byte[] bytes = new byte[fileName.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(fileName.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public synchronized byte[] read(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized int readIntoBuffer(String key, byte[] buffer) {
        byte[] data = read(key);
        if (data == null) {
            return 0;
        }
        int length = Math.min(data.length, buffer.length);
        System.arraycopy(data, 0, buffer, 0, length);
        return length;
    }

    public synchronized boolean write(String key, byte[] data, boolean isOverWrite, int compress) {
        return writeFromBuffer(key, data, data.length, isOverWrite, compress);
    }

    public synchronized boolean writeFromBuffer(String key, byte[] data, int length, boolean isOverWrite, int compress) {
        File file = fileOf(key);
        if (file.exists() && !isOverWrite) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data, 0, length);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized boolean remove(String key) {
        return fileOf(key).delete();
    }

    public synchronized boolean appendMemCacheItem(String key, byte[] data, int type) {
        ByteArrayOutputStream item = memItems.get(key);
        if (item == null) {
            item = new ByteArrayOutputStream();
            memItems.put(key, item);
        }
        item.write(data, 0, data.length);
        return true;
    }

    public synchronized boolean commitMemCacheItemIntoCacheDB(String key, boolean isOverWrite, int compress) {
        ByteArrayOutputStream item = memItems.get(key);
        return item != null && write(key, item.toByteArray(), isOverWrite, compress);
    }

    /** Loads the stored data into a memory item; answers {1, length}, or {0, 0} when the key has none. */
    public synchronized long[] getCacheDataIntoMemCacheItem(String key) {
        byte[] data = read(key);
        if (data == null) {
            return new long[]{0, 0};
        }
        ByteArrayOutputStream item = new ByteArrayOutputStream();
        item.write(data, 0, data.length);
        memItems.put(key, item);
        return new long[]{1, data.length};
    }

    public synchronized boolean releaseMemCacheItem(String key) {
        return memItems.remove(key) != null;
    }

    public synchronized boolean reSetMaxSize(int size) {
        maxSize = size;
        return true;
    }

    public synchronized boolean clear() {
        memItems.clear();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        return true;
    }

    public synchronized String[] getAllKey() {
        File[] files = dir.listFiles();
        List<String> keys = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                keys.add(keyOf(file.getName()));
            }
        }
        return keys.toArray(new String[0]);
    }

    public synchronized boolean close() {
        memItems.clear();
        return true;
    }

    public synchronized byte[] testGetCacheByteArray(String key) {
        return read(key);
    }
}
