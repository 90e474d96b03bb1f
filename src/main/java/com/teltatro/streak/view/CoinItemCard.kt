/*
 * Card for buying a streak revive. It chooses, from membership and revive state, whether to show a
 * coin price, a Free label or an equipment tag. bindDetail stores the detail and the cost, sets
 * the revive icon and name, then calls updateDetail, which does nothing until a cost has been
 * stored. applyEnabled dims or restores the whole card, and the small setters let callers fill the
 * same views directly.
 */
package com.teltatro.streak.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.EquipmentItemBinding
import com.teltatro.utils.bussiness.StreakUtils
import com.teltatro.utils.bussiness.UserItemUtils
import com.teltatro.utils.common.AuthHelper
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.visible
import com.zalsalix.ui.common.BaseCardView
import economy.CostInfo

class CoinItemCard : BaseCardView {
    private val binding: EquipmentItemBinding
    var detail: Triple<Boolean, List<String>, String>? = null
    /**
     * Revive cost set by bindDetail. updateDetail returns early while it is null, so bindDetail
     * must store it before calling updateDetail.
     */
    var cachedRevive: CostInfo? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_purchase_user_item_view, this, true)
    }


    fun applyEnabled(enabled: Boolean) {
        isEnabled = enabled
        isClickable = enabled
        binding.priceLabel.setActive(enabled)
        // When enabled, background and elevation go back to initDefaultUI. When disabled, the card
        // is flattened with no elevation and an inner-content background, and gets a
        // half-transparent icon and lighter text.
        if (enabled) {
            initDefaultUI()
            binding.itemIcon.alpha = 1f
            binding.itemName.setTextColor(requireAttrColor(context, R.attr.color_text_normal))
        } else {
            cardElevation = 0f
            setCardBackgroundColor(requireAttrColor(context, R.attr.color_background_inner_content))
            binding.itemIcon.alpha = 0.5f
            binding.itemName.setTextColor(requireAttrColor(context, R.attr.color_text_lighter))
        }
    }

    fun bindDetail(detail: Triple<Boolean, List<String>, String>, costInfo: CostInfo?) {
        this.detail = detail
        cachedRevive = costInfo
        // The icon and name are always those of "streak_revive_1", whatever the detail holds.
        binding.itemIcon.setImageResource(UserItemUtils.getShieldIconRes("streak_revive_1"))
        binding.itemName.setText(UserItemUtils.getItemDescRes("streak_revive_1"))
        updateDetail(detail)
    }

    fun setItemType(type: String) {
        binding.itemIcon.setImageResource(UserItemUtils.getShieldIconRes(type))
    }

    fun setName(name: String) {
        binding.itemName.text = name
    }

    fun setCoinNum(num: Int) {
        binding.priceLabel.setCoinAmount(num)
    }

    fun setEquipedString(str: String) {
        binding.equip.setTxtWhenEquipment(str)
    }

    fun setEquipVisible(visible: Boolean) {
        if (visible) {
            visible(binding.equip)
            binding.equip.setEquip(visible)
        } else {
            gone(binding.equip)
        }
    }

    fun setPriceVisible(visible: Boolean) {
        if (visible) {
            visible(binding.priceLabel)
        } else {
            gone(binding.priceLabel)
        }
    }

    fun updateDetail(detail: Triple<Boolean, List<String>, String>) {
        // Nothing is shown until the revive cost is known
        val cost = cachedRevive ?: return
        this.detail = detail
        val isPremiumGr = AuthHelper.isPaidMember(context)
        // Both views are hidden and the tag colors and price reset first, so a reused card keeps
        // nothing from an earlier call.
        gone(binding.equip)
        binding.equip.resetColors()
        gone(binding.priceLabel)
        binding.priceLabel.setCoinAmount(0)
        // Non-members see the coin cost while StreakUtils.isReviving() is true, and a Free label
        // otherwise. Members see the tag when hasPremiumReviveThisMonth() is false; otherwise they
        // see the coin cost while reviving, or else the recolored tag. Example: a paid member with
        // hasPremiumReviveThisMonth() true and no revive in progress reaches the last branch.
        if (!isPremiumGr) {
            if (StreakUtils.isReviving()) {
                visible(binding.priceLabel)
                setCoinNum(cost.cost)
            } else {
                visible(binding.priceLabel)
                binding.priceLabel.showFreeLabel()
            }
        } else if (!UserItemUtils.hasPremiumReviveThisMonth()) {
            visible(binding.equip)
        } else if (StreakUtils.isReviving()) {
            visible(binding.priceLabel)
            setCoinNum(cost.cost)
        } else {
            visible(binding.equip)
            binding.equip.setColors(
                requireAttrColor(context, R.attr.color_text_prime_EE),
                requireAttrColor(context, R.attr.color_background_inner_content)
            )
        }
    }

    fun setHighlighted(enable: Boolean){

    }
}
