/*
 * Base for fragments that build their view from a view binding and require the hosting activity to
 * be a LessonPlayerView. The host is cast and stored in onAttach, before any view exists.
 * onCreateView then asks the subclass for its binding and calls initView, so subclasses can use
 * both vb and listener inside initView.
 */
package com.teltatro.lesson.fragment.display

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.audio.LessonPlayerView

abstract class BaseDisplayFragment<VB : ViewBinding> : Fragment() {

    protected var vb: VB? = null

    protected var listener: LessonPlayerView? = null

    // 抽象方法：创建对应的 ViewBinding
    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initView()

    override fun onAttach(activity: Activity) {
        listener = try {
            activity as LessonPlayerView
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement IFragmentChangeListener")
        }
        super.onAttach(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Assigned before initView, so the subclass hook always sees a non-null binding.
        vb = createViewBinding(inflater, container)
        initView()
        return vb?.root
    }
}
