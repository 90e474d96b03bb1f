/*
 * Binds the FrameLayout-rooted layout with scoreLayout, pointSign, pointView, pointLayout,
 * pointImage and a starContainer ViewStub, passing them to StarPointBinding. It binds no
 * variables, so its work is a dirty flag set on construction and cleared in executeBindings. Once
 * the stub has been inflated, executeBindings also runs the pending bindings of the stub's layout.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.teltatro.R;
import com.zalsalix.ui.common.OvalProgressBar;

public class OvalProgressBinding extends StarPointBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scoreLayout, 1);
        sViewsWithIds.put(R.id.pointSign, 2);
        sViewsWithIds.put(R.id.pointView, 3);
        sViewsWithIds.put(R.id.pointLayout, 4);
        sViewsWithIds.put(R.id.pointImage, 5);
        sViewsWithIds.put(R.id.starContainer, 6);
    }
    // views
    @NonNull
    private final FrameLayout rootView;

    // dirty flags, all bits set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;



    public OvalProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has seven slots: index 0 holds the root, and the six ids fill indices 1 to 6
        // as mapped in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
    }
    private OvalProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not index order; for example, index 4
        // (pointLayout) goes second as an AppCompatImageView. Each cast must match the layout's
        // view type, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (AppCompatImageView) bindings[4]
                , (ImageView) bindings[5]
                , (FrameLayout) bindings[3]
                , (OvalProgressBar) bindings[2]
                , new ViewStubProxy((ViewStub) bindings[6])
        );
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        // Linking the stub proxy to this binding ties any layout later inflated from the stub to
        // it, which executeBindings relies on.
        this.starViewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * 子类实现父类的抽象方法
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated, so before that only the flag is
        // cleared.
        if (starViewStub.getBinding() != null) {
            executeBindingsOn(starViewStub.getBinding());
        }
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
