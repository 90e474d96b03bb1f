/*
 * View binding for the activity_main layout. inflate builds the layout, optionally attaches it to
 * a parent, and hands the root to bind. bind fetches fifteen child views by id, one after another,
 * and reuses the root itself as mainContainer. Any lookup that returns null ends bind with a
 * NullPointerException naming that id's resource. Several fields are ViewStubs, which keep
 * pointing at the stub objects even after a stub is inflated elsewhere.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.teltatro.R;
import com.teltatro.views.widgets.HCProgressBar;

public final class MainActivityBinding implements ViewBinding {
  /**
   * The layout's root. bind also stores this object in mainContainer.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout adBoardContainer;

  /**
   * Still a ViewStub at bind time. Inflating a ViewStub removes it from its parent, so afterwards
   * this reference points at a detached stub.
   */
  @NonNull
  public final ViewStub adBoardStub;

  @NonNull
  public final ViewStub audioPlayBarStub;

  @NonNull
  public final TextView authMask;

  @NonNull
  public final Button debugBtn;

  @NonNull
  public final ViewStub giftBtnStub;

  @NonNull
  public final ViewStub hc3ProgressViewStub;

  @NonNull
  public final ImageView headerImg;

  /**
   * The same object as root, not a separate child view.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final ViewStub msgLayerStub;

  @NonNull
  public final HCProgressBar progressBar;

  @NonNull
  public final ViewStub streakWarningViewStub;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CardView tabLayoutContainer;

  @NonNull
  public final ViewStub ttPlayBarStub;

  @NonNull
  public final ViewPager2 viewPager;

  private MainActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adBoardContainer, @NonNull ViewStub adBoardStub,
      @NonNull ViewStub audioPlayBarStub, @NonNull TextView authMask, @NonNull Button debugBtn,
      @NonNull ViewStub giftBtnStub, @NonNull ViewStub hc3ProgressViewStub,
      @NonNull ImageView headerImg, @NonNull RelativeLayout mainContainer,
      @NonNull ViewStub msgLayerStub, @NonNull HCProgressBar progressBar,
      @NonNull ViewStub streakWarningViewStub, @NonNull TabLayout tabLayout,
      @NonNull CardView tabLayoutContainer, @NonNull ViewStub ttPlayBarStub,
      @NonNull ViewPager2 viewPager) {
    this.root = rootView;
    this.adBoardContainer = adBoardContainer;
    this.adBoardStub = adBoardStub;
    this.audioPlayBarStub = audioPlayBarStub;
    this.authMask = authMask;
    this.debugBtn = debugBtn;
    this.giftBtnStub = giftBtnStub;
    this.hc3ProgressViewStub = hc3ProgressViewStub;
    this.headerImg = headerImg;
    this.mainContainer = mainContainer;
    this.msgLayerStub = msgLayerStub;
    this.progressBar = progressBar;
    this.streakWarningViewStub = streakWarningViewStub;
    this.tabLayout = tabLayout;
    this.tabLayoutContainer = tabLayoutContainer;
    this.ttPlayBarStub = ttPlayBarStub;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the addView below does the attaching. The parent, if
    // given, still supplies layout params. attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // In this labeled block, each null lookup breaks out with id still set to the failing view. If
    // both debug_btn and tab_layout were missing, the message would name only debug_btn, because
    // it is checked first.
    missingId: {
      id = R.id.ad_board_container;
      // findChildViewById searches only the root's descendants, so the root itself cannot be found
      // this way.
      FrameLayout adBoardContainer = ViewBindings.findChildViewById(rootView, id);
      if (adBoardContainer == null) {
        break missingId;
      }

      id = R.id.ad_board_stub;
      ViewStub adBoardStub = ViewBindings.findChildViewById(rootView, id);
      if (adBoardStub == null) {
        break missingId;
      }

      id = R.id.audio_play_bar_stub;
      ViewStub audioPlayBarStub = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayBarStub == null) {
        break missingId;
      }

      id = R.id.auth_mask;
      TextView authMask = ViewBindings.findChildViewById(rootView, id);
      if (authMask == null) {
        break missingId;
      }

      id = R.id.debug_btn;
      Button debugBtn = ViewBindings.findChildViewById(rootView, id);
      if (debugBtn == null) {
        break missingId;
      }

      id = R.id.gift_btn_stub;
      ViewStub giftBtnStub = ViewBindings.findChildViewById(rootView, id);
      if (giftBtnStub == null) {
        break missingId;
      }

      id = R.id.hc3_progress_view_stub;
      ViewStub hc3ProgressViewStub = ViewBindings.findChildViewById(rootView, id);
      if (hc3ProgressViewStub == null) {
        break missingId;
      }

      id = R.id.header_img;
      ImageView headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      // mainContainer is the root, not a looked-up child. It gets no null check, and id stays
      // unchanged. The cast throws ClassCastException if the layout's root is not a
      // RelativeLayout.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.msg_layer_stub;
      ViewStub msgLayerStub = ViewBindings.findChildViewById(rootView, id);
      if (msgLayerStub == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Typed as HCProgressBar, so the view with this id must be that class or a subclass of it.
      HCProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.streak_warning_view_stub;
      ViewStub streakWarningViewStub = ViewBindings.findChildViewById(rootView, id);
      if (streakWarningViewStub == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_container;
      CardView tabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutContainer == null) {
        break missingId;
      }

      id = R.id.tt_play_bar_stub;
      ViewStub ttPlayBarStub = ViewBindings.findChildViewById(rootView, id);
      if (ttPlayBarStub == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Must be a ViewPager2 rather than the older ViewPager, or the assignment fails at runtime.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The root appears twice, as root and as
      // mainContainer.
      return new MainActivityBinding((RelativeLayout) rootView, adBoardContainer, adBoardStub,
          audioPlayBarStub, authMask, debugBtn, giftBtnStub, hc3ProgressViewStub, headerImg,
          mainContainer, msgLayerStub, progressBar, streakWarningViewStub, tabLayout,
          tabLayoutContainer, ttPlayBarStub, viewPager);
    }
    // Converts the last id tried into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
