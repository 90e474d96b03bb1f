/*
 * Fills and clears ResultCard's four view fields by looking each up by id in the source view; the
 * one-argument constructor uses the card itself as the source. unbind nulls the fields and the
 * stored target, so a second call throws.
 */
package com.teltatro.views.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class ResultCard_ViewBinding implements Unbinder {
    private ResultCard target;

    @UiThread
    public ResultCard_ViewBinding(ResultCard target) {
        this(target, target);
    }

    @UiThread
    public ResultCard_ViewBinding(ResultCard target, View source) {
        this.target = target;

        // Each lookup throws during construction if the id is missing or the view has another
        // type, so no field is silently left null.
        target.mSenLayout = Utils.findRequiredViewAsType(source, R.id.sentence_container, "field 'mSenLayout'", PowerFlowLayout.class);
        target.mTrans = Utils.findRequiredViewAsType(source, R.id.result_trans, "field 'mTrans'", TextView.class);
        target.mResultImg = Utils.findRequiredViewAsType(source, R.id.right_result_iv, "field 'mResultImg'", ImageView.class);
        target.mCardContainer = Utils.findRequiredViewAsType(source, R.id.result_container, "field 'mCardContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResultCard target = this.target;
        // A null target means the bindings were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSenLayout = null;
        target.mTrans = null;
        target.mResultImg = null;
        target.mCardContainer = null;
    }
}
