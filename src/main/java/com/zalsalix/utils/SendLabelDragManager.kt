/*
 * Reorders label views inside a flow layout by drag and drop. attchDrag gives each LabelButton an
 * id, stores its position as a tag under that id, and starts a drag on long press with the button
 * itself as local state. The listener on receiveGroup hides the dragged view when the drag starts
 * and moves it between children as the pointer travels. When the drag ends it restores the view
 * and reports whether it moved, along with its stored position. addIndexPosition carries the move
 * result from location events to the end event, and allowDrag gates both starting a drag and
 * handling events.
 */
package com.zalsalix.utils

import com.teltatro.R
import android.content.Context
import android.view.DragEvent
import android.view.View
import com.teltatro.views.widgets.LabelButton
import com.teltatro.views.widgets.PowerFlowLayout
import action.ActionEvent
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus

class SendLabelDragManager(val context: Context,
                           val receiveGroup: PowerFlowLayout,
                           val copy: (View) -> View,
                           val receiveDragStartCallback: ((View) -> Unit),
                           val receiveDragEndCallback: ((View, Boolean, Int) -> Unit)) {

    /**
     * Index the dragged view was last inserted at during the current drag; -1 means it has not
     * moved, and the end event resets it to -1.
     */
    var addIndexPosition = -1

    /**
     * Fixed ids for positions 0 to 49; any other position falls back to a generated id in
     * attchDrag.
     */
    val labelDragMap: Map<Int, Int> = mapOf(
        0 to R.id.label_1,
        1 to R.id.label_2,
        2 to R.id.label_3,
        3 to R.id.label_4,
        4 to R.id.label_5,
        5 to R.id.label_6,
        6 to R.id.label_7,
        7 to R.id.label_8,
        8 to R.id.label_9,
        9 to R.id.label_10,
        10 to R.id.label_11,
        11 to R.id.label_12,
        12 to R.id.label_13,
        13 to R.id.label_14,
        14 to R.id.label_15,
        15 to R.id.label_16,
        16 to R.id.label_17,
        17 to R.id.label_18,
        18 to R.id.label_19,
        19 to R.id.label_20,
        20 to R.id.label_21,
        21 to R.id.label_22,
        22 to R.id.label_23,
        23 to R.id.label_24,
        24 to R.id.label_25,
        25 to R.id.label_26,
        26 to R.id.label_27,
        27 to R.id.label_28,
        28 to R.id.label_29,
        29 to R.id.label_30,
        30 to R.id.label_31,
        31 to R.id.label_32,
        32 to R.id.label_33,
        33 to R.id.label_34,
        34 to R.id.label_35,
        35 to R.id.label_36,
        36 to R.id.label_37,
        37 to R.id.label_38,
        38 to R.id.label_39,
        39 to R.id.label_40,
        40 to R.id.label_41,
        41 to R.id.label_42,
        42 to R.id.label_43,
        43 to R.id.label_44,
        44 to R.id.label_45,
        45 to R.id.label_46,
        46 to R.id.label_47,
        47 to R.id.label_48,
        48 to R.id.label_49,
        49 to R.id.label_50
    )

    /**
     * When false, long presses start no drag and the listener ignores events and returns false.
     */
    var allowDrag = true

    init {
        // last handled drag position; the layout is only re-split after moving more than 30px
        var lastX = 0
        var lastY = 0

        receiveGroup.setOnDragListener(View.OnDragListener { v, event ->
            if (allowDrag) {

                when (event.action) {
                    // Resets the movement throttle, posts action 100, notifies the caller, then
                    // makes the in-layout view invisible so only the drag shadow shows.
                    DragEvent.ACTION_DRAG_STARTED -> {
                        lastX = 0
                        lastY = 0
                        val view = event.localState as? View
                        if (view != null) {
                            EventBus.getDefault().post(ActionEvent().apply {
                                actionId = 100
                            })
                            receiveDragStartCallback?.invoke(view)
                            view.alpha = 0f
                        }
                    }

                    DragEvent.ACTION_DRAG_LOCATION -> {

                        val x = event.x.toInt()
                        val y = event.y.toInt()
                        // The first location after a reset is always handled; after that, the
                        // layout is re-split only when x or y moved more than 30 px. For example,
                        // going from (100,200) to (120,240) qualifies because dy is 40.
                        if (lastX == 0 && lastY == 0 || (abs(x - lastX) > 30 || abs(y - lastY) > 30)) {
                            lastX = x
                            lastY = y

                            val inDrag = event.localState as View
                            val splitPair = receiveGroup.splitAtChild(inDrag, x, y)

                            splitPair.second?.let {
                                // No move happens when the target equals first or first + 1. When
                                // the target lies after first, one is subtracted because removing
                                // the view shifts later children down. With first=2: second=5
                                // inserts at 4, second=1 inserts at 1.
                                if (it != splitPair.first && it != splitPair.first + 1) {
                                    addIndexPosition =
                                        if (it < splitPair.first) it else it - 1
                                    receiveGroup.removeView(inDrag)
                                    if (receiveGroup.indexOfChild(inDrag) == -1) {
                                        // Int.MIN_VALUE or a target beyond childCount appends the
                                        // view at the end instead of inserting at an index.
                                        if (it != Int.MIN_VALUE && it <= receiveGroup.childCount) {
                                            receiveGroup.addView(
                                                inDrag,
                                                addIndexPosition
                                            )
                                        } else {
                                            receiveGroup.addView(inDrag)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Action 101 is posted even when there is no local state view; the callbacks
                    // and resets run only when one exists.
                    DragEvent.ACTION_DRAG_ENDED -> {
                        EventBus.getDefault().post(ActionEvent().apply {
                            actionId = 101
                        })
                        val view = event.localState as View?
                        if (view != null) {
                            lastX = 0
                            lastY = 0
                            // Reads the position stored by attchDrag under the view's own id. A
                            // view not prepared there has no such tag, and the cast to Int fails.
                            val p = view.getTag(view.id) as Int
                            if (addIndexPosition == -1) {
                                receiveDragEndCallback.invoke(view, false, p)
                            } else {
                                receiveDragEndCallback.invoke(view, true, p)
                            }
                            addIndexPosition = -1
                            view.alpha = 1f
                        }
                    }
                }
            }
            // Returning false, including from DRAG_STARTED, tells the framework this listener does
            // not accept the drag.
            allowDrag
        })
    }

    fun attchDrag(dropView: View, postion: Int) {

        if (dropView is LabelButton) {
            // positions without a predefined id get a generated one
            val viewId = labelDragMap.get(postion) ?: (View.generateViewId() or (2 shl 24))
            dropView.id = viewId
            // The tag key equals the id, so the drag-end handler can recover the position from the
            // view alone.
            dropView.setTag(viewId, postion)

            // Returns startDrag's result. When dragging is disallowed it returns true, which still
            // consumes the long click.
            dropView.mContainer.setOnLongClickListener {
                if (allowDrag) {
                    dropView.startDrag(
                        null,
                        View.DragShadowBuilder(dropView), dropView, 0
                    )
                } else true
            }
        }
    }
}
