/*
 * Shows one game's level path as a scrolling list, lets the user open a tooltip on a playable
 * node, and starts that node once its content has downloaded. onCreate reads the game id, builds
 * the header and list, and scrolls to the node after the last completed one. A tap runs
 * onNodeClicked, then showNodeTooltip; the tooltip's play button runs onPlayButtonClicked, which
 * checks membership and device settings before startGame. startGame either launches the game
 * directly or opens the intro first, and onActivityResult finishes that launch. The adapter's
 * selection fields, theLastUnlockNodeIndex and the cached node id and mode are shared across these
 * steps, and pending downloads are cancelled on back navigation and on destroy.
 */
package com.teltatro.newgame.common

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.BackNavigationHandler
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.business.UserPreferenceStore
import com.teltatro.databinding.LocateMapBinding
import com.teltatro.kotlin.utils.PremiumNavigator
import com.teltatro.newgame.GameDownloadViewModel
import com.teltatro.newgame.GameManager
import com.teltatro.newgame.NewGameLauncher
import com.teltatro.newgame.view.NodeTooltipView
import com.teltatro.newgame.view.adapter.GamePathAdapter
import com.teltatro.newgame.view.detail.StateGameNode
import com.teltatro.ui.CenterLayoutManager
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.DeviceManufacturers
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.common.DeviceUtils
import com.teltatro.views.widgets.ToolTipRelativeLayout
import com.teltatro.voice.tools.SoundEffectEngine
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.dp
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.screenSize
import kotlin.math.abs
import kotlin.math.roundToInt
import app.evvilix.DownloadTask2
import app.model.path.PathNode

/**
 * Back navigation goes through handleBackNavigation, which cancels the view model's downloads
 * before deferring to MainActivity.
 */
class GamePathActivity : MainActivity(), BackNavigationHandler {

    private lateinit var binding: LocateMapBinding
    private lateinit var adapter: GamePathAdapter
    private var gameLauncher: NewGameLauncher? = null

    /**
     * Holds the LastUnlockScrollListener currently registered, so scrollToLastUnlocked can remove
     * it before adding another and listeners never pile up across repeated locate taps.
     */
    var last: RecyclerView.OnScrollListener? = null
    var lockBackPressed = false
    var cancelWhenOut = false
    var enterFormShortCutEntrance = false

    /**
     * Set by the touch listener and read in onScrolled, so the open tooltip is closed only by
     * finger-driven scrolls and not by the programmatic scrolls this class starts.
     */
    var isUserScroll = false
    var centerManager: CenterLayoutManager? = null

    private val viewModel: GameDownloadViewModel by viewModels()
    /**
     * Records per game and per mode whether the first-play intro has already been shown; startGame
     * reads and sets it.
     */
    private var gameProgress = UserPreferenceStore()

    /**
     * Replaced in onCreate by the "game_id" extra when the intent carries one.
     */
    private var gameId = "recognition"

    private var confirmDialog: AlertDialog? = null
    private var noticeDialog: AlertDialog? = null

    /**
     * Adapter index of the last completed node, or -1 when none is found; the node to highlight
     * and scroll to is always this value plus one.
     */
    var theLastUnlockNodeIndex = -1
    var offset = 0
    /**
     * Screen height used as the lower limit when showNodeTooltip tests whether the tooltip fits
     * below its node.
     */
    val bottom = ScreenUtils.getScreenHeight(false)
    val DIG = 0.dp

    /**
     * Node id and mode held while the first-play intro is open, so onActivityResult can launch the
     * game afterwards.
     */
    var cachedNoedId: String? = null
    var cachedRushMode: Boolean = false


    private lateinit var mSoundEffectEngine: SoundEffectEngine

    fun playSoundEffect() {
        mSoundEffectEngine.playRawRes(R.raw.menu_item)
    }

