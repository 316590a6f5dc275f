/*
 * Routes item card sizes through the edit card view's dp helper.
 */
package com.taobao.kepler2.kpchat.capability.pilot

private fun KPChatPilotTaskEditCardView.itemCardDp(value: Int): Int = dp(value)
