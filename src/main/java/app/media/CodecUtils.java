/*
 * Static helpers for configuring an encoder from the platform codec catalogue: they build an
 * aligned video MediaFormat with a clamped bitrate, read the MediaCodecInfo of the default encoder
 * for a MIME type, and pick an AVC profile and level. No state is shared. findHighestProfileLevel
 * passes a codec's advertised list to findHighestAVCProfileLevel, which tries profiles in turn
 * through findHighestAVCLevel.
 */
package app.media;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.util.Range;

import androidx.annotation.Nullable;

import app.config3.DrabelorConfig;
import app.util.MathUtils;

import java.io.IOException;

import app.media.format.MediaFormatUtils;

public class CodecUtils
{

	/**
	 * Aligns the size to the codec's width and height alignment. When rounding changes a
	 * dimension, the raw value minus one is written to the inclusive crop key.
	 */
	public static MediaFormat createVideoFormat(final MediaCodecInfo codecInfo, final String mime, final int rawWidth, final int rawHeight, int bitrate) {
  		final MediaCodecInfo.VideoCapabilities caps=codecInfo.getCapabilitiesForType(mime).getVideoCapabilities();
		final int alignWidth=caps.getWidthAlignment();
		final int alignHeight=caps.getHeightAlignment();

		final int width=MathUtils.align2(rawWidth,alignWidth);
   		final int height=MathUtils.align2(rawHeight,alignHeight);

      	Range<Integer> bitrateRange=caps.getBitrateRange();
       	// The bitrate is clamped only when the config switch is on and the codec reports a range.
       	// For example, a request of 200000 with a range of 500000 to 20000000 becomes 500000.
       	if (bitrateRange!=null && DrabelorConfig.isOpenBitrateLimit()){
          	if (bitrateRange.getLower() > bitrate) {
          		bitrate=bitrateRange.getLower();
			} else if (bitrateRange.getUpper() < bitrate) {
           		bitrate = bitrateRange.getUpper();
			}
		}

		final MediaFormat format=MediaFormat.createVideoFormat(mime, width, height);
		// Crop keys are written only for a dimension that alignment changed. For example, if a
		// height of 1080 is aligned to 1088, crop-bottom is set to 1079.
		if (width != rawWidth) {
			format.setInteger("crop-right", rawWidth - 1);
		}
		if (height != rawHeight) {
			format.setInteger("crop-bottom", rawHeight - 1);
		}
      	format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
		return format;
    }

	public static MediaCodecInfo findEncoderByType(String mime) throws IOException
	{
		// createEncoderByType allocates a real codec, so it is released in finally even if reading
		// its info throws. Only the info object is returned.
		MediaCodec codec=MediaCodec.createEncoderByType(mime);
		try{
			return codec.getCodecInfo();
		}
		finally{
			codec.release();
		}
	}

	@Nullable
	public static MediaCodecInfo.CodecProfileLevel findHighestAVCLevel(@Nullable CodecProfileLevel[] profileLevels, int profile){
		if(profileLevels==null) return null;
		// The first entry with the wanted profile seeds the result, and later entries replace it
		// only with a strictly higher level, so for levels 8, 64, 64 the first 64 is kept. The
		// result is null for a null array or when no entry has the profile.
		MediaCodecInfo.CodecProfileLevel bestProfile=null;
		for (CodecProfileLevel profileLevel : profileLevels) {
			if (profile != profileLevel.profile) continue;
			if(bestProfile==null){
				bestProfile=profileLevel;
			}
			if (bestProfile.level < profileLevel.level) {
				bestProfile = profileLevel;
			}
		}
		return bestProfile;
	}

	public static CodecProfileLevel findHighestAVCProfileLevel(@Nullable CodecProfileLevel[] profileLevels, MediaFormat format) {
		// A missing latency key reads as -1. So only an explicit latency of 0 skips High and Main
		// and goes straight to Baseline; any other value tries High, then Main, then Baseline.
		int latencyMode= MediaFormatUtils.getInteger(format,MediaFormat.KEY_LATENCY,-1);
		if(latencyMode!=0){
			MediaCodecInfo.CodecProfileLevel bestProfile=findHighestAVCLevel(profileLevels,MediaCodecInfo.CodecProfileLevel.AVCProfileHigh);
			if(bestProfile!=null) return bestProfile;
		}
		if(latencyMode!=0){
			MediaCodecInfo.CodecProfileLevel bestProfile=findHighestAVCLevel(profileLevels,MediaCodecInfo.CodecProfileLevel.AVCProfileMain);
			if(bestProfile!=null) return bestProfile;
		}
		return findHighestAVCLevel(profileLevels,CodecProfileLevel.AVCProfileBaseline);
	}

	@Nullable
	public static CodecProfileLevel findHighestProfileLevel(@Nullable MediaCodecInfo codecInfo, String mime, MediaFormat format) {
		if(codecInfo==null) return null;
		CodecCapabilities capabilities=codecInfo.getCapabilitiesForType(mime);
		if(capabilities==null){
			return null;
		}
		// Only AVC has a profile search; every other MIME type yields null.
		switch(mime) {
			case MediaFormat.MIMETYPE_VIDEO_AVC:
                return findHighestAVCProfileLevel(capabilities.profileLevels,format);
		}
		return null;
	}

	public static boolean isProfileSupported(@Nullable CodecProfileLevel[] profileLevels, int profile) {
		if(profileLevels==null) return false;
		// Only the profile field is compared, so any level counts; a null array counts as
		// unsupported.
		for (MediaCodecInfo.CodecProfileLevel profileLevel : profileLevels) {
			if (profile == profileLevel.profile ) {
				return true;
			}
		}
		return false;
	}
}
