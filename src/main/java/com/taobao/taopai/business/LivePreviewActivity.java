/*
 * Previews one recorded clip at a time, above a thumbnail list of the session's video clips that
 * the user can select and delete. onCreate builds a preview player and a thumbnailer from
 * bootstrap and wraps the project in a VideoListModel. Whenever the model reports a selection
 * change, the selected track is handed to the player. Leaving through the exit button, the back
 * button or system back returns, in the result intent, the raw index of each track left in the
 * project's video track group; getSelection reads that array back for the caller. The activity's
 * start, resume, pause, stop and destroy callbacks drive the player.
 */
package com.taobao.taopai.business;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;

import android.taobao.windvane.util.DPUtil;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.record.ClipListAdapter;
import com.taobao.taopai.business.record.VideoListModel;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.business.view.SpanDividerItemDecoration;
import com.taobao.taopai.business.ut.UtTracker;
import com.taobao.tixel.api.session.SessionUsage;
import com.taobao.tixel.dom.v1.Track;
import com.taobao.tixel.dom.v1.VideoTrack;

import app.media3.VideoPlayer;
import editor.AspectRatioHelper;
import dom.DomNode;
import dom.NodeList2;
import thumbnail.Thumbnailer;
import project.compat.ProjectCompat;

public class LivePreviewActivity extends BaseActivity {
    /**
     * Result-intent key for the int array of raw track indices.
     */
    private static final String KEY_SELECTION = "selection";
    private SurfaceView svPreview;
    private AspectRatioHelper bindingAspectRatio;
    private VideoListModel videoListModel;
    private TextView removeVideo;
    private VideoPlayer compositingPlayer;
    /**
     * Read from the HIDE_DELETE_BUTTON extra; when true, the remove button is hidden at the end of
     * onCreate.
     */
    private boolean mIsHideDeleteButton = false;

    private Thumbnailer thumbnailer;

    /**
     * Returns null when the result intent carries no array under KEY_SELECTION.
     */
    public static int[] getSelection(Intent data) {
        return data.getIntArrayExtra(KEY_SELECTION);
    }

    /**
     * Builds one entry per child node, in node order. For example, three tracks give an array of
     * three raw indices. The activity then sets RESULT_OK and finishes.
     */
    private void commitAndFinish() {
        NodeList2<? extends DomNode> items =
                ProjectCompat.getVideoTrackGroup(session.getProject()).getChildNodes();
        final int n = items.getLength();
        int[] selection = new int[n];
        for (int i = 0; i < n; ++i) {
            selection[i] = ProjectCompat.getRawIndex((Track) items.item(i));
        }
        Intent data = new Intent();
        data.putExtra(KEY_SELECTION, selection);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the usage hint on the session before the player is created from it.
        session.setUsageHint(SessionUsage.VIDEO_PREVIEW);
        setContentView(LayoutRes.drabelor_activity_live_preview);
        Intent intent = getIntent();
        mIsHideDeleteButton = intent.getBooleanExtra("HIDE_DELETE_BUTTON",false);
        View binding = findViewById(IdRes.drabelor_preview_surface_parent);
        this.bindingAspectRatio = new AspectRatioHelper(binding);
        svPreview = findViewById(IdRes.drabelor_preview_surface);
        RecyclerView thumbList = findViewById(IdRes.drabelor_thumb_list);
        thumbList.setItemAnimator(null);
        // Keeps up to 32 off-screen thumbnail views cached before they go back to the recycler
        // pool.
        thumbList.setItemViewCacheSize(32);
        // Adds 3dp of spacing on the left and right of each item, and none above or below.
        thumbList.addItemDecoration(new SpanDividerItemDecoration(DPUtil.dip2px(3.0F), 0, DPUtil.dip2px(3.0F), 0));

        // The player is assigned before the broken-session check, so onDestroy can still close it
        // after an early finish.
        compositingPlayer = bootstrap.createPlayer(session, svPreview.getHolder());
        compositingPlayer.setShardMask(ProjectCompat.PLAYER_MODE_PREVIEW);
        // On a broken session, the activity finishes and returns at once, so no code below touches
        // the project.
        if (session.isBroken()) {
            finish();
            return;
        }

        Project project = session.getProject();
        this.bindingAspectRatio.setAspectRatio(ProjectCompat.getAspectRatio(project));
        // The surface buffer is fixed to the project's pixel size, while the helper sizes the
        // parent view to the project's aspect ratio.
        svPreview.getHolder().setFixedSize(project.getWidth(), project.getHeight());

        videoListModel = new VideoListModel(project);
        thumbnailer = bootstrap.createThumbnailer(session);
        thumbList.setAdapter(new ClipListAdapter(videoListModel, thumbnailer));

        // One listener serves both the exit and back buttons, so both return the current
        // selection.
        View.OnClickListener exitCallback = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitAndFinish();
            }
        };
        findViewById(IdRes.btn_exit).setOnClickListener(exitCallback);
        findViewById(IdRes.btn_back).setOnClickListener(exitCallback);
        removeVideo = findViewById(IdRes.btn_remove_item);
        removeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TPUTUtil.onVideoRecordingPreviewDeleteSelectedClip();
                videoListModel.removeSelected();
            }
        });
        videoListModel.addOnPropertyChangedCallback(onPropertyChanged);

        String mediaIndex = getIntent().getStringExtra("media_index");

        // The index is parsed only from a non-empty, all-digit string: for example, "2" selects
        // index 2, and anything else selects the last clip. A digit string beyond int range makes
        // Integer.valueOf throw.
        if (!TextUtils.isEmpty(mediaIndex) && TextUtils.isDigitsOnly(mediaIndex)) {
            int select = Integer.valueOf(mediaIndex);
            videoListModel.selectItemByIndex(select);
        }else {
            videoListModel.selectLast();
        }
        // With exactly one clip, the player is given that clip directly here, without waiting for
        // the property callback.
        if(1 == videoListModel.getItemCount()) {
            onItemSelected();
        }
        if(mIsHideDeleteButton) {
            removeVideo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player after the base class has run its destroy steps.
        compositingPlayer.close();
    }

    @Override
    public void onPause() {
        // Pauses the player before tracking and before the base class pauses.
        compositingPlayer.onPagePause();
        UtTracker.TRACKER.onActivityPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        UtTracker.TRACKER.onActivityResume(this,mDrabelorParams);
        compositingPlayer.onPageResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        compositingPlayer.onPageStart();
    }

    @Override
    public void onStop() {
        compositingPlayer.onPagePause();
        // Pauses the player first, then stops it, before the base class stops.
        compositingPlayer.onPageStop();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // System back returns the selection as a result instead of finishing without one.
        commitAndFinish();
    }

    /**
     * Returns early when there is no selection or no current track; otherwise it passes the whole
     * project plus the chosen track to the player.
     */
    private void onItemSelected() {
        if (videoListModel.getCurrentIndex() < 0) {
            return;
        }
        VideoTrack currentItem = videoListModel.getCurrentItem();
        if (currentItem == null) {
            return;
        }
        compositingPlayer.setProject(session.getProject(), currentItem);
    }

    private final Observable.OnPropertyChangedCallback onPropertyChanged=new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Any other property id is ignored.
            switch (propertyId) {
                // id of the selection property
                case 13:
                    onItemSelected();
                    break;
            }
        }
    };
}
