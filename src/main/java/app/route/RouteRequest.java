package app.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * One page request of ActivityRouter: extras, flags, the request code and the fragment to start
 * from, then start(url) opens the page this package declares for the URL. A request code is
 * honoured only when started from a fragment or an activity.
 */
public class RouteRequest {

    private final Context context;
    private final Bundle extras = new Bundle();
    private Fragment fragment;
    private int requestCode = -1;
    private int flags;

    public RouteRequest(Context context) {
        this.context = context;
    }

    public RouteRequest forResult(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public RouteRequest withFragment(Fragment fragment) {
        this.fragment = fragment;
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
        intent.setPackage(context.getPackageName());
        intent.putExtras(extras);
        intent.addFlags(flags);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
