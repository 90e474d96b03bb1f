/*
 * A ButterKnife binder that looks up five views of a TypedPriceLayout2 by id in a source view and
 * assigns them to its fields. unbind nulls those fields again. The one-argument constructor uses
 * the layout itself as the source. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.teltatro.premium;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class TypedPriceLayout2_ViewBinding implements Unbinder {
    private TypedPriceLayout2 target;

    @UiThread
    public TypedPriceLayout2_ViewBinding(TypedPriceLayout2 target) {
        this(target, target);
    }

    @UiThread
    public TypedPriceLayout2_ViewBinding(TypedPriceLayout2 target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field description goes into the message.
        target.mYear = Utils.findRequiredViewAsType(source, R.id.panel_year, "field 'mYear'", PriceLayout2.class);
        target.mMonths = Utils.findRequiredViewAsType(source, R.id.panel_months, "field 'mMonths'", PriceLayout2.class);
        target.mOneMonth = Utils.findRequiredViewAsType(source, R.id.panel_one_month, "field 'mOneMonth'", PriceLayout2.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
        target.mMaskForExchange = Utils.findRequiredViewAsType(source, R.id.mask_for_exchange, "field 'mMaskForExchange'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and clearing the field before nulling the views lets the null check
        // catch a repeated unbind.
        TypedPriceLayout2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mYear = null;
        target.mMonths = null;
        target.mOneMonth = null;
        target.mCardView = null;
        target.mMaskForExchange = null;
    }
}
