/*
 * Runs a recording session as a media pipeline driven from a dedicated MediaIO handler thread.
 * start and stop post message 1 or 2 to the IO handler, which creates the pipeline or sends it end
 * of stream. The pipeline then calls buildGraph, which adds only the nodes whose IDs are still
 * missing; the muxer is added last, once the encoder output formats are known. Pipeline callbacks
 * are reposted to mainHandler, where state moves from idle to starting, to started, to stopping
 * and back to idle.
 */
package app.media;

import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import app.config3.DrabelorConfig;
import app.log.Logger;
import app.media3.CaptureSession;
import app.media3.RecordConfig;

import app.race.audio.RaceAudioChannel;

import com.taobao.taopai.mediafw.MediaContext;
import com.taobao.taopai.mediafw.MediaPipelineException;
import com.taobao.taopai.mediafw.impl.AudioBufferToSampleNode;
import com.taobao.drabelor.mediafw.impl.AudioEncoderNode;
import com.taobao.taopai.mediafw.impl.ByteBufferSampleLink;
import com.taobao.taopai.mediafw.impl.CropFilterNode;
import com.taobao.drabelor.mediafw.impl.DefaultMediaPipeline;
import com.taobao.taopai.mediafw.impl.MediaMuxerNode;
import com.taobao.taopai.mediafw.impl.TextureVideoSource;
import com.taobao.taopai.stage.CaptureOutputBinder;
import com.taobao.taopai.tracking.RecorderTracker;

import app.audio.AudioSource;
import graph.NodeHolder;
import media.pipeline.MediaPipeline;
import media.pipeline.PipelineGraph;
import media.pipeline.PipelineListener;

import render.gl.RenderQueue;

import java.util.ArrayList;

public class MediaCodecRecorder extends CaptureSession implements PipelineListener, Callback {

	/**
	 * Bound to the looper passed in, or to the constructing thread's own looper. Pipeline
	 * callbacks and completion events are reposted here.
	 */
	public final Handler mainHandler;

	/**
	 * Runs on ioThread with this object as its Callback, so message 1 starts the pipeline and
	 * message 2 ends it, both through handleMessage.
	 */
	public final Handler ioHandler;
	public final HandlerThread ioThread;
	public final RenderQueue eglCore;
	public final Context context;
	public final EncoderFactory encoderFactory;

	public CaptureOutputBinder videoSource;
	public RaceAudioChannel audioSource;
	// 0: idle, 1: started, 2: stopping, 3: starting
	public int state=0;
	/**
	 * Set by startPipeline and cleared by endPipeline, which lets buildGraph ignore graph
	 * callbacks from any other pipeline.
	 */
	public DefaultMediaPipeline pipeline;

	public RecorderTracker tracker;

	/**
	 * Holds pipelines that were ended but have not yet stopped. onStateTransition closes each one
	 * and removes it once it reports stopped.
	 */
	public final ArrayList<DefaultMediaPipeline> retiredPipelines=new ArrayList<>();

	public MediaCodecRecorder(RenderQueue eglCore, Context context, EncoderFactory encoderFactory){
		this(eglCore,context,encoderFactory,Looper.myLooper());
	}

	public MediaCodecRecorder(RenderQueue eglCore, Context context, EncoderFactory encoderFactory, Looper looper) {
		mainHandler=new Handler(looper);
		ioThread=new HandlerThread("MediaIO");
		// The IO thread starts here and is quit only by close, so each instance keeps a live
		// thread until it is closed.
		ioThread.start();
		final Looper ioLooper=ioThread.getLooper();
		ioHandler=new Handler(ioLooper,this);
		this.eglCore=eglCore;
		this.context=context;
		this.encoderFactory=encoderFactory;
	}

	public static CropFilterNode newVideoEncoder(Looper looper, CodecSession encoder, MediaContext context) throws Throwable{
		return new CropFilterNode(context, looper, encoder);
	}

	public static AudioEncoderNode newAudioEncoder(Looper looper, CodecSession encoder, MediaContext context) throws Throwable {
		return new AudioEncoderNode(context, looper, encoder);
	}

	public static ByteBufferSampleLink newAudioLink(MediaContext context) throws Throwable{
		return new ByteBufferSampleLink(context);
	}

	public static AudioBufferToSampleNode newAudioInput(AudioSource audioSource, MediaContext context) throws Throwable{
		return new AudioBufferToSampleNode(context, audioSource);
	}

