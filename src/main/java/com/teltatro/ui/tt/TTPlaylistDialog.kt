/*
 * Builds a bottom-anchored playlist dialog that lists AdvancedTTGlobalManager's available tracks,
 * shows whether the current track is playing or paused, and lets the user play, remove or clear
 * tracks and toggle repeat-one. Builder.build wires every view and callback once, reading and
 * writing the manager's shared state directly. Playback changes arrive through the manager's
 * currentTTTiem LiveData. The dialog re-attaches that LiveData's observer in each onStart and
 * detaches it in each onStop, and the observer then updates row states or closes the dialog.
 */
package com.teltatro.ui.tt

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.kotlin.utils.PunctuationHelper
import com.teltatro.tt.AdvancedTTGlobalManager
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.ScreenUtils
import com.teltatro.views.widgets.RCRelativeLayout
import com.zalsalix.ext.getDp
import app.decoration.DividerDecoration

/**
 * Dialog subclass whose added behavior is attaching and detaching one LiveData observer around
 * onStart and onStop.
 */
class TTPlaylistDialog : Dialog {

    constructor(context: Context) : this(context, 0)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    /**
     * Both closures stay null until bindWhileShown runs, so until then onStart and onStop only
     * call the superclass.
     */
    private var startObserving: (() -> Unit)? = null
    private var stopObserving: (() -> Unit)? = null

    override fun onStart() {
        super.onStart()
        startObserving?.invoke()
    }

    override fun onStop() {
        super.onStop()
        stopObserving?.invoke()
    }

    /**
     * Observes right away and stores closures for the lifecycle hooks. A later call replaces both
     * closures, so the hooks act only on the most recent LiveData and observer.
     */
    private fun <T> bindWhileShown(live: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) {
        // LiveData ignores a repeat observe with the same observer and owner while it is still
        // registered, so this call and the first onStart do not add the observer twice.
        live.observe(owner, observer)
        startObserving = { live.observe(owner, observer) }
        stopObserving = { live.removeObserver(observer) }
    }

