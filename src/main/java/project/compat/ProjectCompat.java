/*
 * Static helpers that read and change a Project's TixelDocument tree. They find or lazily create
 * typed and named child tracks under the document element, such as the video, text and image
 * groups, filter, beauty, sticker and audio tracks. They lay video clips out on a timeline and
 * store per-track and per-document values in metadata objects. Many getters create and attach a
 * missing node, so even a read can change the document. Track times are float seconds: startTime
 * places the clip's source time zero on the timeline, inPoint/outPoint bound the visible window,
 * and after layout the document duration follows the last clip's outPoint. Face shaper and skin
 * beautifier on/off state is kept as the track's shard mask, set either to a constant or to zero.
 */
package project.compat;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.math.MathUtils;

import app.clip.VideoClip;
import app.config3.DrabelorConfig;
import app.export2.SessionFactory;
import app.media.format.VideoMetadata;
import app.race.audio.RaceAudioChannel;
import app.util.android.FileUtils2;

import com.taobao.taopai.beautysdk.BeautyData;
import com.taobao.taopai.beautysdk.ShapeData;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.json.Metadata1;
import com.taobao.taopai.business.project.json.TrackMetadata1;
import com.taobao.taopai.stage.StageController;
import com.taobao.tixel.dom.Metadata;
import com.taobao.tixel.dom.v1.Track;
import com.taobao.tixel.dom.v1.AudioTrack;
import com.taobao.tixel.dom.v1.BeautyTemplateTrack;
import com.taobao.tixel.dom.v1.FaceShaperTrack;
import com.taobao.tixel.dom.v1.FilterTrack;
import com.taobao.tixel.dom.v1.ImageTrack;
import com.taobao.tixel.dom.v1.SkinBeautifierTrack;
import com.taobao.tixel.dom.v1.StickerTrack;
import com.taobao.tixel.dom.v1.TextTrack;
import com.taobao.tixel.dom.v1.TixelDocument;
import com.taobao.tixel.dom.v1.TrackGroup;
import com.taobao.tixel.dom.v1.VideoTrack;

import dom.DocumentRoot;
import dom.DomDocument;
import dom.DomNode;
import dom.NodeList2;

import edit.TimeEdit;
import edit.TimeRangeEdit;

import sticker.StickerSoundHelper;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Has only static members; every call receives the Project or TixelDocument to work on, so no
 * state is kept between calls.
 */
public class ProjectCompat {

    /**
     * Names given to tracks and groups under the document element; getChildTrackByName and
     * setNamedChildTrack look them up by exact string match.
     */
    public static final String BACKGROUND_IMAGE_NAME = "background-image";
    public static final String VIDEO_TRACK_GROUP_NAME = "video-group";
    public static final String TEXT_TRACK_GROUP_NAME = "text-group";
    public static final String IMAGE_TRACK_GROUP_NAME = "image-group";
    public static final String EFFECT_TRACK_GROUP_NAME = "effect-group";
    public static final String EFFECT_HISTORY_TRACK_GROUP_NAME = "effect-history-group";
    public static final String EFFECT_OVERLAY_TRACK_GROUP_NAME = "effect-overlay-group";
    public static final String ANIMATION_TRACK_GROUP_NAME = "animation-group";
    public static final String STICKER_TRACK_GROUP_NAME = "sticker-group";

    public static final String RECORDER_FILTER_TRACK_NAME = "recorder-filter";
    public static final String EDITOR_FILTER_TRACK_NAME = "editor-filter";

    /**
     * Bit values: recorder-only is 1 << 17 (131072), text is 0x10000 (1 << 16), and effect,
     * pending effect and side blur are 1 << 18, 1 << 19 and 1 << 20. The recorder sticker,
     * recorder filter, face shaper and skin beautifier masks all share the recorder-only bit, so a
     * mask value alone cannot tell those tracks apart.
     */
    public static final int SHARD_BIT_RECORDER_ONLY = 1 << 17;
    public static final int SHARD_MASK_RECORDER_STICKER = SHARD_BIT_RECORDER_ONLY;
    public static final int SHARD_MASK_RECORDER_FILTER = SHARD_BIT_RECORDER_ONLY;
    public static final int SHARD_MASK_FACE_SHAPER = SHARD_BIT_RECORDER_ONLY;
    public static final int SHARD_BIT_TEXT = 0x10000;
    public static final int SHARD_MASK_TEXT = SHARD_BIT_TEXT;
    public static final int SHARD_MASK_SKIN_BEAUTIFIER = SHARD_BIT_RECORDER_ONLY;
    public static final int SHARD_BIT_EFFECT = 0x01 << 18;
    public static final int SHARD_MASK_EFFECT = SHARD_BIT_EFFECT;
    public static final int SHARD_BIT_PENDING_EFFECT = 0x01 << 19;
    public static final int SHARD_MASK_PENDING_EFFECT = SHARD_BIT_PENDING_EFFECT;
    public static final int SHARD_BIT_SIDE_BLUR = 0x01 << 20;
    public static final int SHARD_MASK_EDITOR_SIDE_BLUR = SHARD_BIT_SIDE_BLUR;

    public static final int PLAYER_MODE_EDIT = -196609;
    public static final int PLAYER_MODE_EDIT_EFFECT = -458753;
    public static final int PLAYER_MODE_EXPORT = -131073;
    public static final int PLAYER_MODE_IMAGE_EDIT = -131073;
    public static final int PLAYER_MODE_PREVIEW = -131073;

    /**
     * Values stored in TrackMetadata1.audioType. getAudioType returns NONE_MUSIC for a null track,
     * and isAudioTrackReadOnly treats EFFECT_MUSIC as read-only.
     */
    public static final int NONE_MUSIC = -1;
    public static final int SIMPLE_MUSIC = 0;
    public static final int EFFECT_MUSIC = 1;

    private static final String TAG = "ProjectCompat";

    public static DomDocument createDocument() {
        return SessionFactory.newDocument();
    }

    /**
     * The node is created by a brand-new document, not by any project's document, unlike the
     * overload below that uses the project's own document.
     */
    @Deprecated
    public static AudioTrack createAudioTrack() {
        return SessionFactory.newDocument().createNode(AudioTrack.class);
    }

    /**
     * The node is created but not attached; setAudioTrackNode or replaceChildByType must insert
     * it.
     */
    public static AudioTrack createAudioTrack(Project that) {
        return that.getDocument().createNode(AudioTrack.class);
    }

    /**
     * Appends an untimed clip to the end of the video group, creating the group if needed. Callers
     * must set its path and then time it, as addClip and setClipList do with appendVideoTrack.
     */
    public static VideoTrack addVideoTrack(Project that) {
        TixelDocument doc = that.getDocument();
        VideoTrack node = doc.createNode(VideoTrack.class);
        getVideoTrackGroup(doc).appendChild(node);
        return node;
    }

    /**
     * setPath probes the file and stores its duration, which must happen before getContentDuration
     * reads it. Example: timestamp 2.0 and a 5.0 s file give startTime = inPoint = 2.0 and
     * outPoint = 7.0. The document duration is left unchanged.
     */
    public static VideoTrack addVideoTrack(Project that, String videoFile, float timestamp) {
        TixelDocument doc = that.getDocument();
        TrackGroup groupNode = getVideoTrackGroup(that);
        VideoTrack videoNode = doc.createNode(VideoTrack.class);
        setPath(videoNode, videoFile);

        float duration = getContentDuration(videoNode);
        videoNode.setStartTime(timestamp);
        videoNode.setInPoint(timestamp);
        videoNode.setOutPoint(timestamp + duration);

        groupNode.appendChild(videoNode);
        return videoNode;
    }

    /**
     * Order matters: addVideoTrack already puts the track in the group, setPath stores the content
     * duration, and appendVideoTrack then reads that duration to place the clip after the current
     * document end.
     */
    public static void addClip(Project that, int rawIndex, String videoFile, long durationUs) {
        TixelDocument doc = that.getDocument();
        int width = doc.getWidth();
        int height = doc.getHeight();
        VideoTrack track = addVideoTrack(that);
        setContentSize(track, width, height);
        setPath(track, videoFile, durationUs);
        appendVideoTrack(that, track);
        setRawIndex(track, rawIndex);
    }

    /**
     * Places an already-inserted clip right after the current document end and grows the document
     * duration by the clip's content length. Example: document 10 s and clip 4 s give inPoint 10,
     * outPoint 14, startTime 10 and a new duration of 14. The node is not inserted here.
     */
    public static void appendVideoTrack(Project that, VideoTrack videoNode) {
        TixelDocument doc = that.getDocument();

        float duration = getContentDuration(videoNode);
        float endTime = doc.getDuration() + duration;

        videoNode.setInPoint(doc.getDuration());
        videoNode.setOutPoint(endTime);
        videoNode.setStartTime(doc.getDuration());

        doc.setDuration(endTime);
    }

    /**
     * Returns null when absent; unlike the text and image group getters, it never creates the
     * group.
     */
    @Nullable
    public static TrackGroup getAnimationTrackGroup(TixelDocument document) {
        return (TrackGroup) getChildTrackByName(document.getDocumentElement(), ANIMATION_TRACK_GROUP_NAME);
    }

    /**
     * Looks only at direct children and returns the first one of the type, in child order.
     */
    @Nullable
    public static <T extends Track> T getChildTrackByType(@NonNull Track parent, Class<T> type) {
        for (DomNode node : parent.getChildNodes()) {
            if (type.isInstance(node)) {
                return type.cast(node);
            }
        }
        return null;
    }

    /**
     * Detaches the first child until none are left; the detached nodes are not destroyed here.
     */
    public static void clear(TrackGroup trackGroup) {
        while (trackGroup.hasChildNodes()) {
            trackGroup.removeChild(trackGroup.getFirstChild());
        }
    }

    /**
     * Clearing means replacing the audio track with a new empty one, so an AudioTrack node still
     * exists afterwards and isEmpty decides by its path.
     */
    public static void clearAudioTrack(Project that) {
        replaceAudioTrack(that);
    }

