/*
 * Filter track that records a colour palette path, a material format and a blend weight.
 * setContentDir parses a filter directory and derives the palette path from it. isEmpty reports
 * whether any path was resolved.
 */
package com.taobao.tixel.dom.nle.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.drabelor.business.beautyfilter.FilterObject;
import com.taobao.tixel.dom.v1.FilterTrack;

import java.io.File;

import app.log.Logger;

import filter.FilterParser;
import filter.ParsedFilter;

@JSONType(
        serialzeFeatures = {
                SerializerFeature.WriteClassName
        },
        typeName = DefaultFilterTrack.TYPE_NAME
)
public class DefaultFilterTrack extends AbstractTrack implements FilterTrack {

    private static final String TAG = "FilterTrack";

    static final String TYPE_NAME = "filter";

    private String colorPalettePath;

    private int mMaterialFormat = 0; // 0 MAI格式; 1 ZIP格式

    private float weight = 1f;

    @Override
    public void setContentDir(File contentDir) {
        // Format 1 takes the palette file named by the parsed object's table inside the directory,
        // and any other format uses the directory itself. A null parse result falls back to the
        // directory path and logs an error. Any exception clears the path to null. In both failure
        // cases mMaterialFormat keeps its earlier value.
        try {
            ParsedFilter parsedFilter = FilterParser.parseFilter(contentDir);
            if (parsedFilter != null) {
                mMaterialFormat = parsedFilter.getMaterialFormat();
                if (parsedFilter.getMaterialFormat() != 1) {
                    setMaiFormatFilePath(contentDir);
                } else {
                    // The cast requires that a format-1 parse result is a FilterObject.
                    setZipFormatFilePath(contentDir, (FilterObject) parsedFilter);
                }
            } else {
                setColorPalettePath(contentDir != null ? contentDir.getAbsolutePath() : null);
                Logger.e(TAG, "parse Filter fail");
            }
        } catch (Exception e) {
            Logger.e(TAG, "invalid filter dir ", e);
            setColorPalettePath(null);
        }
    }

    private void setZipFormatFilePath(File contentDir, FilterObject filterObject) {
        final String table = filterObject.table;
        // For a table named t, the result is the absolute path of contentDir/t.
        setColorPalettePath(new File(contentDir, table).getAbsolutePath());
    }

    private void setMaiFormatFilePath(File contentDir) {
        // A null directory leaves the previous palette path in place.
        if (contentDir != null) {
            setColorPalettePath(contentDir.getAbsolutePath());
        }
    }

    @Override
    public String getColorPalettePath() {
        return colorPalettePath;
    }

    @Override
    public int getMaterialFormat() {
        return mMaterialFormat;
    }

    @Override
    public float getWeight() {
        return weight;
    }

    public boolean isEmpty() {
        // True for both a null and an empty path.
        return TextUtils.isEmpty(colorPalettePath);
    }

    @Override
    public void setColorPalettePath(String colorPalettePath) {
        this.colorPalettePath = colorPalettePath;
    }

    @Override
    public void setWeight(float weight) {
        this.weight = weight;
    }

}
