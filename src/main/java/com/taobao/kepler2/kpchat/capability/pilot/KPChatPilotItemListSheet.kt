/*
 * Shows a bottom sheet where the user picks one item from a list that can load more pages. show()
 * creates the sheet, calls configure() and sets the two callbacks before the fragment is shown, so
 * the data is already there when onCreateView builds the header, the hint and the RecyclerView in
 * code. A tap on a card records the item's id in both the adapter and the sheet. "完成" looks that
 * id up in items, passes the match to onItemSelected and closes the sheet. Scrolling near the end
 * calls onLoadMore, and the caller answers through appendItems. items and hasMore are shared with
 * the inner adapter.
 */
package com.taobao.kepler2.kpchat.capability.pilot

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.taobao.kepler.R
import com.taobao.kepler2.kpchat.chatview.CornerOutlineProvider
import fx.ImageLoader

class KPChatPilotItemListSheet : BottomSheetDialogFragment() {
    /**
     * Owned by the sheet and handed to the adapter by reference, so appendItems grows this same
     * list in place.
     */
    private var items: MutableList<ItemInfo> = mutableListOf()
    /**
     * Written by the adapter's onSelect lambda on each tap and read only by the "完成" button; null
     * means nothing is picked yet.
     */
    private var selectedItemId: String? = null
    /**
     * Decides both whether the scroll listener asks for more and whether getItemCount adds the
     * loading footer row.
     */
    private var hasMore: Boolean = false
    /**
     * Neither callback is saved in the fragment state, which is why onCreate closes a recreated
     * sheet.
     */
    var onItemSelected: ((ItemInfo) -> Unit)? = null
    var onLoadMore: (() -> Unit)? = null
    /**
     * Null until onCreateView runs, so appendItems before that only grows the list.
     */
    private var adapter: ItemListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system recreates (rotation, restored process) has lost its items and its
        // callbacks, so it closes at once; the card opens it again.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Must run before the view is created, because onCreateView reads these fields once.
     * toMutableList copies the list, so later appends never change the caller's list.
     */
    fun configure(items: List<ItemInfo>, selectedItemId: String?, hasMore: Boolean = false) {
        this.items = items.toMutableList()
        this.selectedItemId = selectedItemId
        this.hasMore = hasMore
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = LinearLayout(requireContext())
        root.orientation = LinearLayout.VERTICAL

        val header = LinearLayout(requireContext())
        header.orientation = LinearLayout.HORIZONTAL
        header.gravity = Gravity.CENTER_VERTICAL
        header.setPadding(dp(16), dp(12), dp(16), dp(12))

        val close = TextView(requireContext())
        close.text = "×"
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        close.setTextColor(Color.parseColor("#8E8E93"))
        close.setPadding(dp(4), dp(4), dp(4), dp(4))
        close.setOnClickListener { dismiss() }

        val title = TextView(requireContext())
        title.text = "选择商品"
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        title.setTextColor(Color.parseColor("#1D1D1F"))
        title.setTypeface(Typeface.DEFAULT_BOLD)
        title.gravity = Gravity.CENTER

        val complete = TextView(requireContext())
        complete.text = "完成"
        complete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        complete.setTextColor(Color.parseColor("#4554E5"))
        complete.setTypeface(Typeface.create(Typeface.DEFAULT, 600, false))
        complete.setPadding(dp(4), dp(4), dp(4), dp(4))
        complete.setOnClickListener {
            // Looks the id up in the current list. If the id is null or matches no item, no
            // callback fires but the sheet still closes.
            val selected = items.firstOrNull { it.itemId == selectedItemId }
            if (selected != null) onItemSelected?.invoke(selected)
            dismiss()
        }

        header.addView(close, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        header.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        header.addView(complete, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(header, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))

        val hintText = TextView(requireContext())
        hintText.text = "优先展示近期可放量商品，选择后会自动计算预算区间和可关联计划。"
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        hintText.setTextColor(Color.parseColor("#8E8E93"))
        hintText.setLineSpacing(0f, 1.45f)
        hintText.setPadding(dp(12), dp(10), dp(12), dp(10))
        hintText.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = dp(14).toFloat()
        }
        root.addView(
            hintText,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = dp(16)
                rightMargin = dp(16)
                topMargin = dp(8)
                bottomMargin = dp(10)
            }
        )