    /**
     * Any request code is accepted here; only RESULT_OK launches the cached node. Rush mode maps
     * to launch mode 0 and normal play to 1. The cache is cleared so a later result cannot launch
     * it again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            cachedNoedId?.let {
                gameLauncher?.launch(this, it, if (cachedRushMode) 0 else 1)
                cachedNoedId = null
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.layout_activity_game_path)
        // The game id must be set before createGameView, initTitleBar and initRecyclerView,
        // because all of them read it.
        gameId = intent.getStringExtra("game_id") ?: "recognition"
        enterFormShortCutEntrance = intent.getBooleanExtra("intent_payload", false)
        gameLauncher = GameManager.createGameView(this, gameId)
        initTitleBar()
        initRecyclerView()

        binding.tooltip.setCanTouch(false)
        volumeControlStream = AudioManager.STREAM_MUSIC
        mSoundEffectEngine = SoundEffectEngine.getInstance(this)
        binding.locateBtn.setOnClickListener {
            binding.tooltip.removeDialog()
            scrollToLastUnlocked(false, true)
        }

        // Computed after initRecyclerView, because the adapter has no data until replaceData runs
        // there.
        theLastUnlockNodeIndex = adapter.findLastCompletedIndex()
        binding.recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when(e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        isUserScroll = true
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        isUserScroll = false
                    }
                    MotionEvent.ACTION_UP -> {
                        isUserScroll = false
                        binding.tooltip.removeDialog()
                    }
                }
                // Always returns false, so the list never intercepts touches; scrolling and item
                // clicks keep working while this listener only watches the gestures.
                return false
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

        })
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isUserScroll) binding.tooltip.removeDialog()
                val f = (binding.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val l = (binding.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // The locate button is only shown while the last unlocked node is off screen
                binding.locateBtn.changVisible(!(f <= theLastUnlockNodeIndex + 1 && theLastUnlockNodeIndex + 1 <= l))
            }
        })

        val config = GameManager.getGameConfigFor(gameId)
        binding.upBg.setGradient(config.pathColorFrom, config.pathColorEnd, 1f, 0f, 2)
        binding.bottomBg.setGradient(config.pathColorFrom, config.pathColorEnd, 0f, 1f, 2)
        // Vertical offset used by scrollToPositionWithOffset, placing the target node 45% down the
        // screen; a 2000 px tall screen gives 900.
        offset = (screenSize().y * 0.45f).roundToInt()
        // Posted so the first scroll runs after the RecyclerView has been laid out. The tooltip
        // opens only when the activity came from the shortcut entrance flag.
        binding.recyclerView.post {
            scrollToLastUnlocked(true, enterFormShortCutEntrance)
        }
    }

    fun initTitleBar() {
        (binding.headerBar.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = ScreenUtils.getStatusBarHeight()
        val config = GameManager.getGameConfigFor(gameId)
        binding.apply {
            headerBar.setTitleColor(requireColor(R.color.colorWhite))
            headerBar.setBarBackgroundColor(Color.TRANSPARENT)
            headerBar.setRightImgBtnVisible(true)
            // The right header button opens the intro for mode 1 with source "header".
            headerBar.setRightImgBtnAction {
                startActivity(GameManager.createGameIntroIntent(
                        this@GamePathActivity,
                        gameId,
                        1,
                        "header", false))
            }
            headerBar.setRightImg(R.drawable.margin)
            headerBar.setRightImgTint(requireColor(R.color.colorWhite))
            headerBar.setBackIconColor(requireColor(R.color.colorWhite))
            headerBar.setTitle(config.gameNameRes)
            headerBar.setBackIconDefault()
        }
    }

    fun initRecyclerView() {
        adapter = GamePathAdapter(gameId).apply {
            // Stable ids let the RecyclerView keep item views matched to nodes across the frequent
            // notifyDataSetChanged calls.
            setHasStableIds(true)
            clickCallback = { node, hasAccess, clickedView ->
                onNodeClicked(node, hasAccess, clickedView)
            }
        }
        centerManager = CenterLayoutManager(this)
        binding.recyclerView.setLayoutManager(centerManager)
        binding.recyclerView.adapter = adapter
        // With no item animator, the full rebinds that selection changes trigger happen without
        // change animations.
        binding.recyclerView.itemAnimator = null
        adapter.replaceData(GameManager.getGameNodes(CourseUtils.getCurrentCourseId(), gameId))
        // On each progress update the node list is reloaded and the last completed index
        // recomputed. If the adapter still reports a current click, its tooltip is shown again
        // against the fresh item view.
        GameManager.progressUpdatedEvent.observe(this) { it ->
            adapter.replaceData(GameManager.getGameNodes(CourseUtils.getCurrentCourseId(), gameId))
            theLastUnlockNodeIndex = adapter.findLastCompletedIndex()
            adapter.selectCurrentClick()?.also { pair ->
                showNodeTooltip(pair.first, pair.second)
            }
        }
    }

    /**
     * Before anything else, any open tooltip and its dismiss callback are cleared. With access,
     * only nodes whose state equals 1 get selected and show a tooltip; any other state shows the
     * lock toast. Without access, the selection is reset and the paywall opens.
     */
    private fun onNodeClicked(node: PathNode, hasAccess: Boolean, currentNode: StateGameNode) {
        playSoundEffect()
        binding.tooltip.clearDialogCallback()
        binding.tooltip.removeDialog()
        if (hasAccess) {
            if (node.state == 1) {
                // Selection is stored as node.index + 1, the same offset scrollToLastUnlocked
                // uses, so both paths mark the same item.
                adapter.currentSelect = node.index + 1
                adapter.currentClickIndex = node.index + 1
                showNodeTooltip(node, currentNode)
            } else {
                adapter.currentSelect = null
                adapter.currentClickIndex = null
                adapter.currentSelectedView = null
                toast(R.string.shopping_tip_lock, false)
            }
        } else {
            adapter.currentSelect = null
            adapter.currentClickIndex = null
            adapter.currentSelectedView = null
            PremiumNavigator.openPremiumFrom("main_course_paywall_game")
        }
        // Rebinds every item so all nodes redraw against the updated selection fields.
        adapter.notifyDataSetChanged()
    }

