/*
 * View-binding holder for a list item with a FrameLayout root and eight child views, including two
 * WgrTextViews and two ImageButtons. inflateLayout inflates the layout and passes the root to
 * bindView. bindView looks up the children by id one after another and stops at the first one it
 * cannot find. A holder is built only when all eight lookups succeed; otherwise a
 * NullPointerException names the missing id. All fields are final, so a holder stays tied to one
 * inflated item.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.zalsalix.ui.WgrTextView;

public final class WordItemBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final ImageButton kpCollectIcon;

  @NonNull
  public final ImageButton kpSpeakeIcon;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final WgrTextView tvHanyu;

  @NonNull
  public final TextView tvOtherLanguage;

  @NonNull
  public final WgrTextView tvPinyin;

  /**
   * Arguments come in the same order as the lookups in bindView, starting with ivState and ending
   * with tvPinyin.
   */
  private WordItemBinding2(@NonNull FrameLayout rootView, @NonNull ImageView ivState,
      @NonNull ImageButton kpCollectIcon, @NonNull ImageButton kpSpeakeIcon,
      @NonNull LinearLayout mainContainer, @NonNull RelativeLayout rlItem,
      @NonNull WgrTextView tvHanyu, @NonNull TextView tvOtherLanguage,
      @NonNull WgrTextView tvPinyin) {
    this.rootView = rootView;
    this.ivState = ivState;
    this.kpCollectIcon = kpCollectIcon;
    this.kpSpeakeIcon = kpSpeakeIcon;
    this.mainContainer = mainContainer;
    this.rlItem = rlItem;
    this.tvHanyu = tvHanyu;
    this.tvOtherLanguage = tvOtherLanguage;
    this.tvPinyin = tvPinyin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordItemBinding2 inflateLayout(@NonNull LayoutInflater inflater) {
    // With no parent, the view comes back detached, and the inflater has no parent to build layout
    // params from. The item is usually added to a parent later.
    return inflateLayout(inflater, null, false);
  }

  @NonNull
  public static WordItemBinding2 inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent. The parent still
    // supplies layout params, and the view is added by hand only when attachToParent is true. As a
    // result, bindView always receives the item's own root.
    View root = inflater.inflate(2131559073, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bindView(root);
  }

  @NonNull
  public static WordItemBinding2 bindView(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id. For
    // example, if tv_hanyu is missing, the first five lookups succeed, the sixth breaks out, and
    // the error names tv_hanyu. When all eight are present, the return inside the block is the
    // only exit.
    missingId: {
      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.kp_collect_icon;
      ImageButton kpCollectIcon = ViewBindings.findChildViewById(rootView, id);
      if (kpCollectIcon == null) {
        break missingId;
      }

      id = R.id.kp_speake_icon;
      ImageButton kpSpeakeIcon = ViewBindings.findChildViewById(rootView, id);
      if (kpSpeakeIcon == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.rl_item;
      RelativeLayout rlItem = ViewBindings.findChildViewById(rootView, id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.tv_hanyu;
      WgrTextView tvHanyu = ViewBindings.findChildViewById(rootView, id);
      if (tvHanyu == null) {
        break missingId;
      }

      id = R.id.tv_other_language;
      TextView tvOtherLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLanguage == null) {
        break missingId;
      }

      id = R.id.tv_pinyin;
      WgrTextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a FrameLayout.
      return new WordItemBinding2((FrameLayout) rootView, ivState, kpCollectIcon, kpSpeakeIcon,
          mainContainer, rlItem, tvHanyu, tvOtherLanguage, tvPinyin);
    }
    // getResourceName turns the int id into its resource name for the message, so the missing view
    // is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
