/*
 * A fixed set of three filter choices: ALL, AI and HUMAN.
 */
package com.taobao.kepler2.kpchat.capability.pilot

enum class KPChatPilotLogFilter { ALL, AI, HUMAN }
