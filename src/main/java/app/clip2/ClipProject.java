/*
 * Output file plus clip array for one project; both fields are marked non-null.
 */
package app.clip2;

import androidx.annotation.NonNull;

import java.io.File;

public class ClipProject {
    @NonNull
    public File outputPath;
    public boolean useMarvel = false;

    @NonNull
    public ClipItem[] clipList;

}
