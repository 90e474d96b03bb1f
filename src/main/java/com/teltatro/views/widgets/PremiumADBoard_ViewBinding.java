/*
 * Binding for PremiumADBoard: it sets mButton to the FlowerIcon found by id under the source view,
 * failing if missing or of another type; unbind clears it and the target, so a second call throws.
 */
package com.teltatro.views.widgets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.zalsalix.ui.common.FlowerIcon;

public class PremiumADBoard_ViewBinding implements Unbinder {
    private PremiumADBoard target;

    @UiThread
    public PremiumADBoard_ViewBinding(PremiumADBoard target) {
        // The board itself is the search root.
        this(target, target);
    }

    @UiThread
    public PremiumADBoard_ViewBinding(PremiumADBoard target, View source) {
        this.target = target;

        target.mButton = Utils.findRequiredViewAsType(source, R.id.ci_open, "field 'mButton'", FlowerIcon.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PremiumADBoard target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mButton = null;
    }
}
