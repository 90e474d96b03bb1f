/*
 * Fills StateLabelText's two view fields from the view tree by ID. ButterKnife's lookup throws if
 * either view is missing or has the wrong type. unbind nulls both fields and can run only once.
 */
package com.teltatro.immerse.layouts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.RCRelativeLayout;

public class StateLabelText_ViewBinding implements Unbinder {
    private StateLabelText target;

    @UiThread
    public StateLabelText_ViewBinding(StateLabelText target) {
        // The label itself serves as the root for the ID lookups.
        this(target, target);
    }

    @UiThread
    public StateLabelText_ViewBinding(StateLabelText target, View source) {
        this.target = target;

        target.mLabelTxt = Utils.findRequiredViewAsType(source, R.id.label_content, "field 'mLabelTxt'", TextView.class);
        target.mLabelContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mLabelContainer'", RCRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StateLabelText target = this.target;
        // A second unbind call throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLabelTxt = null;
        target.mLabelContainer = null;
    }
}
