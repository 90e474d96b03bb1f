/*
 * A card listing purchase items as either a free-versus-premium comparison or a
 * premium-versus-premium-plus one. setProductLists only stores the two lists. Nothing is shown
 * until setPremiumState picks one list, gives the shared adapter a fresh mutable copy and restyles
 * the corners, background, titles and title background to match. Calling setProductLists after
 * setPremiumState does not refresh the visible list.
 */
package com.teltatro.premium

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.WhatListBinding
import com.teltatro.premium.adapters.PremiumPurchaseAdapter
import com.zalsalix.ext.alpha
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.requireColor

class PremiumIntroTable : FrameLayout{

    var p : List<PremiumPurchaseAdapter.PurchaseItem> = listOf()
    var pplus: List<PremiumPurchaseAdapter.PurchaseItem> = listOf()

    private val binding : WhatListBinding = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.layout_premium_intro_table,
        this,
        true
    )

    val adapter : PremiumPurchaseAdapter = PremiumPurchaseAdapter(context)

    constructor(
        context: Context
    ) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        // The adapter is attached once here. After that, setPremiumState only swaps its data and
        // type.
        binding.whatList.adapter = adapter
    }

    fun setProductLists(p : List<PremiumPurchaseAdapter.PurchaseItem>, pp: List<PremiumPurchaseAdapter.PurchaseItem>){
        this.p = p
        this.pplus = pp
    }

    fun setPremiumState(premium: Boolean){
        binding.cornerBg.changVisible(!premium)
        binding.ppCornerBg.changVisible(premium)
        binding.mainLayout.setBackgroundResource(if(premium) R.drawable.light_bg_8_corner else R.drawable.white_bk_shadow_16_corner)
        adapter.setPremiumType(premium)
        // When premium is true the pplus list is shown, otherwise p. toMutableList passes the
        // adapter a new list, so it never holds the stored one.
        adapter.setListData((if(premium) pplus else p).toMutableList())
        // In the premium state the first title keeps the same color at half alpha, which dims the
        // plain premium label next to the premium-plus one.
        binding.firstTitle.setTextColor(if(premium) requireColor(context, R.color.colorPremiumLightP).alpha(0.5f) else requireColor(context, R.color.colorPremiumLightP))
        binding.secondTitle.setPP(premium)

        binding.firstTitle.setText(if(premium) R.string.premium else R.string.free)
        // The titles shift up one tier: free and premium become premium and premium plus.
        binding.secondTitle.setText(if(premium) R.string.premium_plus else R.string.premium)

        binding.titleBg.setBackgroundResource(if(premium) R.drawable.white_bk_stroke_dark else R.drawable.premium_bk_8_corner)
    }
}