    public static void clearImageTrackGroup(Project that) {
        TrackGroup imageTrackGroup = getImageTrackGroup(that);
        clear(imageTrackGroup);
    }

    /**
     * setNodeChildByType with a null track removes the last StickerTrack child of the document
     * element, if any, and then the record sound is reset on the audio channel.
     */
    public static void clearSticker(RaceAudioChannel raceAudioChannel, Project that) {
        TixelDocument document = that.getDocument();
        TrackGroup documentElement = document.getDocumentElement();
        setNodeChildByType(documentElement, StickerTrack.class, null);
        StickerSoundHelper.resetRecordSound(raceAudioChannel);
    }

    public static void clearTextTrackGroup(Project that) {
        TrackGroup textTrackGroup = getTextTrackGroup(that);
        clear(textTrackGroup);
    }

    /**
     * The duration is reset to 0 because the group now holds no clips for layoutVideoTracks to
     * measure.
     */
    public static void clearVideoTrackList(Project that) {
        TixelDocument doc = that.getDocument();
        clear(getVideoTrackGroup(doc));
        doc.setDuration(0);
    }

    /**
     * New text tracks carry the text shard mask; the track is not attached until addTextTrack.
     */
    public static TextTrack createTextTrack(Project that) {
        TextTrack textNode = that.getDocument().createNode(TextTrack.class);
        textNode.setShardMask(SHARD_MASK_TEXT);
        return textNode;
    }

    @NonNull
    public static FilterTrack getEditorFilterTrack(Project that) {
        return getEditorFilterTrack(that.getDocument());
    }

    /**
     * Creates and appends the named editor filter track on first use. Unlike
     * getRecorderFilterTrack, it sets no shard mask.
     */
    @NonNull
    public static FilterTrack getEditorFilterTrack(TixelDocument doc) {
        TrackGroup document = doc.getDocumentElement();
        FilterTrack filterTrack = (FilterTrack) getChildTrackByName(document, EDITOR_FILTER_TRACK_NAME);
        if (null == filterTrack) {
            filterTrack = doc.createNode(FilterTrack.class);
            setNamedChildTrack(document, EDITOR_FILTER_TRACK_NAME, filterTrack);
        }
        return filterTrack;
    }

    /**
     * Does nothing for a null project. The skin beautifier is switched on both before and after
     * the type flag is set, and the composition is told about a change (code 2) only when one
     * exists.
     */
    public static void enableBeautyType(StageController that, Project project, int beautyType, boolean enable) {
        if (null != project) {
            setSkinBeautifierEnable(project, true);
            SkinBeautifierTrack skinBeautifierTrack = getSkinBeautifierTrack(project.getDocument());
            skinBeautifierTrack.setBeautyTypeEnable(beautyType, enable);
            setSkinBeautifierEnable(project, true);
            if (that.getComposition() != null) {
                that.getComposition().notifyContentChanged(project, 2);
            }
        }
    }

    /**
     * Same behavior as enableBeautyType, including the null-project and missing-composition cases,
     * with the beauty type fixed at 11.
     */
    public static void enableHdrNet(StageController that, Project project, boolean enable) {
        enableBeautyType(that, project, 11, enable);
    }

    /**
     * Returns null when there is no current effect group; it is never created here.
     */
    @Nullable
    public static TrackGroup getEffectTrackGroup(TixelDocument document) {
        return (TrackGroup) getChildTrackByName(document.getDocumentElement(), EFFECT_TRACK_GROUP_NAME);
    }

    /**
     * Creates the history group on first use with shard mask 0; pushEffectTrack moves previous
     * effect groups into it and popEffectTrack reads its last child.
     */
    public static TrackGroup getEffectHistoryTrackGroup(TixelDocument doc) {
        TrackGroup docNode = doc.getDocumentElement();
        TrackGroup groupNode = (TrackGroup) getChildTrackByName(docNode, EFFECT_HISTORY_TRACK_GROUP_NAME);
        if (null == groupNode) {
            groupNode = doc.createNode(TrackGroup.class);
            groupNode.setShardMask(0);
            setNamedChildTrack(docNode, EFFECT_HISTORY_TRACK_GROUP_NAME, groupNode);
        }
        return groupNode;
    }

    /**
     * Float division of canvas width by height; for example, 720 x 1280 gives 0.5625.
     */
    public static float getAspectRatio(Project that) {
        TixelDocument doc = that.getDocument();
        return (float) doc.getWidth() / (float)doc.getHeight();
    }

    /**
     * With a TimeRangeEdit the range end is returned; otherwise the full content duration stored
     * in metadata is used, so an untrimmed track spans its whole file.
     */
    public static float getAudioTimeRangeEnd(AudioTrack element) {
        TimeEdit timeEdit = element.getTimeEdit();
        if (timeEdit instanceof TimeRangeEdit) {
            return ((TimeRangeEdit) timeEdit).getRangeEnd();
        } else {
            return getContentDuration(element);
        }
    }

    /**
     * Without a TimeRangeEdit the track plays from 0.
     */
    public static float getAudioTimeRangeStart(AudioTrack element) {
        TimeEdit timeEdit = element.getTimeEdit();
        if (timeEdit instanceof TimeRangeEdit) {
            return ((TimeRangeEdit) timeEdit).getRangeStart();
        } else {
            return 0;
        }
    }

    /**
     * An empty audio track (no path) reports 0 instead of reading its range.
     */
    @Deprecated
    public static int getAudioTimeRangeStartMillis(Project that) {
        AudioTrack track = getAudioTrack(that);
        if (isEmpty(track)) {
            return 0;
        }
        return getAudioTimeRangeStartMillis(track);
    }

    @NonNull
    public static AudioTrack getAudioTrack(Project that) {
        return getAudioTrack(that.getDocument());
    }

    /**
     * Calling this creates the skin beautifier track if it is missing. Stored attributes are
     * fractions scaled by 100: attribute 1 goes to BeautyData index 0 and attribute 0 to index 15,
     * so 0.35 becomes 35. The switch and value maps are copied only when the track has them.
     */
    public static BeautyData getBeautyData(Project that) {
        SkinBeautifierTrack skinBeautifierTrack = getSkinBeautifierTrack(that.getDocument());
        if (null == skinBeautifierTrack) {
            return null;
        }

        BeautyData beautyData = new BeautyData();
        beautyData.setValueByIndex(skinBeautifierTrack.getAttribute(1) * 100, 0);
        beautyData.setValueByIndex(skinBeautifierTrack.getAttribute(0) * 100, 15);
        if (null != skinBeautifierTrack.getBeautyTypeMap()) {
            beautyData.switchMap = skinBeautifierTrack.getBeautyTypeMap();
        }
        if (skinBeautifierTrack.getConfigValues() != null) {
            beautyData.beautyValues = skinBeautifierTrack.getConfigValues();
        }
        return beautyData;
    }

    /**
     * Searches the whole tree below the document element, so a template track nested inside a
     * group is found too.
     */
    @Nullable
    public static BeautyTemplateTrack getBeautyTemplateTrack(Project that) {
        TrackGroup docNode = that.getDocument().getDocumentElement();
        return findByType(docNode, BeautyTemplateTrack.class);
    }

