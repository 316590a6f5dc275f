/*
 * Keeps a list of RadioButtons mutually exclusive: when one becomes checked, every other button in
 * the list is unchecked and mIndex records its position. create and create2 merge the
 * checkedChanges streams of all listed buttons with flatMap, so one subscription watches every
 * button. Each true emission triggers a pass over the list that sets the checked states.
 * radioButtonIter and radioCheck run the same pass for a given index or button. Those passes
 * happen only when the returned Observable is subscribed, except radioCheck, which subscribes
 * itself.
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

public class RadioGroupManager {
    //当前选中按钮的序号
    public int mIndex = 0;
    //保存的单选按钮集合
    public List<RadioButton> mRadioList = new ArrayList<>();

    public  RadioGroupManager(){

    }

    public  RadioGroupManager(RadioButton... rbs){
          // Copies the varargs into a new ArrayList, because the fixed-size list from
          // Arrays.asList would make add() throw.
          mRadioList = new ArrayList<>(Arrays.asList(rbs));
    }

    public void add(RadioButton button){
        // Observable.from walks the list when it is subscribed, so a button added after create or
        // create2 is subscribed is not watched. If a button is added twice, indexOf reports its
        // first position.
        mRadioList.add(button);
    }

    //获取选中按钮
    public int getCheckIndex(){
        return mIndex;
    }

    //RxBinding实现多个单选按钮的设置
    public Observable<RadioButton> create() {
        return Observable.from(mRadioList)
                .flatMap(new Func1<RadioButton,Observable<RadioButton>>(){
                    @Override
                    public Observable<RadioButton> call(RadioButton radioButton) {
                        // flatMap merges every button's stream, and each emits its current state
                        // on subscribe, so a button that is already checked runs a pass at once.
                        return checkRadio(radioButton);
                    }
                });
    }

    //RxBinding实现多个单选按钮的设置,选中后发出被选中的按钮
    public Observable<RadioButton> create2() {
        return Observable.from(mRadioList)
                .flatMap(new Func1<RadioButton,Observable<RadioButton>>(){
                    @Override
                    public Observable<RadioButton> call(final RadioButton radioButton) {
                        return RxCompoundButton.checkedChanges(radioButton)
                                .filter(new Func1<Boolean, Boolean>() {
                                    @Override
                                    public Boolean call(Boolean aBoolean) {
                                        // Only true passes the filter. The false events from
                                        // buttons that a pass unchecks therefore start no further
                                        // pass, and re-checking the target causes no event,
                                        // because its state is unchanged.
                                        return aBoolean;
                                    }
                                })
                                .flatMap(new Func1<Boolean, Observable<RadioButton>>() {
                                    @Override
                                    public Observable<RadioButton> call(Boolean aBoolean) {
                                        // The pass runs when flatMap subscribes to this inner
                                        // Observable, which emits only the matching button.
                                        return radioButtonCheck(radioButton);
                                    }
                                });
                    }
                });
    }
    //返回按下去的事件,并不需要去产生按钮选中的对象,只需要返回true/false,
    // 但是这些事件在flatMap后就会被略过，所以用一个observable返回,
    // 但是这种实现多个订阅者,重复订阅了这个radio的checkedChanges方法
    // 生成的observable有多个订阅者
    private Observable<RadioButton> checkRadio(final RadioButton radioButton) {
        return RxCompoundButton.checkedChanges(radioButton)
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        return aBoolean;
                    }
                })
                .flatMap(new Func1<Boolean, Observable<RadioButton>>() {
                    @Override
                    public Observable<RadioButton> call(Boolean aBoolean) {
                        // Applies the selection before emitting the button, so subscribers see
                        // states already updated.
                        radioCheck(radioButton);
                        return Observable.just(radioButton);
                    }
                });
    }

    //订阅者直接做操作
    public Observable<RadioButton> radioButtonCheck(final RadioButton radioButton) {

        return Observable.from(mRadioList)
                .filter(new Func1<RadioButton, Boolean>() {
                    @Override
                    public Boolean call(RadioButton button) {
                        if (radioButton == button) {
                            // With the list [a, b, c], a check on b sets mIndex to 1, checks b and
                            // unchecks a and c.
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

    //index的迭代生成作为observable,,实现多个订阅者,观察者模式
    public Observable<Integer> radioButtonIter(final Integer index) {
        return Observable.from(mRadioList)
                .map(new Func1<RadioButton, Integer>() {
                    @Override
                    public Integer call(RadioButton radioButton) {
                        // index is unboxed for this comparison, so a null index throws
                        // NullPointerException.
                        if (index == mRadioList.indexOf(radioButton)) {
                            mIndex = mRadioList.indexOf(radioButton);
                            radioButton.setChecked(true);
                        } else {
                            radioButton.setChecked(false);
                        }
                        // Every position is emitted, not only the chosen one: with three buttons
                        // and index 2, the stream emits 0, 1, 2 and only the third button ends up
                        // checked.
                        return mRadioList.indexOf(radioButton);
                    }
                });
    }

    //选中某个按钮
    public void radioCheck(final RadioButton radioButton) {

        // Subscribing here runs the pass synchronously on the caller's thread before the method
        // returns.
        Observable.from(mRadioList)
                .subscribe(new Action1<RadioButton>() {
                    @Override
                    public void call(RadioButton button) {
                        if (radioButton == button) {
                            mIndex = mRadioList.indexOf(button);
                            button.setChecked(true);
                        } else {
                            button.setChecked(false);
                        }
                    }
                });
    }
}
