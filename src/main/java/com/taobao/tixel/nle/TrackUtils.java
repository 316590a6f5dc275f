/*
 * Static lookups over a document's track tree. Most searches walk child nodes recursively and
 * return the first match in depth-first preorder, never testing the starting node itself. The
 * "active" variants skip any track whose shard mask shares no bit with the requested mask and do
 * not descend into it. Several helpers then return the found track's parent group, copy its
 * siblings or deep-clone that group.
 */
package com.taobao.tixel.nle;

import reactive.BitmapFuture;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.taobao.taopai.business.project.Project;
import com.taobao.tixel.dom.nle.impl.DefaultDrawingTrack;
import com.taobao.tixel.dom.v1.AudioTrack;
import com.taobao.tixel.dom.v1.BeautyTemplateTrack;
import com.taobao.tixel.dom.v1.EditableMaterialTrack;
import com.taobao.tixel.dom.v1.EffectTrack;
import com.taobao.tixel.dom.v1.FilterTrack;
import com.taobao.tixel.dom.v1.ImageTrack;
import com.taobao.tixel.dom.v1.StickerTrack;
import com.taobao.tixel.dom.v1.TextTrack;
import com.taobao.tixel.dom.v1.TixelDocument;
import com.taobao.tixel.dom.v1.Track;
import com.taobao.tixel.dom.v1.TrackGroup;
import com.taobao.tixel.dom.v1.VideoTrack;

