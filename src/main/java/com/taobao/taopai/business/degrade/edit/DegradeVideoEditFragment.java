/*
 * Plays a single chosen video on a loop, grabs a key frame as a cover image in the background, and
 * on confirm returns the video path, cover path, duration and an optional cover CDN URL to the
 * caller. The video comes either from the VIDEO_PATH argument or from a serialized VideoInfo list
 * in the activity intent, and only the first entry is used. PosterTask fills coverPath, and
 * confirm does nothing until it is set. A content-URI video is then copied into the cache by
 * VideoCopyTask before uploadCover runs. uploadCover may upload the cover, and in every branch it
 * ends in finishWithVideo, which sets the result and pops the controllers.
 */
package com.taobao.taopai.business.degrade.edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.common.ConfirmListener;
import app.common.MediaUtils;
import app.controller.ControllerManager;
import app.util3.FileHelper;

import cache.CacheDirs;

import com.taobao.taopai.business.DrawableRes;
import com.taobao.taopai.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.record.model.VideoInfo;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.ut.UtImageTracker;

import app.log.Logger;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import uploader.ExportResult;

public class DegradeVideoEditFragment extends Fragment implements MediaPlayer.OnCompletionListener {

    public Toolbar toolbar;
    public VideoView videoView;
    public String coverPath;
    public List<VideoInfo> videoInfos;
    public DrabelorParams mDrabelorParams;

