/*
 * Card that shows one item the user owns, chosen by a type constant, and forwards taps to a
 * listener. bindItem first resets the card to its usable layout with count, max count and state
 * hidden. The matching branch then fills icon and text, or switches to vipDisplayLayout, and sets
 * a cardView click handler that calls one UserOwnItemListener method. The handlers read callback
 * only when tapped, so setUpCallback may come before or after bindItem; until a listener is set,
 * taps do nothing.
 */
package com.teltatro.streak.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.UserItem
import com.teltatro.databinding.VipItemCardBinding
import com.teltatro.kotlin.utils.PunctuationHelper
import com.teltatro.utils.CoinAppIcon
import com.teltatro.utils.PremiumAppIcon
import com.teltatro.utils.bussiness.UserItemUtils
import com.zalsalix.ext.gone
import com.zalsalix.ext.invisible
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible

class UserOwnItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = DataBindingUtil.inflate<VipItemCardBinding>(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.user_own_item_view,
        this,
        true
    )

    /**
     * Mapping from type to method: TYPE_GUARD calls onUseGuard, TYPE_ITEM_BUNDLE onUseItemPair,
     * TYPE_REVIVE onUseReviveCard, TYPE_ITEM_VIEW onUseRevive, TYPE_ITEM_CARD onUseItemCard,
     * TYPE_VIP onUseVip.
     */
    interface UserOwnItemListener {
        fun onUseGuard()
        fun onUseItemPair()
        fun onUseItemCard()
        fun onUseReviveCard()
        fun onUseRevive()
        fun onUseVip()
    }

    /**
     * Holds a single listener; a later setUpCallback replaces it.
     */
    private var callback: UserOwnItemListener? = null

    private fun onFinishClick(view:View) {
        callback?.onUseGuard()
    }

    private fun onItemPairClick(view:View) {
        callback?.onUseItemPair()
    }

    private fun onItemCardClick(view:View) {
        callback?.onUseItemCard()
    }
    private fun onVipClick(view:View) {
        callback?.onUseVip()
    }

    private fun onReviveClick(view:View) {
        callback?.onUseReviveCard()
    }

    private fun onItemReviveClick(view:View) {
        callback?.onUseRevive()
    }

    companion object {
        const val TYPE_GUARD = 0
        const val TYPE_ITEM_BUNDLE = 1
        const val TYPE_REVIVE = 2
        const val TYPE_ITEM_VIEW = 3
        const val TYPE_ITEM_CARD = 4
        const val TYPE_VIP = 5
    }

    init {
        // Lets child views draw outside this card's bounds.
        clipChildren = false
    }

    /**
     * The reset above the when undoes visibility left by an earlier bind of another type; an
     * itemType matching no branch applies only that reset and keeps the previous icon, texts and
     * cardView listener.
     */
    fun bindItem(itemType: Int) {
        binding.apply {
            itemMaxCount.invisible()
            itemCount.invisible()
            itemState.invisible()
            usableLayout.visible()
            vipDisplayLayout.gone()
        }

        when (itemType) {
            TYPE_GUARD -> {
                binding.itemIcon.setImageResource(UserItemUtils.getShieldIconRes("streak_guard_1"))
                binding.itemName.setText(UserItemUtils.getItemDescRes("streak_guard_1"))
                binding.itemCount.visible()
                binding.itemMaxCount.visible()
                val isShieldFull = UserItemUtils.isShieldFull()
                val shieldNum = UserItemUtils.getSheidNum()
                val shieldMaxCount = UserItem.userSheildMaxCount
                // When isShieldFull is true the maximum is shown instead of getSheidNum's value,
                // e.g. a maximum of 3 gives "x3".
                binding.itemCount.text = "x" + (if (isShieldFull) shieldMaxCount else shieldNum)
                // Wraps the formatted limit text in an opening and a closing bracket from
                // PunctuationHelper, with no space added before the opening one.
                binding.itemMaxCount.text = PunctuationHelper.getBracket(true, shouldAddSpaceBeforeOpenBracket = false) + context.getString(R.string.user_item_shield_max_desc).format(shieldMaxCount.toString()) + PunctuationHelper.getBracket(false, shouldAddSpaceBeforeOpenBracket = false)
                binding.cardView.setOnClickListener(this::onFinishClick)
            }
            TYPE_REVIVE -> {
                binding.itemIcon.setImageResource(UserItemUtils.getShieldIconRes("streak_revive_1"))
                binding.itemName.setText(R.string.user_item_shield_revive_desc)
                binding.itemState.visible()
                // Both branches set text and colour together, so a rebind never keeps the other
                // branch's colour.
                if (UserItemUtils.hasPremiumReviveThisMonth()) {
                    binding.itemState.setText(R.string.user_item_shield_revive_limit)
                    binding.itemState.setTextColor(context.requireAttrColor(R.attr.clickableTextColor))
                } else {
                    binding.itemState.setText(R.string.dialog_btn_yes)
                    binding.itemState.setTextColor(context.requireColor(R.color.red_1))
                }
                binding.cardView.setOnClickListener(this::onReviveClick)
            }
            TYPE_ITEM_BUNDLE -> {
                // counts owned app icons; falls back to the default icon when none is enabled
                var isPremiumEnable = false
                var isCoinEnable = false
                var counter = 0
                val premAlias = PremiumAppIcon()
                val coinAlias = CoinAppIcon()
                // Premium is checked before coin, so when both aliases are enabled the coin icon
                // is set last and wins. The counter counts owned icons whether or not they are
                // enabled: both owned with only premium enabled gives the premium icon and "x2",
                // while one owned and none enabled gives coin1 and "x1".
                if (premAlias.isOwned) {
                    counter++
                    if (premAlias.isAliasEnabled(context.getPackageManager())) {
                        binding.itemIcon.setImageResource(premAlias.iconResId)
                        isPremiumEnable = true
                    }
                }
                if (coinAlias.isOwned) {
                    counter++
                    if (coinAlias.isAliasEnabled(context.getPackageManager())) {
                        binding.itemIcon.setImageResource(coinAlias.iconResId)
                        isCoinEnable = true
                    }
                }
                if (!isCoinEnable && !isPremiumEnable) {
                    binding.itemIcon.setImageResource(R.drawable.coin1)
                }
                binding.itemName.setText(R.string.user_item_bundle_pair_desc)
                binding.itemCount.visible()
                binding.itemCount.text = "x$counter"
                binding.cardView.setOnClickListener(this::onItemPairClick)
            }
            // Shows PremiumAppIcon's icon and description without checking isOwned.
            TYPE_ITEM_CARD -> {
                val premAlias = PremiumAppIcon()
                binding.usableLayout.gone()
                binding.vipDisplayLayout.visible()
                binding.vipIcon.setImageResource(premAlias.iconResId)
                binding.vipItemName.setText(premAlias.descResId)
                binding.cardView.setOnClickListener(this::onItemCardClick)
            }
            // Uses the same revive icon and description as TYPE_REVIVE, but in the display layout
            // and without the state line, and it calls onUseRevive rather than onUseReviveCard.
            TYPE_ITEM_VIEW -> {
                binding.usableLayout.gone()
                binding.vipDisplayLayout.visible()
                binding.vipIcon.setImageResource(UserItemUtils.getShieldIconRes("streak_revive_1"))
                binding.vipItemName.setText(R.string.user_item_shield_revive_desc)
                binding.cardView.setOnClickListener(this::onItemReviveClick)
            }

            TYPE_VIP -> {
                binding.usableLayout.gone()
                binding.vipDisplayLayout.visible()
                binding.vipIcon.setImageResource(R.drawable.vip1)
                binding.vipItemName.setText(R.string.user_vip_type)
                binding.cardView.setOnClickListener(this::onVipClick)
            }

        }

    }

    fun setUpCallback(cb: UserOwnItemListener) {
        callback = cb
    }
}
