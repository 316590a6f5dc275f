/*
 * Holds the view holders for the report screen: a tab-title holder, a tips holder and a filter
 * holder. The first two inflate a layout, and the filter holder treats six item views as a
 * single-choice list. It keeps the chosen position in selectIndex, shows a tick on the chosen item
 * (the item's last child) and maps selectIndex to a numeric filter value according to mType.
 * Callers set mType and call setOnClickListener, which syncs the selection with the visible ticks
 * and installs click handling. After that they read toValue and toItemText.
 */
package com.taobao.kepler.ui.view.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.video.holder.BaseHolder;
import com.taobao.kepler.video.holder.TargetHolder;
import com.taobao.kepler.utils.CollectionUtils;

import java.util.List;

import pnf.this_.object.does.not.Exist;

import rx.Observable;
import rx.functions.Action1;

public class ReportHolders {
    public static class ReportFormTabHolder extends BaseHolder {
        @BindView(R.id.report_tab_title)
        public TextView title;

        public ReportFormTabHolder(Context context, int res) {
            // With a null parent, inflate ignores the attach flag and returns the root view
            // unattached, so layout params declared on the XML root are not applied.
            super(LayoutInflater.from(context).inflate(res, null, true));
        }
    }

    public static class ReportFormTipsHolder extends BaseHolder {
        @BindView(R.id.report_tips_close)
        ImageView reportTipsClose;
        @BindView(R.id.report_tips_goto)
        TextView reportTipsGoto;

        public ReportFormTipsHolder(Context context) {
            // Uses the fixed report_pop_tips layout and inflates it the same way as the tab
            // holder.
            super(LayoutInflater.from(context).inflate(R.layout.report_pop_tips, null, true));
        }
    }


    /**
     * 视图筛选
     */
    public static class ReportTabFilterHolder extends TargetHolder {
        @BindView(R.id.report_item_1)
        public View item1;
        @BindView(R.id.report_item_2)
        public View item2;
        @BindView(R.id.report_item_3)
        public View item3;
        @BindView(R.id.report_item_4)
        public View item4;
        @BindView(R.id.report_item_5)
        public View item5;
        @BindView(R.id.report_item_6)
        public View item6;

        /**
         * mList holds item1 to item6 in that order, so a list index from 0 to 5 is the item number
         * minus one, and every index-based method below reads it.
         */
        public List<View> mList;
        public PopupWindow mPopWin;

        /**
         * Position in mList of the chosen item; it starts at the first item until
         * setOnClickListener or a click changes it.
         */
        public int selectIndex = 0;
        /**
         * These values are compared with mType in toValue to choose which mapping applies, and
         * mType starts as TYPE_TIME.
         */
        public long TYPE_TIME = 0;
        public long TYPE_DEVICE = 1;
        public long TYPE_EFFECT = 2;
        public long TYPE_DAY = 3;
        public long mType = TYPE_TIME;


        public ReportTabFilterHolder(View target) {
            super(target);
            // initViews must run here because getTick, getText and both listener passes index into
            // mList.
            initViews();
        }

        private void initViews() {
            Exist.mark(Exist.check() ? 1 : 0);
            item1 = mTarget.findViewById(R.id.report_item_1);
            item2 = mTarget.findViewById(R.id.report_item_2);
            item3 = mTarget.findViewById(R.id.report_item_3);
            item4 = mTarget.findViewById(R.id.report_item_4);
            item5 = mTarget.findViewById(R.id.report_item_5);
            item6 = mTarget.findViewById(R.id.report_item_6);
            // Fixes the order of mList, and so the meaning of every selectIndex value used by the
            // to... mappings.
            mList = CollectionUtils.asList(item1, item2, item3, item4, item5, item6);
        }


        public void setType(int type) {
            Exist.mark(Exist.check() ? 1 : 0);
        }


        /**
         * The first pass sets selectIndex to the position of each item whose tick is visible, so
         * if several ticks show, the last one wins. The second pass gives every item its click
         * handler.
         */
        public void setOnClickListener(final View.OnClickListener listener) {
            Exist.mark(Exist.check() ? 1 : 0);

            //setSelected
            Observable.from(mList).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    Exist.mark(Exist.check() ? 1 : 0);
                    updateSelection((View) o);
                }