    /**
     * mode is passed unchanged to AudioTrackAdapter.
     */
    class Builder(private val context: Context, private val mode: Int) {
        fun build(): TTPlaylistDialog? {
            val dialog = TTPlaylistDialog(context, R.style.Dialog_Playlist)
            dialog.setContentView(R.layout.dlg_tt_playlist_qe)
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setWindowAnimations(R.style.EmBottomActionDialogBottomSheetStyle)
            dialog.setCanceledOnTouchOutside(true)
            // The window spans the full screen width and matches its parent's height, leaving
            // fl_mask and rl_content to split the touch area.
            val wl = dialog.window!!.attributes
            wl.width = ScreenUtils.getScreenWidth()
            wl.height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window!!.attributes = wl

            val rvTrackList = dialog.requireViewById<RecyclerView>(R.id.rv_track_list)
            rvTrackList.addItemDecoration(DividerDecoration(45.getDp()))

            val flMask = dialog.requireViewById<FrameLayout>(R.id.fl_mask)
            val rlContent = dialog.requireViewById<RCRelativeLayout>(R.id.rl_content)
            val imgRemoveAll = dialog.requireViewById<ImageView>(R.id.img_remove_all)
            val imgRepeat = dialog.requireViewById<ImageView>(R.id.img_repeat)
            val tvCount = dialog.requireViewById<TextView>(R.id.tv_count)

            rlContent.setOnClickListener {
                // consumes taps so they don't reach the mask behind the content
            }
            // Tapping the mask outside the content closes the dialog.
            flMask.setOnClickListener {
                dialog.dismiss()
            }
            // The icon shows the repeat mode as it is when the dialog is built.
            if (AdvancedTTGlobalManager.currentRepeatOne)
                imgRepeat.setImageResource(R.drawable.ic_tt_repeat_one_x)
            else
                imgRepeat.setImageResource(R.drawable.ic_tt_repeat_all_x)

            // The icon is chosen from the old value v. For example, v true (repeat one) turns the
            // flag false and shows the repeat-all icon.
            imgRepeat.setOnClickListener {
                val v = AdvancedTTGlobalManager.currentRepeatOne
                AdvancedTTGlobalManager.currentRepeatOne = !v
                if (v)
                    imgRepeat.setImageResource(R.drawable.ic_tt_repeat_all_x)
                else
                    imgRepeat.setImageResource(R.drawable.ic_tt_repeat_one_x)
            }
            val currentTT = AdvancedTTGlobalManager.currentAudioEntity

            // Maps the current entity's playState to a row state: 4 gives playing, 5 gives
            // pausing, and any other value or no current entity gives idle.
            val playing = when (currentTT?.playState) {
                4 -> {
                    AudioTrackAdapter.AudioTrack2.STATE_PLAYING
                }
                5 -> {
                    AudioTrackAdapter.AudioTrack2.STATE_PAUSING
                }
                else -> {
                    AudioTrackAdapter.AudioTrack2.STATE_IDEL
                }
            }

            rvTrackList.layoutManager = LinearLayoutManager(context)
            val adapter = AudioTrackAdapter(context, mode)
            // Rows are built from the available list at build time. Only rows whose fileName
            // equals the current entity's get the mapped state; all others are idle.
            val datas = AdvancedTTGlobalManager.avaliblePlayList.map {
                AudioTrackAdapter.AudioTrack2().apply {
                    this.duration = it.duration
                    this.title = ChineseTextUtils.getChineseContent(it.title, it.titleTrad)
                    this.filename = it.fileName
                    this.state = if (it.fileName == currentTT?.fileName) playing else AudioTrackAdapter.AudioTrack2.STATE_IDEL
                }
            }.toMutableList()
            adapter.setListData(datas)
            // Header text is the in_the_list string followed by the count in brackets, so three
            // rows give that string plus a bracketed 3.
            tvCount.text = adapter.context.getString(R.string.in_the_list) + PunctuationHelper.wrapWithBrackets(datas.size.toString())
            // On a row's close action, the row is removed from the adapter, the count is rewritten
            // from datas.size, the manager is given the removed row's filename through
            // prepareAudioFile, and the whole list is redrawn.
            adapter.setCloseCb {
                adapter.data.remove(it)
                tvCount.text = adapter.context.getString(R.string.in_the_list) + PunctuationHelper.wrapWithBrackets(datas.size.toString())
                AdvancedTTGlobalManager.prepareAudioFile(it.filename)
                adapter.notifyDataSetChanged()
            }

            // Holds the confirmation dialog so its button callbacks can dismiss it; the callbacks
            // run only after show has assigned it.
            var alertDialog: AlertDialog? = null

            // Clearing needs confirmation. setCancelable(false) means back or an outside tap won't
            // close the prompt, so only its buttons do.
            imgRemoveAll.setOnClickListener {
                val builder = AlertDialog.Builder(ContextThemeWrapper(adapter.context, R.style.EkoAlertDialogStyle))
                builder.setMessage(R.string.clear_play_queue_confirm)
                builder.setCancelable(false)
                builder.setNegativeButton(R.string.cancel) { dialog, which ->
                    alertDialog?.dismiss()
                }
                builder.setPositiveButton(R.string.ok) { dialog, which ->
                    alertDialog?.dismiss()
                    // Empties the adapter's rows first, then pauses playback and redraws.
                    adapter.data.clear()
                    AdvancedTTGlobalManager.pause()
                    adapter.notifyDataSetChanged()
                }
                alertDialog = builder.show()
            }
            // For a tapped row, the same file with playState 5 resumes and the same file in any
            // other state does nothing. A different file, or no current entity, starts that file
            // at position 0.
            adapter.setItemClickCb {
                // Read fresh on each tap; the outer currentTT holds the value from build time.
                val currentTT = AdvancedTTGlobalManager.currentAudioEntity
                if (currentTT != null) {
                    //playing current but paused
                    if (currentTT.fileName == it.filename) {
                        if (currentTT.playState == 5) {
                            AdvancedTTGlobalManager.play()
                        }
                    } else {
                        AdvancedTTGlobalManager.playFileAt(it.filename, 0f)
                    }
                } else
                    AdvancedTTGlobalManager.playFileAt(it.filename, 0f)
            }
            rvTrackList.adapter = adapter

            // The context must be a LifecycleOwner or this cast throws. The observer follows that
            // owner's lifecycle and is removed while the dialog is not shown.
            dialog.bindWhileShown(AdvancedTTGlobalManager.currentTTTiem, context as LifecycleOwner, Observer {
                // For state 0, rows change only when the entity's playState is 5, and its row is
                // marked pausing. State 1 marks the matching row playing, state 2 marks it
                // pausing, states 4 to 6 close the dialog, and others are ignored.
                when (it.state) {
                    0 -> {
                        // Inside run, fileName and playState refer to the entity; inside forEach,
                        // it is the row, so it.filename is compared with the entity's fileName.
                        it.audioEntry?.run {
                            if (playState == 5) {
                                adapter.data.forEach {
                                    if (it.filename == fileName) {
                                        it.state = AudioTrackAdapter.AudioTrack2.STATE_PAUSING
                                    } else {
                                        it.state = AudioTrackAdapter.AudioTrack2.STATE_IDEL
                                    }
                                }
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                    1 -> {
                        it.audioEntry?.run {
                            adapter.data.forEach {
                                if (it.filename == fileName) {
                                    it.state = AudioTrackAdapter.AudioTrack2.STATE_PLAYING
                                } else {
                                    it.state = AudioTrackAdapter.AudioTrack2.STATE_IDEL
                                }
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }
                    2 -> {
                        // Unlike states 0 and 1, this branch runs even when audioEntry is null;
                        // fileName is then null and rows are compared against null.
                        val fileName = it.audioEntry?.fileName
                        adapter.data.forEach {
                            if (it.filename == fileName) {
                                it.state = AudioTrackAdapter.AudioTrack2.STATE_PAUSING
                            } else {
                                it.state = AudioTrackAdapter.AudioTrack2.STATE_IDEL
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                    4 -> {
                        // Dismissing triggers onStop, which removes this observer until the dialog
                        // is shown again.
                        dialog.dismiss()
                    }
                    5 -> {
                        dialog.dismiss()
                    }
                    6 -> {
                        dialog.dismiss()
                    }
                    else -> {

                    }
                }
            })
            // The caller shows the returned dialog, and each onStart then re-attaches the observer
            // after any earlier dismiss.
            return dialog
        }
    }
}
