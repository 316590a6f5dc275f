/*
 * LearningSearchLoadingView is a loading view for learning search that replaces the default
 * empty-state tip text and image with search-specific ones. It keeps all other loading behaviour.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.taobao.kepler.R;

public class LearningSearchLoadingView extends PageLoadingView{

    public LearningSearchLoadingView(Context context) {
        super(context);
    }

    @Override
    public void showEmpty() {
        // The parent sets up its own empty state first. The overrides that follow must come after
        // it so they are the ones that stay on screen.
        super.showEmpty();
        tipContent.setText("对不起，什么都没找到...");
        tipImage.setImageResource(R.drawable.learning_search_empty);
    }

    public LearningSearchLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LearningSearchLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
