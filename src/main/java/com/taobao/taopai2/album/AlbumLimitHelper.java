/*
 * Decides whether a picked video or a selection count breaks the limits carried in DrabelorParams,
 * and tells the user. isVideoDisable and showVideoDialog apply the same two checks in the same
 * order: size through VideoSizeChecker first, then duration. So a caller can test with the first
 * and then report with the second. isCountOver and showCountDialog pair up in the same way for the
 * number of selected items. Every method is static and keeps no state between calls.
 */
package com.taobao.taopai2.album;

import android.content.Context;

import drabelor.picker.VideoSizeChecker;
import drabelor.picker.UtStatHelper;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.drabelor.business.StringIds;
import com.taobao.taopai2.album.bean.MediaBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.ToastUtil;

/**
 * Static helpers that check a video against the size, duration and count limits in DrabelorParams,
 * show the matching message, and log an exposure event for each message shown.
 */
public class AlbumLimitHelper {
    /**
     * Both numbers are divided by 1024 twice before they are formatted, so 157286400 appears as
     * 150 in the message.
     */
    public static void showSizeOverDialog(Context context, MediaBean mediaBean, DrabelorParams params) {
        String importVideoOverSize = String.format(
            context.getResources().getString(StringIds.drabelor_video_import_size_over),
            mediaBean.getSize() / 1024 / 1024,
            params.mMaxImportVideoSize / 1024 / 1024);
        // A one-entry button list is built fresh for each dialog and holds a single selected
        // confirm button of type 1.
        TpMessageGeneralDialog.ButtonInfo buttonInfo = new TpMessageGeneralDialog.ButtonInfo();
        buttonInfo.buttonType = 1;
        buttonInfo.showText = context.getResources().getString(StringIds.drabelor_dialog_i_know);
        buttonInfo.isSelected = true;
        List<TpMessageGeneralDialog.ButtonInfo> buttonInfos = new ArrayList<>();
        buttonInfos.add(buttonInfo);
        String title = context.getResources().getString(StringIds.drabelor_video_import_over_size_title);
        TpMessageGeneralDialog dialog = new TpMessageGeneralDialog(context,
            title, importVideoOverSize, buttonInfos, null);
        dialog.show();
        // The exposure event carries the raw size value, not the divided figure shown in the
        // message.
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("size", String.valueOf(mediaBean.getSize()));
        UtStatHelper.statExpo("TP_Gallery", "size_dialog", stringStringMap, params);
    }

    public static void showDurationOverDialog(Context context, MediaBean mediaBean, DrabelorParams params) {
        String importVideoOverDuration = "";
        // A limit below 60 is shown in the seconds wording. From 60 up the minutes wording is used
        // with the limit divided by 60, so 59 stays "59" while 120 becomes "2".
        if (params.maxImportVideoDuration < 60) {
            importVideoOverDuration = String.format(
                context.getResources().getString(StringIds.drabelor_video_import_time_over_s),
                params.maxImportVideoDuration);
        } else {
            importVideoOverDuration = String.format(
                context.getResources().getString(StringIds.drabelor_video_import_time_over_min),
                params.maxImportVideoDuration / 60);
        }
        TpMessageGeneralDialog.ButtonInfo buttonInfo = new TpMessageGeneralDialog.ButtonInfo();
        buttonInfo.buttonType = 1;
        buttonInfo.showText = context.getResources().getString(StringIds.drabelor_dialog_i_know);
        buttonInfo.isSelected = true;
        List<TpMessageGeneralDialog.ButtonInfo> buttonInfos = new ArrayList<>();
        buttonInfos.add(buttonInfo);
        String time = context.getResources().getString(StringIds.drabelor_video_import_over_time_title);
        TpMessageGeneralDialog dialog = new TpMessageGeneralDialog(context,
            time, importVideoOverDuration, buttonInfos, null);
        dialog.show();
        // Unlike the size dialog, this event is sent with no extra fields.
        UtStatHelper.statExpo("TP_Gallery", "time_limit_dialog", null, params);
    }

    /**
     * The duration is scaled down by 1000 before it meets the limit, so 61000 against a limit of
     * 60 counts as over. Either failed check disables the video.
     */
    public static boolean isVideoDisable(MediaBean mediaBean, DrabelorParams params) {
        return VideoSizeChecker.isOverSize(mediaBean.getSize(), params.mMaxImportVideoSize)
                || (mediaBean.getDuration() / 1000) > params.maxImportVideoDuration;
    }

    /**
     * The count limit is reported as a short toast formatted with photoMax, not as a dialog.
     */
    public static void showCountDialog(Context context, DrabelorParams params) {
        ToastUtil.toastShow(
                context,
                String.format(
                        context.getResources().getString(StringIds.drabelor_album_maximum_medias),
                        params.photoMax));
        UtStatHelper.statExpo("TP_Gallery", "count_dialog", null, params);
    }

    /**
     * Size is checked first, so a video that is both too big and too long only gets the size
     * dialog. If neither check fails, nothing is shown.
     */
    public static void showVideoDialog(Context context, MediaBean bean, DrabelorParams params) {
        if (VideoSizeChecker.isOverSize(bean.getSize(), params.mMaxImportVideoSize)) {
            showSizeOverDialog(context, bean, params);
        } else if ((bean.getDuration() / 1000) > params.maxImportVideoDuration) {
            showDurationOverDialog(context, bean, params);
        }
    }

    /**
     * Uses >= because the count passed in is taken before the new item is added. With photoMax 9
     * and 9 already selected, the tenth pick is over.
     */
    public static boolean isCountOver(int size, DrabelorParams params) {
        return size >= params.photoMax;
    }
}
