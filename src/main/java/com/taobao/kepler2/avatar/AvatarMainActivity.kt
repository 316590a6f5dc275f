/*
 * Runs an avatar chat screen. onCreate makes the window edge-to-edge with inset padding, creates
 * an AvatarController and initializes its audio player, then sets up the message list, the input
 * detector bound to the edit text and send button, and a coroutine that collects MessageEventBus
 * events. The controller must exist before the list is built, because loadChatData hands it the
 * adapter and registers it as the edit-text callback. The message adapter sits in the companion
 * object, so it is shared through the class until onDestroy clears it. Pause, resume and destroy
 * are forwarded to the controller.
 */
package com.taobao.kepler2.avatar

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.chat.storage.MessageItem

import com.taobao.kepler.R
import com.taobao.kepler2.avatar.chat.AvatarMessageAdapter
import com.taobao.kepler2.avatar.model.SceneKeyModel
import com.taobao.kepler2.avatar.model.ToneSelectModel
import com.taobao.kepler2.avatar.socket.EventTypeEnum
import com.taobao.kepler2.avatar.socket.MessageEventBus
import com.taobao.kepler2.avatar.socket.MessageEventModel
import com.taobao.kepler2.common.util.MainThreadHandler as MainThreadExecutor

import pelroria.EmotionInputDetector

import appinfo.AppConfig
import com.taobao.kepler2.common.orange.OrangeManager
import statusbar.StatusBarUtil

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * Hosts the chat UI, handles the record-audio permission result and wires user input and
 * guide-button events into the controller.
 */
class AvatarMainActivity : AppCompatActivity(), View.OnClickListener {


    companion object {
        private const val TAG = "AvatarTestMainActivity"
        private const val TONE_CHOICE_TAG = "TONE_CHOICE_TAG"
        private const val MODEL_CHOICE_TAG = "MODEL_COHICE_TAG"

        /**
         * Static, so it can outlive one activity instance. loadChatData sets it, the new-chat
         * click and connectNewWebSocket read it, and onDestroy nulls it so the class no longer
         * holds an adapter built with this activity.
         */
        var mMessageAdapter: AvatarMessageAdapter? = null

    }

    /**
     * Assigned in onCreate before initAvatarAudioBSPlayer builds the controller with it; any
     * earlier read throws.
     */
    private lateinit var context: Context
    /**
     * Created on first use in initAvatarAudioBSPlayer and destroyed and nulled in onDestroy, so
     * every other call on it goes through a safe call.
     */
    private var mMainController: AvatarController? = null

    // ui
    private var mSendMsgView: ImageView? = null
    private var mCallPhoneImageView: ImageView? = null
    private var mAvatarVoiceSpeechStateText: TextView? = null
    private var mAvatarVoiceSpeechStateImage: ImageView? = null

    private var mCreateNewMessageLayout: View? = null

    // data source
    private lateinit var mToneChoiceAdapter: ArrayAdapter<String>

    /**
     * Holds the result of initAvatarMainView; onCreate finishes the activity when it is false.
     */
    private var mIsAvatarInitSuccess = false

    private var mLoadingView: View? = null

    /**
     * Matched in onRequestPermissionsResult to recognise the record-audio request.
     */
    private val RECORD_AUDIO_REQUEST_CODE = 100


    private var chatInputDetector: EmotionInputDetector? = null
    private var mAvatarMoveMainLayout: ViewGroup? = null
    private var mAvatarInputContainerLayout: ViewGroup? = null

    private var mSingleMessageDisplayLayout: ViewGroup? = null

    private var mAvatarVoiceSpeechingLayout: ViewGroup? = null

    /**
     * Backing list handed to the adapter in loadChatData; the adapter holds this same list.
     */
    private val itemInfo = mutableListOf<MessageItem>()