	public static ByteBufferSampleLink newVideoLink(MediaContext context) throws Throwable{
		return new ByteBufferSampleLink(context);
	}

	private TextureVideoSource newVideoInput(RecordConfig config, MediaContext context) throws Throwable{
		return new TextureVideoSource(context,eglCore,this.context,config.isFlipY);
	}

	public static MediaMuxerNode newMuxer(Looper looper, RecordConfig config, MediaContext context) throws Throwable{
		return new MediaMuxerNode(context,looper,config.path);
	}

	private int onGraphBuild(RecordConfig config, MediaPipeline pipeline, PipelineGraph graph) throws Throwable {
		return buildGraph(pipeline, graph, config);
	}

	private void onPipelineError(final MediaPipelineException error){
		handleError(error);
	}

	public Looper getIoLooper(){
		return ioThread.getLooper();
	}

	@Override
	public void close() {
		// quitSafely lets messages that are already due be handled before the IO looper stops, so
		// a queued end of stream still runs.
		ioThread.quitSafely();
	}

	@Override
	public final int getState() {
		return state;
	}

	private void updateProgress(MediaPipeline pipeline, NodeHolder<?> node, float progress){
		// Only node 0, the muxer, reports progress, scaled to 0–1000; for example, 0.25 becomes
		// 250.
		if (pipeline.getNodeID(node)==0) {
			notifyProgress((int)(progress*1000));
		}
	}

	@Override
	public void onNodeProgress(MediaPipeline pipeline, final NodeHolder<?> node, final float progress){
		mainHandler.post(()->updateProgress(pipeline,node,progress));
	}

	@Override
	public void onError(MediaPipeline pipeline, final MediaPipelineException error){
		mainHandler.post(()->onPipelineError(error));
	}

	public final void setState(int state){
		// Repeated values are dropped, so listeners hear only real changes.
		if (this.state==state) {
			return;
		}
		this.state=state;
		notifyStateChanged();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// An error from startPipeline is passed to handleError and returns the state to idle; one
		// from endPipeline is only logged. Returning true marks the message as consumed.
		try {
			dispatchMessage(msg);
		}
		catch (Throwable ex) {
			Logger.e("MediaCodecRecorder", "onMessage",ex);
			if (msg.what==1) {
				mainHandler.post(()->{handleError(ex); onStopComplete();});
			}
		}
		return true;
	}

