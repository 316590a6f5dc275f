/*
 * Serves URLs in its own scheme by returning thumbnail image bytes for a video or image in the
 * media store. The builder methods put the media type (1 video, 2 image) and the media id in the
 * two path segments and the thumbnail kind in a query parameter, and readThumbnailBytes parses
 * them back. It returns a stored thumbnail row when one can be found and read; otherwise it
 * generates a bitmap and encodes it as JPEG. handleScheme turns every failure into an IOException.
 */
package thumbnail;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import ioutil.IoUtils;

import scheme.SchemeHandler;

import compat.AndroidVersion;

import response.ByteArrayResponse;

public class ThumbnailSchemeHandler implements SchemeHandler {
    public static final String SCHEME = "drabelor-thumb";
    public static final String[] ID_PROJECTION = { MediaStore.MediaColumns._ID };
    public final Context context;

    public ThumbnailSchemeHandler(Context context) {
        this.context = context;
    }

    /**
     * Throws NumberFormatException for a non-numeric id or kind, IndexOutOfBoundsException when
     * there are fewer than two path segments, and IllegalArgumentException for a media type other
     * than 1 or 2.
     */
    public final byte[] readThumbnailBytes(String uriString) throws Exception {
        Uri uri = Uri.parse(uriString);
        List<String> pathSegments = uri.getPathSegments();
        long id = Long.parseLong(pathSegments.get(1));
        final Uri tableUri;
        final String idColumn;
        final int mediatype = Integer.parseInt(pathSegments.get(0));
        switch (mediatype) {
            case 1:
                tableUri = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
                idColumn = MediaStore.Video.Thumbnails.VIDEO_ID;
                break;
            case 2:
                tableUri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
                idColumn = MediaStore.Images.Thumbnails.IMAGE_ID;
                break;
            default:
                throw new IllegalArgumentException("invalid media type: " + mediatype);
        }
        String kindString = uri.getQueryParameter("kind");
        int kind = null != kindString ? Integer.parseInt(kindString) : MediaStore.Images.Thumbnails.MINI_KIND;
        ContentResolver cr = this.context.getContentResolver();

        // 当前版本Q，该方法获取id，无效。
        boolean isAboveQ = !AndroidVersion.isAtLeastQ();

        // isAboveQ is true only when AndroidVersion.isAtLeastQ() is false, and only then are
        // thumbnail rows looked up. Long.MIN_VALUE marks that no row was found.
        long thumbId = isAboveQ ? queryMediaId(cr, tableUri, idColumn, id) : Long.MIN_VALUE;
        if (Long.MIN_VALUE != thumbId) {
            Uri tu = ContentUris.withAppendedId(tableUri, thumbId);
            try (InputStream is = cr.openInputStream(tu)) {
                return IoUtils.toByteArray(is);
            } catch (IOException ex) {
                // fall back to generating the thumbnail
            }
            // A stored thumbnail that could not be read is treated as absent, so the generation
            // step below still runs.
            thumbId = Long.MIN_VALUE;
        }

        final Bitmap bitmap;
        if (Long.MIN_VALUE == thumbId) {
            bitmap = getThumbnail(cr, mediatype, kind, id);
            // After generation the row is queried again. If a row is now found, its stored bytes
            // are returned instead of the bitmap, and the bitmap is recycled.
            if (null != bitmap && isAboveQ) {
                thumbId = queryMediaId(cr, tableUri, idColumn, id);
            }
        } else {
            bitmap = null;
        }

        if (Long.MIN_VALUE != thumbId) {
            if (null != bitmap) {
                bitmap.recycle();
            }
            Uri tu = ContentUris.withAppendedId(tableUri, thumbId);
            try (InputStream is = cr.openInputStream(tu)) {
                byte[] bytes = IoUtils.toByteArray(is);
                return bytes;
            }
        } else if (null != bitmap) {
            // Otherwise the bitmap itself is encoded as JPEG at quality 100, and it is recycled
            // even if compression throws.
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                return baos.toByteArray();
            } finally {
                bitmap.recycle();
            }
        } else {
            throw new FileNotFoundException();
        }
    }

    /**
     * Returns null for a type other than 1 (video) or 2 (image).
     */
    @Nullable
    public static Bitmap getThumbnail(ContentResolver cr, int type, int kind, long id) {
        switch (type) {
            case 1:
                return MediaStore.Video.Thumbnails.getThumbnail(cr, id, kind, null);
            case 2:
                return MediaStore.Images.Thumbnails.getThumbnail(cr, id, kind, null);
            default:
                return null;
        }
    }

    /**
     * Any URL that fails to parse counts as unsupported; otherwise the scheme must equal SCHEME
     * exactly, including case.
     */
    @Override
    public boolean isSupported(String url) {
        String scheme;
        try {
            Uri uri = Uri.parse(url);
            scheme = uri.getScheme();
        } catch (Exception ex) {
            return false;
        }
        return SCHEME.equals(scheme);
    }

    /**
     * IOExceptions pass through unchanged, and any other exception, such as a bad id or media
     * type, is wrapped in an IOException, so callers handle only one type.
     */
    @Override
    public ByteArrayResponse handleScheme(String url) throws IOException {
        byte[] bytes;
        try {
            bytes = readThumbnailBytes(url);
        } catch (IOException ex) {
            throw ex;
        } catch (Exception ex) { // 无法转换异常一缩略图不能打开
            throw new IOException(ex);
        }

        return new ByteArrayResponse(bytes,0,bytes.length);
    }

    /**
     * Builds a URL with path segments 1 and the id plus a kind query parameter, which
     * readThumbnailBytes parses back. getImageThumbnailUri does the same with type 2.
     */
    public static Uri getVideoThumbnailUri(long id, int kind) {
        return new Uri.Builder()
            .scheme(SCHEME)
            .appendPath("1")
            .appendPath(id + "")
            .appendQueryParameter("kind", kind+"")
            .build();
    }

    public static Uri getImageThumbnailUri(long id, int kind) {
        return new Uri.Builder()
            .scheme(SCHEME)
            .appendPath("2")
            .appendPath(id + "")
            .appendQueryParameter("kind", kind+"")
            .build();
    }

    /**
     * Returns the _ID of the first row whose idColumn equals id, or Long.MIN_VALUE when no row
     * matches. The cursor is closed even when reading it throws.
     */
    public static long queryMediaId(ContentResolver resolver,
            Uri tableUri, String idColumn, long id) {
        long thumbId;
        String whereClause = idColumn + " = ?";
        String args[] = new String[] {
            id + ""
        };
        Cursor cursor = resolver.query(tableUri, ID_PROJECTION, whereClause, args, null);
        try {
            int row = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
            if (cursor.moveToNext()) {
                thumbId = cursor.getLong(row);
            } else {
                thumbId = Long.MIN_VALUE;
            }
        } finally {
            cursor.close();
        }
        return thumbId;
    }

}
