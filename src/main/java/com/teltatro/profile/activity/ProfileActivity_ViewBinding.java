/*
 * Binds the profile screen's views into fields of a ProfileActivity and routes taps on ten of them
 * to its onViewClicked method. The two-argument constructor looks up each view under a root view
 * and casts it to its field's type. For each clickable view it installs a debouncing listener and
 * also keeps that view in a private field. unbind later clears all the activity fields and
 * detaches those listeners, and it may run only once per binding.
 */
package com.teltatro.profile.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import antistatic.spinnerwheel.WheelVerticalView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.AvatarView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.HCButton;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private ProfileActivity target;

  /**
   * Each ...ClickView field holds the raw View that a listener was set on. This lets unbind remove
   * that listener even after the activity's typed field has been cleared.
   */
  private View avatarClickView;

  private View nameClickView;

  private View ageClickView;

  private View emailClickView;

  private View pwdContentClickView;

  private View pwdClickView;

  private View logoutClickView;

  private View cancelClickView;

  private View okClickView;

  private View deleteAccountClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before binding or the required lookups throw.
   */
  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Reads target into a local and nulls the field first, so any repeated call hits the
   * IllegalStateException below. It then releases every view field on the activity. Last, it
   * removes the listener from each stored click view, so the view no longer holds an anonymous
   * listener that captures the activity.
   */
  @CallSuper
  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMask = null;
    target.mHeaderBar = null;
    target.mAvatarView = null;
    target.mAvatar = null;
    target.mNameTitle = null;
    target.mNameArrow = null;
    target.mNameContent = null;
    target.mName = null;
    target.mAgeTitle = null;
    target.mAgeArrow = null;
    target.mAgeContent = null;
    target.mAge = null;
    target.mEmailTitle = null;
    target.mEmailArrow = null;
    target.mEmailContent = null;
    target.mEmail = null;
    target.mPwdTitle = null;
    target.mPwdArrow = null;
    target.mPwdContent = null;
    target.mPwd = null;
    target.mLogoutBtn = null;
    target.mCancelBtn = null;
    target.mOkBtn = null;
    target.mAgeWheel = null;
    target.mAgeWidgetContainer = null;
    target.mMainContainer = null;
    target.thirdparty = null;
    target.deleteAccountBtn = null;

    // Listener removal relies on the constructor having completed, since each click view field is
    // assigned only during a full binding.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    nameClickView.setOnClickListener(null);
    nameClickView = null;
    ageClickView.setOnClickListener(null);
    ageClickView = null;
    emailClickView.setOnClickListener(null);
    emailClickView = null;
    pwdContentClickView.setOnClickListener(null);
    pwdContentClickView = null;
    pwdClickView.setOnClickListener(null);
    pwdClickView = null;
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;
    deleteAccountClickView.setOnClickListener(null);
    deleteAccountClickView = null;
  }

  /**
   * Binds in layout order. If a required view is absent or of the wrong type, the ButterKnife
   * lookup throws IllegalStateException, naming the field from its description string. Fields and
   * listeners assigned before the failure are not rolled back.
   */
  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    target.mMask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mMask'", FrameLayout.class);
    target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'mHeaderBar'", HeaderBar.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarView'", AvatarView.class);
    // Clickable views are fetched as a plain View first, so the same object can be cast into the
    // activity field, remembered for unbind and given a listener. The description string names
    // both the field and the handler for error messages.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'onViewClicked'");
    target.mAvatar = Utils.castView(view, R.id.avatar, "field 'mAvatar'", FrameLayout.class);
    avatarClickView = view;
    // DebouncingOnClickListener ignores a tap that arrives while an earlier one is still pending,
    // so a quick double tap reaches onViewClicked once. The tapped view is passed through, so the
    // handler can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNameTitle = Utils.findRequiredViewAsType(source, R.id.nameTitle, "field 'mNameTitle'", TextView.class);
    target.mNameArrow = Utils.findRequiredViewAsType(source, R.id.nameArrow, "field 'mNameArrow'", ImageView.class);
    target.mNameContent = Utils.findRequiredViewAsType(source, R.id.nameContent, "field 'mNameContent'", TextView.class);
    // This id is given as a raw integer rather than an R.id constant. It must refer to a
    // RelativeLayout in the inflated layout, or castView throws.
    view = Utils.findRequiredView(source, 2131364153, "field 'mName' and method 'onViewClicked'");
    target.mName = Utils.castView(view, 2131364153, "field 'mName'", RelativeLayout.class);
    nameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAgeTitle = Utils.findRequiredViewAsType(source, R.id.ageTitle, "field 'mAgeTitle'", TextView.class);
    target.mAgeArrow = Utils.findRequiredViewAsType(source, R.id.ageArrow, "field 'mAgeArrow'", ImageView.class);
    target.mAgeContent = Utils.findRequiredViewAsType(source, R.id.ageContent, "field 'mAgeContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.age, "field 'mAge' and method 'onViewClicked'");
    target.mAge = Utils.castView(view, R.id.age, "field 'mAge'", RelativeLayout.class);
    ageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEmailTitle = Utils.findRequiredViewAsType(source, R.id.emailTitle, "field 'mEmailTitle'", TextView.class);
    target.mEmailArrow = Utils.findRequiredViewAsType(source, R.id.emailArrow, "field 'mEmailArrow'", ImageView.class);
    target.mEmailContent = Utils.findRequiredViewAsType(source, R.id.emailContent, "field 'mEmailContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.email, "field 'mEmail' and method 'onViewClicked'");
    target.mEmail = Utils.castView(view, R.id.email, "field 'mEmail'", RelativeLayout.class);
    emailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPwdTitle = Utils.findRequiredViewAsType(source, R.id.pwdTitle, "field 'mPwdTitle'", TextView.class);
    target.mPwdArrow = Utils.findRequiredViewAsType(source, R.id.pwdArrow, "field 'mPwdArrow'", ImageView.class);
    // The password content text is clickable on its own, as is the pwd row bound next. Taps on
    // either reach onViewClicked, each with its own view.
    view = Utils.findRequiredView(source, R.id.pwdContent, "field 'mPwdContent' and method 'onViewClicked'");
    target.mPwdContent = Utils.castView(view, R.id.pwdContent, "field 'mPwdContent'", TextView.class);
    pwdContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd, "field 'mPwd' and method 'onViewClicked'");
    target.mPwd = Utils.castView(view, R.id.pwd, "field 'mPwd'", RelativeLayout.class);
    pwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_btn, "field 'mLogoutBtn' and method 'onViewClicked'");
    target.mLogoutBtn = Utils.castView(view, R.id.logout_btn, "field 'mLogoutBtn'", HCButton.class);
    logoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onViewClicked'");
    target.mCancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'mCancelBtn'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Also looked up by a raw integer id. The view must be a TextView or a subclass for the cast
    // to succeed.
    view = Utils.findRequiredView(source, 2131364249, "field 'mOkBtn' and method 'onViewClicked'");
    target.mOkBtn = Utils.castView(view, 2131364249, "field 'mOkBtn'", TextView.class);
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views from here on are plain lookups with no listeners, except the delete account row at the
    // end.
    target.mAgeWheel = Utils.findRequiredViewAsType(source, R.id.ageWheel, "field 'mAgeWheel'", WheelVerticalView.class);
    target.mAgeWidgetContainer = Utils.findRequiredViewAsType(source, R.id.ageWidgetContainer, "field 'mAgeWidgetContainer'", RCRelativeLayout.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.mainContainer, "field 'mMainContainer'", RelativeLayout.class);
    target.thirdparty = Utils.findRequiredViewAsType(source, R.id.thirdparty, "field 'thirdparty'", RelativeLayout.class);
    // Last clickable view. Its listener is removed in unbind together with the other nine.
    view = Utils.findRequiredView(source, R.id.deleteAccountBtn, "field 'deleteAccountBtn' and method 'onViewClicked'");
    target.deleteAccountBtn = Utils.castView(view, R.id.deleteAccountBtn, "field 'deleteAccountBtn'", RelativeLayout.class);
    deleteAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
}
