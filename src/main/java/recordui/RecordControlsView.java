/*
 * Wires the recorder screen's side controls. The filter and beauty buttons open panels of a
 * FilterPanel, the music button picks or edits background music through the session's AudioEditor,
 * and a side slot shows a customizer-supplied entrance view for the current capture mode. With no
 * track yet, music selection navigates to a page whose result returns through onActivityResult
 * with request code 5. With a track, it opens TPMusicDialogFragment, whose save callback writes
 * the choice into the AudioEditor. The host must forward activity results and capture-mode and
 * state changes for these to take effect.
 */
package recordui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.taobao.android.litecreator.localization.UGCLocalizationManager;
import com.taobao.taopai.business.IdRes2;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.module.music.TPMusicDialogFragment;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.record.widget.MusicView;
import com.taobao.taopai.business.ut.VideoRecordTracker;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.taopai.container.edit.mediaeditor.AudioEditor;
import com.taobao.taopai.custom.api.TaopaiCustomizer;
import com.taobao.taopai.custom.api.record.descriptor.EntranceDescriptor;

import java.util.List;

import exporter.LocalVideoExporter;
import app.common.FileSizeUtils;
import app.common.DrabelorUrls;
import app.controller.ControllerHolder;
import app.customizer3.CustomizerManager;
import drabelor.customizer.EntranceCustomizer;
import filter.FilterPanel;

public class RecordControlsView extends BaseView implements View.OnClickListener {

    public Fragment fragment;
    public EntranceDescriptor currentEntrance;
    public RelativeLayout btnSideEntrance;
    public MusicView btnMusic;
    public View filterTextView;
    public View btnBeauty;

    public final DrabelorParams drabelorParams;

    public RelativeLayout.LayoutParams sideEntranceParam;

    public final FilterPanel filterPanel;
    public MediaEditorSession mediaEditorSession;
    public AudioEditor audioEditor;

    public RecordControlsView(View contentView, Fragment fragment, DrabelorParams params, RecorderModel recorderModel, MediaEditorSession session){
        super(contentView.getContext(), contentView);
        this.drabelorParams = params;
        // The filter panel is built from a child of the content view, so the layout must contain
        // pane_filter.
        filterPanel = new FilterPanel(contentView.findViewById(IdRes2.pane_filter), params, recorderModel, recorderModel.getFilterManager());
        mediaEditorSession = session;
        audioEditor = mediaEditorSession.getAudioEditor();
        this.fragment = fragment;

        // Kept for showEntrance, which passes it to the customizer to inflate entrance views.
        this.layoutInflater = LayoutInflater.from(contentView.getContext());
        initEntrance();
        // initViews must run before the two visibility calls, which touch the filterTextView and
        // btnMusic fields it assigns.
        initViews();
        applyFilterVisibility();
        applyMusicVisibility();
    }

    /**
     * Field initializers run before the constructor body, so this callback already exists when
     * initViews hands it to the music close button.
     */
    public TPMusicDialogFragment.MusicSaveCallback musicSelectListener = (musicInfo, musicPath) -> onMusicSelected(musicInfo, musicPath);

    /**
     * A null musicInfo clears the external source and skips the interval; either way the preview
     * is unmuted, undoing the mute set by showMusicDialog.
     */
    private void onMusicSelected(MusicInfo musicInfo, String musicPath) {
        audioEditor.setExternalSource(musicInfo);
        if (musicInfo != null) {
            MusicInfo.MusicAttr attr = musicInfo.musicAttr;
            if (attr != null) {
                audioEditor.setAudioInterval(attr.in, attr.out, attr.scroll);
            }
        }
        audioEditor.setMutePreview(false);
    }

    public EntranceDescriptor videoEntranceDescriptor;
    public EntranceDescriptor pictureEntranceDescriptor;
    public EntranceCustomizer recordCustomizer;

    public LayoutInflater layoutInflater;

    public final void initEntrance() {
        // Only a customizer that is an EntranceCustomizer is used; otherwise recordCustomizer
        // stays null and updateCaptureMode returns early.
        TaopaiCustomizer customizer = CustomizerManager.getInstance().getCustomizer(1);
        if(customizer instanceof EntranceCustomizer){
            recordCustomizer = (EntranceCustomizer) customizer;
        }
        if(recordCustomizer == null){
            return;
        }

        java.util.Collection<EntranceDescriptor> descriptors = recordCustomizer.getEntranceDescriptors();
        // One descriptor may serve both modes; if several contain the same type, the last one
        // iterated wins, and a type that no descriptor contains leaves its field null.
        for (EntranceDescriptor descriptor : descriptors) {
            if (descriptor.isContainsType(0)) {
                videoEntranceDescriptor = descriptor;
            }
            if (descriptor.isContainsType(1)) {
                pictureEntranceDescriptor = descriptor;
            }
        }
    }

    public final void chooseMusic() {
        // An existing track opens the edit dialog for it; otherwise the selection page opens with
        // request code 5, which onActivityResult matches.
        MusicInfo info = audioEditor.getExternalSource();
        if (info != null) {
            showMusicDialog(info);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("drabelor_enter_param", drabelorParams);
            ControllerHolder.getInstance(getActivity()).nextTo(fragment, DrabelorUrls.SELECT_MUSIC_PAGE_URL, bundle, 5, "musicChoose");

        }
    }

    public final void initViews() {
        // One params object, aligned to the bottom of the side slot, is reused for every entrance
        // view added in showEntrance.
        sideEntranceParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sideEntranceParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);


