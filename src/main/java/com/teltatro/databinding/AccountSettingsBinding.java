/*
 * Holds typed references to the views of one inflated account-settings layout, so callers reach
 * them through fields instead of repeated id lookups. There are two ways to create a binding:
 * inflate builds the view tree and hands its root to bind, or bind is called directly on a tree
 * that already exists. bind is the only caller of the private constructor. It looks up each
 * required child by id in a fixed order and either returns a binding holding all of them or
 * throws, naming the first id it could not find. The root must be a RelativeLayout, and it doubles
 * as mainContainer.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import antistatic.spinnerwheel.WheelVerticalView;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.AvatarView;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.HCButton;

/**
 * All fields are final and set once by the constructor, so a binding stays tied to the single view
 * tree it was bound to and never sees views added or replaced later.
 */
public final class AccountSettingsBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot; bind casts the incoming view to
   * RelativeLayout, so a root of any other type fails with a ClassCastException rather than
   * reaching this field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout age;

  @NonNull
  public final ImageView ageArrow;

  @NonNull
  public final TextView ageContent;

  @NonNull
  public final TextView ageTitle;

  @NonNull
  public final WheelVerticalView ageWheel;

  @NonNull
  public final RCRelativeLayout ageWidgetContainer;

  @NonNull
  public final FrameLayout avatar;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final RelativeLayout deleteAccount;

  @NonNull
  public final TextView deleteTitle;

  @NonNull
  public final RelativeLayout email;

  @NonNull
  public final ImageView emailArrow;

  @NonNull
  public final TextView emailContent;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final HCButton logoutBtn;

  /**
   * Filled without a lookup: bind assigns the root view itself here, so mainContainer and
   * getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final HCProgressBar mask;

  @NonNull
  public final RelativeLayout name;

  @NonNull
  public final ImageView nameArrow;

  @NonNull
  public final TextView nameContent;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final RelativeLayout pwd;

  @NonNull
  public final ImageView pwdArrow;

  @NonNull
  public final TextView pwdContent;

  @NonNull
  public final TextView pwdTitle;

  @NonNull
  public final ImageView signInIcon;

  @NonNull
  public final TextView signInTitle;

  @NonNull
  public final RelativeLayout thirdParty;

  private AccountSettingsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout age,
      @NonNull ImageView ageArrow, @NonNull TextView ageContent, @NonNull TextView ageTitle,
      @NonNull WheelVerticalView ageWheel, @NonNull RCRelativeLayout ageWidgetContainer,
      @NonNull FrameLayout avatar, @NonNull AvatarView avatarView, @NonNull TextView cancelBtn,
      @NonNull RelativeLayout deleteAccount, @NonNull TextView deleteTitle,
      @NonNull RelativeLayout email, @NonNull ImageView emailArrow, @NonNull TextView emailContent,
      @NonNull TextView emailTitle, @NonNull HeaderBar headerBar, @NonNull HCButton logoutBtn,
      @NonNull RelativeLayout mainContainer, @NonNull HCProgressBar mask,
      @NonNull RelativeLayout name, @NonNull ImageView nameArrow, @NonNull TextView nameContent,
      @NonNull TextView nameTitle, @NonNull TextView okBtn, @NonNull RelativeLayout pwd,
      @NonNull ImageView pwdArrow, @NonNull TextView pwdContent, @NonNull TextView pwdTitle,
      @NonNull ImageView signInIcon, @NonNull TextView signInTitle,
      @NonNull RelativeLayout thirdParty) {
    this.rootView = rootView;
    this.age = age;
    this.ageArrow = ageArrow;
    this.ageContent = ageContent;
    this.ageTitle = ageTitle;
    this.ageWheel = ageWheel;
    this.ageWidgetContainer = ageWidgetContainer;
    this.avatar = avatar;
    this.avatarView = avatarView;
    this.cancelBtn = cancelBtn;
    this.deleteAccount = deleteAccount;
    this.deleteTitle = deleteTitle;
    this.email = email;
    this.emailArrow = emailArrow;
    this.emailContent = emailContent;
    this.emailTitle = emailTitle;
    this.headerBar = headerBar;
    this.logoutBtn = logoutBtn;
    this.mainContainer = mainContainer;
    this.mask = mask;
    this.name = name;
    this.nameArrow = nameArrow;
    this.nameContent = nameContent;
    this.nameTitle = nameTitle;
    this.okBtn = okBtn;
    this.pwd = pwd;
    this.pwdArrow = pwdArrow;
    this.pwdContent = pwdContent;
    this.pwdTitle = pwdTitle;
    this.signInIcon = signInIcon;
    this.signInTitle = signInTitle;
    this.thirdParty = thirdParty;
  }

  /**
   * Satisfies ViewBinding with a narrower return type, so callers get the RelativeLayout that was
   * passed to bind without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root gets no layout params from a container and the
   * caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand afterwards; passing parent to the
   * inflater still lets it build layout params for the root from that parent.
   */
  @NonNull
  public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false as the last argument the inflater returns the layout's own top view rather than
    // parent, and bind depends on that because it casts the result to RelativeLayout.
    View root = inflater.inflate(2131558560, parent, false);
    if (attachToParent) {
      // Attachment happens before bind runs, so if a child is missing bind throws while the root
      // is already added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree carrying the right ids, not only one made by inflate. Lookups stop at
   * the first failure, so when several ids are missing only the earliest one in this order is
   * reported.
   */
  @NonNull
  public static AccountSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block past the return and lands on the throw below,
    // with id still naming the view that was not found. For example, if age, age_arrow,
    // age_content and age_title resolve but age_wheel does not, id is left as R.id.age_wheel and
    // no later lookup runs.
    missingId: {
      id = R.id.age;
      // findChildViewById returns null when no view with this id exists below rootView; its
      // generic return is cast to the variable's type on assignment, so a view with the right id
      // but a different class fails with a ClassCastException instead of passing the null check.
      RelativeLayout age = ViewBindings.findChildViewById(rootView, R.id.age);
      if (age == null) {
        break missingId;
      }

      id = R.id.age_arrow;
      ImageView ageArrow = ViewBindings.findChildViewById(rootView, R.id.age_arrow);
      if (ageArrow == null) {
        break missingId;
      }

      id = R.id.age_content;
      TextView ageContent = ViewBindings.findChildViewById(rootView, R.id.age_content);
      if (ageContent == null) {
        break missingId;
      }

      id = R.id.age_title;
      TextView ageTitle = ViewBindings.findChildViewById(rootView, R.id.age_title);
      if (ageTitle == null) {
        break missingId;
      }

      id = R.id.age_wheel;
      WheelVerticalView ageWheel = ViewBindings.findChildViewById(rootView, R.id.age_wheel);
      if (ageWheel == null) {
        break missingId;
      }

      id = R.id.age_widget_container;
      RCRelativeLayout ageWidgetContainer = ViewBindings.findChildViewById(rootView, R.id.age_widget_container);
      if (ageWidgetContainer == null) {
        break missingId;
      }

      id = R.id.avatar;
      FrameLayout avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, R.id.avatarView);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, R.id.cancel_btn);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.delete_account;
      RelativeLayout deleteAccount = ViewBindings.findChildViewById(rootView, R.id.delete_account);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.delete_title;
      TextView deleteTitle = ViewBindings.findChildViewById(rootView, R.id.delete_title);
      if (deleteTitle == null) {
        break missingId;
      }

      id = R.id.email;
      RelativeLayout email = ViewBindings.findChildViewById(rootView, R.id.email);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_arrow;
      ImageView emailArrow = ViewBindings.findChildViewById(rootView, R.id.email_arrow);
      if (emailArrow == null) {
        break missingId;
      }

      id = R.id.email_content;
      TextView emailContent = ViewBindings.findChildViewById(rootView, R.id.email_content);
      if (emailContent == null) {
        break missingId;
      }

      id = R.id.email_title;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, R.id.email_title);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.headerBar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, R.id.headerBar);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      HCButton logoutBtn = ViewBindings.findChildViewById(rootView, R.id.logout_btn);
      if (logoutBtn == null) {
        break missingId;
      }

      // No lookup and no change to id: the main container is the root itself. The cast here is
      // where a root that is not a RelativeLayout fails, after the sixteen lookups above have
      // already succeeded.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.mask;
      HCProgressBar mask = ViewBindings.findChildViewById(rootView, R.id.mask);
      if (mask == null) {
        break missingId;
      }

      id = R.id.name;
      RelativeLayout name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_arrow;
      ImageView nameArrow = ViewBindings.findChildViewById(rootView, R.id.name_arrow);
      if (nameArrow == null) {
        break missingId;
      }

      id = R.id.name_content;
      TextView nameContent = ViewBindings.findChildViewById(rootView, R.id.name_content);
      if (nameContent == null) {
        break missingId;
      }

      id = R.id.name_title;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, R.id.name_title);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, R.id.ok_btn);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.pwd;
      RelativeLayout pwd = ViewBindings.findChildViewById(rootView, R.id.pwd);
      if (pwd == null) {
        break missingId;
      }

      id = R.id.pwd_arrow;
      ImageView pwdArrow = ViewBindings.findChildViewById(rootView, R.id.pwd_arrow);
      if (pwdArrow == null) {
        break missingId;
      }

      id = R.id.pwd_content;
      TextView pwdContent = ViewBindings.findChildViewById(rootView, R.id.pwd_content);
      if (pwdContent == null) {
        break missingId;
      }

      id = R.id.pwd_title;
      TextView pwdTitle = ViewBindings.findChildViewById(rootView, R.id.pwd_title);
      if (pwdTitle == null) {
        break missingId;
      }

      id = R.id.signInIcon;
      ImageView signInIcon = ViewBindings.findChildViewById(rootView, R.id.signInIcon);
      if (signInIcon == null) {
        break missingId;
      }

      id = R.id.signInTitle;
      TextView signInTitle = ViewBindings.findChildViewById(rootView, R.id.signInTitle);
      if (signInTitle == null) {
        break missingId;
      }

      id = R.id.third_party;
      RelativeLayout thirdParty = ViewBindings.findChildViewById(rootView, R.id.third_party);
      if (thirdParty == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeed; the root and mainContainer arguments are the
      // same object.
      return new AccountSettingsBinding((RelativeLayout) rootView, age, ageArrow, ageContent,
          ageTitle, ageWheel, ageWidgetContainer, avatar, avatarView, cancelBtn, deleteAccount,
          deleteTitle, email, emailArrow, emailContent, emailTitle, headerBar, logoutBtn,
          mainContainer, mask, name, nameArrow, nameContent, nameTitle, okBtn, pwd, pwdArrow,
          pwdContent, pwdTitle, signInIcon, signInTitle, thirdParty);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here at bind time means any binding that is returned holds no null field, so callers
    // can use every field without checking.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
