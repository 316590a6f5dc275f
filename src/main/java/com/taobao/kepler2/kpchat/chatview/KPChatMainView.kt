/*
 * Hosts the chat screen: it inflates a header, pilot task bar, message list, input and overlay
 * host, then forwards each child view's tap or scroll callback to a single Listener. State pushed
 * in from outside through updateState, setGenerating, reloadMessages and updateTaskBar is passed
 * down to the matching child. A window insets listener grows the header by the status bar inset
 * and pads the input at the bottom. The session drawer opens in the overlay, and it remembers the
 * latest snapshot so that a drawer already on screen is updated in place.
 */
package com.taobao.kepler2.kpchat.chatview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.taobao.kepler.R
import com.taobao.kepler2.kpchat.capability.pilot.PilotProvider
import com.taobao.kepler2.kpchat.capability.pilot.PilotTask
import com.taobao.kepler2.kpchat.message.KPChatUserFacingError
import ix.ChatMessage
import ix.KPChatCardAction
import kotlin.math.roundToInt

class KPChatMainView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

  /**
   * Every child callback wired in bindActions ends in one of these methods; the drawer-related
   * ones are called from showDrawerSessions instead.
   */
  interface Listener {
    fun onDrawerTap()
    fun onNewSessionTap()
    fun onSendText(text: String)
    fun onStopTap()
    fun onStartNewTaskTap()
    fun onEmptyPromptTap(prompt: String)
    fun onDebugTap()
    fun onCardAction(action: KPChatCardAction)
    fun onRetryTap(messageId: String)
    fun onLoadEarlier()
    fun onCopyText(text: String)
    fun onUserScrollMessages()
    fun onNewPilotTaskTap()
    fun onTaskCardTap(task: PilotTask)
    fun onToggleTaskBar()
    fun onAllTasksTap()
    fun onSelectSession(contextId: String)
    fun onDrawerNewSessionTap()
    fun onDrawerAllTasksTap()
    fun onLongPressSession(contextId: String)
  }

  /**
   * While this is null, all forwarded child events are silently dropped, because each lambda uses
   * a safe call.
   */
  private var listener: Listener? = null

  fun setListener(listener: Listener?) {
    this.listener = listener
  }

  /**
   * These are assigned once in init from the inflated layout, so the layout must contain every
   * referenced id with a compatible view type.
   */
  val header: KPChatHeaderView
  val taskBar: KPChatPilotTaskBarHost
  val messageList: KPChatMessageListView
  val input: KPChatInputView
  val overlay: KPChatOverlayHost

  init {
    LayoutInflater.from(context).inflate(R.layout.kpchat_view_main, this, true)
    header = findViewById(R.id.kpchat_main_header)
    taskBar = findViewById(R.id.kpchat_main_taskbar)
    messageList = findViewById(R.id.kpchat_main_message_list)
    input = findViewById(R.id.kpchat_main_input)
    overlay = findViewById(R.id.kpchat_main_overlay)

    // This has to run after the findViewById assignments above, since the wiring reads the child
    // properties.
    bindActions()
    installSystemInsets()
  }

  /**
   * Both the height and the padding grow by topInset, so the content area stays at
   * headerBaseHeight. For example, a 56px base and a 24px status bar give an 80px header with 24px
   * top padding. The equality checks skip reassigning layoutParams or padding, each of which
   * requests a new layout, when nothing changed.
   */
  private fun applySystemInsets(topInset: Int, bottomInset: Int, headerBaseHeight: Int) {
    // Header sits behind the status bar: extend its height by the inset
    // and push its content down by the same amount.
    val layoutParams = header.layoutParams
    val targetHeight = headerBaseHeight + topInset
    if (layoutParams.height != targetHeight) {
      layoutParams.height = targetHeight
      header.layoutParams = layoutParams
    }
    if (header.paddingTop != topInset) {
      header.setPadding(
        header.paddingLeft,
        topInset,
        header.paddingRight,
        header.paddingBottom
      )
    }
    if (input.paddingBottom != bottomInset) {
      input.setPadding(
        input.paddingLeft,
        input.paddingTop,
        input.paddingRight,
        bottomInset
      )
    }
  }

  private fun bindActions() {
    header.onDrawerTap = { listener?.onDrawerTap() }
    header.onNewSessionTap = { listener?.onNewSessionTap() }
    header.onDebugTap = { listener?.onDebugTap() }
    input.onSend = { listener?.onSendText(it) }
    input.onStop = { listener?.onStopTap() }
    taskBar.onTaskTap = { listener?.onTaskCardTap(it) }
    taskBar.onNewTaskTap = { listener?.onNewPilotTaskTap() }
    taskBar.onAllTasksTap = { listener?.onAllTasksTap() }
    taskBar.onToggleTap = { listener?.onToggleTaskBar() }
    messageList.onStartNewTaskTap = { listener?.onStartNewTaskTap() }
    messageList.onPromptTap = { listener?.onEmptyPromptTap(it) }
    messageList.onCardAction = { listener?.onCardAction(it) }
    messageList.onRetryTap = { listener?.onRetryTap(it) }
    messageList.onLoadEarlier = { listener?.onLoadEarlier() }
    messageList.onCopyText = { listener?.onCopyText(it) }
    messageList.onUserScroll = { listener?.onUserScrollMessages() }
  }

  /**
   * The width is 300dp, capped at 78% of the screen width. On a 1080px screen at density 3,
   * dp(300) is 900 and 1080 × 0.78 rounds to 842, so the drawer is 842px wide.
   */
  private fun drawerWidth(): Int =
    minOf(dp(300f), (resources.displayMetrics.widthPixels * 0.78f).roundToInt())

  private fun dp(value: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).roundToInt()

  /**
   * By default totalCount is the size of the given list and the empty entry is shown.
   */
  fun updateTaskBar(
    tasks: List<PilotTask>,
    collapsed: Boolean,
    totalCount: Int = tasks.size,
    showEmptyEntry: Boolean = true
  ) {
    taskBar.update(tasks, collapsed, totalCount, showEmptyEntry)
  }

  private fun installSystemInsets() {
    // Designed header height, without any status bar inset.
    val baseHeaderHeight = resources.getDimensionPixelSize(R.dimen.kpchat_header_height)

    // Returning windowInsets unconsumed lets the child views still receive the same insets.
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
      val statusInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
      val navInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
      val imeVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
      applySystemInsets(
        topInset = statusInsets.top,
        bottomInset = InsetsHelper.bottomPaddingForInput(navInsets.bottom, imeVisible),
        headerBaseHeight = baseHeaderHeight
      )
      windowInsets
    }
    // Insets are only dispatched to attached views. When the view is not attached yet, the
    // listener waits for the first attach and removes itself, so the request is made once.
    if (isAttachedToWindow) {
      requestApplyInsets()
    } else {
      addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
          removeOnAttachStateChangeListener(this)
          requestApplyInsets()
        }
        override fun onViewDetachedFromWindow(v: View) = Unit
      })
    }
  }

  /**
   * The input is enabled only in Ready. An Error shows the error in the message list and leaves
   * the input disabled.
   */
  fun updateState(state: ChatViewState) {
    when (state) {
      is ChatViewState.Loading -> {
        messageList.setBootstrapping(true)
        messageList.showLoading()
        input.setEnabled(false)
      }
      is ChatViewState.Ready -> {
        messageList.setBootstrapping(false)
        messageList.hideLoading()
        input.setEnabled(true)
      }
      is ChatViewState.Error -> {
        messageList.showError(state.error)
        messageList.setBootstrapping(false)
        input.setEnabled(false)
      }
    }
  }

  fun setGenerating(generating: Boolean) {
    input.setGenerating(generating)
  }

  fun reloadMessages(messages: List<ChatMessage>) {
    messageList.reloadMessages(messages)
  }

  // The drawer is rendered into KPChatOverlayHost; an already open drawer is
  // just reconfigured with the new snapshot.
  private var drawerSnapshot: DrawerSessionsSnapshot? = null

  /**
   * When a drawer is already showing, only its content is refreshed. The callbacks registered
   * below stay bound from the first time it was shown.
   */
  fun showDrawerSessions(snapshot: DrawerSessionsSnapshot) {
    drawerSnapshot = snapshot
    val current = overlay.currentOverlayView()
    if (current is KPChatDrawerView) {
      current.configure(snapshot)
      return
    }
    val drawer = KPChatDrawerView(context)
    drawer.configure(snapshot)
    drawer.setOnDismiss { overlay.dismiss() }
    // The listener is called through dismiss's callback rather than right after it, so the host
    // reacts only once the overlay has closed.
    drawer.setOnNewSession {
      overlay.dismiss { listener?.onDrawerNewSessionTap() }
    }
    drawer.setOnAllTasks {
      overlay.dismiss { listener?.onDrawerAllTasksTap() }
    }
    // The drawerSnapshot field is preferred over the captured snapshot, so a drawer that was later
    // reconfigured compares against the newest activeContextId.
    drawer.setOnSelectSession { contextId ->
      overlay.dismiss {
        // Tapping the already open session = "scroll to latest", not a reload.
        if (contextId == (drawerSnapshot ?: snapshot).activeContextId) messageList.scrollToBottom()
        else listener?.onSelectSession(contextId)
      }
    }
    // A long press does not dismiss the drawer; it stays open while the listener handles the
    // session.
    drawer.setOnLongPressSession { contextId -> listener?.onLongPressSession(contextId) }
    overlay.showDrawer(drawer, drawerWidth())
  }

  /**
   * User-facing errors appear as an overlay toast, separate from the message list's own error
   * state.
   */
  fun showError(error: KPChatUserFacingError) {
    overlay.showToast(error.message)
  }

  fun setOnBackTap(callback: (() -> Unit)?) {
    header.onBackTap = callback
  }

  fun setBackButtonVisible(visible: Boolean) {
    header.setBackButtonVisible(visible)
  }

  fun setPilotProvider(provider: PilotProvider?) {
    messageList.setPilotProvider(provider)
  }
}
