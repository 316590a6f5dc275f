/*
 * Holds one editing pass over a Project. The constructor picks editor components based on the
 * provider's condition. Each component joins a commit list, and the observable ones share a
 * property callback that turns numeric property ids into string events for EditorStateListener
 * observers. commit() runs every component's commit in creation order, then hands the live project
 * to the DataOperationCallback; rollback() hands back a clone taken at construction. Player and
 * recorder events are also translated into string notifications, and named plugins can run
 * synchronously or on an IO thread. destroy() removes the callbacks the constructor registered.
 */
package com.taobao.taopai.container.edit;

import app.media.AbstractPlayer;

import rxcore.RxObservable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;

import app.capture.CameraWrapper;
import app.capture.Feature;
import app.capture.RecordWrapper;
import app.export2.SessionClient;
import app.media3.VideoPlayer;
import app.util2.ObjectCloner;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.container.edit.comprovider.ProviderCondition;
import com.taobao.taopai.container.edit.comprovider.ProviderDelegate;
import com.taobao.drabelor.container.edit.control.PlayerController;
import com.taobao.taopai.container.edit.mediaeditor.AudioEditor;
import com.taobao.taopai.container.edit.mediaeditor.DecorationEditor;
import com.taobao.taopai.container.edit.mediaeditor.EffectEditor;
import com.taobao.taopai.container.edit.mediaeditor.VideoEditor;

import editor2.EditorStateListener;
import editor2.PlayerCallbackHub;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.plugin.api.CustomPlugin;

import recorder.RecordPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 1、使用编辑器的过程称为一个编辑器session，一个session就是对Project的一次操作过程<br/>
 * 2、当编辑器生效后，使用commit进行提交，项目的修改结果就生效了<br/>
 * 3、当编辑器使用不生效时，可以使用rollback方法进行项目的所有修改进行rollback的处理<br/>
 */
public class MediaEditorSession extends BaseObservable{

    /**
     *  项目数据的回调，当数据发生变化时，会调用项目数据回调的方法<br/>
     */
    public static interface DataOperationCallback{
        /**
         * 项目数据发生变化，调用回调
         *
         * @param project 更改后的项目对象
         */
        void onDataOperationChange(Project project);
    }

    /**
     * 视频组件
     */
    private VideoEditor videoEditor;
    /**
     * 音频组件
     */
    private AudioEditor audioEditor;
    /**
     * 贴纸编辑组件
     */
    private DecorationEditor decorationEditor;
    /**
     * 特效编辑组件
     */
    private EffectEditor effectEditor;
    /**
     * 播放控制器
     */
    private PlayerController playController;
    /**
     * 录制模式，相机组件
     */
    private CameraWrapper cameraEditor;
    /**
     * 录制模式，录制组件
     */
    private RecordWrapper recordEditor;
    /**
     * 传入视频编辑器的上下文
     */
    private SessionClient context;
    /**
     * 当前编辑的Project
     */
    private Project project;
    /**
     * 原始project对象，当进行rollback操作时传入
     */
    private Project originalProject;
    /**
     * Project修改数据回调
     */
    private DataOperationCallback dataOperationCallback;
    /**
     * 需要commit的编辑器列表
     */
    private List<Feature> editors;
    /**
     * 外部监听器，状态变化时通知到外部
     */
    private List<EditorStateListener> observers;
    /**
     * 项目提供者实体
     */
    private ProviderDelegate provider;
    /**
     * 命令插件集合
     */
    private List<CustomPlugin> plugins;
    /**
     * 合成管理对象
     */
    private PlayerCallbackHub compositor;
    /**
     * 注册到播放器的回调实例，注销时使用同一实例
     */
    private final AbstractPlayer.StateChangedListener playerStateCallback = this::onPlayerStateChanged;
    /**
     * The completion listener is routed to onPlayerPrepared, so each completion event reaches
     * observers as state_player_prepare.
     */
    private final AbstractPlayer.CompletionListener playerCompletionCallback = this::onPlayerPrepared;
    private final AbstractPlayer.ProgressListener playerProgressCallback = this::onPlayerProgress;


