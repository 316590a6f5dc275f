/*
 * Models one step of an application's progress: a fixed index and description, with a state that
 * can change afterwards.
 */
package com.taobao.kepler.ui.model;

public class ApplyProgressStep {

    public enum StepState {
        SUBMIT,           //已提交,
        PAY,              //待支付
        APPLY_SUCCESS,   //申请成功
        CHECK_IN;          //已签到
    };

    public final int mStepIndex;
    /**
     * Not final, unlike the index and description, so a step's state can be changed in place.
     */
    public StepState mStepState;
    public final String mDescription;

    public ApplyProgressStep(int stepIndex, String description, StepState stepState) {
        mStepIndex = stepIndex;
        mDescription = description;
        mStepState = stepState;
    }
}
