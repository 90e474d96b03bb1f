/*
 * Shows the reward items passed in the fragment arguments as one sorted list and, when coins are
 * among them, runs a delayed coin-wallet deduction. initView reads and orders the list, fills the
 * RecyclerView, wires the next button and then calls updateCoinWallet. The flags coinAnimated and
 * dismissed, together with pendingCoinRunnable, are shared by the posted runnable, the button
 * handler and onDestroyView. This lets the delayed deduction be cancelled once the user moves on
 * or the view goes away.
 */
package com.teltatro.ending.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltatro.R
import com.teltatro.data.bean.unproguard.UserItem
import com.teltatro.databinding.CoinWalletBinding2
import com.teltatro.ending.PayloadHolder
import com.teltatro.ending.RewardDisplayItem
import com.teltatro.ending.RewardType
import com.teltatro.mission.dailyquest.view.DailyQuestDividerDecoration
import com.teltatro.mission.dailyquest.view.RewardItemAdapter
import com.teltatro.utils.ScreenUtils
import com.zalsalix.BaseFragment
import org.greenrobot.eventbus.EventBus

class AllRewardsFragment : BaseFragment() {

    private lateinit var binding: CoinWalletBinding2
    /**
     * Set only inside the delayed runnable; after that, updateCoinWallet just refreshes the
     * wallet.
     */
    private var coinAnimated = false
    private var dismissed = false
    /**
     * Kept so the same instance can be removed from binding.root before it fires.
     */
    private var pendingCoinRunnable: Runnable? = null

    /**
     * Reward presentation order: coins -> shield items -> everything else.
     */
    private fun rewardRank(item: RewardDisplayItem): Int {
        // Example: a coin entry ranks 0, an ITEM whose itemType is in SHILEDTYPE ranks 1, and any
        // other entry ranks 2.
        return when {
            item.rewardType == RewardType.COIN -> 0
            item.rewardType == RewardType.ITEM && UserItem.SHILEDTYPE.contains(item.itemType) -> 1
            else -> 2
        }
    }

    private fun clearPendingCoinRunnable() {
        pendingCoinRunnable?.let {
            binding.root.removeCallbacks(it)
        }
        pendingCoinRunnable = null
    }

    private fun updateCoinWallet(list: List<RewardDisplayItem>) {
        // Example: coin entries of 30 and 20 give 50, and items of other reward types add nothing.
        val totalCoins = list.filter { it.rewardType == RewardType.COIN }.sumOf { it.amount }
        // With no coins, or once the deduction has already run, there is nothing to deduct, so the
        // wallet is only refreshed.
        if (coinAnimated || totalCoins <= 0) {
            binding.coinWallet.refreshAmount()
            return
        }
        val runnable = Runnable {
            pendingCoinRunnable = null
            // The delay can outlast the view or follow a tap on next, so the deduction is skipped
            // in those cases.
            if (dismissed || !isAdded || view == null) return@Runnable
            coinAnimated = true
            binding.coinWallet.deductCoins(totalCoins)
        }
        pendingCoinRunnable = runnable
        binding.root.postDelayed(runnable, delayMillis)
    }

    private fun initView() {
        // A missing argument gives an empty list, and elements that are not RewardDisplayItem are
        // dropped.
        val list = (arguments?.getSerializable("intent_payload") as? ArrayList<*>)
            ?.filterIsInstance<RewardDisplayItem>()
            ?: emptyList()
        // Ties fall through to the next key. Two coins from the same source with amounts 20 and 50
        // come out as 50 then 20. Null sourceId and itemType sort as empty strings.
        val displayList = list.sortedWith(
            compareBy<RewardDisplayItem> { rewardRank(it) }
                .thenBy { it.sourceType.order }
                .thenByDescending { it.amount }
                .thenBy { it.sourceId ?: "" }
                .thenBy { it.itemType ?: "" }
        )

        binding.headerLine.layoutParams = binding.headerLine.layoutParams.apply {
            height = ScreenUtils.getStatusBarHeight()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val adapter = RewardItemAdapter()
        adapter.submitList(displayList)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setBackgroundResource(R.drawable.sp_card)
        // Adds the divider only if one is not already attached, so repeated setup never stacks
        // dividers.
        val hasDivider = (0 until binding.recyclerView.itemDecorationCount).any {
            binding.recyclerView.getItemDecorationAt(it) is DailyQuestDividerDecoration
        }
        if (!hasDivider) {
            binding.recyclerView.addItemDecoration(DailyQuestDividerDecoration(requireContext()))
        }
        binding.nextBtn.setOnClickListener {
            // Set before cancelling, so a runnable that still runs returns early.
            dismissed = true
            clearPendingCoinRunnable()
            EventBus.getDefault().post(PayloadHolder())
        }
        updateCoinWallet(displayList)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_all_rewards, container, false)
        initView()
        return binding.root
    }

    override fun onDestroyView() {
        // Reading an unassigned lateinit property throws, so the cleanup only runs after
        // onCreateView has set binding.
        if (::binding.isInitialized) {
            clearPendingCoinRunnable()
        }
        super.onDestroyView()
    }

    companion object {
        private const val delayMillis = 500L
    }
}