        // Starts the adapter with the sheet's list and the initial selection; the lambda copies
        // each tapped id back into the sheet's selectedItemId.
        adapter = ItemListAdapter(items, selectedItemId) { selectedItemId = it.itemId }
        val layoutManager = LinearLayoutManager(requireContext())
        val list = RecyclerView(requireContext())
        list.layoutManager = layoutManager
        list.clipToPadding = false
        list.setPadding(dp(16), 0, dp(16), dp(18))
        list.adapter = adapter

        // Request the next page once the user scrolls down near the end of the list.
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls count, so scrolling up near the end does not ask for
                // another page.
                if (dy <= 0) return
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                // itemCount includes the footer while hasMore is true. Example: 20 items plus the
                // footer give 21, so the call fires once position 19 or later is visible. It fires
                // again on each further downward scroll event until hasMore turns false.
                if (lastVisible >= layoutManager.itemCount - 2 && hasMore) {
                    onLoadMore?.invoke()
                }
            }
        })

        // A height of zero with weight 1 lets the list fill whatever space the header and hint
        // leave.
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onStart() {
        super.onStart()
        // design_bottom_sheet is the Material bottom sheet container. Its background is replaced
        // here because the dialog only exists after onStart begins.
        val sheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        sheet?.background = GradientDrawable().apply {
            setColor(Color.parseColor("#F2F2F7"))
            // The radii come in corner pairs: top-left, top-right, bottom-right, bottom-left. Only
            // the two top corners are rounded.
            cornerRadii = floatArrayOf(
                dp(16).toFloat(), dp(16).toFloat(),
                dp(16).toFloat(), dp(16).toFloat(),
                0f, 0f, 0f, 0f
            )
        }
        dialog?.window?.apply {
            val shadowAlpha = 0.36f
            setDimAmount(shadowAlpha)
            // Window background blur exists only from API 31 (S); older devices get just the dim.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                setBackgroundBlurRadius(16)
            }
        }
    }

    fun appendItems(newItems: List<ItemInfo>, hasMore: Boolean) {
        // hasMore is set before the notify, so when it turns false the footer row disappears in
        // the same refresh.
        this.hasMore = hasMore
        items.addAll(newItems)
        adapter?.updateItems(items)
    }

    /**
     * Rounds down. For example, at a density of 2.75, dp(16) gives 44 pixels.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    /**
     * Keeps its own copy of the selected id for highlighting and reports each tap to the sheet
     * through onSelect.
     */
    inner class ItemListAdapter(
        private var items: List<ItemInfo>,
        private var selectedItemId: String?,
        private val onSelect: (ItemInfo) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        fun updateItems(newItems: List<ItemInfo>) {
            items = newItems
            notifyDataSetChanged()
        }

        // Any position past the last item is the loading footer, view type 1.
        override fun getItemViewType(position: Int): Int = if (position < items.size) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == 1) {
                val loading = TextView(parent.context)
                loading.text = "加载中..."
                loading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                loading.setTextColor(Color.parseColor("#8E8E93"))
                loading.gravity = Gravity.CENTER
                loading.setPadding(0, dp(16), 0, dp(16))
                loading.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                return object : RecyclerView.ViewHolder(loading) {}
            }

            val card = LinearLayout(parent.context)
            card.orientation = LinearLayout.HORIZONTAL
            card.setPadding(dp(12), dp(12), dp(12), dp(12))
            card.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            return CardViewHolder(card)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The footer holder has nothing to bind.
            if (holder !is CardViewHolder) return
            val item = items[position]
            holder.bind(item, item.itemId == selectedItemId)
            // The listener is set again on every bind so it captures the item now at this
            // position. The full notify redraws both the old and the new selection.
            holder.itemView.setOnClickListener {
                selectedItemId = item.itemId
                onSelect(item)
                notifyDataSetChanged()
            }
            val lp = holder.itemView.layoutParams as? RecyclerView.LayoutParams
            // The gap between cards is set at bind time on the layout params the card was created
            // with.
            lp?.bottomMargin = dp(10)
        }

        // hasMore is read from the sheet, so the footer follows each appendItems call.
        override fun getItemCount(): Int = items.size + if (hasMore) 1 else 0
    }

    /**
     * Builds the card's child views once in init; bind only updates them, because the RecyclerView
     * reuses holders.
     */
    inner class CardViewHolder(private val card: LinearLayout) : RecyclerView.ViewHolder(card) {
        private val imageView = ImageView(card.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // The gradient stays visible behind the image until ImageLoader fills it. The outline
            // provider clips the image to the same 14dp corners.
            background = GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(Color.parseColor("#EAF3FF"), Color.parseColor("#F5F0FF"), Color.parseColor("#FFF4ED"))
            ).apply {
                cornerRadius = dp(14).toFloat()
            }
            clipToOutline = true
            outlineProvider = CornerOutlineProvider(dp(14).toFloat())
        }
        private val nameView = styledText(14f, "#1D1D1F", true)
        private val priceView = styledText(13f, "#FF2D55").apply {
            setTypeface(Typeface.create(Typeface.DEFAULT, 900, false))
        }
        private val salesView = styledText(11f, "#8E8E93")
        private val idView = styledText(11f, "#8E8E93")
        private val badgeContainer = FrameLayout(card.context)

        private fun styledText(sizeSp: Float, color: String, bold: Boolean = false): TextView =
            TextView(card.context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
                setTextColor(Color.parseColor(color))
                if (bold) typeface = Typeface.DEFAULT_BOLD
            }

        init {
            card.addView(imageView, LinearLayout.LayoutParams(dp(56), dp(56)))

            val info = LinearLayout(card.context)
            info.orientation = LinearLayout.VERTICAL

            nameView.maxLines = 2
            nameView.ellipsize = TextUtils.TruncateAt.END
            info.addView(nameView)
            info.addView(priceView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = dp(4)
            })
            info.addView(salesView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = dp(2)
            })
            info.addView(idView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = dp(2)
            })

            card.addView(info, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply {
                leftMargin = dp(12)
            })
            card.addView(badgeContainer, LinearLayout.LayoutParams(dp(22), dp(22)).apply {
                gravity = Gravity.CENTER_VERTICAL
                leftMargin = dp(8)
            })
        }

        fun bind(item: ItemInfo, isSelected: Boolean) {
            nameView.text = item.itemName
            // Missing values fall back to fixed placeholders: "¥--" for the price and "0" for
            // sales and stock.
            priceView.text = item.formattedPrice ?: "¥--"
            salesView.text = "销量 ${item.bidCount ?: "0"}  库存 ${item.stock ?: "0"}"
            idView.text = "ID: ${item.itemId}"
            ImageLoader.loadImage(imageView, item.itemUrl)

            card.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dp(18).toFloat()
                setColor(Color.WHITE)
                // A selected card gets a 2dp stroke and a lower elevation. Other cards get no
                // stroke and a 4dp elevation.
                if (isSelected) {
                    setStroke(dp(2), Color.parseColor("#BFC5F3"))
                    card.elevation = dp(2).toFloat()
                } else {
                    setStroke(0, 0)
                    card.elevation = dp(4).toFloat()
                }
            }
            card.clipToOutline = true
            card.outlineProvider = CornerOutlineProvider(dp(18).toFloat())

            val badgeBg = GradientDrawable().apply { shape = GradientDrawable.OVAL }
            // The badge is cleared first because a reused holder may still show the check mark
            // from an earlier item.
            badgeContainer.removeAllViews()
            if (isSelected) {
                badgeBg.setColor(Color.parseColor("#4554E5"))
                badgeContainer.addView(TextView(badgeContainer.context).apply {
                    text = "✓"
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    setTextColor(Color.WHITE)
                    gravity = Gravity.CENTER
                    setTypeface(Typeface.DEFAULT_BOLD)
                }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            } else {
                // Unselected items show only an empty ring outline.
                badgeBg.setColor(Color.TRANSPARENT)
                badgeBg.setStroke(dp(1), Color.parseColor("#EBEBF5"))
            }
            badgeContainer.background = badgeBg
        }
    }

    companion object {
        fun show(
            fm: FragmentManager,
            items: List<ItemInfo>,
            selectedItemId: String?,
            hasMore: Boolean = false,
            onLoadMore: (() -> Unit)? = null,
            onSelect: (ItemInfo) -> Unit
        ): KPChatPilotItemListSheet {
            // configure and both callbacks are set before show() so they are in place before the
            // view is built.
            val sheet = KPChatPilotItemListSheet()
            sheet.configure(items, selectedItemId, hasMore)
            sheet.onItemSelected = onSelect
            sheet.onLoadMore = onLoadMore
            sheet.show(fm, "ItemListSheet")
            return sheet
        }
    }
}
