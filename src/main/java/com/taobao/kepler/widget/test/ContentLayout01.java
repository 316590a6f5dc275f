/*
 * Test layout that inflates a scroll container holding a linear list. Two seconds after
 * construction it appends two rows and signals that loading finished. After that, each load-more
 * request from the scroll container appends two more rows after another two-second delay. The rows
 * only show the last digit of the current time in milliseconds, so repeated loads are visibly
 * different.
 */
package com.taobao.kepler.widget.test;

import android.content.Context;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.widget.KLoadMoreScrollLayout;
import com.taobao.kepler.widget.LinearListLayout;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class ContentLayout01 extends FrameLayout {
    /**
     * Filled by ButterKnife.bind in the constructor, so both fields are null until inflation and
     * binding have run.
     */
    @BindView(R.id.loadScrollContent)
    KLoadMoreScrollLayout loadScrollContent;

    @BindView(R.id.linearListLayout)
    LinearListLayout linearListLayout;

    public ContentLayout01(@NonNull Context context) {
        this(context, null);
    }

    public ContentLayout01(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentLayout01(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before binding, because the bound ids live in debug_linearlist.
        LayoutInflater.from(getContext()).inflate(R.layout.debug_linearlist, this, true);
        ButterKnife.bind(this);
        // init uses the bound fields, so it has to run after ButterKnife.bind.
        init();
    }

    private void init() {
        // postDelayed runs this on the UI thread after 2000 ms. It fills the first page without a
        // load-more request.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                TextView firstView = new TextView(getContext());
                // The time modulo 10 gives one digit. For example, a time ending in ...4827 shows
                // "7".
                firstView.setText(System.currentTimeMillis() % 10 + "");

                TextView secondView = new TextView(getContext());
                secondView.setText(System.currentTimeMillis() % 10 + "");

                // getDimension returns pixels as a float, and the cast truncates it. Both rows
                // share this params object.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dimen_30));

                linearListLayout.addView(firstView, param);
                linearListLayout.addView(secondView, param);
                // In the cube-views load-more API, (false, true) reports a non-empty result with
                // more to load, so the container keeps offering more.
                loadScrollContent.loadMoreFinish(false, true);
            }
        }, 2000);
        // Each load-more request repeats the same two-row append after another two-second delay.
        loadScrollContent.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(final LoadMoreContainer ptrFrame) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TextView firstView = new TextView(getContext());
                        firstView.setText(System.currentTimeMillis() % 10 + "");

                        TextView secondView = new TextView(getContext());
                        secondView.setText(System.currentTimeMillis() % 10 + "");

                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dimen_30));

                        linearListLayout.addView(firstView, param);
                        linearListLayout.addView(secondView, param);
                        // The finish call goes to the container passed in, which ends the current
                        // load-more request.
                        ptrFrame.loadMoreFinish(false, true);
                    }
                }, 2000);
            }
        });
    }
}