    private val DEFAULT_CHAT_MODEL: SceneKeyModel = SceneKeyModel.xiaowan
    private val DEFAULT_TONE: ToneSelectModel = ToneSelectModel.DEFAULT
    private var recyclerView: RecyclerView? = null
    /**
     * Keypad height from the previous global-layout pass, so the keyboard listener can detect the
     * moment the keyboard opens.
     */
    var previousHeight = 0

    // 建议按钮相关
    private var hintViewList: MutableList<View> = mutableListOf()
    private var guideButtonClickJob: Job? = null // 用于管理按钮点击任务的协程任务
    private var eventBusScope: CoroutineScope? = null // 用于管理EventBus收集的协程作用域
    private val guideButtonsHandler = Handler(Looper.getMainLooper())
    private var guideButtonsCollapseRunnable: Runnable? = null // 用于延迟执行收起按钮的任务

    private var mEditText : EditText? = null
    /**
     * Reuses an existing controller instead of replacing it; a null controller or a failed player
     * init yields false, which makes onCreate show a toast and finish.
     */
    private fun initAvatarAudioBSPlayer(): Boolean {
        mMainController = if (mMainController == null) AvatarController(context) else mMainController
        return mMainController?.initAvatarAudioBSPlayer() ?: false
    }

    /**
     * initView must run first, since loadChatData binds the input detector to the views it finds;
     * it always returns true, and exceptions propagate to onCreate.
     */
    private fun initAvatarMainView(): Boolean {
        initView()
        loadChatData()
        return true
    }


    private fun initView() {
        setupKeyboardListener()
        mCreateNewMessageLayout = findViewById(R.id.create_new_chat_icon)

        // Resets the chat in order: clear the controller's conversation, clear the adapter cache,
        // open a new socket that rebinds the adapter, redraw the emptied list, then pause the
        // controller.
        mCreateNewMessageLayout?.setOnClickListener {
            mMainController?.clearConversation()
            mMessageAdapter?.clearCacheMessageData()
            connectNewWebSocket()
            mMessageAdapter?.notifyDataSetChanged()
            mMainController?.onPause()
        }

        findViewById<View>(R.id.avatar_back_icon).setOnClickListener {
            // A repeated tap while the activity is already finishing does nothing.
            if (isFinishing) {
                return@setOnClickListener
            }
            finish()
        }

        mEditText =  findViewById<EditText>(R.id.avatarEditText).apply {

        }

        mSendMsgView = findViewById(R.id.chatMsgSend)


        mAvatarInputContainerLayout = findViewById(R.id.avatar_input_container)

        val showKeyboardLayout = findViewById<ConstraintLayout>(R.id.input_keyboard_edittext_layout)

    }

    private fun loadChatData() {
        recyclerView = findViewById(R.id.communicationMessageRecyclerView)
        // This local shadows the companion field, so the next line assigns the field through the
        // class name.
        val mMessageAdapter = AvatarMessageAdapter(this, itemInfo)

        AvatarMainActivity.mMessageAdapter = mMessageAdapter
        recyclerView?.adapter = mMessageAdapter
        recyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // 关闭RecyclerView默认动画
        recyclerView?.itemAnimator = null

        // Connects the edit text and send button found in initView; if either is still null here,
        // the detector gets null.
        chatInputDetector = EmotionInputDetector.with(this)
            .bindToEditText(mEditText)
            .bindToSendButton(mSendMsgView)
            .build()
        // The controller and the detector now share this adapter, and the detector reports edited
        // messages to the controller.
        mMainController?.updateAvatarMessageAdapter(mMessageAdapter)
        mMessageAdapter.setRecyclerView(recyclerView)
        chatInputDetector?.updateEditTextMessageCallBack(mMainController)

        // 配置chat history开关
        setupChatHistoryConfig(mMessageAdapter)

        recyclerView?.visibility = View.VISIBLE
        mSingleMessageDisplayLayout?.visibility = View.INVISIBLE
    }


