/*
 * Holds a fixed login package name and exposes it through a companion property getter.
 */
package account3

public class LoginConstants2 {
    public companion object {
        private val PACKAGE_NAME: String = "com.taobao.kepler.login"

        val ACCOUNT_LOGIN: String
            get() = PACKAGE_NAME
    }
}
