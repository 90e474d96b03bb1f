/*
 * Shows a bottom dialog that offers to restore a broken daily streak, either by buying a revive
 * item with coins or by using a premium revive that can be claimed once per month. initView works
 * only after the three-argument constructor has set the Triple and the callbacks. It picks a
 * revive type from the streak length, builds a coin revive item and listens to ShopViewModel
 * prices to fill coinMallType. The coin path runs from the purchase button through startRevive,
 * purchasePrepare, handleReviveClick and startPurchase. Success consumes the item, invokes
 * succCallcack and dismisses the dialog, while each failure hides the progress bar and shows a
 * toast.
 */
package com.teltatro.streak.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.unproguard.UserItem
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.UserPreferenceStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.ReviveDialogBinding
import com.teltatro.streak.vm.ShopViewModel
import com.teltatro.utils.DateUtils
import com.teltatro.utils.bussiness.UserItemUtils
import com.teltatro.utils.common.AuthHelper
import com.zalsalix.ext.gone
import com.zalsalix.ext.toast
import com.zalsalix.ext.visible
import com.zalsalix.ui.base.BaseDialogFragment
import com.zalsalix.utils.GeneralCallback
import economy.CostInfo
import java.util.UUID

class ReviveDialog : BaseDialogFragment<ReviveDialogBinding> {
    /**
     * Set only by onPriceChanged, when the price map has an entry for focusReviveType; while it is
     * null, startRevive returns without doing anything.
     */
    var coinMallType: CostInfo? = null
    /**
     * Built in initView with a random id; handleReviveClick stops early if it is still null.
     */
    var coinRevive: UserItem? = null

    var succCallcack: () -> Unit = { emptyAction2() }
    var coinNotEnoughCallbacl: () -> Unit = { emptyAction() }
    val userRepo = UserRepository()
    val shopViewModel = ShopViewModel()
    var focusReviveType = "streak_revive_1"
    /**
     * Becomes true only through the three-argument constructor. A fragment that Android recreates
     * through the no-argument constructor keeps false here, so initView dismisses it at once.
     */
    var isInit = false
    /**
     * The second element lists the dates that are passed to applyGuardDates; the third is the date
     * being rescued, or null.
     */
    var t: Triple<Boolean, List<String>, String?>? = null

    constructor() : super()

