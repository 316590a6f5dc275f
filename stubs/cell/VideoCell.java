// Stand-in for the media-pick SDK's video cell (imported as cell.VideoCell): the image cell's thumbnail and
// check mark plus the video's length (m:ss) at its bottom right.
package cell;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taobao.android.mediapick.IMediaPickClient;
import com.taobao.android.mediapick.media.LocalMedia;
import com.taobao.android.mediapick.media.Media;
import com.taobao.android.mediapick.media.VideoMedia;

import java.util.Locale;

public class VideoCell extends ImageCell {
    protected TextView duration;

    @Override
    public boolean accept(Media media) {
        return media instanceof VideoMedia;
    }

    @Override
    public View onCreateView(ViewGroup parent, IMediaPickClient.UIStyle style) {
        View view = super.onCreateView(parent, style);
        duration = new TextView(parent.getContext());
        duration.setTextColor(Color.WHITE);
        root.addView(duration, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        return view;
    }

    @Override
    public void onBindData(LocalMedia media, int position, int pickIndex) {
        super.onBindData(media, position, pickIndex);
        long seconds = ((VideoMedia) media).duration / 1000;
        duration.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
    }
}