    /**
     * Scrolls to the last index. With 10 items it smooth-scrolls to position 9; with no adapter or
     * zero items it does nothing.
     */
    private fun scrollToLastItem() {
        val adapter = recyclerView?.adapter
        recyclerView?.apply {
            adapter?.let {
                if (it.itemCount > 0) {
                    smoothScrollToPosition(it.itemCount - 1)
                }
            }
        }
    }

    /**
     * 配置聊天记录功能开关
     * 读取聊天记录配置，控制聊天记录的本地存储
     */
    private fun setupChatHistoryConfig(messageAdapter: AvatarMessageAdapter) {
        // An exception from the config lookup or from loadLocalMessages lands in the catch, which
        // resets storage to false even if it was just turned on.
        try {
            val avatarChatHistoryEnable = OrangeManager.getInstance().getAvatarChatHistoryEnable()
            // 配置值为1表示启用聊天记录，其他值表示禁用
            val enableHistory = avatarChatHistoryEnable == 1
            
            // 配置chat item数据存储能力
            messageAdapter.enableChatMessageStorage = enableHistory
            
            // 加载本地消息
            messageAdapter.loadLocalMessages()
        } catch (e: Exception) {
            Log.e(TAG, "setupChatHistoryConfig error", e)
            // 出错时默认禁用聊天记录功能
            messageAdapter.enableChatMessageStorage = false
        }
    }

    /**
     * 使用SocketManager注册事件监听
     */
    private fun setupEventBusListener() {
        // Created at most once. SupervisorJob keeps one failing child from cancelling the scope,
        // and Dispatchers.Main runs sendMessage on the UI thread.
        if (eventBusScope == null) {
            eventBusScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        }

        guideButtonClickJob = eventBusScope?.launch {
            // collectLatest cancels the handling of an earlier event when a newer one arrives.
            // Only GUIDE_BUTTON_CLICK is acted on, by sending its content as a chat message.
            MessageEventBus.innerEvents
                .collectLatest { event: MessageEventModel ->
                    when (event.messageType) {
                        EventTypeEnum.GUIDE_BUTTON_CLICK -> {
                            chatInputDetector?.sendMessage(event.content)
                        }

                        else -> {

                        }
                    }

                }
        }
    }


