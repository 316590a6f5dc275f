/*
 * Runs PrivacyManager.init on a Robolectric activity, then checks the initialized flag and that
 * the WindVane plugin name now creates a WindVanePrivacyPlugin. Auth status is read through the
 * shadow application's granted permissions. A type with nothing granted reads
 * FIRST_TIME_OR_NEVER_AGAIN, and it reads GRANTED only once every permission behind it is granted.
 */
package privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.taobao.windvane.jsbridge.WVPluginManager;

import app.privacy.WindVanePrivacyPlugin;

import com.alibaba.wireless.aliprivacy.AuthStatus;
import com.alibaba.wireless.aliprivacy.AuthType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The privacy facade: init sets the core up and registers the page plugin; a type's state is its permissions' state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrivacyManagerTest {

    @Test
    public void initRegistersThePluginAndTypesFollowTheirPermissions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyManager.init(activity);
        assertTrue(PrivacyManager.initialized.get());
        // The plugin is created by the name WVPrivacyManager, so init has to register it under
        // exactly that name for pages to reach it.
        assertTrue(WVPluginManager.createPlugin("WVPrivacyManager") instanceof WindVanePrivacyPlugin);

        PrivacyManager privacy = PrivacyManager.getInstance();
        assertEquals(AuthStatus.FIRST_TIME_OR_NEVER_AGAIN, privacy.getAuthStatus(activity, AuthType.CAMERA));
        // Only CAMERA and coarse location are granted, so location is left with one of its two
        // permissions.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        assertEquals(AuthStatus.GRANTED, privacy.getAuthStatus(activity, AuthType.CAMERA));
        // location needs both of its permissions
        assertEquals(AuthStatus.FIRST_TIME_OR_NEVER_AGAIN, privacy.getAuthStatus(activity, AuthType.LOCATION));
        // A raw permission string is also accepted, and it reads only its own grant.
        assertEquals(AuthStatus.GRANTED, privacy.getAuthStatus(activity, Manifest.permission.ACCESS_COARSE_LOCATION));
    }
}
