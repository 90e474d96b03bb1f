/*
 * Binds the list screen's views. The constructor resolves each required view by id under the
 * source view and assigns it to the activity. It also wires the contribute button to onViewClicked
 * through a debouncing listener. The button view is kept in a field so unbind can detach that
 * listener as well as null the fields; unbind may run once.
 */
package com.teltatro.contributor.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;

public class ContributorListActivity_ViewBinding implements Unbinder {
  private ContributorListActivity target;

  /**
   * Held separately so unbind can remove the click listener after the activity's own field has
   * been nulled.
   */
  private View contributeBtnView;

  @UiThread
  public ContributorListActivity_ViewBinding(ContributorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContributorListActivity_ViewBinding(final ContributorListActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mHeaderBar'", HeaderBar.class);
    target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'mHeaderContainer'", CardView.class);
    target.mGoldContributorTitle = Utils.findRequiredViewAsType(source, R.id.gold_contributor_title, "field 'mGoldContributorTitle'", TextView.class);
    target.mGoldContributorList = Utils.findRequiredViewAsType(source, R.id.gold_contributor_list, "field 'mGoldContributorList'", RecyclerView.class);
    target.mContributorTitle = Utils.findRequiredViewAsType(source, R.id.contributor_title, "field 'mContributorTitle'", TextView.class);
    target.mContributorList = Utils.findRequiredViewAsType(source, R.id.contributor_list, "field 'mContributorList'", RecyclerView.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mScrollLayout'", RelativeLayout.class);
    // Lookup and cast are separate because the same view both fills a field and receives the click
    // handler; the description names both for error messages.
    view = Utils.findRequiredView(source, R.id.contribute_btn, "field 'mContributeBtn' and method 'onViewClicked'");
    target.mContributeBtn = Utils.castView(view, R.id.contribute_btn, "field 'mContributeBtn'", CardView.class);
    contributeBtnView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap launches the browser intent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is declared final so the anonymous listener can capture it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributorListActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderBar = null;
    target.mHeaderContainer = null;
    target.mGoldContributorTitle = null;
    target.mGoldContributorList = null;
    target.mContributorTitle = null;
    target.mContributorList = null;
    target.mScrollLayout = null;
    target.mContributeBtn = null;

    // Removing the listener drops the view's reference to the anonymous listener, which in turn
    // refers to the activity.
    contributeBtnView.setOnClickListener(null);
    contributeBtnView = null;
  }
}
