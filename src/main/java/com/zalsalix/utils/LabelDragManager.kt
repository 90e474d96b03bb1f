/*
 * Lets the user long-press labels in the send flow layout and drag a copy into the receive flow
 * layout, where the copy is inserted at the position under the pointer. The copy is taken out
 * again once the pointer moves over the main container. The init block sets drag listeners on all
 * three containers and gives every send child an id and an index tag. The fromSend and fromReceive
 * flags and addIndexPosition are shared between the listeners. The end callbacks report the drag
 * as placed when addIndexPosition is not -1.
 */
package com.zalsalix.utils

import android.content.Context
import android.view.DragEvent
import android.view.View
import android.view.View.DragShadowBuilder
import android.view.ViewGroup
import androidx.core.view.children
import com.teltatro.views.widgets.LabelButton
import com.teltatro.views.widgets.PowerFlowLayout

class LabelDragManager(val context: Context, val send: PowerFlowLayout,
                       val receiveGroup: PowerFlowLayout, val mainContainer: ViewGroup,
                       val copy: (View) -> View,
                       val sendDragStartCallback: (View) -> Unit,
                       val receiveDragStartCallback: (View) -> Unit,
                       // true when the drag ended with the view placed in the receive group
                       val sendDragEndCallback: (View, Boolean) -> Unit,
                       val receiveDragEndCallback: (View, Boolean, Int) -> Unit) {
    /**
     * Set by beginSendDrag and cleared by the send listener on ACTION_DRAG_ENDED; the send start
     * and end callbacks fire only while it is true.
     */
    var fromSend = false
    var fromReceive = false
    /**
     * True while the pointer is over the main container, false while it is over the receive group.
     */
    var outBountry = false
    /**
     * Child index at which the dragged copy was last inserted into receiveGroup, or -1 when it is
     * not there; both end handlers read it and then reset it to -1.
     */
    var addIndexPosition = -1
    /**
     * The original send child being dragged; the send callbacks get this view, not the copy.
     */
    var currentDragViewFromSend: View? = null

    fun attchDrag(view: View, index: Int) {
    }

    /**
     * The original view draws the shadow and the copy travels as local state, so the receive
     * listener inserts the copy while the original stays in the send layout; returning true
     * consumes the long click.
     */
    private fun beginSendDrag(dragView: View, index: Int, anyGroup: View?): Boolean {
        fromSend = true
        currentDragViewFromSend = dragView
        val copyView = copy.invoke(dragView)
        attchDrag(copyView, index)
        dragView.startDrag(null, DragShadowBuilder(dragView), copyView, 0)
        return true
    }


    init {
        // A location event here means the pointer is outside the receive group, so an inserted
        // copy is removed and the index reset, and the drag then ends as not placed.
        mainContainer.setOnDragListener { anyGroup: View?, event: DragEvent ->  //drag out receive group again
            if (event.action == DragEvent.ACTION_DRAG_LOCATION) {
                val dragView = event.localState as View
                outBountry = true
                if (addIndexPosition != -1) {
                    if (receiveGroup.indexOfChild(dragView) != -1) {
                        receiveGroup.removeView(dragView)
                        addIndexPosition = -1
                    }
                }
            }
            true
        }
        receiveGroup.setOnDragListener { anyGroup: View?, event: DragEvent ->
            when (event.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    val dragView = event.localState as View
                    if (fromReceive) {
                        receiveDragStartCallback.invoke(dragView)
                    }
                }
                DragEvent.ACTION_DRAG_LOCATION -> {
                    outBountry = false
                    val x = event.x.toInt()
                    val y = event.y.toInt()
                    // The second element of splitAtChild is used as the insertion index; null
                    // leaves the group unchanged.
                    val index = receiveGroup.splitAtChild(anyGroup!!, x, y).second
                    if (index != null) {
                        val dragView = event.localState as View
                        // Only a new index or the first insertion moves the copy: going from index
                        // 2 to 3 removes it and re-adds it at 3, while further events at 3 change
                        // nothing.
                        if (index != addIndexPosition ||
                                addIndexPosition == -1) {
                            if (addIndexPosition != -1) {
                                receiveGroup.removeView(dragView)
                            }
                            addIndexPosition = index
                            if (receiveGroup.indexOfChild(dragView) == -1) {
                                // Int.MIN_VALUE or an index past the child count appends at the
                                // end instead of handing addView an out-of-range index.
                                if (index == Int.MIN_VALUE || index > receiveGroup.getChildCount()) {
                                    receiveGroup.addView(dragView)
                                } else {
                                    receiveGroup.addView(dragView, index)
                                }
                            }
                        }
                    }
                }
                DragEvent.ACTION_DRAG_EXITED -> {}
                DragEvent.ACTION_DRAG_ENDED -> {
                    val dragView = event.localState as View
                    // The stored index is read under the view's own id, the same key the init loop
                    // writes with.
                    val tag = dragView.getTag(dragView.id) as Int
                    if (fromReceive) {
                        // The placed flag is true only when a copy is still in the receive group
                        // at drag end.
                        if (addIndexPosition == -1) {
                            receiveDragEndCallback.invoke(dragView, false, tag)
                        } else {
                            receiveDragEndCallback.invoke(dragView, true, tag)
                        }
                        addIndexPosition = -1
                        fromReceive = false
                    }
                }
            }
            true
        }
        send.setOnDragListener { anyGroup: View?, event: DragEvent ->
            when (event.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    if (fromSend) {
                        if (currentDragViewFromSend != null) {
                            sendDragStartCallback.invoke(currentDragViewFromSend!!)
                        }
                    }
                }
                DragEvent.ACTION_DRAG_LOCATION -> {}
                DragEvent.ACTION_DRAG_EXITED -> {}
                DragEvent.ACTION_DRAG_ENDED -> {
                    if (fromSend) {
                        // A position other than -1 means the copy stayed in the receive group, so
                        // the drag is reported as placed.
                        if (addIndexPosition != -1) {
                            addIndexPosition = -1
                            if (currentDragViewFromSend != null) {
                                sendDragEndCallback.invoke(currentDragViewFromSend!!, true)
                            }
                        } else {
                            if (currentDragViewFromSend != null) {
                                sendDragEndCallback.invoke(currentDragViewFromSend!!, false)
                            }
                        }
                        fromSend = false
                    }
                }
            }
            true
        }
        // Each send child's position is captured per iteration, so every long-click listener keeps
        // its own index.
        var index = 0
        val list = send.children
        for (view in list) {
            val finalIndex = index
            // the generated id doubles as the tag key holding the child's original index
            val id = View.generateViewId() or (2 shl 24)
            view.setTag(id, finalIndex)
            view.id = id
            // Only LabelButton children can be dragged, and the drag starts from their mContainer
            // rather than the button itself.
            if (view is LabelButton) {
                view.mContainer.setOnLongClickListener { anyGroup: View? -> beginSendDrag(view, finalIndex, anyGroup) }
            }
            index += 1
        }
    }
}
