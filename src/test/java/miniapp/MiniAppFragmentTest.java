/*
 * Instantiates MiniAppFragment by class name with a Bundle of arguments and adds it synchronously
 * to a started FragmentActivity. It checks the navigation bar height taken from the arguments, and
 * that a repeated onViewCreated keeps the same AppController.
 */
package miniapp;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.taobao.pha.core.controller.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/** miniapp-1: the fragment PhaRender instantiates reads its arguments and builds its AppController once, when its view is made. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppFragmentTest {

    @Test
    public void buildsControllerOnceFromArguments() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putInt("manifest_uri_hashcode", 42);
        args.putString("manifestUrl", "http://127.0.0.1/app/manifest.json");
        args.putInt("navigationBarHeight", 88);
        // Fragment.instantiate creates the fragment through its no-argument constructor and sets
        // the Bundle as its arguments.
        MiniAppFragment fragment = (MiniAppFragment) Fragment.instantiate(activity, MiniAppFragment.class.getName(), args);
        fragment.setEventListener(event -> { });
        // commitNow runs the transaction at once, so the view and controller exist before the
        // assertions.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertEquals(88, fragment.getNavigationBarHeight());
        AppController controller = fragment.getAppController();
        assertNotNull(controller);
        // A second onViewCreated does not build a new controller.
        fragment.onViewCreated(fragment.getView(), null);
        assertSame(controller, fragment.getAppController());
    }
}
