/*
 * Supplies a device performance value from the common ability proxy and a formatted size for the
 * data partition. fillCache writes both entries under the keys getFieldNames lists, and the
 * storage string comes from getInternalMemorySize.
 */
package com.alibaba.ariver.commonability.device.jsapi.system.field.group;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.commonability.device.proxy.RVCommonAbilityProxy;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import deviceutil.FileSizeUtils;
import app.fields.CachedFieldProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *  performance & storage
 */
public class PerformanceStorageFieldGroup extends CachedFieldProvider {

    @Override
    public List<String> getFieldNames() {
        List<String> list = new ArrayList<>(2);
        list.add("performance");
        list.add("storage");
        return list;
    }

    @Override
    public void fillCache(Context context, App app, Map<String, Object> result) {
        result.put("performance", RVProxy.get(RVCommonAbilityProxy.class).getDevicePerformance());
        result.put("storage", getInternalMemorySize());
    }

    /**
     * get Internal memory capacity
     *
     * @return Internal memory capacity
     */
    public static String getInternalMemorySize() {
        String size = "";
        try {
            File file = Environment.getDataDirectory();
            StatFs statFs = new StatFs(file.getPath());
            long blockSize;
            long availableBlocks;
            blockSize = statFs.getBlockSizeLong();
            // getBlockCountLong gives the partition's total block count, so the product below is
            // total capacity in bytes; for example, 1,000,000 blocks of 4096 bytes is
            // 4,096,000,000 bytes before formatting.
            availableBlocks = statFs.getBlockCountLong();
            return FileSizeUtils.formatFileSize(availableBlocks * blockSize);
        } catch (Throwable e) {
            RVLogger.e("CommonAbility#DeviceFieldGroup", "getInternalMemorySize...", e);
        }
        return size;
    }
}
