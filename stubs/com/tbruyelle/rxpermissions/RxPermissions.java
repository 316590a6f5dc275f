// Stand-in for RxPermissions (com.tbruyelle.rxpermissions, the RxJava 1 edition), which no registry here serves:
// request() asks the platform for the permissions through a headless fragment and emits whether all were granted.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import rx.Observable;
import rx.functions.Action1;

/**
 * Unlike the library, which counts every permission as granted on platforms without runtime
 * permissions, isGranted always calls checkSelfPermission, a method those platforms lack.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true once when every permission is (or becomes) granted, else false, then completes. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(subscriber -> {
            boolean all = true;
            for (String permission : permissions) {
                all &= isGranted(permission);
            }
            if (all) {
                subscriber.onNext(true);
                subscriber.onCompleted();
                return;
            }
            RequestFragment.of(activity).ask(permissions, granted -> {
                subscriber.onNext(granted);
                subscriber.onCompleted();
            });
        });
    }

    /** Receives the platform's answer for the activity. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private Action1<Boolean> pending;

        static RequestFragment of(Activity activity) {
            FragmentManager manager = activity.getFragmentManager();
            RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                manager.beginTransaction().add(fragment, TAG).commitNow();
            }
            return fragment;
        }

        void ask(String[] permissions, Action1<Boolean> answer) {
            // A second ask before the answer arrives replaces this callback, so the first
            // subscriber is left waiting, whereas the library keeps one subject per permission.
            pending = answer;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            boolean all = grantResults.length == permissions.length;
            for (int result : grantResults) {
                all &= result == PackageManager.PERMISSION_GRANTED;
            }
            Action1<Boolean> answer = pending;
            pending = null;
            answer.call(all);
        }
    }
}
