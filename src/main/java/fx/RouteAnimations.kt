/*
 * Adds slide animations to a fragment transaction, chosen by route and direction.
 */
package fx

import androidx.fragment.app.FragmentTransaction
import com.taobao.kepler.R

/**
 * 路由页切换动画：压入时从右侧滑入，回退时反向滑出；主页不加动画。
 */
fun FragmentTransaction.applyRouteAnimations(route: RouterAction, push: Boolean): FragmentTransaction {
    if (route is RouterAction.Default) return this
    return if (push) {
        // Four animations: enter and exit for this push, then the reverse pair used when the back
        // stack pops it.
        setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_right_in, R.anim.push_right_out)
    } else {
        // Only enter and exit are set, so this transaction carries no pop animations.
        setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out)
    }
}
