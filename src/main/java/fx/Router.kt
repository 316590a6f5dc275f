package fx

/**
 * KPChat 页面内导航：压入一个路由页，或回退一层。
 */
interface Router {
    fun push(action: RouterAction)

    /** 还有可回退的页面时回退一层并返回 true。 */
    fun popIfPossible(): Boolean
}
