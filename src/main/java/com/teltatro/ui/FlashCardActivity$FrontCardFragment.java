/*
 * Builds the question side of a flash card: the word's separated pinyin, its Chinese text, a sound
 * button and, in the isTotal mode, a checkbox that marks the word as collected. The display
 * setting chooses which texts show, and setting 1 keeps the pinyin in the layout but transparent.
 * Audio goes through the host activity's playAudio, both when the sound button is tapped and, with
 * autoplay on, each time the fragment resumes. The activity calls setSoundSelected from its play
 * callbacks to light or clear the button.
 */
package com.teltatro.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.teltatro.FontManager;
import com.teltatro.R;
import com.teltatro.logic.CollectedWords;
import com.teltatro.logic.audio.AudioPath;
import com.teltatro.logic.model.word.ChineseContent;
import com.teltatro.logic.model.word.Word;
import com.teltatro.logic.pinyin.PinyinFormatter;
import com.teltatro.util.LogUtil;

public class FlashCardActivity$FrontCardFragment extends FlashCardActivity$CardFragment implements
        PlayListener {
	private View soundButton;
	private TextView pinyinView;
	private ValueAnimator blinkAnimator;
	/**
	 * Becomes true once the sound button has been tapped since the last resume.
	 */
	boolean played = false;

	public FlashCardActivity$FrontCardFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_card_front,
				container, false);
		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.showAnswerButtons();
				activity.flipCard();
			}
		});
		final Word word = (Word) getArguments()
				.getSerializable("word");
		final boolean isTotal = getArguments().getBoolean(FlashCardActivity.KEY_IS_TOTAL);
		LogUtil.log("isTotal" + isTotal);

		pinyinView = (TextView) rootView.findViewById(R.id.pinyin);
		TextView hanziView = (TextView) rootView.findViewById(R.id.hanzi);

		FontManager.getInstance(getActivity()).applyFont(pinyinView);

		pinyinView.setText(word.getSepPinyin());
		hanziView.setText(ChineseContent.getChineseContent(word,
				getActivity()));

		soundButton = (View) rootView.findViewById(R.id.sound_btn);
		soundButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				played = true;
				// Pron is formatted first, and the same formatted string selects the audio path,
				// so both arguments passed to playAudio describe the same syllables.
				String pinyin = PinyinFormatter
						.format(word.Pron);
				activity.playAudio(
						pinyin, AudioPath.getAudioPath(pinyin), true);
			}
		});

		switch (activity.getDisplaySetting()) {
		case 0:
			pinyinView.setVisibility(View.VISIBLE);
			hanziView.setVisibility(View.GONE);
			break;
		case 1:
			// Alpha 0 rather than GONE hides the pinyin but keeps its space in the layout.
			pinyinView.setAlpha(0);
			hanziView.setVisibility(View.VISIBLE);
			pinyinView.setVisibility(View.VISIBLE);
			break;
		case 2:
			pinyinView.setVisibility(View.VISIBLE);
			hanziView.setVisibility(View.VISIBLE);
			break;
		// Any other value leaves both views as the layout inflates them.
		default:
			break;
		}
		
		if (isTotal) {
			View checkLayout = rootView.findViewById(R.id.layout_check);
			final CheckBox box = (CheckBox) rootView
					.findViewById(R.id.check_collect);
			box.setVisibility(View.VISIBLE);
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
						CollectedWords.removeCollected(getActivity(),
								word);
					}
				}

			});
			
			checkLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					box.toggle();
				}
			});
		}
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		played = false;
		// This runs on every resume, so returning to the card replays its word when autoplay is
		// on.
		if (activity.isAutoplay()) {
			final Word word = (Word) getArguments()
					.getSerializable("word");
			
			String pinyin = PinyinFormatter
					.format(word.Pron);
			activity.playAudio(pinyin, AudioPath.getAudioPath(pinyin), true);
		}
	}
	
	private void startPinyinBlink() {
		if (blinkAnimator != null) {
			stopPinyinBlink();
		}
		blinkAnimator = ObjectAnimator.ofFloat(pinyinView, "alpha", 0f, 1f);
		blinkAnimator.setDuration(500);
		blinkAnimator.setRepeatMode(ValueAnimator.REVERSE);
		blinkAnimator.setRepeatCount(3);
		blinkAnimator.start();
	}
	
	private void stopPinyinBlink() {
		if (blinkAnimator != null) {
			blinkAnimator.cancel();
			// Whatever state the animation was in, alpha is forced to 0 afterwards, so the pinyin
			// ends hidden.
			blinkAnimator.end();
		}
		pinyinView.setAlpha(0);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Only display setting 1 hides the pinyin, so only then is it put back to transparent.
		if (activity.getDisplaySetting() == 1) {
			stopPinyinBlink();
		}
	}

	@Override
	public void setSoundSelected(boolean bPlay) {
		if (bPlay) {
			if (activity.getDisplaySetting() == 1 && played) {
			}
			// The button gets the selected background while audio plays and the default background
			// otherwise.
			soundButton
					.setBackgroundResource(R.drawable.btn_sound_normal_selected);

		} else {
			soundButton
					.setBackgroundResource(R.drawable.btn_sound_normal_default);
		}
	}
}
