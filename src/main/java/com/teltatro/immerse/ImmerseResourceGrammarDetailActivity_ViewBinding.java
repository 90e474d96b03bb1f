/*
 * Connects each @BindView field of ImmerseResourceGrammarDetailActivity to its view. The
 * constructor looks up every id in the given root view and assigns the result to the matching
 * field. unbind clears those fields again, and may only be called once.
 */
package com.teltatro.immerse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.kotlin.widget.MasteryLabel;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.review.kotlin.widget.GrammarDetailView;

public class ImmerseResourceGrammarDetailActivity_ViewBinding implements Unbinder {
  private ImmerseResourceGrammarDetailActivity target;

  @UiThread
  public ImmerseResourceGrammarDetailActivity_ViewBinding(
      ImmerseResourceGrammarDetailActivity target) {
    // Uses the window's decor view as the root, so the lookups work only after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImmerseResourceGrammarDetailActivity_ViewBinding(
      ImmerseResourceGrammarDetailActivity target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout or
    // the view has the wrong type. The field names in the strings are used only in those error
    // messages.
    target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mHeaderBar'", HeaderBar.class);
    target.mHeaderDivider = Utils.findRequiredView(source, R.id.header_divider, "field 'mHeaderDivider'");
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ScrollView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'mLoadingLayout'", FrameLayout.class);
    target.mDetailView = Utils.findRequiredViewAsType(source, R.id.detail_view, "field 'mDetailView'", GrammarDetailView.class);
    target.masteryLaout = Utils.findRequiredViewAsType(source, R.id.masteryLayout, "field 'masteryLaout'", FrameLayout.class);
    target.masteryLabel = Utils.findRequiredViewAsType(source, R.id.mastery_label, "field 'masteryLabel'", MasteryLabel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImmerseResourceGrammarDetailActivity target = this.target;
    // Clearing target below makes any second call fail here rather than silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderBar = null;
    target.mHeaderDivider = null;
    target.mContainer = null;
    target.mLoadingLayout = null;
    target.mDetailView = null;
    target.masteryLaout = null;
    target.masteryLabel = null;
  }
}
