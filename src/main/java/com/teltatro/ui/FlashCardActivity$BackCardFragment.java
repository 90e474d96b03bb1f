/*
 * Builds the answer side of a flash card from the word and flags in its arguments. It shows the
 * word's Trans text and shows the separated pinyin only when the sequence setting is 0 and the
 * display setting is 1. In the isTotal mode it also shows a checkbox that records the word as
 * collected. A tap anywhere on the card asks the host activity to show the answer buttons and then
 * flip.
 */
package com.teltatro.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.logic.CollectedWords;
import com.teltatro.logic.model.word.Word;
import com.teltatro.util.LogUtil;

public class FlashCardActivity$BackCardFragment extends FlashCardActivity$CardFragment {
    
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_card_back,
				container, false);
		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The answer buttons are shown first, so they are already visible when the flipped
				// card arrives; showAnswerButtons does nothing if they are shown already.
				activity.showAnswerButtons();
				activity.flipCard();
			}
		});
		final Word word = (Word) getArguments()
				.getSerializable("word");
		
		final boolean isTotal = getArguments().getBoolean(FlashCardActivity.KEY_IS_TOTAL);
		
		final int sequenceOption = ((FlashCardActivity) getActivity())
				.getSequenceOption();
		TextView englishView = (TextView) rootView.findViewById(R.id.child);
		englishView.setText(word.Trans);

		TextView pinyinView = (TextView) rootView
				.findViewById(R.id.tv_pinyin);

		// Sequence 0 puts this fragment behind the front card, and display 1 keeps the pinyin
		// transparent on the front, so the pinyin appears here only in that combination.
		if (sequenceOption == 0
				&& activity.getDisplaySetting() == 1) {
			pinyinView.setVisibility(View.VISIBLE);
			pinyinView.setText(word.getSepPinyin());
		} else {
			pinyinView.setVisibility(View.GONE);
		}

		if (isTotal) {
			View checkLayout = rootView.findViewById(R.id.layout_check);
			
			final CheckBox box = (CheckBox) rootView
					.findViewById(R.id.check_collect);
			box.setVisibility(View.VISIBLE);
			// The stored state is set before the listener is attached, so restoring it triggers no
			// toast and no write.
			box.setChecked(word.isCollected);
			box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					((FlashCardActivity) getActivity())
							.setCollected(isChecked);
					if (isChecked) {
						CollectedWords.addCollected(getActivity(),
								word);
					} else {
						LogUtil.log("收藏");
						CollectedWords.removeCollected(getActivity(),
								word);
					}
				}

			});	
			
			checkLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Toggling fires the checked-change listener above, so a tap on the row has
					// the same effect as a tap on the box.
					box.toggle();
				}
			});
		}
		return rootView;
	}
}
