/*
 * Parses the imgData query of the launching URI as JSON and builds a black ViewPager whose adapter
 * makes one fit-centre ImageView per entry. The pager opens on the requested index, clamped into
 * range. Each page turns its entry into a path through LocalIdManager before the image loader
 * displays it, and a click on any page finishes the activity.
 */
package com.taobao.android.miniimage.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.image2.ImageConfigManager;
import localid.LocalIdManager;

/**
 * Shows the images that ImageUtils.previewImages names in the imgData query of its URL (imgPath: the paths or
 * local ids, imgIndex: the one shown first), one a page; a tap closes the preview.
 */
public class SimpleImagePreviewActivity extends Activity {
    public ViewPager mViewPager;
    /**
     * Starts as an empty array, so the pager still works when no imgData or imgPath is given.
     */
    public JSONArray mPaths = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int index = 0;
        Uri data = getIntent().getData();
        // With no URI or no imgData, the list stays empty and the index stays 0.
        String imgData = data == null ? null : data.getQueryParameter("imgData");
        if (imgData != null) {
            JSONObject json = JSON.parseObject(imgData);
            if (json.getJSONArray("imgPath") != null) {
                mPaths = json.getJSONArray("imgPath");
            }
            // getIntValue gives 0 when imgIndex is absent.
            index = json.getIntValue("imgIndex");
        }
        mViewPager = new ViewPager(this);
        mViewPager.setBackgroundColor(0xFF000000);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPaths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(SimpleImagePreviewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on any page closes the whole preview, not just that image.
                        finish();
                    }
                });
                // Every entry goes through decodeToPath, whether it is a plain path or a local id.
                String path = LocalIdManager.get().decodeToPath(mPaths.getString(position));
                ImageConfigManager.getImageLoader().display(path, null, imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The index is clamped: with 3 paths, 7 becomes 2 and -1 becomes 0; with no paths, min
        // yields -1, which max lifts to 0.
        mViewPager.setCurrentItem(Math.max(0, Math.min(index, mPaths.size() - 1)));
        setContentView(mViewPager);
    }
}
