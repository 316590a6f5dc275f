/*
 * Maps warning-type strings to an enum with exact, case-sensitive matching, so null, unknown
 * values and differently cased values yield NONE.
 */
package com.taobao.kepler2.kpchat.capability.pilot.widget

enum class PilotWarningType(val rawValue: String) {
    BALANCE_INSUFFICIENT("balanceInsufficient"),
    OPERATION_FAILED("operationFailed"),
    NONE("none");

    companion object {
        fun fromRawValue(value: String?): PilotWarningType = when (value) {
            "balanceInsufficient" -> BALANCE_INSUFFICIENT
            "operationFailed" -> OPERATION_FAILED
            else -> NONE
        }
    }
}
