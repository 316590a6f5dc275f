// Stand-in for the media SDK's image picker grid (ImageSelectorFragment): a camera cell and the device's images from MediaStore,
// filtered by album; taps go to the hosting activity's Callback.
package com.taobao.drabelor.business.share.imgpicker;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.taobao.drabelor.business.StringIds;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class ImageSelectorFragment extends Fragment {

    private static final int REQUEST_CAMERA = 100;

    private final List<String[]> allImages = new ArrayList<>();
    private final List<String> shown = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private Callback callback;
    private ImageConfig config;
    private File cameraFile;
    private BaseAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (Callback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        config = ImagePicker.getImageConfig();
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GridView grid = new GridView(context);
        grid.setNumColumns(3);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onCellClick(position, view));
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        TextView folder = new TextView(context);
        folder.setGravity(Gravity.CENTER);
        folder.setPadding(24, 24, 24, 24);
        folder.setText(StringIds.drabelor_image_selector_all_folder);
        folder.setOnClickListener(this::showFolders);
        root.addView(folder, new LinearLayout.LayoutParams(-1, -2));
        loadImages(context);
        showFolder(null);
        return root;
    }

    private void loadImages(Context context) {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                allImages.add(new String[] {cursor.getString(0), cursor.getString(1)});
            }
        } catch (SecurityException e) {
            // no storage permission: only the camera cell is shown
        }
    }

    private void showFolder(String bucket) {
        shown.clear();
        for (String[] image : allImages) {
            if (bucket == null || bucket.equals(image[1])) {
                shown.add(image[0]);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void showFolders(View anchor) {
        PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
        menu.getMenu().add(Menu.NONE, 0, 0, StringIds.drabelor_image_selector_all_folder);
        LinkedHashSet<String> buckets = new LinkedHashSet<>();
        for (String[] image : allImages) {
            buckets.add(image[1]);
        }
        for (String bucket : buckets) {
            menu.getMenu().add(Menu.NONE, 1, 0, bucket);
        }
        menu.setOnMenuItemClickListener(item -> {
            String name = item.getTitle().toString();
            ((TextView) anchor).setText(name);
            showFolder(item.getItemId() == 0 ? null : name);
            callback.onChangeAlbum(name);
            return true;
        });
        menu.show();
    }

    private void onCellClick(int position, View cell) {
        if (position == 0) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            dir.mkdirs();
            cameraFile = new File(dir, System.currentTimeMillis() + ".jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            startActivityForResult(intent, REQUEST_CAMERA);
            return;
        }
        String path = shown.get(position - 1);
        if (config == null || !config.isMutiSelect()) {
            callback.onSingleImageSelected(path);
        } else if (selected.remove(path)) {
            cell.setAlpha(1f);
            callback.onImageUnselected(path);
        } else {
            selected.add(path);
            cell.setAlpha(0.5f);
            callback.onImageSelected(path);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAMERA && cameraFile != null) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                callback.onCameraShot(cameraFile);
            } else {
                cameraFile.delete();
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shown.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? null : shown.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
            if (position == 0) {
                TextView camera = new TextView(context);
                camera.setGravity(Gravity.CENTER);
                camera.setText(StringIds.drabelor_image_selector_camera);
                camera.setLayoutParams(new GridView.LayoutParams(-1, size));
                return camera;
            }
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new GridView.LayoutParams(-1, size));
            String path = shown.get(position - 1);
            image.setAlpha(selected.contains(path) ? 0.5f : 1f);
            if (config != null && config.getLoader() != null) {
                config.getLoader().displayImage(context, path, image);
            } else {
                image.setImageURI(Uri.fromFile(new File(path)));
            }
            return image;
        }
    }

    public interface Callback {
        void onSingleImageSelected(String path);

        void onImageSelected(String path);

        void onImageUnselected(String path);

        void onCameraShot(File imageFile);

        void onChangeAlbum(String name);
    }
}
