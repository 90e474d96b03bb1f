/*
 * Connects six id-mapped views under an RCRelativeLayout root to the fields that
 * AnswerResultBinding declares. The public constructor gathers the views in one mapBindings pass
 * into a seven-slot array. The private constructor casts the slots into the superclass and keeps
 * slot 0 as the root. No value is bound, so the dirty flag only tracks whether a requested rebind
 * has run.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class RcTextBinding extends AnswerResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        // These are slots 1 to 6; slot 0 is the root. Each number must match an index read in the
        // private constructor.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.comment_holder, 1);
        viewIdMap.put(R.id.tvOriginUser, 2);
        viewIdMap.put(R.id.tvTranslated, 3);
        viewIdMap.put(R.id.tvTranslated_en, 4);
        viewIdMap.put(R.id.tvNote_zh, 5);
        viewIdMap.put(R.id.tvNote, 6);
    }
    // views
    @NonNull
    private final com.teltatro.views.widgets.RCRelativeLayout rootLayout;

    public RcTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 covers the root plus the six mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    private RcTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are passed in superclass order. For example, R.id.tvNote in slot 6 goes second
        // and R.id.tvNote_zh in slot 5 goes third.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.zalsalix.ui.WgrTextView) bindings[6]
            , (com.zalsalix.ui.WgrTextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.zalsalix.ui.WgrTextView) bindings[3]
            );
        this.rootLayout = (com.teltatro.views.widgets.RCRelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag ties this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind, so hasPendingBindings stays true until
        // executeBindings clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, as the 0 field count passed to super shows.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; the views keep whatever state they have.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
