package com.taobao.kepler2.kpchat.capability.pilot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import date.DateUtils
import java.util.Date
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** 选择领航周期（7 至 14 天）的底部弹层；每项显示起止日期。 */
class KPChatPilotPeriodSheet : BottomSheetDialogFragment() {
    private var currentDays = 14
    private var startMs = 0L
    private var onSelected: ((Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system recreates (rotation, restored process) has lost its values and its
        // callback, so it closes at once; the card opens it again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        for (days in 7..14) {
            root.addView(TextView(requireContext()).apply {
                val end = DateUtils.toyyyyMMdd(DateUtils.endDate(startMs, days))
                text = "${days}天  ${DateUtils.toyyyyMMdd(Date(startMs))}-$end" + if (days == currentDays) "  ✓" else ""
                setPadding(32, 24, 32, 24)
                setOnClickListener {
                    onSelected?.invoke(days)
                    dismiss()
                }
            })
        }
        return root
    }

    companion object {
        fun show(fm: FragmentManager, currentPeriodDays: Int, budgetStartMs: Long, onPeriodSelected: (Int) -> Unit): KPChatPilotPeriodSheet {
            val sheet = KPChatPilotPeriodSheet()
            sheet.currentDays = currentPeriodDays
            sheet.startMs = budgetStartMs
            sheet.onSelected = onPeriodSelected
            sheet.show(fm, "PeriodSheet")
            return sheet
        }
    }
}
