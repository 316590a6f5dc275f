/*
 * Lets an owner release a component's resources through one onDestroy call.
 */
package app.lifecycle

interface Destroyable {
    fun onDestroy()
}
