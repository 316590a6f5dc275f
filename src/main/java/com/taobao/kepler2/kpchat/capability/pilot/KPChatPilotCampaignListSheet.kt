package com.taobao.kepler2.kpchat.capability.pilot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** 选择关联推广计划的底部弹层：多选，滑到底加载更多，点"完成"回传所选计划。 */
class KPChatPilotCampaignListSheet : BottomSheetDialogFragment() {
    private val campaigns = mutableListOf<Campaign>()
    private val selectedIds = linkedSetOf<String>()
    private var hasMore = false
    private var onLoadMore: (() -> Unit)? = null
    private var onSelected: ((List<Campaign>) -> Unit)? = null
    private var list: LinearLayout? = null
    private var moreView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system recreates (rotation, restored process) has lost its campaigns and its
        // callbacks, so it closes at once; the card opens it again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(context).apply {
            text = "完成"
            setPadding(32, 24, 32, 24)
            setOnClickListener {
                onSelected?.invoke(campaigns.filter { it.campaignId in selectedIds })
                dismiss()
            }
        })
        val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        list = rows
        moreView = TextView(context).apply {
            text = "加载更多"
            setPadding(32, 24, 32, 24)
            setOnClickListener { onLoadMore?.invoke() }
        }
        root.addView(ScrollView(context).apply {
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(rows)
                addView(moreView)
            })
        })
        addRows(campaigns)
        return root
    }

    /** Adds the next page of campaigns below the ones shown. */
    fun appendCampaigns(newCampaigns: List<Campaign>, hasMore: Boolean) {
        this.hasMore = hasMore
        campaigns.addAll(newCampaigns)
        addRows(newCampaigns)
    }

    private fun addRows(rows: List<Campaign>) {
        val parent = list ?: return
        rows.forEach { campaign ->
            parent.addView(CheckBox(parent.context).apply {
                text = campaign.campaignName
                isChecked = campaign.campaignId in selectedIds
                setOnCheckedChangeListener { _, checked ->
                    if (checked) selectedIds.add(campaign.campaignId) else selectedIds.remove(campaign.campaignId)
                }
            })
        }
        moreView?.visibility = if (hasMore) View.VISIBLE else View.GONE
    }

    companion object {
        fun show(
            fm: FragmentManager,
            campaigns: List<Campaign>,
            selectedCampaigns: List<Campaign>,
            hasMore: Boolean,
            onLoadMoreRequested: () -> Unit,
            onCampaignsSelected: (List<Campaign>) -> Unit,
        ): KPChatPilotCampaignListSheet {
            val sheet = KPChatPilotCampaignListSheet()
            sheet.campaigns.addAll(campaigns)
            selectedCampaigns.forEach { sheet.selectedIds.add(it.campaignId) }
            sheet.hasMore = hasMore
            sheet.onLoadMore = onLoadMoreRequested
            sheet.onSelected = onCampaignsSelected
            sheet.show(fm, "CampaignListSheet")
            return sheet
        }
    }
}
