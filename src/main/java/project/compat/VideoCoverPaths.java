package project.compat;

import android.content.Context;

import com.taobao.taopai.business.project.Project;

import java.io.File;

/**
 * Where a project's exported video and its cover go: the project's folder when it has one, else
 * the app cache. Each call names a new file.
 */
public class VideoCoverPaths {

    /** temporary puts the cover in the app cache even when the project has a folder. */
    public static File getVideoCoverPath(Context context, Project project, boolean temporary) {
        return newFile(temporary ? context.getCacheDir() : baseDir(context, project), "cover-", ".jpg");
    }

    public static File createVideoOutputPath(Context context, Project project) {
        return newFile(baseDir(context, project), "video-", ".mp4");
    }

    private static File baseDir(Context context, Project project) {
        return project != null && project.hasProjectDir() ? project.getProjectDir() : context.getCacheDir();
    }

    private static File newFile(File dir, String prefix, String suffix) {
        dir.mkdirs();
        return new File(dir, prefix + System.currentTimeMillis() + suffix);
    }
}
