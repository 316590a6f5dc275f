/*
 * Builds a clickable card that inflates its layout, draws a gradient border, rounded corners and
 * an elevation shadow on the root, and colours three chip labels, all once in init. After
 * construction, configure fills the title, chips and four metric texts from a PilotTask, and can
 * be called again to rebind another task. A tap anywhere on the card goes to onTap.
 */
package com.taobao.kepler2.kpchat.chatview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.taobao.kepler.R
import com.taobao.kepler2.kpchat.capability.pilot.PilotTask

/**
 * 计划列表卡片
 *
 * 带渐变边框 + 标题 + 状态/进度/技能标签 + GMV/花费/CTR/ROI 指标，点击时回调 [onTap]。
 */
class KPChatPilotTaskCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Read on each click, so it can be assigned or replaced after construction; while it is null,
     * taps do nothing.
     */
    var onTap: (() -> Unit)? = null

    private val itemName: TextView
    private val chipStatus: TextView
    private val chipProgress: TextView
    private val chipSkill: TextView

    private val valueGmv: TextView
    private val valueCost: TextView
    private val valueCtr: TextView
    private val valueRoi: TextView

    init {
        // The inflated children are attached to this FrameLayout, so the findViewById calls below
        // search them; a missing id makes the !! throw during construction.
        LayoutInflater.from(context).inflate(R.layout.kpchat_view_pilot_task_card, this, true)

        itemName = findViewById<TextView>(R.id.kpchat_pilot_task_item_name)!!
        chipStatus = findViewById<TextView>(R.id.kpchat_task_card_chip_status)!!
        chipProgress = findViewById<TextView>(R.id.kpchat_task_card_chip_progress)!!
        chipSkill = findViewById<TextView>(R.id.kpchat_task_card_chip_skill)!!

        valueGmv = findViewById<TextView>(R.id.kpchat_task_card_value_gmv)!!
        valueCost = findViewById<TextView>(R.id.kpchat_task_card_value_cost)!!
        valueCtr = findViewById<TextView>(R.id.kpchat_task_card_value_ctr)!!
        valueRoi = findViewById<TextView>(R.id.kpchat_task_card_value_roi)!!

        setOnClickListener { onTap?.invoke() }

        // Must run after inflation, because it looks up the root LinearLayout from the inflated
        // layout.
        applyGradientBorder()

        // Chip 背景 + 文字色
        applyChipStyle(chipStatus, bgColor = 0xFFE6F8F2.toInt(), textColor = 0xFF058B7B.toInt())
        applyChipStyle(chipProgress, bgColor = 0xFFF1ECFF.toInt(), textColor = 0xFF8B5CF6.toInt())
        applyChipStyle(chipSkill, bgColor = 0xFFEEF1FF.toInt(), textColor = 0xFF4554E5.toInt())
    }

    private fun applyChipStyle(chip: TextView, bgColor: Int, textColor: Int) {
        val bg = GradientDrawable().apply {
            setColor(bgColor)
            // 10 dp converted to pixels, e.g. a density of 3.0 gives a 30 px radius.
            cornerRadius = 10 * resources.displayMetrics.density
        }
        chip.background = bg
        chip.setTextColor(textColor)
    }

    private fun applyGradientBorder() {
        val density = resources.displayMetrics.density
        val cornerRadius = 18 * density
        // The border is 1 dp truncated to whole pixels: density 2.75 gives 2 px, and density 0.75
        // gives 0 px, which hides the border.
        val borderWidth = (1 * density).toInt()

        val borderGradient = GradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(0x8C0894FF.toInt(), 0x66FF2E54.toInt())
        ).apply { this.cornerRadius = cornerRadius }

        val fill = GradientDrawable().apply {
            setColor(0xFFFFFFFF.toInt())
            this.cornerRadius = cornerRadius
        }

        // Layer 0 is the gradient and layer 1 the white fill, inset by borderWidth on each side,
        // so only a borderWidth-wide ring of gradient shows around the fill; both layers use the
        // same 18 dp radius.
        val layerDrawable = LayerDrawable(arrayOf(borderGradient, fill)).apply {
            setLayerInset(1, borderWidth, borderWidth, borderWidth, borderWidth)
        }

        val root = findViewById<LinearLayout>(R.id.kpchat_task_card_root)!!
        root.background = layerDrawable
        root.elevation = 12 * density
        // The outline matches the rounded background, so the 12 dp elevation shadow follows the
        // corners; clipToOutline false leaves children unclipped.
        root.outlineProvider = CornerOutlineProvider(cornerRadius)
        root.clipToOutline = false

        // The shadow colour setters exist only from API 28; older versions keep the platform's
        // default shadow colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            root.outlineSpotShadowColor = 0x201D1D1F
            root.outlineAmbientShadowColor = 0x141D1D1F
        }
    }

    fun configure(task: PilotTask) {
        itemName.text = task.itemName

        // Chip：状态固定显示「进行中」
        chipStatus.text = "进行中"
        // pilotProgress is treated as a fraction and the product is truncated, so 0.456 shows 45%
        // and 1.0 shows 100%.
        chipProgress.text = "${(task.pilotProgress * 100).toInt()}%"
        chipSkill.text = task.skillName
        // A blank skill name, whether empty or only whitespace, removes the chip from the layout
        // instead of showing an empty pill.
        chipSkill.visibility = if (task.skillName.isBlank()) View.GONE else View.VISIBLE

        valueGmv.text = task.gmvText
        valueCost.text = task.costText
        valueCtr.text = task.ctrText
        valueRoi.text = task.roiText
    }
}