    /*
     * Fragment
     */

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mDrabelorParams must be present, because uploadCover and finishWithVideo read it without
        // a null check.
        mDrabelorParams = (DrabelorParams) getArguments().getSerializable("drabelor_enter_param");
        return inflater.inflate(LayoutRes2.drabelor_degrade_video_edit_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() == null) return;
        initToolbar(view);
        initVideoView(view);
        // A poster is generated only when initVideoView found at least one video.
        if (videoInfos == null || videoInfos.isEmpty()) return;
        generatePoster();
    }

    public final void initToolbar(View root) {
        toolbar = root.findViewById(IdRes2.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(DrawableRes.taorecorder_back);
        toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        View ensureBtn = root.findViewById(IdRes2.ensure);
        ensureBtn.setOnClickListener(ensureListener);
    }

    private void onNavigationClick(View v) {
        getActivity().finish();
    }

    public final void initVideoView(View root) {
        String videoPath = getArguments().getString("VIDEO_PATH");
        // A VIDEO_PATH argument takes precedence over the VideoInfo list in the activity's intent.
        if (!TextUtils.isEmpty(videoPath)) {
            videoInfos = new ArrayList<>();
            VideoInfo info = new VideoInfo(videoPath);
            videoInfos.add(info);
        } else {
            videoInfos = (List<VideoInfo>) getActivity().getIntent().getSerializableExtra("drabelor_clip_local_video_info");
        }
        if (videoInfos == null || videoInfos.isEmpty()) {
            // Returning here leaves videoView unset.
            return;
        }
        videoView = (VideoView) root.findViewById(IdRes2.video_view);
        Uri contentUri = videoInfos.get(0).getContentUri();
        // A content URI is preferred over the file path for playback.
        if (contentUri != null) {
            videoView.setVideoURI(contentUri);
        } else {
            videoView.setVideoPath(videoInfos.get(0).getPath());
        }
        videoView.setOnCompletionListener(this);
        videoView.start();
    }

    public final void generatePoster() {
        new PosterTask(this).execute();
    }

    /*
     * MediaPlayer.OnCompletionListener
     */

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Restarting on completion makes playback loop.
        videoView.start();
    }

    public static class PosterTask extends AsyncTask<Void, Void, String> {

        public final WeakReference<DegradeVideoEditFragment> fragmentRef;
        public File cacheDir;

        public PosterTask(DegradeVideoEditFragment fragment) {
            this.fragmentRef = new WeakReference(fragment);
            this.cacheDir = CacheDirs.getProcessCacheDirByType(fragment.getContext(), "poster");
        }

        @Override
        public String doInBackground(Void... voids) {
            DegradeVideoEditFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.isDetached()) {
                return null;
            }
            cacheDir.mkdirs();
            // The cover file name comes from the first VideoInfo's hash code.
            File saved = new File(cacheDir, "cover" + fragment.videoInfos.get(0).hashCode() + ".jpg");
            // The path is built before saving, so the returned value does not depend on the result
            // of saveToFile.
            String result = saved.getAbsolutePath();
            Uri contentUri = fragment.videoInfos.get(0).getContentUri();
            Bitmap bitmap;
            if (contentUri != null) {
                // The content-URI variant also needs the fragment's context to read the video.
                bitmap = MediaUtils.getKeyFrame(fragment.getContext(), contentUri, -1L, -1, 2);
            } else {
                bitmap = MediaUtils.getKeyFrame(fragment.videoInfos.get(0).getPath(), -1L, -1, 2);
            }
            MediaUtils.saveToFile(saved, bitmap);
            return result;
        }

        @Override
        public void onPostExecute(String posterPath) {
            super.onPostExecute(posterPath);
            DegradeVideoEditFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.isDetached()) {
                return;
            }
            // This is the only place coverPath is set, and that is what lets confirm go ahead.
            fragment.coverPath = posterPath;
        }

    }

    public static class VideoCopyTask extends AsyncTask<Void, Void, String> {

        public final WeakReference<DegradeVideoEditFragment> fragmentRef;
        public File cacheDir;

        public VideoCopyTask(DegradeVideoEditFragment fragment) {
            this.fragmentRef = new WeakReference(fragment);
            this.cacheDir = CacheDirs.getProcessCacheDirByType(fragment.getContext(), "video");
        }

        @Override
        public String doInBackground(Void... voids) {
            DegradeVideoEditFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.isDetached()) {
                return null;
            }
            cacheDir.mkdirs();
            // The copy is named from the first VideoInfo's hash code with an .mp4 extension.
            File dest = new File(cacheDir, "video" + fragment.videoInfos.get(0).hashCode() + ".mp4");
            String result = dest.getAbsolutePath();
            // This task is started only when the first video has a content URI.
            FileHelper.copyFile(fragment.getContext(), fragment.videoInfos.get(0).getContentUri(), dest);
            return result;
        }

        @Override
        public void onPostExecute(String videoPath) {
            super.onPostExecute(videoPath);
            DegradeVideoEditFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.isDetached()) {
                return;
            }
            // The cache copy's path is passed on as the video URL returned to the caller.
            fragment.uploadCover(videoPath);
        }

    }

    public final ConfirmListener ensureListener = new ConfirmListener() {
        @Override
        public void onConfirm() {
            // The value checked is the cover path, so confirm is ignored until PosterTask has
            // finished.
            String videoUrl = coverPath;
            if (TextUtils.isEmpty(videoUrl)) {
                return; //不能为空
            }
            // A content-URI video is copied in the background first; a plain path is used as it
            // is.
            if (videoInfos.get(0).getContentUri() != null) {
                new VideoCopyTask(DegradeVideoEditFragment.this).execute();
            } else {
                uploadCover(videoInfos.get(0).getPath());
            }
        }

        @Override
        public void onCancel() {

        }

    };

    //上传视频封面
    public final void uploadCover(String videoUrl) {
        // When cover upload is on, both success and failure still finish; a failure only leaves
        // coverUrl out of the result.
        if (mDrabelorParams.syncUploadVideoCover) {
            DataService.newInstance().sendImage(coverPath, null).subscribe(new Consumer<ExportResult>() {
                @Override
                public void accept(ExportResult exportResult) throws Exception {
                    String cdnUrl = exportResult.getFileUrl();
                    // An empty URL keeps any earlier coverImageCdnUrl value.
                    if (!TextUtils.isEmpty(cdnUrl)) {
                        mDrabelorParams.coverImageCdnUrl = cdnUrl;
                    }
                    finishWithVideo(videoUrl);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Logger.e("DrabeLor", "error upload cover:" + throwable.toString());
                    finishWithVideo(videoUrl);
                }
            });
            // The stat is recorded when the upload is requested, before its outcome is known.
            UtImageTracker.statImageUploadUsage(mDrabelorParams.bizScene, mDrabelorParams.bizLine, "m_tb_svideo_preimg", getClass().getSimpleName());
        } else {
            finishWithVideo(videoUrl);
        }
    }

    public final void finishWithVideo(String videoUrl) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("videoURL", videoUrl);
        intent.putExtra("coverImage", coverPath);
        // Bundle.getInt returns 0 when no duration argument was given.
        intent.putExtra("duration", getArguments().getInt("duration"));
        // coverUrl is added only after a non-empty CDN URL was stored.
        if (!TextUtils.isEmpty(mDrabelorParams.coverImageCdnUrl)) {
            intent.putExtra("coverUrl", mDrabelorParams.coverImageCdnUrl);
        }
        // The result is set before the controllers are popped with the same intent.
        activity.setResult(Activity.RESULT_OK, intent);
        ControllerManager controllerManager = ControllerManager.getInstance(activity);
        if (controllerManager != null) {
            controllerManager.popAll(intent);
        }
    }

}