	public final NodeHolder<CropFilterNode> addVideoEncoder(PipelineGraph graph, Looper looper, RecordConfig config) throws Throwable {
		// The bitrate key is left unset when config.bitRate is zero or negative, and the factory's
		// result is cast to CodecSession.
		MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_RAW, config.videoWidth, config.videoHeight);
		format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
		if (config.bitRate > 0) {
			format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);
		}
		CodecSession encoder= (CodecSession) encoderFactory.createEncoder(format);
		return graph.addNode(2, "VideoE", c->newVideoEncoder(looper,encoder,c));
	}

	public final synchronized AudioSource getAudioSource(){
		return audioSource.getAudioSource();
	}

	public final boolean hasAudioInput(){
		// With the audio-permission switch off, audio is assumed present and the source is not
		// checked.
		if (!DrabelorConfig.isOpenAudioPermission()) {
			return true;
		}
		AudioSource audioSource=getAudioSource();
		return audioSource!=null && audioSource.isEnableInput();
	}

	public final int buildGraph(MediaPipeline p, PipelineGraph graph, RecordConfig config) throws Throwable {
		// Graph callbacks from a pipeline that has been ended or replaced add nothing.
		if(pipeline!=p){
			return 0;
		}

		// Node IDs are 0 muxer, 1 audio encoder, 2 video encoder, 3 audio link, 4 video link, 5
		// audio input and 6 video input; null means the node is not in this graph yet.
		final NodeHolder<MediaMuxerNode> muxerNode=graph.findNode(0);
		NodeHolder<AudioEncoderNode> audioEncoderNode=graph.findNode(1);
		NodeHolder<CropFilterNode> videoEncoderNode=graph.findNode(2);
		NodeHolder<ByteBufferSampleLink> audioLinkNode=graph.findNode(3);
		NodeHolder<ByteBufferSampleLink> videoLinkNode=graph.findNode(4);
		graph.findNode(5);
		NodeHolder<TextureVideoSource> bufferInputNode=graph.findNode(6);

		final Looper looper=getIoLooper();
		// The audio nodes are added together, and only when audio input is available. A null
		// source is only logged as a warning, and the input node is still built with it.
		if (audioEncoderNode==null && hasAudioInput()) {
			MediaFormat format=MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, config.audioSampleRate, config.audioChannels);
			CodecSession session=(CodecSession) encoderFactory.createEncoder(format);
			audioEncoderNode=graph.addNode(1, "AudioE", c->newAudioEncoder(looper, session, c));
			audioLinkNode=graph.addNode(3, "AudioLink", MediaCodecRecorder::newAudioLink);
			graph.connect(audioEncoderNode, 0, audioLinkNode, 0);
			final AudioSource source=getAudioSource();
			if(source==null){
				Logger.w("MediaCodecRecorder", "no audio source");
			}
			NodeHolder<AudioBufferToSampleNode> audioInputNode=graph.addNode(5, "AudioIn", c->newAudioInput(source,c));

			// The last argument is the sample rate times the speed; for example, 44100 Hz at speed
			// 2.0 gives 88200.
			audioInputNode.get().configure(config.audioSampleRate, AudioFormat.ENCODING_PCM_16BIT, config.audioChannels, (int)(config.audioSampleRate*config.speed));

			graph.connect(audioInputNode,0, audioEncoderNode, 0);
		}

		if(videoEncoderNode==null){
			videoEncoderNode=addVideoEncoder(graph,looper,config);
			videoLinkNode=graph.addNode(4, "VideoLink", MediaCodecRecorder::newVideoLink);
			// scale the video timestamps by the inverse of the recording speed
			float timeScale=1.0f/config.speed;
			// For example, speed 2.0 gives a scale of 0.5 and speed 0.5 gives 2.0.
			videoLinkNode.get().setTimeScale(timeScale);
			graph.connect(videoEncoderNode, 0, videoLinkNode, 0);
		}
		if(bufferInputNode==null){
			// The video input needs the encoder's input surface. While the surface is null this
			// call returns 1 and adds nothing further, and the null check on bufferInputNode lets
			// a later call try again.
			final Surface surface=videoEncoderNode.get().getInputSurface();
			if(surface==null){
				Logger.w("MediaCodecRecorder", "video surface not ready");
				return 1;
			}

			bufferInputNode=graph.addNode(6, "VideoIn", (c)->newVideoInput(config,c));
			final int videoWidth=config.videoWidth;
			final int videoHeight=config.videoHeight;
			final int frameWidth=config.videoInputWidth;
			final int frameHeight=config.videoInputHeight;
			bufferInputNode.get().setSize(videoWidth,videoHeight);
			bufferInputNode.get().setInput(frameWidth,frameHeight,config.videoTransform);

			bufferInputNode.get().setSurface(surface);
			bufferInputNode.get().setVideoSource(videoSource);
			graph.connect(bufferInputNode, 0, videoEncoderNode, 0);

			// Posted only when the video input is first connected, so the state can move from
			// starting to started on mainHandler.
			mainHandler.post(()->onStartComplete());
		}

		MediaFormat audioEncoderOutputFormat =null;
		if(audioEncoderNode!=null){
			audioEncoderOutputFormat =audioEncoderNode.get().getOutputFormat();
		}

		// the muxer is added only once the encoder output formats are known
		final MediaFormat videoEncoderOutputFormat=videoEncoderNode.get().getOutputFormat();
		// With the switch on, the audio format is required only while audio input exists; with it
		// off, both formats must be present. Returning 0 here leaves the muxer for a later call.
		if (DrabelorConfig.isOpenAudioPermission()) {
			if (videoEncoderOutputFormat == null) {
				return 0;
			}
			if (audioEncoderOutputFormat == null && hasAudioInput()) {
				return 0;
			}
		}
		else{
			if(audioEncoderOutputFormat ==null || videoEncoderOutputFormat ==null){
				return 0;
			}
		}


		if(muxerNode==null){
			final NodeHolder<MediaMuxerNode> node=graph.addNode(0, "Muxer", c->newMuxer(looper,config,c));
			node.get().setRealTime(true);
			// Rotation is written into the video format before that format becomes a muxer track,
			// and only when it is non-zero.
			if (config.rotation != 0) {
				videoEncoderOutputFormat.setInteger("ff-video-rotation", config.rotation);
			}
			// The video track is the primary track. An audio track is added only when an audio
			// encoder exists.
			final int trackV=node.get().addInPort(videoEncoderOutputFormat);
			node.get().setPrimaryTrack(trackV);
			if(audioEncoderOutputFormat!=null) {
				final int trackA=node.get().addInPort(audioEncoderOutputFormat);
				graph.connect(audioLinkNode, 0, node, trackA);
			}
			graph.connect(videoLinkNode, 0, node, trackV);
		}
		return 0;
	}

	public final void onStartComplete() {
		// Only starting moves to started, so a stop that arrived first leaves the state at
		// stopping.
		switch (state) {
			case 2: // stopping
				Logger.w("MediaCodecRecorder", "start complete ignored in stopping state");
				break;
			case 3: // starting
				setState(1);
				break;
			default:
				Logger.fe("MediaCodecRecorder", "start complete in unexpected state: %d", state);
				break;
		}
	}

	public void startPipeline(RecordConfig config) throws Throwable{
		// Runs on the IO thread. Each start builds a new pipeline whose graph client captures this
		// config for every buildGraph call.
		pipeline=new DefaultMediaPipeline(getIoLooper());
		pipeline.setClient(this);
		pipeline.setGraphClient((p, graph)->onGraphBuild(config, p, graph));
		pipeline.start();
	}

	public void endPipeline() throws Exception {
		// After end of stream, a pipeline with a muxer is stopped later by onNodeComplete when the
		// muxer finishes. One that never got a muxer has nothing to wait for, so it is stopped at
		// once.
		pipeline.sendEndOfStream();
		final NodeHolder<MediaMuxerNode> muxerNode=pipeline.findNode(0);
		if(muxerNode==null){
			pipeline.stop();
		}
		// The pipeline stays in retiredPipelines until it reports stopped. Clearing the field
		// makes later buildGraph calls for it return 0.
		retiredPipelines.add(pipeline);
		pipeline=null;
	}

	public void onStopComplete(){
		// Assigned directly, so no state-change notification is sent; notifyStateChanged covers it.
		state=0;
		notifyStateChanged();
		if(tracker!=null){
			tracker.stopRecord();
		}
	}

	public void dispatchMessage(Message msg) throws Throwable {
		// Other message codes are ignored.
		switch (msg.what) {
			case 1: // start
				startPipeline((RecordConfig)msg.obj);
				break;
			case 2: // end of stream
				endPipeline();
				break;
		}
	}

	public void handleError(Throwable error) {
		// Errors are reported with code 0 and passed to the tracker if one is set.
		notifyError(0,error);
		if(tracker!=null){
			tracker.onError(error);
		}
	}

	@Override
	public void onStateTransition(MediaPipeline pipeline) {
		// Only the stopped transition is acted on: the pipeline is closed, removed from
		// retiredPipelines, and the session returns to idle on mainHandler.
		if(pipeline.isStopped()){
			pipeline.close();
			retiredPipelines.remove(pipeline);
			mainHandler.post(this::onStopComplete);
		}
	}

	@Override
	public void onNodeComplete(MediaPipeline pipeline, NodeHolder<?> node, int error) {
		// The error argument is not checked; completion of the muxer node alone stops the
		// pipeline.
		if(node.get() instanceof MediaMuxerNode){
			pipeline.stop();
		}
	}

	@Override
	public synchronized void setAudioSource(RaceAudioChannel audioSource) {
		this.audioSource = audioSource;
	}

	@Override
	public void start(RecordConfig config) throws Exception {
		// Only an idle session can start. The tracker is told before the start message is queued,
		// and the state becomes starting right after.
		if(state!=0){
			throw new IllegalStateException("start called in state "+state);
		}
		if(tracker!=null){
			tracker.startRecord();
		}
		ioHandler.obtainMessage(1,config).sendToTarget();
		state =3;
	}

	@Override
	public void stop() {
		// Stop is accepted only from started or starting; in idle or stopping it is logged and
		// ignored.
		switch(state){
			case 1:
			case 3:
				break;
			default:
				Logger.fw("MediaCodecRecorder","stop ignored in state %d", state);
				return;
		}
		// The video source's image consumer is cleared before the end-of-stream message is queued,
		// so videoSource must be set by this point.
		videoSource.setImageConsumer(null);
		state=2;
		ioHandler.sendEmptyMessage(2);
	}

	public void setMediaRecorderTracker(RecorderTracker tracker) {
		this.tracker=tracker;
	}

	@Override
	public void setVideoSource(CaptureOutputBinder source) {
		this.videoSource=source;
	}
}
