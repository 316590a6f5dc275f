/*
 * Static helpers that answer capability questions from Camera2 metadata. Int-array characteristics
 * are scanned for a supported mode, and a request builder's autofocus or auto-exposure mode
 * decides whether a focus or precapture trigger makes sense. Integer request and result keys are
 * read with a fallback, and stream sizes become width/height pairs. No state is kept, so calls
 * need no order.
 */
package app.camera;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.os.Build;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.camera2.CameraParamUtils;
import camera.characteristics.CharacteristicsReader;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class CaptureResultUtil {

    /** Returns the first of the given values the key supports, or the last given value if the key is absent. */
    public static int findFirst(CharacteristicsReader reader, CameraCharacteristics.Key<int[]> key, int... availableValues) {
        int[] properties = reader.get(key);
        // A null lookup picks the last argument, so callers list their fallback value last; with
        // no arguments and an absent key, the index -1 throws ArrayIndexOutOfBoundsException.
        return properties == null ? availableValues[availableValues.length - 1] : CameraUtils.findFirst(properties, availableValues);
    }

    public static boolean hasOpticalStabilization(CameraCharacteristics characteristics) {
        return containsValue(characteristics, CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION,
            CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_ON);
    }

    public static boolean containsValue(CameraCharacteristics characteristics, CameraCharacteristics.Key<int[]> key, int target) {
        int[] properties = characteristics.get(key);
        // An absent key counts as not supported, so a device that omits the list reports false.
        if (properties == null) { return false; }
        for (int prop : properties) {
            if (prop == target) {
                return true;
            }
        }
        return false;
    }

    public static boolean canTriggerAutoFocus(CaptureRequest.Builder builder) {
        // Defaulting to OFF means a builder with no autofocus mode set never allows a trigger; OFF
        // and EDOF both fall to the default branch.
        int controlAFMode = getInteger(builder, CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AF_MODE_OFF);

        switch (controlAFMode) {
            case CaptureRequest.CONTROL_AF_MODE_AUTO:
            case CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE:
            case CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO:
            case CaptureRequest.CONTROL_AF_MODE_MACRO:
                return true;
            default:
                break;
        }
        return false;
    }

    public static boolean canTriggerPrecaptureAutoExposure(CaptureRequest.Builder builder) {
        // The default comes from CaptureResult, but both classes inherit the same constant from
        // CameraMetadata, so an unset mode reads as OFF and returns false.
        int controlAEMode = getInteger(builder, CaptureRequest.CONTROL_AE_MODE,
                CaptureResult.CONTROL_AE_MODE_OFF);
        switch (controlAEMode) {
            case CaptureRequest.CONTROL_AE_MODE_ON:
            case CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH:
            case CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE:
            case CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH:
            case CaptureRequest.CONTROL_AE_MODE_ON_EXTERNAL_FLASH:
                return true;
            default:
                break;
        }
        return false;
    }

    public static int getInteger(CaptureRequest.Builder builder, CaptureRequest.Key<Integer> key, int def) {
        Integer value = builder.get(key);
        // The null check comes before unboxing; returning value directly when the key is unset
        // would throw NullPointerException.
        return value != null ? value : def;
    }


    public static int getInteger(CaptureResult result, CaptureResult.Key<Integer> key, int def) {
        Integer value = result.get(key);
        return value != null ? value : def;
    }

    @NonNull
    public static int[][] toSizeArray(@Nullable Size[] streamSizes) {
        // Null and empty input both return the same static array reference rather than a new one,
        // so callers must not write into it.
        if (streamSizes == null || streamSizes.length == 0) {
            return CameraParamUtils.EMPTY_INTV_ARRAY;
        }
        int[][] sizeArray = new int[streamSizes.length][];
        for (int i = 0; i < streamSizes.length; i++) {
            Size size = streamSizes[i];
            // Each row is {width, height}, so a 1920x1080 size becomes {1920, 1080}; a null
            // element in the input throws NullPointerException here.
            sizeArray[i] = new int[]{size.getWidth(), size.getHeight()};
        }
        return sizeArray;
    }
}
