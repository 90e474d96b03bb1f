/*
 * Binds a lesson header layout the ViewBinding way, holding a title, a label, a heart view, one
 * left and four right image buttons. inflate creates the view detached, adds it to the parent only
 * on request, then calls bind. bind looks up each child by id in a fixed order, nesting one null
 * check per view, and builds the instance only if all are found. The root itself serves as
 * mainContainer, and any missing child makes bind throw.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.HeartView;

public final class LessonHeaderBinding2 implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;
	@NonNull
	public final LinearLayout buttonsLayout;
	@NonNull
	public final TextView headerbarTitle;
	@NonNull
	public final TextView label;
	@NonNull
	public final ImageButton leftButton;
	@NonNull
	public final HeartView lessonHeartView;
	@NonNull
	public final ConstraintLayout mainContainer;
	@NonNull
	public final ImageButton rightFourButton;
	@NonNull
	public final ImageButton rightOneButton;
	@NonNull
	public final ImageButton rightThreeButton;
	@NonNull
	public final ImageButton rightTwoButton;

	private LessonHeaderBinding2(@NonNull ConstraintLayout rootView, @NonNull LinearLayout buttonsLayout, @NonNull TextView headerbarTitle, @NonNull TextView label, @NonNull ImageButton leftButton, @NonNull HeartView lessonHeartView, @NonNull ConstraintLayout mainContainer, @NonNull ImageButton rightFourButton, @NonNull ImageButton rightOneButton, @NonNull ImageButton rightThreeButton, @NonNull ImageButton rightTwoButton) {
		this.rootView = rootView;
		this.buttonsLayout = buttonsLayout;
		this.headerbarTitle = headerbarTitle;
		this.label = label;
		this.leftButton = leftButton;
		this.lessonHeartView = lessonHeartView;
		this.mainContainer = mainContainer;
		this.rightFourButton = rightFourButton;
		this.rightOneButton = rightOneButton;
		this.rightThreeButton = rightThreeButton;
		this.rightTwoButton = rightTwoButton;
	}

	/**
	 * Returns the same object as mainContainer.
	 */
	@Override
	@NonNull
	public ConstraintLayout getRoot() { return this.rootView; }

	/**
	 * No parent, so the view is neither attached nor given parent layout parameters.
	 */
	@NonNull
	public static LessonHeaderBinding2 inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, (ViewGroup)null, false); }

	@NonNull
	public static LessonHeaderBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is always false, so inflate returns the inflated layout, not parent.
		// Attaching is done separately below so that bind receives the header's own root.
		View view = inflater.inflate(2131559085, parent, false);
		if(attachToParent) {
			// parent must be non-null when attachToParent is true, or addView throws a
			// NullPointerException.
			parent.addView(view);
		}

		return bind(view);
	}

	@NonNull
	public static LessonHeaderBinding2 bind(@NonNull View rootView) {
		// id is reassigned before each lookup, so when a lookup fails and control falls through,
		// id still names the view that was missing.
		int id = 2131362270;
		LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
		if(buttonsLayout != null) {
			id = 2131363325;
			TextView headerbarTitle = ViewBindings.findChildViewById(rootView, id);
			if(headerbarTitle != null) {
				id = 2131363722;
				TextView label = ViewBindings.findChildViewById(rootView, id);
				if(label != null) {
					id = 2131363823;
					ImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
					if(leftButton != null) {
						id = 2131363840;
						HeartView lessonHeartView = ViewBindings.findChildViewById(rootView, id);
						if(lessonHeartView != null) {
							// The root is cast rather than looked up. A root that is not a
							// ConstraintLayout throws ClassCastException instead of the
							// missing-view error.
							ConstraintLayout mainContainer = (ConstraintLayout)rootView;
							id = 2131364748;
							ImageButton rightFourButton = ViewBindings.findChildViewById(rootView, id);
							if(rightFourButton != null) {
								id = 2131364755;
								ImageButton rightOneButton = ViewBindings.findChildViewById(rootView, id);
								if(rightOneButton != null) {
									id = 2131364759;
									ImageButton rightThreeButton = ViewBindings.findChildViewById(rootView, id);
									if(rightThreeButton != null) {
										id = 2131364760;
										ImageButton rightTwoButton = ViewBindings.findChildViewById(rootView, id);
										if(rightTwoButton != null) {
											// mainContainer is passed twice, once as rootView and
											// once as the public field.
											return new LessonHeaderBinding2(mainContainer, buttonsLayout, headerbarTitle, label, leftButton, lessonHeartView, mainContainer, rightFourButton, rightOneButton, rightThreeButton, rightTwoButton);
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// getResourceName turns the failing id into a readable name for the message. It throws
		// Resources.NotFoundException if the id is unknown.
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
