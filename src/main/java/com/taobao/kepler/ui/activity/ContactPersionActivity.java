/*
 * Shows and edits contact details for two roles, a promotion manager and a promotion executive,
 * each on its own page of a two-page pager. onCreate sets up the toolbar, pager, tabs and reload
 * handler, then calls loadData. That request fills mDataMap through parseData, keyed by each
 * person's name field, and pushes the data into any page views that already exist. Pages created
 * later read the map when they are instantiated, so the data reaches each page whether the
 * response or the page comes first. Saving checks the email and phone, then sends an update for
 * the page's role while a progress dialog shows.
 */
package com.taobao.kepler.ui.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.ContactPerson;
import com.taobao.kepler.network.request.FindcontactpersonsRequest;
import com.taobao.kepler.network.request.UpdatecontactpersonRequest;
import com.taobao.kepler.network.response.FindcontactpersonsResponse;
import com.taobao.kepler.network.response.FindcontactpersonsResponseData;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.ui.view.LockableViewPager;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

/**
 * 联系人信息页
 */
public class ContactPersionActivity extends ZtcBaseActivity {

    /**
     * These role keys are compared against ContactPerson.name when parsing and are sent back as
     * request.name when saving.
     */
    private static final String TYPE_MANAGER = "PROMOTION_MANAGER";
    private static final String TYPE_EXECUTIVE = "PROMOTION_EXECUTIVE";
    /**
     * Holds at most one person per role key, so it never grows past two entries.
     */
    private HashMap<String, ContactPerson> mDataMap = new HashMap<>(2);
    /**
     * Stays null until the pager instantiates its page, which is why the success callback checks
     * for null before binding.
     */
    private PageManager pageManager;
    private ExecutivePageManager pageExecutor;

