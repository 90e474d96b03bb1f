/*
 * Shows a bottom sheet with two alternate launcher icons, a premium one and a coin one, and lets
 * the user open a confirm dialog for either. Each row is visible only if the user is a paid member
 * or owns the coin icon, and each switch shows whether that icon's alias is enabled. The fragment
 * and package managers arrive only through the secondary constructor. When the framework recreates
 * the dialog with the no-argument constructor, isInit stays false and the dialog closes itself
 * instead of showing empty rows.
 */
package com.teltatro.streak.dialog

import android.content.pm.PackageManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.teltatro.MainApplication
import com.teltatro.databinding.PremiumCoinBinding
import com.teltatro.utils.CoinAppIcon
import com.teltatro.utils.PremiumAppIcon
import com.teltatro.utils.common.AuthHelper
import com.zalsalix.ext.changVisible
import com.zalsalix.ui.base.BaseDialogFragment

class AppIconConfigDialog() : BaseDialogFragment<PremiumCoinBinding>() {

    /**
     * Set to true only by the two-argument constructor, so it tells whether fm and pm were
     * supplied.
     */
    var isInit: Boolean = false
    var fm: FragmentManager? = null
    var pm: PackageManager? = null

    constructor(fm: FragmentManager, pm: PackageManager) : this() {
        isInit = true
        this.fm = fm
        this.pm = pm
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): PremiumCoinBinding {
        return PremiumCoinBinding.inflate(inflater, container, false)
    }

    override fun gravity() = Gravity.BOTTOM

    override fun initView() {
        if (!isInit) {
            dismiss()
            return
        }

        // If either manager is null, the method returns before any view is filled or any listener
        // is attached.
        val safeItm = fm ?: return
        val safePM = pm ?: return
        val isPremium = AuthHelper.isPaidMember(MainApplication.getContext())
        val premiumIcon = PremiumAppIcon()
        val coinIcon = CoinAppIcon()
        vb?.apply {
            premiumLayout.changVisible(isPremium)
            coinLayout.changVisible(coinIcon.isOwned)
            this.premiumIcon.setImageResource(premiumIcon.iconResId)
            premiumIconName.setText(premiumIcon.descResId)
            this.coinIcon.setImageResource(coinIcon.iconResId)
            coinIconName.setText(coinIcon.descResId)

            safePM?.run {
                // Each switch shows only whether that icon's alias is currently enabled in the
                // package manager.
                switchPremium.isChecked = premiumIcon.isAliasEnabled(requireContext().packageManager)
                switchCoin.isChecked = coinIcon.isAliasEnabled(requireContext().packageManager)
            }

            premiumCover.setOnClickListener {
                // Opens the confirm dialog with the restart warning on, so the user can apply or
                // revert the premium icon there.
                showPremiumIconDialog(safeItm, safePM, premiumIcon, it)

            }

            coinCover.setOnClickListener {
                showCoinIconDialog(safeItm, safePM, coinIcon, it)

            }
            okBtn.setOnClickListener {
                dismiss()
            }

        }
    }


    private fun showPremiumIconDialog(fm: FragmentManager, pm: PackageManager, premiumIcon: PremiumAppIcon, view: View) {
        AppIconEquipDialog(fm, pm, premiumIcon, true).show(fm)
    }

    private fun showCoinIconDialog(fm: FragmentManager, pm: PackageManager, coinIcon: CoinAppIcon, view: View) {
        AppIconEquipDialog(fm, pm, coinIcon, true).show(fm)
    }
}
