/*
 * Builds the open-auth AuthDialog for an activity and fills it with an app name, an icon URL, a
 * proxy App, two scope names and one JSON auth-text entry per scope. The extra map supplies
 * appAlias. After show, the latest AlertDialog's decor view is inspected for the title and the
 * scope list, and the positive button is clicked. One confirm and no stored scope failures show
 * that the grant went through.
 */
package com.alibaba.triver.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;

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

/** The single-tap auth sheet lists one row per requested scope and grants them all without refusals. */
@RunWith(RobolectricTestRunner.class)
public class AuthDialogExtentionV3Test {

    @Test
    public void listsScopesAndGrantsAll() {
        AppInfoModel info = new AppInfoModel();
        info.setAppKey("key2022");
        AppModel model = new AppModel();
        model.setAppInfoModel(info);
        Bundle startParams = new Bundle();
        // The App proxy reports appId "2022", an AppModel whose AppInfoModel has an appKey, and
        // empty start params. Other primitive-boolean methods give false and everything else gives
        // null.
        App app = (App) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{App.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getAppId": return "2022";
                        case "getData": return args[0] == AppModel.class ? model : null;
                        case "getStartParams": return startParams;
                        default: return method.getReturnType() == boolean.class ? false : null;
                    }
                });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AuthDialog dialog = new AuthDialogExtentionV3().getOpenAuthDialog(activity);
        // Each scope name has a matching JSON entry whose scopeName is the same, which is what
        // yields one list row per scope.
        dialog.setContent("Demo", "https://img.example/icon.png", app, Arrays.asList("scope.userInfo", "scope.location"),
                Arrays.asList("{\"scopeName\":\"scope.userInfo\",\"authText\":\"Your profile\"}",
                        "{\"scopeName\":\"scope.location\",\"authText\":\"Your location\"}"),
                null, null, Collections.singletonMap("appAlias", "Demo shop"));
        List<String> confirmed = new ArrayList<>();
        dialog.setOnConfirmClickListener(v -> confirmed.add("confirm"));
        dialog.show();
        View sheet = ((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().getDecorView();

        // The title shows the appAlias "Demo shop", not the name "Demo" passed as the first
        // argument.
        assertEquals("Demo shop", ((TextView) sheet.findViewById(IdRes2.open_auth_grant_title)).getText().toString());
        RecyclerView list = sheet.findViewById(IdRes2.rv_auth_list);
        assertEquals(2, list.getAdapter().getItemCount());
        sheet.findViewById(IdRes2.layout_auth_positive).performClick();
        assertEquals(1, confirmed.size());
        // After granting all scopes, no failure list is recorded for the app.
        assertNull(ScopeFailureStore.getScopedFailureList(app));
    }
}
