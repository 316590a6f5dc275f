/*
 * Turns content-change notifications into render snapshots for a host. The document and host are
 * set through the notify and setComposition calls, and nothing happens until both are non-null.
 * scheduleContentUpdate runs on the calling thread. It reads the view box, falling back to
 * 0,0,width,height, and fetches the drawing track group and sticker track only when their flag
 * bits are set. It then posts applyContent to the host's Handler. That task writes the values into
 * one shared RenderState and calls the host's onContentChanged.
 */
package editor.composition;

import compositor.Composition;
import compositor.ContentListener;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.session.Composition0;
import com.taobao.tixel.dom.v1.StickerTrack;
import com.taobao.tixel.dom.v1.TixelDocument;
import com.taobao.tixel.dom.v1.TrackGroup;
import com.taobao.tixel.nle.TrackUtils;

import app.export2.SessionFactory;
import dom.DomDocument;
import typeface.TypefaceResolver;
import font.FontRegistrar;

public class Composer implements ContentListener,Composition0 {


    public final TypefaceResolver typefaceResolver;

    public DomDocument document =  SessionFactory.newDocument();
    /**
     * Null until setComposition runs; while null, every update request returns early and
     * notifyContentChanged(DomDocument, int) does not store the document.
     */
    public ContentLayerHost host;


    public Composer(final TypefaceResolver typefaceSession) {
        this.typefaceResolver = typefaceSession;
    }

    /**
     * One instance is reused and handed to the host on every update, so the host sees the same
     * object mutated by each posted task rather than a fresh copy.
     */
    public final RenderState renderState = new RenderState();

    public TypefaceResolver getTypefaceResolver() {
        return typefaceResolver;
    }


    /**
     * Runs on the host's Handler thread, so the RenderState fields are written on that thread.
     */
    private void applyContent(
            int left,
            int top,
            int right,
            int bottom,
            boolean fetchDrawing,
            TrackGroup trackGroup,
            boolean fetchSticker,
            StickerTrack stickerTrack,
            ContentLayerHost host,
            @Composition0.Content int changeFlags
    ) {

        renderState.setViewBox(left, top, right, bottom);
        // Fields are replaced only when their flag was set, so an update without the drawing or
        // sticker bit keeps the value left by an earlier update.
        if (fetchDrawing) {
            renderState.drawing = trackGroup;
        }
        if (fetchSticker) {
            renderState.stickerTrack = stickerTrack;
        }
        host.onContentChanged(renderState,changeFlags);
    }

    public final void  scheduleContentUpdate(@Composition0.Content int changeFlags){
        final DomDocument document = this.document;
        if (document == null) {
            return;
        }
        // Captured into the posted task, so the task delivers to the host that was current when
        // scheduling, even if setComposition later swaps it.
        final ContentLayerHost host =this.host;
        if (host == null) {
            return;
        }
        // Bit 0x400 selects the drawing fetch and bit 8 the sticker fetch; -1 has every bit set,
        // so both are fetched.
        final boolean fetchDrawing = (changeFlags & 0x400) != 0 ;
        final boolean fetchSticker = (changeFlags & 8) != 0 ;
        // Throws ClassCastException if the document is not a TixelDocument.
        final TixelDocument svgElement = (TixelDocument)document;
        int left;
        int top;
        int right;
        int bottom;
        // The four elements are read as left, top, right, bottom. Without a view box, a 720x1280
        // document gives (0, 0, 720, 1280).
        final int viewBox[] = svgElement.getViewBox();
        if (viewBox != null) {
            left = viewBox[0];
            top = viewBox[1];
            right = viewBox[2];
            bottom = viewBox[3];
        }
        else {
            left = 0;
            top = 0;
            right = svgElement.getWidth();
            bottom = svgElement.getHeight();
        }

        TrackGroup drawing = null;
        if (fetchDrawing) {
            // The drawing and sticker are fetched here on the calling thread, before posting, not
            // inside the Handler task.
            drawing = TrackUtils.cloneAnimationTrackGroup(this.document);
        }
        StickerTrack sticker = null;
        if (fetchSticker) {
            sticker = TrackUtils.findByType(
                    this.document.getDocumentElement(),
                    StickerTrack.class);
        }
        // Effectively final copies are required for capture by the lambda below.
        final  TrackGroup fetchedDrawing = drawing;
        final   StickerTrack fetchedSticker = sticker;
        host.getHandler().post(() -> {
            this.applyContent(left,top,right,bottom,fetchDrawing,fetchedDrawing,fetchSticker,fetchedSticker,host,changeFlags);

        });

    }


    @Override
    public void notifyContentChanged(final @Content int changeFlags) {
        if (this.document == null) {
            return;
        }
        scheduleContentUpdate(changeFlags);
    }

    @Override
    public void setComposition(Composition composition) {
        // Throws ClassCastException unless the composition is a ContentLayerHost. Passing -1 sets
        // every flag bit, so the first update fetches both drawing and sticker.
        this.host = (ContentLayerHost) composition;
        scheduleContentUpdate(-1);
    }

    @Override
    public void notifyContentChanged(Project project, @Content int changeFlags) {
        notifyContentChanged(project.getDocument(), changeFlags);
    }

    /**
     * The document is stored only when a host exists, so a document passed before setComposition
     * is dropped, not kept for later.
     */
    public void notifyContentChanged(DomDocument document, @Content int changeFlags) {
        if (this.host == null) {
            return;
        }
        this.document = document;
        scheduleContentUpdate(changeFlags);

    }

    @Override
    public DomDocument getDocument() {
        return this.document;
    }


    @Override
    public FontRegistrar getFontRegistrar() {
        // The resolver is returned as the FontRegistrar, so the same object serves typeface lookup
        // and font registration.
        return this.typefaceResolver;
    }

}
