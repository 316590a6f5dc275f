/*
 * Manages decorations on a project: text tracks, image tracks and a sticker track, each carried as
 * a DecorationItem. Adding, removing and clearing edit the project's document through
 * ProjectCompat and then fire a data-binding change for that kind of decoration; sticker edits
 * also notify the provider. getDecorations reads tracks back into new items and derives each
 * item's show flag by asking the provider to compare the track's shard mask. commit marks every
 * current decoration renderable by setting its shard mask to 1 through
 * setDecorationGroupRenderable.
 */
package com.taobao.taopai.container.edit.mediaeditor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.json.TrackMetadata1;
import com.taobao.taopai.container.edit.comprovider.ProviderCondition;
import com.taobao.taopai.container.edit.comprovider.ProviderDelegate;
import com.taobao.tixel.dom.v1.Track;
import com.taobao.tixel.dom.v1.ImageTrack;
import com.taobao.tixel.dom.v1.StickerTrack;
import com.taobao.tixel.dom.v1.TextTrack;
import com.taobao.tixel.dom.v1.TrackGroup;

import dom.DomNode;

import app.capture.Feature;

import app.graphics.PaintFactory;

import project.compat.ProjectCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 装饰信息，如文字、字幕，图片贴图
 */
public class DecorationEditor extends BaseObservable implements Feature {

    public Project project;
    public ProviderDelegate provider;

    public DecorationEditor(Project project, ProviderDelegate mProvider) {
        this.project = project;
        this.provider = mProvider;
    }

    @Override public String getType() {
        return DecorationEditor.class.getName();
    }

    @Override public void commit() {
        // Each group is handled in turn. The text group also signals the provider, once per text
        // item and once more after the loop.
        setDecorationGroupRenderable(DecorationItem.TYPE_FONT, true);
        setDecorationGroupRenderable(DecorationItem.TYPE_IMAGE, true);
        setDecorationGroupRenderable(DecorationItem.TYPE_PASTER, true);
    }

    public void addDecoration(DecorationItem info) {
        // The type is switched on as a String, so a null type throws NullPointerException. An
        // unknown type changes nothing and fires no notification. For text and image items, show
        // maps to shard mask 1 and hidden maps to 0.
        switch (info.type) {
            case DecorationItem.TYPE_FONT:
                // Data of the wrong class is skipped, but the property change below still fires.
                if (info.data != null && info.data instanceof TextTrack) {
                    ((TextTrack) info.data).setShardMask(info.show? 1 : 0);
                    ProjectCompat.addTextTrack(project, (TextTrack) info.data);
                }
                notifyPropertyChanged(11);
                break;
            case DecorationItem.TYPE_IMAGE:
                if (info.data != null && info.data instanceof ImageTrack) {
                    info.data.setShardMask(info.show ? 1 : 0);
                    ProjectCompat.addImageTrack(project, (ImageTrack) info.data);
                }
                notifyPropertyChanged(12);
                break;
            case DecorationItem.TYPE_PASTER:
                if (info.data != null && info.data instanceof StickerTrack) {
                    // In the RECORD condition the sticker gets the recorder-sticker mask instead
                    // of the 1 or 0 taken from show.
                    if (provider.getCondition() == ProviderCondition.Condition.RECORD) {
                        info.data.setShardMask(ProjectCompat.SHARD_MASK_RECORDER_STICKER);
                    } else {
                        info.data.setShardMask(info.show ? 1 : 0);
                    }
                    // The sticker is stored as the document element's child of type StickerTrack,
                    // and getDecorations reports at most one sticker. No provider call is made
                    // when the data is not a StickerTrack.
                    ProjectCompat.setNodeChildByType(project.getDocument().getDocumentElement(), StickerTrack.class, (StickerTrack) info.data);
                    provider.stickerTrackChange();
                }
                notifyPropertyChanged(14);
                break;
        }
    }

    public void removeDecoration(final DecorationItem info) {
        // Text and image tracks are removed by passing the track object itself to ProjectCompat.
        switch (info.type) {
            case DecorationItem.TYPE_FONT:
                if (info.data != null && info.data instanceof TextTrack) {
                    ProjectCompat.removeTextTrack(project, (TextTrack) info.data);
                }
                notifyPropertyChanged(11);
                break;
            case DecorationItem.TYPE_IMAGE:
                if (info.data != null && info.data instanceof ImageTrack) {
                    ProjectCompat.removeImageTrack(project, (ImageTrack) info.data);
                }
                notifyPropertyChanged(12);
                break;
            case DecorationItem.TYPE_PASTER:
                if (info.data != null && info.data instanceof StickerTrack) {
                    // Removes the sticker only if its path equals the current sticker track's
                    // path. Nothing is removed when there is no sticker track or it has no path.
                    StickerTrack currentTrack = ProjectCompat.getStickerTrack(project);
                    if (currentTrack != null && currentTrack.getPath() != null
                            && currentTrack.getPath().equals(((StickerTrack) info.data).getPath())) {
                        // Passing null as the child removes the StickerTrack child from the
                        // document element.
                        ProjectCompat.setNodeChildByType(project.getDocument().getDocumentElement(), StickerTrack.class, null);
                        provider.stickerTrackChange();
                    }
                }
                notifyPropertyChanged(14);
                break;
            default:
                break;
        }
    }

    public void clearDecorations(final String decorationType) {
        // Text and image clears empty the whole group. The sticker clear drops the single sticker
        // child and notifies the provider.
        switch (decorationType) {
            case DecorationItem.TYPE_FONT:
                ProjectCompat.clearTextTrackGroup(project);
                notifyPropertyChanged(11);
                break;
            case DecorationItem.TYPE_IMAGE:
                ProjectCompat.clearImageTrackGroup(project);
                notifyPropertyChanged(12);
                break;
            case DecorationItem.TYPE_PASTER:
                ProjectCompat.setNodeChildByType(project.getDocument().getDocumentElement(), StickerTrack.class, null);
                provider.stickerTrackChange();
                notifyPropertyChanged(14);
                break;
            default:
                break;
        }
    }

