/*
 * Binds the views of a premium purchase page by id through ViewBinding. inflate creates the layout
 * without attaching it, optionally adds it to the parent, and passes the root to bind. bind looks
 * up each required child in a fixed order, stops at the first null, and throws a
 * NullPointerException naming that id. The saleTimer child is an included layout, so bind wraps it
 * in its own CountDownBinding2, and the field holds that nested binding rather than a bare view.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.premium.GradientTextView;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class PremiumPageBinding implements ViewBinding {
  /**
   * Because this field is a FrameLayout, bind requires the layout root to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final TextView conversionNote;

  @NonNull
  public final ImageView discountArt;

  /**
   * Plain View type, so callers get only View behavior without a cast.
   */
  @NonNull
  public final View headStep;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final TextView mainDesc;

  @NonNull
  public final GradientTextView productName;

  @NonNull
  public final AppCompatTextView productPrice;

  @NonNull
  public final TextView productUsedPrice;

  @NonNull
  public final HCProgressBar progressBar;

  @NonNull
  public final RCRelativeLayout restoreBtn;

  /**
   * Holds the nested binding built from the included view, not the view itself.
   */
  @NonNull
  public final CountDownBinding2 saleTimer;

  @NonNull
  public final ImageView savingsGift;

  @NonNull
  public final GradientTextView savingsTitle;

  @NonNull
  public final NestedScrollView scrollView;

  private PremiumPageBinding(@NonNull FrameLayout rootView, @NonNull Button continueBtn,
      @NonNull TextView conversionNote, @NonNull ImageView discountArt, @NonNull View headStep,
      @NonNull HeaderBar headerBar, @NonNull TextView mainDesc,
      @NonNull GradientTextView productName, @NonNull AppCompatTextView productPrice,
      @NonNull TextView productUsedPrice, @NonNull HCProgressBar progressBar,
      @NonNull RCRelativeLayout restoreBtn, @NonNull CountDownBinding2 saleTimer,
      @NonNull ImageView savingsGift, @NonNull GradientTextView savingsTitle,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.conversionNote = conversionNote;
    this.discountArt = discountArt;
    this.headStep = headStep;
    this.headerBar = headerBar;
    this.mainDesc = mainDesc;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productUsedPrice = productUsedPrice;
    this.progressBar = progressBar;
    this.restoreBtn = restoreBtn;
    this.saleTimer = saleTimer;
    this.savingsGift = savingsGift;
    this.savingsTitle = savingsTitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the layout root that bind expects. When a
    // parent is given, it still supplies layout params.
    View root = inflater.inflate(2131558590, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, addView throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumPageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception below can name the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw, with id still holding that
    // lookup's id. Falling through to the return means every view was found. Example: if
    // restore_btn is missing, the ten lookups before it succeed and the message names
    // R.id.restore_btn. When several views are missing, the earliest in this order is reported.
    missingId: {
      id = R.id.continue_btn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.conversion_note;
      TextView conversionNote = ViewBindings.findChildViewById(rootView, id);
      if (conversionNote == null) {
        break missingId;
      }

      id = R.id.discountArt;
      ImageView discountArt = ViewBindings.findChildViewById(rootView, id);
      if (discountArt == null) {
        break missingId;
      }

      id = R.id.head_step;
      View headStep = ViewBindings.findChildViewById(rootView, id);
      if (headStep == null) {
        break missingId;
      }

      id = R.id.headerBar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.mainDesc;
      TextView mainDesc = ViewBindings.findChildViewById(rootView, id);
      if (mainDesc == null) {
        break missingId;
      }

      id = R.id.product_name;
      GradientTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      AppCompatTextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_used_price;
      TextView productUsedPrice = ViewBindings.findChildViewById(rootView, id);
      if (productUsedPrice == null) {
        break missingId;
      }

      id = R.id.progressBar;
      HCProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.restore_btn;
      RCRelativeLayout restoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (restoreBtn == null) {
        break missingId;
      }

      id = R.id.saleTimer;
      // Looked up as a plain View because it is the root of an included layout, not a widget of a
      // single type.
      View saleTimer = ViewBindings.findChildViewById(rootView, id);
      if (saleTimer == null) {
        break missingId;
      }
      // This runs only after the null check, so CountDownBinding2.bind always receives a found
      // view. id is not reassigned before this call.
      CountDownBinding2 binding__saleTimer = CountDownBinding2.bind(saleTimer);

      id = R.id.savings_gift;
      ImageView savingsGift = ViewBindings.findChildViewById(rootView, id);
      if (savingsGift == null) {
        break missingId;
      }

      id = R.id.savings_title;
      GradientTextView savingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (savingsTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound view is not a FrameLayout.
      // binding__saleTimer goes in the saleTimer position of the constructor's argument order.
      return new PremiumPageBinding((FrameLayout) rootView, continueBtn, conversionNote, discountArt,
          headStep, headerBar, mainDesc, productName, productPrice, productUsedPrice, progressBar,
          restoreBtn, binding__saleTimer, savingsGift, savingsTitle, scrollView);
    }
    // Converts the id of the failing step into the full resource name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
