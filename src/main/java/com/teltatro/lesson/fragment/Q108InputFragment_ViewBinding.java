/*
 * Fills Q108InputFragment's annotated view fields with views looked up by id in an inflated
 * layout, and nulls them again on unbind. Each lookup is a required one, so an id missing from the
 * layout or a view of the wrong type fails at bind time instead of at first use. The target
 * reference also marks whether binding is live, which makes a second unbind an error.
 */
package com.teltatro.lesson.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.UnderlineTexView;
import com.teltatro.views.widgets.CustomKeyboardView;
import com.teltatro.views.widgets.FlowLayout;

public class Q108InputFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only while the bindings are live; unbind clears it.
     */
    private Q108InputFragment target;

    @UiThread
    public Q108InputFragment_ViewBinding(Q108InputFragment target, View source) {
        this.target = target;

        // The quoted field description is used only in the error message when the required view is
        // missing.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.arrow_title_txt, "field 'mTitle'", TextView.class);
        target.mContainer1 = Utils.findRequiredViewAsType(source, R.id.top_container, "field 'mContainer1'", RelativeLayout.class);
        target.mBlank = Utils.findRequiredViewAsType(source, R.id.blank_container, "field 'mBlank'", FlowLayout.class);
        target.mSenHanzi = Utils.findRequiredViewAsType(source, R.id.sentence_cn, "field 'mSenHanzi'", UnderlineTexView.class);
        target.mSenTrans = Utils.findRequiredViewAsType(source, R.id.sentence_pinyin, "field 'mSenTrans'", TextView.class);
        target.mContainer2 = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'mContainer2'", RelativeLayout.class);
        // The step line is looked up as a plain View, so no type check applies to it.
        target.mStep = Utils.findRequiredView(source, R.id.step_line, "field 'mStep'");
        target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", LinearLayout.class);
        target.mScroll = Utils.findRequiredViewAsType(source, R.id.main_scroll, "field 'mScroll'", ScrollView.class);
        target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'mKeyboard'", CustomKeyboardView.class);
        target.mKeyboardContainer = Utils.findRequiredViewAsType(source, R.id.keyboard_container, "field 'mKeyboardContainer'", RelativeLayout.class);
        target.mMain = Utils.findRequiredViewAsType(source, R.id.main_container_wrapper, "field 'mMain'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Q108InputFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's view fields are all null, so code that touches them after
        // onDestroyView has to check for null.
        target.mTitle = null;
        target.mContainer1 = null;
        target.mBlank = null;
        target.mSenHanzi = null;
        target.mSenTrans = null;
        target.mContainer2 = null;
        target.mStep = null;
        target.mMainContainer = null;
        target.mScroll = null;
        target.mKeyboard = null;
        target.mKeyboardContainer = null;
        target.mMain = null;
    }
}
