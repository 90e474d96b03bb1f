/*
 * Runs a flash-card session. onCreate picks the word list from the intent extras: every cached
 * word with its collected flag, a random sample of randomNum words, or the new words followed by
 * the old ones. It then shuffles the list and shows the first card. Cards are fragments swapped
 * into card_container by showCard, which chooses the front or back fragment from sequenceSetting
 * and showingBack and gives each one the shared arguments bundle holding the current word.
 * Remember removes the word from the list, forget moves it to the end, and the progress text
 * counts removed words.
 */
package com.teltatro.ui;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.logic.CollectedWords;
import com.teltatro.logic.WordManager;
import com.teltatro.logic.WordStore;
import com.teltatro.logic.audio.AudioPath;
import com.teltatro.logic.model.word.Word;
import com.teltatro.logic.pinyin.PinyinFormatter;
import com.teltatro.logic.setting.SettingsManager;
import com.teltatro.ui.cache.WordListCache;
import com.teltatro.ui.layouts.AutofitTextView;
import com.teltatro.ui.layouts.FixedHeightFrameLayout;
import com.teltatro.util.AudioPlayer;
import com.teltatro.util.LogUtil;
import com.teltatro.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class FlashCardActivity extends BaseActivity {

	public static final String KEY_IS_TOTAL = "key_is_total";
	public static final String KEY_IS_RANDOM_NUM = "key_is_random_num";
	public static final String KEY_RANDOM_NUM = "key_random_num";

	/**
	 * These give an option's place in its row, which selects the left, middle or right background
	 * drawable.
	 */
	private static final int POSITION_LEFT = 0;
	private static final int POSITION_MIDDLE = 1;
	private static final int POSITION_RIGHT = 2;

	/**
	 * String resources for the option rows; the index of each entry is the value stored as the
	 * setting.
	 */
	private static int[] DISPLAY_OPTIONS = new int[] { R.string.option_d_py,
			R.string.option_d_ch, R.string.option_d_bo };

	private static int[] SEQUENCE_OPTIONS = new int[] { R.string.option_s_ce,
			R.string.option_s_ec };
	
	/**
	 * This lock is held both while a card transaction is committed and while the shown card is
	 * looked up.
	 */
	private static final Object FRAGMENT_LOCK = new Object();
	
	private static final String WORD_KEY = "word";

	private Button closeButton;

	private View closeArea;

	private Button settingButton;
	private View settingArea;

	private FixedHeightFrameLayout cardContainer;

	private Button rememberButton;
	private Button forgetButton;

	private Button twistButton;

	/**
	 * Words still to review; the head of the list is the current word.
	 */
	ArrayList<Word> wordList = new ArrayList<Word>();

	/**
	 * The restart button sets this so the exit dialog's dismiss listener does not finish the
	 * activity.
	 */
	boolean restarting = false;

	private boolean isRandomNum = false;
	boolean isTotal = false;
	private int randomNum = 0;

	/**
	 * True while the twist button is shown instead of the remember and forget buttons.
	 */
	private boolean questionShown = true;

	/*
	 * Pressing on Close Button.
	 */

	private android.view.View.OnClickListener closeListener = new android.view.View.OnClickListener() {
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * The settings dialog's OK button sets this so the next showCard keeps the answer buttons as
	 * they are; showCard then clears it.
	 */
	boolean suppressReset = false;
	
	/*
	 * Pressing on Setting Button.
	 */

	private android.view.View.OnClickListener settingListener = new android.view.View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// set up dialog
			final Dialog dialog = new Dialog(FlashCardActivity.this,
					R.style.ConfigDialog);
			dialog.setContentView(R.layout.dialog_setting);

			// populate options
            displayConfig = ((LinearLayout) dialog
                    .findViewById(R.id.display_config));
			buildDisplayOptions();

			sequenceConfig = ((LinearLayout) dialog
                    .findViewById(R.id.sequence_config));
			buildSequenceOptions();

            autoPlayButton = ((Button) dialog.findViewById(R.id.auto_playing_config));
			initAutoPlayButton();

			Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Option clicks write straight to SettingsManager. Cancelling writes back the
					// field values, which were loaded before the dialog opened, and so undoes
					// those clicks.
					saveSettings();
					dialog.dismiss();
				}
			});

			Button okButton = (Button) dialog
					.findViewById(R.id.btn_ok);
			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// OK instead reloads the fields from SettingsManager and redraws the card in
					// place, so a new display or sequence takes effect at once.
					suppressReset = true;
					loadSettings();
					showCard(false, false);
					dialog.dismiss();
				}
			});

			// Back or a touch outside cancels the dialog, and that also restores the earlier
			// settings.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface d) {
					saveSettings();
				}
			});

			// show dialog
			dialog.show();

		}

	};
	/**
	 * Whether the card shows its second side for the current sequence; showCard maps this to a
	 * fragment class.
	 */
	boolean showingBack = false;

	LinearLayout displayConfig;
	LinearLayout sequenceConfig;
	Button autoPlayButton;

	TextView selectedDisplayView;
	TextView selectedSequenceView;

	/**
	 * Copies of the stored settings, refreshed only by loadSettings.
	 */
	private int displaySetting;
	private int sequenceSetting;
	private boolean autoplaySetting;

	private TextView progressView;
	/**
	 * List size at load time, used as the denominator of the progress text.
	 */
	private int totalCount;

	@SuppressWarnings("unchecked")
	private void loadRandomWords() {
		wordList.clear();
		ArrayList<Word> words = WordStore
				.getWords(getApplicationContext());

		// Shuffling the whole store and then taking the first randomNum entries picks a random
		// sample, for example 5 of 200 stored words.
		Collections.shuffle(words, WordManager.random);
		for (int i = 0; i < randomNum; i++) {
			wordList.add(words.get(i));
		}
	}
	
	/**
	 * Refills wordList for the mode chosen by isTotal and isRandomNum, and isTotal wins when both
	 * are set. The activity is finished when the cache is empty or randomNum is 0.
	 */
	final void loadWords() { 
		wordList.clear();
		
		if (isTotal) {
			ArrayList<Word> allWords = WordListCache
					.getInstance().getWords();
			
			LogUtil.log("words------>" + allWords.size());

			if (allWords == null || allWords.size() == 0) {
				finish();
			} else {
				// Each word's isCollected flag is set again from the collected map by Id, so the
				// checkboxes start from the stored state.
				final Map<String, Word> collectedWords = CollectedWords
						.getCollectedMap(this);
				for (Word word : allWords) {
					if (collectedWords.containsKey(word.Id)) {
						word.isCollected = true;
					} else {
						word.isCollected = false;
					}
					
					wordList.add(word);
				}
				
			}
		} else if (isRandomNum) {
			randomNum = getIntent().getIntExtra(KEY_RANDOM_NUM, 0);
			if (randomNum == 0) {
				finish();
			} else {
				loadRandomWords();
			}

		} else {
			//add new words
			wordList.addAll(WordManager.getNewWordList());

			//add old words
			wordList.addAll(WordManager.getOldWordList());
		}
	}
	
	Word currentWord;
	
	Bundle arguments;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_flashcards);
		// Settings are loaded before any card is created, because the fragments read them while
		// building their views.
		loadSettings();
		
		isTotal = getIntent().getBooleanExtra(KEY_IS_TOTAL, false);
		isRandomNum = getIntent().getBooleanExtra(KEY_IS_RANDOM_NUM, false);
		
		loadWords();
		// The list is shuffled in every mode, so new and old words are mixed too.
		Collections.shuffle(wordList, WordManager.random);
		// loadWords may already have called finish; an empty new and old word list has not.
		if (wordList.isEmpty()) {
			finish();
			return;
		}
		
		currentWord = wordList.get(0);
		totalCount = wordList.size();

		cardContainer = (FixedHeightFrameLayout) findViewById(R.id.card_container);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		audioPlayer = new AudioPlayer(this);
		audioPlayer.setPlayListener(this);

		// One bundle is shared by every card fragment; nextWord rewrites its word before the next
		// showCard.
		arguments = new Bundle();
		arguments.putSerializable(WORD_KEY, currentWord);
		arguments.putBoolean(KEY_IS_TOTAL, isTotal);

		//Show the first card
		showCard(false, true);

		rememberButton = (Button) findViewById(R.id.remember);
		rememberButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This is false once the last word has been removed, which opens the
				// end-of-session dialog.
				boolean hasNext = nextWord(true);
				if (!hasNext) {
					final Dialog dialog = new Dialog(FlashCardActivity.this,
							R.style.BuShouDialog);
					dialog.setContentView(R.layout.dialog_exit);
					dialog.setCanceledOnTouchOutside(false);
					// set title
					TextView title = (TextView) dialog
							.findViewById(R.id.title);
					title.setText(R.string.flashcard_exit_dialog_title);
					TextView content = (TextView) dialog
							.findViewById(R.id.content);
					content.setText(R.string.flashcard_exit_dialog_content);

					Button okButton = (Button) dialog
							.findViewById(R.id.btn_ok);
					okButton.setText(R.string.restart);
					okButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showingBack = false;
							
							// Restart reloads the same mode, reshuffles, then redraws the first
							// side of the first card without a flip.
							loadWords();
							Collections.shuffle(wordList, WordManager.random);
							
							currentWord = wordList.get(0);
							totalCount = wordList.size();
							
							arguments = new Bundle();
								
							arguments.putSerializable(WORD_KEY, currentWord);
							arguments.putBoolean(KEY_IS_TOTAL, isTotal);

							updateProgress();
							
							showCard(false, false);
							// This is set before dismiss so the dismiss listener sees it and keeps
							// the activity open.
							restarting = true;
							dialog.dismiss();

						}
					});
					AutofitTextView endButton = (AutofitTextView) dialog
							.findViewById(R.id.btn_cancel);
					endButton.setText(R.string.end);
					endButton.setTextColor(Color.WHITE);
					endButton
							.setBackgroundResource(R.drawable.btn_attention_ok);
					endButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
							finish();
						}
					});
					
					// Every dismissal other than a restart ends the session, back included.
					dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						
						@Override
						public void onDismiss(DialogInterface dialog) {
							if (restarting) {
								restarting = false;
							} else {
								finish();
							}
						}
					});
					dialog.show();
				} else {
					showingBack = false;
					showCard(false, false);
				}
			}

		});

		forgetButton = (Button) findViewById(R.id.forget);
		forgetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Forgetting adds the word back at the end, so the list never empties here and the
				// result is not checked.
				nextWord(false);
				showingBack = false;
				showCard(false, false);
			}
		});

		// Each card starts with only the twist button, and showAnswerButtons swaps the buttons.
		rememberButton.setVisibility(View.GONE);
		forgetButton.setVisibility(View.GONE);

		twistButton = (Button) findViewById(R.id.twist);

		// On tablets the twist button is sized from a dimension and made square.
		if (getResources().getBoolean(R.bool.isTablet)) {
			ViewGroup.LayoutParams params = twistButton.getLayoutParams();
			params.width = getResources().getDimensionPixelSize(
					R.dimen.flash_card_middle_btn);
			params.height = params.width;
			twistButton.setLayoutParams(params);
		}

		twistButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAnswerButtons();
				flipCard();
			}
		});

		progressView = (TextView) findViewById(R.id.progress);
		updateProgress();

		initCloseButtons();

		initSettingButton();

	}

	/**
	 * This acts only while the question is shown, so repeated taps before a flip change nothing.
	 */
	void showAnswerButtons() {
		if (questionShown) {
			questionShown = false;
			twistButton.setVisibility(View.GONE);
			rememberButton.setVisibility(View.VISIBLE);
			forgetButton.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Returns the buttons to the question state; showCard uses it when a new card appears without
	 * a flip.
	 */
	private void resetButtons() {
		questionShown = true;
		twistButton.setVisibility(View.VISIBLE);
		rememberButton.setVisibility(View.GONE);
		forgetButton.setVisibility(View.GONE);
	}

	/*
	 * Controls Header.Close Button.
	 */

	public void initCloseButtons() {

		closeButton = (Button) findViewById(R.id.header_close);
		closeButton.setOnClickListener(closeListener);
		closeArea = findViewById(R.id.close_area);
		closeArea.setOnClickListener(closeListener);
	}

	private void setOptionBackground(int position, View view, boolean selected) {
		switch (position) {
		case POSITION_LEFT:
			view.setBackgroundResource(selected ? R.drawable.config_option_left_pressed
					: R.drawable.config_option_left_default);
			break;
		case POSITION_MIDDLE:
			view.setBackgroundResource(selected ? R.drawable.config_option_middle_pressed
					: R.drawable.config_option_middle_default);
			break;
		case POSITION_RIGHT:
			view.setBackgroundResource(selected ? R.drawable.config_option_right_pressed
					: R.drawable.config_option_right_default);
			break;
		default:
			break;
		}
	}

	/*
	 * Init Autoplay button.
	 */
	final void initAutoPlayButton() {
		// The autoplay toggle reads and writes SettingsManager directly, not autoplaySetting; the
		// field follows only when loadSettings runs.
		final SettingsManager settingsManager = SettingsManager.getInstance(this);

		if (settingsManager.getAutoplaySetting()) {
			autoPlayButton.setBackgroundResource(R.drawable.on);
		} else {
			autoPlayButton.setBackgroundResource(R.drawable.off);
		}

		autoPlayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean autoplay = !settingsManager.getAutoplaySetting();
				settingsManager.setAutoplaySetting(autoplay);

				if (autoplay) {
					autoPlayButton.setBackgroundResource(R.drawable.on);
				} else {
					autoPlayButton.setBackgroundResource(R.drawable.off);
				}
			}
		});

	}
	
	
	/**
	 * flipped selects a flip animation and keeps the answer buttons. add is used only for the
	 * first card, when the container has nothing to replace. For example, with sequence 1 and
	 * showingBack false, the back fragment is shown first.
	 */
	private void showCard(boolean flipped, boolean add) {
		FragmentTransaction transaction =
				getFragmentManager().beginTransaction();
		
		String fragmentName = null;
		switch (sequenceSetting) {
		case 0:
			fragmentName = showingBack ? FlashCardActivity$BackCardFragment.class.getName() :
				FlashCardActivity$FrontCardFragment.class.getName();
			break;
		case 1:
			fragmentName = showingBack ? FlashCardActivity$FrontCardFragment.class.getName() :
				FlashCardActivity$BackCardFragment.class.getName();
			break;
		default:
			break;
		}
		
		Fragment fragment = Fragment.instantiate(FlashCardActivity.this,
				fragmentName, arguments);
		
		
		if (flipped) {
			// flipCard toggles showingBack before calling here, so moving to the second side uses
			// the left animations and returning uses the right ones.
			if (!showingBack) {
                transaction
                        .setCustomAnimations(R.animator.card_flip_left_in,
                                R.animator.card_flip_left_out,
                                R.animator.card_flip_right_in,
                                R.animator.card_flip_right_out);
			} else {
                transaction
                        .setCustomAnimations(R.animator.card_flip_right_in,
                                R.animator.card_flip_right_out,
                                R.animator.card_flip_left_in,
                                R.animator.card_flip_left_out);
			}
		}
		
		if (add) {
			transaction.add(R.id.card_container, fragment);
		} else {
			transaction.replace(R.id.card_container, fragment);
			// A new card, as opposed to a flip, returns to the question buttons unless the
			// settings dialog has just asked to keep them.
			if (!flipped) {
				if (suppressReset) {
					suppressReset = false;
				} else {
					resetButtons();
				}
			}
		}
		
		synchronized (FRAGMENT_LOCK) {
			transaction.commit();
		}
		
	}

	/*
	 * Save configuration.
	 */
	final void saveSettings() {
		// Writes the fields back to SettingsManager, which is how the settings dialog undoes
		// option clicks.
		SettingsManager settingsManager = SettingsManager.getInstance(this);
		settingsManager.setDisplaySetting(displaySetting);
		settingsManager.setSequenceSetting(sequenceSetting);
		settingsManager.setAutoplaySetting(autoplaySetting);
	}

	/*
	 * Load Configuration from setting manager.
	 */
	public void loadSettings() {
		SettingsManager settingsManager = SettingsManager.getInstance(this);
		displaySetting = settingsManager.getDisplaySetting();
		sequenceSetting = settingsManager.getSequenceSetting();
		autoplaySetting = settingsManager.getAutoplaySetting();
	}

	final int getDisplaySetting() {
		return displaySetting;
	}

	public int getSequenceOption() {
		return sequenceSetting;
	}

	final boolean isAutoplay() {
		return autoplaySetting;
	}

	/*
	 * Build SequenceOption.
	 */
	final void buildSequenceOptions() {
		// Options are highlighted from the stored setting, which can differ from sequenceSetting
		// after clicks that have not been confirmed.
		final SettingsManager settingsManager = SettingsManager.getInstance(this);
		int currentSequence = settingsManager.getSequenceSetting();

		for (int i = 0; i < SEQUENCE_OPTIONS.length; i++) {

			// add option
			final int index = i;
			AutofitTextView onOption = new AutofitTextView(this);
			
			// With two sequence options the first is left and the last is right, so none uses the
			// middle drawable.
			int position = POSITION_MIDDLE;
			if (i == 0) {
				position = POSITION_LEFT;
			} 
			if (i == SEQUENCE_OPTIONS.length - 1) {
				position = POSITION_RIGHT;
			}
			
			// The position is stored in the tag as a string and parsed back in the click handler
			// to restyle the option.
			onOption.setTag("" + position);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.weight = 1;
			onOption.setLayoutParams(lp);
			
			setOptionBackground(position, onOption, false);

			onOption.setSingleLine(true);
			onOption.setText(SEQUENCE_OPTIONS[i]);
			onOption.setGravity(Gravity.CENTER);
			onOption.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
					.getDimensionPixelSize(R.dimen.config_item_text_size));
			onOption.setTextColor(getResources().getColor(
					R.color.config_option_color));
			if (i == currentSequence) {
				selectedSequenceView = onOption;
				onOption.setTextColor(Color.WHITE);
				setOptionBackground(position, onOption, true);

			}
			onOption.setClickable(true);

			onOption.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The previously selected option is restyled from its own tag before the
					// selection moves.
					int previousPosition = Integer.valueOf((String) selectedSequenceView
							.getTag());
					selectedSequenceView.setTextColor(getResources().getColor(
							R.color.config_option_color));
					setOptionBackground(previousPosition, selectedSequenceView,
							false);

					// The choice is stored at once, but the card changes only when OK reloads the
					// settings.
					settingsManager.setSequenceSetting(index);
					selectedSequenceView = onOption;

					selectedSequenceView.setTextColor(Color.WHITE);
					int currentPosition = Integer.valueOf((String) onOption
							.getTag());
					setOptionBackground(currentPosition, selectedSequenceView,
							true);
				}

			});

			// add to current row
			sequenceConfig.addView(onOption);

		}

	}

	/*
	 * Build DisplayOption.
	 */
	final void buildDisplayOptions() {

		final SettingsManager settingManager = SettingsManager.getInstance(this);
		int currentDisplay = settingManager.getDisplaySetting();

		for (int i = 0; i < DISPLAY_OPTIONS.length; i++) {

			// add option
			final int index = i;
			TextView onOption = new TextView(this);
			
			// With three display options the positions are left, middle and right, in order.
			int position = POSITION_MIDDLE;
			if (i == 0) {
				position = POSITION_LEFT;
			} 
			if (i == DISPLAY_OPTIONS.length - 1) {
				position = POSITION_RIGHT;
			}
			onOption.setTag("" + position);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.weight = 1;
			onOption.setLayoutParams(lp);
			
			setOptionBackground(position, onOption, false);

			onOption.setText(DISPLAY_OPTIONS[i]);
			onOption.setGravity(Gravity.CENTER);
			onOption.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
					.getDimensionPixelSize(R.dimen.config_item_text_size));
			onOption.setTextColor(getResources().getColor(
					R.color.config_option_color));
			if (i == currentDisplay) {
				selectedDisplayView = onOption;
				onOption.setTextColor(Color.WHITE);
				setOptionBackground(position, onOption, true);

			}
			onOption.setClickable(true);

			onOption.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int previousPosition = Integer.valueOf((String) selectedDisplayView
							.getTag());
					selectedDisplayView.setTextColor(getResources().getColor(
							R.color.config_option_color));
					setOptionBackground(previousPosition, selectedDisplayView,
							false);

					// As with the sequence row, the choice is stored at once and applied on OK.
					settingManager.setDisplaySetting(index);
					selectedDisplayView = onOption;

					selectedDisplayView.setTextColor(Color.WHITE);
					int currentPosition = Integer.valueOf((String) onOption
							.getTag());
					setOptionBackground(currentPosition, selectedDisplayView,
							true);
				}

			});

			// add to current row
			displayConfig.addView(onOption);

		}

	}

	public void initSettingButton() {

		settingButton = (Button) findViewById(R.id.header_setting);
		settingButton.setOnClickListener(settingListener);
		settingArea = findViewById(R.id.setting_area);
		settingArea.setOnClickListener(settingListener);
	}

	/**
	 * Removes the current word and, if it was not remembered, appends it so it returns after the
	 * rest. With 10 words, remember makes the progress 1/10 while forget leaves it at 0/10.
	 * Returns false only when the list is empty afterwards, and the shared arguments then still
	 * hold the last word.
	 */
	public boolean nextWord(boolean remembered) {
		boolean hasNext = false;
		if (wordList.size() != 0) {
			wordList.remove(currentWord);
			if (!remembered) {
				wordList.add(currentWord);
			}
			
			updateProgress();
			
			if (wordList.size() != 0) {
				currentWord = wordList.get(0);
				arguments.putSerializable(WORD_KEY, currentWord);
				arguments.putBoolean(KEY_IS_TOTAL, isTotal);
				hasNext = true;
			}
		}

		return hasNext;
	}

	/**
	 * Updates the current word's flag in memory and shows a toast; the calling fragment saves it
	 * through CollectedWords.
	 */
	public void setCollected(boolean collected) {
		currentWord.isCollected = collected;
		if (collected) {
			ToastUtil.show(this, getResources()
					.getString(R.string.flashcard_word_star));
		} else {
			ToastUtil.show(this, getResources().getString(
					R.string.flashcard_word_cancelstar));
		}
	}
	
	/**
	 * Counts removed words: totalCount 10 with 7 left gives 3/10.
	 */
	final void updateProgress() {
		progressView.setText((totalCount - wordList.size()) + "/" 
				+ totalCount);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	final void flipCard() {
		if (showingBack) {
			showingBack = !showingBack;
			showCard(true, false);
		} else {
			showingBack = !showingBack;
			showCard(true, false);
		}

	}

	/**
	 * Returns the shown card only when it is a front card and currentPinyin and currentAudioPath
	 * match the current word's formatted pinyin and audio path. Otherwise it returns null, and the
	 * play callbacks change no button.
	 */
	private FlashCardActivity$FrontCardFragment getCurrentFrontCard() {
		synchronized (FRAGMENT_LOCK) {
			Fragment fragment = getFragmentManager().findFragmentById(
					R.id.card_container);
			String pinyin = PinyinFormatter.format(currentWord.Pron);
			if (fragment instanceof FlashCardActivity$FrontCardFragment
					&& currentPinyin.equals(pinyin)
					&& currentAudioPath.equals(AudioPath.getAudioPath(pinyin))) {
				return (FlashCardActivity$FrontCardFragment) fragment;
			}
			return null;
		}
	}

	@Override
	public void onPlayStart() {
		// Each play callback lights or clears the sound button of the matching front card, if
		// there is one.
		FlashCardActivity$FrontCardFragment currentCard = getCurrentFrontCard();
		if (currentCard != null) {
			currentCard.setSoundSelected(true);
		}

	}

	@Override
	public void onPlayFinished() {
		FlashCardActivity$FrontCardFragment currentCard = getCurrentFrontCard();
		if (currentCard != null) {
			currentCard.setSoundSelected(false);
		}

	}

	@Override
	public void onPlayError() {
		FlashCardActivity$FrontCardFragment currentCard = getCurrentFrontCard();
		if (currentCard != null) {
			currentCard.setSoundSelected(false);
		}

	}

	@Override
	public void onPlayStop() {
		FlashCardActivity$FrontCardFragment currentCard = getCurrentFrontCard();
		if (currentCard != null) {
			currentCard.setSoundSelected(false);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The shared word cache is cleared only when the activity is finishing, so a pause that
		// keeps the activity alive leaves the cache in place.
		if (this.isFinishing()) {
			WordListCache.reset();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		switch (keyCode) {
		// Back finishes the activity directly and reports the key as handled; other keys get the
		// default handling.
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}

		return ret;

	}
}
