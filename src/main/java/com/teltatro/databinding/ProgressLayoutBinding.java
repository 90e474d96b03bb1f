/*
 * Binds the FrameLayout-rooted layout that holds backLayout, chapterTag, hanziSwitchLayout,
 * paramValueText, leftBackLayout, coinView, an HSKProgressIcon and a plain shapLayout view,
 * handing them to ListItemBinding. No variables are bound, so binding state is one dirty flag.
 * invalidateAll sets it at construction, executeBindings clears it, and hasPendingBindings reads
 * it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.hskreading.views.HSKProgressIcon;

public class ProgressLayoutBinding extends ListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backLayout, 1);
        sViewsWithIds.put(R.id.chapterTag, 2);
        sViewsWithIds.put(R.id.hanziSwitchLayout, 3);
        sViewsWithIds.put(R.id.paramValueText, 4);
        sViewsWithIds.put(R.id.leftBackLayout, 5);
        sViewsWithIds.put(R.id.coinView, 6);
        sViewsWithIds.put(R.id.ovalProgress, 7);
        sViewsWithIds.put(R.id.shapLayout, 8);
    }
    // views
    @NonNull
    private final FrameLayout rootView;

    // dirty flags, all bits set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;



    public ProgressLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has nine slots: the root at index 0, then the eight ids at indices 1 to 8 as
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewsWithIds));
    }
    private ProgressLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: coinView (index 6) comes first and
        // backLayout (index 1) second. shapLayout at index 8 is taken as a plain View.
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (ConstraintLayout) bindings[1]
                , (View) bindings[8]
                , (FrameLayout) bindings[5]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (HSKProgressIcon) bindings[7]
                , (TextView) bindings[4]
        );
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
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
        // Every variable id is reported as handled, though nothing is stored or bound.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
            // Only bit 0 is ever set here, but any non-zero value, including the all-ones initial
            // value, counts as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
