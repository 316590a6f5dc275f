/*
 * Offers the "我的钻展" desktop shortcut at most once per install state. It builds an intent that
 * opens WelcomeActivity tagged with the zz product line. It passes that intent to b.addShortcut
 * only when the active account has a zz nickname and the preference flag is still unset, then sets
 * the flag.
 */
package com.taobao.kepler.shortcuts

import android.content.Intent
import android.graphics.BitmapFactory
import com.taobao.kepler.ApplicationHelper
import com.taobao.kepler.R
import com.taobao.kepler.account.AccountManager
import app.prefs.AppPreferences
import com.taobao.kepler.ui.activity.WelcomeActivity
import com.xys.shortcut_lib.b

class ShortcutHelper private constructor() {

    fun addZzShortcuts() {
        val newIntent = Intent(ApplicationHelper.getApplication(), WelcomeActivity::class.java)
        // WelcomeActivity receives product_line=zz_product through this extra when launched from
        // the shortcut.
        newIntent.putExtra("product_line", "zz_product")
        // The preference flag stops repeat calls. Once it is true, this method does nothing even
        // if the shortcut is gone.
        if (AccountManager.getInstance().activeAccount.zzNickName != null && !AppPreferences.isAddedDesktopZzIcon()) {
            b.addShortcut(ApplicationHelper.getApplication(), newIntent, "我的钻展", false,
                BitmapFactory.decodeResource(ApplicationHelper.getApplication().resources, R.drawable.icon_zz))
            // The flag is set only after the call, so a throw inside addShortcut leaves it unset.
            AppPreferences.setAddedDesktopZzIcon(true)
        }
    }

    companion object {
        /**
         * Lazy wrapper: callers reach the single helper through instance.value, which creates it
         * on first access.
         */
        val instance: Lazy<ShortcutHelper> = lazy { ShortcutHelper() }
    }
}
