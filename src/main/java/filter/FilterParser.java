/*
 * The FilterObject file is checked before the MaiMaterial file, so a folder holding both parses as
 * a FilterObject, and both types come back as ParsedFilter. A read failure propagates as
 * IOException, while malformed JSON surfaces as fastjson's own exception.
 */
package filter;

import com.alibaba.fastjson.JSON;
import com.taobao.drabelor.business.beautyfilter.FilterObject;
import com.taobao.tixel.api.content.MaiMaterial;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads a filter material folder: config.json gives a FilterObject (zip format), project.json a
 * MaiMaterial. A folder with neither gives null.
 */
public final class FilterParser {

    private FilterParser() {
    }

    public static ParsedFilter parseFilter(File contentDir) throws IOException {
        // A null argument, a missing path or a plain file all give null rather than an exception.
        if (contentDir == null || !contentDir.isDirectory()) {
            return null;
        }
        File config = new File(contentDir, FilterObject.JSON_FILE_NAME);
        if (config.isFile()) {
            return JSON.parseObject(read(config), FilterObject.class);
        }
        File project = new File(contentDir, MaiMaterial.JSON_FILE_NAME_MAI);
        if (project.isFile()) {
            return JSON.parseObject(read(project), MaiMaterial.class);
        }
        return null;
    }

    private static String read(File file) throws IOException {
        // Loads the whole file into memory and decodes it as UTF-8.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
