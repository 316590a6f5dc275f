/*
 * Shows a partner-choice page filled from a role-and-interest response handed to the activity, and
 * stores a skip flag when the user releases the back key.
 */
package com.taobao.kepler.ui.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.KeyEvent;

import com.taobao.kepler.dal.filestore.SharedStorage;
import com.taobao.kepler.network.response.GetRoleAndInterestDataResponseData;
import com.taobao.kepler.ui.view.PartnerChoosePage;

public class PartnerChooseActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parserDTO is keyed by the response class name and its result is cast unchecked, so it
        // must be of that type or null.
        GetRoleAndInterestDataResponseData resp=(GetRoleAndInterestDataResponseData)parserDTO(GetRoleAndInterestDataResponseData.class.getName());
        setContentView(new PartnerChoosePage(this).loadDataDelay(resp));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            // The flag is stored before the event is passed on, so it is saved whatever the
            // default back handling does next.
            SharedStorage.setPartnerChooseSkip(true);
        }
        return super.onKeyUp(keyCode, event);
    }
}
