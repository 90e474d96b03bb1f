/*
 * Builds and drives the "Me" tab: the layout is inflated and the event bus registered per view,
 * the grids, click handlers and LiveData observers are wired on the first resume of each view, and
 * every resume then refreshes statistics, badges, skill pies, messages and the sale cards.
 * contentLoaded gates that one-time wiring and is cleared in onDestroyView, so a recreated view is
 * wired again. The sale card state comes from promotion and discount data; an active promotion
 * also loops a scale-and-wobble animation on the gift icon. Scrolling tints the header by
 * accumulated offset and shows or hides the home screen's audio bars by scroll direction.
 */
package com.teltatro.home

import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.badge.adapter.LevelBadgeAdapter
import app.prefs.AppPreferences
import app.decoration.ItemSpacingDecoration
import messageevent.MessageLoadEvent
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.badge.activity.AllBadgesActivity
import com.teltatro.badge.BadgeUtils
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.data.business.UserPreferenceStore
import com.teltatro.databinding.MeTabShareBinding
import com.teltatro.databinding.FragmentMeBinding
import com.teltatro.home.viewmodels.MeTabViewModel
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.kotlin.utils.AppConfigUtils
import com.teltatro.kotlin.utils.PremiumNavigator
import com.teltatro.lesson.utils.ImmerseAudioBarManager
import com.teltatro.lesson.utils.TTAudioBarBindingManager
import com.teltatro.message.MessageListActivity
import com.teltatro.premium.SpecialSaleActivity
import com.teltatro.premium.SaleType
import com.teltatro.premium.PremiumDisplayDecider
import com.teltatro.profile.activity.ProfileActivity
import com.teltatro.profile.activity.SettingsActivity
import com.teltatro.skillpie.AllSkillPieActivity
import com.teltatro.skillpie.SkillPieAdapter
import com.teltatro.skillpie.SkillPieUtils
import com.teltatro.ui.HomeActivity
import com.teltatro.ui.LoginActivity
import com.teltatro.ui.SignUpActivity
import com.teltatro.utils.bussiness.PromotionManager
import com.teltatro.utils.bussiness.DiscountManager
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.ScreenUtils
import com.teltatro.debug.DebugMenu
import com.teltatro.utils.CollectionUtils
import com.zalsalix.ext.dp
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ui.base.BaseDialogFragment
import com.zalsalix.ui.dialog.MeTabBadgeShareDetailDialog
import com.zalsalix.ui.dialog.WeeklyLearnTimeDialog
import com.zalsalix.ui.dialog.WeeklyXPDialog
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Keeps the premium card animation running only while the fragment is resumed and not hidden,
 * switching it in onResume, onPause, onHiddenChanged and onDestroyView.
 */
class MeTabFragment : Fragment() {
    private lateinit var binding: FragmentMeBinding
    private lateinit var sessionPrefs: AppPreferences
    /**
     * Created in setupViews; refreshContent and the badge observer reach it through safe calls, so
     * they do nothing while it is null.
     */
    private var badgeAdapter: LevelBadgeAdapter? = null
    private var skillPieAdapter: SkillPieAdapter? = null
    /**
     * Recomputed by loadUserMessageShown on every updateMessageBadge call; decides whether the
     * bell button is shown at all.
     */
    private var userMessageShown = false
    /**
     * Guards the one-time wiring in onResume; onDestroyView resets it so the next view gets its
     * own listeners and observers.
     */
    private var contentLoaded = false
    /**
     * Non-null only while the gift animation runs; startPromotionAnimation returns early when it
     * is set, so repeated refreshes do not stack animators.
     */
    private var promotionAnimator: AnimatorSet? = null
    /**
     * Running sum of vertical scroll deltas, used to derive the header's background alpha.
     */
    private var scrollOffset = 0
    /**
     * Accumulated scroll, in pixels, at which the header becomes fully opaque.
     */
    var maxScroll = 200


    private var userData: UserPreferenceStore? = null
    private val viewModel by viewModels<MeTabViewModel>()