    public List<DecorationItem> getDecorations(final String decorationType) {
        // A new list is built on every call, and an unknown type yields an empty list.
        List<DecorationItem> decorations = new ArrayList<>();
        switch (decorationType) {
            case DecorationItem.TYPE_IMAGE:
                TrackGroup imageGroup = ProjectCompat.getImageTrackGroup(project);
                // Every child node is cast to ImageTrack, so the image group must be non-null and
                // hold only image tracks.
                for (DomNode node : imageGroup.getChildNodes()) {
                    ImageTrack imageTrack = (ImageTrack) node;
                    DecorationItem info = new DecorationItem();
                    info.type = DecorationItem.TYPE_IMAGE;
                    info.data = imageTrack;
                    // show is true only when provider.maskCompare returns exactly 1 for the
                    // track's mask. Any other result, such as 0, gives false.
                    info.show = provider.maskCompare(imageTrack.getShardMask()) == 1;
                    decorations.add(info);
                }
                break;
            case DecorationItem.TYPE_PASTER:
                // A missing sticker track yields an empty list; otherwise the list has exactly one
                // item.
                StickerTrack stickerTrack = ProjectCompat.getStickerTrack(project);
                if (stickerTrack != null) {
                    DecorationItem info = new DecorationItem();
                    info.type = DecorationItem.TYPE_PASTER;
                    info.data = stickerTrack;
                    info.show = provider.maskCompare(stickerTrack.getShardMask()) == 1;
                    decorations.add(info);
                }
                break;
            case DecorationItem.TYPE_FONT:
                TrackGroup textGroup = ProjectCompat.getTextTrackGroup(project);
                // A null text group, or one with no children, yields an empty list.
                if (textGroup != null && textGroup.getChildNodes().getLength() > 0) {
                    for (DomNode node : textGroup.getChildNodes()) {
                        TextTrack textTrack = (TextTrack) node;
                        DecorationItem info = new DecorationItem();
                        info.type = DecorationItem.TYPE_FONT;
                        info.data = textTrack;
                        info.show = provider.maskCompare(textTrack.getShardMask()) == 1;
                        decorations.add(info);
                    }
                }
                break;
            default:
                break;
        }
        return decorations;
    }

    @NonNull
    public StickerTrack createStickerTrack(@NonNull File path, @Nullable String tid, @Nullable String name) {
        // The node is only created by the project's document here. addDecoration with a
        // TYPE_PASTER item is what places it in the document.
        StickerTrack stickerTrack = project.getDocument().createNode(StickerTrack.class);
        stickerTrack.setPath(path);
        // tid and name are written into the track's metadata and may be null.
        TrackMetadata1 metadata = ProjectCompat.getMetadata(stickerTrack);
        metadata.tid = tid;
        metadata.name = name;
        return stickerTrack;
    }

    public TextTrack createTextTrack() {
        return ProjectCompat.createTextTrack(project);
    }

    public void setDecorationGroupRenderable(final String decorationType, boolean isRender) {
        // Sticker and image items are set to render with mask 1 whatever isRender is. Only text
        // items take isRender.
        switch (decorationType) {
            // 渲染贴纸
            case DecorationItem.TYPE_PASTER:
                for (DecorationItem item : getDecorations(DecorationItem.TYPE_PASTER)) {
                    setDecorationRenderable(item, true);
                }
                break;
            case DecorationItem.TYPE_IMAGE:
                for (DecorationItem item : getDecorations(DecorationItem.TYPE_IMAGE)) {
                    setDecorationRenderable(item, true);
                }
                break;
            case DecorationItem.TYPE_FONT:
                for (DecorationItem item : getDecorations(DecorationItem.TYPE_FONT)) {
                    setDecorationRenderable(item, isRender);
                }
                // This runs after the loop, so the provider gets one more text change on top of
                // the per-item calls from setDecorationRenderable.
                provider.textTrackChange();
                break;
            default:
                break;
        }
    }

    public void setDecorationRenderable(DecorationItem info, boolean isRender) {
        // isRender true gives mask 1 and false gives 0. Only text items signal the provider here;
        // sticker and image items get no provider call from this method.
        info.data.setShardMask(isRender? 1 : 0);
        if (DecorationItem.TYPE_FONT.equals(info.type)) {
            provider.textTrackChange();
        }
    }

    public PaintFactory getCanvasMake() {
        return project.getDocument().getFactory(PaintFactory.class);
    }

    /**
     * Only the sticker type triggers a provider call; every other type is ignored.
     */
    public void notifyDecoration(String type) {
        switch (type) {
            case DecorationItem.TYPE_PASTER:
                provider.stickerTrackChange();
                break;
            default:
                break;
        }
    }

    /**
     * Carries one decoration. type is one of the TYPE_ strings, data is the track, and show
     * mirrors whether the provider treats the track's mask as visible.
     */
    public static class DecorationItem {

        public static final String TYPE_PASTER = "type_paster";
        public static final String TYPE_IMAGE = "type_image";
        public static final String TYPE_FONT = "type_font";

        public String type;
        /**
         * The runtime class of data must match type: TextTrack for TYPE_FONT, ImageTrack for
         * TYPE_IMAGE, StickerTrack for TYPE_PASTER. Otherwise add and remove skip it.
         */
        public Track data;
        public boolean show = false;

    }
}
