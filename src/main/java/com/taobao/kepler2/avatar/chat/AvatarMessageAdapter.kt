/*
 * Backs a chat RecyclerView with an in-memory list of MessageItem, optionally mirrored to
 * ChatMessageStorage. Public mutators post their work to the main thread. There they find the
 * newest message with the given traceId by scanning from the end, patch it, persist it when
 * storage is enabled, then notify and scroll. History is paged in from storage: loadLocalMessages
 * fills the newest page and jumps to the bottom. The scroll listener installed by setRecyclerView
 * calls loadMoreMessages when row 0 becomes visible, which prepends older pages keyed by
 * oldestMessageId. Each item's view type picks the factory in viewHolderCreators that inflates and
 * builds its holder.
 */
package com.taobao.kepler2.avatar.chat

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.storage.CacheLoadCallback
import app.chat.storage.ChatMessageStorage
import app.chat.storage.MessageConverter
import app.chat.storage.MessageItem
import app.chat.storage.MsgContent
import app.chat.storage.ViewHolderFactory
import avatar.strategy.ToolTipsDataModel
import com.alibaba.fastjson.JSONArray
import com.taobao.kepler2.avatar.chat.viewholder.MessageRecommendViewHolder
import com.taobao.kepler2.avatar.chat.viewholder.MsgRepViewHolder
import com.taobao.kepler2.avatar.chat.viewholder.MyViewHolder
import com.taobao.kepler2.common.util.MainThreadHandler as MainThreadExecutor

