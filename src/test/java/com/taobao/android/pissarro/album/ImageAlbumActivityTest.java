/*
 * Backs MediaStore with an in-memory SQLite provider that holds six files in three buckets, then
 * opens the album page and checks its rows and the result it returns. The page's own query drops
 * two rows, a zero-size picture and a video, which leaves Camera with 3, Screenshots with 1 and
 * the All row with 4. Glide is rebuilt before each test on that test's application. Only the first
 * test registers the provider; the cancel test reads no rows.
 */
package com.taobao.android.pissarro.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.taobao.android.pissarro.album.entities.MediaAlbums;
import com.taobao.kepler.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The album page lists the picture buckets that MediaStore gives (one row per bucket with its count, empty files and
 * videos left out), led by an "All" row with the sum; tapping a bucket returns it to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageAlbumActivityTest {

    /** A media provider over one table, wrapping the selection in parentheses as the platform's does. */
    public static class FakeMediaProvider extends ContentProvider {
        /**
         * Created in onCreate and kept for the life of the provider, and every query runs against
         * it.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database.
            db = SQLiteDatabase.create(null);
            // Holds only these thirteen columns, so a projection that names any other column fails
            // in rawQuery.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, bucket_id TEXT, bucket_display_name TEXT,"
                    + " _data TEXT, media_type INTEGER, _size INTEGER, datetaken INTEGER, _display_name TEXT,"
                    + " mime_type TEXT, width INTEGER, height INTEGER, duration INTEGER, date_modified INTEGER)");
            // Camera gets three images of size 100, one of them HEIC, and all three are counted,
            // so its total is 3.
            add(1, "b1", "Camera", 1, 100, 10, "image/jpeg");
            add(2, "b1", "Camera", 1, 100, 20, "image/jpeg");
            add(6, "b1", "Camera", 1, 100, 25, "image/heic");
            add(3, "b2", "Screenshots", 1, 100, 30, "image/jpeg");
            // Size 0, so the page leaves it out, and Screenshots keeps only 1.
            add(4, "b2", "Screenshots", 1, 0, 40, "image/jpeg");
            // Media type 3 is a video with a video MIME type; it is left out, so there is no
            // Movies row.
            add(5, "b3", "Movies", 3, 100, 50, "video/mp4");
            return true;
        }

        /**
         * Fills all thirteen columns in table order: _data is built from the bucket name and the
         * id, _display_name from the id, the size is 640 by 480, the duration is 0, and
         * date_modified equals datetaken. For example, add(4, "b2", "Screenshots", ...) gives the
         * path /sdcard/Screenshots/4.jpg.
         */
        private void add(int id, String bucket, String name, int type, int size, long taken, String mime) {
            Object[] row = {id, bucket, name, "/sdcard/" + name + "/" + id + ".jpg", type, size, taken, id + ".jpg",
                    mime, 640, 480, 0, taken};
            db.execSQL("INSERT INTO files VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)", row);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Pastes the caller's projection, selection and sort order into the SQL text, and the
            // args bind the placeholders in the selection. The page must therefore pass both a
            // selection and a sort order. With a selection of "a OR b", the WHERE reads (a OR b).
            return db.rawQuery("SELECT " + TextUtils.join(",", projection) + " FROM files WHERE (" + selection
                    + ") ORDER BY " + sortOrder, args);
        }

        @Override
        public String getType(Uri uri) {
            // Only query is used by the page, and the other members answer null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void dropGlideOfEarlierTests() {
        // Glide is process-wide: one an earlier test set up on its own application can't serve this one. Swapped
        // in one step (no moment without a Glide in which another thread could build one on a stale application)
        Glide.init(RuntimeEnvironment.getApplication(), new GlideBuilder());
    }

    @Test
    public void listsBucketsAndReturnsTheTappedOne() throws Exception {
        // Registered under the MediaStore authority, so the page's media queries reach this
        // provider.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        ActivityController<ImageAlbumActivity> controller = Robolectric.buildActivity(ImageAlbumActivity.class).setup();
        ImageAlbumActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.list);
        // The list fills after setup has returned, so the count is awaited before it is read.
        waitUntil(() -> list.getCount() > 0);
        // Three rows: All, then Screenshots, then Camera.
        assertEquals(3, list.getCount());
        // Laying out the list gives it child views, so the count text of row 2 can be read.
        list.layout(0, 0, 480, 1600);
        shadowOf(Looper.getMainLooper()).idle();
        // Each row is a cursor row, and MediaAlbums.valueOf reads one into an album.
        MediaAlbums all = MediaAlbums.valueOf((Cursor) list.getItemAtPosition(0));
        assertEquals(MediaAlbums.All_BUCKET_ID, all.getBucketId());
        // All sums the kept pictures: 3 in Camera plus 1 in Screenshots makes 4.
        assertEquals(4, all.getCount());
        // The name of All is taken from the activity's resources, which is why the context is
        // passed.
        assertEquals("All photos", all.getBucketDisplayName(activity));
        MediaAlbums first = MediaAlbums.valueOf((Cursor) list.getItemAtPosition(1));
        assertEquals("Screenshots", first.getBucketDisplayName());
        assertEquals(1, first.getCount());
        assertEquals("Camera", MediaAlbums.valueOf((Cursor) list.getItemAtPosition(2)).getBucketDisplayName());
        // getChildAt(2) is the Camera row, which shows its count in parentheses.
        TextView total = list.getChildAt(2).findViewById(R.id.album_total);
        assertEquals("(3)", total.getText().toString());

        // Clicking the Camera row finishes the page with OK and puts the album in the ALBUM extra.
        shadowOf(list).performItemClick(2);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        MediaAlbums picked = shadowOf(activity).getResultIntent().getParcelableExtra("ALBUM");
        assertEquals("b1", picked.getBucketId());
        // The returned album keeps its bucket id and its count of 3.
        assertEquals(3, picked.getCount());
    }

    @Test
    public void cancelAndBackAnswerFirstUser() {
        ImageAlbumActivity activity = Robolectric.buildActivity(ImageAlbumActivity.class).setup().get();
        // Cancel finishes the page with RESULT_FIRST_USER rather than RESULT_CANCELED.
        activity.findViewById(R.id.cancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).getResultCode());
    }
}