    /**
     * commit编辑的所有组件
     */
    public void commit() {
        // Editors commit in the order they were created: effect and decoration first, then video
        // and audio, then camera and record in record mode.
        for (Feature p : editors) {
            p.commit();
        }

        //将提交后的项目通知外部
        if (this.dataOperationCallback != null) {
            // The project reference held since construction is passed on, not the snapshot, so the
            // callback gets the project the editors were built on.
            this.dataOperationCallback.onDataOperationChange(project);
        }
    }

    public DecorationEditor getDecorationEditor() {
        return decorationEditor;
    }

    public EffectEditor getEffectEditor() {
        return effectEditor;
    }

    public AudioEditor getAudioEditor() {
        return audioEditor;
    }

    public RecordWrapper getRecordEditor() {
        return recordEditor;
    }

    public CameraWrapper getCameraEditor() {
        return cameraEditor;
    }

    /**
     * 获取并且过滤视频编辑器，是否使用了裁剪
     *
     * @return 是否裁剪视频
     */
    public boolean isVideoCut() {
        // False whenever no video editor was created, which happens unless the provider condition
        // is VIDEO or RECORD.
        return videoEditor != null && videoEditor.isVideoCut();
    }

    public VideoEditor getVideoEditor() {
        return videoEditor;
    }

    /**
     * Undoes the registrations made during construction. Observers become null afterwards, so
     * every notify method quietly does nothing from then on.
     */
    public void destroy() {
        if (observers != null) {
            observers.clear();
            observers = null;
        }
        if (stateCallback != null) {
            if (videoEditor != null) {
                videoEditor.removeOnPropertyChangedCallback(stateCallback);
            }
            if (audioEditor != null) {
                audioEditor.removeOnPropertyChangedCallback(stateCallback);
            }
            if (decorationEditor != null) {
                decorationEditor.removeOnPropertyChangedCallback(stateCallback);
            }
            if (effectEditor != null) {
                effectEditor.removeOnPropertyChangedCallback(stateCallback);
            }
        }
        // Only record mode attached recorderCallback to the recorder model, so removal is limited
        // to that same condition.
        if (provider.getCondition() == ProviderCondition.Condition.RECORD) {
            ((RecordPresenter) provider.getComposotor()).getmRecorderModel().removeOnPropertyChangedCallback(recorderCallback);
        }
        // 播放器只在视频模式下创建
        if (compositor != null) {
            // Removal uses the listener instances stored in the final fields, which are the same
            // objects initPlayer added.
            compositor.removeOnCompletionCallback(playerCompletionCallback);
            compositor.removeOnProgressCallback(playerProgressCallback);
            compositor.removeOnStateChangedCallback(playerStateCallback);
        }
    }

    /**
     * 添加会话数据改变的回调
     *
     * @param callback 数据回调
     */
    public void setDataOperationCallback(DataOperationCallback callback) {
        this.dataOperationCallback = callback;
    }

    public void removeObserver(EditorStateListener editorStateListener) {
        observers.remove(editorStateListener);
    }

    public void addObserver(EditorStateListener editorStateListener) {
        observers.add(editorStateListener);
    }

    /**
     * 抛弃修改，直接使用初始修改，丢弃所有修改，强制rollback
     */
    public void rollback() {
        // Unlike commit, no editor is committed here; the callback receives the clone made in the
        // constructor instead of the live project.
        if (dataOperationCallback != null) {
            dataOperationCallback.onDataOperationChange(originalProject);
        }
    }

    public PlayerController getPlayController() {
        return playController;
    }


