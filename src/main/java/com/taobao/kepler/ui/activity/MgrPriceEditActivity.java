/*
 * Lets the user either keep a default price or type one, and returns that choice to the caller
 * through setResult. A ButtonGroup bound to the radio group drives focus: checking button1 takes
 * focus away from the editor, and checking button2 gives it focus. The editor's focus listener
 * then opens or closes the input method panel. A TextWatcher rewrites the editor text as it is
 * typed. Confirming returns either "default" or a typed value that isPriceValid accepts. When an
 * adgroupId extra is present, a remote request fetches the adgroup's default price and appends it
 * to the default button's label.
 */
package com.taobao.kepler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetAdgroupByIdRequest;
import com.taobao.kepler.network.response.GetAdgroupByIdResponse;
import com.taobao.kepler.network.response.GetAdgroupByIdResponseData;
import com.taobao.kepler.ui.view.AdvanceRadioButton;
import com.taobao.kepler.ui.view.ButtonGroup;
import com.taobao.kepler.ui.view.toolbar.YesNoToolbar;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import static com.taobao.kepler.utils.SysUtils.closeInputMethod;
import static com.taobao.kepler.utils.SysUtils.showInputMethodPanel;

public class MgrPriceEditActivity extends BaseActivity{

	/**
	 * Key of the result extra, which holds either "default" or the typed price string.
	 */
	public static final String RET_PRICE = "price";

	/**
	 * Result codes: onCancel sets RET_CANCEL with no data, and onConfirm sets RET_COMFIRM with the
	 * RET_PRICE extra.
	 */
	public static final int RET_CANCEL = 0;
	public static final int RET_COMFIRM = 1;
	@BindView(R.id.toolbar)
	YesNoToolbar toorbar;

	@BindView(R.id.price_radio_group)
	View priceRadioGroup;

	@BindView(R.id.price_editor)
	EditText price;

	@BindView(R.id.radio_frame_user)
	View userPriceFrame;

	@BindView(R.id.radio_frame_default)
	View defaultFrame;