    /**
     * Depth-first search in child order: each child is tested before its own subtree, and the
     * first match anywhere ends the search. Returns null when nothing matches.
     */
    public static <T extends Track> T findByType(DomNode node, Class<T> type) {

        for (DomNode child : node.getChildNodes()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }

            T track = findByType(child, type);
            if (null != track) {
                return track;
            }
        }
        return null;
    }

    /**
     * Every child is cast to Track, so a child of any other node type would throw
     * ClassCastException. Returns the first child whose name equals the given name.
     */
    @Nullable
    public static Track getChildTrackByName(@NonNull Track parent, @NonNull String name) {
        for (DomNode child : parent.getChildNodes()) {
            Track track = (Track) child;
            boolean match = Objects.equals(name, track.getName());
            if (match) {
                return track;
            }
        }
        return null;
    }

    /**
     * The visible length on the timeline, not the file's content duration.
     */
    public static float getDuration(Track element) {
        return element.getOutPoint() - element.getInPoint();
    }

    /**
     * The cast truncates toward zero; for example, 2.9996 s gives 2999.6 and then 2999 ms.
     */
    public static int getDurationMillis(VideoTrack element) {
        return (int) (getDuration(element) * 1000);
    }

    /**
     * Computed in float, so long clips lose microsecond precision before the cast truncates.
     */
    public static long getDurationUs(VideoTrack element) {
        return (long) (getDuration(element) * 1e6f);
    }

    /**
     * Rounds to the nearest whole second with a floor of 1: 0.3 s gives 1 and 2.5 s gives 3.
     */
    public static long getDurationS(Project that) {
        TixelDocument doc = that.getDocument();
        return Math.max(Math.round(doc.getDuration()), 1);
    }

    /**
     * getEditorFilterTrack and getMetadata both create what is missing, so an unset filter returns
     * the index of fresh metadata.
     */
    public static int getEditorFilterIndex(Project that) {
        TrackMetadata1 metadata = getMetadata(getEditorFilterTrack(that));
        return metadata.index;
    }

    public static String getEditorFilterName(Project that) {
        TrackMetadata1 metadata = getMetadata(getEditorFilterTrack(that));
        return metadata.name;
    }

    @Nullable
    public static TrackGroup getEffectTrack(Project that) {
        return getEffectTrackGroup(that.getDocument());
    }

    /**
     * Created on first use with the recorder-only mask, which isFaceShaperEnable reads as enabled.
     */
    @NonNull
    public static FaceShaperTrack getFaceShaperTrack(@NonNull TixelDocument doc) {
        TrackGroup document = doc.getDocumentElement();
        FaceShaperTrack shapeTrack = getChildTrackByType(document, FaceShaperTrack.class);
        if (null == shapeTrack) {
            shapeTrack = doc.createNode(FaceShaperTrack.class);
            shapeTrack.setShardMask(SHARD_MASK_FACE_SHAPER);
            document.appendChild(shapeTrack);
        }
        return shapeTrack;
    }

    /**
     * Copies the editor filter's metadata into a FilterRes1, position included; getRecordFilter
     * copies the same fields except position.
     */
    public static FilterRes1 getFilter(Project that) {
        FilterTrack filterTrack = getEditorFilterTrack(that);
        TrackMetadata1 metadata = getMetadata(filterTrack);

        FilterRes1 res = new FilterRes1();
        res.filterIndex = metadata.index;
        res.tid = getTrackTid(filterTrack);
        res.name = metadata.name;
        res.logo = metadata.coverURL;
        res.dir = metadata.dir;
        res.dirPath = metadata.dirPath;
        res.position = metadata.position;
        return res;
    }

    @NonNull
    public static TrackGroup getImageTrackGroup(Project that) {
        TixelDocument doc = that.getDocument();
        return getImageTrackGroup(doc);
    }

    /**
     * Any metadata that is not a TrackMetadata1, including none, is replaced by a fresh
     * TrackMetadata1 attached to the node, so later writes persist on the track.
     */
    @NonNull
    public static TrackMetadata1 getMetadata(@NonNull Track node) {
        Metadata metadata = node.getMetadata();
        if (metadata instanceof TrackMetadata1) {
            return (TrackMetadata1) metadata;
        }
        TrackMetadata1 metadata1 = new TrackMetadata1();
        node.setMetadata(metadata1);
        return metadata1;
    }

    /**
     * getAudioTrack creates an empty audio track when none exists, so this always returns a
     * volume.
     */
    public static float getMusicTrackAudioVolume(Project that) {
        AudioTrack audioTrack = getAudioTrack(that);
        return audioTrack.getVolume();
    }

    /**
     * Uses the first clip. The frame time is inPoint - startTime in milliseconds, which is the
     * offset into the source file: startTime 3 and inPoint 5 give 2000 ms. Returns null when there
     * are no clips or the key frame read throws.
     */
    public static Bitmap getPosterImage(TixelDocument doc) {
        TrackGroup groupNode = getVideoTrackGroup(doc);
        if (!groupNode.hasChildNodes()) {
            return null;
        }

        VideoTrack videoNode = (VideoTrack) groupNode.getFirstChild();
        int inPointMillis = (int) ((videoNode.getInPoint() - videoNode.getStartTime()) * 1000);

        try {
            return VideoMetadata.getKeyFrame(videoNode.getPath(), inPointMillis, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Volume for the clips' own audio is kept on the video group, not on each clip.
     */
    public static float getPrimaryTrackAudioVolume(Project that) {
        TrackGroup videoTrackGroup = getVideoTrackGroup(that);
        return videoTrackGroup.getVolume();
    }

    /**
     * Same copy as getFilter but for the recorder filter track, and without position.
     */
    public static FilterRes1 getRecordFilter(Project that) {
        FilterTrack filterTrack = getRecorderFilter(that);
        TrackMetadata1 metadata = getMetadata(filterTrack);

        FilterRes1 res = new FilterRes1();
        res.filterIndex = metadata.index;
        res.tid = getTrackTid(filterTrack);
        res.name = metadata.name;
        res.logo = metadata.coverURL;
        res.dir = metadata.dir;
        res.dirPath = metadata.dirPath;
        return res;
    }

    @NonNull
    public static FilterTrack getRecorderFilter(Project that) {
        return getRecorderFilterTrack(that.getDocument());
    }

    public static int getRecorderFilterIndex(Project that) {
        TrackMetadata1 metadata = getMetadata(getRecorderFilterTrack(that.getDocument()));
        return metadata.index;
    }

    /**
     * Unlike getFaceShaperTrack this does not create the track; it returns null when there is
     * none.
     */
    public static ShapeData getShapeData(Project that) {
        TrackGroup document = that.getDocument().getDocumentElement();
        FaceShaperTrack shapeTrack = getChildTrackByType(document, FaceShaperTrack.class);
        if (null == shapeTrack) {
            return null;
        }
        ShapeData shapeData = new ShapeData();
        shapeData.setConfigValues(shapeTrack.getConfigValues());
        return shapeData;
    }

    /**
     * Created on first use with the recorder-only mask, which isSkinBeautifierEnable reads as
     * enabled.
     */
    @NonNull
    public static SkinBeautifierTrack getSkinBeautifierTrack(@NonNull TixelDocument doc) {
        TrackGroup document = doc.getDocumentElement();
        SkinBeautifierTrack beautifier = getChildTrackByType(document, SkinBeautifierTrack.class);
        if (null == beautifier) {
            beautifier = doc.createNode(SkinBeautifierTrack.class);
            beautifier.setShardMask(SHARD_MASK_SKIN_BEAUTIFIER);
            document.appendChild(beautifier);
        }
        return beautifier;
    }

    @Nullable
    public static StickerTrack getStickerTrack(Project that) {
        TixelDocument doc = that.getDocument();
        return getStickerTrack(doc);
    }

    /**
     * Recursive search from the document element; returns null and creates nothing when there is
     * no sticker.
     */
    public static StickerTrack getStickerTrack(TixelDocument doc) {
        return findByType(doc.getDocumentElement(), StickerTrack.class);
    }

    @NonNull
    public static TrackGroup getTextTrackGroup(Project that) {
        return getTextTrackGroup(that.getDocument());
    }

    public static Pair<Integer, Integer> getVideoAspect(Project that) {
        TixelDocument doc = that.getDocument();
        return new Pair<>(doc.getWidth(), doc.getHeight());
    }

    /**
     * The cast assumes every child of the video group is a VideoTrack.
     */
    public static VideoTrack getVideoTrackByIndex(Project that, int index) {
        TrackGroup videoTrackGroup = getVideoTrackGroup(that);
        return (VideoTrack) videoTrackGroup.getChildNodes().item(index);
    }

    /**
     * Creates the video group if missing, in which case the count is 0.
     */
    public static int getVideoTrackCount(Project that) {
        TrackGroup videoTrackGroup = getVideoTrackGroup(that.getDocument());
        return videoTrackGroup.getChildNodes().getLength();
    }

    public static TrackGroup getVideoTrackGroup(Project that) {
        return getVideoTrackGroup(that.getDocument());
    }

    /**
     * Same lazy creation as the text group; no shard mask is set.
     */
    @NonNull
    public static TrackGroup getImageTrackGroup(TixelDocument doc) {
        TrackGroup docNode = doc.getDocumentElement();
        TrackGroup groupNode = (TrackGroup) getChildTrackByName(docNode, IMAGE_TRACK_GROUP_NAME);
        if (null == groupNode) {
            groupNode = doc.createNode(TrackGroup.class);
            setNamedChildTrack(docNode, IMAGE_TRACK_GROUP_NAME, groupNode);
        }
        return groupNode;
    }

    /**
     * The audio track is created if missing, so presence is decided by a non-empty path.
     */
    public static boolean hasAudioTrack(Project that) {
        AudioTrack track = getAudioTrack(that);
        return !isEmpty(track);
    }

    /**
     * Editable means a path is set and the type is SIMPLE_MUSIC.
     */
    public static boolean hasEditableAudioTrack(Project that) {
        AudioTrack track = getAudioTrack(that);
        return isSimpleMusic(track);
    }

    @NonNull
    public static Metadata1 getDocumentMetadata(Project that) {
        return getDocumentMetadata(that.getDocument());
    }

    /**
     * True only when the stored audio type is EFFECT_MUSIC; an empty track with default metadata
     * does not qualify.
     */
    public static boolean isAudioTrackReadOnly(Project that) {
        AudioTrack track = getAudioTrack(that);
        if (null == track) {
            return false;
        }
        int type = getAudioType(track);
        return (EFFECT_MUSIC == type);
    }

    /**
     * All of these must hold: the original video file exists with a size above 0 and below
     * maxVideoSize, no music path is set, and isNotEdited passes. Example: a 0-byte or missing
     * file stops at the first size check.
     */
    public static boolean isDirectExport(Project that, long maxVideoSize) {
        String orgVideoPath = getOrgVideoPath(that);
        long fileSize = 0;
        if (!TextUtils.isEmpty(orgVideoPath)) {
            fileSize = FileUtils2.getFileSize(orgVideoPath);
        }
        if (0 >= fileSize) {
            return false;
        }
        if (fileSize >= maxVideoSize) {
            return false;
        }

        AudioTrack track = getAudioTrack(that);
        if (!isEmpty(track)) {
            return false;
        }
        return isNotEdited(that);
    }

    /**
     * A null track and a track with an empty path are both treated as no music.
     */
    public static boolean isEmpty(@Nullable AudioTrack track) {
        return null == track || TextUtils.isEmpty(track.getPath());
    }

    /**
     * Enabled means the shard mask equals the face shaper mask exactly; setFaceShaperEnable writes
     * either that mask or 0.
     */
    public static boolean isFaceShaperEnable(Project that) {
        FaceShaperTrack track = getFaceShaperTrack(that.getDocument());
        return track.getShardMask() == SHARD_MASK_FACE_SHAPER;
    }

    /**
     * Checks in order: at most one clip, the clip not marked clipped, a zero source offset,
     * primary audio not muted, no music path, no sticker anywhere, no animation group even if
     * empty, no effect group with children, no text, and no editor filter palette. Several getters
     * here create missing tracks and groups.
     */
    public static boolean isNotEdited(Project that) {
        TixelDocument doc = that.getDocument();

        TrackGroup videoTrackGroup = getVideoTrackGroup(doc);
        int length = videoTrackGroup.getChildNodes().getLength();
        if (length > 1) {
            return false;
        }

        // With no clips the per-clip checks are skipped and the other checks still run.
        VideoTrack videoNode = (VideoTrack) videoTrackGroup.getFirstChild();
        if (null != videoNode) {
            TrackMetadata1 metadata = getMetadata(videoNode);
            if (metadata.clipped) {
                return false;
            }

            long startTimeUs = getVideoStartTimeUs(videoNode);
            if (0L != startTimeUs) {
                return false;
            }
        }

        if (isPrimaryTrackAudioMute(that)) {
            return false;
        }

        AudioTrack audioTrack = getAudioTrack(doc);
        if (!isEmpty(audioTrack)) {
            return false;
        }

        StickerTrack stickerTrack = getStickerTrack(doc);
        if (null != stickerTrack) {
            return false;
        }

        TrackGroup animationTrackGroup = getAnimationTrackGroup(doc);
        if (null != animationTrackGroup) {
            return false;
        }

        TrackGroup effectTrackGroup = getEffectTrackGroup(doc);
        if (null != effectTrackGroup && effectTrackGroup.hasChildNodes()) {
            return false;
        }

        TrackGroup textTrackGroup = getTextTrackGroup(doc);
        if (textTrackGroup.hasChildNodes()) {
            return false;
        }

        return isFilterTrackEmpty(getEditorFilterTrack(doc));
    }

    /**
     * Enabled means the shard mask equals the skin beautifier mask exactly.
     */
    public static boolean isSkinBeautifierEnable(Project that) {
        SkinBeautifierTrack track = getSkinBeautifierTrack(that.getDocument());
        return track.getShardMask() == SHARD_MASK_SKIN_BEAUTIFIER;
    }

    /**
     * Deletes every clip's file from disk before clearing the list; the result of each delete is
     * not checked.
     */
    public static void reset(Project that) {
        TrackGroup videoTrackGroup = getVideoTrackGroup(that.getDocument());
        for (DomNode node : videoTrackGroup.getChildNodes()) {
            VideoTrack track = (VideoTrack) node;
            new File(track.getPath()).delete();
        }
        clearVideoTrackList(that);
    }

    /**
     * The new track comes from the project's own document and takes the place of the first
     * existing AudioTrack child.
     */
    public static void replaceAudioTrack(Project that) {
        setAudioTrackNode(that, createAudioTrack(that));
    }

    /**
     * The loop keeps the last child of the type, which is then replaced by track, or removed when
     * track is null. When there is no match, a non-null track is appended and a null one does
     * nothing.
     */
    public static <T extends DomNode> void setNodeChildByType(DomNode parent, Class<T> type, T track) {
        DomNode maxNode = null;
        for (DomNode child = parent.getFirstChild(); null != child; child = child.getNextSibling()) {
            if (type.isInstance(child)) {
                maxNode = child;
            }
        }
        if (null != maxNode) {
            if (null != track) {
                parent.replaceChild(track, maxNode);
            } else {
                parent.removeChild(maxNode);
            }
        } else {
            if (null != track) {
                parent.appendChild(track);
            }
        }
    }


    /**
     * Acts on the first child of the type, while setNodeChildByType acts on the last; with
     * duplicates the two touch different nodes.
     */
    public static <T extends Track> void replaceChildByType(@NonNull Track parent, @NonNull Class<T> type, @Nullable T track) {
        T anchor = getChildTrackByType(parent, type);
        if (null == anchor) {
            if (null != track) {
                parent.appendChild(track);
            }
        } else {
            if (null != track) {
                parent.replaceChild(track, anchor);
            } else {
                parent.removeChild(anchor);
            }
        }
    }

    public static void setAudioTrackNode(Project that, @NonNull AudioTrack node) {
        TixelDocument doc = that.getDocument();
        replaceChildByType(doc.getDocumentElement(), AudioTrack.class, node);
    }

    /**
     * Created on first use as the first child of the document element, named and with shard mask
     * 0; later calls only change the path.
     */
    public static void setBackgroundImage(Project that, String path) {
        DomDocument doc = that.getDocument();
        DocumentRoot docNode = doc.getDocumentElement();
        ImageTrack imageNode = (ImageTrack) getChildTrackByName((Track) docNode, BACKGROUND_IMAGE_NAME);
        if (null == imageNode) {
            imageNode = doc.createNode(ImageTrack.class);
            imageNode.setName(BACKGROUND_IMAGE_NAME);
            imageNode.setShardMask(0);
            prependChild(docNode, imageNode);
        }
        imageNode.setPath(path);
    }

    /**
     * The single-attribute dirty flag is set before the value, and the composition is then
     * notified with change code 2.
     */
    public static void setBeautyAttribute(StageController that, Project project, int id, float value) {
        SkinBeautifierTrack skinBeautifierTrack = getSkinBeautifierTrack(project.getDocument());
        skinBeautifierTrack.setSingleAttributeDirty(true);
        skinBeautifierTrack.setAttribute(id, value);
        that.getComposition().notifyContentChanged(project, 2);
    }

    /**
     * A null beautyData is ignored; otherwise it delegates with a null value map, so values come
     * from beautyData or the config defaults.
     */
    @Deprecated
    public static void setBeautyData(Project project, BeautyData beautyData) {
        if (null == beautyData) {
            return; // ignore
        }
        setBeautyData("", project, beautyData, null);
    }

    /**
     * A null switch map or value map falls back to the DrabelorConfig defaults for configKey.
     */
    public static void setBeautyData(String configKey, Project project, Map<Integer, Integer> switchMap, Map<Integer, Float> valueMap) {
        SkinBeautifierTrack skinBeautifierTrack = getSkinBeautifierTrack(project.getDocument());
        skinBeautifierTrack.setConfigSwitch(null == switchMap ? DrabelorConfig.getBeautySwitchConfig(configKey) : switchMap);
        skinBeautifierTrack.setConfigValues(null == valueMap ? DrabelorConfig.getDefaultBeautyMap(configKey) : valueMap);
    }

    /**
     * Value precedence: valueMap, then beautyData.beautyValues, then the config default map, and
     * finally the two legacy attributes scaled from 0..100 to 0..1 (smooth skin 40 becomes 0.4).
     * The switch map is written only when beautyData has one.
     */
    public static void setBeautyData(String configKey, Project project, BeautyData beautyData, Map<Integer, Float> valueMap) {
        SkinBeautifierTrack skinBeautifierTrack = getSkinBeautifierTrack(project.getDocument());
        Map<Integer, Integer> switchMap = beautyData.switchMap;
        if (null != switchMap) {
            skinBeautifierTrack.setConfigSwitch(switchMap);
        }
        if (null != valueMap) {
            skinBeautifierTrack.setConfigValues(valueMap);
        } else {
            Map<Integer, Float> beautyValues = beautyData.beautyValues;
            if (null != beautyValues) {
                skinBeautifierTrack.setConfigValues(beautyValues);
            } else {
                Map<Integer, Float> defaultBeautyMap = DrabelorConfig.getDefaultBeautyMap(configKey);
                if (null != defaultBeautyMap) {
                    skinBeautifierTrack.setConfigValues(defaultBeautyMap);
                } else {
                    skinBeautifierTrack.setAttribute(1, beautyData.getSmoothSkin() / 100f);
                    skinBeautifierTrack.setAttribute(0, beautyData.getSkinWhitening() / 100f);
                }
            }
        }
    }

    /**
     * Sets only the two legacy attributes from 0..100 values, so 60 becomes 0.6; a null beautyData
     * changes nothing.
     */
    public static void setBeautyDataOld(Project that, BeautyData beautyData) {
        if (null == beautyData) {
            return; // ignore
        }
        SkinBeautifierTrack beautifier = getSkinBeautifierTrack(that.getDocument());
        beautifier.setAttribute(1, beautyData.getSmoothSkin() / 100f);
        beautifier.setAttribute(0, beautyData.getSkinWhitening() / 100f);
    }

    /**
     * Marks the single attribute dirty before setting it, then notifies with change code 4.
     */
    public static void setBeautyShapeAttribute(StageController that, Project project, int id, float value) {
        FaceShaperTrack faceShaperTrack = getFaceShaperTrack(project.getDocument());
        faceShaperTrack.setSingleAttributeDirty(true);
        faceShaperTrack.setAttribute(id, value);
        that.getComposition().notifyContentChanged(project, 4);
    }

    /**
     * Replaces the last BeautyTemplateTrack child of the document element; a null track removes
     * it.
     */
    public static void setBeautyTemplate(Project that, BeautyTemplateTrack beautyTrack) {

        TrackGroup documentElement = that.getDocument().getDocumentElement();
        setNodeChildByType(documentElement, BeautyTemplateTrack.class, beautyTrack);
    }

    /**
     * The weight -1 means no weight is written.
     */
    public static void setBeautyTemplate(Project that, String path, String tid) {
        setBeautyTemplate(that, path, tid, -1);
    }

    /**
     * A weight of -1 or less leaves the new track's weight unset; any existing template track is
     * replaced.
     */
    public static void setBeautyTemplate(Project that, String path, String tid, int weight) {
        TixelDocument doc = that.getDocument();
        BeautyTemplateTrack beautyTrack = doc.createNode(BeautyTemplateTrack.class);

        beautyTrack.setTid(tid);
        beautyTrack.setPath(path);

        if (weight > -1) {
            beautyTrack.setWeight(weight);
        }

        TrackGroup documentElement = doc.getDocumentElement();
        setNodeChildByType(documentElement, BeautyTemplateTrack.class, beautyTrack);
    }

    /**
     * Returns false when no template track exists anywhere in the tree; otherwise it sets the
     * weight, marks it dirty and returns true.
     */
    public static boolean setBeautyTemplateWeight(Project that, int weight) {
        BeautyTemplateTrack beautyTemplateTrack = getBeautyTemplateTrack(that);
        if (beautyTemplateTrack != null) {
            beautyTemplateTrack.setWeight(weight);
            beautyTemplateTrack.setWeightDirty(true);
            return true;
        }
        return false;
    }

    @Nullable
    public static void clearBeautyTemplateTrack(Project that) {
        setNodeChildByType(that.getDocument().getDocumentElement(), BeautyTemplateTrack.class, null);
    }

    /**
     * Clearing first resets the duration to 0, so the clips are laid end to end from zero. Clip
     * times are milliseconds and are converted to microseconds. Example: 3000 ms and 2000 ms clips
     * become [0,3] and [3,5] with a duration of 5; rawIndex records each clip's list position.
     */
    public static void setClipList(Project that, List<VideoClip> clipList) {
        clearVideoTrackList(that);

        final int size = clipList.size();
        for (int i = 0; i < size; i++) {
            VideoClip clip = clipList.get(i);
            VideoTrack track = addVideoTrack(that);
            setPath(track, clip.videoFile, TimeUnit.MILLISECONDS.toMicros(clip.videoTimes));

            appendVideoTrack(that, track);
            setRawIndex(track, i);
        }
    }

    /**
     * For each clip only the first track with an equal path is removed, so duplicates need one
     * list entry each. The timeline is then re-sequenced from the start.
     */
    @Deprecated
    public static void removeMontageClips(Project that, List<VideoClip> clipList) {
        TixelDocument doc = that.getDocument();
        TrackGroup videoTrackGroup = getVideoTrackGroup(doc);
        for (VideoClip clip : clipList) {
            String videoFile = clip.videoFile;
            for (DomNode node : videoTrackGroup.getChildNodes()) {
                VideoTrack track = (VideoTrack) node;
                if (TextUtils.equals(track.getPath(), videoFile)) {
                    videoTrackGroup.removeChild(track);
                    break;
                }
            }
        }
        updateVideoDuration(doc, videoTrackGroup);
    }

    public static void setContentSize(VideoTrack videoNode, int width, int height) {
        videoNode.setIntegerProperty(39, width);
        videoNode.setIntegerProperty(40, height);
    }

    /**
     * A non-null overlay sets the current effect group's mask to 0; a null overlay restores
     * SHARD_MASK_EFFECT. The overlay is then set, or removed, under its fixed name.
     */
    public static void setEffectTrackOverlay(Project that, TrackGroup newEffectTrackNode) {

        TixelDocument doc = that.getDocument();

        TrackGroup docNode = doc.getDocumentElement();
        TrackGroup effectTrackNode = getEffectTrackGroup(doc);
        if (null != effectTrackNode) {
            effectTrackNode.setShardMask(null != newEffectTrackNode ? 0 : SHARD_MASK_EFFECT);
        }
        setNamedChildTrack(docNode, EFFECT_OVERLAY_TRACK_GROUP_NAME, newEffectTrackNode);
    }

    public static void setFaceShaperEnable(Project that, boolean enable) {
        getFaceShaperTrack(that.getDocument()).setShardMask(enable ? SHARD_MASK_FACE_SHAPER : 0);
    }

    /**
     * Only metadata and the content dir change; the weight keeps its previous value.
     */
    public static void setFilter(Project that, FilterRes1 res) {
        FilterTrack filterTrack = getEditorFilterTrack(that);
        applyFilterRes(filterTrack, res);
    }

    /**
     * The weight is written before applyFilterRes, and a null res then resets the weight to 1
     * anyway.
     */
    public static void setFilter(Project that, FilterRes1 res, float weight) {
        FilterTrack filterTrack = getEditorFilterTrack(that);
        filterTrack.setWeight(weight);
        applyFilterRes(filterTrack, res);
    }

    public static void setMusicTrackAudioVolume(Project that, float volume) {
        getAudioTrack(that).setVolume(volume);
    }

    /**
     * The path is set before the size read. File.length gives 0 for a missing file, and any
     * exception is logged, not rethrown.
     */
    public static void setPath(AudioTrack track, String path) {
        track.setPath(path);
        try {
            TrackMetadata1 metadata = getMetadata(track);
            File file = new File(path);
            metadata.fileSize = file.length();
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    /**
     * The duration is probed from the file with 0 as the fallback, then converted from
     * milliseconds to microseconds.
     */
    public static void setPath(VideoTrack track, String path) {
        long durationMillis = VideoMetadata.getDurationMillis(path, 0L);
        setPath(track, path, TimeUnit.MILLISECONDS.toMicros(durationMillis));
    }

    /**
     * Stores the content duration in seconds (2,500,000 us gives 2.5) along with the probed width
     * and height, which fall back to 0. A failed size read is logged and leaves the rest in place.
     */
    public static void setPath(VideoTrack track, String path, long durationUs) {
        track.setPath(path);
        setContentDurationUs(track, durationUs);
        TrackMetadata1 metadata = getMetadata(track);
        metadata.width = VideoMetadata.getWidth(path, 0);
        metadata.height = VideoMetadata.getHeight(path, 0);
        metadata.duration = durationUs / 1e6f;
        try {
            metadata.fileSize = new File(path).length();
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    public static void setPrimaryTrackAudioVolume(Project that, float volume) {
        getVideoTrackGroup(that).setVolume(volume);
    }

    public static void setRecorderFilter(Project that, FilterRes1 res) {
        FilterTrack filterTrack = getRecorderFilter(that);
        applyFilterRes(filterTrack, res);
    }

    /**
     * Unlike the overload below, contentDir must be non-null here, because getAbsolutePath is
     * called on it after the sticker is set.
     */
    public static void setRecorderSticker(RaceAudioChannel raceAudioChannel, Project that, File contentDir, String tid, String name) {
        setRecorderSticker(that, contentDir, tid, name);
        StickerSoundHelper.setStickerRecordSound(raceAudioChannel, contentDir.getAbsolutePath());
    }

    /**
     * A null contentDir removes the last sticker; otherwise a new recorder-only sticker carrying
     * tid and name replaces it.
     */
    public static void setRecorderSticker(Project that, File contentDir, String tid, String name) {
        TixelDocument doc = that.getDocument();
        StickerTrack stickerTrack;
        if (null != contentDir) {
            stickerTrack = doc.createNode(StickerTrack.class);
            stickerTrack.setTid(tid);
            stickerTrack.setPath(contentDir);
            stickerTrack.setShardMask(SHARD_MASK_RECORDER_STICKER);
            TrackMetadata1 metadata = getMetadata(stickerTrack);
            metadata.tid = tid;
            metadata.name = name;
        } else {
            stickerTrack = null;
        }
        setNodeChildByType(doc.getDocumentElement(), StickerTrack.class, stickerTrack);
    }

    /**
     * Does nothing when the config switch is off or the channel is null.
     */
    public static void setRenderSoundVolume(RaceAudioChannel raceAudioChannel, int volume) {
        if (!DrabelorConfig.isOpenRenderSoundVolume()) {
            return;
        }

        if (null != raceAudioChannel) {
            raceAudioChannel.setRaceVolume(volume);
        }
    }

    /**
     * A null shapeData is ignored; missing config values fall back to the default shape
     * parameters.
     */
    public static void setShapeData(Project that, ShapeData shapeData) {
        if (null == shapeData) {
            return; // ignore
        }
        FaceShaperTrack track = getFaceShaperTrack(that.getDocument());
        Map<Integer, Float> configValues = shapeData.getConfigValues();
        track.setConfigValues(null != configValues ? configValues : DrabelorConfig.getShapeParamsConfig());
    }

    public static void setSkinBeautifierEnable(Project that, boolean enable) {
        getSkinBeautifierTrack(that.getDocument()).setShardMask(enable ? SHARD_MASK_SKIN_BEAUTIFIER : 0);
    }

    public static void setVideoClipped(VideoTrack videoTrack, boolean clipped) {
        TrackMetadata1 metadata = getMetadata(videoTrack);
        metadata.clipped = clipped;
    }

    public static void setVideoSize(Project that, int width, int height) {
        TixelDocument doc = that.getDocument();
        doc.setCanvasSize(width, height);
    }

    /**
     * Trims the clip at index to source seconds [startTime, endTime] while keeping its timeline
     * inPoint. Example: inPoint 4, startTime 1 and endTime 3 give outPoint 6 and a track startTime
     * of 3, so the source offset is 1. Later clips are then re-sequenced.
     */
    public static void setVideoTimeRange(TixelDocument doc, TrackGroup groupNode, int index, float startTime, float endTime) {
        VideoTrack videoNode = (VideoTrack) groupNode.getChildNodes().item(index);

        float timeOffset = videoNode.getInPoint();

        videoNode.setOutPoint(endTime - startTime + timeOffset);
        videoNode.setStartTime(timeOffset - startTime);
        layoutVideoTracks(doc, groupNode, videoNode);
    }

    public static void setVideoTimeRangeUs(TixelDocument doc, TrackGroup groupNode, int index, long startTime, long endTime) {
        setVideoTimeRange(doc, groupNode, index, startTime / 1e6f, endTime / 1e6f);
    }

    /**
     * splitPoint is relative to the clip's source and is shifted by its startTime, and it must
     * fall strictly inside (inPoint, outPoint). Example: startTime 0 over [0,6] split at 2 gives a
     * deep clone on [0,2] inserted before the original, which now covers [2,6]. The total length
     * is unchanged.
     */
    public static void split(Project that, TrackGroup videoGroupTrack, int index, float splitPoint) {
        VideoTrack videoTrack = (VideoTrack) videoGroupTrack.getChildNodes().item(index);
        float startTime = videoTrack.getStartTime();
        float inPoint = videoTrack.getInPoint();
        float outPoint = videoTrack.getOutPoint();
        splitPoint = startTime + splitPoint;

        if (splitPoint <= inPoint || splitPoint >= outPoint) {
            Log.e(TAG, "splitPoint params error");
            return;
        }
        VideoTrack nextTrack = (VideoTrack) videoTrack.cloneNode(true);
        videoTrack.setInPoint(splitPoint);
        nextTrack.setOutPoint(splitPoint);
        videoGroupTrack.insertBefore(nextTrack, videoTrack);
    }

    /**
     * Any child with the name is removed and a non-null track is appended at the end, so a
     * replaced track moves to the last position.
     */
    public static void setNamedChildTrack(TrackGroup parent, String name, @Nullable Track track) {
        Track oldTrack = getChildTrackByName(parent, name);
        if (null != oldTrack) {
            parent.removeChild(oldTrack);
        }
        if (null != track) {
            track.setName(name);
            parent.appendChild(track);
        }
    }

    /**
     * out is resized to the child count, and each slot gets a deep clone cast without a check, so
     * a wrong element type fails only when the array is used.
     */
    public static <T> T[] toArrayCloned(TrackGroup trackGroup, T[] out) {
        NodeList2<? extends DomNode> children = trackGroup.getChildNodes();
        out = Arrays.copyOf(out, children.getLength());

        int index = 0;
        for (DomNode node : children) {
            out[index++] = (T) node.cloneNode(true);
        }
        return out;
    }

    /**
     * Lays clips end to end by content duration, shifts them by -startTime and clamps the in and
     * out points to [0,totalTime]. Example: clips of 4 and 3 with start 2 and total 4 give [0,2]
     * and [2,4]. Clips entirely outside the window shrink to zero length. Every clip is marked
     * clipped, then re-sequenced.
     */
    public static void layoutVideoClips(TixelDocument document, TrackGroup videoGroup, float startTime, float totalTime) {

        float sumTime = 0;
        for (DomNode child : videoGroup.getChildNodes()) {
            VideoTrack videoTrack = (VideoTrack) child;

            float duration = getContentDuration(videoTrack);
            videoTrack.setInPoint(MathUtils.clamp(sumTime - startTime, 0, totalTime));
            videoTrack.setStartTime(sumTime - startTime);
            sumTime += duration;
            videoTrack.setOutPoint(MathUtils.clamp(sumTime - startTime, 0, totalTime));
            setVideoClipped(videoTrack, true);
        }
        updateVideoDuration(document, videoGroup);
    }

    /**
     * Maps the text's timeline in and out points onto the timeline of full, untrimmed clips laid
     * end to end. A point inside a clip's half-open [in,out) window becomes sumTime + point - clip
     * startTime. Example: a second clip with startTime 3 after a 5 s clip maps 6 to 8. Points
     * outside every clip keep their old value.
     */
    public static void writeRelativeTimeRange(TextTrack track, TrackGroup groupNode) {

        float inPoint = track.getInPoint();
        float outPoint = track.getOutPoint();

        float sumTime = 0;
        for (DomNode child : groupNode.getChildNodes()) {
            VideoTrack videoTrack = (VideoTrack) child;

            float clipInPoint = videoTrack.getInPoint();
            float clipOutPoint = videoTrack.getOutPoint();

            if (clipInPoint <= inPoint && inPoint < clipOutPoint) {
                float refInPoint = sumTime + inPoint - videoTrack.getStartTime();

                setReferenceInPoint(track, refInPoint);
            }
            if (clipInPoint <= outPoint && outPoint < clipOutPoint) {
                float refOutPoint = sumTime + outPoint - videoTrack.getStartTime();
                setReferenceOutPoint(track, refOutPoint);
            }

            sumTime += getContentDuration(videoTrack);
        }
    }

    /**
     * The render volume goes back to 100 before the music is removed.
     */
    public static void clearAudioTrack(RaceAudioChannel raceAudioChannel, Project that) {
        if (null != raceAudioChannel) {
            setRenderSoundVolume(raceAudioChannel, 100);
        }
        replaceAudioTrack(that);
    }

    /**
     * Creates and appends an empty audio track when missing, so the result is never null.
     */
    @NonNull
    public static AudioTrack getAudioTrack(TixelDocument doc) {
        TrackGroup docNode = doc.getDocumentElement();
        AudioTrack audioTrack = getChildTrackByType(docNode, AudioTrack.class);
        if (null == audioTrack) {
            audioTrack = doc.createNode(AudioTrack.class);
            docNode.appendChild(audioTrack);
        }
        return audioTrack;
    }

    public static float getDuration(Project that) {
        TixelDocument doc = that.getDocument();
        return doc.getDuration();
    }

    /**
     * Truncates the seconds-to-milliseconds product toward zero.
     */
    public static int getDurationMillis(Project that) {
        TixelDocument doc = that.getDocument();
        return (int) (doc.getDuration() * 1000f);
    }

    @NonNull
    public static TrackGroup getTextTrackGroup(TixelDocument doc) {
        TrackGroup docNode = doc.getDocumentElement();
        TrackGroup groupNode = (TrackGroup) getChildTrackByName(docNode, TEXT_TRACK_GROUP_NAME);
        if (null == groupNode) {
            groupNode = doc.createNode(TrackGroup.class);
            setNamedChildTrack(docNode, TEXT_TRACK_GROUP_NAME, groupNode);
        }
        return groupNode;
    }

    /**
     * Creates and names the video group on first use; setNamedChildTrack appends it at the end of
     * the document element.
     */
    public static TrackGroup getVideoTrackGroup(TixelDocument doc) {
        TrackGroup docNode = doc.getDocumentElement();
        TrackGroup groupNode = (TrackGroup) getChildTrackByName(docNode, VIDEO_TRACK_GROUP_NAME);
        if (null == groupNode) {
            groupNode = doc.createNode(TrackGroup.class);
            groupNode.setName(VIDEO_TRACK_GROUP_NAME);
            setNamedChildTrack(docNode, VIDEO_TRACK_GROUP_NAME, groupNode);
        }
        return groupNode;
    }

    /**
     * Empty means the video group has no clips; the group is created if missing.
     */
    public static boolean isEmpty(Project that) {
        TixelDocument doc = that.getDocument();
        TrackGroup trackGroup = getVideoTrackGroup(doc);
        return !trackGroup.hasChildNodes();
    }

    /**
     * Re-sequences the clips after videoNode, or all clips when it is null, then sets the document
     * duration to the last clip's outPoint, or to 0 when there are no clips.
     */
    public static void layoutVideoTracks(TixelDocument doc, @NonNull TrackGroup trackGroup, @Nullable VideoTrack videoNode) {
        sequenceVideoTrackList(trackGroup, videoNode);
        Track childNode = (Track) trackGroup.getLastChild();
        doc.setDuration((null != childNode) ? childNode.getOutPoint() : 0);
    }

    public static void removeVideoTrackByIndex(Project that, int index) {
        removeVideoTrackByIndex(that.getDocument(), index);
    }

    /**
     * Returns whether a node was found at the index; after a removal the whole list is
     * re-sequenced from zero.
     */
    public static boolean removeVideoTrackByIndex(TixelDocument doc, int index) {
        TrackGroup videoGroup = getVideoTrackGroup(doc);
        DomNode remove = videoGroup.getChildNodes().item(index);
        if (null != remove) {
            videoGroup.removeChild(remove);
            updateVideoDuration(doc, videoGroup);
        }
        return null != remove;
    }

    /**
     * The last history group, if any, becomes the current effect group with the effect mask; with
     * an empty history the current effect group is just removed.
     */
    public static void popEffectTrack(Project that) {
        TixelDocument doc = that.getDocument();
        TrackGroup docNode = doc.getDocumentElement();
        TrackGroup historyNode = getEffectHistoryTrackGroup(doc);
        TrackGroup effectNode = historyNode.hasChildNodes() ? (TrackGroup) historyNode.getLastChild() : null;
        if (null != effectNode) {
            effectNode.setShardMask(SHARD_MASK_EFFECT);
        }
        setNamedChildTrack(docNode, EFFECT_TRACK_GROUP_NAME, effectNode);
    }

    /**
     * With no children, inserting before a first child is impossible, so the child is appended.
     */
    public static void prependChild(DomNode parent, DomNode child) {
        DomNode first = parent.getFirstChild();
        if (null != first) {
            parent.insertBefore(child, first);
        } else {
            parent.appendChild(child);
        }
    }

    /**
     * The current effect group, if present, is appended to the history group, and the new group is
     * then installed under the effect name with the effect mask. A null argument leaves no current
     * group.
     */
    public static void pushEffectTrack(Project that, @Nullable TrackGroup newEffectTrackNode) {
        TixelDocument doc = that.getDocument();
        TrackGroup docNode = doc.getDocumentElement();
        TrackGroup historyNode = getEffectHistoryTrackGroup(doc);
        TrackGroup effectTrackNode = (TrackGroup) getChildTrackByName(docNode, EFFECT_TRACK_GROUP_NAME);
        if (null != effectTrackNode) {
            historyNode.appendChild(effectTrackNode);
        }
        if (null != newEffectTrackNode) {
            newEffectTrackNode.setShardMask(SHARD_MASK_EFFECT);
        }
        setNamedChildTrack(docNode, EFFECT_TRACK_GROUP_NAME, newEffectTrackNode);
    }

    /**
     * Created on first use with the recorder-only mask, then named and appended.
     */
    @NonNull
    public static FilterTrack getRecorderFilterTrack(TixelDocument doc) {
        TrackGroup docNode = doc.getDocumentElement();
        FilterTrack filterTrack = (FilterTrack) getChildTrackByName(docNode, RECORDER_FILTER_TRACK_NAME);
        if (null == filterTrack) {
            filterTrack = doc.createNode(FilterTrack.class);
            filterTrack.setShardMask(SHARD_MASK_RECORDER_FILTER);
            setNamedChildTrack(docNode, RECORDER_FILTER_TRACK_NAME, filterTrack);
        }
        return filterTrack;
    }

    /**
     * A filter counts as empty when it is null or has no color palette path.
     */
    public static boolean isFilterTrackEmpty(@Nullable FilterTrack filterNode) {
        if (null == filterNode) {
            return true;
        }
        return TextUtils.isEmpty(filterNode.getColorPalettePath());
    }

    /**
     * Clears the palette, sets the weight to 1 and clears the index and dirs; name, cover URL and
     * position stay in metadata.
     */
    public static void resetFilter(FilterTrack node) {
        node.setColorPalettePath(null);
        node.setWeight(1f);

        TrackMetadata1 metadata = getMetadata(node);
        metadata.index = 0;
        metadata.dir = null;
        metadata.dirPath = null;
    }

    /**
     * A null res resets the filter. Otherwise only metadata and the content dir are written, and
     * neither the weight nor the palette path changes.
     */
    public static void applyFilterRes(FilterTrack filterTrack, FilterRes1 res) {
        if (null == res) {
            resetFilter(filterTrack);
        } else {
            TrackMetadata1 metadata = getMetadata(filterTrack);
            metadata.index = res.filterIndex;
            metadata.name = res.name;
            metadata.coverURL = res.logo;
            metadata.dir = res.dir;
            metadata.dirPath = res.dirPath;
            metadata.position = res.position;

            filterTrack.setContentDir(res.dir);
        }
    }

    /**
     * Starting at start's outPoint (or 0), each following clip moves so its inPoint equals the
     * running sum. Length is kept, and startTime moves by the same offset so the source window is
     * unchanged. Example: sum 4 and a clip over [7,10] with startTime 5 give offset -3, so [4,7]
     * with startTime 2.
     */
    public static void sequenceVideoTrackList(@NonNull TrackGroup documentElement, @Nullable VideoTrack start) {
        float sumTime = (null != start) ? start.getOutPoint() : 0;

        for (DomNode next = (null != start) ? start.getNextSibling() : documentElement.getFirstChild(); null != next; next = next.getNextSibling()) {
            VideoTrack videoNode = (VideoTrack) next;

            float inPoint = videoNode.getInPoint();
            float outPoint = videoNode.getOutPoint();
            float startTime = videoNode.getStartTime();
            videoNode.setInPoint(sumTime);
            float offset = sumTime - inPoint;
            sumTime = outPoint + offset;
            videoNode.setOutPoint(sumTime);
            videoNode.setStartTime(startTime + offset);
        }
    }

    /**
     * Fills the track from MusicInfo, probing the duration from the file with 0 as fallback; the
     * second getMetadata call returns the same object created by the first.
     */
    public static void set(AudioTrack audioNode, MusicInfo musicInfo) {
        TrackMetadata1 metadata = getMetadata(audioNode);
        metadata.name = musicInfo.name;

        setPath(audioNode, musicInfo.filePath);
        setContentDurationMillis(audioNode, VideoMetadata.getDurationMillis(musicInfo.filePath, 0L));
        setAudioType(audioNode, SIMPLE_MUSIC);
        setTrackTid(audioNode, musicInfo.musicId);
        setAudioTypeId(audioNode, musicInfo.type);

        TrackMetadata1 audioMetadata = getMetadata(audioNode);
        audioMetadata.coverURL = musicInfo.logo;
    }

    /**
     * A range with start >= end removes the time edit, so the whole content plays; for example,
     * (3, 3) clears it.
     */
    public static void setAudioTimeRange(AudioTrack audioTrack, float rangeStart, float rangeEnd) {
        if (rangeStart >= rangeEnd) {
            audioTrack.setTimeEdit(null);
        } else {
            TimeRangeEdit timeRangeEdit = SessionFactory.newInstance(TimeRangeEdit.class);
            timeRangeEdit.setRangeStart(rangeStart);
            timeRangeEdit.setRangeEnd(rangeEnd);

            audioTrack.setTimeEdit(timeRangeEdit);
        }
    }

    public static void setAudioTimeRangeMillis(AudioTrack audioTrack, float rangeStart, float rangeEnd) {
        setAudioTimeRange(audioTrack, rangeStart / 1000f, rangeEnd / 1000f);
    }

    /**
     * startTime is milliseconds and becomes the range start, while the range end is the full
     * content duration. Example: 2000 ms over a 30 s file gives [2,30]; a start past the end
     * clears the range. The volume is copied from the current audio track, which is created if
     * missing.
     */
    public static void setAudioTrack(Project that, String audioPath, long startTime, String tid) {
        AudioTrack audioNode = createAudioTrack(that);
        AudioTrack originAudio = getAudioTrack(that);

        setAudioType(audioNode, SIMPLE_MUSIC);
        setPath(audioNode, audioPath);
        setContentDurationMillis(audioNode, VideoMetadata.getDurationMillis(audioPath, 0L));
        setTrackTid(audioNode, tid);
        audioNode.setVolume(originAudio.getVolume());

        float scrolls = startTime / 1000f;
        float duration = getContentDuration(audioNode);
        float rangeStart = scrolls;
        float rangeEnd = duration;
        setAudioTimeRange(audioNode, rangeStart, rangeEnd);

        setAudioTrackNode(that, audioNode);
    }

    public static void setAudioTrack(Project that, TrackMetadata1 metadata) {
        setAudioTrack(that, metadata, 0);
    }

    public static void setAudioTrack(Project that, TrackMetadata1 metadata, float rangeStart) {
        setAudioTrack(that, metadata, rangeStart, 0, 0);
    }

    /**
     * Null metadata clears the music. The path comes from dirPath, the duration is converted from
     * milliseconds to seconds and the volume is fixed at 0.5. The default rangeEnd of 0 leaves
     * start >= end, which clears the range.
     */
    public static void setAudioTrack(Project that, TrackMetadata1 metadata, float rangeStart, float rangeEnd, float scrolls) {
        if (null == metadata) {
            clearAudioTrack(that);
            return;
        }
        AudioTrack audioNode = createAudioTrack(that);
        audioNode.setVolume(0.5f);

        setAudioType(audioNode, SIMPLE_MUSIC);
        setPath(audioNode, metadata.dirPath);
        setAudioTimeRange(audioNode, rangeStart, rangeEnd);

        TrackMetadata1 audioMetadata = getMetadata(audioNode);
        audioMetadata.name = metadata.name;
        audioMetadata.tid = metadata.tid;
        audioMetadata.duration = metadata.duration / 1000f;
        audioMetadata.scrolls = scrolls;

        setAudioTrackNode(that, audioNode);
    }

    /**
     * The replace inserts an empty track that setAudioTrackNode then replaces with audioNode at
     * the first AudioTrack position.
     */
    public static void setAudioTrack(Project that, AudioTrack audioNode) {
        replaceAudioTrack(that);

        audioNode.setVolume(0.5f);

        setAudioTrackNode(that, audioNode);
    }

    /**
     * Same as the overload above, and afterwards the render sound volume is set to 0 when a
     * channel is given.
     */
    public static void setAudioTrack(RaceAudioChannel raceAudioChannel, Project that, AudioTrack audioNode) {
        replaceAudioTrack(that);

        audioNode.setVolume(0.5f);

        setAudioTrackNode(that, audioNode);

        if (null != raceAudioChannel) {
            setRenderSoundVolume(raceAudioChannel, 0);
        }
    }

    /**
     * The content length lives in metadata and is separate from the track's in and out points.
     */
    public static void setContentDuration(Track track, float value) {
        TrackMetadata1 metadata = getMetadata(track);
        metadata.duration = value;
    }

    public static void setContentDurationMillis(Track track, long durationMillis) {
        setContentDuration(track, durationMillis / 1000f);
    }

    public static void setContentDurationUs(Track track, long durationUs) {
        setContentDuration(track, durationUs / 1e6f);
    }

    /**
     * Document-level values are stored on Metadata1, which getDocumentMetadata creates when
     * missing.
     */
    public static void setDraftKey(TixelDocument tixelDocument, String draftKey) {
        Metadata1 metadata = getDocumentMetadata(tixelDocument);
        metadata.draftKey = draftKey;
    }

    public static void setImportVideoEdited(Project that, boolean isImportVideoEdited) {
        Metadata1 metadata = getDocumentMetadata(that);
        metadata.isImportVideoEdited = isImportVideoEdited;
    }

    public static void setFromLocalToPublish(Project that, boolean fromLocalToPublishPage) {
        Metadata1 metadata = getDocumentMetadata(that);
        metadata.fromLocalToPublish = fromLocalToPublishPage;
    }

    public static void setInPointMillis(Track track, int inPoint) {
        track.setInPoint((float) inPoint / 1000f);
    }

    public static void setMergeByOriginalVideo(Project that, boolean isMergeByOriginalVideo) {
        Metadata1 metadata = getDocumentMetadata(that);
        metadata.isMergeByOriginalVideo = isMergeByOriginalVideo;
    }

    @Deprecated
    public static void setNeedAudio(Project that, boolean needAudio) {
        setPrimaryTrackAudioMute(that, !needAudio);
    }

    public static void setOrgVideoId(Project that, long orgVideoId) {
        Metadata1 documentMetadata = getDocumentMetadata(that);
        documentMetadata.videoId = orgVideoId;
    }

    public static void setOrgVideoPath(Project that, String orgVideoPath) {
        Metadata1 metadata = getDocumentMetadata(that);
        metadata.orgVideoPath = orgVideoPath;
    }

    public static void setOutPointMillis(Track track, int outPoint) {
        track.setOutPoint((float) outPoint / 1000f);
    }

    /**
     * Mute is set on the video group, so it covers every clip's own audio.
     */
    public static void setPrimaryTrackAudioMute(Project that, boolean mute) {
        TrackGroup trackGroup = getVideoTrackGroup(that);
        trackGroup.setMute(mute);
    }

    public static void setRatio(Project that, int ratio) {
        Metadata1 metadata = getDocumentMetadata(that);
        metadata.ration = ratio;
    }

    /**
     * Reference points hold positions on the full-content timeline, written by
     * writeRelativeTimeRange and read back by readRelativeTimeRange.
     */
    public static void setReferenceInPoint(Track node, float value) {
        TrackMetadata1 metadata = getMetadata(node);
        metadata.refInPoint = value;
    }

    public static void setReferenceOutPoint(Track node, float value) {
        TrackMetadata1 metadata = getMetadata(node);
        metadata.refOutPoint = value;
    }

    public static void setScroll(Track track, float scrolls) {
        getMetadata(track).scrolls = scrolls;
    }

    public static void setScrollMillis(AudioTrack audioTrack, float startTime) {
        setScroll(audioTrack, startTime / 1000f);
    }

    public static void setRawIndex(Track track, int index) {
        TrackMetadata1 metadata = getMetadata(track);
        metadata.rawIndex = index;
    }

    public static void setTrackTid(@Nullable Track node, String tid) {
        TrackMetadata1 metadata = getMetadata(node);
        metadata.tid = tid;
    }

    public static void setVideoSpeedLevel(Project that, int level) {
        Metadata1 metadata = getDocumentMetadata(that);
        metadata.speedLevel = level;
    }

    /**
     * Converts milliseconds to seconds for layoutVideoClips: 1000..5000 ms gives start 1 and a
     * window of 4.
     */
    public static void setVideoTimeRangeMillis(TixelDocument doc, TrackGroup groupNode, long startTime, long endTime) {
        layoutVideoClips(doc, groupNode, startTime / 1000f, (float) (endTime - startTime) / 1000f);
    }

    /**
     * Same as the millisecond version with microsecond input.
     */
    public static void setVideoTimeRangeUs(TixelDocument doc, TrackGroup videoGroup, long startTime, long endTime) {
        layoutVideoClips(doc, videoGroup, startTime / 1e6f, (endTime - startTime) / 1e6f);
    }

    /**
     * splitPointUs is relative to the clip's source, like split.
     */
    public static void splitUs(Project that, TrackGroup videoGroupTrack, int index, long splitPointUs) {
        split(that, videoGroupTrack, index, splitPointUs / 1e6f);
    }

    /**
     * Re-sequences every clip from zero and then updates the document duration.
     */
    public static void updateVideoDuration(TixelDocument doc, @NonNull TrackGroup documentElement) {
        layoutVideoTracks(doc, documentElement, null);
    }

    public static void recoverDefaultBeauty(StageController that) {
        that.resetDefaultBeauty();
    }

    public static void removeImageTrack(Project that, ImageTrack track) {
        TrackGroup imageGroup = getImageTrackGroup(that);
        imageGroup.removeChild(track);
    }

    /**
     * The image track is adopted into this document before it is appended to the image group.
     */
    public static void addImageTrack(Project that, ImageTrack imageTrack) {
        TixelDocument doc = that.getDocument();
        TrackGroup trackGroup = getImageTrackGroup(doc);
        trackGroup.appendChild(doc.adoptNode(imageTrack));
    }

    public static void addTextTrack(Project that, TextTrack textTrack) {
        TrackGroup trackGroup = getTextTrackGroup(that);
        trackGroup.appendChild(textTrack);
    }

    public static void removeTextTrack(Project that, TextTrack textTrack) {
        TrackGroup trackGroup = getTextTrackGroup(that);
        trackGroup.removeChild(textTrack);
    }

    /**
     * The offset into the source file: inPoint 5 with startTime 3 gives 2.
     */
    public static float getVideoStartTime(VideoTrack videoTrack) {
        return videoTrack.getInPoint() - videoTrack.getStartTime();
    }

    public static long getVideoStartTimeUs(VideoTrack videoTrack) {
        return (long) (getVideoStartTime(videoTrack) * 1e6f);
    }

    public static void setLeftUNorm(TextTrack node, float value) {
        node.setLeft(value, 2);
    }

    public static void setRightUNorm(TextTrack node, float value) {
        node.setRight(value, 2);
    }

    public static void setTopUNorm(TextTrack node, float value) {
        node.setTop(value, 2);
    }

    public static void setBottomUNorm(TextTrack node, float value) {
        node.setBottom(value, 2);
    }

    /**
     * Inverse of writeRelativeTimeRange: a reference point in the half-open span of a clip's full
     * content maps back to startTime + (ref - sumTime). Example: a ref of 8 in a clip spanning
     * [5,9) with startTime 3 gives 6. Points that match no span leave the text's times unchanged.
     */
    public static void readRelativeTimeRange(TextTrack textTracks, TrackGroup videoTracks) {
        float refInPoint = getReferenceInPoint(textTracks);
        float refOutPoint = getReferenceOutPoint(textTracks);

        float sumTime = 0;
        for (DomNode child : videoTracks.getChildNodes()) {
            VideoTrack videoTrack = (VideoTrack) child;
            float clipDuration = getContentDuration(videoTrack);
            float nextSumTime = sumTime + clipDuration;
            if (sumTime <= refInPoint && refInPoint < nextSumTime) {
                float inPoint = videoTrack.getStartTime() + (refInPoint - sumTime);
                textTracks.setInPoint(inPoint);
            }

            if (sumTime <= refOutPoint && refOutPoint < nextSumTime) {
                float outPoint = videoTrack.getStartTime() + (refOutPoint - sumTime);
                textTracks.setOutPoint(outPoint);
            }
            sumTime = nextSumTime;
        }
    }

    public static void setAudioType(@NonNull AudioTrack node, int type) {
        TrackMetadata1 metadata = getMetadata(node);
        metadata.audioType = type;
    }

    public static void setAudioTypeId(@NonNull AudioTrack node, int type) {
        TrackMetadata1 originMetadata = getMetadata(node);
        originMetadata.audioTypeId = type;
    }

    public static boolean isImportVideoEdited(Project that) {
        Metadata1 metadata = getDocumentMetadata(that);
        return metadata.isImportVideoEdited;
    }

    public static boolean isPrimaryTrackAudioMute(Project that) {
        TrackGroup videoTrackGroup = getVideoTrackGroup(that);
        return videoTrackGroup.isMute();
    }

    public static boolean isStickerNeedTouchEvent(String raceId) {
        return StickerSoundHelper.isTouchEventNeed(raceId);
    }

    @Deprecated
    public static int getAspectRatioMode(Project that) {
        Metadata1 metadata = getDocumentMetadata(that);
        return metadata.ration;
    }

    public static long getOrgVideoId(Project that) {
        Metadata1 metadata = getDocumentMetadata(that);
        return metadata.videoId;
    }

    public static boolean getCutDelete(Project that) {
        Metadata1 metadata = getDocumentMetadata(that);
        return metadata.cutDelete;
    }

    public static String getDraftKey(TixelDocument tixelDocument) {
        Metadata1 metadata = getDocumentMetadata(tixelDocument);
        return metadata.draftKey;
    }

    @Deprecated
    public static boolean getNeedAudio(Project that) {
        return !isPrimaryTrackAudioMute(that);
    }

    public static String getTemplateId(Project that) {
        Metadata1 metadata = getDocumentMetadata(that);
        return metadata.templateId;
    }

    public static int getAudioTimeRangeEndMillis(AudioTrack audioTrack) {
        return (int) (getAudioTimeRangeEnd(audioTrack) * 1000f);
    }

    public static int getAudioTimeRangeStartMillis(AudioTrack audioTrack) {
        return (int) (getAudioTimeRangeStart(audioTrack) * 1000f);
    }

    /**
     * A null node gives NONE_MUSIC; otherwise the stored type is returned, and missing metadata is
     * created first.
     */
    public static int getAudioType(@Nullable AudioTrack node) {
        if (null == node) {
            return NONE_MUSIC;
        }
        TrackMetadata1 metadata = getMetadata(node);
        return metadata.audioType;
    }

    /**
     * A null node gives 0 without touching metadata.
     */
    public static int getAudioTypeId(@Nullable AudioTrack node) {
        if (null == node) {
            return 0;
        }
        TrackMetadata1 metadata = getMetadata(node);
        return metadata.audioTypeId;
    }

    public static int getOutPointMillis(Track node) {
        return (int) (node.getOutPoint() * 1000f);
    }

    public static long getOutPointUs(Track node) {
        return (long) (node.getOutPoint() * 1e6f);
    }

    public static int getRawIndex(Track node) {
        return getMetadata(node).rawIndex;
    }

    public static float getReferenceInPoint(Track node) {
        return getMetadata(node).refInPoint;
    }

    public static float getReferenceOutPoint(Track node) {
        return getMetadata(node).refOutPoint;
    }

    public static float getScroll(Track node) {
        return getMetadata(node).scrolls;
    }

    public static int getScrollMillis(AudioTrack audioTrack) {
        return (int) (getScroll(audioTrack) * 1000f);
    }

    @Nullable
    public static String getTrackTid(@Nullable Track node) {
        if (null == node) {
            return null;
        }
        TrackMetadata1 metadata = getMetadata(node);
        return metadata.tid;
    }

    public static int getVideoSpeedLevel(Project that) {
        Metadata1 metadata = getDocumentMetadata(that);
        return metadata.speedLevel;
    }


    /**
     * Same pattern as getMetadata at document level: metadata of any other type is replaced by a
     * new Metadata1 that is attached to the document.
     */
    public static Metadata1 getDocumentMetadata(TixelDocument tixelDocument) {
        Metadata metadata = tixelDocument.getMetadata();
        if (metadata instanceof Metadata1) {
            return (Metadata1) metadata;
        }
        Metadata1 metadata1 = new Metadata1();
        tixelDocument.setMetadata(metadata1);
        return metadata1;
    }

    public static float getContentDuration(Track node) {
        return getMetadata(node).duration;
    }

    public static int getContentDurationMillis(Track node) {
        return (int) (getContentDuration(node) * 1000f);
    }

    public static long getContentDurationUs(Track node) {
        return (long) (getContentDuration(node) * 1e6f);
    }

    public static int getInPointMillis(Track node) {
        return (int) (node.getInPoint() * 1000f);
    }

    public static String getOrgVideoPath(Project that) {
        Metadata1 documentMetadata = getDocumentMetadata(that);
        return documentMetadata.orgVideoPath;
    }

    @Deprecated
    public static void setCutDelete(Project that, boolean cutDelete) {
        Metadata1 metadata = getDocumentMetadata(that);
        metadata.cutDelete = cutDelete;
    }

    public static boolean isMergeByOriginalVideo(Project that) {
        Metadata1 documentMetadata = getDocumentMetadata(that);
        return documentMetadata.isMergeByOriginalVideo;
    }

    /**
     * Requires a non-empty path as well as the SIMPLE_MUSIC type.
     */
    public static boolean isSimpleMusic(@Nullable AudioTrack audioTrack) {
        return !isEmpty(audioTrack)
                && getAudioType(audioTrack) == SIMPLE_MUSIC;
    }

    /**
     * Returns true only for a null project.
     */
    public static boolean isMusicPaster(Project that) {
        return null == that;
    }

    /**
     * The default is true exactly when there is no music path.
     */
    public static boolean getDefaultNeedAudio(Project that) {
        return !hasAudioTrack(that);
    }

}
