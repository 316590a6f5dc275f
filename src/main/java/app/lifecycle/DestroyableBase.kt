/*
 * Default no-op onDestroy, so subclasses override it only when needed.
 */
package app.lifecycle

abstract class DestroyableBase : Destroyable {
    override fun onDestroy() {
    }
}
