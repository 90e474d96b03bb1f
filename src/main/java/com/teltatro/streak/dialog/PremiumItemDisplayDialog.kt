/*
 * Shows a bottom sheet describing one item, chosen by an integer type: 4 is the premium app icon,
 * 3 is the streak revive card and 5 is the course introduction. Only type 3 changes button
 * visibility by membership. Paid members see a coloured status line and an OK button, and other
 * users see the premium and later buttons. For every other type the buttons keep their layout
 * defaults. All buttons close the sheet, and the premium button first opens the premium screen.
 */
package com.teltatro.streak.dialog

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.databinding.ItemStateBinding
import com.teltatro.kotlin.utils.PremiumNavigator
import com.teltatro.utils.PremiumAppIcon
import com.teltatro.utils.bussiness.UserItemUtils
import com.teltatro.utils.common.AuthHelper
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ui.base.BaseDialogFragment

class PremiumItemDisplayDialog() : BaseDialogFragment<ItemStateBinding>() {

    constructor(type: Int) : this() {
        this.isInit = true
        this.type = type
    }

    /**
     * Defaults to 4, the premium icon. A value other than 3, 4 or 5 leaves the inflated layout
     * content unchanged.
     */
    var type: Int = 4

    /**
     * Stays false when the framework recreates the dialog with the no-argument constructor, which
     * makes initView dismiss it at once.
     */
    var isInit: Boolean = false

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ItemStateBinding {
        return ItemStateBinding.inflateViewWithParent(inflater, container, false)
    }

    override fun gravity() = Gravity.BOTTOM

    override fun initView() {

        if (!isInit) {
            dismiss()
            return
        }

        // Membership is read once when the view is set up, so a change while the sheet is open is
        // not reflected.
        val isPaidMember = AuthHelper.isPaidMember(MainApplication.getContext())

        vb?.run {
            when (type) {
                // premium app icon
                4 -> {
                    this.itemIcon.setImageResource(PremiumAppIcon().iconResId)
                    this.title.setText(PremiumAppIcon().descResId)
                    this.infoText.setText(R.string.app_icon_equip_subtitle)
                }

                // streak revive card
                3 -> {
                    this.itemIcon.setImageResource(UserItemUtils.getShieldIconRes("streak_revive_1"))
                    this.title.setText(R.string.how_it_works)
                    this.infoText.setText(R.string.streak_revive_card_desc)



                    // The four visibilities pair up, so a paid member sees stateText and okButton,
                    // and anyone else sees premiumButton and laterButton.
                    premiumButton.changVisible(!isPaidMember)
                    stateText.changVisible(isPaidMember)
                    okButton.changVisible(isPaidMember)
                    laterButton.changVisible(!isPaidMember)

                    if (isPaidMember){
                        // The month check decides both the status colour and its text: normal
                        // primary text if a revive was granted this month, red otherwise.
                        val hasReviveThisMonth = UserItemUtils.hasPremiumReviveThisMonth()
                        stateText.setTextColor(if (hasReviveThisMonth) requireContext().requireAttrColor(R.attr.colorPrimaryText) else requireContext().requireColor(R.color.gc_red))
                        // The size is given in dp units, so 16f is 16 dp regardless of the
                        // layout's own text size.
                        stateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f)
                        stateText.setText(if (hasReviveThisMonth) R.string.revive_card_added_info else 2131886112)
                    }
                }

                // course introduction
                5 -> {
                    this.itemIcon.setImageResource(R.drawable.new_logo)
                    this.title.setText(R.string.course_introduce_title)
                    this.infoText.setText(R.string.course_introduce_subtitle)
                }
            }

            premiumButton.setOnClickListener {
                // The source tag "item_related" is passed to the premium screen, and the sheet is
                // dismissed right after navigation starts.
                PremiumNavigator.openPremiumFrom("item_related", false)

                dismiss()

            }

            okButton.setOnClickListener {
                dismiss()
            }
            laterButton.setOnClickListener {
                dismiss()
            }
        }

    }
}
