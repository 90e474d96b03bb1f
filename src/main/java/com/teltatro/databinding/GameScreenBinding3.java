/*
 * Gives typed access to 30 views of a layout whose root is a PercentRelativeLayout. bind checks
 * the tree once. It finds each required child by id in a fixed order and casts the root itself for
 * layoutWindow, and it builds the binding only when nothing is missing. inflate and
 * inflateWithParent create the tree from the layout resource, optionally add it to a parent, and
 * pass it to bind. As a result every public field is non-null for the binding's whole life.
 * Callers read the final fields directly, and the class keeps no other state.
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
import androidx.cardview.widget.CardView;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.ui.game.layouts.CustomCanChangeHeightImagView;
import com.teltatro.game.view.FlowLayout;
import com.teltatro.game.view.RoundProgressBar;
import com.teltatro.game.view.WaveformView;

public final class GameScreenBinding3 implements ViewBinding {

	/**
	 * Holds the same object as layoutWindow, because bind passes the cast root for both
	 * constructor parameters.
	 */
	@NonNull
	private final PercentRelativeLayout rootView;
	/**
	 * Each public field below is final and set once by the constructor. bind refuses to build a
	 * binding unless every one was found, so callers can use them without null checks.
	 */
	@NonNull
	public final ImageView bgGlobalTip;
	@NonNull
	public final ImageView bgLayout;
	@NonNull
	public final RelativeLayout bgLayoutSentence;
	@NonNull
	public final ImageView bgStars;
	@NonNull
	public final CardView globalContentContainer;
	@NonNull
	public final TextView globalContentView;
	@NonNull
	public final ImageView imgMeteor;
	@NonNull
	public final ImageView imgMicrophone;
	@NonNull
	public final ImageView imgPlaque;
	@NonNull
	public final ImageView imgTempleHeavenBright;
	@NonNull
	public final ImageView imgTextStar;
	@NonNull
	public final ImageView imgVoice1;
	@NonNull
	public final ImageView imgVoice2;
	@NonNull
	public final ImageView imgVoice3;
	@NonNull
	public final ImageView ivStopGame;
	@NonNull
	public final RelativeLayout layoutMicrophone;
	@NonNull
	public final PercentRelativeLayout layoutWindow;
	@NonNull
	public final ImageView lightLayout;
	@NonNull
	public final RelativeLayout rlTop;
	@NonNull
	public final FlowLayout sentence;
	@NonNull
	public final TextView sentenceTranslate;
	@NonNull
	public final CustomCanChangeHeightImagView shadeLayout;
	@NonNull
	public final RelativeLayout templeHeavenBrightLayout;
	@NonNull
	public final RelativeLayout templeHeavenLayout;
	@NonNull
	public final RoundProgressBar timerLayout;
	@NonNull
	public final FrameLayout tooltipContentholder;
	@NonNull
	public final TextView tvGameScore;
	@NonNull
	public final TextView voiceHint;
	@NonNull
	public final LinearLayout voiceTip;
	@NonNull
	public final WaveformView waveformView;

	/**
	 * Private, so instances come only from bind, which guarantees that each argument is non-null.
	 * The arguments are positional and many share the type ImageView or RelativeLayout, so putting
	 * two in the wrong order still compiles but swaps those views.
	 */
	private GameScreenBinding3(@NonNull PercentRelativeLayout rootView,
			@NonNull ImageView bgGlobalTip,
			@NonNull ImageView bgLayout,
			@NonNull RelativeLayout bgLayoutSentence,
			@NonNull ImageView bgStars,
			@NonNull CardView globalContentContainer,
			@NonNull TextView globalContentView,
			@NonNull ImageView imgMeteor,
			@NonNull ImageView imgMicrophone,
			@NonNull ImageView imgPlaque,
			@NonNull ImageView imgTempleHeavenBright,
			@NonNull ImageView imgTextStar,
			@NonNull ImageView imgVoice1,
			@NonNull ImageView imgVoice2,
			@NonNull ImageView imgVoice3,
			@NonNull ImageView ivStopGame,
			@NonNull RelativeLayout layoutMicrophone,
			@NonNull PercentRelativeLayout layoutWindow,
			@NonNull ImageView lightLayout,
			@NonNull RelativeLayout rlTop,
			@NonNull FlowLayout sentence,
			@NonNull TextView sentenceTranslate,
			@NonNull CustomCanChangeHeightImagView shadeLayout,
			@NonNull RelativeLayout templeHeavenBrightLayout,
			@NonNull RelativeLayout templeHeavenLayout,
			@NonNull RoundProgressBar timerLayout,
			@NonNull FrameLayout tooltipContentholder,
			@NonNull TextView tvGameScore,
			@NonNull TextView voiceHint,
			@NonNull LinearLayout voiceTip,
			@NonNull WaveformView waveformView) {
		this.rootView = rootView;
		this.bgGlobalTip = bgGlobalTip;
		this.bgLayout = bgLayout;
		this.bgLayoutSentence = bgLayoutSentence;
		this.bgStars = bgStars;
		this.globalContentContainer = globalContentContainer;
		this.globalContentView = globalContentView;
		this.imgMeteor = imgMeteor;
		this.imgMicrophone = imgMicrophone;
		this.imgPlaque = imgPlaque;
		this.imgTempleHeavenBright = imgTempleHeavenBright;
		this.imgTextStar = imgTextStar;
		this.imgVoice1 = imgVoice1;
		this.imgVoice2 = imgVoice2;
		this.imgVoice3 = imgVoice3;
		this.ivStopGame = ivStopGame;
		this.layoutMicrophone = layoutMicrophone;
		this.layoutWindow = layoutWindow;
		this.lightLayout = lightLayout;
		this.rlTop = rlTop;
		this.sentence = sentence;
		this.sentenceTranslate = sentenceTranslate;
		this.shadeLayout = shadeLayout;
		this.templeHeavenBrightLayout = templeHeavenBrightLayout;
		this.templeHeavenLayout = templeHeavenLayout;
		this.timerLayout = timerLayout;
		this.tooltipContentholder = tooltipContentholder;
		this.tvGameScore = tvGameScore;
		this.voiceHint = voiceHint;
		this.voiceTip = voiceTip;
		this.waveformView = waveformView;
	}

	@Override
	@NonNull
	public PercentRelativeLayout getRoot() {
		return rootView;
	}

	/**
	 * Throws NullPointerException naming the resource of the first absent child, so no binding is
	 * built from a partial layout. For example, if the views for both bgStars and waveformView are
	 * missing, the message names only the bgStars id, because that lookup runs first.
	 */
	@NonNull
	public static GameScreenBinding3 bind(@NonNull View rootView) {

		// Reused for every lookup so that each exception branch can report the resource name of
		// the id that was just searched.
		int id;

		id = 2131362139;

		ImageView bgGlobalTip_;

		// findChildViewById searches the children of rootView, not rootView itself. The result is
		// cast to ImageView at this assignment, so a view of another type under this id raises
		// ClassCastException instead of the missing-view error.
		bgGlobalTip_ = ViewBindings.findChildViewById(rootView, id);
		if (bgGlobalTip_ == null) {
			// getResourceName turns the numeric id into its package:type/name form for the
			// message. If the id is not a known resource, it throws Resources.NotFoundException
			// instead.
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131362150;

		ImageView bgLayout_;

		bgLayout_ = ViewBindings.findChildViewById(rootView, id);
		if (bgLayout_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131362151;

		RelativeLayout bgLayoutSentence_;

		bgLayoutSentence_ = ViewBindings.findChildViewById(rootView, id);
		if (bgLayoutSentence_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131362159;

		ImageView bgStars_;

		bgStars_ = ViewBindings.findChildViewById(rootView, id);
		if (bgStars_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131363165;

		CardView globalContentContainer_;

		// As with every lookup here, the expected class comes only from the declared local, here
		// the library CardView. A subclass of CardView would be accepted, and any other class
		// fails the cast.
		globalContentContainer_ = ViewBindings.findChildViewById(rootView, id);
		if (globalContentContainer_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131363166;

		TextView globalContentView_;

		globalContentView_ = ViewBindings.findChildViewById(rootView, id);
		if (globalContentView_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131363458;

		ImageView imgMeteor_;

		imgMeteor_ = ViewBindings.findChildViewById(rootView, id);
		if (imgMeteor_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131363459;

		ImageView imgMicrophone_;

		imgMicrophone_ = ViewBindings.findChildViewById(rootView, id);
		if (imgMicrophone_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131363461;

		ImageView imgPlaque_;

		imgPlaque_ = ViewBindings.findChildViewById(rootView, id);
		if (imgPlaque_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131363464;

		ImageView imgTempleHeavenBright_;

		imgTempleHeavenBright_ = ViewBindings.findChildViewById(rootView, id);
		if (imgTempleHeavenBright_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131363465;

		ImageView imgTextStar_;

		imgTextStar_ = ViewBindings.findChildViewById(rootView, id);
		if (imgTextStar_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131363467;

		ImageView imgVoice1_;

		imgVoice1_ = ViewBindings.findChildViewById(rootView, id);
		if (imgVoice1_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131363468;

		ImageView imgVoice2_;

		imgVoice2_ = ViewBindings.findChildViewById(rootView, id);
		if (imgVoice2_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131363469;

		ImageView imgVoice3_;

		imgVoice3_ = ViewBindings.findChildViewById(rootView, id);
		if (imgVoice3_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131363651;

		ImageView ivStopGame_;

		ivStopGame_ = ViewBindings.findChildViewById(rootView, id);
		if (ivStopGame_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131363814;

		RelativeLayout layoutMicrophone_;

		layoutMicrophone_ = ViewBindings.findChildViewById(rootView, id);
		if (layoutMicrophone_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		// layoutWindow is not looked up, because findChildViewById skips rootView and this binding
		// uses the root as that view. The cast throws ClassCastException unless bind gets a
		// PercentRelativeLayout. It sits between lookups, so a missing bgGlobalTip through
		// layoutMicrophone is reported before a wrong root type, and a wrong root type is reported
		// before a missing lightLayout or any later view.
		PercentRelativeLayout layoutWindow_ = (PercentRelativeLayout) rootView;

		id = 2131363890;

		ImageView lightLayout_;

		lightLayout_ = ViewBindings.findChildViewById(rootView, id);
		if (lightLayout_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131364786;

		RelativeLayout rlTop_;

		rlTop_ = ViewBindings.findChildViewById(rootView, id);
		if (rlTop_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131364981;

		FlowLayout sentence_;

		// sentence_, shadeLayout_, timerLayout_ and waveformView_ are typed with app widget
		// classes, so a plain framework view under their ids fails the cast even though it exists.
		sentence_ = ViewBindings.findChildViewById(rootView, id);
		if (sentence_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131365001;

		TextView sentenceTranslate_;

		sentenceTranslate_ = ViewBindings.findChildViewById(rootView, id);
		if (sentenceTranslate_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131365018;

		CustomCanChangeHeightImagView shadeLayout_;

		shadeLayout_ = ViewBindings.findChildViewById(rootView, id);
		if (shadeLayout_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131365370;

		RelativeLayout templeHeavenBrightLayout_;

		templeHeavenBrightLayout_ = ViewBindings.findChildViewById(rootView, id);
		if (templeHeavenBrightLayout_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131365371;

		RelativeLayout templeHeavenLayout_;

		templeHeavenLayout_ = ViewBindings.findChildViewById(rootView, id);
		if (templeHeavenLayout_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131365434;

		RoundProgressBar timerLayout_;

		timerLayout_ = ViewBindings.findChildViewById(rootView, id);
		if (timerLayout_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131365515;

		FrameLayout tooltipContentholder_;

		tooltipContentholder_ = ViewBindings.findChildViewById(rootView, id);
		if (tooltipContentholder_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131365646;

		TextView tvGameScore_;

		tvGameScore_ = ViewBindings.findChildViewById(rootView, id);
		if (tvGameScore_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131365820;

		TextView voiceHint_;

		voiceHint_ = ViewBindings.findChildViewById(rootView, id);
		if (voiceHint_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131365822;

		LinearLayout voiceTip_;

		voiceTip_ = ViewBindings.findChildViewById(rootView, id);
		if (voiceTip_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131365834;

		WaveformView waveformView_;

		// This is the last check. Reaching the constructor call means all 29 looked-up children
		// were found and the root cast succeeded.
		waveformView_ = ViewBindings.findChildViewById(rootView, id);
		if (waveformView_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}
		// layoutWindow_ is passed twice, first as the root and again for the layoutWindow field,
		// so getRoot() and layoutWindow refer to one view.
		GameScreenBinding3 result = new GameScreenBinding3(layoutWindow_, bgGlobalTip_, bgLayout_, bgLayoutSentence_, bgStars_, globalContentContainer_, globalContentView_, imgMeteor_, imgMicrophone_, imgPlaque_, imgTempleHeavenBright_, imgTextStar_, imgVoice1_, imgVoice2_, imgVoice3_, ivStopGame_, layoutMicrophone_, layoutWindow_, lightLayout_, rlTop_, sentence_, sentenceTranslate_, shadeLayout_, templeHeavenBrightLayout_, templeHeavenLayout_, timerLayout_, tooltipContentholder_, tvGameScore_, voiceHint_, voiceTip_, waveformView_);

		return result;
	}


	/**
	 * Inflates with no parent, so the root gets no layout params derived from a parent and is not
	 * attached anywhere. The caller must add it to a hierarchy itself.
	 */
	@NonNull
	public static GameScreenBinding3 inflate(@NonNull LayoutInflater inflater) {
		return inflateWithParent(inflater, null, false);
	}

	@NonNull
	public static GameScreenBinding3 inflateWithParent(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attachToRoot false means the inflater returns the inflated root rather
		// than parent. Passing parent still lets the inflater build layout params of the parent's
		// type from the layout file.
		final View root = inflater.inflate(2131558476, parent, false);
		// A true attachToParent needs a non-null parent, because addView is called on it
		// unchecked.
		if (attachToParent) {
			parent.addView(root);
		}
		// bind runs after addView, so if a required child is missing and bind throws, the root
		// added above stays in parent.
		return GameScreenBinding3.bind(root);
	}
}
