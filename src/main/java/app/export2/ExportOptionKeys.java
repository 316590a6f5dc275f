/*
 * Declares the typed keys through which a session's configuration is read, grouped by capture,
 * recorder, importer, exporter and rendering. Each key pairs a configuration name with the default
 * used when nothing is set. Each BitSetKey also carries parallel name and value arrays that tie a
 * flag name to its bit.
 */
package app.export2;

import config.BitSetKey;
import config.BooleanKey;
import config.IntegerKey;
import config.StringKey;

/**
 * The configuration entries a media session reads (see SessionConfig).
 */
public final class ExportOptionKeys {

    /**
     * The class only holds constants, so it cannot be instantiated.
     */
    private ExportOptionKeys() {
    }

    /**
     * Parallel to the values below: the name at index i stands for the value at index i, so
     * "real_frame_rate" is 0x02. Both encoder factory keys share these arrays, so the importer and
     * exporter accept the same names.
     */
    private static final String[] ENCODER_FACTORY_FLAG_NAMES = {"media_codec", "real_frame_rate", "color_description"};
    /** MediaCodecFactory.FLAG_USE_MEDIA_CODEC, FLAG_USE_REAL_FRAME_RATE, FLAG_USE_COLOR_DESCRIPTION */
    private static final int[] ENCODER_FACTORY_FLAG_VALUES = {0x01, 0x02, 0x04};

    // capture
    public static final BooleanKey CAPTURE_LEGACY_CAMERA_ONLY = BooleanKey.of("capture_legacy_camera_only", false);
    public static final BooleanKey CAPTURE_RECORDING_HINT_BROKEN = BooleanKey.of("capture_recording_hint_broken", false);

    // recorder
    public static final BooleanKey RECORDER_MULTI_THREAD_RENDER = BooleanKey.of("recorder_multi_thread_render", false);
    public static final BooleanKey RECORDER_VIDEO_ENCODER_USE_REAL_FRAME_RATE = BooleanKey.of("recorder_video_encoder_use_real_frame_rate", false);
    /**
     * A null default means no options string unless one is configured.
     */
    public static final StringKey RECORDER_VIDEO_MEDIA_CODEC_OPTIONS = StringKey.of("recorder_video_media_codec_options", null);

    // importer
    public static final StringKey IMPORTER_VIDEO_X264_OPTIONS = StringKey.of("importer_video_x264_options", null);
    /** bit 0x1: encoder on its own thread; bit 0x2: minimum decoder frame interval; bit 0x4: fix the decoder colour description (CodecPolicies). */
    public static final BitSetKey KEY_IMPORTER_MEDIA_POLICIES = new BitSetKey("importer_media_policies", 0,
            new String[]{"encoder_thread", "decoder_frame_interval", "fix_decoder_color_description"}, new int[]{1, 2, 4});
    /**
     * A default of 0 means no encoder factory flag is set unless configured.
     */
    public static final BitSetKey KEY_O_IMPORTER_DEFAULT_ENCODER_FACTORY_FLAGS = new BitSetKey("importer_default_encoder_factory_flags", 0,
            ENCODER_FACTORY_FLAG_NAMES, ENCODER_FACTORY_FLAG_VALUES);

    // exporter
    public static final StringKey EXPORTER_VIDEO_X264_OPTIONS = StringKey.of("exporter_video_x264_options", null);
    public static final StringKey EXPORTER_VIDEO_MEDIA_CODEC_OPTIONS = StringKey.of("exporter_video_media_codec_options", null);
    public static final IntegerKey EXPORTER_AUDIO_BITRATE = IntegerKey.of("exporter_audio_bitrate", 0);
    /**
     * Both arrays are empty, so this key defines no flag names; its default is 0.
     */
    public static final BitSetKey EXPORTER_FLAGS = new BitSetKey("exporter_flags", 0, new String[0], new int[0]);
    /**
     * Same names and bits as the importer key, read under its own configuration name so each side
     * can be set apart.
     */
    public static final BitSetKey KEY_O_EXPORTER_DEFAULT_ENCODER_FACTORY_FLAGS = new BitSetKey("exporter_default_encoder_factory_flags", 0,
            ENCODER_FACTORY_FLAG_NAMES, ENCODER_FACTORY_FLAG_VALUES);

    // rendering and playback
    public static final BooleanKey USE_RACE_RENDER = BooleanKey.of("use_race_render", false);
    public static final BooleanKey KEY_B_ENABLE_GRAPHICS_DEVICE_REPORT = BooleanKey.of("enable_graphics_device_report", false);
    public static final BooleanKey MEDIA_PLAYER_SEEK_MODE_SUPPORT = BooleanKey.of("media_player_seek_mode_support", false);
    public static final BooleanKey VIDEO_COMPOSITOR_RESIZABLE_STAGE = BooleanKey.of("video_compositor_resizable_stage", false);
}
