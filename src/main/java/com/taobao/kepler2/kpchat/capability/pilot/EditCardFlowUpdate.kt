/*
 * Suspending hook taking an enabled flag and idHash, then returning Unit.
 */
package com.taobao.kepler2.kpchat.capability.pilot

private suspend fun onEditCardFlowUpdate(enabled: Boolean, idHash: String) = Unit
