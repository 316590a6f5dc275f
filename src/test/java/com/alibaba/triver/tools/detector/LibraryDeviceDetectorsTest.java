/*
 * Checks detectors that look at libraries and the device: whether Glide is built, the supported
 * ABIs, the Vulkan hardware version feature, and a worker .so file in the native library
 * directory. Each test flips one real condition and compares the codes. tearDown clears the added
 * system features and puts back the saved SUPPORTED_ABIS array, which the CPU test overwrites by
 * reflection.
 */
package com.alibaba.triver.tools.detector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bumptech.glide.Glide;

import engine.V8EngineDelegate;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** Library and device detectors of the tools extension, each decided on what the app or device really has. */
@RunWith(RobolectricTestRunner.class)
public class LibraryDeviceDetectorsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Saved when the test object is built, so tearDown can restore the static field after
     * cpuWithoutArmAbiIsReported replaces it.
     */
    private final String[] abis = Build.SUPPORTED_ABIS;

    @After
    public void tearDown() {
        shadowOf(app.getPackageManager()).clearSystemAvailableFeatures();
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", abis);
    }

    private static String code(Detector detector, Application app) {
        detector.detect(app);
        return detector.getResult().code;
    }

    @Test
    public void imageLibraryCountsAsInitialisedOnceGlideIsBuilt() {
        // Drops any Glide instance built earlier, so the first check sees none.
        Glide.tearDown();
        assertEquals("FAIL_INIT", code(new ImageLibInitDetector(), app));
        Glide.get(app); // left built: torn down, the next thread to ask would build it, maybe while the test environment resets
        assertEquals("SUCCESS", code(new ImageLibInitDetector(), app));
    }

    @Test
    public void cpuWithoutArmAbiIsReported() {
        // With only x86 ABIs the detector fails and names the first ABI in its message, x86_64
        // here.
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[]{"x86_64", "x86"});
        CpuDetector detector = new CpuDetector();
        assertEquals("FAIL_CPU", code(detector, app));
        assertEquals("不支持的CPU架构：x86_64", detector.getResult().message);
        // One arm entry anywhere in the list, here the second, is enough to pass.
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[]{"x86_64", "arm64-v8a"});
        assertEquals("SUCCESS", code(new CpuDetector(), app));
    }

    @Test
    public void vulkanNeedsHardwareVersionOnePointZeroPointThree() {
        // With no Vulkan feature at all the result is FAIL_EMPTY.
        assertEquals("FAIL_EMPTY", code(new VulkanDetector(), app));
        // The version is packed as major<<22 | minor<<12 | patch, so 0x400002 is 1.0.2, below the
        // 1.0.3 the detector needs, and the result stays FAIL_EMPTY.
        shadowOf(app.getPackageManager()).addSystemAvailableFeature(vulkan(0x400002));
        assertEquals("FAIL_EMPTY", code(new VulkanDetector(), app));
        // The features are cleared first so that only the newer version is listed.
        shadowOf(app.getPackageManager()).clearSystemAvailableFeatures();
        // 0x401000 is 1.1.0, above 1.0.3, so the detector passes.
        shadowOf(app.getPackageManager()).addSystemAvailableFeature(vulkan(0x401000));
        assertEquals("SUCCESS", code(new VulkanDetector(), app));
    }

    private static FeatureInfo vulkan(int version) {
        FeatureInfo feature = new FeatureInfo();
        feature.name = PackageManager.FEATURE_VULKAN_HARDWARE_VERSION;
        feature.version = version;
        return feature;
    }

    @Test
    public void workerLibraryIsLookedUpInTheNativeLibraryDir() throws Exception {
        File dir = tmp.newFolder("lib");
        // Points the app's native library directory at an empty temporary folder, which
        // TemporaryFolder deletes after the test.
        app.getApplicationInfo().nativeLibraryDir = dir.getPath();
        assertEquals("FAIL_EMPTY", code(new WorkerSoDetector(), app));
        // The file name comes from the engine delegate's soName, so the test follows whatever name
        // the engine expects; an empty file is enough for the lookup.
        new File(dir, new V8EngineDelegate(app).soName).createNewFile();
        assertEquals("SUCCESS", code(new WorkerSoDetector(), app));
    }
}
