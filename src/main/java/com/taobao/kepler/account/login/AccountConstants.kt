/*
 * Provides the login package name as a fixed string through a static getter.
 */
package com.taobao.kepler.account.login

class AccountConstants {
    companion object {

        private var loginPackage = "com.taobao.kepler.login"

        fun getACCOUNT_LOGIN(): String {
            return loginPackage
        }
    }
}