	@BindView(R.id.button1)
	Button defaultPriceBtn;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mgr_price_change);
		ButterKnife.bind(this);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

		//init view
		toorbar.useStatusBarPaddingOnKitkatAbove();
		toorbar.setTitle(getIntent().getStringExtra("title"));
		// The label starts from the "default_price_text" extra; the fetched default price may
		// later be appended to it.
		defaultPriceBtn.setText(getIntent().getStringExtra("default_price_text"));
		final ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.Bind(priceRadioGroup);
		// The default option is checked before the check listener is registered, so this first
		// check moves no focus.
		buttonGroup.check(R.id.button1);
		price.clearFocus();

		buttonGroup.setOnCheckedChangeListener(new ButtonGroup.ButtonGroupCheckListener() {
			@Override
			public void onCheckedChanged(ButtonGroup buttonGroup, AdvanceRadioButton checkedV) {
				// button1 is the default option; moving focus to defaultFrame takes it from the
				// editor, and the editor's focus listener then closes the input method.
				if(checkedV.getId() == R.id.button1 ){
					price.clearFocus();
					defaultFrame.requestFocus();
				}else{
					price.requestFocus();
				}
			}
		});

		defaultFrame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonGroup.check(R.id.button1);
			}
		});
		userPriceFrame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonGroup.check(R.id.button2);
			}
		});

		//toolbar action
		toorbar.setOnToolbarActionListener(new YesNoToolbar.YesNoActionListener() {
			@Override
			public void onTitleAction() {

			}

			@Override
			public void onCancel() {
				setResult(RET_CANCEL);
				closeInputMethod(price);
				finish();
			}

			@Override
			public void onConfirm() {
				Intent result = new Intent();
				// Only a typed value is validated; "default" is returned without a check.
				if(buttonGroup.getChechedButton().getId() == R.id.button1){
					result.putExtra(RET_PRICE,"default");
				}else{
					if(isPriceValid(price.getText().toString())){
						result.putExtra(RET_PRICE,price.getText().toString());
					}else{
						// After the dialog, the return leaves the activity open with no result
						// set, so the user can correct the value.
						mDialogHepler.confirm("提示", "出价只能是0.05到99.99之间的数字",null);
						return;
					}
				}
				setResult(RET_COMFIRM,result);
				finish();
			}
		});

		// touching the unfocused editor selects the user price option
		price.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A touch-down on the unfocused editor checks button2, whose listener requests
				// focus; returning false lets the EditText handle the touch as usual.
				if (event.getAction() == MotionEvent.ACTION_DOWN){
					if(!v.isFocused()) {
						buttonGroup.check(R.id.button2);
					}
				}
				return false;
			}
		});


		price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus) {
					// The cursor goes to the end of the text whenever the editor gains focus.
					price.setSelection(price.getText().length());
					showInputMethodPanel(price);
				}else{
					closeInputMethod(price);
				}
			}
		});

		//set EditText input limit
		price.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			// Each setText below re-enters this listener with the corrected text, so the rules run
			// again on the new value.
			public void onTextChanged(CharSequence s,
									  int start, int before, int count) {


				// Empty text is replaced by "0" with the cursor after it, so the editor is never
				// left empty.
				if(TextUtils.isEmpty(s)){
					price.setText("0");
					price.setSelection(1);
				}else {

					if (s.toString().contains(".")) {
						// This keeps at most two decimals: for "1.234" the "." is at index 1,
						// 5-1-1=3 is over 2, and subSequence(0,4) gives "1.23".
						if (s.length() - 1 - s.toString().indexOf(".") > 2) {
							s = s.toString().subSequence(0,
									s.toString().indexOf(".") + 3);
							price.setText(s);
							price.setSelection(s.length());
						}
					}
					// A leading "." gets a zero in front: ".5" becomes "0.5", with the cursor at
					// 2.
					if (s.toString().trim().substring(0, 1).equals(".")) {
						s = "0" + s;
						price.setText(s);
						price.setSelection(2);
					}

					// A leading zero not followed by "." is dropped: typing 7 after "0" gives
					// "07", which becomes "7", while "0.5" is kept.
					if (s.toString().startsWith("0")
							&& s.toString().trim().length() > 1) {
						if (!s.toString().substring(1, 2).equals(".")) {
							price.setText(s.subSequence(1, s.length()));
							price.setSelection(1);
							return;
						}
					}
				}
			}

			public void afterTextChanged(Editable s) {

			}
		});


		//init default price info
		long adgid = getIntent().getLongExtra("adgroupId", -1);

		// -1 is the value used when the extra is absent; in that case nothing is fetched and the
		// label keeps only the intent text.
		if(adgid != -1){
			GetAdgroupByIdRequest request = new GetAdgroupByIdRequest();
			request.adgroupId = adgid;
			KPRemoteBusiness.build(request)
					.registeListener(new IRemoteBaseListener() {
						@Override
						public void onSuccess(int id, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
							final GetAdgroupByIdResponseData data = (GetAdgroupByIdResponseData) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetAdgroupByIdResponse.class).getData();

							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// With defaultPrice 0.3 this appends ": 0.3 元"; the view
									// change is made inside runOnUiThread.
									defaultPriceBtn.append(": "+ String.format("%s 元",data.defaultPrice));
								}
							});
						}

						// On either error callback the label is left as set in onCreate.
						@Override
						public void onError(int i, MtopResponse mtopResponse, Object o) {

						}

						@Override
						public void onSystemError(int i, MtopResponse mtopResponse, Object o) {

						}
					}).startRequest();
		}

	}
	/**
	 * The value is accepted only if it parses as a double within 0.05 to 99.99 inclusive: "0.05"
	 * and "99.99" pass, "0.04" and "100" fail, and text that parseDouble rejects returns false.
	 */
	private boolean isPriceValid(String price) {
		boolean ret = false;
		try {
			double dprice = Double.parseDouble(price);
			if(dprice < 0.05 || dprice > 99.99){
				ret = false;
			}else{
				ret = true;
			}
		} catch (Exception e) {
			return false;
		}
		return ret;
	}
}
