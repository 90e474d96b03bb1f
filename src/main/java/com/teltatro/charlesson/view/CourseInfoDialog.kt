/*
 * Builds a full-screen, centered dialog that shows a reading article's cover, title and intro, and
 * closes on a tap on its main container or outside it. Builder.createDialog does all the setup in
 * one pass: it inflates the layout, stretches the window to match its parent, binds the article
 * fields and returns the dialog without showing it.
 */
package com.teltatro.charlesson.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.teltatro.R
import com.teltatro.data.bean.unproguard.charlesson.ReadingArticle
import com.teltatro.databinding.CourseCardBinding2

class CourseInfoDialog : Dialog {

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    class Builder constructor(private val context: Context, val info: ReadingArticle) {
        fun createDialog(): CourseInfoDialog {
            val dialog = CourseInfoDialog(context, R.style.FullScreenDialog)
            dialog.window?.setGravity(Gravity.CENTER)

            val u = DataBindingUtil.inflate<CourseCardBinding2>(LayoutInflater.from(context), R.layout.dialog_book_intro, null, false)
            dialog.setContentView(u.root)
            dialog.window?.run {
                val lp = attributes
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                attributes = lp
            }
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)

            u.mainContainer.setOnClickListener {
                dialog.dismiss()
            }
            // The cover loads asynchronously after the dialog is returned; DiskCacheStrategy.ALL
            // keeps both the source and the resized image on disk, so reopening the dialog for the
            // same cover reuses them.
            Glide.with(context)
                    .load(info.requireCover().url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(u.cover)
            u.intro.text = info.intro
            u.title.text = info.title
            return dialog
        }
    }
}
