/*
 * Tests RouterWrapper over ARouter, with routes to local stub classes added in setUp. It checks
 * the route table and the JSON service lookup, and that extras and URI query parameters reach the
 * started intent. It checks @Autowired injection for a class and its superclass, fragment routes,
 * lost routes with and without a DegradeService, and an interceptor that stops navigation. The
 * nested classes are the routing targets, the injectors ARouter finds by the $$ARouter$$Autowired
 * suffix, and the service and interceptor the last test routes.
 */
package router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import app.router.Injector;
import routing.RouteInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The route table rules: registered routes, extras into the started intent, injection of @Autowired fields. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterWrapperTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        RouterWrapper.init(app);
        // Routes point at the nested stubs by class name; /test/fragment resolves to a Fragment,
        // not an activity.
        ARouter.getInstance().addRoute("/test/target", Target.class.getName());
        ARouter.getInstance().addRoute("/test/fragment", Page.class.getName());
    }

    @Test
    public void tableNamesEveryRouteAndTheServicesAreFound() {
        // loadInto fills the map from path to RouteInfo; its entries name the app's own screens,
        // which are checked by class name only.
        Map<String, RouteInfo> atlas = new HashMap<>();
        new RouteTable().loadInto(atlas);
        assertEquals("com.taobao.kepler.ui.activity.H5Activity", atlas.get("/common/h5").className);
        assertEquals("com.taobao.kepler2.ui.main.HomeActivity", atlas.get("/native/homeactiviy").className);
        assertEquals("com.taobao.kepler.ui.activity.LearningLecturerInfoActivity", atlas.get("/kepler/teacher").className);
        // Looking a service up by its interface has to find the JSON implementation the table
        // registers.
        SerializationService json = RouterWrapper.getInstance().navigation(SerializationService.class);
        assertEquals("com.taobao.kepler.arouter.JsonServiceImpl", json.getClass().getName());
    }

    @Test
    public void pathWithExtrasStartsIntentWithExtras() {
        // Each typed with call becomes an extra of the same type on the started intent.
        RouterWrapper.getInstance().build("/test/target").withString("name", "ann").withInt("age", 7)
                .withLong("id", 9L).withBoolean("girl", true).navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Target.class.getName(), started.getComponent().getClassName());
        assertEquals("ann", started.getStringExtra("name"));
        assertEquals(7, started.getIntExtra("age", 0));
        assertEquals(9L, started.getLongExtra("id", 0));
        assertTrue(started.getBooleanExtra("girl", false));
        // Navigating from the application context adds FLAG_ACTIVITY_NEW_TASK, which a
        // non-activity context needs in order to start an activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Query parameters of a routed URI take the types of the target's @Autowired fields.
        RouterWrapper.getInstance().build(Uri.parse("/test/target?age=12&girl=true&name=bo")).navigation(app);
        started = shadowOf(app).getNextStartedActivity();
        // age=12 arrives as an int and girl as a boolean, although both came in the query as text.
        assertEquals(12, started.getIntExtra("age", 0));
        assertTrue(started.getBooleanExtra("girl", false));
        assertEquals("bo", started.getStringExtra("name"));
    }

    @Test
    public void autowiredInjectionFillsFieldsOfClassAndSuperclass() {
        Intent intent = new Intent(app, Target.class).putExtra("name", "ann").putExtra("age", 7).putExtra("girl", true);
        // The activity is built but never created; inject only needs its intent.
        Target target = Robolectric.buildActivity(Target.class, intent).get();
        // name is filled by Base's injector while age and girl come from Target's, so injection
        // walks the superclass too.
        RouterWrapper.getInstance().inject(target);
        assertEquals("ann", target.name);
        assertEquals(7, target.age);
        assertTrue(target.girl);
    }

    @Test
    public void fragmentsLostRoutesAndInterceptors() {
        // A fragment route returns a new fragment whose arguments hold the extras.
        Bundle args = ((Fragment) RouterWrapper.getInstance().build("/test/fragment").withString("k", "v").navigation()).getArguments();
        assertEquals("v", args.getString("k"));

        final String[] seen = new String[2];
        // /test/none has no route, so onLost receives a postcard carrying the path that was asked
        // for.
        RouterWrapper.getInstance().build("/test/none").navigation(app, new NavCallback() {
            @Override
            public void onLost(Postcard postcard) {
                seen[0] = postcard.getPath();
            }

            @Override
            public void onArrival(Postcard postcard) {
            }
        });
        assertEquals("/test/none", seen[0]);
        // Once a DegradeService is routed, a lost navigation with no callback goes to its onLost.
        ARouter.getInstance().addRoute("/test/degrade", Degrade.class.getName());
        RouterWrapper.getInstance().build("/test/none2").navigation();
        assertEquals("/test/none2", Degrade.lost);

        ARouter.getInstance().addRoute("/test/blocked", Target.class.getName());
        // Block interrupts only /test/blocked and lets every other path continue.
        ARouter.getInstance().addInterceptor(1, Block.class.getName());
        RouterWrapper.getInstance().build("/test/blocked").navigation(app, new NavCallback() {
            @Override
            public void onInterrupt(Postcard postcard) {
                seen[1] = postcard.getPath();
            }

            @Override
            public void onArrival(Postcard postcard) {
            }
        });
        assertEquals("/test/blocked", seen[1]);
        // The interrupted navigation starts nothing, and onInterrupt received the path instead.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * The field sits on the superclass so the test can show that injection reaches it.
     */
    public static class Base extends Activity {
        @Autowired
        public String name;
    }

    public static class Target extends Base {
        @Autowired
        public int age;
        /**
         * The name girl matches the extra key that the injector reads.
         */
        @Autowired(name = "girl")
        public boolean girl;
    }

    /**
     * A hand-written injector for Base, named the way ARouter's generated syringes are; it copies
     * the name extra, which is null when absent.
     */
    public static class Base$$ARouter$$Autowired implements ISyringe {
        @Override
        public void inject(Object target) {
            Base substitute = (Base) target;
            substitute.name = substitute.getIntent().getStringExtra("name");
        }
    }

    /**
     * Target's injector is declared through the app's Injector type. It reads age and girl with
     * the current field values as defaults, so missing extras leave those fields unchanged.
     */
    public static class Target$$ARouter$$Autowired implements Injector {
        @Override
        public void inject(Object target) {
            Target substitute = (Target) target;
            substitute.age = substitute.getIntent().getIntExtra("age", substitute.age);
            substitute.girl = substitute.getIntent().getBooleanExtra("girl", substitute.girl);
        }
    }

    public static class Page extends Fragment {
    }

    /**
     * The static field keeps the last lost path across calls and across tests.
     */
    public static class Degrade implements DegradeService {
        static String lost;

        @Override
        public void onLost(Context context, Postcard postcard) {
            lost = postcard.getPath();
        }

        @Override
        public void init(Context context) {
        }
    }

    /**
     * Answers each postcard with exactly one callback: interrupt for /test/blocked and continue
     * for everything else.
     */
    public static class Block implements IInterceptor {
        @Override
        public void process(Postcard postcard, InterceptorCallback callback) {
            if (postcard.getPath().equals("/test/blocked")) {
                callback.onInterrupt(new IllegalStateException("blocked"));
            } else {
                callback.onContinue(postcard);
            }
        }

        @Override
        public void init(Context context) {
        }
    }
}
