/*
 * Holds a shared string constant in a companion object.
 */
package com.taobao.kepler.account.session.broadcast

class AccountNotify {
    companion object {

        val ACCOUNT_LOGIN = "com.taobao.kepler.login"

    }
}