    /**
     * Refreshed from sessionPrefs in refreshContent; openProfile reads it to ignore taps from
     * guests.
     */
    private var isGuest: Boolean = true
    /**
     * Set in refreshContent and read when the sale card is tapped, so a click opens the sale type
     * chosen by the latest refresh.
     */
    private var promotionType: SaleType? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_center2, container, false)
        // Registration here is paired with unregister in onDestroyView, so events are only
        // delivered while a view and binding exist.
        EventBus.getDefault().register(this)
        // Must be assigned before onResume, because refreshContent reads the guest flag from it.
        sessionPrefs =  AppPreferences.getInstance()

        return binding.root
    }

    override fun onDestroyView() {
        // The card animation is switched off before the view goes away; the flag resets below
        // force full wiring on the next onResume.
        binding.userIdCard.setPremiumAnimationActive(false)
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Also puts the gift icon's scale and rotation back to rest, and clears the animator so a
        // new view can start it again.
        stopPromotionAnimation()
        isGuest = false
        userMessageShown = false
        contentLoaded = false
    }

    /**
     * Covers show and hide transactions, which do not destroy the view; the animation runs only
     * when visible and resumed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A non-null view means onCreateView has run, so the lateinit binding is initialised.
        if (view != null) {
            binding.userIdCard.setPremiumAnimationActive(!hidden && isResumed)
        }
    }

    override fun onPause() {
        binding.userIdCard.setPremiumAnimationActive(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Views, click listeners and LiveData observers are set up only once per fragment view
        // so observers are not stacked on every resume. refreshContent still reloads data on every
        // resume.
        if (!contentLoaded) {
            binding.userScrollView.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY) }
            adjustStatusBarHeight()
            setupViews()
            bindClickListeners()
            binding.timeStaticView.setType(1)
            binding.xpStaticView.setType(0)
            // Each static view receives a pair of labels, the total followed by today's value.
            viewModel.meTabStaticsUpdate.observe(viewLifecycleOwner) { meTabStatics: MeTabViewModel.StaticsInfo ->
                binding.timeStaticView.setLabels(meTabStatics.totalTime, meTabStatics.todayTime)
                binding.xpStaticView.setLabels(meTabStatics.totalXp, meTabStatics.todayXp)
            }
            binding.timeStaticView.setJump { showWeeklyLearnTimeDialog(it) }
            binding.xpStaticView.setJump { showWeeklyXPDialog(it) }
            viewModel.meTabBadgeUpdate.observe(viewLifecycleOwner) { meTabBadgeStatics: MeTabViewModel.BadgeStats -> binding.userIdCard.setLevelProgressData(meTabBadgeStatics) }
            binding.userIdCard.setBadgeCallback { badge, dateXpRecord -> showBadgeShareDialog(badge, dateXpRecord) }
            // The pair is the badge list plus its read state; a null or empty list hides the grid
            // and shows the alternate border instead.
            viewModel.recordBadge.observe(viewLifecycleOwner) {
                val (badges, badgeRead) = it
                if (CollectionUtils.isNotEmptyCollection(badges)) {
                    binding.contentBoarderAlt.visibility = View.GONE
                    binding.badgeContainer.visibility = View.VISIBLE
                    badgeAdapter?.run {
                        setListAndShowRed(badges, badgeRead)
                    }
                } else {
                    binding.contentBoarderAlt.visibility = View.VISIBLE
                    binding.badgeContainer.visibility = View.GONE
                }
            }
            // An empty pie list hides the whole skill pie section rather than showing an empty
            // grid.
            viewModel.skillPie.observe(viewLifecycleOwner) {
                val (pies, redDots) = it
                if (pies.isNotEmpty()) {
                    binding.skillPieContainer.visibility = View.VISIBLE
                    skillPieAdapter?.updateListAndRedDots(pies, redDots)
                } else {
                    binding.skillPieContainer.visibility = View.GONE
                }
            }
            // These app-wide notices are observed with the view's lifecycle, so they stop when the
            // view is destroyed and are re-observed on the next wiring.
            BadgeUtils.badgeUpdateNotice.observe(viewLifecycleOwner) {
                viewModel.updateNewlyUpgradeLevelBadges()
            }
            SkillPieUtils.pieUpdateNotice.observe(viewLifecycleOwner) {
                viewModel.updateNewlySkillPie(viewLifecycleOwner)
            }
            contentLoaded = true
        }
        // Runs on every resume, including the first, after the observers exist so their updates
        // reach the views.
        refreshContent()
        binding.userIdCard.setPremiumAnimationActive(!isHidden)
        // The banner is re-evaluated on each resume, so a config change takes effect the next time
        // the tab resumes.
        if (AppConfigUtils.shouldShowDorsaraPromotion()) {
            binding.banner.visibility = View.VISIBLE
        } else {
            binding.banner.visibility = View.GONE
        }
    }

    /**
     * Reloads everything from preferences and the view model, then recomputes the sale card state
     * and the red dots on both grids.
     */
    private fun refreshContent() {
        isGuest = sessionPrefs.sessionIsGuest
        updateMessageBadge()
        viewModel.updateMeTabBadge()
        viewModel.updateStatics(context)
        viewModel.updateNewlyUpgradeLevelBadges()
        viewModel.updateNewlySkillPie(viewLifecycleOwner)
        try {
            // An IOException from the profile or membership lookup is only printed; the VIP arrow
            // then keeps its previous image and the rest of the refresh continues.
            binding.userIdCard.loadProfile()
            if (AuthHelper.isPaidMember(MainApplication.getContext())) {
                binding.vipArrow.setImageResource(R.drawable.ic_badge_vip_me)
            } else {
                binding.vipArrow.setImageResource(R.drawable.ic_badge_nonvip_me)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (isGuest) {
            binding.userGuideLayout.visibility = View.VISIBLE
        } else {
            binding.userGuideLayout.visibility = View.GONE
        }
// 判断会员状态类型
        val premiumStatus = AuthHelper.getPremiumStatus(requireContext())!!
        val promotion = PromotionManager.buildPromotion(premiumStatus)
        val decision = PremiumDisplayDecider.decideAt(
            SaleType.SAVINGS,
            premiumStatus
        )

        // An active promotion wins; otherwise, if there is no discount at all or the savings
        // decision has no goods, no sale is offered. For example, no promotion, a discount present
        // and two goods gives SAVINGS.
        promotionType = when {
            promotion?.isActive() == true -> SaleType.PROMOTION
            !DiscountManager.hasAnyDiscount() || decision.goods.isEmpty() -> null
            else -> SaleType.SAVINGS
        }

        // Three cases: no sale with a user type hides all three cards; no sale without a user type
        // shows the layout and the premium card; any sale shows the layout and the sale card only.
        binding.saleCardLayout.visibility = if (promotionType == null && premiumStatus.hasUserType) View.GONE else View.VISIBLE
        binding.saleCardForPremium.visibility = if (promotionType == null && !premiumStatus.hasUserType) View.VISIBLE else View.GONE
        binding.saleCard.visibility = if (promotionType != null) View.VISIBLE else View.GONE
        // 文案与图标
        binding.saleCardTitle.text = if (promotionType == SaleType.PROMOTION) "30% OFF" else getString(R.string.kotlin_premium_save)
        // Switching on every refresh keeps the gift icon animated only while a promotion is
        // active.
        if (promotionType == SaleType.PROMOTION) {
            startPromotionAnimation()
        } else {
            stopPromotionAnimation()
        }
        // Red dots use the recently updated badge and pie ids the view model holds after the
        // update calls above.
        badgeAdapter?.updateShowRed(viewModel.getRecentUpdateBadges())
        skillPieAdapter?.updateShowRed(viewModel.getRecentUpdateSkillPieIds())
    }

    /**
     * Both animators take 2400 ms and repeat forever, so playing them together keeps them in step.
     * Scale pulses 1 to 1.1 at about 200 ms, 0.9 at about 400 ms, back to 1 at 600 ms, then holds;
     * rotation stays at 0 until about 790 ms, tilts to 12 near 984 ms and to -12 at 1200 ms,
     * returns to 0 near 1400 ms and stays there.
     */
    private fun startPromotionAnimation() {
        if (promotionAnimator != null) {
            return
        }
        val scaleUpHolder = Keyframe.ofFloat(0f, 1f)
        val scaleLargeHolder = Keyframe.ofFloat(0.083f, 1.1f)
        val scaleSmallHolder = Keyframe.ofFloat(0.167f, 0.9f)
        val scaleBackHolder = Keyframe.ofFloat(0.25f, 1f)
        val scaleStayHolder = Keyframe.ofFloat(1f, 1f)
        val scaleAnimator = AnimatorUtils.createScaleAnimator(
            2400,
            binding.giftInCard,
            scaleUpHolder,
            scaleLargeHolder,
            scaleSmallHolder,
            scaleBackHolder,
            scaleStayHolder
        )
        scaleAnimator.repeatCount = ValueAnimator.INFINITE

        val rotateStartHolder = Keyframe.ofFloat(0f, 0f)
        val rotateSettleHolder = Keyframe.ofFloat(0.33f, 0f)
        val rotateRightHolder = Keyframe.ofFloat(0.41f, 12f)
        val rotateLeftHolder = Keyframe.ofFloat(0.5f, -12f)
        val rotateParkHolder = Keyframe.ofFloat(0.583f, 0f)
        val rotateEndHolder = Keyframe.ofFloat(1f, 0f)
        val rotateAnimator = AnimatorUtils.createRotateAnimator(
            2400,
            binding.giftInCard,
            rotateStartHolder,
            rotateSettleHolder,
            rotateRightHolder,
            rotateLeftHolder,
            rotateParkHolder,
            rotateEndHolder
        )
        rotateAnimator.repeatCount = ValueAnimator.INFINITE

        promotionAnimator = AnimatorSet().apply {
            playTogether(scaleAnimator, rotateAnimator)
            start()
        }
    }

    /**
     * Cancelling leaves the view at its current frame, so scale and rotation are reset by hand;
     * safe to call when nothing is running.
     */
    private fun stopPromotionAnimation() {
        promotionAnimator?.cancel()
        promotionAnimator = null
        binding.giftInCard.apply {
            scaleX = 1f
            scaleY = 1f
            rotation = 0f
        }
    }

    private fun onScrollChanged(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val aColor = requireContext().requireAttrColor(R.attr.colorCTABlue)
        // Summing deltas makes the offset track scrollY when scrolling starts at the top.
        scrollOffset += scrollY - oldScrollY
        // With maxScroll 200, an offset of 50 gives 50 / 200 * 255 = 63.75, truncated to 63; any
        // offset of 200 or more is capped at 255.
        val alpha = Math.min(scrollOffset, maxScroll) * 1f / maxScroll * 255

        val currColor = Color.argb(alpha.toInt(), Color.red(aColor), Color.green(aColor), Color.blue(aColor))
        binding.headerLayout.setBackgroundColor(currColor)

        // Scrolling down passes true and scrolling up passes false to both audio bar managers; a
        // zero delta leaves the bars alone. Each bar is toggled only when it reports settled for
        // that direction.
        if (scrollY - oldScrollY > 0) {
            if (ImmerseAudioBarManager.getInstance().isBarSettled(HomeActivity::class.java.name, true)) {
                ImmerseAudioBarManager.getInstance().toggleBar(HomeActivity::class.java.name, true)
            }
            if (TTAudioBarBindingManager.isBarSettled(HomeActivity::class.java.name, true)) {
                TTAudioBarBindingManager.toggleBar(HomeActivity::class.java.name, true)
            }
        } else if (scrollY - oldScrollY < 0) {
            if (ImmerseAudioBarManager.getInstance().isBarSettled(HomeActivity::class.java.name, false)) {
                ImmerseAudioBarManager.getInstance().toggleBar(HomeActivity::class.java.name, false)
            }
            if (TTAudioBarBindingManager.isBarSettled(HomeActivity::class.java.name, false)) {
                TTAudioBarBindingManager.toggleBar(HomeActivity::class.java.name, false)

            }
        }
    }

    /**
     * The isAdded check matters because this also runs from event bus callbacks; the red dot shows
     * only when the stored unread count is above zero.
     */
    private fun updateMessageBadge() {
        loadUserMessageShown()
        if (isAdded) {
            val unRead = AppPreferences.getInstanceWithContext(MainApplication.getContext()).messageUnreadCount
            if (userMessageShown) {
                binding.bellBtn.visibility = View.VISIBLE
                if (unRead > 0) {
                    binding.bellRedDot.visibility = View.VISIBLE
                } else {
                    binding.bellRedDot.visibility = View.GONE
                }
            } else {
                binding.bellBtn.visibility = View.GONE
            }
        }
    }

    /**
     * Delivered on the main thread because the handler changes view visibility; a null event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageLoadEvent(event: MessageLoadEvent?) {
        if (null != event) {
            updateMessageBadge()
        }
    }

    /**
     * Once the stored flag is true the bell stays enabled for good; otherwise it turns on, and the
     * flag is stored, when the current course has at least 3 progress entries. Two entries keep it
     * hidden.
     */
    private fun loadUserMessageShown() {
        userMessageShown = false
        if (UserPreferenceStore().userMessageShowed) {
            userMessageShown = true
            return
        }
        val progress = LessonProgressStore(MainApplication.getContext()).getCourseProgress(CourseUtils.getCurrentCourseId())
        if (CollectionUtils.isNotEmptyMap(progress) && progress.size >= 3) {
            userMessageShown = true
            UserPreferenceStore().userMessageShowed = true
        }
    }

    /**
     * The clicked view is not used; the dialog is shown through the parent fragment manager.
     */
    private fun showWeeklyLearnTimeDialog(v: View) {
        val dialog = WeeklyLearnTimeDialog()
        dialog.show(parentFragmentManager)
    }

    private fun showWeeklyXPDialog(v: View) {
        val dialog = WeeklyXPDialog()
        dialog.show(parentFragmentManager)

    }

    /**
     * Hands the badge count and the dated XP record from the id card callback to the share dialog.
     */
    private fun showBadgeShareDialog(badgeCount: Int, dateXpRecord: MeTabViewModel.ValueWithDate) {
        val dialog: BaseDialogFragment<MeTabShareBinding> = MeTabBadgeShareDetailDialog(badgeCount, dateXpRecord)
        dialog.show(parentFragmentManager)
    }

    private fun bindClickListeners() {
        binding.userIdCard.setLoginFunction { v: View -> openLogin() }
        binding.userIdCard.setSignFunction { view: View? -> openSignUp() }
        binding.saleCardForPremium.setOnClickListener { PremiumNavigator.openPremiumFrom("me_tab", false) }
        binding.bellBtn.setOnClickListener { openMessages() }
        binding.settingBtn.setOnClickListener { openSettings() }
        binding.userIdCard.setOnClickListener { openProfile() }
        // If no sale type was chosen at the last refresh, the tap does nothing.
        binding.saleCard.setOnClickListener {
            promotionType?.let {
                startActivity(SpecialSaleActivity.createIntent(requireContext(), it))
            }
        }
    }

    private fun openDebugPanel(v: View?) {
        context?.let { ctx -> DebugMenu.showDebugTools(ctx) }
    }

    /**
     * Opens the full badge list with an empty parameter map.
     */
    private fun openAllBadges(v: View?) {
        ActivityUtil.startActivityWithParams(AllBadgesActivity::class.java, HashMap())
    }

    /**
     * Opens the full skill pie list with an empty parameter map.
     */
    private fun openAllSkillPie(v: View?) {
        ActivityUtil.startActivityWithParams(AllSkillPieActivity::class.java, HashMap())
    }

    private fun openLogin() {
        requireContext().startActivity(Intent(requireContext(), LoginActivity::class.java))
    }

    private fun openSignUp() {
        requireContext().startActivity(Intent(requireContext(), SignUpActivity::class.java))
    }

    /**
     * Tells the message list whether unread messages exist, read from the same preference as the
     * bell's red dot.
     */
    private fun openMessages() {
        val unRead = AppPreferences.getInstanceWithContext(MainApplication.getContext()).messageUnreadCount
        MessageListActivity.start(requireContext(), unRead > 0)
    }

    private fun openSettings() {
        val intent = Intent(requireContext(), SettingsActivity::class.java)
        requireContext().startActivity(intent)
    }

    /**
     * Guests cannot open the profile; the tap is silently ignored.
     */
    private fun openProfile() {
        if (isGuest) {
            return
        }
        val intent = Intent(requireContext(), ProfileActivity::class.java)
        requireContext().startActivity(intent)
    }

    /**
     * The outer header spacer spans the status bar plus 34 dp, while the inner one spans the
     * status bar height alone.
     */
    private fun adjustStatusBarHeight() {
        val statusBarParams = binding.headerBarStep.layoutParams
        statusBarParams.height = ScreenUtils.getStatusBarHeight() + 34.dp
        binding.headerBarStep.layoutParams = statusBarParams

        val headerParams = binding.headStep.layoutParams
        headerParams.height = ScreenUtils.getStatusBarHeight()
        binding.headStep.layoutParams = headerParams
    }

    private fun setupViews() {
        // An empty listener makes the header clickable, so taps on it are consumed instead of
        // reaching views beneath.
        binding.headerLayout.setOnClickListener { v: View? -> }
        userData = UserPreferenceStore()
        binding.saleCardFlashSale.visibility = View.GONE
        badgeAdapter = LevelBadgeAdapter(requireContext())
        // Badges and skill pies both use three-column grids; only the pie grid adds 5 dp item
        // spacing.
        binding.bgsRv.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.bgsRv.adapter = badgeAdapter
        binding.viewAllBtn.setOnClickListener { view: View -> openAllBadges(view) }
        skillPieAdapter = SkillPieAdapter(requireContext())
        binding.skillPieRv.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.skillPieRv.addItemDecoration(ItemSpacingDecoration(5.dp))
        binding.skillPieRv.adapter = skillPieAdapter
        binding.viewAllSkillPie.setOnClickListener { view: View -> openAllSkillPie(view) }
    }
}
