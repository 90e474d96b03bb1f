/*
 * Binds the premium sale page: 45 views found by ID plus one included countdown layout, whose
 * binding is nested inside this one. The private constructor casts the mapped slots into the
 * parent class's fields, registers the nested countdown binding and keeps the root and the
 * include's container as private fields. Invalidation, pending checks, the lifecycle owner and
 * binding passes all reach the countdown binding as well, and a change event from it sets a dirty
 * bit here so this binding is rebound too.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.teltatro.BR;
import com.teltatro.R;

public class PremiumSaleBinding extends PremiumPlusLayoutBinding {

    /**
     * Non-null here, unlike the bindings in this document that have no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final FrameLayout containerFrame;
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Bit 0x1 records a change from the countdown binding and bit 0x2 a full invalidation; -1 sets
     * every bit until the constructor resets it.
     */
    private long dirtyFlags = -1;
    static {
        // Size 48 matches the slot count; setIncludes says the view in slot 1 holds the
        // membership_sale_countdown include, whose binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(48);
        sIncludes.setIncludes(1, 
                new String[] {"membership_sale_countdown"},
                    new int[] {2},
                    new int[] {R.layout.membership_sale_countdown});
        // Slots 3 to 47 are the remaining IDs, one each, so with the root at 0 and the two include
        // slots the array needs exactly 48 entries. Each slot number must agree with the cast
        // applied to it in the private constructor, or construction throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_image_view, 3);
        sViewsWithIds.put(R.id.background_top_image, 4);
        sViewsWithIds.put(R.id.background_center_image, 5);
        sViewsWithIds.put(R.id.background_bottom_image, 6);
        sViewsWithIds.put(R.id.content_scroll_view, 7);
        sViewsWithIds.put(R.id.vip_background_layout, 8);
        sViewsWithIds.put(R.id.background1, 9);
        sViewsWithIds.put(R.id.game_bg, 10);
        sViewsWithIds.put(R.id.vip_guide_layout, 11);
        sViewsWithIds.put(R.id.btn_premium, 12);
        sViewsWithIds.put(R.id.subscriptions_1, 13);
        sViewsWithIds.put(R.id.subscriptions_layout_1, 14);
        sViewsWithIds.put(R.id.price_view_1, 15);
        sViewsWithIds.put(R.id.layout_price_view_1, 16);
        sViewsWithIds.put(R.id.price_label_view_1, 17);
        sViewsWithIds.put(R.id.vip_guide_lottie_1, 18);
        sViewsWithIds.put(R.id.duration_layout_1, 19);
        sViewsWithIds.put(R.id.original_price_view_1, 20);
        sViewsWithIds.put(R.id.duration_view_1, 21);
        sViewsWithIds.put(R.id.subscriptions_2, 22);
        sViewsWithIds.put(R.id.subscriptions_layout_2, 23);
        sViewsWithIds.put(R.id.price_view_2, 24);
        sViewsWithIds.put(R.id.layout_price_view_2, 25);
        sViewsWithIds.put(R.id.price_label_view_2, 26);
        sViewsWithIds.put(R.id.vip_guide_lottie_2, 27);
        sViewsWithIds.put(R.id.duration_layout_2, 28);
        sViewsWithIds.put(R.id.original_price_view_2, 29);
        sViewsWithIds.put(R.id.duration_view_2, 30);
        sViewsWithIds.put(R.id.icon1, 31);
        sViewsWithIds.put(R.id.layout_feature_0_root, 32);
        sViewsWithIds.put(R.id.layout_feature_0_title, 33);
        sViewsWithIds.put(R.id.layout_feature_0_content, 34);
        sViewsWithIds.put(R.id.icon2, 35);
        sViewsWithIds.put(R.id.layout_feature_1_root, 36);
        sViewsWithIds.put(R.id.layout_feature_1_title, 37);
        sViewsWithIds.put(R.id.layout_feature_1_content, 38);
        sViewsWithIds.put(R.id.layout_feature_2_title, 39);
        sViewsWithIds.put(R.id.icon3, 40);
        sViewsWithIds.put(R.id.header_bar, 41);
        sViewsWithIds.put(R.id.icon, 42);
        sViewsWithIds.put(R.id.layout_feature_3_title, 43);
        sViewsWithIds.put(R.id.icon4, 44);
        sViewsWithIds.put(R.id.levels_instruction, 45);
        sViewsWithIds.put(R.id.customer_review_layout, 46);
        sViewsWithIds.put(R.id.customer_reviews_view_pager, 47);
    }
    
    public PremiumSaleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private PremiumSaleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally observed fields: the countdown binding at local field 0,
        // which onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (com.airbnb.lottie.LottieAnimationView) bindings[37]
            , (com.airbnb.lottie.LottieAnimationView) bindings[38]
            , (com.teltatro.premium.PremiumButton) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[12]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (com.teltatro.profile.view.HeaderBar) bindings[41]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.FrameLayout) bindings[44]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.RelativeLayout) bindings[43]
            , (com.teltatro.premium.PremiumIntroTable) bindings[28]
            , (com.teltatro.views.widgets.HCProgressBar) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[19]
            , (com.zalsalix.ui.SkeletonView) bindings[30]
            , (com.zalsalix.ui.SkeletonView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[39]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[32]
            , (android.widget.FrameLayout) bindings[11]
            , (com.teltatro.databinding.CountDownBinding2) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.view.View) bindings[42]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[22]
            , (com.airbnb.lottie.LottieAnimationView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (com.teltatro.views.ViewPagerForScrollView) bindings[24]
            , (android.widget.FrameLayout) bindings[25]
            );
        // initialize components
		setContainedBinding(this.saleTimer);
		// Slot 1 is the include's container and slot 0 the root; neither is exposed as a public
		// field, and both tags are cleared after mapping.
		this.containerFrame = (android.widget.FrameLayout) bindings[1];
		this.containerFrame.setTag(null);
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a full rebind with bit 0x2 and also invalidates the nested countdown, so
                // both rebind on the next pass.
                dirtyFlags = 0x2L;
        }
        saleTimer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
                // Pending work in the nested binding counts as pending here too, even when this
                // binding's own flags are 0.
                if (saleTimer.hasPendingBindings()) {
                    return true;
                }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every variable ID without storing anything, so no value is passed on
        // to the views.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the countdown binding; any other ID is not observed and reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return handleSaleTimerChange((com.teltatro.databinding.CountDownBinding2) object, fieldId);
        
            default:
                break;
        }
        return false;
    }
    private boolean handleSaleTimerChange(com.teltatro.databinding.CountDownBinding2 SaleTimer, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) sets bit 0x1 and returns true, which tells the
            // framework a rebind is needed; other field IDs are ignored.
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The nested binding receives the same owner, so both bindings follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        saleTimer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock before the nested pass, so a change event raised during
        // that pass sets a fresh bit and is not lost.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // executeBindingsOn runs the countdown binding's pending pass as part of this one.
        executeBindingsOn(saleTimer);
    }
}
