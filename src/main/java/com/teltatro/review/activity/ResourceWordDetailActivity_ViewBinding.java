/*
 * Attaches the views of ResourceWordDetailActivity's layout to its eight bound fields and later
 * releases them, following ButterKnife's Unbinder contract. The one-argument constructor uses the
 * activity window's decor view as the search root. Each lookup fails with an error naming the
 * field if the view is absent or of another type.
 */
package com.teltatro.review.activity;

import com.teltatro.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.kotlin.widget.MasteryLabel;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.review.kotlin.widget.WordDetailView;

public class ResourceWordDetailActivity_ViewBinding implements Unbinder {
   private ResourceWordDetailActivity target;

   @UiThread
   public ResourceWordDetailActivity_ViewBinding(ResourceWordDetailActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public ResourceWordDetailActivity_ViewBinding(ResourceWordDetailActivity target, View source) {
      this.target = target;
      target.mHeader = (HeaderBar)Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", HeaderBar.class);
      // mHeaderDivider is typed View, so the plain lookup is used with no cast.
      target.mHeaderDivider = Utils.findRequiredView(source, 2131363303, "field 'mHeaderDivider'");
      target.mMain = (RelativeLayout)Utils.findRequiredViewAsType(source, 2131363997, "field 'mMain'", RelativeLayout.class);
      target.mContainer = (NestedScrollView)Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", NestedScrollView.class);
      target.mLoadingLayout = (FrameLayout)Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLoadingLayout'", FrameLayout.class);
      // The id passed here, not the @BindView annotation on the field, decides which view the
      // field receives.
      target.mDetailView = (WordDetailView)Utils.findRequiredViewAsType(source, 2131362746, "field 'mDetailView'", WordDetailView.class);
      target.masteryLaout = (FrameLayout)Utils.findRequiredViewAsType(source, 2131364027, "field 'masteryLaout'", FrameLayout.class);
      target.masteryLabel = (MasteryLabel)Utils.findRequiredViewAsType(source, 2131364025, "field 'masteryLabel'", MasteryLabel.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      ResourceWordDetailActivity target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mHeader = null;
         target.mHeaderDivider = null;
         target.mMain = null;
         target.mContainer = null;
         target.mLoadingLayout = null;
         target.mDetailView = null;
         target.masteryLaout = null;
         target.masteryLabel = null;
      }
   }
}