        btnSideEntrance = (RelativeLayout) findViewById(IdRes2.ly_btn_side_entrance);
        filterTextView = findViewById(IdRes2.drabelor_recorder_filter_text);
        btnMusic = (MusicView) findViewById(IdRes2.img_add_music);
        filterTextView.setOnClickListener(this);
        btnBeauty = findViewById(IdRes2.drabelor_record_beauty);
        btnBeauty.setOnClickListener(this);
        // The beauty button is hidden with GONE unless the params report a face beautifier.
        btnBeauty.setVisibility(drabelorParams.hasFaceBeautifier() ? View.VISIBLE : View.GONE);

        btnMusic.setCallback(new MusicView.MusicCallback() {

            @Override
            public void onAddMusicClick() {
                chooseMusic();

                LocalVideoExporter.onMusicClick(drabelorParams);
            }

            @Override
            public void onCloseMusicClick() {
                // Closing music sends nulls through the save callback, which clears the external
                // source and unmutes the preview.
                musicSelectListener.save(null, null);
            }
        });
    }

    public final void showMusicDialog(MusicInfo musicInfo) {

        TPMusicDialogFragment tpMusicDialogFragment = new TPMusicDialogFragment();
        tpMusicDialogFragment.show(fragment.getChildFragmentManager(), "tp");

        // The preview stays muted while the dialog is open; the registered callback unmutes it on
        // save.
        audioEditor.setMutePreview(true);

        Bundle bundle = new Bundle();
        bundle.putSerializable(TPMusicDialogFragment.TP_MUSIC_MUSIC_INFO, musicInfo);
        bundle.putSerializable("drabelor_enter_param", drabelorParams);

        tpMusicDialogFragment.setArguments(bundle);
        tpMusicDialogFragment.registerTpMusicFragment(musicSelectListener);
    }

    public final void showEntrance(EntranceDescriptor descriptor) {
        // Compares references, so re-selecting the current descriptor keeps the existing view;
        // currentEntrance starts null, so a null descriptor before any other is ignored.
        if (currentEntrance == descriptor) {
            return;
        }
        currentEntrance = descriptor;
        // Old entrance views are removed before the new one is fetched, so a null view from the
        // customizer leaves the slot empty.
        btnSideEntrance.removeAllViews();
        View v = recordCustomizer.getEntranceView(descriptor, layoutInflater);
        if (v != null) {
            v.setVisibility(View.VISIBLE);
            ViewParent parent = v.getParent();
            if (parent == null) {
                btnSideEntrance.addView(v, sideEntranceParam);
            } else if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(v);
                btnSideEntrance.addView(v, sideEntranceParam);
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // Only a successful result of the music-selection request is handled; null data is
            // ignored entirely.
            if (resultCode == Activity.RESULT_OK && requestCode == 5) {
                MusicInfo musicInfo = FileSizeUtils.getSelectedMusic(data);
                // The dialog opens even when no music could be read; the button label updates only
                // for non-null music.
                showMusicDialog(musicInfo);
                if (musicInfo != null) {
                    btnMusic.showMusic(musicInfo.name);
                }
                VideoRecordTracker.TRACKER.onMusicEditPanel(drabelorParams);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id because this one listener serves both the filter text and the
        // beauty button.
        int id = v.getId();
        if (id == IdRes2.drabelor_recorder_filter_text) {
            filterPanel.showFilter();

            LocalVideoExporter.onFilterClick(drabelorParams);
        } else if (id == IdRes2.drabelor_record_beauty) {
            filterPanel.showBeauty();

        }
    }


    public final void updateCaptureMode(String mode) {
        if (null == recordCustomizer) {
            return;
        }
        // The customizer is told of every mode, but the entrance is swapped only for the picture
        // and video mode strings; other modes keep the current entrance.
        recordCustomizer.changeCaptureMode(mode);
        if ("record_mode_pic".equals(mode)) {
            showEntrance(pictureEntranceDescriptor);
        } else if ("record_mode_video".equals(mode)) {
            showEntrance(videoEntranceDescriptor);
        }
    }

    public final void updateState(String mode) {
        // Only the capture-start state is handled, hiding the side entrance, and no state here
        // shows it again; a null mode throws NullPointerException.
        switch (mode) {
            case "record_cap_start":
                setBtnSideEntranceVisibility(false);
                break;
        }
    }

    public final void applyFilterVisibility() {
        // The filter entry shows only when the params allow it and the app is not the i18n
        // edition; music below follows the same edition rule.
        boolean show = drabelorParams.hasRecordFilterEntry() && !UGCLocalizationManager.INSTANCE.isI18nEdition();
        setFilterVisibility(show);
    }


    public final void applyMusicVisibility() {
        boolean show = !drabelorParams.isRecordMusicOff()
                        && !UGCLocalizationManager.INSTANCE.isI18nEdition();
        setMusicVisibility(show);

    }


    public void onDestory() {

        // Drops the inflater that showEntrance passes to the customizer.
        layoutInflater = null;

    }

    /**
     * to hide button while capture started
     */
    public final void setBtnSideEntranceVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden slot takes no layout space.
        btnSideEntrance.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setFilterVisibility(boolean visible) {
        setViewVisible(filterTextView, visible);
    }

    public void setMusicVisibility(boolean visible) {
        setViewVisible(btnMusic, visible);
    }

    public final void setViewVisible(@NonNull View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
