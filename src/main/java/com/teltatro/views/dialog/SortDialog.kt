/*
 * Builds a bottom-anchored dialog that lists sort options in a RecyclerView backed by
 * SortLevelAdapter. Builder.build creates the dialog, sizes its window, fills the title and wires
 * the close view. It also creates an adapter whose move callback reports the chosen position to
 * the caller's updateSortCb. The adapter is stored on the builder so that callback can refresh it,
 * which means each build call on the same builder replaces the stored adapter.
 */
package com.teltatro.views.dialog

import adapters.SortLevelAdapter
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.utils.ScreenUtils
import com.teltatro.views.widgets.HCProgressBar

class SortDialog : Dialog {
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    class Builder(private val mContext: Context) {
        private var adapter: SortLevelAdapter? = null
        private fun onProgressBarClick(view: View) {}
        private fun onContentClick(view: View) {}
        // A null dialog is ignored.
        private fun onDismissClick(dialog: SortDialog?, view: View) {
            dialog?.dismiss()
        }

        // Acts only when draged is false. For example, (false, 2) refreshes the whole list and
        // then calls callback(2), while (true, 2) does nothing.
        private fun onItemMoved(
                builder: Builder,
                callback: (Int) -> Unit,
                draged: Boolean,
                toPosition: Int
        ): Unit {
            if (!draged) {
                // The adapter is read from the builder at call time, so a rebuilt builder
                // refreshes its newest adapter.
                var currentAdapter = builder.adapter
                if (currentAdapter != null) {
                    currentAdapter.notifyDataSetChanged()
                }
                callback.invoke(toPosition)
            }
            return
        }

        fun build(textResId: Int, items: List<Pair<Int, String>>, nowSortBy: Int, updateSortCb: (Int) -> Unit): SortDialog? {
            val dialog = SortDialog(mContext, 2131951986)
            dialog.setContentView(2131559168)
            // The !! asserts that a window exists; a dialog without one throws here.
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setWindowAnimations(2131952420)
            dialog.setCanceledOnTouchOutside(true)
            val lp: WindowManager.LayoutParams = dialog.window!!.attributes
            // Width comes from the screen width while height fills the parent; the BOTTOM gravity
            // above anchors the content.
            lp.width = ScreenUtils.getScreenWidth()
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            dialog.window!!.attributes = lp

            // requireViewById throws if the id is absent from the layout set above, so these ids
            // must exist in it.
            val title = dialog.requireViewById<View>(R.id.title) as TextView
            title.visibility = View.VISIBLE
            title.setText(textResId)

            val progressBar = dialog.requireViewById<View>(2131363944)
            (progressBar as HCProgressBar).setOnClickListener { view -> onProgressBarClick(view) }

            dialog.requireViewById<View>(2131363503).setOnClickListener { view -> onContentClick(view) }

            dialog.requireViewById<View>(R.id.ab_close).setOnClickListener { view -> onDismissClick(dialog, view) }

            val rv = dialog.requireViewById<View>(R.id.ab_recycler) as RecyclerView
            // Passing this (the Builder) lets onItemMoved refresh whichever adapter is current
            // when the callback fires.
            adapter = SortLevelAdapter(items, nowSortBy,
                    { draged, toPosition ->
                        onItemMoved(this, updateSortCb, draged, toPosition)
                    }
                    )

            rv.layoutManager = LinearLayoutManager(mContext)
            rv.adapter = adapter

            return dialog
        }
    }
}
