/*
 * Wraps an inflated AI chat summary layout: mapBindings collects the root and eight id-tagged
 * children into a nine-slot array, and the private constructor hands those views to
 * SummaryPageBinding. A dirty flag records whether a rebind is pending. The layout has no
 * variables or observed fields, so each rebind only clears that flag and no binding code ever
 * changes the views.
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
 * Binding for layout/activity_ai_chat_finish (internal id 5), the AI chat summary page. It has no
 * variables; the root is the tooltip container and the other views are found by id.
 */
public class LessonResultBinding2 extends SummaryPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array, and slot 0 is reserved for the root;
        // slots 1 to 8 line up with the casts in the private constructor.
        sViewsWithIds.put(R.id.bg_img, 1);
        sViewsWithIds.put(R.id.content_scroll, 2);
        sViewsWithIds.put(R.id.continue_btn, 3);
        sViewsWithIds.put(R.id.history_title, 4);
        sViewsWithIds.put(R.id.rv, 5);
        sViewsWithIds.put(R.id.stars_header, 6);
        sViewsWithIds.put(R.id.takeaway_title, 7);
        sViewsWithIds.put(R.id.takeaways, 8);
    }
    private long mDirtyFlags = -1L;

    public LessonResultBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 covers slot 0 for the root plus slots 1 to 8 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LessonResultBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is passed as the tooltip container, so this binding keeps no separate
        // root field and clears the root's tag through mainContainer instead.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.teltatro.aichat.views.AILessonButton) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.teltatro.newgame.view.endpage.StarsHeader) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mainContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings reports true until the first
        // executeBindings runs.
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
