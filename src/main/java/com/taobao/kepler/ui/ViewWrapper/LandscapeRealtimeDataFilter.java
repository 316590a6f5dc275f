/*
 * Builds a full-screen popup filter with two single-choice button groups, a comparison choice and
 * a platform choice, and passes confirmation to a listener the caller supplies. The constructor
 * inflates each group's buttons into its container from a label list, picks a default button for
 * each, then calls reset to select them. The check listener on each group writes the chosen label
 * into todayVersusText or platformText, while each wrapper's checkedButton holds the last
 * confirmed choice. Showing the popup checks the confirmed buttons again, so choices left
 * unconfirmed at the last dismiss are dropped. Pressing confirm runs the listener, dismisses, and
 * then records the current choices as confirmed.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.app.Activity;
import android.os.Build;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.taobao.kepler.ApplicationHelper;
import com.taobao.kepler.R;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler.ui.view.AdvanceRadioButton;
import com.taobao.kepler.ui.view.ButtonGroup;

import java.util.ArrayList;
import java.util.List;

public class LandscapeRealtimeDataFilter extends CellViewHolder{
    @BindView(R.id.confirm)
    RelativeLayout confirmBtn;

    @BindView(R.id.root)
    FrameLayout root;

    @BindView(R.id.container1)
    RelativeLayout container1;

    @BindView(R.id.container2)
    RelativeLayout platformContainer;

    /**
     * Holds the whole inflated filter view as its content at match-parent size; it is focusable
     * and outside-touchable so it takes input while shown.
     */
    PopupWindow popupWindow;

    LayoutInflater inflater;

    /**
     * Filled by todayVersusLabels during construction; entry i belongs to the i-th button added to
     * the grid, so a chosen label can be mapped back to its value.
     */
    public ArrayList<TodayVersusItem> todayVersusData;

    /**
     * Filled by platformLabels in the same order as the platform buttons.
     */
    public ArrayList<PlatformItem> platformData;

    /**
     * Labels that mark the default buttons, compared by exact text with button labels. The
     * constructor overwrites them from resources before any button is built.
     */
    public String DEFAULT_TODAY_VERSUS = "";
    public String DEFAULT_PLATFORM = "";

    /**
     * Text of the checked comparison button, written by the group's check listener and seeded
     * during build when a label equals the default.
     */
    public CharSequence todayVersusText;

    public CharSequence platformText;

    /**
     * Buttons that reset selects; each starts as the first button built and moves to a later one
     * whose label equals the default.
     */
    private AdvanceRadioButton defaultTodayVersusButton;
    private AdvanceRadioButton defaultPlatformButton;

    /**
     * Group wrappers created by the build methods; they are null only while the constructor has
     * not yet built them, which is why reset and the show methods test for null.
     */
    TodayVersus todayVersus;
    Platform platform;

    boolean updatingDefaults = false;


    /**
     * The default strings are read before the build calls because the builds compare labels
     * against them. reset runs last because it needs both wrappers and both default buttons. root
     * and confirmBtn are used right after super(view), so they must already be bound by then.
     */
    protected LandscapeRealtimeDataFilter(View view) {
        super(view);
        DEFAULT_TODAY_VERSUS = getContext().getString(R.string.today_versus_yesterday);
        DEFAULT_PLATFORM = getContext().getString(R.string.platform_total);

        inflater = LayoutInflater.from(getContext());

        popupWindow = new PopupWindow(getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.transparent));

        // A click on the root that no child consumes closes the popup without confirming, so the
        // confirmed choices stay as they were.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmBtn.setOnClickListener(confirmClickHandler);
        buildTodayVersusButtons(todayVersusLabels());
        buildPlatformButtons(platformLabels());

        reset();
    }

    /**
     * Inflates the layout with no parent; the popup then sizes it to match parent.
     */
    public static LandscapeRealtimeDataFilter create(LayoutInflater inflater) {
        return new LandscapeRealtimeDataFilter(inflater.inflate(R.layout.landscape_real_time_filter_layout, null, false));
    }

    /**
     * Scans the comparison buttons for one whose text equals the new label; the last match wins,
     * and if none matches the earlier default stays. reset then checks the defaults and marks them
     * confirmed in both groups, dropping any other confirmed choice.
     */
    public void setDefaultTodayVersus(String defaultTodayVersus) {
        this.DEFAULT_TODAY_VERSUS = defaultTodayVersus;
        for (AdvanceRadioButton advanceRadioButton : todayVersus.radioGroup.getAdvanceRadioButtons()) {
            if (advanceRadioButton.getText().equals(DEFAULT_TODAY_VERSUS))
                defaultTodayVersusButton = advanceRadioButton;
        }
        reset();
    }

    /**
     * Works like setDefaultTodayVersus for the platform group; the reset at the end also returns
     * the comparison group to its default.
     */
    public void setDefaultPlatform(String defaultPlatform) {
        this.DEFAULT_PLATFORM = defaultPlatform;
        for (AdvanceRadioButton advanceRadioButton : platform.radioGroup.getAdvanceRadioButtons()) {
            if (advanceRadioButton.getText().equals(DEFAULT_PLATFORM))
                defaultPlatformButton = advanceRadioButton;
        }
        reset();
    }

    public String getPageName() {
        return ApplicationHelper.getApplication().getString(R.string.page_camp_list_filter);
    }

    /**
     * Rebuilds platformData on each call and returns its labels in the same order. The total entry
     * carries a null value, so PlatformItem keeps a boxed Long.
     */
    private List<String> platformLabels() {
        List<String> result = new ArrayList<>();

        platformData = new ArrayList<> ();
        platformData.add(new PlatformItem(getContext().getString(R.string.platform_total), null));
        platformData.add(new PlatformItem(getContext().getString(R.string.platform_pc), 0L));
        platformData.add(new PlatformItem(getContext().getString(R.string.platform_mobile), 1L));

        for (PlatformItem platformItem:platformData) {
            result.add(platformItem.text);
        }
        return result;
    }

    /**
     * Rebuilds todayVersusData and returns its labels in order. The first label is the same string
     * the constructor uses as the default, so the first button is the default until
     * setDefaultTodayVersus changes it.
     */
    private List<String> todayVersusLabels() {
        List<String> result = new ArrayList<>();

        todayVersusData = new ArrayList<>();
        todayVersusData.add(new TodayVersusItem(getContext().getString(R.string.today_versus_yesterday), -1L));
        todayVersusData.add(new TodayVersusItem(getContext().getString(R.string.today_versus_last_week_same_day), -7L));

        for (TodayVersusItem todayVersusItem : todayVersusData) {
            result.add(todayVersusItem.text);
        }

        return result;
    }

    /**
     * Shows the popup below the anchor, then checks each group's last confirmed button again. The
     * API 24 path casts the context to Activity. Example: an anchor whose top is 200 px in the
     * window and whose height is 48 px gives y = 248.
     */
    public void showAsDropDown(View source) {
        // On API 24 and up the popup is placed below the anchor by hand, at the left edge
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            source.getLocationInWindow(location);
            int    y        = location[1] + source.getHeight();
            popupWindow.showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, y);
        } else {
            popupWindow.showAsDropDown(source);
        }
        if (todayVersus != null && todayVersus.checkedButton != null)
            todayVersus.radioGroup.check(todayVersus.checkedButton);
        if (platform != null && platform.checkedButton != null)
            platform.radioGroup.check(platform.checkedButton);
    }

    /**
     * Shows the popup at the window's top-left corner and restores the confirmed choices as
     * showAsDropDown does; the context must be an Activity.
     */
    public void showAtTop() {
        popupWindow.showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        if (todayVersus != null && todayVersus.checkedButton != null)
            todayVersus.radioGroup.check(todayVersus.checkedButton);
        if (platform != null && platform.checkedButton != null)
            platform.radioGroup.check(platform.checkedButton);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Caller's callback for confirm. When it runs, checkedButton still holds the previous
     * confirmation, while the text fields hold whatever the check listeners last wrote.
     */
    private View.OnClickListener confirmListener;

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    /**
     * The listener runs first, then the popup closes, and only after that does the current choice
     * in each group become the confirmed one.
     */
    private View.OnClickListener confirmClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
            dismiss();
            if (todayVersus != null) {
                todayVersus.checkedButton = todayVersus.radioGroup.getChechedButton();
            }
            if (platform != null) {
                platform.checkedButton = platform.radioGroup.getChechedButton();
            }
        }
    };

    /**
     * Checks the default button in each group and records it as confirmed; a group whose wrapper
     * is still null is skipped.
     */
    public void reset() {
        updatingDefaults = true;
        if (todayVersus != null) {
            todayVersus.selectButton(defaultTodayVersusButton);
            todayVersus.checkedButton = defaultTodayVersusButton;
        }
        if (platform != null) {
            platform.selectButton(defaultPlatformButton);
            platform.checkedButton = defaultPlatformButton;
        }
        updatingDefaults = false;
    }


    /**
     * Lays the labels out in a two-column grid of 100 by 30 dp buttons, with a 13 dp top margin
     * from the second row on and a 4 dp left margin from the second column on. Example: labels A,
     * B, C fill cells (0,0), (0,1) and (1,0), and only C gets the top margin. Each button is
     * inflated against the grid but added with its own layout params.
     */
    private void buildTodayVersusButtons(List<String> buttonLabels) {
        float buttonWidth = DensityUtils.dp2px(100f, getContext());
        float buttonHeight = DensityUtils.dp2px(30f, getContext());

        View todayVersusContainer = inflater.inflate(R.layout.simple_filter_layout, container1, false);

        todayVersus = new TodayVersus(todayVersusContainer);

        int row=0, column=0;
        for (String label : buttonLabels) {
            AdvanceRadioButton buttonView = (AdvanceRadioButton) inflater.inflate(R.layout.landscape_filter_button, todayVersus.buttonContainer, false);
            buttonView.setText(label);


            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.width = (int) buttonWidth;
            layoutParams.height = (int) buttonHeight;
            layoutParams.rowSpec = GridLayout.spec(row, 1);
            layoutParams.columnSpec = GridLayout.spec(column, 1);
            if (row > 0) {
                layoutParams.topMargin = DensityUtils.dp2px(13f, getContext());
            }
            if (column > 0) {
                layoutParams.leftMargin = DensityUtils.dp2px(4f, getContext());
            }

            todayVersus.buttonContainer.addView(buttonView, layoutParams);

            column++;
            if (column % 2 == 0) {
                row++;
                column = 0;
            }

            // The first button is a fallback default when no label equals DEFAULT_TODAY_VERSUS.
            if(defaultTodayVersusButton == null){
                defaultTodayVersusButton = buttonView;
            }

            if (label.equals(DEFAULT_TODAY_VERSUS)){
                defaultTodayVersusButton = buttonView;
                todayVersusText = label;
            }
        }

        // The container is attached only after its grid is filled.
        container1.addView(todayVersusContainer);
        todayVersus.radioGroup.updateView();
    }

    /**
     * Uses the same scheme as the comparison buttons but with three columns, 80 dp wide buttons
     * and a 6.3 dp left margin. With the three platform labels every button lands in row 0, at
     * columns 0, 1 and 2, so none gets a top margin.
     */
    private void buildPlatformButtons(List<String> buttonLabels) {
        float buttonWidth = DensityUtils.dp2px(80f, getContext());
        float buttonHeight = DensityUtils.dp2px(30f, getContext());

        View containerView = inflater.inflate(R.layout.simple_filter_layout, platformContainer, false);

        platform = new Platform(containerView);

        int row=0, column=0;
        for (String label : buttonLabels) {
            AdvanceRadioButton buttonView = (AdvanceRadioButton) inflater.inflate(R.layout.landscape_filter_button, platform.buttonContainer, false);
            buttonView.setText(label);


            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.width = (int) buttonWidth;
            layoutParams.height = (int) buttonHeight;
            layoutParams.rowSpec = GridLayout.spec(row, 1);
            layoutParams.columnSpec = GridLayout.spec(column, 1);
            if (row > 0) {
                layoutParams.topMargin = DensityUtils.dp2px(13f, getContext());
            }
            if (column > 0) {
                layoutParams.leftMargin = DensityUtils.dp2px(6.3f, getContext());
            }

            platform.buttonContainer.addView(buttonView, layoutParams);

            column++;
            if (column % 3 == 0) {
                row++;
                column = 0;
            }

            if(defaultPlatformButton == null){
                defaultPlatformButton = buttonView;
            }

            if (label.equals(DEFAULT_PLATFORM)){
                defaultPlatformButton = buttonView;
                platformText = label;
            }
        }

        platformContainer.addView(containerView);
        platform.radioGroup.updateView();
    }

    /**
     * value is a primitive long, so passing null to the constructor throws NullPointerException on
     * unboxing.
     */
    public static class TodayVersusItem {
        public String text;
        public long value;

        TodayVersusItem(String text, Long value) {
            this.text = text;
            this.value = value;
        }
    }

    /**
     * value may be null; the total entry uses null.
     */
    public static class PlatformItem {
        public String text;
        public Long value;

        PlatformItem(String text, Long value) {
            this.text = text;
            this.value = value;
        }
    }


    /**
     * A non-static inner class, so its check listener can write the outer todayVersusText.
     * checkedButton is the last confirmed button, set by reset and by the confirm handler, and it
     * is what the show methods restore.
     */
    class TodayVersus extends CellViewHolder {
        ButtonGroup radioGroup;
        AdvanceRadioButton checkedButton;

        @BindView(R.id.button_container)
        GridLayout buttonContainer;

        protected TodayVersus(View view) {
            super(view);
            radioGroup = new ButtonGroup();
            radioGroup.setId(1);
            radioGroup.Bind(view);
            radioGroup.setOnCheckedChangeListener(new ButtonGroup.ButtonGroupCheckListener() {
                @Override
                public void onCheckedChanged(ButtonGroup group, AdvanceRadioButton checkedButton) {
                    todayVersusText = checkedButton.getText();
                }
            });

        }

        protected void selectButton(AdvanceRadioButton button) {
            radioGroup.check(button);
        }


    }

    /**
     * Platform counterpart of TodayVersus; its check listener writes platformText.
     */
    class Platform extends CellViewHolder {
        ButtonGroup radioGroup;
        AdvanceRadioButton checkedButton;

        @BindView(R.id.button_container)
        GridLayout buttonContainer;

        protected Platform(View view) {
            super(view);
            radioGroup = new ButtonGroup();
            radioGroup.setId(2);
            radioGroup.Bind(view);
            radioGroup.setOnCheckedChangeListener(new ButtonGroup.ButtonGroupCheckListener() {
                @Override
                public void onCheckedChanged(ButtonGroup group, AdvanceRadioButton checkedButton) {
                    platformText = checkedButton.getText();
                }
            });

        }

        protected void selectButton(AdvanceRadioButton button) {
            radioGroup.check(button);
        }

    }
}
