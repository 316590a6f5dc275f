package app.route;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * One page start by URL: an ACTION_VIEW intent kept inside this app, with the extras and flags
 * given; started for a result when a request code is set, through the fragment when one is set.
 */
public class RouteRequest {

    private final Activity activity;
    private Fragment fragment;
    private int requestCode = -1;
    private final Bundle extras = new Bundle();
    private int flags;

    public RouteRequest(Activity activity) {
        this.activity = activity;
    }

    public RouteRequest withFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public RouteRequest forResult(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public RouteRequest putExtra(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public RouteRequest addFlags(int flag) {
        flags |= flag;
        return this;
    }

    public void start(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(activity.getPackageName());
        intent.putExtras(extras);
        intent.addFlags(flags);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }
}
