/*
 * Gives typed access to the views of one inflated layout. The abstract class holds each view in a
 * final field that only the protected constructor sets, and a concrete subclass calls that
 * constructor with the views it has located. The static inflate and bind methods obtain an
 * instance through the ViewDataBinding base. Every inflate overload ends in inflateInternal and
 * every bind overload ends in ViewDataBinding.bind, all with one layout id, so the three paths
 * agree on which layout they expect. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.aichat.views.AILessonButton;
import com.teltatro.aichat.views.ChatButton;
import com.teltatro.aichat.views.IntroView;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.HeaderBar;
import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class ChatHeaderBinding extends ViewDataBinding {
  @NonNull
  public final GradientLayout chatBackground;

  @NonNull
  public final GradientLayout chatBottomMask;

  @NonNull
  public final ChatButton chatButton;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final AILessonButton continueButton;

  @NonNull
  public final RCImageView headerAvatar;

  /**
   * This HeaderBar is com.teltatro.views.widgets.HeaderBar, not the
   * com.teltatro.profile.view class of the same name used by other bindings here.
   */
  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final LinearLayout headerIdentity;

  @NonNull
  public final ConstraintLayout headerRoot;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final IntroView introView;

  @NonNull
  public final ToolTipRelativeLayout mainContainer;

  /**
   * A nested binding rather than a view, so its own views are reached through its fields, not
   * through this class.
   */
  @NonNull
  public final AichatOverLimitBinding overLimit;

  @NonNull
  public final View step;

  /**
   * Stores each argument unchanged in the field of the same name, and passes _localFieldCount to
   * the base, which sizes its tracking of observable fields by it. Parameters are positional and
   * several share a type, such as chatBackground and chatBottomMask or headerDivider and step, so
   * a subclass that swaps them still compiles but binds the wrong view.
   */
  protected ChatHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GradientLayout chatBackground, GradientLayout chatBottomMask, ChatButton chatButton,
      RecyclerView chatList, AILessonButton continueButton, RCImageView headerAvatar,
      HeaderBar headerBar, View headerDivider, LinearLayout headerIdentity,
      ConstraintLayout headerRoot, TextView headerTitle, IntroView introView,
      ToolTipRelativeLayout mainContainer, AichatOverLimitBinding overLimit, View step) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatBackground = chatBackground;
    this.chatBottomMask = chatBottomMask;
    this.chatButton = chatButton;
    this.chatList = chatList;
    this.continueButton = continueButton;
    this.headerAvatar = headerAvatar;
    this.headerBar = headerBar;
    this.headerDivider = headerDivider;
    this.headerIdentity = headerIdentity;
    this.headerRoot = headerRoot;
    this.headerTitle = headerTitle;
    this.introView = introView;
    this.mainContainer = mainContainer;
    this.overLimit = overLimit;
    this.step = step;
  }

  @NonNull
  public static ChatHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout parameters that a parent would
    // supply are not applied to the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast holds only if the binding that the base creates for this layout id is a
    // ChatHeaderBinding subclass.
    return (ChatHeaderBinding) ViewDataBinding.inflateInternal(inflater, 2131558431, null, false, component);
  }

  @NonNull
  public static ChatHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false lets the parent's layout parameters apply while the
    // caller still adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ChatHeaderBinding) ViewDataBinding.inflateInternal(inflater, 2131558431, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from the same layout instead of inflating a new one, using the
   * default component.
   */
  public static ChatHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChatHeaderBinding) ViewDataBinding.bind(component, view, 2131558431);
  }
}
