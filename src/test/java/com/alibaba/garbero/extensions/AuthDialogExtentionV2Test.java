/*
 * Tests the scope authorization sheet that AuthDialogExtentionV2 builds. Before each test it fills
 * the sheet for an app proxy with two requested scopes and shows it, and each test then taps views
 * found by resource id. The grant button selects every scope on its first tap and calls the
 * confirm listener only on the second. Scopes left unselected at that point are stored as refused
 * for the app in ScopeFailureStore. The last test checks that SDK set-up registers this extension
 * as the container's AuthDialogProxy.
 */
package com.alibaba.garbero.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.authorize.AuthDialog;
import app.res.IdRes2;
import scope.ScopeFailureStore;

/** The mini-app scope authorization sheet: rows per requested scope, select-all then grant, refusals kept. */
@RunWith(RobolectricTestRunner.class)
public class AuthDialogExtentionV2Test {
    /**
     * Kept so ScopeFailureStore can be queried for the same app the sheet was filled for.
     */
    private App app;
    /**
     * One entry per confirm-listener call; tests count it to tell whether the grant went through.
     */
    private final List<String> confirmed = new ArrayList<>();
    /**
     * Decor view of the dialog Robolectric last saw shown, searched by id in every test.
     */
    private View sheet;

    @Before
    public void showSheet() {
        AppInfoModel info = new AppInfoModel();
        info.setAppKey("key2021");
        AppModel model = new AppModel();
        model.setAppInfoModel(info);
        Bundle startParams = new Bundle();
        // The proxy answers the app id, the app model only when getData asks for AppModel, and an
        // empty start-params bundle; anything else returns null.
        app = (App) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{App.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getAppId": return "2021";
                        case "getData": return args[0] == AppModel.class ? model : null;
                        case "getStartParams": return startParams;
                        default: return null;
                    }
                });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AuthDialog dialog = new AuthDialogExtentionV2().getOpenAuthDialog(activity);
        // Two scopes with their description JSON; only the profile entry has an authSceneDesc, and
        // the tests expect the location row's detail arrow to be gone. The map's appAlias gives
        // the title "Demo shop".
        dialog.setContent("Demo", "https://img.example/icon.png", app, Arrays.asList("scope.userInfo", "scope.location"),
                Arrays.asList("{\"scopeName\":\"scope.userInfo\",\"authText\":\"Your profile\",\"authSceneDesc\":\"Shown on your page\"}",
                        "{\"scopeName\":\"scope.location\",\"authText\":\"Your location\"}"),
                null, null, Collections.singletonMap("appAlias", "Demo shop"));
        dialog.setOnConfirmClickListener(v -> confirmed.add("confirm"));
        dialog.show();
        sheet = ((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().getDecorView();
    }

    /**
     * Returns the scope row whose description text equals the given text, scanning the children of
     * the description layout, and fails the test if no row matches.
     */
    private View rowOf(String text) {
        ViewGroup rows = sheet.findViewById(IdRes2.open_auth_desc_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(IdRes2.open_auth_desc)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void firstTapSelectsAllAndSecondGrantsWithoutRefusals() {
        assertEquals("Demo shop", ((TextView) sheet.findViewById(IdRes2.open_auth_grant_title)).getText().toString());
        assertEquals(2, ((ViewGroup) sheet.findViewById(IdRes2.open_auth_desc_layout)).getChildCount());
        assertEquals(View.GONE, rowOf("Your location").findViewById(IdRes2.open_auth_desc_detail).getVisibility());

        View grant = sheet.findViewById(IdRes2.layout_auth_positive);
        // First tap selects every scope without confirming, and the button label changes to the
        // grant text checked below.
        grant.performClick();
        assertTrue(confirmed.isEmpty());
        assertEquals("授权", ((TextView) sheet.findViewById(IdRes2.open_auth_btn_grant)).getText().toString());
        // Second tap confirms, and with every scope selected nothing is stored as refused, so the
        // list is null.
        grant.performClick();
        assertEquals(1, confirmed.size());
        assertNull(ScopeFailureStore.getScopedFailureList(app));
    }

    @Test
    public void scopeUnselectedBeforeGrantIsKeptAsRefused() {
        View grant = sheet.findViewById(IdRes2.layout_auth_positive);
        grant.performClick();
        // Tapping a row after select-all deselects that scope, so the second grant stores only
        // scope.location as refused.
        rowOf("Your location").performClick();
        grant.performClick();

        assertEquals(1, confirmed.size());
        assertEquals(Collections.singletonList("scope.location"), ScopeFailureStore.getScopedFailureList(app));
    }

    @Test
    public void detailArrowShowsTheSceneText() {
        // The profile row's detail arrow opens the detail panel showing that scope's authSceneDesc
        // text.
        rowOf("Your profile").findViewById(IdRes2.open_auth_desc_detail).performClick();
        assertEquals(View.VISIBLE, sheet.findViewById(IdRes2.layout_auth_detail).getVisibility());
        assertEquals("Shown on your page", ((TextView) sheet.findViewById(IdRes2.tv_detail_desc)).getText().toString());
    }

    @Test
    public void miniAppSetUpRegistersTheSheetAsTheContainersAuthDialog() {
        // SDK set-up runs with identical package arguments, then the registered AuthDialogProxy is
        // read back from RVProxy.
        com.taobao.kepler2.SdkInitManager.initGarbero("com.taobao.kepler", "com.taobao.kepler");
        assertTrue(com.alibaba.ariver.kernel.common.RVProxy.get(com.alibaba.ariver.permission.api.proxy.AuthDialogProxy.class)
                instanceof AuthDialogExtentionV2);
    }
}
