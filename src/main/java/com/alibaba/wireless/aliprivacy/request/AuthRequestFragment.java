/*
 * Relays Android runtime-permission results to a listener. A caller attaches a
 * PermissionRequestListener through the chainable setter. When results for request code 0 arrive,
 * each requested permission's current status is looked up through AuthStatusHelper, and the map of
 * statuses is passed to the listener.
 */
package com.alibaba.wireless.aliprivacy.request;

import android.app.Fragment;

import com.alibaba.wireless.aliprivacy.AuthStatus;

import java.util.HashMap;
import java.util.Map;

import privacycore.AuthStatusHelper;
import privacycore.PermissionRequestListener;

public class AuthRequestFragment extends Fragment {
    public static final int PERMISSION_REQ_CODE = 0;

    private PermissionRequestListener permissionRequestListener;

    /**
     * Returns this so the listener can be set inline where the fragment is created.
     */
    public AuthRequestFragment setPermissionRequestListener(PermissionRequestListener permissionRequestListener) {
        this.permissionRequestListener = permissionRequestListener;
        return this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Matches PERMISSION_REQ_CODE by its literal value; results with any other request
            // code reach the empty default and are dropped.
            case 0: /*PERMISSION_REQ_CODE*/ {
                if(permissionRequestListener != null){
                    // Statuses are read again from the activity rather than taken from
                    // grantResults; the capacity of 2 is only a starting size.
                    Map<String, AuthStatus> result = new HashMap<>(2);
                    for (int i = 0; i < permissions.length; i++) {
                        String perm = permissions[i];
                        result.put(perm, AuthStatusHelper.getAuthStatus(getActivity(), perm));
                    }
                    permissionRequestListener.onResult(3, result);
                }
                return;
            }
            default: {
            }
        }
    }

}
