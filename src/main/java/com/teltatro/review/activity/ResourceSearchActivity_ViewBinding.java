/*
 * Binds the views of a ResourceSearchActivity layout to that activity's fields and clears them
 * again, following ButterKnife's Unbinder contract. The one-argument constructor passes the
 * window's decor view to the two-argument one, which looks up each view by id and casts it to the
 * field's type. unbind nulls the same fields and may run only once.
 */
package com.teltatro.review.activity;

import com.teltatro.R;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.NotificationLayout;
import com.teltatro.views.widgets.ReviewSearchBar;
import com.teltatro.views.widgets.ToneInputView;

public class ResourceSearchActivity_ViewBinding implements Unbinder {
   /**
    * Held until unbind runs; a null value here is how a second unbind call is detected.
    */
   private ResourceSearchActivity target;

   @UiThread
   public ResourceSearchActivity_ViewBinding(ResourceSearchActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public ResourceSearchActivity_ViewBinding(ResourceSearchActivity target, View source) {
      this.target = target;
      target.mSearchBar = (ReviewSearchBar) Utils.findRequiredViewAsType(source, R.id.mSearchBar, "field 'mSearchBar'", ReviewSearchBar.class);
      // The field name and the id differ here; the quoted text only feeds the error message raised
      // when the view is missing or of the wrong type.
      target.mTabLayout1 = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout1'", RecyclerView.class);
      target.mViewPager = (ViewPager) Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
      target.mLoadingLayout = (HCProgressBar) Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", HCProgressBar.class);
      target.mNoResultLayout = (NotificationLayout) Utils.findRequiredViewAsType(source, R.id.mNoResultLayout, "field 'mNoResultLayout'", NotificationLayout.class);
      target.toneInputView = (ToneInputView) Utils.findRequiredViewAsType(source, R.id.toneInputView, "field 'toneInputView'", ToneInputView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      ResourceSearchActivity target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mSearchBar = null;
         target.mTabLayout1 = null;
         target.mViewPager = null;
         target.mLoadingLayout = null;
         target.mNoResultLayout = null;
         target.toneInputView = null;
      }
   }
}
