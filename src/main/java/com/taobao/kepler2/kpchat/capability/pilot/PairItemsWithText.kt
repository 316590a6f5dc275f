/*
 * Combines items and text into a Pair, with items first and text second.
 */
package com.taobao.kepler2.kpchat.capability.pilot

private suspend fun pairItemsWithText(items: List<ItemInfo>, text: String): Pair<List<ItemInfo>, String> = items to text