    /**
     * The plugin runs on the Rx IO scheduler, and each emitted result reaches observers on the
     * Android main thread; an unknown name does nothing.
     */
    public void postCommand(final String name, final Object params) {
        final CustomPlugin plugin = findPlugin(name);
        if (plugin != null) {
            RxObservable.create(emitter -> plugin.excute(params, emitter::onNext))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> notifyCommandResponse(name, o));
        }
    }

    /**
     * Runs the plugin on the calling thread. Null results are dropped, and each non-null result is
     * forwarded to observers as a command response under the same name.
     */
    public void runCommand(final String name, final Object params) {
        CustomPlugin plugin = findPlugin(name);
        if (plugin != null) {
            plugin.excute(params, new CustomPlugin.PluginResultCallback() {
                @Override
                public void callback(Object data) {
                    if (data != null) {
                        notifyCommandResponse(name, data);
                    }
                }
            });
        }
    }

    /**
     * Field initializers, including stateCallback and recorderCallback, run before this body, so
     * the create methods can already register them. observers and editors must exist before the
     * create calls, which add to editors. The plugins list is stored as given, so plugins added to
     * it later are still found by findPlugin.
     */
    public MediaEditorSession(SessionClient context, Project project, ProviderDelegate provider, List<CustomPlugin> plugins) {
        this.provider = provider;
        this.context = context;
        this.plugins = plugins;
        observers = new ArrayList<>();
        editors = new ArrayList<>();
        this.project = project;
        // Snapshot taken before any editor is created; rollback passes it out unchanged.
        originalProject = ObjectCloner.clone(project);
        createEffectEditor();
        createDecorationEditor();
        // Effect and decoration editors exist in every condition; a condition other than VIDEO or
        // RECORD ends up with only these two.
        if (this.provider.getCondition() == ProviderCondition.Condition.VIDEO) {
            createVideoEditor();
            createAudioEditor();
            initPlayer();
        }
        if (this.provider.getCondition() == ProviderCondition.Condition.RECORD) {
            createVideoEditor();
            createAudioEditor();
            createCameraEditor();
            createRecordEditor();
            ((RecordPresenter) provider.getComposotor()).getmRecorderModel().addOnPropertyChangedCallback(recorderCallback);
        }
    }

    /**
     * The provider's compositor is cast to PlayerCallbackHub, so VIDEO mode requires the provider
     * to supply that type.
     */
    private void initPlayer() {
        compositor = (PlayerCallbackHub) provider.getComposotor();
        VideoPlayer p = compositor.getPlayer();
        playController = new PlayerController(p);
        compositor.addOnStateChangedCallback(playerStateCallback);
        compositor.addOnCompletionCallback(playerCompletionCallback);
        compositor.addOnProgressCallback(playerProgressCallback);
    }

    /**
     * Static entry point that lets outside code trigger the same progress notification the
     * player's progress listener sends.
     */
    public static void dispatchPlayerProgress(MediaEditorSession session, AbstractPlayer player, int msec) {
        session.onPlayerProgress(player, msec);
    }

    /**
     * The reported times are read from the player itself: getCurrentTimeMillis(0) is sent as video
     * progress and getCurrentTimeMillis(1) as audio progress.
     */
    private void onPlayerProgress(final AbstractPlayer player, long currentPosition) {
        VideoPlayer p = (VideoPlayer) player;
        notifyPlayStateChanged("state_player_video_progress", p.getCurrentTimeMillis(0));
        notifyPlayStateChanged("state_player_audio_progress", p.getCurrentTimeMillis(1));
    }

    private void onPlayerPrepared(final AbstractPlayer player) {
        notifyPlayStateChanged("state_player_prepare", null);
    }

    private void onPlayerStateChanged(final AbstractPlayer abstractPlayer, int currentState, int bufferedPosition) {
        // Only isPlaying is checked, so every state change maps to either play or pause, whatever
        // the state and buffered values are.
        notifyPlayStateChanged(abstractPlayer.isPlaying() ? "state_player_play" : "state_player_pause", null);
    }

    private void createVideoEditor() {
        videoEditor = new VideoEditor(this.context, this.project, this.provider);
        editors.add(videoEditor);
        videoEditor.addOnPropertyChangedCallback(stateCallback);
    }

    private void createEffectEditor() {
        effectEditor = new EffectEditor(this.project, this.provider);
        editors.add(effectEditor);
        effectEditor.addOnPropertyChangedCallback(stateCallback);
    }

    private void createDecorationEditor() {
        decorationEditor = new DecorationEditor(this.project, this.provider);
        editors.add(decorationEditor);
        decorationEditor.addOnPropertyChangedCallback(stateCallback);
    }

    private void createAudioEditor() {
        audioEditor = new AudioEditor(this.project, this.provider);
        editors.add(audioEditor);
        audioEditor.addOnPropertyChangedCallback(stateCallback);
    }

    /**
     * Camera and record wrappers join the commit list but get no property callback; in record
     * mode, notifications come from recorderCallback on the recorder model instead.
     */
    private void createCameraEditor() {
        cameraEditor = new CameraWrapper(this.provider);
        editors.add(cameraEditor);
    }

    private void createRecordEditor() {
        recordEditor = new RecordWrapper(this.provider);
        editors.add(recordEditor);
    }

    private void notifyPlayStateChanged(final String stateType, final Object value) {
        // Listeners are called in the order they were added, on whatever thread raised the event.
        if (observers != null && observers.size() > 0) {
            for (EditorStateListener listener : observers) {
                listener.onPlayStateChanged(stateType, value);
            }
        }
    }

    private void notifyEditorDataChanged(final String dataChange) {
        if (observers != null && observers.size() > 0) {
            for (EditorStateListener listener : observers) {
                listener.onEditorDataChanged(dataChange);
            }
        }
    }

    private void notifyCommandResponse(String command, Object data) {
        if (observers != null && observers.size() > 0) {
            for (EditorStateListener listener : observers) {
                listener.onCommandResponse(command, data);
            }
        }
    }

    /**
     * Scans the whole list without stopping early, so with duplicate names the last registered
     * plugin wins; returns null when nothing matches.
     */
    private CustomPlugin findPlugin(final String name) {
        CustomPlugin result = null;
        for (final CustomPlugin t : plugins) {
            if (t.getName().equals(name)) {
                result = t;
            }
        }
        return result;
    }

    /**
     * Maps recorder model property ids to string events; ids not listed produce no notification.
     */
    private Observable.OnPropertyChangedCallback recorderCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            switch (i) {
                case 16: {
                    notifyEditorDataChanged("state_data_videoSpeedChange");
                }
                break;
                case 18: {
                    notifyEditorDataChanged("state_data_videoAspectratiochange");
                }
                break;
                case 22: {
                    notifyEditorDataChanged("state_data_flashlightStateChange");
                }
                break;
                case 26: {
                    notifyEditorDataChanged("state_data_hasFontCameraFacing");
                }
                break;
                case 25: {
                    notifyEditorDataChanged("state_data_cameraFacingChange");
                }
                break;
                case 29: {
                    notifyEditorDataChanged("state_data_recordModeChange");
                }
                break;
                case 27: {
                    notifyEditorDataChanged("state_data_timerModeChange");
                }
                break;
                case 23: {
                    notifyEditorDataChanged("state_data_flashlightEnableChange");
                }
                break;
                case 30: {
                    notifyEditorDataChanged("state_data_recordStateChange");
                }
                break;
                case 31: {
                    notifyEditorDataChanged("state_data_recordMaxTimeChange");
                }
                break;
                case 32: {
                    notifyEditorDataChanged("state_data_recordListChange");
                }
                break;
                case 33: {
                    notifyEditorDataChanged("state_data_cameraStateChange");
                }
            }
        }
    };

    private Observable.OnPropertyChangedCallback imageCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            switch (i) {
                case 42:
                    notifyEditorDataChanged("state_data_image_page_change");
                    break;
                case 43:
                    notifyEditorDataChanged("state_data_image_state_change");
                    break;
            }
        }
    };

    /**
     * Shared by all four observable editors, so an event name tells what changed but not which
     * editor sent it; unlisted ids are ignored.
     */
    private Observable.OnPropertyChangedCallback stateCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            if (i == 1) {
                notifyEditorDataChanged("state_data_externalsource");
            } else if (i == 9) {
                notifyEditorDataChanged("state_data_filterchange");
            } else if (i == 10) {
                notifyEditorDataChanged("state_data_speffectchange");
            } else if (i == 7) {
                notifyEditorDataChanged("state_data_externalvolume");
            } else if (i == 6) {
                notifyEditorDataChanged("state_data_internalvolume");
            } else if (i == 8) {
                notifyEditorDataChanged("state_data_videocut");
            } else if (i == 14) {
                notifyEditorDataChanged("state_data_stickerchange");
            } else if (i == 11) {
                notifyEditorDataChanged("state_data_fontchange");
            } else if (i == 12) {
                notifyEditorDataChanged("state_data_imagechange");
            } else if (i == 35) {
                notifyEditorDataChanged("state_data_beautychange");
            } else if (i == 36) {
                notifyEditorDataChanged("state_data_beautyshapechange");
            }
        }
    };
}
