// Stand-in for the sign-in SDK's login fragment base (com.ali.user.mobile.login.ui.AliUserLoginFragment):
// inflates the subclass's layout, hands it to initViews, and onLoginAction gives the account typed into
// the view "aliuser_login_account_et" a session, then closes the screen. Without a layout of its own a
// subclass shows the SDK's login page (aliuser_fragment_user_login), whose button signs in.
package com.ali.user.mobile.login.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.taobao.login4android.Login;

public abstract class AliUserLoginFragment extends Fragment {
    protected boolean mActiveLogin;

    /** The SDK's own login page (account, password, sign-in button) unless a subclass has its own. */
    public int getLayoutContent() {
        return getResources().getIdentifier("aliuser_fragment_user_login", "layout", requireContext().getPackageName());
    }

    public void initViews(View root) {
        int id = getResources().getIdentifier("aliuser_login_login_btn", "id", requireContext().getPackageName());
        View login = id != 0 ? root.findViewById(id) : null;
        if (login != null) {
            login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLoginAction();
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutContent(), container, false);
        initViews(root);
        return root;
    }

    protected String getAccount() {
        View root = getView();
        if (root == null) {
            return null;
        }
        int id = getResources().getIdentifier("aliuser_login_account_et", "id", requireContext().getPackageName());
        View v = id != 0 ? root.findViewById(id) : null;
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    public void onLoginAction() {
        if (Login.loginWithAccount(getAccount()) && getActivity() != null) {
            getActivity().finish();
        }
    }
}
