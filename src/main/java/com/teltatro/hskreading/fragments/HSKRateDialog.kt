package com.teltatro.hskreading.fragments

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import com.teltatro.utils.LanguageUtils
import com.teltatro.views.dialog.LessonRateDialog

/**
 * The rating sheet on an HSK lesson's ending page: the lesson rating dialog for a Chinese lesson
 * (product "0") in the app's language, which tells the page when it closes.
 */
class HSKRateDialog : LessonRateDialog() {

    private var finishCall: (() -> Unit)? = null

    fun setFinishCall(call: () -> Unit) {
        finishCall = call
    }

    fun show(fm: FragmentManager) {
        show(fm, "HSKRateDialog")
    }

    override fun onAttach(context: Context) {
        arguments?.let { args ->
            if (args.getString("intent_product_id") == null) args.putString("intent_product_id", "0")
            if (args.getString("intent_language") == null) args.putString("intent_language", LanguageUtils.getAppCurrentLanguage())
        }
        super.onAttach(context)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        finishCall?.invoke()
    }
}
