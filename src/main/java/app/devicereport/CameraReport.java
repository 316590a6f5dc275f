/*
 * Collects camera capabilities and sends them as JSON device reports. sendCameraReport reads the
 * integer under key 2 of the characteristic set and picks a path. The camera2 path walks every id
 * from CameraManager and turns each characteristic value into arrays or maps that the JSON writer
 * can hold; it sends one list for all cameras. The camera1 path copies a few fields and splits the
 * flattened parameter string. Both paths build their JSON only inside a task handed to
 * DeviceReportSender, which decides whether the task runs.
 */
package app.devicereport;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.BlackLevelPattern;
import android.hardware.camera2.params.ColorSpaceTransform;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.media.MediaCodec;
import android.media.MediaRecorder;
import android.os.Build;
import android.renderscript.Allocation;
import android.text.TextUtils;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.util.SizeF;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.taobao.drabelor.tracking.AbstractTracker;
import com.taobao.tixel.android.camera.CameraCharacteristicSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import java.util.function.IntFunction;

import app.util.android.ArrayUtils;
import app.camera2.CameraDeviceInfo;
import camerainfo.CameraInfo;
import camerainfo.CameraListInfo;
import camerainfo.StreamConfigInfo;
import deviceinfo.Camera1Info;

import app.util.ValueMapper;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CameraReport {

    /**
     * Splits on ';' and then at the first '=' of each token, so "x=1;y;z=2=3" gives {x=1, z=2=3}.
     * A token with no '=' is dropped, and a repeated key keeps its last value.
     */
    public static Map<String, String> parseSemicolonMap(@Nullable String str) {
        final HashMap<String, String> output = new HashMap<>(128);

        final TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(';');
        splitter.setString(str);

        for (final String token : splitter) {
            final int i = token.indexOf('=');
            if (-1 == i) {
                continue;
            }

            final String key = token.substring(0, i);
            final String value = token.substring(i + 1);
            output.put(key, value);
        }

        return output;
    }

    /**
     * Sends all camera2 cameras under the single key CAMERA2; the JSON is built only when the task
     * runs.
     */
    public static void sendCamera2Report(
        final Context context,
        final AbstractTracker tracker
    ) {
        DeviceReportSender.sendReport(
            context,
            tracker,
            "CAMERA2",
            () -> cameraListJson(context)
        );
    }

    public static void sendCamera1Report(
        final Context context,
        final AbstractTracker tracker,
        final CameraCharacteristicSet cameraCharacteristicSet
    ) {
        // The cast requires the set to be a CameraDeviceInfo. Its id becomes part of the key, so
        // each camera1 device is tracked and re-sent on its own; with id 0 the key is CAMERA1_0.
        final CameraDeviceInfo info = (CameraDeviceInfo)cameraCharacteristicSet;

        DeviceReportSender.sendReport(
            context,
            tracker,
            "CAMERA1_" + info.id,
            () -> cameraInfoJson(info)
        );
    }

    /**
     * Returns null for a null set, so an absent set and an empty one stay distinct in the JSON.
     */
    public static String [] toStringArray(@Nullable Set<String> a) {
        return null != a ? a.toArray(new String[0]) : null;
    }

    public static float [] sizeFToArray(SizeF c) {
        return new float[] { c.getWidth(), c.getHeight() };
    }

    public static Object [] rangeToArray(Range<?> r) {
        return new Object[] { r.getLower(), r.getUpper() };
    }

    public static int [] rationalToArray(Rational c) {
        return new int[] { c.getNumerator(), c.getDenominator() };
    }

    public static int [] rectToArray(Rect rect) {
        return new int[] { rect.left, rect.top, rect.right, rect.bottom };
    }

    public static int [] sizeToArray(Size c) {
        return new int[] { c.getWidth(), c.getHeight() };
    }

    /**
     * getOffsetForIndex takes column then row, so the order (0,0), (1,0), (0,1), (1,1) gives the
     * 2x2 pattern row by row.
     */
    public static int [] blackLevelToArray(BlackLevelPattern pattern) {
        return new int[] {
            pattern.getOffsetForIndex(0, 0),
            pattern.getOffsetForIndex(1, 0),
            pattern.getOffsetForIndex(0, 1),
            pattern.getOffsetForIndex(1, 1),
        };
    }

    /**
     * Emits nine [numerator, denominator] pairs in row-major order. getElement takes column then
     * row and the slot is 3*row + column, so the element at row 1, column 2 lands at index 5.
     */
    public static int [][] colorSpaceToArray(ColorSpaceTransform pattern) {
        final int [][] output = new int[3 * 3][];
        for (int j = 0; j < 3; ++j) {
            for (int i = 0; i < 3; ++i) {
                output[3 * j + i] = rationalToArray(pattern.getElement(i, j));
            }
        }

        return output;
    }

    /**
     * Returns the array unchanged, so toIntKeyMap can store int arrays as they are.
     */
    public static int [] identityInts(final int [] a) {
        return a;
    }

    /**
     * Null in gives null out. Otherwise an output of the same length is passed to
     * ArrayUtils.toArray with rectToArray as the converter.
     */
    @Nullable
    public static int [][] rectsToArrays(@Nullable Rect [] a) {
        if (null == a) {
            return null;
        }

        final int [][] output = new int [a.length] [];
        ArrayUtils.toArray(
            a,
            output,
            CameraReport::rectToArray
        );
        return output;
    }

    /**
     * Same shape as rectsToArrays, with each Size converted by sizeToArray.
     */
    @Nullable
    public static int [][] sizesToArrays(@Nullable Size [] a) {
        if (null == a) {
            return null;
        }

        final int [][] output = new int [a.length] [];
        ArrayUtils.toArray(
            a,
            output,
            CameraReport::sizeToArray
        );
        return output;
    }

    /**
     * Null in gives null out; otherwise each range becomes [lower, upper] at the same index.
     */
    @Nullable
    public static Object [][] rangesToArray(@Nullable Range<?> [] a) {
        if (null == a) {
            return null;
        }

        final Object [][] output = new Object[a.length][];
        for (int i = 0, l = a.length; i < l; ++i) {
            output[i] = rangeToArray(a[i]);
        }

        return output;
    }

    /**
     * Keys the map by the original int, not by the mapped value. An int whose keyMapper result is
     * null is left out: for a = {1, 2} with only 1 mapping to a value, the map holds key 1 alone.
     * A repeated int keeps its last mapping.
     */
    @Nullable
    public static <T, U> Map<Integer, U> toIntKeyMap(
        @Nullable int [] a,
        @NonNull IntFunction<T> keyMapper,
        @NonNull ValueMapper<T, U> mapper
    ) {
        if (null == a) {
            return null;
        }

        final HashMap<Integer, U> output = new HashMap<>(a.length);
        for (final int key : a) {
            final T k = keyMapper.apply(key);
            if (null == k) {
                continue;
            }

            output.put(key, mapper.apply(k));
        }

        return output;
    }

    /**
     * mapper turns each element into a value, and a null value drops that element. Otherwise
     * keyMapper names the key from the element and valueMapper converts the value. Elements with
     * equal keys keep the last one.
     */
    @Nullable
    public static <T, U, V, W> Map<V, W> toKeyValueMap(
        @Nullable T [] a,
        @NonNull ValueMapper<T, U> mapper,
        @NonNull ValueMapper<T, V> keyMapper,
        @NonNull ValueMapper<U, W> valueMapper
    ) {
        if (null == a) {
            return null;
        }

        final HashMap<V, W> output = new HashMap<>(a.length);
        for (final T key : a) {
            final U value = mapper.apply(key);
            if (null == value) {
                continue;
            }

            final W w = valueMapper.apply(value);
            output.put(keyMapper.apply(key), w);
        }

        return output;
    }

    /**
     * Flattens a StreamConfigurationMap into plain arrays and maps. Output sizes are keyed both by
     * format and by the name of each listed surface class. Input sizes and valid output formats
     * are keyed by input format.
     */
    public static StreamConfigInfo buildStreamConfig(StreamConfigurationMap config) {
        StreamConfigInfo o = new StreamConfigInfo();

        o.outputFormats = config.getOutputFormats();
        o.formatToOutputSizes = toIntKeyMap(
            o.outputFormats,
            config::getOutputSizes,
            CameraReport::sizesToArrays
        );
        // A class for which getOutputSizes returns null is left out of the map.
        o.surfaceOutputSizes = toKeyValueMap(
            new Class<?> [] {
                ImageReader.class,
                MediaCodec.class,
                MediaRecorder.class,
                SurfaceHolder.class,
                SurfaceTexture.class,
                Allocation.class,
            },
            config::getOutputSizes,
            Class::getName,
            CameraReport::sizesToArrays
        );
        o.highSpeedVideoFpsRanges = rangesToArray(config.getHighSpeedVideoFpsRanges());
        o.highSpeedVideoSizes = sizesToArrays(config.getHighSpeedVideoSizes());
        // getHighResolutionOutputSizes exists only from API 23, while this class targets API 21,
        // so on older devices the call throws. Catching Throwable leaves the field unset and keeps
        // the rest of the config.
        try {
            o.formatHighResolutionOutputSizes = toIntKeyMap(
                o.outputFormats,
                config::getHighResolutionOutputSizes,
                CameraReport::sizesToArrays
            );
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        o.inputFormats = config.getInputFormats();
        o.formatInputSizes = toIntKeyMap(
            o.inputFormats,
            config::getInputSizes,
            CameraReport::sizesToArrays
        );
        o.formatValidOutputFormatsForInput = toIntKeyMap(
            o.inputFormats,
            config::getValidOutputFormatsForInput,
            CameraReport::identityInts
        );

        return o;
    }

    /**
     * Stores characteristics as a flat list alternating key name and value, as in [name0, value0,
     * name1, value1]. Values of camera2 helper types become arrays or a StreamConfigInfo so the
     * JSON writer can serialize them; any other value is stored as returned.
     */
    public static void fillCharacteristics(
        CameraInfo info,
        CameraCharacteristics characteristics
    ) throws Exception {
        final ArrayList<Object> pairs = new ArrayList<>();
        for (final CameraCharacteristics.Key<?> key : characteristics.getKeys()) {
            final Object value;
            // A key whose read or conversion throws is skipped whole, so names and values stay
            // paired.
            try {
                final Object o = characteristics.get(key);
                if (o instanceof StreamConfigurationMap) {
                    value = buildStreamConfig((StreamConfigurationMap)o);
                } else if (o instanceof RectF) {
                    value = rectFToArray((RectF)o);
                } else if (o instanceof Rect) {
                    value = rectToArray((Rect)o);
                } else if (o instanceof Rect []) {
                    value = rectsToArrays((Rect [])o);
                } else if (o instanceof Rational) {
                    value = rationalToArray((Rational)o);
                } else if (o instanceof Size) {
                    value = sizeToArray((Size)o);
                } else if (o instanceof Size []) {
                    value = sizesToArrays((Size [])o);
                } else if (o instanceof SizeF) {
                    value = sizeFToArray((SizeF)o);
                } else if (o instanceof Range) {
                    value = rangeToArray((Range) o);
                } else if (o instanceof Range []) {
                    value = rangesToArray((Range [])o);
                } else if (o instanceof BlackLevelPattern) {
                    value = blackLevelToArray((BlackLevelPattern)o);
                } else if (o instanceof ColorSpaceTransform) {
                    value = colorSpaceToArray((ColorSpaceTransform)o);
                } else {
                    value = o;
                }
            } catch (Exception e) {
                continue;
            }

            pairs.add(key.getName());
            pairs.add(value);
        }

        info.characteristics = pairs.toArray();
        // getPhysicalCameraIds exists from API 28; on older devices physicalCameraIds stays unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
           info.physicalCameraIds = toStringArray(characteristics.getPhysicalCameraIds());
        }
    }

    static CameraInfo buildCameraEntry(
        CameraManager manager,
        String id
    ) {
        final CameraInfo entry = new CameraInfo();
        entry.id = id;

        try {
            fillCharacteristics(
                entry,
                manager.getCameraCharacteristics(id)
            );
        } catch (Exception e) {
            // the entry is kept with its id only
        }

        return entry;
    }

    /**
     * Builds one entry per id, in the order CameraManager lists them. A null id list leaves
     * cameraList unset. A camera whose characteristics fail still yields an entry.
     */
    public static CameraListInfo buildCameraList(Context context) throws Exception {
        final CameraListInfo result = new CameraListInfo();
        final CameraManager manager = (CameraManager)context.getSystemService(Context.CAMERA_SERVICE);

        final String [] ids = manager.getCameraIdList();
        if (null != ids) {
            final int length = ids.length;
            final CameraInfo [] cameraList = new CameraInfo[length];

            for (int i = 0; i < length; ++i) {
                final String id = ids[i];
                final CameraInfo entry = buildCameraEntry(manager, id);
                cameraList[i] = entry;
            }

            result.cameraList = cameraList;
        }

        return result;
    }

    /**
     * Copies the stored camera1 fields and parses the flattened parameter string into a key/value
     * map.
     */
    public static Camera1Info buildCameraInfo(
        CameraDeviceInfo cameraDeviceInfo
    ) {
        Camera1Info info = new Camera1Info();

        info.id = cameraDeviceInfo.id;
        info.lensFacing = cameraDeviceInfo.lensFacing;
        info.canDisableShutterSound = cameraDeviceInfo.canDisableShutterSound;
        info.sensorOrientation = cameraDeviceInfo.sensorOrientation;
        info.parameters = parseSemicolonMap(cameraDeviceInfo.flattened);

        return info;
    }


    /**
     * Any exception from buildCameraList propagates; DeviceReportSender catches it in its
     * background task and passes it to tracker.sendError.
     */
    public static String cameraListJson(Context context) throws Exception {
        return JSON.toJSONString(
            buildCameraList(context)
        );
    }

    public static String cameraInfoJson(
        CameraDeviceInfo cameraDeviceInfo
    ) throws Exception {
        return JSON.toJSONString(
            buildCameraInfo(cameraDeviceInfo)
        );
    };

    public static float [] rectFToArray(RectF c) {
        return new float[] { c.left, c.top, c.right, c.bottom };
    }

    /**
     * Does nothing for a null set. The integer under key 2 chooses the path: 1 sends the camera1
     * report, 2 sends the camera2 report, and any other value sends nothing.
     */
    public static void sendCameraReport(
        Context context,
        AbstractTracker tracker,
        CameraCharacteristicSet cameraCharacteristicSet
    ) {
        if (null == cameraCharacteristicSet) {
            return;
        }

        final int type = cameraCharacteristicSet.getInteger(2);
        switch (type) {
        case 1:
            sendCamera1Report(context, tracker, cameraCharacteristicSet);
            break;

        case 2:
            sendCamera2Report(context, tracker);
            break;
        }
    }
}
