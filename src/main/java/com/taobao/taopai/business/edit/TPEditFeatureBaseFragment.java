/*
 * Base class for the editor's feature tabs. Once the activity exists, it looks up the shared
 * EditorModel and registers itself both as an EditorCallback module and as a property listener;
 * onDestroy undoes both. Becoming visible calls onFeatureShown and then onFeatureEntered, unless
 * firstInFlag suppresses the latter once. All hooks are empty for subclasses to override.
 */
package com.taobao.taopai.business.edit;

import app.media.AbstractPlayer;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;

import com.taobao.taopai.business.TPEditVideoActivity;
import com.taobao.taopai.business.common.ObjectLocator;
import com.taobao.drabelor.business.DrabelorComponent;

import editor.EditorCallback;

public abstract class TPEditFeatureBaseFragment extends Fragment implements EditorCallback {

    public boolean firstInFlag = false;

    public EditorModel editorModel;

    /**
     * Calls onProjectChanged and then onModelChanged for any property id.
     */
    public final Observable.OnPropertyChangedCallback modelPropertyCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int propertyId) {
            onProjectChanged();
            onModelChanged();
        }
    };
    public Observable.OnPropertyChangedCallback audioPropertyCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int propertyId) {
            // Property 1 is raised by setMusicTrack and deleteMusicTrack, and property 3 by
            // setPrimaryTrackMute; any other id is ignored here.
            switch (propertyId) {
                case 1:
                    onAudioTrackChanged();
                    break;
                case 3:
                    onVolumeChanged();
                    break;
                default:
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement ObjectLocator, or this cast throws.
        EditorModel editorModel = ((ObjectLocator<?>) getActivity()).locate(null, EditorModel.class);
        this.editorModel = editorModel;
        editorModel.addModule(this);
        editorModel.addOnPropertyChangedCallback(audioPropertyCallback);
    }


    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before onActivityCreated ran.
        if (null != editorModel) {
            editorModel.removeModule(this);
            editorModel.removeOnPropertyChangedCallback(audioPropertyCallback);
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String defaultTab = null;
        if (getActivity() instanceof TPEditVideoActivity) {
            defaultTab = ((TPEditVideoActivity) getActivity()).getDefaultTabDesc();
        }
        // The feature is shown at view creation only when the host is a TPEditVideoActivity whose
        // default tab is "filter" and this fragment is marked visible.
        boolean isDefaultTab = defaultTab != null
                && getActivity() instanceof TPEditVideoActivity
                && defaultTab.equals("filter");

        if (getUserVisibleHint() && isDefaultTab) {
            onFeatureShown();
        }
    }

    @Override
    public void setUserVisibleHint(boolean flag) {
        super.setUserVisibleHint(flag);
        if (flag) {
            // Without an activity the show hook is skipped, but exposure is still handled below.
            if (getActivity() != null) {
                onFeatureShown();
            }

            // 数据值是true的时候，不进行统计曝光
            if (this.firstInFlag) {
                // Clearing the flag means only one visibility change skips the report.
                this.firstInFlag = false;
                return;
            }
            // 统计曝光
            onFeatureEntered();
        }
    }

    public void setFirstInFlag(boolean firstInFlag) {
        this.firstInFlag = firstInFlag;
    }

    public EditorModel getEditorModel() {
        return editorModel;
    }


    public final DrabelorComponent getComponent() {
        // Looks the component up from the activity on every call, so it needs an attached host
        // that implements ObjectLocator.
        return ((ObjectLocator<?>) getActivity()).locate(null, DrabelorComponent.class);
    }


    public void onFeatureShown() {
    }

    public void onModelChanged() {
    }

    public void onFeatureEntered() {
    }

    public void onProjectChanged() {
    }

    public void onAudioTrackChanged() {
    }

    public void onVolumeChanged() {
    }

    @Override
    public void onPlayerStateChange(AbstractPlayer source) {
    }

    @Override
    public void onTimeChanged(AbstractPlayer source, long currentTimeMillis) {
    }

    @Override
    public void onTimelineChanged() {
    }

    @Override
    public void save() {
    }

    @Override
    public void onPrimaryCompletion() {
    }


    @Override
    public void videoCut() {

    }
}
