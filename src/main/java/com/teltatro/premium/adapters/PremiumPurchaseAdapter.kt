/*
 * Binds a list of premium feature rows into the same info cell layout that FeatureRowView uses.
 * Each item chooses a text or an icon for the first cell, and the tints for both icons. It also
 * sets whether a divider and a background are shown. setPremiumType picks the tint set and the
 * family of background drawables. Its choices reach the screen only when rows are rebound, for
 * example through setListData.
 */
package com.teltatro.premium.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.databinding.PremiumInfoBinding
import com.zalsalix.ext.alpha
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.requireColor

class PremiumPurchaseAdapter(context: Context) : RecyclerView.Adapter<PremiumPurchaseAdapter.PurchaseViewHolder>() {
    val context: Context
    /**
     * All four tints start as the same opaque color and only differ once setPremiumType has run.
     */
    private var tintDefault: ColorStateList
    private var tintHighlight: ColorStateList
    private var tintPremium: ColorStateList
    private var tintPremiumMuted: ColorStateList
    var data: MutableList<PurchaseItem>
    /**
     * Chooses between the premium and the regular background drawables in onBindViewHolder.
     */
    private var premium: Boolean

    init {
        this.data = ArrayList<PurchaseItem>()
        this.premium = false
        this.context = context
        this.tintHighlight = ColorStateList.valueOf(requireColor(context, R.color.colorTextSecondaryInverse))
        this.tintDefault = ColorStateList.valueOf(requireColor(context, R.color.colorTextSecondaryInverse))
        this.tintPremium = ColorStateList.valueOf(requireColor(context, R.color.colorTextSecondaryInverse))
        this.tintPremiumMuted = ColorStateList.valueOf(requireColor(context, R.color.colorTextSecondaryInverse))
    }

    /**
     * The parameter order (highlight, premium, default, muted) differs from the field order, so
     * callers must pass colors by this signature.
     */
    private fun setTintColors(highlightColor: Int, premiumColor: Int, defaultColor: Int, premiumMutedColor: Int) {
        this.tintHighlight = ColorStateList.valueOf(highlightColor)
        this.tintDefault = ColorStateList.valueOf(defaultColor)
        this.tintPremium = ColorStateList.valueOf(premiumColor)
        this.tintPremiumMuted = ColorStateList.valueOf(premiumMutedColor)
    }

    public override fun onBindViewHolder(holder: PurchaseViewHolder, position: Int) {
        val item = data.get(position)
        val binding = holder.binding
        // empty listener: the cell takes clicks without acting on them
        holder.binding.premiumMainInfoCell.setOnClickListener { }
        binding.content.setText(item.title)

        // The first text and the first image are mutually exclusive: exactly one of them is
        // visible per row.
        changVisible(binding.firstText, item.showFirstText)
        changVisible(binding.firstImage, !item.showFirstText)

        binding.firstImage.setImageResource(item.fistImg)
        binding.secondImage.setImageResource(item.secondImg)

        // Locked items get the default tint and unlocked ones the highlight tint; premium items
        // use the full premium tint and the others use the muted one.
        binding.firstImage.setImageTintList(if (!item.isUnlocked) this.tintDefault else this.tintHighlight)
        binding.secondImage.setImageTintList(if (!item.isPremium) this.tintPremiumMuted else this.tintPremium)

        changVisible(binding.divider, !item.isLastOne)
        changVisible(binding.itemBackground, item.isPremium)

        // Only premium rows get a background, since it is hidden otherwise. The last-unlock flag
        // and the adapter's premium flag then pick one of four drawables, for example
        // bg_regular_last_purchase when the flag is set and premium is false.
        if (item.isPremium) {
            if (item.isLastOneUnlock) {
                if (this.premium) {
                    binding.itemBackground.setBackgroundResource(R.drawable.bg_premium_last_purchase)
                } else {
                    binding.itemBackground.setBackgroundResource(R.drawable.bg_regular_last_purchase)
                }
            } else if (this.premium) {
                binding.itemBackground.setBackgroundResource(R.drawable.bg_premium_purchase)
            } else {
                binding.itemBackground.setBackgroundResource(R.drawable.bg_regular_purchase)
            }
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding: PremiumInfoBinding = DataBindingUtil.inflate<PremiumInfoBinding>(LayoutInflater.from(parent.getContext()), R.layout.layout_premium_info_cell, parent, false)
        return PurchaseViewHolder(binding)
    }

    public override fun getItemCount(): Int {
        return data.size
    }

    fun setListData(d: MutableList<PurchaseItem>) {
        // Keeps the caller's list by reference, so later changes to it need their own notify call
        // to be shown.
        this.data = d
        notifyDataSetChanged()
    }

    fun setPremiumType(type: Boolean) {
        this.premium = type
        // Highlight, default and muted tints are the secondary inverse color at 0.2 alpha; premium
        // stays opaque.
        val newHighlight = alpha(requireColor(this.context, R.color.colorTextSecondaryInverse), 0.2f)
        var newPremium = requireColor(this.context, R.color.colorTextSecondaryInverse)
        val newDefault = alpha(requireColor(this.context, R.color.colorTextSecondaryInverse), 0.2f)
        var newPremiumMuted = alpha(requireColor(this.context, R.color.colorTextSecondaryInverse), 0.2f)

        // In premium mode, both the premium and muted tints become the opaque purple highlight, so
        // premium icons look the same whether or not the item is premium.
        if (type) {
            newPremium = requireColor(this.context, R.color.colorPurpleHighlight)
            newPremiumMuted = requireColor(this.context, R.color.colorPurpleHighlight)
        }

        // Only the stored tints change here, with no notify call; rows already on screen keep
        // their old tints until they are rebound.
        this.setTintColors(newHighlight, newPremium, newDefault, newPremiumMuted)
    }

    class PurchaseViewHolder(binding: PremiumInfoBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        val binding: PremiumInfoBinding
        init {
            this.binding = binding
        }
    }

    /**
     * Layout flags such as showFirstText, isLastOne and isLastOneUnlock start false and are set
     * after construction, before the list is handed over.
     */
    class PurchaseItem(title: String, fistImg: Int, secondImg: Int, unlocked: Boolean, premium: Boolean) {
        var clickTag: String
        val fistImg: Int
        var isLastOne: Boolean
        var isLastOneUnlock: Boolean
        val isPremium: Boolean
        val isUnlocked: Boolean
        val secondImg: Int
        var showFirstText: Boolean
        val title: String

        init {
            this.clickTag = ""
            this.showFirstText = false
            this.isLastOne = false
            this.isLastOneUnlock = false
            this.title = title
            this.fistImg = fistImg
            this.secondImg = secondImg
            this.isUnlocked = unlocked
            this.isPremium = premium
        }
    }
}
