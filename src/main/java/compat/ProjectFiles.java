package compat;

import com.taobao.taopai.business.project.Project;

import java.io.File;

/** Files a project writes into its workspace. */
public class ProjectFiles {

    /** A new file for one captured clip, in the project's cache folder (made if absent). */
    public static File newCaptureFilePath(Project project) {
        File dir = project.getProjectCacheDir();
        dir.mkdirs();
        return new File(dir, "capture-" + System.currentTimeMillis() + "-" + System.nanoTime() % 1000000 + ".mp4");
    }
}
