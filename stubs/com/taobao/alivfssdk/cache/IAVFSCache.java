// Stand-in for the file cache SDK's key/object store (com.taobao.alivfssdk.cache.IAVFSCache): one file per
// key (file name = the key's UTF-8 bytes in hex), the object written with Java serialization.
package com.taobao.alivfssdk.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;

public class IAVFSCache {
    private final File dir;

    IAVFSCache(File dir) {
        this.dir = dir;
    }

    private File fileOf(String key) {
        StringBuilder name = new StringBuilder();
        for (byte b : key.getBytes(StandardCharsets.UTF_8)) {
            name.append(String.format("%02x", b));
        }
        return new File(dir, name.toString());
    }

    public synchronized Object objectForKey(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized boolean setObjectForKey(String key, Object value) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileOf(key)))) {
            out.writeObject(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
