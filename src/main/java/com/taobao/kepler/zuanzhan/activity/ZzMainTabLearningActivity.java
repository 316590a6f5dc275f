/*
 * A tab activity that adds nothing to ZzTabActivity's inherited behaviour.
 */
package com.taobao.kepler.zuanzhan.activity;

public class ZzMainTabLearningActivity extends ZzTabActivity {

}
