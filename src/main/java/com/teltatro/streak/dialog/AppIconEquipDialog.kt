/*
 * Asks the user to confirm switching the launcher icon, then applies or reverts it. The secondary
 * constructor supplies the fragment manager, package manager, icon and warning flag. initView
 * wires the dialog only when isInit is true and fm, pm and appIcon are all non-null. The main
 * button toggles the icon: if the icon's alias is off, the matching owned item gets an applied-at
 * time and the alias is enabled. If the alias is already on, the default icon is restored. In
 * either case the dialog then closes.
 */
package com.teltatro.streak.dialog

import android.content.pm.PackageManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.teltatro.R
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.AppRatingBinding
import com.teltatro.utils.AppIcon
import com.teltatro.utils.AppIconUtils
import com.teltatro.utils.common.DeviceUtils
import com.zalsalix.ext.changVisible
import com.zalsalix.ui.base.BaseDialogFragment

class AppIconEquipDialog() : BaseDialogFragment<AppRatingBinding>()  {

    constructor(fm: FragmentManager, pm: PackageManager, appIcon: AppIcon, isRestartWarning: Boolean) : this() {
        isInit = true
        this.fm = fm
        this.pm = pm
        this.appIcon = appIcon
        this.isRestartWarining = isRestartWarning
    }

    /**
     * Defaults to true, but callers pass the value explicitly through the constructor.
     */
    var isRestartWarining: Boolean = true
    var isInit: Boolean = false
    var fm: FragmentManager? = null
    var pm: PackageManager? = null
    var appIcon: AppIcon? = null


    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): AppRatingBinding {
        return AppRatingBinding.inflate(inflater, container, false)
    }

    override fun gravity() = Gravity.BOTTOM

    override fun initView() {

        if (!isInit) {
            dismiss()
            return
        }

        vb?.run {
            this@AppIconEquipDialog.fm?.let {
                pm?.let {safePM->
                    appIcon?.let { safeAppId->
                        this.laterBtn.changVisible(isRestartWarining)
                        // The title and the later button have opposite visibility, both driven by
                        // the warning flag.
                        this.title.changVisible(!isRestartWarining)
                        if (isRestartWarining){
                            title.setText(safeAppId.descResId)
                            subTitle.setText(R.string.app_icon_restart_subtitle)

                            // When the alias is already active, pressing the button resets the
                            // icon, so the preview shows the default head image instead of this
                            // icon.
                            if (safeAppId.isAliasEnabled(safePM)){
                                this.appIconImg.setImageResource(R.drawable.askin_head)
                            }else{
                                this.appIconImg.setImageResource(safeAppId.iconResId)
                            }
                            // The main button's text and click action are set only in the warning
                            // branch.
                            mainButton.setText(R.string.Btn_DoNow)
                            mainButton.setOnClickListener {
                                applyAppIcon(safeAppId,safePM,this@AppIconEquipDialog,it)
                            }
                        }

                        laterBtn.setOnClickListener {
                            dismissDialog(this@AppIconEquipDialog,it)
                        }
                    }
                }

            }
        }
    }

    private fun applyAppIcon(appIcon: AppIcon, pm: PackageManager, dialog: AppIconEquipDialog, view: View) {
        // The alias state decides the direction of the toggle, so a second press on an applied
        // icon reverts it rather than applying it again.
        if (!appIcon.isAliasEnabled(pm)){
            // record when the owned icon item was applied
            val item = UserRepository().getUserItemsByType(listOf("app_icon")).find {
                // Owned app-icon items are matched by comparing the item id with the icon's alias,
                // and no item is found when nothing matches.
                it.id == appIcon.alias
            }
            // Milliseconds are divided down to whole seconds, so 1700000000123 ms is stored as
            // 1700000000. Nothing is recorded if no item matched.
            item?.info?.appliedAt = DeviceUtils.getCurrentTsInMills()/1000

            item?.let {
                UserRepository().saveUserItem(it, 1)
            }

            // The alias is switched on after the item is saved, and this happens even when no
            // owned item was found.
            AppIconUtils.setAppIcon(pm, appIcon.alias)
        }else{
            AppIconUtils.resetAppIcon(pm)
        }
        dialog.dismiss()

    }


    private fun dismissDialog(dialog: AppIconEquipDialog, view: View) {
        dialog.dismiss()

    }
}
