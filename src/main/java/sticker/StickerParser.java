/*
 * Resolves the given path to one JSON file, reads it whole as UTF-8 text and binds it with
 * fastjson to StickerRes1, which is returned typed as Object; the path passed in is what a failure
 * reports.
 */
package sticker;

import com.alibaba.fastjson.JSON;
import com.taobao.drabelor.business.beautysticker.json.StickerRes1;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads a sticker's description: the JSON file given, or the JSON file in the sticker's folder.
 */
public class StickerParser {

    public static Object parse(File file) throws IOException {
        File json = file;
        // For a folder, the first regular .json child in listFiles order wins; that order is not
        // sorted, so a folder with several JSON files may yield any one of them.
        if (file.isDirectory()) {
            json = null;
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    if (child.isFile() && child.getName().endsWith(".json")) {
                        json = child;
                        break;
                    }
                }
            }
        }
        // Covers a folder with no JSON file or an unreadable one, and a plain path that is missing
        // or is not a regular file.
        if (json == null || !json.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        return JSON.parseObject(new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8), StickerRes1.class);
    }
}
