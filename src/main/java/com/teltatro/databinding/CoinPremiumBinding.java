/*
 * Holds typed references to the views of one layout (a coin count, course-switch icons, a premium
 * Lottie animation and a streak view) as final fields that callers read directly. The abstract
 * class is never built by callers. Every static inflate and bind overload ends in ViewDataBinding
 * with the same layout resource, and ViewDataBinding returns the concrete subclass for that
 * layout. That subclass passes the found views to the protected constructor. Overloads without a
 * component argument use DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.streak.view.StreakFireView;

public abstract class CoinPremiumBinding extends ViewDataBinding {

	@NonNull
	public final ImageView coinIcon;
	@NonNull
	public final LinearLayout coinLayout;
	@NonNull
	public final TextView coinNum;
	@NonNull
	public final ImageView courseArrow;
	@NonNull
	public final LinearLayout courseChangeBtn;
	@NonNull
	public final ImageView courseIcon;
	@NonNull
	public final ImageView courseIcon2;
	@NonNull
	public final FrameLayout courseIcon2Layout;
	@NonNull
	public final ImageView courseIconBg;
	@NonNull
	public final LinearLayout fBtnsLayout;
	@NonNull
	public final LottieAnimationView premiumAnimationView;
	@NonNull
	public final FrameLayout premiumIcon;
	@NonNull
	public final StreakFireView streakFireView;
	@NonNull
	public final RelativeLayout subLayout;

	/**
	 * Called by the concrete subclass with views it has already located. Each argument is stored
	 * as given, and the fields are final, so they stay fixed for the binding's lifetime.
	 */
	protected CoinPremiumBinding(Object bindingComponent, View root, int localFieldCount, ImageView coinIcon, LinearLayout coinLayout, TextView coinNum, ImageView courseArrow, LinearLayout courseChangeBtn, ImageView courseIcon, ImageView courseIcon2, FrameLayout courseIcon2Layout, ImageView courseIconBg, LinearLayout fBtnsLayout, LottieAnimationView premiumAnimationView, FrameLayout premiumIcon, StreakFireView streakFireView, RelativeLayout subLayout) {
		// localFieldCount sets how many observable slots ViewDataBinding tracks for this binding.
		super(bindingComponent, root, localFieldCount);
		this.coinIcon = coinIcon;
		this.coinLayout = coinLayout;
		this.coinNum = coinNum;
		this.courseArrow = courseArrow;
		this.courseChangeBtn = courseChangeBtn;
		this.courseIcon = courseIcon;
		this.courseIcon2 = courseIcon2;
		this.courseIcon2Layout = courseIcon2Layout;
		this.courseIconBg = courseIconBg;
		this.fBtnsLayout = fBtnsLayout;
		this.premiumAnimationView = premiumAnimationView;
		this.premiumIcon = premiumIcon;
		this.streakFireView = streakFireView;
		this.subLayout = subLayout;
	}

	/**
	 * Inflates with no parent by delegating to the component overload below, which passes a null
	 * root and false.
	 */
	@NonNull
	public static CoinPremiumBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, DataBindingUtil.getDefaultComponent()); }

	/**
	 * When attachToRoot is true and root is non-null, the inflated view is added to root. A
	 * non-null root also supplies the layout parameters.
	 */
	@NonNull
	public static CoinPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) { return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent()); }

	/**
	 * The cast holds only while the layout resource maps to a subclass of this type.
	 */
	@Deprecated
	@NonNull
	public static CoinPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) { return (CoinPremiumBinding)ViewDataBinding.inflateInternal(inflater, 2131559178, root, attachToRoot, component); }

	/**
	 * Same as the four-argument overload with a null root and no attaching.
	 */
	@Deprecated
	@NonNull
	public static CoinPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) { return (CoinPremiumBinding)ViewDataBinding.inflateInternal(inflater, 2131559178, (ViewGroup)null, false, component); }

	/**
	 * Binds to a view already inflated from this layout instead of inflating a new one.
	 */
	public static CoinPremiumBinding bind(@NonNull View view) { return bind(view, DataBindingUtil.getDefaultComponent()); }

	/**
	 * ViewDataBinding.bind checks the view against the same layout resource the inflate overloads
	 * use.
	 */
	@Deprecated
	public static CoinPremiumBinding bind(@NonNull View view, @Nullable Object component) { return (CoinPremiumBinding)ViewDataBinding.bind(component, view, 2131559178); }
}
