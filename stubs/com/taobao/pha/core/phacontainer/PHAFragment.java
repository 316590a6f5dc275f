// Stand-in for the PHA SDK's page fragment (com.taobao.pha.core.phacontainer.PHAFragment): reads the
// manifest url and its hash from the arguments and shows an empty frame (no PHA engine here).
package com.taobao.pha.core.phacontainer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.taobao.pha.core.PHAContainerType;
import com.taobao.pha.core.controller.AppController;

public class PHAFragment extends Fragment {
    protected AppController mAppController;
    protected PHAContainerType mContainerType = PHAContainerType.GENERIC;
    protected String mManifestUrl;
    protected int mUrlHashCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mManifestUrl = args.getString("manifestUrl");
            mUrlHashCode = args.getInt("manifest_uri_hashcode");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public AppController getAppController() {
        return mAppController;
    }
}
