/*
 * Binds a layout whose views carry ids but no binding expressions. The public constructor scans
 * the root once with mapBindings, using a table from view id to array slot, and hands the found
 * views to the superclass constructor. Dirty flags mark a rebind that invalidateAll starts and
 * executeBindings ends, and executeBindings only clears them, since no variables or observable
 * fields are bound.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.ui.PracticeCoursesView;
import com.teltatro.ui.PracticeStandardCard;
import com.teltatro.views.widgets.HCProgressBar;

/**
 * An implementation of PracticeFragmentBinding that only maps the views that have IDs.
 */
public class PracticeHomeBinding extends PracticeFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Slot numbers start at 1 because slot 0 of the mapped array holds the root frame; each id
        // here must map to a distinct slot.
        VIEWS_WITH_IDS.put(R.id.scroll_container, 1);
        VIEWS_WITH_IDS.put(R.id.top_container, 2);
        VIEWS_WITH_IDS.put(R.id.rc_channel, 3);
        VIEWS_WITH_IDS.put(R.id.prepare_app_course, 4);
        VIEWS_WITH_IDS.put(R.id.news_course, 5);
        VIEWS_WITH_IDS.put(R.id.news_course_icon, 6);
        VIEWS_WITH_IDS.put(R.id.news_course_download, 7);
        VIEWS_WITH_IDS.put(R.id.archiver_layout, 8);
        VIEWS_WITH_IDS.put(R.id.select_course, 9);
        VIEWS_WITH_IDS.put(R.id.csheme_course, 10);
        VIEWS_WITH_IDS.put(R.id.more_channels, 11);
        VIEWS_WITH_IDS.put(R.id.study_plan_course, 12);
        VIEWS_WITH_IDS.put(R.id.immerse_course, 13);
        VIEWS_WITH_IDS.put(R.id.archiver_image, 14);
        VIEWS_WITH_IDS.put(R.id.progress_bar, 15);
    }
    @NonNull
    private final FrameLayout rootFrame;

    public PracticeHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 16 covers slot 0 for the root plus slots 1 to 15 from VIEWS_WITH_IDS, so
        // adding an id to the table means raising it too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDES, VIEWS_WITH_IDS));
    }
    private PracticeHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[14]
            , (LinearLayout) bindings[8]
            , (PracticeStandardCard) bindings[13]
            , (ImageView) bindings[1]
            , (PracticeStandardCard) bindings[11]
            , (NestedScrollView) bindings[2]
            , (HCProgressBar) bindings[15]
            , (PracticeCoursesView) bindings[4]
            , (PracticeStandardCard) bindings[10]
            , (View) bindings[3]
            , (PracticeStandardCard) bindings[9]
            , (PracticeStandardCard) bindings[7]
            , (PracticeStandardCard) bindings[6]
            , (LinearLayout) bindings[5]
            , (PracticeStandardCard) bindings[12]
            );
        this.rootFrame = (FrameLayout) bindings[0];
        // Clearing the tag that mapBindings read and then tagging the root with this binding lets
        // later lookups on root find this instance instead of mapping the views again.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; whatever was set before, including the all-ones start value,
                // is replaced.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Flags stay nonzero from invalidateAll until executeBindings runs, so this reports
            // true only in that window.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is given a field count of 0, so no observable field exists whose change
        // could request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; this initializer runs after super returns and before the
     * constructor body, where invalidateAll narrows it to bit 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
