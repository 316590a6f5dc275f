/*
 * Base for editor screens that get their input from intent extras. onCreate runs parserIntent,
 * which fills the title, source page and type fields. It also rebuilds a data object from a JSON
 * string and a class name, then hands that object, possibly null, to the subclass through
 * setIntentData.
 */
package com.taobao.kepler.editor.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.taobao.kepler.ui.activity.BaseActivity;

public abstract class EditorBaseActivity extends BaseActivity{
    public String mPageTitle;
    public String mFromPage;
    /**
     * Stays -1 when the intent carries no TYPE extra.
     */
    public int mType = -1;//-1无状态
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so subclass code placed after its own super.onCreate
        // call already sees the parsed fields and data.
        init();
    }

    private void init() {
        Intent intent = getIntent();
        setIntentData(parserIntent(intent));
    }

    protected Object parserIntent(Intent intent) {
        if(intent == null) {
            return null;
        }

        mPageTitle = intent.getStringExtra("PAGE_TITLE");
        String classNameStr = intent.getStringExtra("CLASS");
        String objStr = intent.getStringExtra("JSON");
        mType = intent.getIntExtra("TYPE",-1);
        mFromPage = intent.getStringExtra("PAGE");
        Object dataObj = null;
        // Both the JSON and the class name must be non-empty, or the result is null.
        if(!TextUtils.isEmpty(objStr) && !TextUtils.isEmpty(classNameStr)){
            try {
                // fastjson maps the JSON onto the class loaded by name; an unknown class name is
                // only logged, so dataObj stays null and setIntentData must accept null.
                dataObj =  JSON.parseObject(objStr,Class.forName(classNameStr));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return dataObj;
    }

    protected abstract void setIntentData(Object data);
}