    constructor(
        t: Triple<Boolean, List<String>, String?>,
        succCallcack: () -> Unit,
        coinNotEnoughCallbacl: () -> Unit
    ) : this() {
        this.isInit = true
        this.t = t
        this.succCallcack = succCallcack
        this.coinNotEnoughCallbacl = coinNotEnoughCallbacl
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ReviveDialogBinding {
        return ReviveDialogBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        if (!isInit) {
            dismiss()
            return
        }
        val result = t ?: return
        val binding = vb ?: return

        binding.countDownLabel.gone()
        binding.purchaseBtn.setLabelBuy()
        val reviveForDate = result.third
        if (reviveForDate != null) {
            // Records which rescue date this dialog was shown for, before any countdown logic
            // runs.
            UserPreferenceStore().setReviveDialogShowForRescureDate(reviveForDate)
            val revive = userRepo.findDailyStreak(reviveForDate)
            if (revive != null) {
                val remainingMs = revive.remainingMillis()
                // The countdown appears only for a revive that is still available and has time
                // left; otherwise the label stays gone from the earlier call.
                if (revive.available && remainingMs > 0) {
                    binding.countDownLabel.visible()
                    // Integer division truncates. For example, 5,400,000 ms gives 5400 s and 1
                    // hour, so the hour text is used; 1,800,000 ms gives 0 hours and 30 minutes.
                    val seconds = remainingMs / 1000
                    val hours = (seconds / 3600).toInt()
                    // Under one hour the remaining time is shown in minutes
                    val text = if (hours < 1) {
                        val minutes = (seconds / 60).toInt()
                        DateUtils.getRelativeMonthText(requireContext(), minutes, true)
                    } else {
                        DateUtils.getRelativeWeekText(requireContext(), hours, true)
                    }
                    binding.countDown.text = text
                }
            }
        }

        binding.premiumBtn.useClick = { reviveWithPremium(result, this) }
        binding.later.setOnClickListener { onCancelClick(this, it) }

        val learningStore = UserLearningDataStore(MainApplication.getContext())
        // Uses today's date when no rescue date was passed.
        val streakDays = learningStore.getStreakDays(result.third ?: DateUtils.getInstance().todayDate)
        focusReviveType = UserItemUtils.getReviveTypeByDays(streakDays)
        shopViewModel.priceSendor.observe(viewLifecycleOwner) { onPriceChanged(this, binding, it) }
        shopViewModel.lanuchPrice()

        // Removing the dashes leaves a 32-character hex id for the new item.
        val reviveId = UUID.randomUUID().toString()
        coinRevive = UserItem.generateRevive(reviveId.replace("-", ""), focusReviveType)
        UserItemUtils.applyGuardDates(true, result.second, coinRevive!!)

        binding.infoText.text = String.format(
            requireContext().getString(R.string.txt_revive_daily_streak),
            streakDays
        )
        // Shows a cost from UserItem until the price feed arrives; onPriceChanged then replaces it
        // with the cost from the shop.
        binding.purchaseBtn.updatePrice(UserItem.getReviewCost(focusReviveType))
        binding.purchaseBtn.checkAffordable()
        binding.purchaseBtn.setOnClickListener { onReviveButtonClick(binding, this, it) }

        refreshReviveState()
    }

    private fun showProgress(binding: ReviveDialogBinding) {
        binding.progressBar.visible()
    }

    private fun handleReviveClick(dialog: ReviveDialog, price: CostInfo, binding: ReviveDialogBinding, it: Any) {
        val cItem = dialog.coinRevive ?: return
        // If the item has no info, the set is empty, the difference below is empty too, and the
        // revive counts as succeeded without a purchase.
        val reviveCounts = cItem.info?.getAllGuardDates()?.toSet().orEmpty()
        // Every date is already protected, so nothing has to be bought
        if (reviveCounts.minus(UserItemUtils.getAllProtectDate()).isEmpty()) {
            dialog.succCallcack.invoke()
            dialog.dismiss()
            return
        }

        // The purchase callbacks call requireContext and dismiss, so no purchase is started once
        // the dialog is gone.
        if (!dialog.isAdded || dialog.isDetached) return

        dialog.shopViewModel.startPurchase(
            price,
            cItem,
            GeneralCallback(
                succ = { result -> onReviveSucceeded(cItem, dialog, result) },
                error = { code, msg -> onReviveFailed(binding, dialog, code, msg) },
                exception = { err, msg -> onReviveException(binding, dialog, err, msg) }
            )
        )
    }

    /**
     * The item is consumed before the success callback runs, so the caller sees the updated item
     * state.
     */
    private fun onReviveSucceeded(cItem: UserItem, dialog: ReviveDialog, result: Any) {
        UserItemUtils.consumeUserItem(cItem, true)
        dialog.succCallcack.invoke()
        dialog.dismiss()
    }

    private fun onReviveFailed(binding: ReviveDialogBinding, dialog: ReviveDialog, code: Int?, msg: String?) {
        binding.progressBar.gone()
        // Code 101 (not enough coins) keeps the dialog open so the user can still choose; every
        // other code closes it.
        when (code) {
            101 -> {
                // requireContext throws once the fragment is detached; catching that still lets
                // the later dismiss run.
                try {
                    dialog.requireContext().toast(R.string.coin_not_enough)
                } catch (e: Exception) { e.printStackTrace() }
            }
            "102".toInt() -> {
                try {
                    dialog.requireContext().toast(R.string.internal_server_error)
                } catch (e: Exception) { e.printStackTrace() }
                dialog.dismiss()
            }
            else -> {
                try {
                    dialog.requireContext().toast(R.string.internal_server_error)
                } catch (e: Exception) { e.printStackTrace() }
                dialog.dismiss()
            }
        }
    }

    private fun onReviveException(binding: ReviveDialogBinding, dialog: ReviveDialog, err: Exception?, msg: String?) {
        binding.progressBar.gone()
        try {
            dialog.requireContext().toast(R.string.internal_server_error)
        } catch (e: Exception) { e.printStackTrace() }
        dialog.dismiss()
    }

    /**
     * Error handler for purchasePrepare: 101 leaves the dialog open, and any other code dismisses
     * it.
     */
    private fun handleReviveResult(binding: ReviveDialogBinding, dialog: ReviveDialog, code: Int?, msg: String?) {
        binding.progressBar.gone()
        when (code) {
            101 -> {
                try {
                    dialog.requireContext().toast(R.string.coin_not_enough)
                } catch (e: Exception) { e.printStackTrace() }
            }
            else -> {
                try {
                    dialog.requireContext().toast(R.string.internal_server_error)
                } catch (e: Exception) { e.printStackTrace() }
                dialog.dismiss()
            }
        }
    }

    private fun handleReviveException(binding: ReviveDialogBinding, dialog: ReviveDialog, err: Exception?, msg: String?) {
        binding.progressBar.gone()
        try {
            dialog.requireContext().toast(R.string.internal_server_error)
        } catch (e: Exception) { e.printStackTrace() }
        dialog.dismiss()
    }

    /**
     * The four lambdas are passed in order: show the progress bar, continue to handleReviveClick
     * with the captured price, and the two error handlers.
     */
    fun startRevive() {
        val binding = vb ?: return
        val price = coinMallType ?: return
        shopViewModel.purchasePrepare(
            requireContext(),
            GeneralCallback(
                { showProgress(binding) },
                { handleReviveClick(this, price, binding, it) },
                { code, msg -> handleReviveResult(binding, this, code, msg) },
                { err, msg -> handleReviveException(binding, this, err, msg) }
            )
        )
    }

    private fun emptyAction() {}

    private fun emptyAction2() {}

    /**
     * isEnough reflects the last checkAffordable call; when coins are short, the caller's callback
     * runs and the dialog stays open.
     */
    private fun onReviveButtonClick(binding: ReviveDialogBinding, dialog: ReviveDialog, it: View) {
        if (binding.purchaseBtn.isEnough) {
            dialog.startRevive()
            return
        }
        dialog.coinNotEnoughCallbacl.invoke()
    }

    /**
     * Only the entry that matches focusReviveType is used. If the map has no such entry,
     * coinMallType stays null and the purchase button has no effect.
     */
    private fun onPriceChanged(dialog: ReviveDialog, binding: ReviveDialogBinding, prices: Map<String, CostInfo>) {
        prices.forEach { (reviveType, costInfo) ->
            if (reviveType == dialog.focusReviveType) {
                dialog.coinMallType = costInfo
                binding.purchaseBtn.updatePrice(costInfo.cost)
                binding.purchaseBtn.checkAffordable()
            }
        }
    }

    /**
     * Paid members get the premium button enabled according to whether a premium revive was
     * already used this month; other users see it in premium style. The wallet amount and
     * affordability are then refreshed.
     */
    fun refreshReviveState() {
        val user = AuthHelper.isPaidMember(MainApplication.getContext())
        val binding = vb ?: return
        if (user) {
            val premiumReviveThisMonth = UserItemUtils.hasPremiumReviveThisMonth()
            binding.premiumBtn.setAvailable(premiumReviveThisMonth)
        } else {
            binding.premiumBtn.setPremiumStyle()
        }
        binding.wallet.refreshAmount(true)
        binding.purchaseBtn.checkAffordable()
    }

    private fun reviveWithPremium(result: Triple<Boolean, List<String>, String?>, dialog: ReviveDialog) {
        val month = DateUtils.getInstance().formatToday("yyyy-MM")
        // The id contains only the year and month, so every premium revive in the same month gets
        // the same id.
        val id = "premium-revive/$month"
        val idTemp = UserItem.generateRevive(id, "streak_revive_p")
        // No purchase takes place here: the guard dates are applied directly with the false flag,
        // and success is reported at once.
        UserItemUtils.applyGuardDates(false, result.second, idTemp)
        dialog.succCallcack.invoke()
        dialog.dismiss()
    }

    private fun onCancelClick(dialog: ReviveDialog, it: View) {
        dialog.dismiss()
    }
}
