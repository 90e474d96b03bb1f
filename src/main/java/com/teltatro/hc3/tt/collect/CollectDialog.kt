/*
 * Builds a bottom dialog that lists the view model's play list in a RecyclerView, with controls to
 * switch loop mode, remove one item, clear the whole list and play a tapped item. Two observers
 * keep the rows and the title count in step with the view model: one follows the current selection
 * and one follows posted state codes. Both observers are registered on the context cast to
 * LifecycleOwner, so createDialog needs a context that is one. The dismiss listener takes both
 * observers off again. A local lastState value is shared by the click callback and the state
 * observer.
 */
package com.teltatro.hc3.tt.collect

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.DividerDecoration
import app.prefs.AppSettings
import com.teltatro.R
import com.teltatro.kotlin.utils.PunctuationHelper
import com.teltatro.utils.ScreenUtils
import com.teltatro.views.widgets.RCRelativeLayout
import com.zalsalix.ext.getDp
import com.zalsalix.utils.AudioSettingUtils

class CollectDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    /**
     * A theme id of 0 makes Dialog use the context's default dialog theme.
     */
    constructor(context: Context) : this(context, 0)

    class CollectDialogBuilder(
            private val context: Context,
            private val listType: Int,
            val viewModel: TTCollectionViewModel,
            val displayDetail:Boolean) {

        fun createDialog(): CollectDialog? {
            val collectDialog = CollectDialog(context, R.style.TTDialogStyle)
            // Codes 1 to 4 trigger a refresh only when they differ from this value. A click resets
            // it to 0, so the next state post refreshes the rows even if its code repeats.
            var lastState = 0
            collectDialog.setContentView(R.layout.dialog_tt_collect_list)
            collectDialog.window!!.setGravity(Gravity.BOTTOM)
            collectDialog.window!!.setDimAmount(0.5f)
            collectDialog.window!!.setWindowAnimations(R.style.bottom_dialog)
            collectDialog.setCanceledOnTouchOutside(true)
            val lp: WindowManager.LayoutParams = collectDialog.window!!.attributes
            // The window spans the full screen, so the transparent blank area fills the space
            // around the content and can act as a tap-to-dismiss backdrop.
            lp.width = ScreenUtils.getScreenWidth()
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            collectDialog.window!!.attributes = lp

            val rv = collectDialog.findViewById<RecyclerView>(R.id.collect_rv)!!
            rv.addItemDecoration(DividerDecoration(45.getDp()))

            val blank = collectDialog.findViewById<FrameLayout>(R.id.blank)!!
            val layer = collectDialog.findViewById<RCRelativeLayout>(R.id.layer)!!

            val close = collectDialog.findViewById<ImageView>(R.id.close)!!
            val mode = collectDialog.findViewById<ImageView>(R.id.mode)!!
            val title = collectDialog.findViewById<TextView>(R.id.title)!!
            mode.setImageResource(AudioSettingUtils.INSTANCE.setLoopIcon(viewModel.getLoopMode()))
            mode.setOnClickListener{
                // The new mode is saved to AppSettings and then passed to the view model, so the
                // setting persists beyond this dialog. The icon is then redrawn from the same
                // value.
                val nextMode = AudioSettingUtils.INSTANCE.nextLoopMode(viewModel.getLoopMode())
                AppSettings.getInstance().setTTLoopMode(nextMode)
                viewModel.setLoopMode(nextMode)
                mode.setImageResource(AudioSettingUtils.INSTANCE.setLoopIcon(nextMode))
            }

            // consume clicks on the content so they do not reach the dismissing background
            layer.setOnClickListener{

            }
            blank.setOnClickListener {
                collectDialog.dismiss()
            }
            rv.layoutManager = LinearLayoutManager(context)
            val adapter = TTCollectAdapter(context, listType)
            val playList = viewModel.playList
            adapter.setListData(playList)
            // The title shows the list size once, at build time. For example, 5 items pass the
            // string "5" through PunctuationHelper. Later counts change only when state 6 or 7 is
            // posted.
            title.text = adapter.context.getString(R.string.tt_collect_title)+PunctuationHelper.wrapWithBrackets(playList.size.toString())
            // The view model removes the item, and then every row is rebound. The title count is
            // not touched here.
            adapter.closeCb = {
                viewModel.removeFromPlayList(it,displayDetail)
                adapter.notifyDataSetChanged()
            }
            // This is held outside the click handler so the buttons can dismiss the same dialog
            // that builder.show() returned.
            var alertDialog: AlertDialog? = null
            close.setOnClickListener {
                val builder = AlertDialog.Builder(ContextThemeWrapper(adapter.context, R.style.AlertDialogTheme))
                builder.setMessage(R.string.clear_play_list_confirm)
                // The dialog is not cancelable, so back presses do nothing and only the two
                // buttons close it.
                builder.setCancelable(false)
                builder.setNegativeButton(R.string.cancel){_,_->
                    alertDialog?.dismiss()
                }
                builder.setPositiveButton(R.string.confirm){ _, _ ->
                    alertDialog?.dismiss()
                    // The adapter gets an empty list of its own, so the rows go blank without
                    // depending on the view model's list after it is cleared.
                    adapter.data = emptyList()
                    viewModel.clearPlayList()
                    adapter.notifyDataSetChanged()

                }
                alertDialog = builder.show()
            }
            // Tapping the already selected item, matched by equal eids, does not restart playback.
            // If there is no current selection, the tap always plays.
            adapter.itemClickCb = {
                lastState = 0
                if (viewModel.currentSelect != null) {
                    if (it.eids != viewModel.currentSelect!!.eids) {
                        viewModel.playCard(it, displayDetail, true, true)
                    }
                } else {
                    viewModel.playCard(it, displayDetail, true, true)
                }
            }
            val selectObserver = Observer<TTCollectItemCard.CollectItemModel> {
                        // The selection is stored in the adapter, and every row is rebound so the
                        // highlight moves to the new item.
                        adapter.currentSelect = it
                        adapter.notifyDataSetChanged()
                    }
            viewModel._currentSelect
                    .observe((context as LifecycleOwner), selectObserver)
            // Codes 1 to 4 refresh the rows only on a change. For example, posts of 3 then 3 cause
            // one refresh, not two. Code 6 always re-reads the list size for the title and
            // refreshes. Code 7 sets the count to 0, refreshes and closes the dialog. Any other
            // code is ignored.
            val stateObserver = Observer<Int> {
                        // playback state codes posted by the view model
                        when (it) {
                            4 -> {
                                if (lastState != 4) {
                                    lastState = 4
                                    adapter.notifyDataSetChanged()
                                }
                            }
                            3 -> {
                                if (lastState != 3) {
                                    lastState = 3
                                    adapter.notifyDataSetChanged()
                                }
                            }
                            1 -> {
                                if (lastState != 1) {
                                    lastState = 1
                                    adapter.notifyDataSetChanged()
                                }
                            }
                            2 -> {
                                if (lastState != 2) {
                                    lastState = 2
                                    adapter.notifyDataSetChanged()
                                }
                            }
                            6 -> {
                                lastState = 6
                                val playList = viewModel.playList
                                title.text = context.getString(R.string.tt_collect_title)+PunctuationHelper.wrapWithBrackets(playList.size.toString())
                                adapter.notifyDataSetChanged()
                            }
                            7->{
                                lastState = 7
                                title.text = context.getString(R.string.tt_collect_title)+PunctuationHelper.wrapWithBrackets("0")
                                adapter.notifyDataSetChanged()
                                collectDialog.dismiss()
                            }
                        }
                    }
            viewModel.statePoster
                    .observe((context as LifecycleOwner), stateObserver)
            // The observers live on the host's lifecycle, so a dismissed dialog takes them off.
            collectDialog.setOnDismissListener {
                // Without these calls, the observers would keep running against a closed dialog
                // for as long as the host lifecycle lasts.
                viewModel._currentSelect.removeObserver(selectObserver)
                viewModel.statePoster.removeObserver(stateObserver)
            }
            rv.adapter = adapter
            // indexOf compares with equals, so a null or missing selection gives -1 and no scroll
            // happens. Otherwise the selected row is placed 200 dp below the top of the list.
            var indexOf = viewModel.playList.indexOf(viewModel.currentSelect)
            if (indexOf >= 0) {
                (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(indexOf,200.getDp())
            }
            return collectDialog
        }
    }
}
