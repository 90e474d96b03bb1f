/*
 * Shows a swipeable series of coin reward pages built from the fragment's serialized payload, with
 * a wallet counter that climbs as pages are viewed. initView makes one CoinRewardView per reward,
 * sums the rewards and seeds the wallet with the repository balance minus that sum. Each selected
 * page plays its view and adds its coins once, tracked by a set of credited positions shared with
 * the delayed start of page 0. updateNextButton keeps the button in step with the current page,
 * advancing the pager or, on the last page, posting an event.
 */
package com.teltatro.ending.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.teltatro.R
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.CoinPagerBinding
import com.teltatro.ending.CoinRewardView
import com.teltatro.ending.PayloadHolder
import com.teltatro.hskreading.views.HSKReadingPagerAdapter
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.bussiness.CoinAchievementUtils
import com.zalsalix.BaseFragment
import com.zalsalix.ext.dp
import org.greenrobot.eventbus.EventBus

class CoinGainFragment : BaseFragment() {

    lateinit var vb: CoinPagerBinding

    var totalRewardCoin = 0
    var totalPage = 0
    /**
     * Index of the selected page; the next button advances to currentInt + 1.
     */
    var currentInt = 0

    /**
     * The button's layout text, saved so it can be restored after the button has shown the done
     * label.
     */
    private var nextLabel: CharSequence? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        vb = DataBindingUtil.inflate(
            inflater,
            R.layout.coin_pager, container, false
        )

        initView()

        return vb.root
    }

    fun initView() {
        vb.apply {
            // Makes the header exactly as tall as the status bar.
            headerLine.layoutParams = (headerLine.layoutParams).apply {
                this.height = ScreenUtils.getStatusBarHeight()
            }
        }

        val viewPagerList = ArrayList<View>()
        // Positions whose coins are already in the wallet, so swiping back to a page does not add
        // them again.
        val creditedPages = HashSet<Int>()
        totalRewardCoin = 0

        // The cast is to a non-null type, so if the arguments lack the payload key the fragment
        // throws here.
        arguments?.let { args ->
            val payload = args.getSerializable("intent_payload") as CoinAchievementUtils.CoinPageInfo

            payload.givenReward.forEachIndexed { index, rewardRule ->

                val base = rewardRule

                if (index == 0) {
                    val lessonTitle = base.reward
                }

                // Rewards of 5 and 10 give a total of 15.
                totalRewardCoin += base.reward

                val reward = CoinRewardView(requireContext())
                reward.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

                reward.showCoinReward(rewardRule)

                viewPagerList.add(reward)
            }
        }
        // With a balance of 100 and rewards of 5 and 10, the wallet starts at 85 and returns to
        // 100 once both pages add coinGot, provided coinGot matches each reward.
        val car = UserRepository().coinAmount

        // The wallet starts from the balance before the rewards on these pages
        vb.coinWallet.initCoin(car - totalRewardCoin)
        totalPage = viewPagerList.size

        val adapter = HSKReadingPagerAdapter(viewPagerList, 1f)

        vb.viewPager.adapter = adapter
        vb.viewPager.clipToPadding = false
        vb.viewPager.pageMargin = 0.dp
        vb.viewPager.offscreenPageLimit = 1

        vb.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {

                currentInt = position
                updateNextButton()

                (viewPagerList.getOrNull(position) as CoinRewardView?)?.let {
                    it.queuePlay()
                    // add returns true only the first time a position is seen.
                    if (creditedPages.add(position)) vb.coinWallet.addCoin(it.coinGot)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })

        vb.viewPager.currentItem = 0
        nextLabel = vb.nextBtn.text
        // Replaced at once by updateNextButton, which sets the listener for the current page.
        vb.nextBtn.setOnClickListener {
            vb.viewPager.setCurrentItem(currentInt + 1, true)
        }

        updateNextButton()

        (viewPagerList.getOrNull(0) as CoinRewardView?)?.let { first ->
            first.postDelayed({
                first.queuePlay()
                // Uses the same set as the page listener, so page 0 is credited once whichever
                // path reaches it first.
                if (creditedPages.add(0)) vb.coinWallet.addCoin(first.coinGot)
            }, 200)
        }

    }

    // On the last page the next button becomes a finish button
    private fun updateNextButton() {
        // With 3 pages, index 2 is last; with no pages, 0 + 1 never equals 0, so the button keeps
        // advancing.
        if (currentInt + 1 == totalPage) {
            vb.nextBtn.setText(R.string.done)
            vb.nextBtn.setOnClickListener {
                // Posts a new PayloadHolder on the default EventBus instead of moving the pager.
                EventBus.getDefault().post(PayloadHolder())
            }
        } else {
            vb.nextBtn.text = nextLabel
            vb.nextBtn.setOnClickListener {
                vb.viewPager.setCurrentItem(currentInt + 1, true)
            }
        }
    }
}
