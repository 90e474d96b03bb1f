/*
 * Binds ReviewLoadingActivity's single LessonLoadingView field from the layout and clears it on
 * unbind, as a ButterKnife Unbinder. The lookup fails with an error naming mLoadingView if the
 * view is missing or not of that type, and a second unbind throws IllegalStateException.
 */
package com.teltatro.review.activity;

import com.teltatro.R;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.views.widgets.LessonLoadingView;

public class ReviewLoadingActivity_ViewBinding implements Unbinder {
   /**
    * Cleared by unbind; a null value here is what makes a repeated unbind throw.
    */
   private ReviewLoadingActivity target;

   @UiThread
   public ReviewLoadingActivity_ViewBinding(ReviewLoadingActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public ReviewLoadingActivity_ViewBinding(ReviewLoadingActivity target, View source) {
      this.target = target;
      target.mLoadingView = (LessonLoadingView)Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'mLoadingView'", LessonLoadingView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      ReviewLoadingActivity target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mLoadingView = null;
      }
   }
}
