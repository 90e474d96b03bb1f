/*
 * Looks up twelve views of DebugActivity in a source view tree and stores each one in a field of
 * that activity. unbind later clears those same fields. The target field is the only state the two
 * share, so the constructor must run first and unbind may run only once.
 */
package com.teltatro;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.views.widgets.OnSaleBoard;
import com.teltatro.views.widgets.WaveformView;

/**
 * Binder for DebugActivity views.
 */
public class DebugActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null means the bindings have been cleared, which is how a
     * second unbind call is detected.
     */
    private DebugActivity target;

    @UiThread
    public DebugActivity_ViewBinding(DebugActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the lookups below will fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DebugActivity_ViewBinding(DebugActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text names the field in that error.
        target.mTest = Utils.findRequiredViewAsType(source, R.id.test, "field 'mTest'", Button.class);
        target.mTest2 = Utils.findRequiredViewAsType(source, R.id.test2, "field 'mTest2'", Button.class);
        target.mAllSelect = Utils.findRequiredViewAsType(source, R.id.all_select, "field 'mAllSelect'", Button.class);
        target.mAllClear = Utils.findRequiredViewAsType(source, R.id.all_clear, "field 'mAllClear'", Button.class);
        target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", Button.class);
        target.fast = Utils.findRequiredViewAsType(source, R.id.fast, "field 'fast'", Button.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mWave = Utils.findRequiredViewAsType(source, R.id.wave, "field 'mWave'", WaveformView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
        target.mMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", LinearLayout.class);
        target.mSrcCache = Utils.findRequiredViewAsType(source, R.id.src_cache, "field 'mSrcCache'", ImageView.class);
        // The view with id print is the one stored in mSaleBoard, and it must be an OnSaleBoard.
        target.mSaleBoard = Utils.findRequiredViewAsType(source, R.id.print, "field 'mSaleBoard'", OnSaleBoard.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local and null the field first, so a repeated call throws instead of
        // clearing again.
        DebugActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // After this the activity holds none of the bound views through these fields.
        target.mTest = null;
        target.mTest2 = null;
        target.mAllSelect = null;
        target.mAllClear = null;
        target.mBtn = null;
        target.fast = null;
        target.mRv = null;
        target.mWave = null;
        target.mSeekBar = null;
        target.mMain = null;
        target.mSrcCache = null;
        target.mSaleBoard = null;
    }
}