class AvatarMessageAdapter(context: Context, itemInfos: MutableList<MessageItem>) :
    RecyclerView.Adapter<CustomViewHolder>() {
    /**
     * Holds the same list object passed in by the caller, so every mutation here must be paired
     * with the matching notify call or RecyclerView positions drift.
     */
    var messageList: MutableList<MessageItem> = itemInfos
    private val messageStorage: ChatMessageStorage = ChatMessageStorage(context)
    /**
     * Blocks a second loadMoreMessages request while one is in flight; it is cleared inside the
     * load callback.
     */
    private var isLoading = false
    /**
     * Becomes false once storage returns an empty page, which stops the scroll listener from
     * asking for more.
     */
    private var hasMoreHistory = true
    /**
     * When false, nothing is read from or written to messageStorage, and both load methods return
     * at once.
     */
    var enableChatMessageStorage = true;
    /**
     * Cursor for the next history page, taken as the id of the oldest loaded message;
     * Long.MAX_VALUE means nothing is loaded yet, so the next query starts from the newest
     * message.
     */
    private var oldestMessageId = Long.MAX_VALUE
    /**
     * Maps each view type returned by getItemViewType to the factory that builds its holder;
     * onCreateViewHolder only handles the three types registered in init.
     */
    private val viewHolderCreators = SparseArray<ViewHolderFactory<*>>()
    init {
        viewHolderCreators.put(MessageConverter.VIEW_HOLDER_TYPE_MAIN, MsgRepViewHolder.CREATOR)
        viewHolderCreators.put(MessageConverter.VIEW_HOLDER_TYPE_ME, MyViewHolder.CREATOR)
        viewHolderCreators.put(
            MessageConverter.VIEW_HOLDER_TYPE_INCICATOR,
            MessageRecommendViewHolder.CREATOR)
    }

    /**
     * Empties the conversation and resets the cursor so the next load starts again from the newest
     * stored message; no notify call is made here.
     */
    fun clearCacheMessageData() {
        messageList.clear()
        oldestMessageId = Long.MAX_VALUE
        if (enableChatMessageStorage) {
            messageStorage.deleteMessageData()
        }
    }
    /**
     * 同步智能体回复消息的流式内容
     *
     * @param traceId 消息的traceId
     * @param content 消息文本内容
     */
    fun UpdatedMessageContent(traceId: String, content: String) {
        // Empty chunks are dropped, so a streamed reply never blanks out text that is already
        // shown.
        if (content.isEmpty()) {
            return
        }
        // List changes and notify calls must happen on the main thread for RecyclerView; the empty
        // check above still runs on the caller's thread.
        MainThreadExecutor.getInstance().post {
            // Scans from the end so the latest matching reply is found first; items of other view
            // types that share the traceId are skipped.
            for (i in messageList.size - 1 downTo 0) {
                val item = messageList[i]
                if (item.itemInfo.traceId == traceId && item.type === MessageConverter.VIEW_HOLDER_TYPE_MAIN) {
                    item.itemInfo.content = content
                    if (enableChatMessageStorage) {
                        messageStorage.updateMessageData(item)
                    }

                    notifyItemChanged(i)
                    // Scrolls to the last row rather than to i, keeping the newest message in view
                    // while the reply grows.
                    recyclerView?.smoothScrollToPosition(messageList.size - 1)
                    break
                }
            }
        }
    }

    /**
     * 更新数据部分的cachePath，这里可能有空数据没有生成HTML
     */
    fun updateHTMLAndDataPath(
        traceId: String,
        htmlPath: String,
        dataPath: String,
        miniTaskUuid: String,
        components: JSONArray? = null
    ) {
        // Any empty id or path aborts the update and leaves the earlier paths in place.
        if (traceId.isEmpty() || htmlPath.isEmpty() || dataPath.isEmpty()) {
            return
        }
        MainThreadExecutor.getInstance().post {
            for (i in messageList.size - 1 downTo 0) {
                val item = messageList[i]
                if (item.itemInfo.traceId == traceId && item.type === MessageConverter.VIEW_HOLDER_TYPE_MAIN) {
                    item.itemInfo.apply {
                        this.htmlCachePath = htmlPath;
                        this.dataCachedPath = dataPath
                        // Overwrites any earlier value, including with null when the argument is
                        // omitted.
                        this.components = components
                        this.miniTaskUuid = miniTaskUuid
                    }

                    if (enableChatMessageStorage) {
                        messageStorage.updateMessageData(item)
                    }

                    notifyItemChanged(i)
                    recyclerView?.smoothScrollToPosition(messageList.size - 1)
                    break
                }
            }
        }
    }

    /**
     * A recommendation replaces the last row when that row is already a recommendation, so
     * consecutive recommendations collapse into one. Anything else is appended and scrolled to. In
     * both cases the item is written to storage unless needWriteToLocalCache is false.
     */
    fun addMsgItemWithScroll(newItem: MessageItem, isRecommend: Boolean = false, needWriteToLocalCache: Boolean = true) {
        MainThreadExecutor.getInstance().post {
            // Checked inside the posted block, so it sees the list after any earlier posted
            // updates have been applied.
            if (isRecommend && isLastMsgIsRecommendMsg()) {
                messageList[messageList.size - 1] = newItem
                notifyItemChanged(messageList.size - 1)
            } else {
                messageList.add(newItem)
                val newPosition = messageList.size - 1
                notifyItemInserted(newPosition)
                recyclerView?.smoothScrollToPosition(newPosition)
            }

            if (enableChatMessageStorage && needWriteToLocalCache) {
                messageStorage.writeMessageToLocal(newItem)
            }
        }
    }

    /**
     * Replaces the newest item with the same traceId, without filtering by view type. Storage is
     * updated and the list scrolls only when the content text differs, so a change in another
     * field alone redraws the row but is not persisted.
     */
    fun updateItemInfoWithScroll(newItem: MessageItem) {
        MainThreadExecutor.getInstance().post {
            var needToSave = false
            var positionNeedToScroll: Int = -1
            for (i in messageList.size - 1 downTo 0) {
                val item = messageList[i]
                if (item.itemInfo.traceId == newItem.itemInfo.traceId) {
                    if (item.itemInfo.content != newItem.itemInfo.content) {
                        needToSave = true;
                    }

                    messageList[i] = newItem;
                    notifyItemChanged(i)
                    positionNeedToScroll = i
                    break
                }
            }

            // needToSave can only become true after a match, so positionNeedToScroll is a valid
            // index here.
            if (needToSave) {
                if (enableChatMessageStorage) {
                    messageStorage.updateMessageData(newItem)
                }

                recyclerView?.smoothScrollToPosition(positionNeedToScroll)
            } else {
                val newItemInfoStr = MessageConverter.getItemInfoString(newItem)
            }
        }
    }

    /**
     * Attaches tooltip data to the newest main reply with this traceId, persisting and redrawing
     * it in the same way as UpdatedMessageContent.
     */
    fun updateToolTipsInfo(traceId: String, toolTips: ToolTipsDataModel) {
        if (traceId.isEmpty()) {
            return
        }
        MainThreadExecutor.getInstance().post {
            for (i in messageList.size - 1 downTo 0) {
                val item = messageList[i]
                if (item.itemInfo.traceId == traceId && item.type === MessageConverter.VIEW_HOLDER_TYPE_MAIN) {
                    item.itemInfo.toolTips = toolTips

                    if (enableChatMessageStorage) {
                        messageStorage.updateMessageData(item)
                    }

                    notifyItemChanged(i)
                    recyclerView?.smoothScrollToPosition(messageList.size - 1)
                    break
                }
            }
        }
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        holder.onBind(messageList[position])
    }

    /**
     * Collects up to num of the user's own messages, newest first. For example, [me A, main, me B,
     * main] with num 2 gives [B, A]. Because the size check runs after each add, a num of zero or
     * less returns at most one message.
     */
    fun getSpeakerSendMsg(num: Int): List<String> {
        val list: MutableList<String> = ArrayList()
        for (i in messageList.size - 1 downTo -1 + 1) {
            if (messageList[i].type == MessageConverter.VIEW_HOLDER_TYPE_ME) {
                list.add(messageList[i].itemInfo.content)
            }
            if (list.size >= num) {
                break
            }
        }
        return list
    }

    /**
     * Layout is inflated without attaching to the parent because RecyclerView attaches it itself;
     * initView runs once per holder, before any onBind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val factory = viewHolderCreators[viewType]
        val layoutId = factory.getLayoutId()
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        val viewHolder = factory.createViewHolder(view)
        viewHolder.initView()
        return viewHolder
    }

    override fun getItemCount(): Int {
        return messageList.size
    }

    override fun getItemViewType(position: Int): Int {
        return messageList[position].type
    }

    /**
     * Requires a non-empty list, since it reads the item at size - 1.
     */
    val lastMessageValue: MsgContent
        get() = messageList[messageList.size - 1].itemInfo

    fun isLastMsgIsRecommendMsg(): Boolean {
        if (messageList.isEmpty()) {
            return false
        }
        return messageList[messageList.size - 1].type == MessageConverter.VIEW_HOLDER_TYPE_INCICATOR
    }

    /**
     * Fetches the page older than oldestMessageId and prepends it in the order returned; result[0]
     * becomes the new cursor, treated as the oldest message of that page.
     */
    fun loadMoreMessages() {
        if (isLoading || !enableChatMessageStorage) return
        isLoading = true

        messageStorage.loadCacheData(oldestMessageId, object : CacheLoadCallback {
            override fun onLoadResult(result: List<MessageItem>) {
                isLoading = false
                if (result.isEmpty()) {
                    hasMoreHistory = false
                    return
                }
                if (result.isNotEmpty()) {
                    oldestMessageId = result[0].itemInfo.id
                }
                messageList.addAll(0, result)
                // Inserting at 0 shifts the existing rows down by result.size; for example, 20 new
                // rows move the old row 0 to 20.
                notifyItemRangeInserted(0, result.size)
            }
        })
    }

    /**
     * Loads the newest stored page (cursor Long.MAX_VALUE) ahead of whatever is already in the
     * list, then jumps without animation to the last row.
     */
    fun loadLocalMessages() {
        if (!enableChatMessageStorage) return

        messageStorage.loadCacheData(Long.MAX_VALUE, object : CacheLoadCallback {
            override fun onLoadResult(result: List<MessageItem>) {
                if (result.isEmpty()) return
                if (result.isNotEmpty()) {
                    oldestMessageId = result[0].itemInfo.id
                }
                messageList.addAll(0, result)
                notifyItemRangeInserted(0, result.size)

                recyclerView?.let {
                    val adapter = it.adapter
                    val itemCount = adapter?.itemCount ?: 0;
                    if (itemCount == 0) return
                    // An offset of 0 aligns the top of the last row with the list's top edge.
                    val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
                    layoutManager.scrollToPositionWithOffset(itemCount - 1, 0)
                }
            }
        })
    }

    private var recyclerView: RecyclerView? = null

    /**
     * Each call adds another scroll listener to the given view; passing null stores null and
     * attaches nothing.
     */
    fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        attachScrollListener() // 设置 RecyclerView 后开始监听滚动
    }

    private fun attachScrollListener() {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager ?: return
                val firstVisibleItemPosition =
                    (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // Row 0 being visible means the user has reached the top; the isLoading and
                // hasMoreHistory checks stop repeated scroll events from firing duplicate loads.
                if (firstVisibleItemPosition == 0 && !isLoading && hasMoreHistory) {
                    loadMoreMessages()
                }
            }
        })
    }

    companion object {
        val TAG = "AvatarMessageAdapter"
    }
}
