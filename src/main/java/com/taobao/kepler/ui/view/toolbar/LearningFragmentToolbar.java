/*
 * Toolbar for the learning screen. The constructor inflates its layout, binds the views and then
 * wires the listeners. The "my learning" view opens MyLearningActivity, and both the search box
 * and its text view open LearningSearchActivity. setTitle does nothing, and learnRedDot is only
 * exposed for callers to show or hide.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.taobao.kepler.R;
import com.taobao.kepler.ui.activity.LearningSearchActivity;
import com.taobao.kepler.ui.activity.MyLearningActivity;

import rx.Observable;
import rx.functions.Action1;

public class LearningFragmentToolbar extends BaseToolbar {
    @BindView(R.id.learn_my_leaning)
    public View myLearning;

    @BindView(R.id.learn_red_dot)
    public View learnRedDot;

    View search;

    @BindView(R.id.learn_search)
    public View searchBox;
    @BindView(R.id.learn_search_tv)
    public View searchTv;

    public LearningFragmentToolbar(Context context) {
        this(context, null);
    }

    public LearningFragmentToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LearningFragmentToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated with this toolbar as root, so ButterKnife.bind(this) finds the
        // ids among its children.
        LayoutInflater.from(context).inflate(R.layout.toolbar_learn_fragment_layout, this);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void setTitle(String title) {
    }

    private void init() {
        myLearning.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the screen with the toolbar's own context and no extra intent flags.
                getContext().startActivity(new Intent(getContext(), MyLearningActivity.class));
            }
        });

        // Emits the two views one after the other, synchronously on subscribe, so each gets the
        // same search click handling.
        Observable.just(searchBox, searchTv).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                bindSearchClicks(view);
            }

            public void bindSearchClicks(View view) {
                // RxView.clicks installs the view's click listener when subscribed; each click
                // emits a Void that starts the search screen.
                RxView.clicks(view).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startSearchActivity();
                    }

                    public void startSearchActivity() {
                        getContext().startActivity(new Intent(getContext(), LearningSearchActivity.class));
                    }
                });
            }
        });

    }
}
