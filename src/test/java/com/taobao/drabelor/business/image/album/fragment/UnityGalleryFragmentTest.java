/*
 * Registers Media, an in-memory content provider, under MediaStore's authority so that gallery
 * queries read three generated PNG files. The first test hosts UnityGalleryFragment in a plain
 * AppCompatActivity with photo_max=1, lays out its grid and taps a cell, then checks the edit page
 * intent that was started for a result. The second test opens ImageGalleryActivity with photo_max
 * 1 and then 6, and checks which fragment is placed in android.R.id.content. ControllerHolder is
 * released after each test.
 */
package com.taobao.drabelor.business.image.album.fragment;

import static com.taobao.kepler.host.LocalMtop.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.kepler.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import app.common.DrabelorUrls;
import app.controller.ControllerHolder;

/**
 * The single-pick gallery, placed as the album host places it, lists the media store's pictures
 * without a bottom bar; tapping one opens the image edit page with that picture. The album host opened for one
 * picture shows it; opened for several it shows the multi-pick gallery with its preview and send buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGalleryFragmentTest {

    /** A media store with three pictures written to the app's cache dir. */
    public static class Media extends ContentProvider {
        /**
         * An in-memory database, since SQLiteDatabase.create(null) is not backed by a file. Each
         * setupContentProvider call builds a fresh one.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // A single files table holds the columns the gallery projects, and every query reads
            // from it whatever its URI.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
                    + " width INTEGER, height INTEGER, _size INTEGER, duration INTEGER, date_modified INTEGER,"
                    + " datetaken INTEGER, media_type INTEGER, bucket_id TEXT)");
            // Ids 1 to 3 give images 40, 80 and 120 px wide and 30 px high, so their file lengths
            // differ. date_modified is the id, datetaken is ten times the id, media_type is 1 and
            // all three share bucket b1.
            for (int id = 1; id <= 3; id++) {
                File file = new File(getContext().getCacheDir(), id + ".png");
                try {
                    // The checked exception is rethrown unchecked because onCreate cannot throw
                    // it.
                    ImageIO.write(new BufferedImage(40 * id, 30, BufferedImage.TYPE_INT_RGB), "png", file);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                db.execSQL("INSERT INTO files VALUES (?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{id, file.getPath(),
                        file.getName(), "image/png", 40 * id, 30, file.length(), 0, id, id * 10, 1, "b1"});
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The caller's projection, selection and sort order are pasted into the SQL as given,
            // with only the selection args bound. The URI plays no part.
            return db.rawQuery("SELECT " + TextUtils.join(",", projection) + " FROM files WHERE (" + selection
                    + ") ORDER BY " + sortOrder, args);
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Maps a URI's last path segment to a cache file; for example a URI ending in /3 opens
            // 3.png read-only.
            File file = new File(getContext().getCacheDir(), uri.getLastPathSegment() + ".png");
            return android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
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

    @After
    public void tearDown() {
        ControllerHolder.release();
    }

    @Test
    public void tappedPictureGoesToTheEditPage() throws Exception {
        // Permissions are granted before the fragment is added, so its media load runs with them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Binding Media to MediaStore.AUTHORITY routes the gallery's media store queries and file
        // opens to it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        // The theme must be an AppCompat one and is set before setup, because AppCompatActivity
        // refuses to build its views otherwise.
        activity.setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        controller.setup();
        Bundle args = new Bundle();
        // The params come from the gallery page URL with scene album_test and photo_max=1, stored
        // under the argument key the test passes.
        args.putSerializable("pissaro_drabelor_param",
                DrabelorParams.from(Uri.parse(DrabelorUrls.IMAGE_GALLERY_PAGE_URL + "?biz_scene=album_test&photo_max=1")));
        UnityGalleryFragment gallery = new UnityGalleryFragment();
        gallery.setArguments(args);
        // commitNow attaches the fragment at once, and idling the main looper then runs the work
        // it posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, gallery).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_bar).getVisibility());

        RecyclerView grid = activity.findViewById(R.id.grid);
        // Waits until the adapter is set and holds the three pictures.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        // The RecyclerView creates no child views until it is measured and laid out; 480 by 1600
        // gives room for the cells.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 1600);
        shadowOf(Looper.getMainLooper()).idle();
        // Taps the image in the third laid-out child, which the assertions below expect to be
        // picture 1.
        grid.getChildAt(2).findViewById(R.id.media_image).performClick();

        // A one-element array lets the lambda keep the intent it polled.
        ShadowActivity.IntentForResult[] edit = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> (edit[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        // The request code and the edit page URL built for scene album_test must both match.
        assertEquals(132, edit[0].requestCode);
        assertEquals(DrabelorUrls.getImageEditPage("album_test", activity), edit[0].intent.getDataString());
        File picked = new File(edit[0].intent.getStringExtra("IMAGE_PATH"));
        assertTrue(picked.getPath(), picked.getName().endsWith("1.png"));
        // The picked path need not be the cache file itself; matching its length to 1.png ties it
        // to picture 1.
        assertEquals(new File(activity.getCacheDir(), "1.png").length(), picked.length());
    }

    @Test
    public void albumHostShowsTheSinglePickGalleryForOnePicture() {
        // Grants the wider set of media permissions before the gallery activity is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // With photo_max 1 the host places the single-pick fragment.
        assertTrue(albumFragment(1) instanceof UnityGalleryFragment);

        // With photo_max 6 the host places the multi-pick fragment, whose preview and ensure_t
        // views must have click handlers.
        androidx.fragment.app.Fragment several = albumFragment(6);
        assertTrue(several instanceof com.taobao.taopai.business.image.album.fragment.ImageGalleryFragment);
        assertTrue(several.getView().findViewById(R.id.preview).hasOnClickListeners());
        assertTrue(several.getView().findViewById(R.id.ensure_t).hasOnClickListeners());
    }

    /**
     * Opens the gallery activity with a view intent to the page URL and the given photo_max, idles
     * the main looper so the fragment is attached, and returns what sits in android.R.id.content.
     */
    private static androidx.fragment.app.Fragment albumFragment(int photoMax) {
        Uri page = Uri.parse(DrabelorUrls.IMAGE_GALLERY_PAGE_URL + "?biz_scene=album_test&photo_max=" + photoMax);
        AppCompatActivity host = Robolectric.buildActivity(com.taobao.taopai.business.image.album.ImageGalleryActivity.class,
                new android.content.Intent(android.content.Intent.ACTION_VIEW, page)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }
}
