/*
 * Binding that ButterKnife.bind uses for OnSaleBoard: it looks up the gift box by id, failing if
 * it is missing or of another type, and unbind clears it; a second unbind throws.
 */
package com.teltatro.views.widgets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.zalsalix.ui.common.CountDownGiftBox;

public class OnSaleBoard_ViewBinding implements Unbinder {
    private OnSaleBoard target;

    @UiThread
    public OnSaleBoard_ViewBinding(OnSaleBoard target) {
        // The board itself is the search root.
        this(target, target);
    }

    @UiThread
    public OnSaleBoard_ViewBinding(OnSaleBoard target, View source) {
        this.target = target;

        target.giftBox = Utils.findRequiredViewAsType(source, R.id.gb_gift, "field 'giftBox'", CountDownGiftBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnSaleBoard target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.giftBox = null;
    }
}
