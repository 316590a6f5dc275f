/*
 * Base activity that ties each screen to a shared controller kept by ControllerHolder. It sets the
 * screen orientation on create. It forwards activity results and new intents to the controller's
 * callback when one is present. When the entrance activity is destroyed for real, it tears the
 * controller down. A destroy that follows a saved state leaves the controller in place.
 */
package com.taobao.taopai.business.bizrouter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.taobao.drabelor.business.common.model.DrabelorParams;

import app.common.DowngradeHelper;

import app.controller.ControllerCallback;
import app.controller.Controller;
import app.controller.ControllerHolder;

import media.cover.OrientationHelper;

public class BaseControllerActivity extends AppCompatActivity {

    /**
     * True between onSaveInstanceState and the next onStart. onDestroy reads it to tell a system
     * kill, after which state was saved, from a real exit.
     */
    private boolean killByMemory;

    public DrabelorParams getDrabelorParams(Intent intent) {
        DrabelorParams drabelorParams;
        // The serialized extra wins. The Uri is parsed only when that extra is absent and the
        // intent carries data.
        if (intent.getSerializableExtra("drabelor_enter_param") == null && intent.getData() != null) {
            //Uri传参
            drabelorParams = DrabelorParams.from(intent.getData());
        } else {
            drabelorParams = (DrabelorParams) intent
                    .getSerializableExtra("drabelor_enter_param");
        }

        // Neither source produced params, so the downgrade step is skipped and the caller gets
        // null.
        if (drabelorParams == null) {
            return null;
        }
        DowngradeHelper.downgrading(drabelorParams);

        return drabelorParams;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Controller controller = ControllerHolder.getInstance(this);
        if(controller != null){
            ControllerCallback callback = controller.getControllerCallback();
            if(callback != null){
                callback.onOnActivityResult(requestCode,resultCode,data,this);
            }
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned controller is ignored here. The call only touches the holder for this
        // activity before the orientation is applied.
        ControllerHolder.getInstance(this);
        setOrientation();
    }

    public void setOrientation() {
        OrientationHelper.setOrientation(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once the holder reports it is destroyed, an earlier entrance activity has already
        // released it, so nothing more is torn down.
        if(!ControllerHolder.isDestroyed()){
            Controller controller = ControllerHolder.getInstance(this);
            // Only the entrance activity ends the controller, and only if no state was saved after
            // its last onStart. Other screens closing, or a kill that saved state, leave it alive.
            if(controller.isEntranceActivity(this) && !killByMemory){
                controller.destroySelf();
                ControllerHolder.release();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Controller controller = ControllerHolder.getInstance(this);
        if(controller != null){
            ControllerCallback callback = controller.getControllerCallback();
            if(callback != null){
                callback.onOnNewIntent(intent,this);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the flag that onSaveInstanceState set, because the activity is visible again.
        killByMemory = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        killByMemory = true;
    }
}
