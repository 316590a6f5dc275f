/*
 * Describes where media comes from: a file path, a Context plus Uri with an optional extra string,
 * or a path together with a context and uri. Fields are final and set only by the constructors,
 * and toString uses the file when present and the uri otherwise.
 */
package app.media.format;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tixel.media.MediaInput;

import java.io.File;

public class MediaSource implements MediaInput
{
    public final File file;
    public final Context context;
    public final Uri uri;
    public final String extra;

    public MediaSource(@NonNull String path)
    {
        this(new File(path));
    }

    public MediaSource(@NonNull File file)
    {
        this.file = file;
        this.context = null;
        this.uri = null;
        this.extra = null;
    }

    public MediaSource(@NonNull Context context, @NonNull Uri uri)
    {
        this(context, uri, null);
    }

    public MediaSource(@NonNull Context context, @NonNull Uri uri, @Nullable String extra)
    {
        this.file = null;
        this.context = context;
        this.uri = uri;
        this.extra = extra;
    }

    /**
     * Any argument may be null here; a null path leaves file null, and extra is always null.
     */
    public MediaSource(String path, Context context, Uri uri)
    {
        this.file = path != null ? new File(path) : null;
        this.context = context;
        this.uri = uri;
        this.extra = null;
    }

    @Override
    public String toString()
    {
        if (file != null)
            return file.toString();
        else
            return uri.toString();
    }
}
