/*
 * Normalizes several course-like responses (course videos, banner items, video items and
 * summaries, trainings, item infos, live rooms and camp applications) into one LearningCourseBlock
 * shape for display. Each overloaded from() copies the fields its source has and leaves the others
 * at their defaults, and courseType records which kind the block is where the source gives one.
 * The list form dispatches on each element's runtime type to the matching overload. For some
 * kinds, extra keeps the source object so callers can reach fields the block does not copy.
 */
package com.taobao.kepler.ui.model;

import com.taobao.kepler.network.model.MTrainingDTO;
import com.taobao.kepler.network.model.VideoItem;
import com.taobao.kepler.network.model.ItemInfo;
import com.taobao.kepler.network.model.CourseVideo;
import com.taobao.kepler.network.model.SubwayCampApplication;
import com.taobao.kepler.network.model.VideoSummary;
import com.taobao.kepler.network.model.LectorBannerItem;

import app.report.model.LiveRoom;

import java.util.ArrayList;
import java.util.List;

public class LearningCourseBlock {

    public enum CourseType {
        UNKNOWN,
        ARTICLE,
        VIDEO,
        TRAIN
    }

    public long courseId;
    public long accountId;
    public CourseType courseType;
    public String title;
    public String desc;
    public String lecturer;
    public String time;
    public int participateCount;
    public int courseStatus;
    /**
     * Its type depends on the source: the banner's descTwo, or the MTrainingDTO, LiveRoom or
     * SubwayCampApplication itself; the other converters leave it null.
     */
    public Object extra;
    public String imageUrl;
    public String navUrl;
    public int type;

    /**
     * Copies the id, name, description, lecturer and image; navUrl and extra stay null.
     */
    public static LearningCourseBlock from(CourseVideo courseVideo) {
        LearningCourseBlock courseBlock = new LearningCourseBlock();
        courseBlock.courseId = courseVideo.videoId;
        courseBlock.title = courseVideo.videoName;
        courseBlock.desc = courseVideo.desc;
        courseBlock.lecturer = courseVideo.lectorName;

        // Type 0 is VIDEO; any other value, for example 1 or 2, becomes ARTICLE.
        CourseType type = courseVideo.type == 0 ? CourseType.VIDEO : CourseType.ARTICLE;
        courseBlock.courseType = type;
        courseBlock.imageUrl = courseVideo.imgUrl;
        return courseBlock;
    }

    /**
     * Same mapping as the CourseVideo form, plus navUrl and descTwo, which goes into extra.
     */
    public static LearningCourseBlock from(LectorBannerItem courseVideo) {
        LearningCourseBlock courseBlock = new LearningCourseBlock();
        courseBlock.courseId = courseVideo.videoId;
        courseBlock.title = courseVideo.videoName;
        courseBlock.desc = courseVideo.desc;
        courseBlock.lecturer = courseVideo.lectorName;

        CourseType type = courseVideo.type == 0 ? CourseType.VIDEO : CourseType.ARTICLE;
        courseBlock.courseType = type;
        courseBlock.imageUrl = courseVideo.imgUrl;
        courseBlock.navUrl = courseVideo.navUrl;
        courseBlock.extra = courseVideo.descTwo;
        return courseBlock;
    }

    /**
     * Only the id, title, description and kind are filled here, so lecturer and imageUrl stay
     * null.
     */
    public static LearningCourseBlock from(VideoItem courseVideo) {
        LearningCourseBlock courseBlock = new LearningCourseBlock();
        courseBlock.courseId = courseVideo.videoId;
        courseBlock.title = courseVideo.videoName;
        courseBlock.desc = courseVideo.desc;

        CourseType type = courseVideo.type == 0 ? CourseType.VIDEO : CourseType.ARTICLE;
        courseBlock.courseType = type;
        return courseBlock;
    }

    public static LearningCourseBlock from(VideoSummary courseVideo) {
        LearningCourseBlock courseBlock = new LearningCourseBlock();
        courseBlock.courseId = courseVideo.videoId;
        courseBlock.title = courseVideo.videoName;
        courseBlock.desc = courseVideo.desc;

        CourseType type = courseVideo.type == 0 ? CourseType.VIDEO : CourseType.ARTICLE;
        courseBlock.courseType = type;
        return courseBlock;
    }

