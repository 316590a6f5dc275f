/*
 * Pipeline stage, used by Renderer for the lookup step, that chains its ImageFilter list over the
 * frame's texture while enabled and remembers the last size it was given. Each filter reads the
 * previous filter's texture, and the frame leaves with the last filter's texture id. Init, size
 * changes and release are forwarded to every filter.
 */
package app.filter2;

import android.content.Context;

import com.taobao.android.alimedia.filter.ImageFilter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class SizedFilterGroup extends ImageProcessor<Frame, Frame> {

    public final List<ImageFilter> filters = new ArrayList<>();
    public boolean enable = false;

    public int width;
    public int height;

    public SizedFilterGroup(Context context) {
    }

    @Override
    public Frame onProcess(ProcessContext context, List<Frame> inputs) {
        Frame frame = inputs.get(0);
        // Nothing draws until enableFilter(true); with no filters, a negative texture id or a zero
        // preview size, the frame passes through unchanged.
        if (filters.size() > 0 && frame.previewImgW > 0 && frame.previewImgH > 0
                && frame.textureId >= 0 && enable) {
            int previous = frame.textureId;
            for (ImageFilter filter : filters) {
                filter.setTextureMatrix(frame.cameraMatrix);
                filter.onDraw(previous, frame.floatBuffer);
                previous = filter.getTextureId();
            }
            if (filters.size() > 0) {
                frame.textureId = filters.get(filters.size() - 1).getTextureId();
            }
        }
        return frame;
    }

    @Override
    public void release() {
        for (ImageFilter filter : filters) {
            filter.destroy();
        }
    }

    public void init() {
        for (ImageFilter filter : filters) {
            filter.init();
        }
    }

    public void onSizeChange(int width, int height) {
        // The size is stored before forwarding, so it is kept even when the list is empty.
        this.width = width;
        this.height = height;
        for (ImageFilter filter : filters) {
            filter.onSizeChange(width, height);
        }
    }

    public void addFilter(ImageFilter filter) {
        if (filter == null) {
            return;
        }
        filters.add(filter);
    }

    public void enableFilter(boolean enable) {
        this.enable = enable;
    }

    public void removeFilter(ImageFilter filter) {
        if (filter == null) {
            return;
        }
        filters.remove(filter);
    }
}
