/*
 * Concrete FeedBinding that maps a view tree with six id'd children into the base class's fields.
 * The public constructor calls mapBindings with seven slots, and the private one casts slots 1 to
 * 6 to the types the base constructor expects. The dirty-flag word records whether a rebind is
 * still due. No variables or observable fields exist, so binding only clears that flag.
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
 * Binding for layout/layout_google_form_view (internal id 409). It maps the root and 6 child views into the fields of FeedBinding.
 */
public class AiLessonButtonBinding extends FeedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the order of the base constructor's arguments: bottomLayout goes to
        // slot 1 and is cast to a LinearLayout, and later goes to slot 6 and is cast to an
        // HCButton. The casts below depend on these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomLayout, 1);
        sViewsWithIds.put(R.id.feedImg, 2);
        sViewsWithIds.put(R.id.feedSubtitle, 3);
        sViewsWithIds.put(R.id.feedTitle, 4);
        sViewsWithIds.put(R.id.goToForm, 5);
        sViewsWithIds.put(R.id.later, 6);
    }
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public AiLessonButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AiLessonButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.teltatro.aichat.views.AILessonButton) bindings[5]
            , (com.zalsalix.ui.common.HCButton) bindings[6]);
        this.mboundView0 = (View) bindings[0];
        // Clearing the root's tag drops the layout marker that mapBindings used to find it.
        // setRootTag then stores this binding on the root so it can be looked up from the view.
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
