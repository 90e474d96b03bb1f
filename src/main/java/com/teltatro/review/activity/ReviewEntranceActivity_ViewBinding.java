/*
 * Connects views in the review entrance screen's layout to fields of ReviewEntranceActivity, using
 * Butter Knife's lookup helpers. The constructor looks up each required view under the given root,
 * stores it on the activity, and attaches click listeners to the search bar, word, characters and
 * grammar views. It keeps those four clickable views in its own fields so that unbind can later
 * detach their listeners after clearing the activity's fields. Each instance is meant to be
 * unbound once.
 */
package com.teltatro.review.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.SatelliteLayout;

public class ReviewEntranceActivity_ViewBinding implements Unbinder {
  private ReviewEntranceActivity activity;

  /**
   * Held only so that unbind can remove the click listener; the wordView, charactersView and
   * grammarView fields serve the same purpose.
   */
  private View searchBarView;

  private View wordView;

  private View charactersView;

  private View grammarView;

  @UiThread
  public ReviewEntranceActivity_ViewBinding(ReviewEntranceActivity activity) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set, or the required lookups below fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ReviewEntranceActivity_ViewBinding(final ReviewEntranceActivity activity, View view) {
    this.activity = activity;

    // The quoted description names the field in the error Butter Knife raises when the view is
    // absent or has the wrong type.
    activity.mSatellite = Utils.findRequiredViewAsType(view, R.id.satellite, "field 'mSatellite'", SatelliteLayout.class);
    activity.mCloseBtn = Utils.findRequiredViewAsType(view, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
    // The view is found as a plain View and cast afterwards because the uncast reference is also
    // needed to hold the listener and to fill the stored field.
    View view1 = Utils.findRequiredView(view, R.id.search_bar, "field 'mSearchBar' and method 'onViewClicked'");
    activity.mSearchBar = Utils.castView(view1, R.id.search_bar, "field 'mSearchBar'", CardView.class);
    searchBarView = view1;
    // The debouncing listener ignores a click that comes too soon after a previous one, so a fast
    // double tap does not run the handler twice.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The four clickable views share this one handler, so onViewClicked must tell them apart
        // by the view it receives.
        activity.onViewClicked(clicked);
      }
    });
    activity.mWordCount = Utils.findRequiredViewAsType(view, R.id.word_count, "field 'mWordCount'", TextView.class);
    View view2 = Utils.findRequiredView(view, R.id.word, "field 'mWord' and method 'onViewClicked'");
    activity.mWord = Utils.castView(view2, R.id.word, "field 'mWord'", LinearLayout.class);
    wordView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    activity.mCharCount = Utils.findRequiredViewAsType(view, R.id.char_count, "field 'mCharCount'", TextView.class);
    View view3 = Utils.findRequiredView(view, R.id.characters, "field 'mCharacters' and method 'onViewClicked'");
    activity.mCharacters = Utils.castView(view3, R.id.characters, "field 'mCharacters'", LinearLayout.class);
    charactersView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    activity.mGrammarCount = Utils.findRequiredViewAsType(view, R.id.grammar_count, "field 'mGrammarCount'", TextView.class);
    View view4 = Utils.findRequiredView(view, R.id.grammar, "field 'mGrammar' and method 'onViewClicked'");
    activity.mGrammar = Utils.castView(view4, R.id.grammar, "field 'mGrammar'", LinearLayout.class);
    grammarView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    activity.mListBarContainer = Utils.findRequiredViewAsType(view, R.id.list_bar_container, "field 'mListBarContainer'", LinearLayout.class);
    activity.mReviewMove = Utils.findRequiredViewAsType(view, R.id.review_move, "field 'mReviewMove'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewEntranceActivity activity = this.activity;
    // A null activity means unbind already ran, and a second call fails here.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // This is cleared before the other fields, so any later call hits the check above.
    this.activity = null;

    activity.mSatellite = null;
    activity.mCloseBtn = null;
    activity.mSearchBar = null;
    activity.mWordCount = null;
    activity.mWord = null;
    activity.mCharCount = null;
    activity.mCharacters = null;
    activity.mGrammarCount = null;
    activity.mGrammar = null;
    activity.mListBarContainer = null;
    activity.mReviewMove = null;

    // Removing the listeners stops these views from keeping the anonymous listeners alive, since
    // each listener holds a reference to the activity.
    searchBarView.setOnClickListener(null);
    searchBarView = null;
    wordView.setOnClickListener(null);
    wordView = null;
    charactersView.setOnClickListener(null);
    charactersView = null;
    grammarView.setOnClickListener(null);
    grammarView = null;
  }
}