    /**
     * Builds the tooltip for node b and anchors it to the item view node. If the tooltip would run
     * past the bottom of the screen, the list scrolls first and the tooltip is shown after a
     * delay. Otherwise it is shown at once.
     */
    private fun showNodeTooltip(b: PathNode, node: StateGameNode) {
        val tmp = IntArray(2)
        node.getLocationInWindow(tmp)
        val e = NodeTooltipView(this)
        e.setTopics(b)
        // The intro link detaches this node's download listener and opens the intro with mode 0
        // when the flag is true and 1 otherwise. Loading is cleared 500 ms later.
        e.setIntroEvent {
            viewModel.detachListener(gameId, b.nodeId)
            startActivity(GameManager.createGameIntroIntent(
                    this@GamePathActivity,
                    gameId,
                    if (it) 0 else 1,
                    "window", false))
            e.postDelayed({ e.setLoading(false) }, 500)
        }
        e.setPlayButtonEvent { rushMode ->
            onPlayButtonClicked(b, e, rushMode)
        }

        // Measuring with zero specs, which are UNSPECIFIED, yields the tooltip's natural height
        // before it is attached.
        e.measure(0, 0)
        val toolHeight = e.measuredHeight
        val top = tmp[1]
        val toolEnd = toolHeight + top + node.height + 50.dp
        // Example: with bottom 2000 and toolEnd 2300, digit is -300, so the list scrolls up by 300
        // px before showing.
        val digit = bottom - toolEnd
        // Scroll the list first when the tooltip would not fit below the node
        if (digit < DIG) {
            val closet = Math.max(abs(digit), DIG)
            binding.recyclerView.smoothScrollBy(0, closet)
            // Waiting 250 ms lets the smooth scroll move the node before the tooltip is anchored
            // to it.
            binding.recyclerView.postDelayed({
                binding.tooltip.clearDialogCallback()
                binding.tooltip.removeDialog()
                // On dismiss, the node's download listener is detached and the selection cleared,
                // so the highlight goes away with the tooltip.
                binding.tooltip.showDialog(node, e).dissmissCallback = object : ToolTipRelativeLayout.TouchCallback {
                    override fun onDismiss2() {
                        viewModel.detachListener(gameId, b.nodeId)
                        adapter.currentSelect = null
                        adapter.notifyDataSetChanged()
                    }
                }
            }, 250)
        } else {
            binding.tooltip.clearDialogCallback()
            binding.tooltip.removeDialog()
            binding.tooltip.showDialog(node, e).dissmissCallback = object : ToolTipRelativeLayout.TouchCallback {
                override fun onDismiss2() {
                    viewModel.detachListener(gameId, b.nodeId)
                    adapter.currentSelect = null
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun onPlayButtonClicked(c: PathNode, e: NodeTooltipView, rushMode: Boolean) {
        // Taken together, the condition opens the paywall only when the user is not a paid member
        // and the node's free value is 0 or less.
        if (!AuthHelper.isPaidMember(this) && (AuthHelper.isPaidMember(this) || c.free <= 0)) {
            PremiumNavigator.openPremiumFrom("main_course_paywall_game")
        } else {
            // When the game does start, power-saving mode takes precedence and only asks for
            // confirmation. Disabled animations show a notice and do not start the game.
            checkGuestPremium(c.free > 0) {
                if (DeviceUtils.isPowerSaving(this@GamePathActivity)) {
                    showConfirmDialog(e, c.nodeId, rushMode)
                } else if (DeviceUtils.isAnimationsDisabled(this@GamePathActivity)) {
                    showNoticeDialog()
                } else {
                    startGame(e, c.nodeId, rushMode)
                }
            }
        }
    }

    /**
     * Shows a non-cancelable notice whose message is chosen by device manufacturer; its single
     * button only hides the dialog.
     */
    private fun showNoticeDialog() {
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AppCompatAlertDialogStyle))
        builder.setTitle(R.string.notice_title)
        if (DeviceManufacturers.isSamsung()) {
            builder.setMessage(R.string.powersave_indicator_samsung)
        } else {
            builder.setMessage(R.string.powersave_indicator_huawei)
        }
        builder.setCancelable(false)
        builder.setNegativeButton(R.string.i_know) { _, _ -> noticeDialog?.hide() }
        noticeDialog = builder.create()
        // Skipped while the activity is finishing, since a dialog cannot be shown on a closing
        // window.
        if (!isFinishing) {
            noticeDialog?.run {
                show()
                // Buttons exist only after show(), so their color is set afterwards.
                getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(this@GamePathActivity, R.color.colorSkyBlue))
            }
        }
    }

    /**
     * Asks the user to confirm playing in power-saving mode. The positive button starts the game
     * anyway, and the negative button only hides the dialog.
     */
    private fun showConfirmDialog(view: NodeTooltipView, nodeId: String, rushMode: Boolean) {
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AppCompatAlertDialogStyle))
        builder.setTitle(R.string.notice_title)
        builder.setMessage(R.string.powersave_indicator_message)
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.powersave_indicator_positive_button) { _, _ ->
            confirmDialog?.hide()
            startGame(view, nodeId, rushMode)
        }
        builder.setNegativeButton(R.string.i_know) { _, _ ->
            confirmDialog?.hide()
        }
        confirmDialog = builder.create()
        if (!isFinishing) {
            confirmDialog?.run {
                show()
                getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(this@GamePathActivity, R.color.colorSkyBlue))
                getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(this@GamePathActivity, R.color.colorSkyBlue))
            }

        }
    }

    override fun handleBackNavigation() {
        viewModel.cancelAll()
        super.handleBackNavigation()
    }

    /**
     * Downloads are cancelled and both dialogs dismissed so none outlives the activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelWhenOut = true
        viewModel.cancelAll()
        noticeDialog?.dismiss()
        confirmDialog?.dismiss()
    }

    /**
     * Does nothing while no node has been completed. With initial set, it jumps to the target
     * without animation and, if asked, selects it and opens its tooltip 100 ms later, once the
     * item has been laid out. Otherwise it smooth-scrolls to the target and relies on the layout
     * manager's onStop callback.
     */
    fun scrollToLastUnlocked(initial: Boolean, needShowTooltip: Boolean) {
        if (theLastUnlockNodeIndex >= 0) {
            if (last != null) {
                binding.recyclerView.removeOnScrollListener(last!!)
            }
            centerManager?.lis = (object : CenterLayoutManager.ScrollListener {
                override fun onStart() {
                }

                // The callback unregisters itself, so it acts once per scroll. It then adds a
                // LastUnlockScrollListener that opens the tooltip when scrolling settles.
                override fun onStop() {
                    centerManager?.lis = null
                    if (needShowTooltip) {
                        last = LastUnlockScrollListener(this@GamePathActivity)
                        binding.recyclerView.addOnScrollListener(last!!)
                        adapter.currentSelect = theLastUnlockNodeIndex + 1
                        adapter.currentClickIndex = theLastUnlockNodeIndex + 1
                        adapter.notifyDataSetChanged()
                    }
                }
            })
            if (initial) {
                (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(theLastUnlockNodeIndex + 1, offset)
                if (needShowTooltip) {
                    adapter.currentSelect = theLastUnlockNodeIndex + 1
                    adapter.currentClickIndex = theLastUnlockNodeIndex + 1
                    adapter.notifyDataSetChanged()
                    binding.recyclerView.postDelayed({
                        adapter.selectCurrentClick()?.also { pair ->
                            showNodeTooltip(pair.first, pair.second)
                        }
                    }, 100)
                }
            } else {
                binding.recyclerView.smoothScrollToPosition(theLastUnlockNodeIndex + 1)
            }
        }
    }

    /**
     * Attaches a download listener for this game and node through the view model. Every callback
     * posts to the UI thread before touching views or showing toasts. The tooltip's loading state
     * is set when the download starts and cleared 500 ms after completion, error or cancel.
     */
    fun startGame(view: NodeTooltipView, node: String, rushMode: Boolean) {
        viewModel.attachListener(gameId, node, object : DownloadTask2.DownloadListener{
            override fun futureComplete(location: String?) {
                runOnUiThread {
                    // Once the mode has been entered before, the game launches directly. Otherwise
                    // the node is cached and the intro opens for a result, and onActivityResult
                    // launches the game.
                    if (gameProgress.getHasEnteredNewGame(gameId, rushMode)) {
                        gameLauncher?.launch(this@GamePathActivity, node,
                                if (rushMode) 0 else 1)
                    } else {
                        cachedNoedId = node
                        cachedRushMode = rushMode
                        // The flag is written before the intro opens, so the next completed
                        // download for this mode launches directly even if the intro returns
                        // without RESULT_OK.
                        gameProgress.setHasEnteredNewGame(gameId, rushMode)
                        val intent = GameManager.createGameIntroIntent(
                                this@GamePathActivity,
                                gameId,
                                if (rushMode) 0 else 1,
                                "first_play", true)
                        startActivityForResult(intent, 0)
                    }
                    view.postDelayed({ view.setLoading(false) }, 500)
                }
            }

            override fun futureError(errorCode: Int, message: String?) {
                runOnUiThread {
                    // Error code 102 gets its own message; every other code shows the generic
                    // download error.
                    toast(if (errorCode == 102) R.string.game_concept_disabled else R.string.DI_File_Download_Error)
                    view.postDelayed({ view.setLoading(false) }, 500)
                }
            }

            override fun futureStart() {
                runOnUiThread { view.setLoading(true) }
            }

            override fun futureCancel() {
                runOnUiThread {
                    view.postDelayed({ view.setLoading(false) }, 500)
                }
            }

            override fun futureInPorgress(progress: Long, total: Long) { }

        })
    }

    /**
     * Waits for the smooth scroll to the last unlocked node to come to rest, then opens that
     * node's tooltip once and unregisters itself.
     */
    class LastUnlockScrollListener(private val activity: GamePathActivity) : RecyclerView.OnScrollListener() {
        /**
         * The listener removes itself before opening the tooltip, so later idle states do not
         * reopen it. As a nested class, it can reach the activity's private adapter and
         * showNodeTooltip.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.removeOnScrollListener(this)
                activity.adapter.selectCurrentClick()?.also { pair ->
                    activity.showNodeTooltip(pair.first, pair.second)
                }
            }
        }
    }
}
