/*
 * Binds a fixed layout to ChatReplyBinding, with no variables and no observed fields. The public
 * constructor has mapBindings gather five views into an array. The private constructor casts each
 * slot to the type the superclass expects and passes it up. Only mDirtyFlags is kept: it starts
 * with every bit set, invalidateAll sets it to 1 and asks for a rebind, and executeBindings clears
 * it without writing to any view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.aichat.views.FunctionButtons;
import com.teltatro.aichat.views.ReplySentenceView;
import com.teltatro.aichat.views.UserCharBar;

public class AIChatInputBinding extends ChatReplyBinding {
    
    //region DataBinding
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Each value is the array slot mapBindings fills with the view of that id; slot 0 is not
        // listed, so it comes from the layout's binding tags.
        viewIdMap.put(2131362426, 1);
        viewIdMap.put(2131362883, 2);
        viewIdMap.put(2131362269, 3);
        viewIdMap.put(2131364990, 4);
    }
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    public AIChatInputBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The count 5 must be one more than the largest slot in viewIdMap, which is 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    private AIChatInputBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots are taken out of order to match the superclass parameters; a view of another type
        // in any slot fails here with ClassCastException.
        super(bindingComponent, root, 0, (FunctionButtons)bindings[3], (UserCharBar)bindings[1], (TextView)bindings[2], (LinearLayout)bindings[0], (ReplySentenceView)bindings[4]);
        super.mainLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        return false;
    }
    //endregion DataBinding
}
