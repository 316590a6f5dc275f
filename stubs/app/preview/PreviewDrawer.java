// Stand-in for the media SDK's preview drawer (app.preview.PreviewDrawer), a GL filter that draws a frame into
// a target texture or framebuffer: the GL engine is not present, so it only keeps the target it was given.
package app.preview;

import com.taobao.android.alimedia.filter.ImageFilter;

public class PreviewDrawer extends ImageFilter {
    public int targetWidth;
    public int targetHeight;
    public int targetId;

    public void setColorBuffer(int height, int width, int targetTextureId) {
        this.targetHeight = height;
        this.targetWidth = width;
        this.targetId = targetTextureId;
    }

    public void activeFramebuffer(int height, int width, int framebufferId) {
        this.targetHeight = height;
        this.targetWidth = width;
        this.targetId = framebufferId;
    }
}
