package com.taobao.kepler.ui.activity;

/**
 * Base of the kepler screens that keep their own title bar (KPI detail, share web page, diagnosis
 * edit, followed items, the old tab shells); everything else comes from BaseActivity.
 */
public class CustBaseActivity extends BaseActivity {
}