                private void updateSelection(View v) {
                    Exist.mark(Exist.check() ? 1 : 0);
                    if (v != null) {
                        int position = mList.indexOf(v);
                        // getTick returns null for an item with no children, and such an item can
                        // never become selected here.
                        if (getTick(position) != null && getTick(position).getVisibility() == View.VISIBLE) {
                            selectIndex = mList.indexOf(v);
                        }
                    }
                }
            });

            //setOnclick
            Observable.from(mList).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    Exist.mark(Exist.check() ? 1 : 0);
                    attachClickListeners((View) o);
                }
                private void attachClickListeners(View v) {
                    Exist.mark(Exist.check() ? 1 : 0);
                    if (v != null) {
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View clickedView) {
                                Exist.mark(Exist.check() ? 1 : 0);
                                //取消tick 旧的 tick
                                if (selectIndex != mList.indexOf(clickedView)) {
                                    // Example: with selectIndex 0 and a click on item3, item1's
                                    // tick is hidden, selectIndex becomes 2 and item3's tick is
                                    // shown.
                                    if (getTick(selectIndex) != null) {
                                        getTick(selectIndex).setVisibility(View.INVISIBLE);
                                    }
                                    //get tick 新的tick
                                    selectIndex = mList.indexOf(clickedView);
                                    if (getTick(selectIndex) != null) {
                                        getTick(selectIndex).setVisibility(View.VISIBLE);
                                    }
                                    // listener runs only after selectIndex is updated, so it can
                                    // read toValue and toItemText for the new choice.
                                    listener.onClick(clickedView);
                                }
                            }
                        });
                    }
                }
            });

        }


        /**
         * Returns the last child of the item as its tick mark. The item must be a ViewGroup or the
         * cast throws, and a postion outside 0 to 5 throws from List.get.
         */
        public View getTick(int postion) {
            Exist.mark(Exist.check() ? 1 : 0);
            View res = null;
            ViewGroup item = (ViewGroup) mList.get(postion);
            if (item != null) {
                res = item.getChildAt(item.getChildCount() - 1);
            }
            return res;
        }

        /**
         * The item's first child is taken as its label and must be a TextView.
         */
        public TextView getText(int pos) {
            Exist.mark(Exist.check() ? 1 : 0);
            TextView res = null;
            ViewGroup item = (ViewGroup) mList.get(pos);
            if (item != null && item.getChildAt(0) != null) {
                return (TextView) item.getChildAt(0);
            }
            return res;
        }

        /**
         * Maps item2 to 0 and item3 to 1, and any other selection returns null, which toValue
         * passes on.
         */
        public Long toDevice() {
            Exist.mark(Exist.check() ? 1 : 0);
            Long res = null;
            switch (selectIndex) {
                case 1:
                    res = 0L;
                    break;
                case 2:
                    res = 1L;
                    break;
            }
            return res;
        }


        /**
         * Positions 0 to 4 give 1, 3, 7, 15 and -1, and any other position keeps the default of 1.
         */
        public long toEffect() {
            Exist.mark(Exist.check() ? 1 : 0);
            long res = 1;
            switch (selectIndex) {
                case 0:
                    res = 1;//当日
                    break;
                case 1:
                    res = 3;//最近三天
                    break;
                case 2:
                    res = 7;
                    break;
                case 3:
                    res = 15;
                    break;
                case 4:
                    res = -1;
                    break;
            }
            return res;
        }

        /**
         * Position 1 gives -7, and every other position, including 0, gives -1.
         */
        public long toTimeType() {
            Exist.mark(Exist.check() ? 1 : 0);
            long res = -1//当日
                    ;
            switch (selectIndex) {
                case 0:
                    res = -1//当日
                    ;
                    break;
                case 1:
                    res = -7;//最近7天
                    break;
            }
            return res;
        }

        /**
         * Positions 0 to 5 map to -1, -2, -7, -14, -30 and -9999. For example, selectIndex 3
         * returns -14, and a position outside that range falls back to -1.
         */
        public long toDayType() {
            Exist.mark(Exist.check() ? 1 : 0);
            long res = -1//当日
                    ;
            switch (selectIndex) {
                case 0:
                    res = -1//当日
                    ;
                    break;
                case 1:
                    res = -2;//最近2天
                    break;
                case 2:
                    res = -7;//最近7天
                    break;
                case 3:
                    res = -14;//最近14天
                    break;
                case 4:
                    res = -30;//最近30天
                    break;
                case 5:
                    res = -9999;//累计
                    break;

            }
            return res;
        }

        /**
         * Dispatches on mType and boxes the primitive results. It returns null when toDevice gives
         * null or when mType matches none of the four TYPE_ values.
         */
        public Long toValue() {
            Exist.mark(Exist.check() ? 1 : 0);
            if (mType == TYPE_TIME) {
                return toTimeType();
            } else if (mType == TYPE_DEVICE) {
                return toDevice();
            } else if (mType == TYPE_EFFECT) {
                return toEffect();
            } else if (mType == TYPE_DAY) {
                return toDayType();
            }
            return null;
        }

        /**
         * Returns the label of the selected item, or an empty string when that item has no first
         * child.
         */
        public String toItemText() {
            Exist.mark(Exist.check() ? 1 : 0);
            return getText(selectIndex) != null ? getText(selectIndex).getText().toString() : "";
        }
    }
}
