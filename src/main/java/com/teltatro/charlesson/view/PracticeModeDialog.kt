/*
 * Bottom-sheet dialog where the user picks which practice parts to use: meaning "m", pronunciation
 * "p" and writing "w". The choice is stored as one comma-joined string under the key
 * charlesson_practice_mode; "m,p,w" is used when none is stored. Creation loads it into an ordered
 * set. The three toggles add to or remove from that set, refusing to remove the last entry. The
 * set is written back when the dialog is dismissed.
 */
package com.teltatro.charlesson.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.db.entity.UserStuff
import com.teltatro.R
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.HskFilterSettingsBinding

class PracticeModeDialog : Dialog {

    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    class PracticeModeDialogBuilder(private val context: Context) {

        fun create(): PracticeModeDialog {
            val dialog = PracticeModeDialog(context, R.style.BottomDialog)
            dialog.window?.setGravity(Gravity.CENTER)

            val binding = DataBindingUtil.inflate<HskFilterSettingsBinding>(
                LayoutInflater.from(context),
                R.layout.dialog_practice_setting,
                null, false);
            dialog.setContentView(binding.root)
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setWindowAnimations(R.style.DialogBottomInAnimation)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            dialog.window?.run {
                attributes = attributes.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }

            val repo = UserRepository()
            // A null stuff or null string falls back to all three parts.
            val mode = repo.findStuff("charlesson_practice_mode")?.asNullableString() ?:"m,p,w"
            val modeList = mode.split(",")
            // LinkedHashSet keeps the stored order and drops duplicates; a part turned back on is
            // appended, so clearing and re-checking "m" in "m,p,w" saves "p,w,m".
            val modes = LinkedHashSet(modeList)

            binding.meaning.bindStand("m", context.getString(R.string.meaning), modeList.contains("m")){s, be ->
                onFilterMChanged(modes, binding, s, be)
            }
            binding.pron.bindStand("p", context.getString(R.string.pron_part), modeList.contains("p")){s, be ->
                onFilterPChanged(modes, binding, s, be)
            }
            binding.writing.bindStand("w", context.getString(R.string.handwriting_part), modeList.contains("w")){s, be ->
                onFilterWChanged(modes, binding, s, be)
            }

            // Saving happens only here, so every change made while the dialog is open is written
            // at once, on any kind of dismiss.
            dialog.setOnDismissListener {
                saveMode(modes, it)
            }
            return dialog;
        }

        // Checking adds the part; unchecking removes it only when another part stays, otherwise
        // the meaning toggle is flipped back on so the screen matches the set.
        private fun onFilterMChanged(
            modes: MutableSet<String>,
            binding: HskFilterSettingsBinding,
            mode: String,
            checked: Boolean
        ) {
            if (checked) {
                modes.add(mode)
            } else {
                if (modes.size > 1) {
                    modes.remove(mode)
                } else {
                    // at least one mode must stay selected
                    binding.meaning.toggleChecked()
                }
            }
        }

        // Same rule as the meaning handler, but restores the pronunciation toggle.
        private fun onFilterPChanged(
            modes: MutableSet<String>,
            binding: HskFilterSettingsBinding,
            mode: String,
            checked: Boolean
        ) {
            if (checked) {
                modes.add(mode)
            } else {
                if (modes.size > 1) {
                    modes.remove(mode)
                } else {
                    // at least one mode must stay selected
                    binding.pron.toggleChecked()
                }
            }
        }

        // Same rule as the meaning handler, but restores the writing toggle.
        private fun onFilterWChanged(
            modes: MutableSet<String>,
            binding: HskFilterSettingsBinding,
            mode: String,
            checked: Boolean
        ) {
            if (checked){
                modes.add(mode)
            } else {
                if (modes.size > 1){
                    modes.remove(mode)
                }else{
                    // at least one mode must stay selected
                    binding.writing.toggleChecked()
                }
            }
        }

        // Joins the set in its current order, e.g. {"p","w"} becomes "p,w", and stores it under
        // the key read in create; the dialog argument is not used.
        private fun saveMode(modes: Set<String>, di: DialogInterface) {
            val modestr = modes.joinToString(",")
            val stuff = UserRepository()
            stuff.setStuff(UserStuff("charlesson_practice_mode", modestr))
        }
    }
}
