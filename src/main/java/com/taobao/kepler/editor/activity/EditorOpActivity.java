/*
 * Generic editing screen whose content depends on which page opened it. The launchers and
 * buildIntent pack the title, type, JSON payload with its class name, and the source page name
 * into extras. The base class parses these before onCreate picks an editor page subclass by
 * comparing the source page with known page names, loads the data with the type, and sets the
 * toolbar title. getPageNameV2 maps the same source and type pair to an analytics page name.
 */
package com.taobao.kepler.editor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.taobao.kepler.editor.ui.AdgEditorOpPage;
import com.taobao.kepler.editor.ui.CampEditorOpPage;
import com.taobao.kepler.editor.ui.EditorOpPage;
import com.taobao.kepler.editor.ui.KwEditorOpPage;
import com.taobao.kepler.editor.ui.MgrAdgOpPage;
import com.taobao.kepler.ui.activity.MgrAdgActivity;
import com.taobao.kepler.ui.activity.MgrKwActivity;
import analytics.PageTracker;

public class EditorOpActivity extends EditorBaseActivity {
    private Object mData;
    EditorOpPage mPage;

    /**
     * Finds the analytics page name from the source page and edit type; for example, opened from
     * the campaign editor with type 3 it returns "Page_Campain_EditBudget".
     */
    @Override
    public String getPageNameV2() {
        if(TextUtils.isEmpty(mFromPage))
            return "Page_Default";
        //广告系列
        if(PageTracker.getPageName(CampEditorActivity.class).equals(mFromPage)) {
            switch (mType) {
                case 1:
                    return "Page_Campaign_EditName";//修改广告系列名称
                case 3:
                    return "Page_Campain_EditBudget";
                case 4:
                    return "Page_Campain_EditPlatform";
            }
        }

        if(PageTracker.getPageName(AdgEditorActivity.class).equals(mFromPage)) {
            switch (mType) {
                case 6:
                    return "Page_Adgroup_EditDefaultPrice";
                case 7:
                    return "Page_Adgroup_EditMobilePriceRatio";
            }
        }

        if(PageTracker.getPageName(MgrKwActivity.class).equals(mFromPage)) {
            switch (mType) {
                case 9:
                    return "Page_Keyword_EditPCPrice";
                case 10:
                    return "Page_Keyword_EditMobilePrice";
                case 13:
                    return "Page_keyword_EditMatch";
            }
        }

        return "Page_Default";
    }

    @Override
    protected void setIntentData(Object data) {
        mData = data;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each branch builds the page for its source, loads the parsed data with the type, then
        // titles that page's toolbar; the page is attached as content only after this.
        if(PageTracker.getPageName(CampEditorActivity.class).equals(mFromPage)) {
            mPage = new CampEditorOpPage(this);
            mPage.loadData(mData,mType);
            mPage.mEditHolder.toolbar.setTitle(mPageTitle);
        }else if(PageTracker.getPageName(AdgEditorActivity.class).equals(mFromPage)) {
            mPage = new AdgEditorOpPage(this);
            mPage.loadData(mData,mType);
            mPage.mEditHolder.toolbar.setTitle(mPageTitle);
        }else if(PageTracker.getPageName(MgrKwActivity.class).equals(mFromPage)) {
            mPage = new KwEditorOpPage(this);
            mPage.loadData(mData,mType);
            mPage.mEditHolder.toolbar.setTitle(mPageTitle);
        }else if(PageTracker.getPageName(MgrAdgActivity.class).equals(mFromPage)) {
            mPage = new MgrAdgOpPage(this);
            mPage.loadData(mData,mType);
            mPage.mEditHolder.toolbar.setTitle(mPageTitle);
        }else {
            finish();
            return;
        }
        setContentView(mPage);
    }

    private static void launchActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, EditorOpActivity.class);

        context.startActivity(intent);
    }

    /**
     * The type and source page are never stored here, so the activity opened this way matches no
     * source page in onCreate and finishes.
     */
    private static void launchActivity(Context context,String jsonStr,String className) {
        Intent intent = new Intent();
        intent.setClass(context, EditorOpActivity.class);
        if(!TextUtils.isEmpty(jsonStr)) {
            intent.putExtra("CLASS",className);
            intent.putExtra("JSON",jsonStr);
        }
        context.startActivity(intent);
    }

    /**
     * The type and source page are recorded only together with a non-empty JSON string.
     */
    private static void launchActivity(Context context,String jsonStr,String className,int type) {
        Intent intent = new Intent();
        intent.setClass(context, EditorOpActivity.class);
        if(!TextUtils.isEmpty(jsonStr)) {
            intent.putExtra("CLASS",className);
            intent.putExtra("JSON",jsonStr);
            intent.putExtra("TYPE",type);
            intent.putExtra("PAGE", PageTracker.getPageName(context));
        }
        context.startActivity(intent);
    }

    /**
     * Starts the given intent unchanged, such as one made by buildIntent.
     */
    public static void launchActivity(Context context,Intent intent) {
        context.startActivity(intent);
    }

    /**
     * Unlike the launch overloads, sets all five extras even when jsonStr is empty; PAGE is the
     * calling context's page name, which onCreate matches to choose the editor page.
     */
    public static Intent buildIntent(Context context,String jsonStr,String className,int type,String title) {
        Intent intent = new Intent();
        intent.setClass(context, EditorOpActivity.class);
        intent.putExtra("PAGE_TITLE",title);
        intent.putExtra("CLASS",className);
        intent.putExtra("JSON",jsonStr);
        intent.putExtra("TYPE",type);
        intent.putExtra("PAGE", PageTracker.getPageName(context));
        return intent;
    }

    public static void launchActivity(Context context,String jsonStr,String className,int type,String title) {
        Intent intent = new Intent();
        intent.setClass(context, EditorOpActivity.class);
        // Without a JSON string no extras are added, so PAGE is missing and onCreate finishes the
        // activity at once.
        if(!TextUtils.isEmpty(jsonStr)) {
            intent.putExtra("PAGE_TITLE",title);
            intent.putExtra("CLASS",className);
            intent.putExtra("JSON",jsonStr);
            intent.putExtra("TYPE",type);
            intent.putExtra("PAGE", PageTracker.getPageName(context));
        }
        context.startActivity(intent);
    }

    /**
     * Same as the launcher above, except PAGE is the given from value, so the caller picks the
     * editor page instead of using its own page name.
     */
    public static void launchActivity(Context context,String jsonStr,String className,int type,String title,String from) {
        Intent intent = new Intent();
        intent.setClass(context, EditorOpActivity.class);
        if(!TextUtils.isEmpty(jsonStr)) {
            intent.putExtra("PAGE_TITLE",title);
            intent.putExtra("CLASS",className);
            intent.putExtra("JSON",jsonStr);
            intent.putExtra("TYPE",type);
            intent.putExtra("PAGE",from);
        }
        context.startActivity(intent);
    }
}
