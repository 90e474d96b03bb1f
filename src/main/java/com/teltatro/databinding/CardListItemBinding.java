/*
 * Concrete RecentLoginCardBinding that fills seventeen view fields from one mapBindings pass over
 * the root. The static table gives each id its slot, and the private constructor casts slots 1 to
 * 17, in order, to the base constructor's parameter types. The usual flag cycle follows:
 * invalidateAll sets it to 0x1 and executeBindings clears it. With no variables or observables
 * declared, each bind does nothing but clear that flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * Binding for layout/activity_account_select (internal id 2). It maps the root and 17 child views into the fields of RecentLoginCardBinding.
 */
public class CardListItemBinding extends RecentLoginCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids are numbered alphabetically by name; for example, deleteIcon is slot 4, an
        // ImageView, and recentLabel is slot 10, an RCRelativeLayout. Adding an id means shifting
        // every later slot, the cast list below and the array size of 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.coverImg, 3);
        sViewsWithIds.put(R.id.deleteIcon, 4);
        sViewsWithIds.put(R.id.funcBtn, 5);
        sViewsWithIds.put(R.id.headerBar, 6);
        sViewsWithIds.put(R.id.leftContainer, 7);
        sViewsWithIds.put(R.id.progress, 8);
        sViewsWithIds.put(R.id.qtitle, 9);
        sViewsWithIds.put(R.id.recentLabel, 10);
        sViewsWithIds.put(R.id.recentlyLogin, 11);
        sViewsWithIds.put(R.id.recyclerView, 12);
        sViewsWithIds.put(R.id.step, 13);
        sViewsWithIds.put(R.id.subTitle, 14);
        sViewsWithIds.put(R.id.topLayout, 15);
        sViewsWithIds.put(R.id.userSubTitle, 16);
        sViewsWithIds.put(R.id.userTitle, 17);
    }
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public CardListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 is the seventeen id'd views plus the root in slot 0, so it must cover the
        // highest slot number, 17, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private CardListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.teltatro.views.AvatarView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.zalsalix.ui.common.HCButton) bindings[5]
            , (com.teltatro.profile.view.HeaderBar) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.teltatro.views.widgets.HCProgressBar) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]);
        // mapBindings stores the root at slot 0. Clearing its tag removes the layout marker, and
        // setRootTag links this binding to the root view.
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist, so the value is dropped and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
