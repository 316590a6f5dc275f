/*
 * Runs a gesture-pattern screen in one of two modes chosen from the fragment arguments. In SAMPLE
 * the user draws a pattern twice, and a matching second drawing is saved through
 * LocusSecurityManager. In IDENTIFY the drawing is checked by the pattern view, and failures are
 * counted in LocusSecurityManager. The host activity must implement OnAuthResultListener, bound in
 * onAttach, and receives the mode plus a one-element result-code array. Every drawing arrives
 * through onCompleteListener, which locks touch first and re-enables it only when another attempt
 * is allowed.
 */
package com.taobao.kepler.ui.view.locus;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.kepler.R;
import app.prefs.LocusSecurityManager;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link LocusFragment.OnAuthResultListener} interface
 * to handle interaction events.
 * Use the {@link LocusFragment#getInstance} factory method to
 * create an instance of this fragment.
 */
public class LocusFragment extends Fragment {
    private static final String TAG = "LocusFragment";
    private TextView tvHint = null;
    private LocusPasswordView lpwView = null;

    private OnAuthResultListener mListener;

    /**
     * onCreate overwrites this from the arguments, so for a fragment created through the normal
     * lifecycle this initial value never decides the mode.
     */
    private SignatureType authStep = SignatureType.IDENTIFY;
    /**
     * Counts accepted SAMPLE entries: 0 while waiting for the first drawing and 1 while waiting
     * for the confirmation; a mismatch sets it back to 0.
     */
    private int inputCount = 0;
    /**
     * Holds the first SAMPLE drawing so the confirmation can be compared with it.
     */
    private String inputPasswd = null;
    private boolean isChanngeNew = false;
    private boolean isChangePassword = false;

    public LocusFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param bundle bundle
     *
     * @return A new instance of fragment LocusFragment.
     */
    public static LocusFragment getInstance(Bundle bundle) {
        LocusFragment fragment = new LocusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnAuthResultListener) {
            mListener = (OnAuthResultListener) activity;
        } else {
            throw new ClassCastException("activity must override OnInputCompleteListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        // getInt returns 0 for a missing key, so a bundle without authStep selects SAMPLE; any
        // non-zero value selects IDENTIFY.
        this.authStep = bundle.getInt("authStep") == 0 ? SignatureType.SAMPLE : SignatureType.IDENTIFY;
        this.isChanngeNew = bundle.getBoolean("isChanngeNew", false);
        this.isChangePassword = bundle.getBoolean("isChangePassword", false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_locus, container, false);
        tvHint = (TextView) rootView.findViewById(R.id.tv_hint);
        lpwView = (LocusPasswordView) rootView.findViewById(R.id.mLocusPassWordView);
        lpwView.setOnCompleteListener(onCompleteListener);

        if (authStep == SignatureType.IDENTIFY) {
            lpwView.setIdentify(true);
        }

        if (isChanngeNew) {
            tvHint.setText("绘制解锁图案");
        }

        // This check runs after isChanngeNew, so when both flags are set this hint is the one
        // shown.
        if (isChangePassword) {
            tvHint.setText("请输入原手势密码");
        }

        return rootView;
    }

    private LocusPasswordView.OnPasswordCompleteListener onCompleteListener = new LocusPasswordView.OnPasswordCompleteListener() {

        @Override
        public void onComplete(String password) {
            // Touch is locked for every drawing. Each branch that allows another attempt
            // re-enables it, while the success paths and the fifth failure leave it locked.
            lpwView.disableTouch();
            switch (authStep) {
                case SAMPLE:
                    if (inputCount == 0) {
                        // A first drawing whose string is shorter than 7 characters is rejected
                        // without advancing inputCount.
                        if (password.length() < 7) {
                            tvHint.setText("至少连接4个点，请重新输入");
                            lpwView.error();
                            lpwView.clearPassword();
                            lpwView.enableTouch();
                        } else {
                            inputCount++;
                            inputPasswd = password;
                            lpwView.clearPassword();
                            lpwView.enableTouch();
                            tvHint.setText("再次绘制解锁图案");
                        }
                    } else {
                        // Only an exact string match with the first drawing is saved. The error
                        // counter is cleared so a later IDENTIFY starts with five tries, and the
                        // host gets code 6.
                        if (password.equals(inputPasswd)) {
                            LocusSecurityManager.getInstance().saveFocusPassword(inputPasswd);
                            LocusSecurityManager.getInstance().setLocusErrorNum(0);
                            tvHint.setText("设置手势密码成功");
                            mListener.onComplete(SignatureType.SAMPLE, new Object[]{6});
                        } else {
                            // A mismatch restarts from the first drawing instead of asking for the
                            // confirmation again.
                            inputCount = 0;
                            inputPasswd = null;
                            lpwView.error();
                            lpwView.clearPassword();
                            lpwView.enableTouch();
                            tvHint.setText("与上次绘制不一样，请重新绘制");
                        }
                    }

                    break;
                case IDENTIFY:
                    if (lpwView.verifyPassword(password)) {
                        // A correct drawing clears the stored failure count and reports code 8.
                        LocusSecurityManager.getInstance().setLocusErrorNum(0);
                        mListener.onComplete(SignatureType.IDENTIFY, new Object[]{8});
                    } else {

                        // The failure count is persisted in LocusSecurityManager, so it carries over
                        // between fragments. A stored 2 becomes 3 here and the hint shows 2 tries
                        // left. The fifth failure reports code 7 without storing the count or
                        // re-enabling touch.
                        int errorNum = LocusSecurityManager.getInstance().getLocusErrorNum() + 1;

                        if (errorNum < 5) {
                            LocusSecurityManager.getInstance().setLocusErrorNum(errorNum);
                            lpwView.error();
                            lpwView.clearPassword();
                            lpwView.enableTouch();
                            tvHint.setText(String.format("密码错误，还可以再输入 %1$s 次", 5 - errorNum));
                        } else {
                            mListener.onComplete(SignatureType.IDENTIFY, new Object[]{7});
                        }
                    }
                    break;
            }
        }
    };

    /**
     * The host activity implements this. objects holds one Integer result code: 6 after a pattern
     * is saved, 8 after a successful check, and 7 after the fifth failed check.
     */
    public interface OnAuthResultListener {
        /**
         * @param signatureType signatureType
         * @param objects result code
         */
        public void onComplete(SignatureType signatureType, Object[] objects);
    }
}
