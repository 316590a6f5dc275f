package com.taobao.taopai2.album;

import static com.taobao.kepler.host.LocalMtop.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.taobao.kepler.R;
import com.taobao.taopai.business.image.album.ImageGalleryActivity;
import com.taobao.taopai2.album.bean.MediaBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import app.common.DrabelorUrls;
import app.controller.ControllerHolder;

/**
 * The album page lists the media store's pictures (newest first); checking two counts them on the
 * send button, the original toggle shows their size, and send hands the checked pictures back.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumFragmentTest {

    /** A media store with three pictures written to the app's cache dir. */
    public static class Media extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
                    + " width INTEGER, height INTEGER, _size INTEGER, duration INTEGER, date_modified INTEGER,"
                    + " datetaken INTEGER, media_type INTEGER, bucket_id TEXT)");
            for (int id = 1; id <= 3; id++) {
                File file = new File(getContext().getCacheDir(), id + ".png");
                try {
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
            return db.rawQuery("SELECT " + TextUtils.join(",", projection) + " FROM files WHERE (" + selection
                    + ") ORDER BY " + sortOrder, args);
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
    public void checkedPicturesAreSentBack() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(DrabelorUrls.IMAGE_GALLERY_PAGE_URL + "?biz_scene=album_test&use_message_ui=true&photo_max=2"));
        ImageGalleryActivity activity = Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ImageGalleryContentFragment") instanceof AlbumFragment);

        RecyclerView grid = activity.findViewById(R.id.grid);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 1600);
        shadowOf(Looper.getMainLooper()).idle();

        TextView send = activity.findViewById(R.id.ensure);
        String plain = send.getText().toString();
        grid.getChildAt(0).findViewById(R.id.media_check).performClick();
        grid.getChildAt(2).findViewById(R.id.media_check).performClick();
        assertTrue(send.getText().toString(), send.getText().toString().contains("2"));
        assertTrue(send.getText().toString().startsWith(plain));

        CheckBox original = activity.findViewById(R.id.original);
        original.performClick();
        assertTrue(original.getText().toString(), original.getText().toString().matches("Original \\(.+\\)"));

        send.performClick();
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("IS_ORIGIN", false));
        List<MediaBean> sent = JSON.parseArray(result.getStringExtra("MEDIA_LIST"), MediaBean.class);
        assertEquals(2, sent.size());
        assertEquals(3, sent.get(0).getId());
        assertEquals(1, sent.get(1).getId());
    }
}