import dom.DomDocument;
import dom.DomNode;
import dom.DomTraversal;
import dom.NodeList2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class TrackUtils
{
    /**
     * The passed array only supplies the component type; the result is resized to the child count,
     * and a child of another type throws ArrayStoreException when stored.
     */
    public static <T extends Track> T[] copyChildTracks(TrackGroup trackGroup, T[] array)
    {
        NodeList2<? extends DomNode> nl = trackGroup.getChildNodes();
        array = Arrays.copyOf(array, nl.getLength());

        int index = 0;
        for (DomNode n : nl) {
            array[index++] = (T)n;
        }

        return array;
    }

    public static TrackGroup cloneAnimationTrackGroup(Project project)
    {
        return cloneAnimationTrackGroup(project.getDocument());
    }

    /**
     * 查找指定track下的符合trackType, 且shardMask设置的track, 找到后就直接返回, 不再查找它的children.
     */
    public static <T extends Track> T findActiveTrackByType(Track track, Class<T> trackType, int shardMask)
    {
        // Children with no shared mask bit are skipped along with their subtrees; for example mask
        // 0b10 never reaches anything under a child with mask 0b01, and mask 0 matches nothing.
        for (DomNode node : track.getChildNodes()) {
            if (!(node instanceof Track)) {
                continue;
            }

            Track childTrack = (Track)node;
            int sm = childTrack.getShardMask();
            if ((sm & shardMask) == 0) {
                continue;
            }

            if (trackType.isInstance(childTrack)) {
                return (T)childTrack;
            }

            Track t = findActiveTrackByType(childTrack, trackType, shardMask);
            if (t != null) {
                return (T)t;
            }
        }

        return null;
    }

    public static <T extends Track> T findByType(DomNode node, Class<T> classType)
    {
        // Any node type is tested and descended into, with no mask check; classType must extend
        // Track because the recursive result is held as a Track.
        for (DomNode n : node.getChildNodes()) {
            if (classType.isInstance(n)) {
                return (T)n;
            }

            Track t = findByType(n, classType);
            if (t != null) {
                return (T)t;
            }
        }

        return null;
    }

    public static Track findTrackByName(DomDocument document, String name)
    {
        // The document element is cast to Track, so a non-Track root throws ClassCastException.
        return findTrackByName((Track)document.getDocumentElement(), name);
    }

    public static BeautyTemplateTrack getActiveBeautyTrack(Project project, int shardMask)
    {
        return findActiveTrackByType(project.getDocument().getDocumentElement(), BeautyTemplateTrack.class, shardMask);
    }

    public static StickerTrack getActiveStickerTrack(Project project, int shardMask)
    {
        return findActiveTrackByType(project.getDocument().getDocumentElement(), StickerTrack.class, shardMask);
    }

    /**
     * 获取 parentTrack 的指定类型的子 track
     * @param parentTrack 父
     * @param trackType 指定类型
     * @param <T> 子 track类型
     * @return 不存在返回null
     */
    @Nullable
    public static <T extends com.taobao.tixel.dom.nle.Track> T getDirectChildTrackByType(com.taobao.tixel.dom.nle.Track parentTrack, Class<T> trackType){
        // Only direct children are examined, with no recursion, using the Track type from the nle
        // package rather than v1.
        for (DomNode childNode : parentTrack.getChildNodes()) {
            if (trackType.isInstance(childNode)) {
                return trackType.cast(childNode);
            }
        }

        return null;
    }

    public static TrackGroup getEditableMaterialTrackGroup(Project project, int shardMask)
    {
        EditableMaterialTrack track = findActiveTrackByType(project.getDocument().getDocumentElement(),
                                                            EditableMaterialTrack.class,
                                                            shardMask);
        // The group returned is the parent of the first active material track, cast to TrackGroup.
        return track != null ? (TrackGroup)track.getParentNode() : null;
    }

    @Nullable
    public static TrackGroup getEffectTrackGroup(Project project, int shardMask)
    {
        EffectTrack v = findActiveTrackByType(project.getDocument().getDocumentElement(),
                                              EffectTrack.class,
                                              shardMask);
        return v != null ? (TrackGroup)v.getParentNode() : null;
    }

    public static ImageTrack[] getImageTrackList(Project project, int shardMask)
    {
        ArrayList<ImageTrack> list = new ArrayList<>();
        // Unlike findActiveTrackByType, the mask is tested only on image tracks themselves, so an
        // image track under a group whose mask does not match is still included.
        Iterator<DomNode> iterator = DomTraversal.newDepthFirstPreorder(project.getDocument().getDocumentElement());
        while (iterator.hasNext()) {
            DomNode node = iterator.next();
            if (node instanceof ImageTrack) {
                ImageTrack track = (ImageTrack)node;

                int sm = track.getShardMask();
                if ((sm & shardMask) == 0) {
                    continue;
                }

                list.add(track);
            }
        }

        return list.toArray(new ImageTrack[0]);
    }

    @Nullable
    public static AudioTrack getSnapshotAudioTrack(Project project, int shardMask)
    {
        AudioTrack audioTrack = findActiveTrackByType(project.getDocument().getDocumentElement(), AudioTrack.class,
                                                      shardMask);
        // A found track with an empty path counts as absent.
        if (isEmptyAudioTrack(audioTrack)) {
            return null;
        }

        return audioTrack;
    }

    public static BitmapFuture<VideoTrack> getSnapshotVideoTrack(Project project)
    {
        // Works only for DefaultProject; any other Project implementation throws
        // ClassCastException.
        return ((DefaultProject)project).getSnapshotVideoTrack();
    }

    @Nullable
    public static TextTrack[] getTextTrackArray(TixelDocument document)
    {
        TextTrack textTrack = findByType(document.getDocumentElement(), TextTrack.class);
        if (textTrack != null) {
            final TrackGroup container = (TrackGroup)textTrack.getParentNode();
            // Every child of the first text track's parent is returned; a non-TextTrack sibling
            // throws ArrayStoreException during the copy.
            return copyChildTracks(container, new TextTrack[0]);
        }

        return null;
    }

    public static boolean isMute(VideoTrack track)
    {
        if (track.isMute()) {
            return true;
        }

        DomNode parent = track.getParentNode();
        // Walks up only while parents are TrackGroups, so the first non-group ancestor ends the
        // search with false.
        while (parent instanceof TrackGroup) {
            if (((TrackGroup)parent).isMute()) {
                return true;
            }

            parent = parent.getParentNode();
        }

        return false;
    }

    /**
     * 深度拷贝 animation group track
     *
     * @param document 文档
     * @return null or track group
     */
    public static TrackGroup cloneAnimationTrackGroup(DomDocument document)
    {
        DefaultDrawingTrack next = findByType(document.getDocumentElement(), DefaultDrawingTrack.class);
        if (next == null) {
            return null;
        }
        // Deep-clones the whole parent group of the first DefaultDrawingTrack found, siblings
        // included.
        TrackGroup animationTrackGroup = (TrackGroup)next.getParentNode().cloneNode(true);
        return animationTrackGroup;
    }

    public static Track findTrackByName(Track track, String name)
    {
        for (DomNode node : track.getChildNodes()) {
            if (!(node instanceof Track)) {
                continue;
            }

            Track childTrack = (Track)node;
            // name must be non-null because equals is called on it; tracks with null names simply
            // do not match.
            if (name.equals(childTrack.getName())) {
                return childTrack;
            }
            Track t = findTrackByName(childTrack, name);
            if (t != null) {
                return t;
            }
        }

        return null;
    }

    public static boolean isEmptyAudioTrack(@Nullable AudioTrack audioTrack)
    {
        if (audioTrack == null) {
            return true;
        }
        // TextUtils.isEmpty is true for null and for a zero-length path.
        if (TextUtils.isEmpty(audioTrack.getPath())) {
            return true;
        }
        return false;
    }

    public static VideoTrack findFirstVideoTrack(DomDocument document){
        return findByType(document.getDocumentElement(), VideoTrack.class);
    }

    @Nullable
    public static FilterTrack getActiveFilter(TixelDocument document, int shardMask) {
        return findActiveTrackByType(document.getDocumentElement(), FilterTrack.class, shardMask);
    }
}
