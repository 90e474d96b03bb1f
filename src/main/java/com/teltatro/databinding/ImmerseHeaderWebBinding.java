/*
 * Holds typed references to the header bar, divider and WebView of the immersive web layout, each
 * looked up once. inflate always builds the view tree first and then calls bind, which validates
 * all three ids before it constructs the binding or throws.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.immerse.layouts.ImmerseHeaderBar;

public final class ImmerseHeaderWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImmerseHeaderBar headerBar;

  /**
   * Bound from R.id.line, not from an id named divider.
   */
  @NonNull
  public final View divider;

  /**
   * Bound from R.id.web_view1.
   */
  @NonNull
  public final WebView webView;

  private ImmerseHeaderWebBinding(@NonNull RelativeLayout rootView,
      @NonNull ImmerseHeaderBar headerBar, @NonNull View line, @NonNull WebView webView1) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.divider = line;
    this.webView = webView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImmerseHeaderWebBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params on the root element have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImmerseHeaderWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view after inflation, rather than passing attachToRoot true, makes inflate return
    // the layout root that bind needs; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.immerse_header_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImmerseHeaderWebBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message
    int id;
    // id is updated before each lookup, so the error path reports the first missing view.
    missingId: {
      id = R.id.header_bar;
      ImmerseHeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.web_view1;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ImmerseHeaderWebBinding((RelativeLayout) rootView, headerBar, divider, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
