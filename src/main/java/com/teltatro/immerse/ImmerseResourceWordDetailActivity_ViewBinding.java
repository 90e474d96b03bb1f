/*
 * Binds the views of ImmerseResourceWordDetailActivity, filling its eight fields from the layout
 * by id and clearing them again on unbind.
 */
package com.teltatro.immerse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.kotlin.widget.MasteryLabel;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.review.kotlin.widget.WordDetailView;

public class ImmerseResourceWordDetailActivity_ViewBinding implements Unbinder {
  private ImmerseResourceWordDetailActivity target;

  @UiThread
  public ImmerseResourceWordDetailActivity_ViewBinding(ImmerseResourceWordDetailActivity target) {
    // Uses the window's decor view as the root to search, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImmerseResourceWordDetailActivity_ViewBinding(ImmerseResourceWordDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, naming
    // the field in the message.
    target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mHeaderBar'", HeaderBar.class);
    target.mHeaderDivider = Utils.findRequiredView(source, R.id.header_divider, "field 'mHeaderDivider'");
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ScrollView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", FrameLayout.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", RelativeLayout.class);
    target.mDetailView = Utils.findRequiredViewAsType(source, R.id.detail_view, "field 'mDetailView'", WordDetailView.class);
    target.masteryLaout = Utils.findRequiredViewAsType(source, R.id.mastery_layout, "field 'masteryLaout'", FrameLayout.class);
      target.masteryLabel = Utils.findRequiredViewAsType(source, R.id.mastery_label, "field 'masteryLabel'", MasteryLabel.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    ImmerseResourceWordDetailActivity target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first keeps the binding from holding the activity after unbind.
    this.target = null;

    target.mHeaderBar = null;
    target.mHeaderDivider = null;
    target.mContainer = null;
    target.mLoadingLayout = null;
    target.mMain = null;
    target.mDetailView = null;
    target.masteryLaout = null;
      target.masteryLabel = null;
  }
}
