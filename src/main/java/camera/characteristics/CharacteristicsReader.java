/*
 * Answers the tixel CameraCharacteristicSet queries from one camera2 CameraCharacteristics.
 * Integer keys 1, 2, 3 and 5 map to flash, API type, lens facing and the stream configuration map,
 * and any other key gives false, 0 or null. Typed camera2 keys go straight through get. The stream
 * map is wrapped once in MapCapabilities and kept, and its size methods turn Size arrays into int
 * arrays through CameraReport.sizesToArrays.
 */
package camera.characteristics;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tixel.android.camera.CameraCharacteristicSet;

import camera.CameraCapabilities;

/**
 * Characteristics of one camera2 device, by CameraCharacteristicSet key or by camera2 key.
 */
public class CharacteristicsReader implements CameraCharacteristicSet {

    public final String id;
    public final CameraCharacteristics chara;
    private CameraCapabilities capabilities;

    public CharacteristicsReader(String id, CameraCharacteristics chara) {
        this.id = id;
        this.chara = chara;
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        return chara.get(key);
    }

    /**
     * Key 1: the device has a flash unit.
     */
    @Override
    public boolean getBoolean(int what) {
        if (what == 1) {
            Boolean available = chara.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            // A device that leaves FLASH_INFO_AVAILABLE unset counts as having no flash.
            return available != null && available;
        }
        return false;
    }

    /**
     * Key 2: camera API type, always 2 here; key 3: lens facing (camera2 LENS_FACING values).
     */
    @Override
    public int getInteger(int what) {
        switch (what) {
            case 2:
                return 2;
            case 3: {
                Integer facing = chara.get(CameraCharacteristics.LENS_FACING);
                // A device that reports no LENS_FACING is treated as a back camera.
                return facing != null ? facing : CameraCharacteristics.LENS_FACING_BACK;
            }
            default:
                return 0;
        }
    }

    /**
     * Key 5: the stream configuration map as CameraCapabilities (null when the device gives none).
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T getObject(int what) {
        if (what != 5) {
            return null;
        }
        // The wrapper is built on the first key-5 query and then reused. When the map is missing
        // nothing is cached, so every later query looks it up again.
        if (capabilities == null) {
            StreamConfigurationMap map = chara.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                return null;
            }
            capabilities = new MapCapabilities(map);
        }
        return (T) capabilities;
    }

    static int[][] toSizes(@Nullable Size[] sizes) {
        return app.devicereport.CameraReport.sizesToArrays(sizes);
    }

    static final class MapCapabilities extends CameraCapabilities {
        final StreamConfigurationMap map;

        MapCapabilities(StreamConfigurationMap map) {
            this.map = map;
        }

        @NonNull
        @Override
        public int[] getOutputFormats() {
            int[] formats = map.getOutputFormats();
            // A null format list is returned as an empty array, keeping the NonNull contract of
            // this method.
            return formats != null ? formats : new int[0];
        }

        @Nullable
        @Override
        public int[][] getOutputSizes(int format) {
            return toSizes(map.getOutputSizes(format));
        }

        @Nullable
        @Override
        public int[][] getHighResolutionOutputSize(int format) {
            // High-resolution sizes come from the map's separate list for the format, not from the
            // one getOutputSizes reads.
            return toSizes(map.getHighResolutionOutputSizes(format));
        }

        @Override
        public int[][] getOutputSizes(Class<?> klass) {
            return toSizes(map.getOutputSizes(klass));
        }
    }
}
