/*
 * Creates or wraps a HskReadingBinding6 for layout R.layout.layout_fragment_hsk_my_page. The
 * overloads without a component fetch DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads that take one. Those call ViewDataBinding.inflateInternal or the library's
 * static bind with the layout id, and cast the result to this type. The eight view fields come
 * from whatever subclass the library builds, which passes the found views to the protected
 * constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.hskreading.views.HSKBookshelfView2;
import com.teltatro.hskreading.views.HSKCategoryView;
import com.teltatro.hskreading.views.HSKReadingWordCard;
import com.teltatro.hskreading.views.HSKTitleView;
import com.zalsalix.ui.common.SideTextButton;

/**
 * Binding for R.layout.layout_fragment_hsk_my_page exposing eight views. Each final field is assigned once in the
 * protected constructor.
 */
public abstract class HskReadingBinding6 extends ViewDataBinding {
  @NonNull
  public final HSKBookshelfView2 bookMarkLayout;

  @NonNull
  public final ConstraintLayout keyPointLayout;

  @NonNull
  public final LinearLayout noWordLayout;

  @NonNull
  public final HSKCategoryView recentRead;

  @NonNull
  public final SideTextButton subTitle;

  @NonNull
  public final HSKTitleView title;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final HSKReadingWordCard wordReviewCard;

  /**
   * Takes the eight views in the same order as the fields and assigns each once. The last
   * parameter, wordReivewCard, fills wordReviewCard.
   */
  protected HskReadingBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      HSKBookshelfView2 bookMarkLayout, ConstraintLayout keyPointLayout,
      LinearLayout noWordLayout, HSKCategoryView recentRead, SideTextButton subTitle,
      HSKTitleView title, FrameLayout titleLayout, HSKReadingWordCard wordReivewCard) {
    // The superclass must be set up before the view fields; _localFieldCount is passed through
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.bookMarkLayout = bookMarkLayout;
    this.keyPointLayout = keyPointLayout;
    this.noWordLayout = noWordLayout;
    this.recentRead = recentRead;
    this.subTitle = subTitle;
    this.title = title;
    this.titleLayout = titleLayout;
    this.wordReviewCard = wordReivewCard;
  }

  @NonNull
  public static HskReadingBinding6 inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HskReadingBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component; root and attachToRoot pass through to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HskReadingBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload below, each passing the same layout id to
    // inflateInternal.
    return ViewDataBinding.<HskReadingBinding6>inflateInternal(inflater, R.layout.layout_fragment_hsk_my_page, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HskReadingBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and attachToRoot false, so the result is not attached to any container.
    return ViewDataBinding.<HskReadingBinding6>inflateInternal(inflater, R.layout.layout_fragment_hsk_my_page, null, false, component);
  }

  public static HskReadingBinding6 bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HskReadingBinding6 bind(@NonNull View view, @Nullable Object component) {
    // The library's bind chooses a binding from the layout id, and the result is cast back to
    // HskReadingBinding6.
    return (HskReadingBinding6)bind(component, view, R.layout.layout_fragment_hsk_my_page);
  }
}
