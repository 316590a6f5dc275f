/*
 * Names the possible states of a chat draft, from none to launched.
 */
package com.taobao.kepler2.kpchat.conversation

enum class KPChatDraftState {
    none,
    editing,
    generated,
    launching,
    launched,
}
