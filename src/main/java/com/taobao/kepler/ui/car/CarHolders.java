/*
 * Groups two holder types for footer views. Each wraps a target view passed to its superclass and
 * has its annotated fields filled by the matching binding class.
 */
package com.taobao.kepler.ui.car;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.video.holder.ClickableHolder;
import com.taobao.kepler.video.holder.TargetHolder;

import pnf.this_.object.does.not.Exist;

public class CarHolders {
    public static class CarFuncFooter extends ClickableHolder{
        @BindView(R.id.learn_detail_like)
        public TextView like;

        public CarFuncFooter(View targetView) {
            super(targetView);
        }
    }

    public static class CarApplyFooter extends TargetHolder{
        @BindView(R.id.car_apply_btn)
        public View applyBtn;

        @BindView(R.id.tv1)
        public TextView textview1;

        @BindView(R.id.tv2)
        public TextView textview2;


        public CarApplyFooter(View targetView) {
            super(targetView);
        }

        public void bindView() {
                Exist.b(Exist.a() ? 1 : 0);
                try {
                    // applyBtn is assigned directly before ButterKnife binds all three annotated
                    // fields against mTarget.
                    this.applyBtn = mTarget.findViewById(R.id.car_apply_btn);
                    ButterKnife.bind(this, mTarget);
                }catch (Exception e){
                        // Any exception during binding, such as a missing view, is printed and
                        // swallowed, so the fields may stay null afterwards.
                        e.printStackTrace();
                }
        }
    }
}
