/*
 * Lays out its children vertically and treats each RadioButton among them, up to one nested
 * ViewGroup deep, as one choice. initGroup gathers them into mList in child order and gives each a
 * click listener, and index tracks the checked one. selectRadio and setChecked both uncheck the
 * old button and check the new one, but only selectRadio reports the new index to mListener.
 */
package com.taobao.kepler.widget;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.taobao.kepler.widget.view.EventTypeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置radio的group,直接在layout中设置即可
 */

public class KRadioGroup extends LinearLayout {
    public List<RadioButton> mList = new ArrayList<RadioButton>();
    private EventTypeListener mListener=RadioGroupEventForwarder.getInstance();
    /**
     * Position in mList of the checked button; starts at 0, so the first collected button is the
     * initial choice.
     */
    public int index;
    public KRadioGroup(Context context) {
        this(context,null);
    }

    public KRadioGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public KRadioGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        index=0;
        initGroup();
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Scans again now that XML children exist; the constructor scan runs before they are
        // added, and the clear keeps mList free of duplicates.
        initGroup();
    }
    public void initGroup(){
        initGroup(this,true,2);

    }

    /**
     * Depth drops before use: the default 2 scans direct children at 1 and grandchildren at 0,
     * while a third level reaches -1 and stops. Only the top call clears mList, so nested buttons
     * append in order.
     */
    public void initGroup(ViewGroup viewGroup,boolean init,int depth){
        depth--;
        if(depth<0){
            return;
        }
        if(init){
            mList.clear();
        }
        for (int i=0;i<viewGroup.getChildCount();i++){
            View view=viewGroup.getChildAt(i);
            if(view instanceof RadioButton){
                mList.add((RadioButton) view);
                view.setOnClickListener(RadioGroupClickListener.create(this, view));
            }else if(view instanceof ViewGroup){
                initGroup((ViewGroup) view,false,depth);
            }
        }
    }
    void selectRadio(View checkedView, View view){
        // Clicking the current button changes nothing and does not call the listener.
        if(getRadio(index)!=checkedView) {
            getRadio(index).setChecked(false);
            index = mList.indexOf(checkedView);
            getRadio(index).setChecked(true);
            mListener.onEventType(index);
        }
    }
    public RadioButton getRadio(int index){
        return index<mList.size()?mList.get(index):null;
    }
    public void setListener(EventTypeListener mListener) {
        this.mListener = mListener;
    }
    public void setChecked(int index){
        getRadio(this.index).setChecked(false);
        this.index=index;
        getRadio(this.index).setChecked(true);
    }
    static void ignoreEventType(int index){

    }
}
