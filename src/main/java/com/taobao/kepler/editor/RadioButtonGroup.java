/*
 * Keeps at most one RadioButton of a list checked by calling setChecked on every member, and
 * records the position of the chosen one in mIndex. create and create2 watch each button's checked
 * state and react when a button becomes checked. radioCheck, radioButtonCheck and radioButtonIter
 * select a button directly, by reference or by index. Every path iterates the list as it is at
 * subscription time.
 */
package com.taobao.kepler.editor;

import android.widget.RadioButton;

import com.jakewharton.rxbinding.widget.RxCompoundButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Helper that keeps exactly one radio button of a list checked
 */
public class RadioButtonGroup {
    /**
     * The position of the last button selected through this class. It stays 0 when nothing has
     * been selected or the list is empty, so 0 alone does not prove that the first button is
     * checked.
     */
    public int mIndex = 0;
    public List<RadioButton> mRadioList = new ArrayList<RadioButton>();

    public RadioButtonGroup(RadioButton... buttons) {
        this();
        // The buttons are copied into an ArrayList because Arrays.asList returns a fixed-size
        // list, on which add would throw.
        mRadioList = new ArrayList<RadioButton>(Arrays.asList(buttons));
    }

    public RadioButtonGroup() {
    }

    public void add(RadioButton child) {
        mRadioList.add(child);
    }

    public int getCheckIndex() {
        return mIndex;
    }

    /**
     * Merges one stream per button. A button emits itself whenever it becomes checked, after all
     * the other buttons have been unchecked. RxBinding's checkedChanges also emits the current
     * state on subscribe, so a button that is already checked takes effect at once. The unchecking
     * of the other buttons fires their false events, which the filter drops.
     */
    public Observable<RadioButton> create() {
        return Observable.from(mRadioList)
                .flatMap(new Func1<RadioButton, Observable<RadioButton>>() {
                    @Override
                    public Observable<RadioButton> call(RadioButton button){
                        return selectionFlow(button);
                    }

                    public Observable<RadioButton> selectionFlow(final RadioButton button) {
                        return RxCompoundButton.checkedChanges(button)
                                .filter(new Func1<Boolean, Boolean>() {
                                    @Override
                                    public Boolean call(Boolean isChecked) {
                                        return isChecked;
                                    }
                                })
                                .flatMap(new Func1<Boolean, Observable<RadioButton>>() {
                                    @Override
                                    public Observable<RadioButton> call(Boolean aBoolean) {
                                        return selectCurrent();
                                    }

                                    // radioCheck runs synchronously before the button is emitted,
                                    // so a subscriber already sees the other buttons unchecked and
                                    // mIndex updated.
                                    public Observable<RadioButton> selectCurrent() {
                                        radioCheck(button);
                                        return Observable.just(button);
                                    }
                                });
                    }
                });
    }

    /**
     * Reaches the same end as create, but takes the emitted button from radioButtonCheck. flatMap
     * subscribes to that observable immediately, which is when its unchecking side effects run.
     */
    public Observable<RadioButton> create2() {
        return Observable.from(mRadioList)
                .flatMap(new Func1<RadioButton, Observable<RadioButton>>() {
                    @Override
                    public Observable<RadioButton> call(RadioButton button){
                        return selectionFlow(button);
                    }

                    public Observable<RadioButton> selectionFlow(final RadioButton button) {
                        return RxCompoundButton.checkedChanges(button)
                                .filter(new Func1<Boolean, Boolean>() {
                                    @Override
                                    public Boolean call(Boolean isChecked) {
                                        return isChecked;
                                    }
                                })
                                .flatMap(new Func1<Boolean, Observable<RadioButton>>() {
                                    @Override
                                    public Observable<RadioButton> call(Boolean aBoolean) {
                                        return selectCurrent();
                                    }

                                    public Observable<RadioButton> selectCurrent() {
                                        return radioButtonCheck(button);
                                    }
                                });
                    }
                });
    }

    /**
     * Returns a cold observable that emits only the given button. Nothing changes until it is
     * subscribed, and the side effects run again on each subscription. Buttons are matched by
     * reference. If the given button is not in the list, every button is unchecked, nothing is
     * emitted and mIndex keeps its old value.
     */
    public Observable<RadioButton> radioButtonCheck(final RadioButton checked) {
        return Observable.from(mRadioList)
                .filter(new Func1<RadioButton, Boolean>() {
                    @Override
                    public Boolean call(RadioButton button) {
                        return isSelectedButton(button);
                    }

                    public Boolean isSelectedButton(RadioButton button) {
                        if (checked == button) {
                            mIndex = mRadioList.indexOf(button);
                            button.setChecked(true);
                            return true;
                        } else {
                            button.setChecked(false);
                            return false;
                        }
                    }
                });
    }

    /**
     * Emits the index of every button and checks only the one at numSelected. For example, with 3
     * buttons and numSelected 1, it emits 0, 1 and 2, checks the middle button and sets mIndex to
     * 1. The == compares by value because numSelected is unboxed, so a null argument throws a
     * NullPointerException when subscribed. An out-of-range value unchecks every button.
     */
    public Observable<Integer> radioButtonIter(final Integer numSelected) {
        return Observable.from(mRadioList)
                .map(new Func1<RadioButton, Integer>() {
                    @Override
                    public Integer call(RadioButton button) {
                        return selectionFlow(button);
                    }

                    public Integer selectionFlow(RadioButton button) {
                        if(numSelected == mRadioList.indexOf(button)) {
                            mIndex = mRadioList.indexOf(button);
                            button.setChecked(true);
                        } else {
                            button.setChecked(false);
                        }
                        // indexOf returns the first occurrence, so a button added twice reports
                        // its first index both times.
                        return mRadioList.indexOf(button);
                    }
                });
    }

    /**
     * Subscribes at once, so unlike radioButtonCheck the list is updated synchronously before this
     * method returns.
     */
    public void radioCheck(final RadioButton checked) {
        Observable.from(mRadioList)
                .subscribe(new Action1<RadioButton>() {
                    @Override
                    public void call(RadioButton button) {
                        selectionFlow(button);
                    }

                    public void selectionFlow(RadioButton button) {
                        if (checked == button) {
                            mIndex = mRadioList.indexOf(button);
                            button.setChecked(true);
                        } else {
                            button.setChecked(false);
                        }
                    }
                });
    }
}
