/*
 * Base for both card sides: on attach it keeps the host as a FlashCardActivity in the activity
 * field, which subclasses use to flip cards and read settings.
 */
package com.teltatro.ui;

import android.app.Activity;
import android.app.Fragment;

public class FlashCardActivity$CardFragment extends Fragment {
	protected FlashCardActivity activity;

	public FlashCardActivity$CardFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		try {
			this.activity = (FlashCardActivity) getActivity();
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement IFragmentChangeListener");
		}
		super.onAttach(activity);
	}
}
