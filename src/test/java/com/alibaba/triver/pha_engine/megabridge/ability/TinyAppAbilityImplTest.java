package com.alibaba.triver.pha_engine.megabridge.ability;

import android.os.Bundle;

import com.alibaba.ability.env.AbilityContext;
import com.alibaba.ability.env.AbilityEnv;
import com.alibaba.ariver.app.api.App;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import e1.AbilityAsyncResponse;
import e1.AbilityError;
import e1.CallbackResult;
import w0.AbilityCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** trv-9: a mega-ability call, with the user data the mega bridge gives it, reaches the mini-app's bridges. */
@RunWith(RobolectricTestRunner.class)
public class TinyAppAbilityImplTest {
    private final List<Object> answers = new ArrayList<>();
    private final AbilityCallback callback = new AbilityCallback() {
        @Override
        public void finishCallback(CallbackResult result) {
            answers.add(result);
        }

        @Override
        public void errorCallback(AbilityError error) {
            answers.add(error);
        }
    };

    private AbilityContext contextFor(App app) {
        AbilityContext context = new AbilityContext(new AbilityEnv("test", "TinyApp"));
        Map<String, Object> userData = new HashMap<>();
        userData.put("app", app);
        context.setUserDataMap(userData);
        return context;
    }

    @Test
    public void pushWindowOpensTypedPageWithItsParam() {
        final Bundle startParams = new Bundle();
        final List<String> pushed = new ArrayList<>();
        App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class<?>[]{App.class}, (proxy, method, args) -> {
            if (method.getName().equals("getStartParams")) return startParams;
            if (method.getName().equals("pushPage")) pushed.add((String) args[0]);
            return null;
        });
        Map<String, Object> params = new HashMap<>();
        params.put("url", "page.html");
        params.put("type", "pha");
        JSONObject param = new JSONObject();
        param.put("from", "home");
        params.put("param", param);

        Object response = new TinyAppAbilityImpl().execute("pushWindow", contextFor(app), params, callback);

        assertTrue(response instanceof AbilityAsyncResponse);
        assertEquals("[page.html?garbero_mix_page_engine_type=pha]", pushed.toString());
        assertEquals("home", ((JSONObject) startParams.getSerializable("pushWindowParam")).getString("from"));
        assertTrue(answers.get(0) instanceof CallbackResult);
    }

    @Test
    public void unknownApiAnswers404() {
        new TinyAppAbilityImpl().execute("noSuchApi", contextFor(null), new HashMap<>(), callback);
        assertEquals("404", ((AbilityError) answers.get(0)).errorCode);
    }
}
