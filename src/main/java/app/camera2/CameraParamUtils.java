/*
 * Converts the string-valued modes, size lists and number lists of the legacy Camera.Parameters
 * into int codes and int arrays, and converts flash and focus codes back to names. Mode conversion
 * uses paired tables, a names array and a values array of the same length, where a name's index
 * selects its code; lookupOrDefault and mapToValues find that index through a linear indexOf. Null
 * or empty inputs come back as the shared zero-length arrays rather than null. Size and range
 * lookups return the stored array objects when they match.
 */
package app.camera2;

import android.hardware.Camera;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.log.Logger;

public
class CameraParamUtils {

	/**
	 * Linear search calling equals on each array element, so elements must be non-null; a null
	 * value never matches and gives -1.
	 */
	public static int indexOf(String[] array, String value) {
		for (int i = 0; i < array.length; i++) {
			if (array[i].equals(value)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * value is indexed by the position found in key, so both arrays must have the same length and
	 * order.
	 */
	public static int lookupOrDefault(String[] key, int[] value, String k, int defaultValue) {
		int index = indexOf(key, k);
		return index >= 0 ? value[index] : defaultValue;
	}

	/**
	 * Zero-length, so nothing can be stored in them, and one shared instance can stand for every
	 * empty result.
	 */
	public static final int[] EMPTY_INT_ARRAY = new int[] { };

	public static final int[][] EMPTY_INTV_ARRAY = new int[][] { };

	public static @Nullable
	int[] findMatchingRange(int[][] target, int[] value) {
		// Compares contents with Arrays.equals and returns the element from target, not value. For
		// example, {30000,30000} against {{15000,30000},{30000,30000}} returns the second element;
		// an empty target gives null.
		for (int[] range : target) {
			if (Arrays.equals(range, value)) {
				return range;
			}
		}

		return null;
	}

	@NonNull
	public static
	int[] colorEffectsToInts(List<String> supportedColorEffects) {
		final String[] names = new String[] {
			Camera.Parameters.EFFECT_NONE,
			Camera.Parameters.EFFECT_AQUA,
			Camera.Parameters.EFFECT_BLACKBOARD,
			Camera.Parameters.EFFECT_MONO,
			Camera.Parameters.EFFECT_NEGATIVE,
			Camera.Parameters.EFFECT_POSTERIZE,
			Camera.Parameters.EFFECT_SEPIA,
			Camera.Parameters.EFFECT_SOLARIZE,
			Camera.Parameters.EFFECT_WHITEBOARD,
		};

		// Index i of values is the code for names[i]; for example, EFFECT_MONO at index 3 becomes
		// 1.
		final int[] values = new int[] {
			0,
			8,
			7,
			1,
			2,
			5,
			4,
			3,
			6,
		};

		return mapToValues(supportedColorEffects, names, values);
	}

	public static @Nullable
	String flashModeName(int torchState, Camera.Parameters parameters) {
		List<String> supportedFlashMode = parameters.getSupportedFlashModes();
		// A camera that reports no flash modes gets null for every code, even 0.
		if (null == supportedFlashMode || 0 == supportedFlashMode.size()) {
			return null;
		}

		String modeName = null;
		// Inverse of flashModesToInts; any other code leaves modeName null, and the chosen name is
		// not checked against the supported list.
		switch (torchState) {
		case 0:
			modeName = Camera.Parameters.FLASH_MODE_OFF;
			break;
		case 4:
			modeName = Camera.Parameters.FLASH_MODE_AUTO;
			break;
		case 3:
			modeName = Camera.Parameters.FLASH_MODE_ON;
			break;
		case 5:
			modeName = Camera.Parameters.FLASH_MODE_RED_EYE;
			break;
		case 2:
			modeName = Camera.Parameters.FLASH_MODE_TORCH;
			break;
		}

		return modeName;
	}

	@NonNull
	public static
	int[] flashModesToInts(List<String> supportFlashModes) {
		final String[] names = new String[] {
			Camera.Parameters.FLASH_MODE_OFF,
			Camera.Parameters.FLASH_MODE_TORCH,
			Camera.Parameters.FLASH_MODE_ON,
			Camera.Parameters.FLASH_MODE_AUTO,
			Camera.Parameters.FLASH_MODE_RED_EYE,
		};

		final int[] values = new int[] {
			0,
			2,
			3,
			4,
			5,
		};

		return mapToValues(supportFlashModes, names, values);
	}

	@NonNull
	public static
	int[] sceneModesToInts(List<String> sceneModes) {
		final String[] names = new String[] {
			Camera.Parameters.SCENE_MODE_AUTO,
			Camera.Parameters.SCENE_MODE_ACTION,
			Camera.Parameters.SCENE_MODE_BARCODE,
			Camera.Parameters.SCENE_MODE_BEACH,
			Camera.Parameters.SCENE_MODE_CANDLELIGHT,
			Camera.Parameters.SCENE_MODE_FIREWORKS,
			Camera.Parameters.SCENE_MODE_HDR,
			Camera.Parameters.SCENE_MODE_LANDSCAPE,
			Camera.Parameters.SCENE_MODE_NIGHT,
			Camera.Parameters.SCENE_MODE_NIGHT_PORTRAIT,
			Camera.Parameters.SCENE_MODE_PARTY,
			Camera.Parameters.SCENE_MODE_PORTRAIT,
			Camera.Parameters.SCENE_MODE_SNOW,
			Camera.Parameters.SCENE_MODE_SPORTS,
			Camera.Parameters.SCENE_MODE_STEADYPHOTO,
			Camera.Parameters.SCENE_MODE_SUNSET,
			Camera.Parameters.SCENE_MODE_THEATRE,
		};

		final int[] values = new int[] {
			0,
			2,
			16,
			8,
			15,
			12,
			18,
			4,
			5,
			6,
			14,
			3,
			9,
			13,
			11,
			10,
			7,
		};

		return mapToValues(sceneModes, names, values);
	}

	public static int[] supportedPictureFormats(Camera.Parameters parameters) {
		// Any exception from the platform call becomes an empty array, so a caller cannot tell a
		// failure from an unsupported feature.
		try {
			return toIntArray(parameters.getSupportedPictureFormats());
		}
		catch (Exception e) {
			// report no supported formats on failure
			return EMPTY_INT_ARRAY;
		}
	}

	public static int[] supportedPreviewFormats(Camera.Parameters parameters) {
		try {
			return toIntArray(parameters.getSupportedPreviewFormats());
		}
		catch (Exception e) {
			// report no supported formats on failure
			return EMPTY_INT_ARRAY;
		}
	}

	@NonNull
	public static
	int[] whiteBalanceToInts(List<String> supportedWhiteBalances) {
		final String[] names = new String[] {
			Camera.Parameters.WHITE_BALANCE_AUTO,
			Camera.Parameters.WHITE_BALANCE_CLOUDY_DAYLIGHT,
			Camera.Parameters.WHITE_BALANCE_DAYLIGHT,
			Camera.Parameters.WHITE_BALANCE_FLUORESCENT,
			Camera.Parameters.WHITE_BALANCE_INCANDESCENT,
			Camera.Parameters.WHITE_BALANCE_SHADE,
			Camera.Parameters.WHITE_BALANCE_TWILIGHT,
			Camera.Parameters.WHITE_BALANCE_WARM_FLUORESCENT,
		};

		final int[] values = new int[] {
			1,
			6,
			5,
			3,
			2,
			8,
			7,
			4,
		};

		return mapToValues(supportedWhiteBalances, names, values);
	}

    @NonNull
	public static
    int[] toIntArray(@Nullable List<Integer> array) {
		// Elements are unboxed one by one, so a null element throws NullPointerException.
		if (null == array || array.isEmpty()) {
			return EMPTY_INT_ARRAY;
		}

		int[] result = new int[array.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = array.get(i);
		}

		return result;
	}

	@NonNull
	public static
    int[] mapToValues(@Nullable List<String> strings, String[] allStrings, int[] allValues) {
		// The output keeps the input order, drops names not in allStrings and keeps repeats. With
		// the flash tables, [auto, off, xyz] becomes {4, 0}, and if no name is known the result is
		// the shared empty array.
		if (null == strings || strings.isEmpty()) {
			return EMPTY_INT_ARRAY;
		}

		ArrayList<Integer> values = new ArrayList<>();

		for (String str : strings) {
			int pos = indexOf(allStrings, str);
			if (pos < 0) {
				continue;
			}

			values.add(allValues[pos]);
		}

		return toIntArray(values);
	}

	@NonNull
	public static
    int[][] toRangeArray(@Nullable List<int[]> ranges) {
		if (null == ranges || ranges.isEmpty()) {
			return EMPTY_INTV_ARRAY;
		}

        // The zero-length argument only supplies the element type; toArray allocates a new array
        // of the right size and fills it with the list's own int[] objects.
        return ranges.toArray(EMPTY_INTV_ARRAY);
	}

	public static int[][] toSizeArray(List<android.hardware.Camera.Size> array) {
		if (null == array) {
			// `null` means not supported
			return EMPTY_INTV_ARRAY;
		}

		final int count = array.size();

		ArrayList<int[]> result = new ArrayList<int[]>();
		// Null entries are skipped with a warning; a non-null but empty list yields a new
		// zero-length array rather than EMPTY_INTV_ARRAY.
		for (int i = 0; i < count; ++i) {
			android.hardware.Camera.Size size = array.get(i);
			if (null == size) {
				Logger.w("CameraCompat1", "size is null");
				continue;
			}

			// duplication check, duplicates are only logged
			for (int[] value : result) {
				if (value[0] != size.width || value[1] != size.height) {
					continue;
				}

				Logger.w("CameraCompat1", "found duplicated size " + size.width + "," + size.height);
			}

			{ result.add(new int[] { size.width, size.height }); }
		}

		return result.toArray(new int[][] {});
	}

	/**
	 * target must be non-null. A match returns the stored array from allSize, which the caller
	 * then shares with the list; otherwise a fresh {width, height} is returned, so the result is
	 * never null.
	 */
	public static int[] findSize(android.hardware.Camera.Size target, int[][] allSize) {
		for (int[] size : allSize) {
			if (target.width != size[0] || target.height != size[1]) {
				continue;
			}

			return size;
		}

		// size not in the list
		int[] size = new int[] { target.width, target.height };
		return size;
	}

	public static int toLensFacing(int value) {
		// Any facing other than CAMERA_FACING_FRONT, such as back, maps to 1.
		return value == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT
			? 0
			: 1;
	}

	public static final String[] ANTIBANDING_NAMES = new String[] {
		Camera.Parameters.ANTIBANDING_OFF,
		Camera.Parameters.ANTIBANDING_AUTO,
		Camera.Parameters.ANTIBANDING_50HZ,
		Camera.Parameters.ANTIBANDING_60HZ,
	};

	/**
	 * Parallel to ANTIBANDING_NAMES; off has code 0, the same code antibandingToInt returns for an
	 * unknown or null name.
	 */
	public static final int[] ANTIBANDING_VALUES = new int[] {
		0,
		3,
		1,
		2,
	};

	public static int antibandingToInt(String antibanding) {
		return lookupOrDefault(ANTIBANDING_NAMES, ANTIBANDING_VALUES, antibanding, 0);
	}

	@NonNull
	public static
    int[] antibandingsToInts(@Nullable List<String> antibandings) {
		return mapToValues(antibandings, ANTIBANDING_NAMES, ANTIBANDING_VALUES);
	}

	public static final String[] FOCUS_MODE_NAMES = new String[] {
		Camera.Parameters.FOCUS_MODE_AUTO,
		Camera.Parameters.FOCUS_MODE_EDOF,
		Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE,
		Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO,
		Camera.Parameters.FOCUS_MODE_MACRO,
	};

	/**
	 * Parallel to FOCUS_MODE_NAMES; no entry is 0, so a 0 from focusModeToInt always means an
	 * unlisted or null mode.
	 */
	public static final int[] FOCUS_MODE_VALUES = new int[] {
		1,
		5,
		4,
		3,
		2,
	};

	public static int focusModeToInt(String focusMode) {
		return lookupOrDefault(FOCUS_MODE_NAMES, FOCUS_MODE_VALUES, focusMode, 0);
	}

	/**
	 * Inverse of FOCUS_MODE_VALUES; 0 and any other unlisted code give null.
	 */
	public static String focusModeName(int focusMode) {
		String name = null;
		switch (focusMode) {
		case 1:
			name = Camera.Parameters.FOCUS_MODE_AUTO;
			break;
		case 5:
			name = Camera.Parameters.FOCUS_MODE_EDOF;
			break;
		case 4:
			name = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
			break;
		case 3:
			name = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
			break;
		case 2:
			name = Camera.Parameters.FOCUS_MODE_MACRO;
			break;
		}

		return name;
	}

	@NonNull
	public static
    int[] focusModesToInts(List<String> emulatedFocusModes) {
		return mapToValues(emulatedFocusModes, FOCUS_MODE_NAMES, FOCUS_MODE_VALUES);
	}
}
