/*
 * Fragment that reads a navigation bar height from its arguments and, once its view exists, builds
 * an AppController for itself. It wires in an external method channel and an event listener that
 * were set beforehand. The setters have to be called before onViewCreated to take effect, because
 * they are applied only while the controller is being created.
 */
package miniapp;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.taobao.pha.core.EventTarget;
import com.taobao.pha.core.IExternalMethodChannel;
import com.taobao.pha.core.PHAContainerType;
import com.taobao.pha.core.controller.AppController;
import com.taobao.pha.core.phacontainer.PHAFragment;

public class MiniAppFragment extends PHAFragment{
    public static final String TAG = MiniAppFragment.class.getSimpleName();

    public int navigationBarHeight = 0;

    public IExternalMethodChannel externalMethodChannel;
    public EventTarget.IEventListener eventListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments the height stays 0 and the container type is not set to MINIAPP
            // here.
            navigationBarHeight = args.getInt("navigationBarHeight", 0);
            mContainerType = PHAContainerType.MINIAPP;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Builds the controller only once; if one already exists, none of the steps below run, so
        // a channel or listener set later is not applied.
        if (mAppController == null) {
            try {
                mAppController = new AppController(this.getContext(), mManifestUrl, mContainerType, this, mUrlHashCode);
                if (externalMethodChannel != null) {
                    mAppController.setExternalMethodChannel(externalMethodChannel);
                }
                if (eventListener != null) {
                    mAppController.addEventListener(eventListener);
                }
                // Called after the channel and listener are attached, so both are in place before
                // the controller's onCreate runs.
                mAppController.onCreate(savedInstanceState);
            } catch (Exception e) {
                Log.e(TAG, "create AppController error:" + e.toString());
            }
        }
    }

    public int getNavigationBarHeight() {
        return navigationBarHeight;
    }

    public void setExternalMethodChannel(IExternalMethodChannel externalMethodChannel) {
        this.externalMethodChannel = externalMethodChannel;
    }

    public void setEventListener(EventTarget.IEventListener eventListener) {
        this.eventListener = eventListener;
    }
}
