// Stand-in for the media-pick SDK's image cell (imported as cell.ImageCell): a square thumbnail of an image
// with a check mark at its top right that shows the pick order.
package cell;

import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taobao.android.mediapick.IMediaPickClient;
import com.taobao.android.mediapick.MediaCell;
import com.taobao.android.mediapick.media.ImageMedia;
import com.taobao.android.mediapick.media.LocalMedia;
import com.taobao.android.mediapick.media.Media;

import java.io.File;

public class ImageCell extends MediaCell<LocalMedia> {
    protected FrameLayout root;
    protected ImageView thumb;
    protected TextView check;
    protected IMediaPickClient.UIStyle style;

    @Override
    public boolean accept(Media media) {
        return media instanceof ImageMedia;
    }

    @Override
    public View onCreateView(ViewGroup parent, IMediaPickClient.UIStyle style) {
        this.style = style;
        final int columns = Math.max(1, style.columnCount);
        root = new FrameLayout(parent.getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / columns));
        thumb = new ImageView(parent.getContext());
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(thumb, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int size = (int) (24 * parent.getResources().getDisplayMetrics().density);
        check = new TextView(parent.getContext());
        check.setGravity(Gravity.CENTER);
        check.setTextColor(Color.WHITE);
        root.addView(check, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        return root;
    }

    @Override
    public View getCheckView() {
        return check;
    }

    @Override
    public void onBindData(LocalMedia media, int position, int pickIndex) {
        Object source = media.path != null && new File(media.path).exists() ? new File(media.path) : contentUri(media);
        Glide.with(thumb).load(source).centerCrop().into(thumb);
        check.setText(pickIndex >= 0 ? String.valueOf(pickIndex + 1) : "");
        check.setBackgroundColor(pickIndex >= 0 ? style.themeColor : 0x66000000);
    }

    protected Uri contentUri(LocalMedia media) {
        return Uri.withAppendedPath(MediaStore.Files.getContentUri("external"), String.valueOf(media.id));
    }
}
