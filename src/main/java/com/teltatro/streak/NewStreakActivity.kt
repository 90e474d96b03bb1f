/*
 * Builds the streak screen: a collapsing header with today's streak count and share card, a
 * calendar of past daily goals, an assistant card, a shield counter, and reminder and widget
 * prompts. StreakViewModel publishes state through LiveData. onCreate attaches the observers that
 * bind it to views, and onResume asks the view model to refresh. The calendar is filled on a
 * background dispatcher, which loads all daily goals and today's milestone at the same time and
 * then switches to Main to set the date range. When the revive dialog needs coins, the purchase
 * flow runs through BillingLifecycle: startCoinPurchase records the product id, the purchases
 * LiveData feeds processPurchases, and ShopViewModel credits the coins or a retry dialog appears.
 */
package com.teltatro.streak

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.course.ComparableDate
import coin.CoinPurchaseHelper
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.android.material.appbar.AppBarLayout
import com.teltatro.MainActivity
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.proguard.DayStreak
import com.teltatro.data.bean.proguard.Millstone
import com.teltatro.data.bean.proguard.StreakDisplay
import com.teltatro.data.bean.proguard.StreakMetaInfo
import com.teltatro.data.bean.unproguard.common.DayProgress
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.StreakCalendarBinding
import com.teltatro.home.HomePageJumper
import com.teltatro.iap.view.IAPCoinPurchaseDialog
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.premium.BillingCallbacks
import com.teltatro.premium.BillingLifecycle
import com.teltatro.profile.activity.SetRemainderActivity
import com.teltatro.reading.utils.BubbleUtils
import com.teltatro.streak.dialog.ReviveDialog
import com.teltatro.streak.view.StreakAssistantView
import com.teltatro.streak.view.StreakCalendarView
import com.teltatro.streak.vm.ShopViewModel
import com.teltatro.streak.vm.StreakViewModel
import com.teltatro.utils.AppSettings
import com.teltatro.utils.CollectionUtils
import com.teltatro.utils.DateUtils
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.bussiness.ScreenWidgetUtils
import com.teltatro.utils.bussiness.StreakUtils
import com.teltatro.views.widgets.CalendarDate
import com.teltatro.views.widgets.DisplayUtils
import com.zalsalix.ext.*
import com.zalsalix.ui.share.ShareDialog
import java.io.IOException
import java.util.Calendar
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewStreakActivity : MainActivity() {

    /**
     * Assigned in onCreate via DataBindingUtil. Every other method reads it, so none of them may
     * run before onCreate.
     */
    lateinit var binding: StreakCalendarBinding

    var shareDialog: ShareDialog? = null
    var info: DayStreak? = null

    var reviveDialog: ReviveDialog? = null
    var iapCoinPurchaseDialog: IAPCoinPurchaseDialog? = null
    /**
     * Assigned in onCreate. The revive dialog's coin callback and startCoinPurchase both depend on
     * it.
     */
    private lateinit var billingClientLifecycle: BillingLifecycle
    /**
     * Product id of the coin purchase in flight. processPurchases uses it to pick the matching
     * purchase out of the list that billing delivers.
     */
    var currentCoinPid: String? = null
    /**
     * Assistant type last bound to the view, or null before the first emission. A bind is skipped
     * when the incoming type equals it.
     */
    var cacheStreakState: Int? = null
    /**
     * showWiget value from the last assistant emission, or null until the first one arrives.
     */
    var wigetRecommandShow: Boolean? = null

    var mPurchaseFailedDialog: AlertDialog? = null
    var forceUploadIAPDialog: AlertDialog? = null

    val vm = StreakViewModel()
    var svm: ShopViewModel = ShopViewModel()
    /**
     * Built with the application context. It is only read from coroutines on Dispatchers.Default,
     * in loadStreakState and loadDailyGoals.
     */
    val mUserLearnDataDBManager = UserLearningDataStore(MainApplication.getContext())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_streak_2)
        binding.headerBar.setRightBtnVisible(false)
        binding.headerBar.setBackAction {
            finish(2)
        }

        setStatusBarHeight(binding.step)
        setStatusBarHeight(binding.step2)

        // The collapsed header keeps 44dp plus the status bar height, so the bar stays visible
        // below the status bar when fully scrolled.
        binding.collapsingToolbar.minimumHeight = 44.dp + ScreenUtils.getStatusBarHeight()

        val primaryColor = requireAttrColor(2130968910)

        // Scroll distance in raw pixels, not converted with dp, over which the header background
        // fades in.
        val minToolBarHeight = 100

        // Fade the header bar background in as the app bar collapses
        binding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->

            val offset = abs(verticalOffset)
            // Alpha grows linearly with the offset. For example, an offset of 50 gives 50 / 100 =
            // 0.5, and 100 or more gives full opacity.
            if (offset < minToolBarHeight) {
                val alpha: Float = offset * 1f / minToolBarHeight
                binding.headerBarLayout.setBackgroundColor(alpha(primaryColor, alpha))
            } else {
                binding.headerBarLayout.setBackgroundColor(alpha(primaryColor, 1f))
            }
        })

        binding.skeleton.usingCustomPath = true
        binding.skeleton.customType = 1
        setHeaderBarTextColor(requireAttrColor(2130969032))
        // First calendar build. The assistant observer calls initCalendar again when the assistant
        // type changes after the first emission.
        initCalendar()

        // Pinning a widget changes what the assistant card should show, so the assistant state is
        // queried again.
        HomePageJumper.widgetPinned.observe(this) {
            vm.updateStreakAssistantState(this)
        }

        // Each emission builds a new ReviveDialog and replaces the stored reference, so onDestroy
        // and processPurchases reach the latest one. The first lambda runs after a successful
        // revive and refreshes assistant, streak and shield state before opening
        // ReviveSuccActivity.
        StreakUtils.revivePageShowSendor.observe(this) {
            this.reviveDialog = ReviveDialog(it, {
                vm.updateStreakAssistantState(this)
                vm.updateCurrentDayStreakState()
                vm.updateShieldStorage()
                binding.calendarView.scrollToMonth(binding.calendarView.thisMonth)
                ActivityUtil.startActivityWithParams(ReviveSuccActivity::class.java)
            }) {
                // This trailing lambda is the dialog's request for coins. The coin dialog opens
                // only when billing reports products available, and a null selection from it
                // starts nothing.
                val billing = this.billingClientLifecycle
                if (billing.productsAvailable) {
                    iapCoinPurchaseDialog = IAPCoinPurchaseDialog(CoinPurchaseHelper.cacheCoinInfoMap) {
                        if (it != null)
                            startCoinPurchase(it.details)
                    }
                    if (!this.isFinishing) {
                        iapCoinPurchaseDialog?.show(this.supportFragmentManager)
                    }
                }
            }
            // Showing a fragment dialog on an activity that is finishing is skipped.
            if (!this.isFinishing) {
                reviveDialog?.show(this.supportFragmentManager)
            }
        }
        // Binds today's streak info into the share card, the big number, the suffix text and the
        // gradient background.
        vm.currentDayStreakStateInfoPoster.observe(this) {
            info = it
            binding.shareCard.setContent(it)
            // The milestone background is reset to the week image at full alpha on every emission,
            // so the state branches below only need to override it.
            binding.streakMilestoneBg.alpha = 1f
            binding.streakMilestoneBg.visible()
            binding.streakMilestoneBg.setImageResource(R.drawable.svg_ic_streak_share_week)
            binding.streakNum.showStreakNum(67.dp, it)

            // Plural-aware locales choose among three strings by plural index. Otherwise only
            // counts above 1 use days_streak: a streak of 1 or 0 both get days_streak1.
            if (AppSettings.usesPluralForms()) {
                val config = AppSettings.NumberStringConfig(
                    R.string.days_streak1,
                    R.string.days_streak1Plus,
                    R.string.days_streak
                )
                val suffix = config.getStringRes(AppSettings.getPluralIndex(it.streakNum))
                binding.daysStreakSuffix.setText(suffix)
            } else {
                val daysStreakTextRes = if (it.streakNum > 1) R.string.days_streak else R.string.days_streak1
                binding.daysStreakSuffix.setText(daysStreakTextRes)
            }

            // The share button is hidden while the streak is 0.
            binding.shareBtn.changVisible(it.streakNum != 0)
            binding.gradientBg.setStreakBg(it)

            // This first switch sets the fire icon and suffix color. States 0 and 1 show the fire
            // and hide the milestone image only when the previous day was protected; otherwise
            // they dim the image to 0.2 and use the body text color for the current light or dark
            // mode. States 2 and 3 use a white suffix, and states 4 and 5 change nothing.
            when (it.state) {
                in listOf(0, 1) -> {
                    if (it.dayBeforeProtected) {
                        binding.fire.visible()
                        binding.streakMilestoneBg.gone()
                        binding.daysStreakSuffix.setTextColor(requireAttrColor(2130969030))
                    } else {
                        binding.fire.gone()
                        binding.streakMilestoneBg.alpha = 0.2f
                        binding.daysStreakSuffix.setTextColor(darkModeValue(requireColor(R.color.text_light_body), requireColor(R.color.text_dark_body)))
                    }
                }
                2, 3 -> {
                    binding.daysStreakSuffix.setTextColor(requireColor(R.color.white))
                }
                4 -> {}
                5 -> {}
                else -> {}
            }

            // This second switch handles the skeleton and milestone image. State 2 hides the
            // skeleton and fire. State 3 with millType "streak_365x_day" shows the year_two image
            // without the skeleton; any other state 3 shows the year image with the skeleton.
            when (it.state) {
                0, 1 -> {}
                2 -> {
                    binding.skeleton.gone()
                    binding.fire.gone()
                    binding.streakMilestoneBg.visible()
                }
                3 -> {
                    binding.fire.gone()
                    binding.streakMilestoneBg.visible()
                    if (it.millType == "streak_365x_day") {
                        binding.skeleton.gone()
                        binding.streakMilestoneBg.setImageResource(R.drawable.svg_ic_streak_share_year_two)
                    } else {
                        binding.skeleton.visible()
                        binding.streakMilestoneBg.setImageResource(R.drawable.svg_ic_streak_share_year)
                    }
                }
                4 -> {}
                5 -> {}
                else -> {}
            }
        }
        // The card is rebound only when the type differs from cacheStreakState. The calendar is
        // rebuilt only on a change after the first emission, because onCreate has already built it
        // once.
        vm.streakAssistantInfoPoster.observe(this) {
            if (this.cacheStreakState == null || this.cacheStreakState != it.type) {
                if (this.cacheStreakState != null || (this.cacheStreakState != null && it.type == StreakAssistantView.TYPE_DONE)) {
                    this.initCalendar()
                }
                this.cacheStreakState = it.type
                binding.assistantView.bind(it)
            }
            // The first emission only records showWiget. A later emission with a different value
            // rebinds the card and updates the cached type as well.
            if (wigetRecommandShow == null) {
                wigetRecommandShow = it.showWiget
            } else {
                if (it.showWiget != wigetRecommandShow) {
                    this.wigetRecommandShow = it.showWiget
                    this.cacheStreakState = it.type
                    binding.assistantView.bind(it)
                }
            }
            // The countdown and shield storage are refreshed on every emission, whether or not the
            // card was rebound.
            showCountDown(it.revivePayload)
            vm.updateShieldStorage()
        }

        // The pair's second value is the displayed count text. A first value other than zero marks
        // the shield icon as selected.
        vm.shieldInfo.observe(this) {
            binding.headerBarShieldCount.text = it.second
            binding.headerBarShield.isSelected = it.first != 0
        }
        binding.reminderCard.setOnClickListener {
            ActivityUtil.startActivityWithParams(SetRemainderActivity::class.java)
        }
        binding.widgetCard.setOnClickListener {
            // When claimFirstTs returns true, the system pin request is made directly. Otherwise a
            // prompt is shown, if one can be built.
            if (ScreenWidgetUtils.claimFirstTs()) {
                ScreenWidgetUtils.requestPinWidget(this)
            } else {
                ScreenWidgetUtils.buildWidgetPrompt(this)?.show()
            }
        }
        binding.shareBtn.setOnClickListener { shareMilestone() }
        // The billing object is a shared instance obtained from the application. Its error
        // callbacks go to onPurchaseStateChanged.
        billingClientLifecycle = BillingLifecycle.getInstance(application)
        billingClientLifecycle.errorListener = BillingCallbacks.ErrorListener(this::onPurchaseStateChanged)
        billingClientLifecycle.readyListener = object : BillingCallbacks.ReadyListener {
            // Observers are attached only once billing reports ready. Product details are cached
            // in CoinPurchaseHelper, which is where the coin dialog reads cacheCoinInfoMap.
            override fun onReady() {
                billingClientLifecycle.productDetails.observe(this@NewStreakActivity) { skuDetailsMap ->
                    CoinPurchaseHelper.cacheProductDetails(skuDetailsMap)
                }
                billingClientLifecycle.purchases.observe(this@NewStreakActivity) { purchases ->
                    try {
                        // If an IOException escapes here, the user gets the retry dialog for the
                        // same purchase list and the spinner is hidden.
                        processPurchases(purchases)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        showForceUploadDialog(purchases)
                        setProgressVisible(false)
                    }
                }
            }

            override fun onDisconnected() {

            }
        }

        binding.shieldBtn.setOnClickListener {
            ActivityUtil.startActivityWithParams(CoinShopActivity::class.java)
        }
        // The billing object is added as a lifecycle observer of this activity only after its
        // listeners are assigned above.
        lifecycle.addObserver(billingClientLifecycle)
    }


    /**
     * The countdown is hidden first and shown only for a daily streak record that is available and
     * has time left. For example, 5,400,000 ms gives 5400 s and 1 hour, so formatHours(1) is used;
     * 1,800,000 ms gives 0 hours, so formatMinutes(30) is used.
     */
    private fun showCountDown(text: String?) {
        val v = binding.countDownTime
        v.gone()
        if (text != null) {
            val l = UserRepository().findDailyStreak(text)
            if (l != null) {
                val remaining = l.remainingMillis()
                if (l.available && remaining > 0) {
                    binding.countDownTime.visible()
                    val seconds = remaining / 1000
                    val hours = (seconds / (60 * 60)).toInt()
                    var time: String
                    if (hours < 1) {
                        val minutes = (seconds / 60).toInt()
                        time = DateUtils.formatMinutes(this, minutes, true)
                    } else {
                        time = DateUtils.formatHours(this, hours, true)
                    }
                    binding.countDownTime.text = time
                }
            }
        }
    }


    /**
     * Today's goal counts as completed when its xp is above 0; a null goal counts as 0. The result
     * is passed to buildStreakDetail as 1 or 0.
     */
    private suspend fun loadStreakState(): Millstone {
        val date = DateUtils.getInstance().todayDate
        val streakDays = mUserLearnDataDBManager.getStreakDays(date)
        val goal = mUserLearnDataDBManager.getDailyGoal(date)
        val completedDayGoal = (goal?.xp ?: 0) > 0

        return StreakUtils.buildStreakDetail(
            streakDays,
            if (completedDayGoal) 1 else 0,
            date
        )

    }

    /**
     * Keys are the DayProgress date strings. If two entries share a date, the later one overwrites
     * the earlier.
     */
    private suspend fun loadDailyGoals(): Map<String, DayProgress> {

        val map = mutableMapOf<String, DayProgress>()

        mUserLearnDataDBManager.getAllDailyGoals().forEach {
            map[it.date] = it
        }

        return map
    }

    private fun initCalendar() {
        val now = Calendar.getInstance()
        launch(Dispatchers.Default) {
            // Both loads run at the same time on Dispatchers.Default. The UI work waits for both.
            val dailyGoalDef = async {
                loadDailyGoals()
            }
            val defStreakState = async {
                loadStreakState()
            }

            val dailyGoals = dailyGoalDef.await()
            val state = defStreakState.await()

            withContext(Dispatchers.Main) {
                // Today's cell gets a zero-progress DayProgress and a next-milestone display built
                // from the loaded Millstone. Calendar.MONTH is zero-based, hence the +1.
                val parse = DateUtils.getInstance().parseToCalendar(state.date)


                val calendarDate = CalendarDate()
                calendarDate.dailyGoal = DayProgress(state.date, 0, 0)
                calendarDate.streakCalendarInfo = StreakDisplay(
                    StreakDisplay.TYPE_NEXT_MILESTONE,
                    StreakMetaInfo(state.date, -1),
                    state,
                    true,
                    false
                )
                calendarDate.year = parse.get(Calendar.YEAR)
                calendarDate.month = parse.get(Calendar.MONTH) + 1
                calendarDate.day = parse.get(Calendar.DAY_OF_MONTH)

                binding.calendarView.putDates(
                    mapOf(
                        calendarDate.toString() to calendarDate
                    )
                )
                binding.calendarView.notifyDataChanged()

                binding.calendarView.setOnDateCellClickListener { event ->
                    showDateTip(this@NewStreakActivity, event)
                }


                // Parsing and sorting the date keys makes list[0] the earliest date that has a
                // goal.
                val list = dailyGoals.keys.map {
                    ComparableDate.parse(it)
                }.sorted()

                // With no goals, or an earliest goal later than now, only the current month is
                // shown. Otherwise the range runs from day 1 of the earliest goal's month to the
                // last day of the current month, for example day 30 of a 30-day month.
                if (!CollectionUtils.isNotEmptyCollection(list)) {
                    val lastDay = DisplayUtils.getDaysInMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1)
                    binding.calendarView.setDateRange(
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH) + 1,
                        1,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH) + 1,
                        lastDay)
                } else {
                    val first = dailyGoals[list[0].origin]!!.calender
                    if (first.after(now)) {
                        val lastDay = DisplayUtils.getDaysInMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1)
                        binding.calendarView.setDateRange(
                            now.get(Calendar.YEAR),
                            now.get(Calendar.MONTH) + 1,
                            1,
                            now.get(Calendar.YEAR),
                            now.get(Calendar.MONTH) + 1,
                            lastDay)
                    } else {
                        val lastDay = DisplayUtils.getDaysInMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1)
                        binding.calendarView.setDateRange(
                            first.get(Calendar.YEAR),
                            first.get(Calendar.MONTH) + 1,
                            1,
                            now.get(Calendar.YEAR),
                            now.get(Calendar.MONTH) + 1,
                            lastDay)

                    }
                }

                // The data is loaded first, then the view scrolls to the current month.
                binding.calendarView.loadData(this@NewStreakActivity)
                binding.calendarView.scrollToCurrent()


            }
        }
    }

    /**
     * Cells marked next-milestone show the coming-soon text. Every other cell, including one with
     * no streak info, shows its earned XP, with 0 when the cell has no goal.
     */
    private fun showDateTip(activity: NewStreakActivity, event: StreakCalendarView.DateCellClickEvent) {
        val tex = event.calendar.streakCalendarInfo?.let {
            if (it.uiType == StreakDisplay.TYPE_NEXT_MILESTONE) {
                activity.getString(R.string.milestone_coming_soon)
            } else {
                val dailyGoal = event.calendar.dailyGoal

                AppSettings.formatValueWithLabel(
                    (dailyGoal?.xp ?: 0).toString(),
                    activity.getString(R.string.xp_earned)
                )
            }
        } ?: let {
            val dailyGoal = event.calendar.dailyGoal

            AppSettings.formatValueWithLabel(
                (dailyGoal?.xp ?: 0).toString(),
                activity.getString(R.string.xp_earned)
            )
        }

        val bubbleView = BubbleUtils.createTextBubble(activity, tex)
        // The bubble is aligned to the tapped cell using the event's offsets and preferred side.
        // The callback body is empty.
        BubbleUtils.showBubbleAligned(
            activity,
            event.anchorView,
            bubbleView,
            event.centerXInAnchor, event.centerYInAnchor,
            event.xOff, event.yOffForTop, event.yOffForBottom, event.preferShowTop,
            cb = BubbleUtils.BubbleCallbackHolder(event.calendar) {

            }
        )

    }

    private fun ignoreClick(view: View) {
    }


    fun shareMilestone() {
        val config = binding.shareCard

        // The card is saved locally before the dialog that receives it is built. The dialog's
        // click callback goes to ignoreClick, which does nothing.
        config.saveToLocal()
        shareDialog = ShareDialog.Builder(this, config
        ) {
            ignoreClick(it)
        }.create()

        if (!isFinishing) {
            shareDialog?.show()
        }
    }

    /**
     * Every dialog the activity may hold is dismissed, so none stays attached to a destroyed
     * window.
     */
    override fun onDestroy() {
        super.onDestroy()
        shareDialog?.dismiss()
        reviveDialog?.dismiss()
        mPurchaseFailedDialog?.dismiss()
        forceUploadIAPDialog?.dismiss()
        iapCoinPurchaseDialog?.dismiss()
    }

    /**
     * State is refreshed on each return to the screen. The reminder card is hidden when
     * checkAlarmWeek returns true, and the widget card is shown only when shouldPromptPin agrees.
     */
    override fun onResume() {
        super.onResume()
        vm.updateStreakAssistantState(this)
        vm.updateCurrentDayStreakState()
        vm.updateShieldStorage()

        val hideReminder = StreakUtils.checkAlarmWeek()
        val showWidget = ScreenWidgetUtils.shouldPromptPin(this)

        binding.widgetCard.changVisible(showWidget)
        binding.reminderCard.changVisible(!hideReminder)
    }

    /**
     * The spinner appears and the product id is stored so processPurchases can match the result.
     * If the launch fails, the failure dialog is shown and the spinner hidden.
     */
    private fun startCoinPurchase(detail: ProductDetails) {
        setProgressVisible(true)
        currentCoinPid = detail.productId
        CoinPurchaseHelper.launchPurchase(this, billingClientLifecycle, detail) {
            showPurchaseFailedDialog()
            setProgressVisible(false)
        }
    }

    /**
     * A matched purchase goes to buyCoin: on success the revive dialog refreshes its state, on
     * failure the retry dialog appears. No match hides the spinner and shows the failure dialog,
     * and any exception shows the retry dialog.
     */
    private fun processPurchases(purchases: List<Purchase>?) {
        try {
            val thisPurchase = svm.findPurchase(purchases.orEmpty(), currentCoinPid)
            if (thisPurchase != null) {
                svm.buyCoin(this, thisPurchase, {
                    reviveDialog?.let {
                        it.refreshReviveState()
                    }
                }, {
                    showForceUploadDialog(purchases)
                })
            } else {
                setProgressVisible(false)
                showPurchaseFailedDialog()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showForceUploadDialog(purchases)
            setProgressVisible(false)

        }
    }

    /**
     * The dialog cannot be cancelled. Its button calls processPurchases again with the same list,
     * and each call replaces the stored dialog reference.
     */
    private fun showForceUploadDialog(purchases: List<Purchase>?) {
        val builder =
            AlertDialog.Builder(ContextThemeWrapper(this, R.style.AppMaterialTheme_AlertDialog))
        builder.setTitle(R.string.common_alert)
        builder.setMessage(resources.getString(R.string.iap_dialog_message_upload_reciept))
        builder.setCancelable(false)
        builder.setPositiveButton(2131886329) { dialog, which ->
            forceUploadIAPDialog?.dismiss()
            processPurchases(purchases)
        }
        forceUploadIAPDialog = builder.create()
        if (!this.isFinishing) {
            forceUploadIAPDialog?.show()
            forceUploadIAPDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.md_blue_500
                )
            )
        }
    }

    /**
     * Confirming this dialog also closes the activity through finish(2).
     */
    private fun showPurchaseFailedDialog() {

        val builder =
            AlertDialog.Builder(ContextThemeWrapper(this, R.style.AppMaterialTheme_AlertDialog))
        builder.setTitle(R.string.common_alert)
        builder.setMessage(resources.getString(R.string.iap_transaction_failed))
        builder.setPositiveButton(2131886316) { dialog, which ->
            mPurchaseFailedDialog?.dismiss()
            finish(2)
        }
        mPurchaseFailedDialog = builder.create()
        if (!this.isFinishing) {
            mPurchaseFailedDialog?.show()
            mPurchaseFailedDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.md_blue_500
                )
            )
        }
    }

    /**
     * The work is posted to the UI thread because it touches views. Code 6 shows the spinner again
     * and reconnects billing, code 4 shows the failure dialog, and any other code only hides the
     * spinner.
     */
    private fun onPurchaseStateChanged(errorCode: Int, responseMsg: String?) {
        this.runOnUiThread {
            setProgressVisible(false)
            when (errorCode) {
                6 -> {
                    setProgressVisible(true)
                    billingClientLifecycle.reconnect()
                }
                4 -> {
                    showPurchaseFailedDialog()
                }
                else -> {}
            }
        }
    }

    fun setProgressVisible(visible: Boolean) {
        binding.progressBar.changVisible(visible)
    }

    /**
     * One color is applied to the back icon, the share button tint and the shield count text.
     */
    fun setHeaderBarTextColor(color: Int) {
        binding.headerBar.setBackIconColor(color)
        binding.shareBtn.imageTintList = ColorStateList.valueOf(color)
        binding.headerBarShieldCount.setTextColor(color)
    }
}
