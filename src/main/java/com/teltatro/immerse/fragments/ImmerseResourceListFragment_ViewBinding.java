/*
 * Connects ImmerseResourceListFragment's bound fields to views in an inflated layout and later
 * disconnects them. The constructor looks up each view by id and fails with a message naming the
 * field if the view is absent or of the wrong type. It also installs debouncing click listeners on
 * the five clickable views, each forwarding to onViewClicked. unbind sets every field on the
 * fragment to null, removes those listeners and may be called only once.
 */
package com.teltatro.immerse.fragments;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.NotificationLayout;

public class ImmerseResourceListFragment_ViewBinding implements Unbinder {
  private ImmerseResourceListFragment target;

  /**
   * Kept only so unbind can detach this view's click listener; the other view fields below serve
   * the same purpose.
   */
  private View viewErrorTxt;

  private View viewBtnCancel;

  private View viewLoadingLayout;

  private View viewBtnDelete;

  private View viewEditBtn;

  @UiThread
  public ImmerseResourceListFragment_ViewBinding(final ImmerseResourceListFragment target,
      View source) {
    // target stays set until unbind, and its being null is how a second unbind is detected.
    this.target = target;

    View view;
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mInfoBarLayout = Utils.findRequiredViewAsType(source, R.id.info_bar_layout, "field 'mInfoBarLayout'", FrameLayout.class);
    target.mGrammarList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mGrammarList'", RecyclerView.class);
    // Lookup and type cast are split so the same view reference can also receive a listener and be
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.error_txt, "field 'mErrorTxt' and method 'onViewClicked'");
    target.mErrorTxt = Utils.castView(view, R.id.error_txt, "field 'mErrorTxt'", NotificationLayout.class);
    viewErrorTxt = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a fast double tap reaches
    // onViewClicked as a single click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The loading overlay gets a listener too; onViewClicked has no case for it, so this only
    // consumes taps.
    view = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout' and method 'onViewClicked'");
    target.mLoadingLayout = Utils.castView(view, R.id.loading_layout, "field 'mLoadingLayout'", HCProgressBar.class);
    viewLoadingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", TextView.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEditActionContainer = Utils.findRequiredViewAsType(source, R.id.edit_action_container, "field 'mEditActionContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_btn, "field 'mEditBtn' and method 'onViewClicked'");
    target.mEditBtn = Utils.castView(view, R.id.edit_btn, "field 'mEditBtn'", ImageView.class);
    viewEditBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The word list is looked up without a listener; the fragment sets its group click handler.
    target.mWordList = Utils.findRequiredViewAsType(source, R.id.word_list, "field 'mWordList'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImmerseResourceListFragment target = this.target;
    // A second call throws IllegalStateException instead of touching already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so the guard above trips on any later call.
    this.target = null;

    target.mTvNum = null;
    target.mInfoBarLayout = null;
    target.mGrammarList = null;
    target.mErrorTxt = null;
    target.mLoadingLayout = null;
    target.mBtnCancel = null;
    target.mBtnDelete = null;
    target.mEditActionContainer = null;
    target.mEditBtn = null;
    target.mWordList = null;

    // Listeners are removed as well as references, so the views no longer call back into the
    // fragment.
    viewErrorTxt.setOnClickListener(null);
    viewErrorTxt = null;
    viewLoadingLayout.setOnClickListener(null);
    viewLoadingLayout = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewEditBtn.setOnClickListener(null);
    viewEditBtn = null;
  }
}