    /**
     * Infers keyboard height as root height minus the bottom of the visible frame. With a 2000 px
     * screen and a frame bottom of 1200, the keypad is 800 px, above the 300 px threshold.
     */
    private fun setupKeyboardListener() {
        val rootView = window.decorView.findViewById<View>(android.R.id.content)
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            val screenHeight = rootView.rootView.height
            val keypadHeight = screenHeight - rect.bottom

            if (keypadHeight > screenHeight * 0.15) { // Assuming 15% of screen height is keyboard
                // Scrolls only on the pass where the height first crosses the threshold (previous
                // 0, now 800), not on every later layout pass while the keyboard stays open.
                if (previousHeight == 0 || previousHeight < screenHeight * 0.15) {
                    scrollToLastItem()
                }
            }
            // Updated on every pass, including when the keyboard closes, so the next opening is
            // detected again.
            previousHeight = keypadHeight
        }
    }


    // 设置平滑的键盘动画
    private fun setupSmoothKeyboardAnimation(rootView: View, scrollView: ScrollView, editText: EditText) {
        // 使用WindowInsets API来处理系统栏和键盘
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The bottom padding takes the larger of keyboard and system-bar insets, so content
            // sits above whichever is taller.
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())

            // 设置底部padding为键盘高度，这样可以自然地调整布局不被键盘遮挡
            view.updatePadding(
                left = insets.left,
                top = insets.top,
                right = insets.right,
                bottom = maxOf(imeInsets.bottom, insets.bottom)
            )

            // Returns the insets unconsumed, so child views still receive them; the onCreate
            // listener consumes them instead.
            windowInsets
        }

        // 设置动画回调
        ViewCompat.setWindowInsetsAnimationCallback(
            rootView,
            SmoothKeyboardAnimationCallback(rootView, editText, scrollView)
        )
    }


    private fun toastNetErrMsg(desc: String = "网络异常，请稍后重试") {

        // Posted through the main-thread executor so callers on any thread can use it. The
        // application context keeps the toast independent of this activity, which finishes right
        // after.
        MainThreadExecutor.getInstance().post {
            Toast.makeText(AppConfig.getApplication(), desc, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onClick(v: View?) {
    }

    /**
     * 外部调用方法
     */
    fun connectNewWebSocket() {
        // Opens a new TTS socket, then hands the shared adapter to the controller again so replies
        // land in the current list.
        mMainController?.initTTSWebSocket() //  创建新的TTS链接
        mMessageAdapter?.let {
            mMainController?.updateAvatarMessageAdapter(it)
        } // 更新气泡列表
    }

    fun httpGetRequest(urlStr: String): String? {
        var connection: HttpURLConnection? = null
        // Blocking call that returns the body decoded as UTF-8, or null on any exception. This
        // includes error status codes, because HttpURLConnection throws when reading the input
        // stream of a 4xx/5xx response.
        return try {
            val url = URL(urlStr)
            connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            // Connect and read each time out after 8 s. Calling this on the main thread throws
            // NetworkOnMainThreadException, which the catch turns into null.
            connection.connectTimeout = 8000
            connection.readTimeout = 8000
            val inputStream = connection.inputStream
            // 使用 use 确保流被安全关闭
            BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8192).use { reader ->
                reader.readText()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            // Runs on both paths, so the connection is released even when reading fails.
            connection?.disconnect()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.avatar_test_main_layout)
        StatusBarUtil.enableStatusBarImmersive(this, false)
        context = this

        // 配置沉浸式状态栏，让小组件跟随输入法顶起
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT

        // 设置状态栏文字颜色为深色
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController?.isAppearanceLightStatusBars = true

        // 设置根布局的WindowInsets监听，让小组件跟随输入法顶起
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.avatar_avatar_root_view_layout)) { view, windowInsets ->
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            // Example: with the keyboard open (IME 900 px, navigation bar 48 px) the bottom
            // padding is 900; when it closes the IME inset is 0, so the padding drops to 48.
            val systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            view.updatePadding(
                left = systemBarInsets.left,
                top = systemBarInsets.top,
                right = systemBarInsets.right,
                bottom = maxOf(imeInsets.bottom, systemBarInsets.bottom)
            )
            // Consumed here so descendants do not apply the same insets a second time.
            WindowInsetsCompat.CONSUMED
        }

        // The early return skips the view setup and the event listener when the player fails to
        // start.
        if (!initAvatarAudioBSPlayer()) {
            toastNetErrMsg()
            finish()
            return;
        }

        // Runs only after the controller exists, because loadChatData passes the adapter to it.
        mIsAvatarInitSuccess = initAvatarMainView()
        if (!mIsAvatarInitSuccess) {
            toastNetErrMsg()
            Log.e(TAG, "onCreate: init failed! ")
            finish()
            return
        }

        // Keeps the keyboard hidden on entry and resizes the window when it appears.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        // 初始化 EventBus
        setupEventBusListener()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the event collector; the scope reference is dropped, so a new instance would build
        // its own.
        guideButtonClickJob?.cancel()
        guideButtonClickJob = null
        eventBusScope = null

        // Releases the controller; later safe calls on it do nothing.
        mMainController?.destroy()
        mMainController = null
        mMessageAdapter = null
    }

    override fun onPause() {
        super.onPause()
        mMainController?.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a grant in the first result slot re-clicks the voice-state image; an empty result,
        // as when the request is cancelled, is treated as a denial and shows a toast.
        if (requestCode == RECORD_AUDIO_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                mAvatarVoiceSpeechStateImage?.performClick()
            } else {
                // Permission Denied
                Toast.makeText(this, "请授予录音权限后使用功能", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwarded so the controller can resume what onPause stopped.
        mMainController?.onResume()
    }

}
