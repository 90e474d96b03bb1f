/*
 * Gives dialog fragments a shared setup: a subclass supplies its view binding, and onCreateView
 * builds it, styles the dialog window through overridable width, height, gravity and parameter
 * hooks, and then calls initView. The binding lives in vb only between onCreateView and
 * onDestroyView, so subclasses should use it inside that span. Helpers cover showing by fragment
 * manager or activity, outside-touch cancelling and a dismiss that swallows exceptions.
 */
package com.zalsalix.ui.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.teltatro.R

abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {

    /**
     * Null before onCreateView and after onDestroyView; it is cleared there so the fragment does
     * not keep the old view hierarchy.
     */
    protected var vb: VB? = null
    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun dismiss() {
        // Any exception thrown by the framework dismiss is printed and dropped, so callers never
        // see it.
        try {
            super.dismiss()

        }catch (e: Exception){
            e.printStackTrace()

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        vb = createViewBinding(inflater, container)
        // Skipped when the fragment has no dialog. Reassigning attributes is what makes the window
        // apply the changed values, and adjustParams runs last so a subclass can override the
        // width, height or gravity set just before.
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.apply {
                windowAnimations = R.style.dialog_layout
                width = width()
                height = height()
                gravity = gravity()
                adjustParams(this)
            }
        }
        // Runs once vb is set and the window is styled, so subclasses may use vb here.
        initView()
        return vb?.root
    }

    open fun adjustParams(params: WindowManager.LayoutParams) {}

    open fun initView() {

    }

    open fun width(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    open fun height(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    open fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun onDestroyView() {
        super.onDestroyView()
        vb = null
    }

    fun setOutsideCanclable(cancel: Boolean) {
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    fun show(fm: FragmentManager) {
        // Tags the fragment with its class's simple name, so instances of the same class share one
        // tag.
        super.show(fm, this::class.simpleName)
    }

    fun show(ac: AppCompatActivity) {
        show(ac.supportFragmentManager)

    }


}