    @BindView(R.id.toolbar) NavigationToolbar toolbar;
    @BindView(R.id.contact_person_tab) TabLayout tabs;
    @BindView(R.id.contact_person_pager) LockableViewPager pager;
    @BindView(R.id.container) KPContentContainer contentContainer;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_person);
        ButterKnife.bind(this);
        pager.setLocked(true);
        toolbar.setTitle("联系人管理");
        toolbar.hideAssistAction();
        toolbar.setOnToolbarActionListener(new NavigationToolbar.NavigationActionListener() {
            @Override public void onTitleAction() {

            }

            @Override public void onGoBackAction() {
                finish();
            }

            @Override public void onAssistAction() {

            }

            @Override public void onRightImgAction() {

            }
        });
        pager.setAdapter(new PagerAdapter() {
            @Override public CharSequence getPageTitle(int position) {
                // Any position other than 0 gets the executive title.
                return position == 0 ? "直钻推广负责人" : "推广专员";
            }

            @Override public int getCount() {
                // Must match the two cases in instantiateItem, or contentView would stay null for
                // an extra position.
                return 2;
            }

            @Override public boolean isViewFromObject(View view, Object object) {
                // Each page returns its own root view as the key object, so an identity comparison
                // is enough.
                return view == object;
            }

            @Override public Object instantiateItem(ViewGroup container, int position) {
                View contentView = null;
                switch (position) {
                    case 0:
                        // Each call creates a new manager and replaces the field; if the request
                        // has not returned yet, the map lookup gives null and bindData leaves the
                        // form empty.
                        pageManager = new PageManager(getLayoutInflater().inflate(R.layout.page_contact_person_manager, container, false));
                        pageManager.bindData(mDataMap.get(TYPE_MANAGER));
                        contentView = pageManager.getView();
                        break;
                    case 1:
                        pageExecutor = new ExecutivePageManager(getLayoutInflater().inflate(R.layout.page_contact_person_executive, container, false));
                        pageExecutor.bindData(mDataMap.get(TYPE_EXECUTIVE));
                        contentView = pageExecutor.getView();
                        break;
                }
                container.addView(contentView);
                return contentView;
            }
        });

        // Tab labels come from getPageTitle above.
        tabs.setupWithViewPager(pager);

        // The reload action simply repeats the same fetch, for example after an error view was
        // shown.
        contentContainer.getWrapper().setOnReloadListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                loadData();
            }
        });

        contentContainer.getWrapper().setDragEnable(false);

        // The loading state is shown before the first request so the container does not show an
        // empty form meanwhile.
        contentContainer.getWrapper().startLoading();

        loadData();
    }

    /**
     * 请求数据
     */
    private void loadData() {
        KPRemoteBusiness
                .build(new FindcontactpersonsRequest())
                .registeListener(new IRemoteBaseListener() {
                    @Override public void onSystemError(int code, MtopResponse mtopResponse, Object o) {
                        //网络请求失败
                        contentContainer.getWrapper().showError(true);
                    }

                    // The raw response bytes are parsed again into FindcontactpersonsResponse,
                    // rather than using the baseOutDo argument, to get the typed result list.
                    @Override public void onSuccess(int code, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        FindcontactpersonsResponseData responseData = (FindcontactpersonsResponseData) MtopConvert
                                .jsonToOutputDO(mtopResponse.getBytedata(), FindcontactpersonsResponse.class).getData();

                        // 切换视图状态
                        contentContainer.getWrapper().finishLoad();
                        // parseData fills the map first, so the bindData calls below see the new
                        // entries.
                        parseData(responseData);
                        if (pageManager != null) {
                            pageManager.bindData(mDataMap.get(TYPE_MANAGER));
                        }
                        if (pageExecutor != null) {
                            pageExecutor.bindData(mDataMap.get(TYPE_EXECUTIVE));
                        }
                    }

                    // System errors pass true to showError and business errors pass false; both
                    // leave the map and pages unchanged.
                    @Override public void onError(int code, MtopResponse mtopResponse, Object o) {
                        // 切换视图状态
                        contentContainer.getWrapper().showError(false);
                    }
                }).startRequest();
    }

    /**
     * 解析请求数据
     */
    private void parseData(FindcontactpersonsResponseData data) {
        // 检查数据
        if (data == null || data.result == null) {
            // Null data or a null result list leaves mDataMap as it was, so any earlier data stays
            // on screen.
            return;
        }
        // Entries whose name is neither role key are ignored; if a role appears twice, the later
        // entry wins.
        for (ContactPerson contactPerson : data.result) {
            if (TYPE_MANAGER.equals(contactPerson.name)) {
                mDataMap.put(TYPE_MANAGER, contactPerson);
            } else if (TYPE_EXECUTIVE.equals(contactPerson.name)) {
                mDataMap.put(TYPE_EXECUTIVE, contactPerson);
            }
        }
    }

    /**
     * 填写的邮箱是否合法
     */
    private boolean checkEmailAddress(String email) {
        String  regex = "\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}";
        Pattern p =Pattern.compile(regex);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * 填写的手机号码是否合法
     */
    private boolean checkPhoneNumber(String phone) {
        // The whole string must match: an optional 0, a prefix of 13 to 19, then nine
        // digits. That is 11 digits in all, or 12 with the leading 0. Other prefixes, such as 12,
        // fail.
        String  regex = "0?(13|14|15|16|17|18|19)[0-9]{9}";
        Pattern p =Pattern.compile(regex);
        // The text is not trimmed, so leading or trailing spaces, or separators such as hyphens,
        // make the match fail.
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    /**
     * 直钻推广负责人 UI 管理类
     */
    class PageManager extends BaseViewWrapper {
        @BindView(R.id.contact_person_edit_ww) EditText ww;
        @BindView(R.id.contact_person_edit_email) EditText email;
        @BindView(R.id.contact_person_edit_phone) EditText phone;
        @BindView(R.id.contact_person_btn_save) TextView save;

        /**
         * Decides both request.name on save and the tab number sent to tracking;
         * ExecutivePageManager changes it in its constructor.
         */
        protected String roleName = TYPE_MANAGER;

        protected PageManager(View view) {
            super(view);
        }

        /**
         * 填充数据
         */
        public void bindData(ContactPerson data) {
            // With null data the fields keep their text and no click listener is set on save, so
            // tapping save submits nothing for a role the server did not return.
            if (data == null) {
                return;
            }
            ww.setText(TextUtils.isEmpty(data.nickName) ? "" : data.nickName);
            email.setText(TextUtils.isEmpty(data.email) ? "" : data.email);
            phone.setText(TextUtils.isEmpty(data.mobilePhone) ? "" : data.mobilePhone);
            // Setting a new listener replaces the old one, so binding again after a reload does
            // not add extra submissions.
            save.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    submitForm();
                }
            });
        }

        /**
         * 提交表单
         */
        void submitForm() {
            UpdatecontactpersonRequest request = new UpdatecontactpersonRequest();
            // Email is checked before phone, so when both are invalid only the email tip appears.
            if (!checkEmailAddress(email.getText().toString())) {
                //提示错误
                ContactPersionActivity.this.getDialog().showTips("请输入正确的电子邮箱");
                return;
            }
            if (!checkPhoneNumber(phone.getText().toString())) {
                //提示错误
                ContactPersionActivity.this.getDialog().showTips("请输入正确的手机号码");
                return;
            }

            // The tab value is 1 on the manager page and 2 on the executive page, since roleName
            // only ever holds one of the two constants.
            KeplerUtWidget.utWidget(ContactPersionActivity.this,
                    "Commit", "tab",
                    String.valueOf(roleName == TYPE_MANAGER ? 1 : 2));

            request.name = roleName;
            request.nickName = ww.getText().toString();
            request.email = email.getText().toString();
            request.mobilePhone = phone.getText().toString();


            // Each callback dismisses the progress dialog before showing its tip, so the dialog
            // closes on every outcome.
            KPRemoteBusiness
                    .build(request)
                    .registeListener(new IRemoteBaseListener() {
                        @Override public void onSystemError(int code, MtopResponse mtopResponse, Object o) {
                            ContactPersionActivity.this.getDialog().dismiss();
                            ContactPersionActivity.this.getDialog().showTips("系统发生错误，请重试");
                        }

                        @Override public void onSuccess(int code, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                            ContactPersionActivity.this.getDialog().dismiss();
                            ContactPersionActivity.this.getDialog().showTips("保存成功");
                        }

                        @Override public void onError(int code, MtopResponse mtopResponse, Object o) {
                            ContactPersionActivity.this.getDialog().dismiss();
                            ContactPersionActivity.this.getDialog().showTips("发生错误，" + mtopResponse.getRetMsg());
                        }
                    })
                    .startRequest();

            // The progress dialog is shown right after the request is started; the callbacks above
            // are what close it.
            ContactPersionActivity.this.getDialog().showProgress("正在保存中...");
        }
    }

    /**
     * 推广专员 UI 管理类
     */
    class ExecutivePageManager extends PageManager {
        protected ExecutivePageManager(View view) {
            super(view);
            // Runs after the PageManager constructor, so the executive page reuses all form logic
            // and differs only in the role it saves.
            roleName = TYPE_EXECUTIVE;
        }
    }
}
