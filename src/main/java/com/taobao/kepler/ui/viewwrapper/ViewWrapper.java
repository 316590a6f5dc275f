/*
 * Base holder that keeps one root view and, in its constructor, binds the subclass's annotated
 * fields to views inside it.
 */
package com.taobao.kepler.ui.viewwrapper;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

public class ViewWrapper {
    private final View mView;

    protected ViewWrapper(View view){
        mView = view;
        ButterKnife.bind(this,mView);
    }

    public View getView(){
        return mView;
    }

    public Context getContext(){
        if(mView != null){
            return mView.getContext();
        }else{
            return null;
        }

    }

}