    /**
     * Trainings always become TRAIN, with the whole DTO kept in extra and beginTime copied as the
     * time text.
     */
    public static LearningCourseBlock from(MTrainingDTO mTrainingDTO) {
        LearningCourseBlock courseBlock = new LearningCourseBlock();
        courseBlock.courseId = mTrainingDTO.trainingId;
        courseBlock.title = mTrainingDTO.trainingName;
        courseBlock.desc = mTrainingDTO.trainingDesc;
        courseBlock.time = mTrainingDTO.beginTime;
        courseBlock.lecturer = mTrainingDTO.lector;
        courseBlock.participateCount = mTrainingDTO.applyCount;
        courseBlock.courseStatus = mTrainingDTO.status;
        courseBlock.courseType = CourseType.TRAIN;
        courseBlock.extra = mTrainingDTO;
        return courseBlock;
    }

    public static LearningCourseBlock from(ItemInfo itemInfo) {
        LearningCourseBlock courseBlock = new LearningCourseBlock();
        courseBlock.courseId = itemInfo.itemId;
        courseBlock.title = itemInfo.name;
        courseBlock.desc = itemInfo.desc;
        // Type 1 is a training, and type 2 is a video or article chosen by subType (0 is VIDEO);
        // any other type leaves courseType null.
        if(itemInfo.type == 1) {
            courseBlock.courseType = CourseType.TRAIN;
        }else if(itemInfo.type == 2) {
            courseBlock.courseType = itemInfo.subType == 0 ? CourseType.VIDEO : CourseType.ARTICLE;
        }
        return courseBlock;
    }

    /**
     * A live or replay room: courseId is the live id and accountId the host's account, which is
     * what the live room opens with.
     */
    public static LearningCourseBlock from(LiveRoom liveRoom) {
        // A null liveId or accountId becomes 0, and a null startTime leaves time null; otherwise
        // concatenation turns the start time into its string form.
        LearningCourseBlock courseBlock = new LearningCourseBlock();
        courseBlock.extra = liveRoom;
        courseBlock.courseId = liveRoom.liveId == null ? 0 : liveRoom.liveId;
        courseBlock.accountId = liveRoom.accountId == null ? 0 : liveRoom.accountId;
        courseBlock.title = liveRoom.title;
        courseBlock.lecturer = liveRoom.accountNick;
        courseBlock.time = liveRoom.startTime == null ? null : "" + liveRoom.startTime;
        return courseBlock;
    }

    public static LearningCourseBlock from(SubwayCampApplication subwayCampApplication) {
        LearningCourseBlock courseBlock = new LearningCourseBlock();
        courseBlock.extra = subwayCampApplication;
        // A null subwayCampDTO throws NullPointerException on the next line.
        courseBlock.courseId = subwayCampApplication.campId;
        courseBlock.title = subwayCampApplication.subwayCampDTO.campName;
        // The camp's start time is stored in desc as its string form.
        courseBlock.desc = "" + subwayCampApplication.subwayCampDTO.campStartTime;
        return courseBlock;
    }

    /**
     * Returns a fresh empty list for null or empty input; elements of any type not tested below
     * are skipped, so the result can be shorter than the input.
     */
    public static List<LearningCourseBlock> from(List<?> courseVideos){
        if (courseVideos == null || courseVideos.size() == 0) {
            return new ArrayList<>();
        }
        List<LearningCourseBlock> result = new ArrayList<>(courseVideos.size());
        for (int i = 0; i < courseVideos.size(); i++) {
            Object o = courseVideos.get(i);
            // The order of the tests decides the overload: LectorBannerItem is tested before
            // CourseVideo, so an element matching both gets the banner mapping with navUrl and
            // extra.
            if (o instanceof LectorBannerItem) {
                result.add(LearningCourseBlock.from((LectorBannerItem) o));
            } else if (o instanceof CourseVideo) {
                result.add(LearningCourseBlock.from((CourseVideo) o));
            } else if (o instanceof MTrainingDTO) {
                result.add(LearningCourseBlock.from((MTrainingDTO) o));
            } else if (o instanceof VideoItem) {
                result.add(LearningCourseBlock.from(((VideoItem) o)));
            } else if (o instanceof VideoSummary) {
                result.add(LearningCourseBlock.from((VideoSummary) o));
            } else if (o instanceof ItemInfo) {
                result.add(LearningCourseBlock.from((ItemInfo) o));
            } else if (o instanceof SubwayCampApplication) {
                result.add(LearningCourseBlock.from((SubwayCampApplication) o));
            } else if (o instanceof LiveRoom) {
                result.add(LearningCourseBlock.from((LiveRoom) o));
            }
        }
        return result;
    }
}
