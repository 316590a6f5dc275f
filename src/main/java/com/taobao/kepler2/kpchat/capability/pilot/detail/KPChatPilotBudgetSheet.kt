/*
 * Implements the budget editor as a DialogFragment whose bounds travel in its arguments, while its
 * callbacks are plain fields set after creation. show builds the sheet from a BudgetInfo, makes a
 * submit close it, and attaches it. onCreateDialog reads the arguments, lays out the range text
 * and a numeric field, and validates input when the positive button is tapped. The setters must
 * run before a click happens, since the callbacks are read only when a click fires.
 */
package com.taobao.kepler2.kpchat.capability.pilot.detail

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.taobao.kepler2.kpchat.capability.pilot.BudgetInfo

/**
 * 修改预算弹层：显示建议区间（没有建议时可重新获取），输入新预算后提交。
 * 区间外的值不提交；没有上限时只限下限。
 */
class KPChatPilotBudgetSheet : DialogFragment() {

    /**
     * Kept only in memory; it is set through setOnSubmit before the sheet is used.
     */
    private var onSubmit: ((Int) -> Unit)? = null
    private var onRetryBudgetSuggest: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system recreates (rotation, restored process) keeps its numbers but has
        // lost its callbacks, so it closes at once; it is opened again from where it came.
        if (savedInstanceState != null) dismiss()
    }

    fun setOnSubmit(listener: (Int) -> Unit) {
        onSubmit = listener
    }

    fun setOnRetryBudgetSuggest(listener: () -> Unit) {
        onRetryBudgetSuggest = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = requireContext()
        val args = requireArguments()
        // A missing max key means there is no upper bound; newInstance writes the key only when
        // max is non-null.
        val max = if (args.containsKey(ARG_MAX)) args.getInt(ARG_MAX) else null
        val min = args.getInt(ARG_MIN)
        val current = args.getInt(ARG_CURRENT)
        // 16dp in pixels: at density 3 that is 48.
        val pad = (16 * ctx.resources.displayMetrics.density).toInt()
        val body = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, 0)
        }
        val range = TextView(ctx).apply {
            // Without a max the line becomes a retry link, and min is not shown at all.
            text = if (max != null) "建议预算 ¥$min-$max" else "暂无预算建议，点击重新获取"
            // Dismisses first, then asks the host to fetch a suggestion again.
            if (max == null) setOnClickListener {
                dismiss()
                onRetryBudgetSuggest?.invoke()
            }
        }
        body.addView(range)
        val input = EditText(ctx).apply {
            // The plain number class accepts digits only, so a negative value cannot be typed.
            inputType = InputType.TYPE_CLASS_NUMBER
            gravity = Gravity.START
            setText(current.toString())
        }
        body.addView(input)
        // The positive listener is null here and is replaced in the show listener, so a tap does
        // not close the dialog automatically.
        val dialog = AlertDialog.Builder(ctx)
            .setTitle("修改预算")
            .setView(body)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定", null)
            .create()
        dialog.setOnShowListener {
            // The dialog stays open until the view model answers; DismissDialog closes it.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // toIntOrNull rejects empty text and numbers beyond the Int range, such as
                // 99999999999.
                val value = input.text.toString().toIntOrNull()
                // Both bounds are inclusive. With min 100 and max 500, 100 and 500 pass, while 99
                // and 501 show the toast and keep the sheet open.
                if (value == null || value < min || (max != null && value > max)) {
                    Toast.makeText(ctx, "请输入有效预算", Toast.LENGTH_SHORT).show()
                } else {
                    // Does not dismiss the sheet; closing is left to the callback, as the one in
                    // show does.
                    onSubmit?.invoke(value)
                }
            }
        }
        return dialog
    }

    companion object {
        private const val ARG_MAX = "max"
        private const val ARG_MIN = "min"
        private const val ARG_CURRENT = "current"

        /**
         * max is optional, while min and the current budget are required. All three go into the
         * arguments, so they outlive the instance.
         */
        fun newInstance(max: Int?, min: Int, currentBudget: Int): KPChatPilotBudgetSheet =
            KPChatPilotBudgetSheet().apply {
                arguments = Bundle().apply {
                    if (max != null) putInt(ARG_MAX, max)
                    putInt(ARG_MIN, min)
                    putInt(ARG_CURRENT, currentBudget)
                }
            }

        /** Shows the sheet for a suggestion's bounds; a chosen budget is handed on and closes it. */
        fun show(fm: FragmentManager, currentBudget: Int, budgetInfo: BudgetInfo, onBudgetSelected: (Int) -> Unit): KPChatPilotBudgetSheet {
            // A maximum of 0 or below counts as none; a maximum of 1200 stays 1200.
            val max = budgetInfo.maxRecBudget.takeIf { it > 0 }?.toInt()
            // minRecBudget is passed on as it is, so an unset minimum of 0 accepts any budget that
            // can be typed.
            val sheet = newInstance(max, budgetInfo.minRecBudget.toInt(), currentBudget)
            // The chosen value reaches the caller first, and only then does the sheet close.
            sheet.setOnSubmit {
                onBudgetSelected(it)
                sheet.dismiss()
            }
            sheet.show(fm, "BudgetSheet")
            return sheet
        }
    }
}
