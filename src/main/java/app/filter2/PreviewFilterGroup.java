/*
 * Pipeline stage that chains its ImageFilter list over the frame's texture, running only for
 * frames whose display flag is false. Each filter reads the previous filter's texture, and the
 * frame leaves with the last filter's texture id; init, size changes and release go to every
 * filter.
 */
package app.filter2;

import android.content.Context;

import com.taobao.android.alimedia.filter.ImageFilter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class PreviewFilterGroup extends ImageProcessor<Frame, Frame> {

    public final List<ImageFilter> filters = new ArrayList<>();

    public PreviewFilterGroup(Context context) {
    }

    @Override
    public Frame onProcess(ProcessContext context, List<Frame> inputs) {
        Frame frame = inputs.get(0);
        // There is no enable flag here: Renderer sets display to false for external OES sources,
        // so those frames are drawn and 2D textures pass through unchanged.
        if (filters.size() > 0 && frame.previewImgW > 0 && frame.previewImgH > 0
                && frame.textureId >= 0 && !frame.display) {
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

    public void removeFilter(ImageFilter filter) {
        if (filter == null) {
            return;
        }
        filters.remove(filter);
    }
}
