/*
 * Gives typed access to the views of the pager_flow layout through plain view binding, without
 * data binding's dirty flags. inflate creates the layout and hands its root to bind, which looks
 * up eight child views by id and either builds the binding or throws naming the first id not
 * found. The root RelativeLayout serves both as getRoot and as layoutContent.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.teltatro.R;
import com.teltatro.game.view.FlowIndicator;

public final class PagerFlowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bgBlackMask;

  @NonNull
  public final ImageView bgImgBottom;

  @NonNull
  public final ImageView bgImgUp;

  @NonNull
  public final View bgMask;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final FlowIndicator indicatorView;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  private PagerFlowBinding(@NonNull RelativeLayout rootView, @NonNull View bgBlackMask,
      @NonNull ImageView bgImgBottom, @NonNull ImageView bgImgUp, @NonNull View bgMask,
      @NonNull Button btnPlay, @NonNull FlowIndicator indicatView,
      @NonNull RelativeLayout layoutContent, @NonNull TextView tvTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bgBlackMask = bgBlackMask;
    this.bgImgBottom = bgImgBottom;
    this.bgImgUp = bgImgUp;
    this.bgMask = bgMask;
    this.btnPlay = btnPlay;
    this.indicatorView = indicatView;
    this.layoutContent = layoutContent;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so parent only supplies layout params
    // and addView below does the attaching; parent must be non-null when attachToParent is true or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.pager_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerFlowBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was missing.
    int id;
    // Any failed lookup breaks out of this block to the throw below; the return runs only when all
    // eight lookups succeed.
    missingId: {
      id = R.id.bg_black_mask;
      View bgBlackMask = ViewBindings.findChildViewById(rootView, id);
      if (bgBlackMask == null) {
        break missingId;
      }

      id = R.id.bg_img_bottom;
      ImageView bgImgBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgImgBottom == null) {
        break missingId;
      }

      id = R.id.bg_img_up;
      ImageView bgImgUp = ViewBindings.findChildViewById(rootView, id);
      if (bgImgUp == null) {
        break missingId;
      }

      id = R.id.bg_mask;
      View bgMask = ViewBindings.findChildViewById(rootView, id);
      if (bgMask == null) {
        break missingId;
      }

      id = R.id.btn_play;
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      FlowIndicator indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // No lookup happens here: the root itself serves as the content layout, and a root that is
      // not a RelativeLayout throws ClassCastException.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new PagerFlowBinding((RelativeLayout) rootView, bgBlackMask, bgImgBottom, bgImgUp,
          bgMask, btnPlay, indicatorView, layoutContent, tvTitle, viewPager);
    }
    // Turns the int id into its resource name so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
