/*
 * Deletes, reads and writes files under the app's internal files directory, building each path as
 * filesDir/rootPath/name. delete picks deleteFile or the recursive deleteDirectory, depending on
 * what the path holds. loadFile and saveFile turn every I/O failure into a null or false result
 * rather than throwing.
 */
package resource;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * file utils.
 */

public final class FileUtils2 {

    /**
     * 删除文件夹
     * @param dirPath 文件夹路径
     * @return  删除成功返回true, 否则返回false
     */
    public static boolean deleteDirectory(String dirPath) {
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        File dirFile = new File(dirPath);
        // A missing path or a regular file gives false; single files must go through deleteFile.
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        File[] files = dirFile.listFiles();
        // The loop stops at the first failed child, so entries removed before it stay deleted and
        // the directory is left partly emptied.
        for (File file : files) {
            if (file.isFile()) {
                flag = deleteFile(file.getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
            else if (file.isDirectory()) {
                // Recursion goes as deep as the nesting of subdirectories.
                flag = deleteDirectory(file
                        .getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        // The directory itself is only removed once all children are gone, because File.delete
        // fails on a non-empty directory.
        if (!flag) {
            return false;
        }
//		删除空目录
        return dirFile.delete();
    }

    /**
     * 删除文件
     * @param filePath 文件路径
     * @return 删除成功返回true, 否则返回false
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // The checks short-circuit, so a missing path or a directory returns false without a
        // delete attempt.
        return file.exists() && file.isFile() && file.delete();
    }

    /**
     *  删除目录(dirName, 为空删除rootPath内的所有目录)
     * @param context context
     * @param rootPath rootPath
     * @param dirName dirName
     * @return  删除成功返回true, 否则返回false
     */
    public static boolean delete(final Context context, final String rootPath, final String dirName) {
        // At least one part must be non-empty, so the whole files directory can't be targeted;
        // rootPath "a" with dirName "b" gives filesDir/a/b, and rootPath "a" alone gives
        // filesDir/a/.
        if (TextUtils.isEmpty(rootPath) && TextUtils.isEmpty(dirName)) {
            return false;
        }
        String filePath = context.getFilesDir()
                + File.separator;

        if (!TextUtils.isEmpty(rootPath)) {
            filePath += (rootPath + File.separator);
        }

        if (!TextUtils.isEmpty(dirName)) {
            filePath += dirName;
        }

        File file = new File(filePath);

        if (!file.exists()) {
            return false;
        }

        // What exists at the path at call time decides whether it is treated as a file or as a
        // directory tree.
        if (file.isFile()) {
            return deleteFile(filePath);
        } else {
            return deleteDirectory(filePath);
        }
    }

    /**
     * 加载文件
     * @param context context
     * @param rootPath rootPath
     * @param fileName fileName
     * @return  byte[]
     */
    public static byte[] loadFile(final Context context, final String rootPath, final String fileName) {
        // Only the case where both arguments are empty is rejected; the file is then looked up as
        // filesDir/rootPath/fileName.
        if (TextUtils.isEmpty(rootPath) && TextUtils.isEmpty(fileName)) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try (FileInputStream fis = new FileInputStream(new File(context.getFilesDir()
                    + File.separator + rootPath, fileName))) {

            int length;

            byte[] buffer = new byte[8192];

            // Reads in 8192-byte chunks until read returns -1; a 20000-byte file arrives as 8192,
            // 8192 and 3616 bytes.
            while ((length = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, length);
                baos.flush();
            }
            byte[] bytes = baos.toByteArray();

            baos.close();
            fis.close();

            return bytes;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 保存文件
     * @param context context
     * @param bytes bytes
     * @param rootPath rootPath
     * @param fileName fileName
     * @return 保存成功返回true, 否则返回false
     */
    public static boolean saveFile(final Context context, final byte[] bytes,
                                   final String rootPath, final String fileName) {
        // Null or empty content is rejected before any directory is created.
        if (bytes == null || bytes.length == 0) {
            return false;
        }

        if (TextUtils.isEmpty(rootPath) && TextUtils.isEmpty(fileName)) {
            return false;
        }

        File outputDir = new File(context.getFilesDir()
                + File.separator + rootPath);

        // mkdirs creates any missing parent directories; false is returned only when the directory
        // is absent and can't be created.
        if (!outputDir.exists() && !outputDir.mkdirs()) { // 创建package
            return false;
        }

        // FileOutputStream opens in overwrite mode, so an existing file with this name is
        // truncated and replaced.
        try (FileOutputStream fos = new FileOutputStream(new File(
                    outputDir, fileName))) {

            fos.write(bytes);
            fos.flush();
            fos.close();
            return true;

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * get internal storage path
     * @param context context
     * @param rootPath rootPath
     * @param filePath filePath
     * @return file absolutePath
     */
    public static String getInternalStoragePath(final Context context,
                                                       final String rootPath, final String filePath) {
        // Computes a path only; nothing is checked for existence or created.
        File dirFile = new File(context.getFilesDir()
                + File.separator + rootPath);

        File file = new File(dirFile, filePath);

        return file.getAbsolutePath();
    }
}
