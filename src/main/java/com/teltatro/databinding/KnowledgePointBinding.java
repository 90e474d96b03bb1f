/*
 * Gives typed access to six required child views of the knowledge_point layout, whose root is a
 * FrameLayout. Both inflate overloads inflate the layout unattached, add the root to the parent if
 * asked, and then hand it to bind. bind is the only path that calls the private constructor. It
 * looks each child up by id and throws a NullPointerException naming the first absent one, so it
 * never returns a partly bound object.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.kotlin.widget.MasteryCornerLabel;
import com.zalsalix.ui.common.LessonStateIcon;

public final class KnowledgePointBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final ImageButton kpCollectIcon;

  @NonNull
  public final TextView kpTitle;

  @NonNull
  public final LessonStateIcon kpVipIcon;

  @NonNull
  public final CardView mainContainer;

  @NonNull
  public final MasteryCornerLabel masteryLabel;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null.
   */
  private KnowledgePointBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout iconLayout,
      @NonNull ImageButton kpCollectIcon, @NonNull TextView kpTitle,
      @NonNull LessonStateIcon kpVipIcon, @NonNull CardView mainContainer,
      @NonNull MasteryCornerLabel masteryLabel) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
    this.kpCollectIcon = kpCollectIcon;
    this.kpTitle = kpTitle;
    this.kpVipIcon = kpVipIcon;
    this.mainContainer = mainContainer;
    this.masteryLabel = masteryLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KnowledgePointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KnowledgePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards makes inflate return the
    // layout's own root, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.knowledge_point, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KnowledgePointBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Every failed lookup breaks out of this labelled block to one shared error path, with id
    // still holding the failed id; for example, if kpTitle is absent, id is R.id.kpTitle when the
    // block exits.
    missingId: {
      id = R.id.iconLayout;
      // findChildViewById searches the views below the root, not the root itself, so each child
      // may sit at any depth.
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.kpCollectIcon;
      ImageButton kpCollectIcon = ViewBindings.findChildViewById(rootView, id);
      if (kpCollectIcon == null) {
        break missingId;
      }

      id = R.id.kpTitle;
      TextView kpTitle = ViewBindings.findChildViewById(rootView, id);
      if (kpTitle == null) {
        break missingId;
      }

      id = R.id.kpVipIcon;
      LessonStateIcon kpVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (kpVipIcon == null) {
        break missingId;
      }

      id = 2131364002;
      CardView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = 2131364025;
      MasteryCornerLabel masteryLabel = ViewBindings.findChildViewById(rootView, id);
      if (masteryLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new KnowledgePointBinding((FrameLayout) rootView, iconLayout, kpCollectIcon, kpTitle,
          kpVipIcon, mainContainer, masteryLabel);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
