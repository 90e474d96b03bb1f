/*
 * Runs a flashcard session over the words held by SessionManager: the words are shuffled, one card
 * fragment at a time shows the current word in a shared container, and Remember/Forget either drop
 * the word or move it to the back of the queue. The activity owns the queue, the Bundle that
 * carries the current word to each new card, and cached copies of the display, sequence and
 * autoplay settings, which the card fragments read through their host. switchCard picks the front
 * or back fragment from sequenceSetting and isBackSide and commits it; flipCard toggles the side
 * with an animated swap. A settings dialog writes choices straight to SessionSettings, then either
 * reloads them (OK) or writes the cached copies back (Cancel). Audio callbacks reach the front
 * card only while it is showing and the loaded audio matches the current word.
 */
package com.teltatro.ui.flashcard;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatro.DataRefresher;
import com.teltatro.R;
import com.teltatro.core.model.entity.ChineseContentHelper;
import com.teltatro.core.model.entity.Word;
import com.teltatro.core.collect.CollectManager;
import com.teltatro.core.audio.AudioFileNameUtils;
import com.teltatro.core.pinyin.PinyinHelper;
import com.teltatro.core.settings.SessionSettings;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.session.SessionManager;
import com.teltatro.ui.layouts.AutofitTextView;
import com.teltatro.ui.layouts.FixedHeightFrameLayout;
import com.teltatro.ui.review.event.CollectChangedEvent;
import com.teltatro.utils.AudioPlayer;
import com.teltatro.utils.CommonUtils;
import com.teltatro.utils.ImageUtils;
import com.teltatro.utils.ListUtils;
import com.teltatro.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlashCardActivity extends BaseActivity {

    /**
     * Base for both card faces; it keeps a typed reference to the hosting FlashCardActivity so
     * subclasses can call its private helpers such as flipCard, loadResource and the settings
     * getters.
     */
    public static class CardFragment extends Fragment {
        protected FlashCardActivity host;

        @Override
        public void onAttach(Activity activity) {
            try {
                // The host is captured before super.onAttach runs; a fragment attached to any
                // other activity type fails here with a ClassCastException that names that
                // activity.
                this.host = (FlashCardActivity) getActivity();
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement IFragmentChangeListener");
            }

            super.onAttach(activity);
        }
    }

    /**
     * Lets the activity's playback callbacks switch the sound button's background without knowing
     * the front card's views.
     */
    private interface SoundHighlightListener {
        void setSoundHighlighted(boolean highlight);
    }

    /**
     * Face that shows the word's pinyin and/or characters according to the display setting, plays
     * its audio on tap or on resume when autoplay is on, and lets the user star the word.
     */
    public static class FrontCardFragment extends CardFragment implements SoundHighlightListener {

        /**
         * Created afresh in each onCreateView from the host; the collect checkbox uses it to add
         * or remove the word's id from the difficult list.
         */
        private CollectManager pinyinKpManager;

        private TextView pinyinView;
        private View soundButton;
        private View soundButtonArea;
        private ValueAnimator pinyinAnimator;
        /**
         * Set when the user taps the sound area and cleared again in onResume, so it only reflects
         * taps made while this card is showing.
         */
        private boolean soundPlayed = false;

        /**
         * Fades the pinyin view's alpha from 0 to 1 and back, 500 ms per pass; with REVERSE and a
         * repeat count of 3 that is four passes, about two seconds, before it stops. Any running
         * animation is stopped first so two never fight over the alpha.
         */
        private void startBlink(){
            if(pinyinAnimator != null)
                stopBlink();
            pinyinAnimator = ObjectAnimator.ofFloat(pinyinView, "alpha", 0f, 1f);
            pinyinAnimator.setDuration(500);
            pinyinAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            pinyinAnimator.setRepeatCount(3);
            pinyinAnimator.start();
        }

        /**
         * Cancels and ends the animation, then forces alpha back to 0, because ending an
         * ObjectAnimator leaves the view at its last animated value, which could be fully visible.
         */
        private void stopBlink(){
            if(pinyinAnimator != null){
                pinyinAnimator.cancel();
                pinyinAnimator.end();
            }
            pinyinView.setAlpha(0);
        }

        /**
         * True selects the highlighted sound-button background, false the default one; the
         * activity sends true on buffering end and false on error, progress or completion.
         */
        @Override
        public void setSoundHighlighted(boolean highlight) {
            if ( highlight ) {

                if ( this.host.getDisplaySetting() == 1 && !soundPlayed ) {
                }

                soundButton.setBackgroundResource(R.drawable.btn_sound_normal_selected);

            } else {
                soundButton.setBackgroundResource(R.drawable.btn_sound_normal_default);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_card_front, container, false);

            // Tapping anywhere on the card reveals Remember/Forget and flips to the other face.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrontCardFragment.this.host.showAnswerButtons();
                    FrontCardFragment.this.host.flipCard();
                }
            });

            // The word comes from the arguments Bundle the activity passes to
            // Fragment.instantiate; advanceWord updates that Bundle before each new card is built.
            final Word word = (Word)getArguments().getSerializable(KEY_WORD);

            pinyinKpManager = new CollectManager(this.host);

            pinyinView = (TextView) view.findViewById(R.id.pinyin);
            TextView hanziView = (TextView) view.findViewById(R.id.hanzi);

            DataRefresher.getInstance(getActivity()).refresh(pinyinView);

            pinyinView.setText(word.getSepPinyin());
            hanziView.setText(ChineseContentHelper.getChineseContent(word,getActivity()));

            this.soundButton = view.findViewById(R.id.sound_btn);
            this.soundButtonArea = view.findViewById(R.id.sound_btn_area);
            // The tap goes through the host, which loads the audio for the word's pronunciation
            // key and URL; the host later matches that same key and URL in findFrontFragment
            // before it updates this card's sound button.
            this.soundButtonArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    soundPlayed = true;
                    final String audioResourceKey = PinyinHelper.getAudioKey(word.Pron);
                    FrontCardFragment.this.host.loadResource(audioResourceKey,
                            AudioFileNameUtils.getAudioUrl(audioResourceKey), true);
                }
            });

            // Display setting is the index chosen in the settings dialog: 0 shows pinyin only, 1
            // shows characters with the pinyin present but at alpha 0, 2 shows both. Any other
            // value leaves the layout's default visibility.
            switch (this.host.getDisplaySetting()) {
                case 0: {
                    pinyinView.setVisibility(View.VISIBLE);
                    hanziView.setVisibility(View.GONE);
                    break;
                }
                case 1: {
                    // Alpha 0 rather than GONE keeps the pinyin's space in the layout, so fading
                    // it in later does not shift the characters.
                    pinyinView.setAlpha(0);
                    pinyinView.setVisibility(View.VISIBLE);
                    hanziView.setVisibility(View.VISIBLE);
                    break;
                }
                case 2: {
                    pinyinView.setVisibility(View.VISIBLE);
                    hanziView.setVisibility(View.VISIBLE);
                    break;
                }
            }

            final View layoutCheck = view.findViewById(R.id.layout_check);
            final CheckBox box = (CheckBox) view.findViewById(R.id.check_collect);
            box.setVisibility(View.VISIBLE);
            // The initial checked state is set before the listener is attached, so restoring a
            // starred word does not fire a toast or re-add it to the difficult list.
            box.setChecked(word.isCollected);
            // A check change updates the current word's flag and shows a toast through the host,
            // adds or removes the word id in the difficult list, then posts CollectChangedEvent on
            // the default EventBus.
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ((FlashCardActivity)getActivity()).setCollected(isChecked);
                    if (isChecked) {
                      pinyinKpManager.addDifficultKp(word.Id, false);
                    } else {
                      pinyinKpManager.removeDifficultKp(word.Id);
                    }
                    EventBus.getDefault().post(new CollectChangedEvent());
                }
            });

            // The whole row toggles the box, which routes through the same change listener as a
            // direct tap.
            layoutCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    box.toggle();
                }
            });

            return view;
        }

        @Override
        public void onPause() {
            super.onPause();
            // Only display mode 1 hides the pinyin by alpha, so only then is the alpha reset to 0
            // when the card leaves the screen.
            if ( this.host.getDisplaySetting() == 1) {
                stopBlink();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            // Resume marks a fresh showing; with autoplay on, the word's audio is requested each
            // time the card resumes, including after each flip back to the front.
            soundPlayed = false;
            if (this.host.isAutoplay()) {
                final String audioResourceKey = PinyinHelper.getAudioKey(((Word)getArguments().getSerializable(KEY_WORD)).Pron);
                this.host.loadResource(audioResourceKey,
                        AudioFileNameUtils.getAudioUrl(audioResourceKey), true);
            }
        }
    }

    /**
     * Face that shows the word's translation, optional pinyin, and the same star checkbox as the
     * front.
     */
    public static class BackCardFragment extends CardFragment {

        private CollectManager kpManager;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.fragment_card_back, container, false);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FlashCardActivity host = BackCardFragment.this.host;
                    host.showAnswerButtons();
                    host.flipCard();
                }
            });

            final Word word = (Word)getArguments().getSerializable(KEY_WORD);
            // Read through getActivity() rather than host; both refer to the same activity once
            // onAttach has run.
            int sequenceSetting = ((FlashCardActivity)getActivity()).getSequenceOption();

            TextView transView = (TextView) view.findViewById(R.id.child);

            transView.setText(word.Trans);

            kpManager = new CollectManager(host);
            TextView pinyinView = (TextView) view.findViewById(R.id.tv_pinyin);
            // Pinyin is repeated on the back only for sequence 0 (front first) combined with
            // display 1, the mode where the front hides pinyin at alpha 0.
            if (sequenceSetting == 0 &&
                    host.getDisplaySetting() == 1) {
                pinyinView.setVisibility(View.VISIBLE);
                pinyinView.setText(word.getSepPinyin());
            } else {
                pinyinView.setVisibility(View.GONE);
            }

            final View layoutCheck = view.findViewById(R.id.layout_check);
            final CheckBox box = (CheckBox) view.findViewById(R.id.check_collect);
            box.setVisibility(View.VISIBLE);
            box.setChecked(word.isCollected);
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ((FlashCardActivity)getActivity()).setCollected(isChecked);
                    if ( isChecked ) {
                        kpManager.addDifficultKp(word.Id, false);
                    } else {
                        kpManager.removeDifficultKp(word.Id);
                    }
                    EventBus.getDefault().post(new CollectChangedEvent());
                }
            });

            layoutCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    box.toggle();
                }
            });

            return view;
        }
    }

    /**
     * Bundle key under which the current Word is stored for the card fragments.
     */
    private static final String KEY_WORD = "word";

    /**
     * Positions tagged on each settings option; they pick the left, middle or right segment
     * drawable in setOptionBackground.
     */
    private static final int POSITION_LEFT = 0;
    private static final int POSITION_MIDDLE = 1;
    private static final int POSITION_RIGHT = 2;



    /**
     * Option labels in index order; the index of the tapped option is what gets stored as the
     * display or sequence setting.
     */
    private static int[] DISPLAY_OPTIONS = { R.string.option_d_py,R.string.option_d_ch,R.string.option_d_bo };
    private static int[] SEQUENCE_OPTIONS = { R.string.option_s_ce,R.string.option_s_ec };

    /**
     * Number of words at the start of a round, used as the denominator of the progress text.
     */
    private int totalCount;
    private TextView progressText;

    /**
     * Queue of words still to review; the card shown is always at index 0, and forgotten words are
     * re-appended at the end.
     */
    private ArrayList<Word> words = new ArrayList<Word>();
    /**
     * Shared arguments Bundle for every card fragment; advanceWord and a restart replace the word
     * in it before switchCard builds the next card.
     */
    private Bundle fragmentArgs;
    private Word currentWord;

    private FixedHeightFrameLayout cardContainer;

    private Button rememberButton;
    private Button forgetButton;
    private Button twistButton;

    private ImageView closeButton;
    private View closeArea;
    private View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    /**
     * restarted tells the exit dialog's dismiss listener that Restart was pressed so it does not
     * finish; isFrontSide gates showAnswerButtons; isBackSide chooses which face switchCard shows;
     * settingsChanged makes the next non-animated switchCard keep the current buttons.
     */
    private boolean restarted = false;
    private boolean isFrontSide = true;
    private boolean isBackSide = false;
    private boolean settingsChanged = false;
    private Button settingButton;
    private View settingArea;
    private LinearLayout displayConfig;
    private LinearLayout sequenceConfig;
    private Button autoPlayConfig;
    /**
     * Each click builds a new settings dialog; the option views write their choices straight into
     * SessionSettings, so OK and Cancel decide whether those writes stick.
     */
    private View.OnClickListener settingListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final Dialog dialog = new Dialog(FlashCardActivity.this, R.style.ConfigDialog);
            dialog.setContentView(R.layout.dialog_setting);
            displayConfig = (LinearLayout) dialog.findViewById(R.id.display_config);
            buildDisplayOptions();
            sequenceConfig = (LinearLayout) dialog.findViewById(R.id.sequence_config);
            buildSequenceOptions();
            autoPlayConfig = (Button) dialog.findViewById(R.id.auto_playing_config);
            setupAutoPlay();

            Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
            Button btnOK = (Button) dialog.findViewById(R.id.btn_ok);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel writes the activity's cached settings back into SessionSettings,
                    // undoing any option taps made in this dialog.
                    saveSettings();
                    dialog.dismiss();
                }
            });
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // OK pulls the new values into the cached fields and rebuilds the current card
                    // in place; settingsChanged stops that rebuild from hiding Remember/Forget if
                    // they were showing.
                    settingsChanged = true;
                    loadSettings();
                    switchCard(false,false);
                    dialog.dismiss();
                }
            });
            // Back or a touch outside cancels the dialog; it undoes the clicks as Cancel does.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    saveSettings();
                }
            });
            dialog.show();
        }
    };

    /**
     * Shared by switchCard's commit and findFrontFragment's lookup so the two never interleave.
     */
    private static final Object FRAGMENT_LOCK = new Object();

    private CollectManager kpManager;

    /**
     * The currently highlighted option views in the open dialog; their click listeners restore the
     * old one before marking the new one.
     */
    private TextView selectedDisplayOption;
    private TextView selectedSequenceOption;
    /**
     * Cached copies of SessionSettings, refreshed only by loadSettings (on create and on OK); the
     * card fragments read these rather than SessionSettings.
     */
    private int displaySetting;
    private int sequenceSetting;
    private boolean autoplaySetting;

    /**
     * Removes the current word and, when isRemember is false, puts it back at the end of the
     * queue. For example [A,B,C] with A showing: Forget gives [B,C,A] and Remember gives [B,C],
     * with B next in both. Returns false when the queue was already empty or becomes empty,
     * leaving currentWord unchanged.
     */
    public boolean advanceWord(boolean isRemember) {
        if (words.size() == 0) {
            return false;
        }

        words.remove(currentWord);

        if (!isRemember) {
            words.add(currentWord);
        }

        // Progress is updated after the removal so a remembered word advances the count, while a
        // forgotten one leaves it the same.
        updateProgress();

        if (words.size() == 0) {
            return false;
        }

        currentWord = words.get(0);
        // Storing the next word in fragmentArgs is what makes the next switchCard show it.
        fragmentArgs.putSerializable(KEY_WORD, currentWord);
        return true;
    }

    /**
     * Changes only the in-memory flag on the current word and shows a toast; the card fragment's
     * listener handles the difficult list and the event.
     */
    public void setCollected(boolean collected) {
        currentWord.isCollected = collected;
        if (collected) {
            ToastUtils.showToast(this,
              getResources().getString(R.string.flashcard_word_star));
        } else {
            ToastUtils.showToast(this,
              getResources().getString(R.string.flashcard_word_cancelstar));
        }
    }

    public int getSequenceOption() {
        return sequenceSetting;
    }

    /**
     * Returns the container's fragment only when it is a front card and the audio key and URL last
     * passed to loadResource match the current word's; otherwise null, so callbacks for stale
     * audio or for the back face are ignored.
     */
    private FrontCardFragment findFrontFragment() {
        synchronized (FRAGMENT_LOCK) {
            FragmentManager fm = getFragmentManager();
            Fragment fragment = fm.findFragmentById(R.id.card_container);
            final String audioResourceKey = PinyinHelper.getAudioKey(currentWord.Pron);
            if ( fragment instanceof FrontCardFragment &&
                    this.resourceKey.equals(audioResourceKey) &&
                    this.downloadUrl.equals(AudioFileNameUtils.getAudioUrl(audioResourceKey))) {
                return (FrontCardFragment)fragment;
            }
            return null;
        }
    }

    /**
     * Playback callbacks from the AudioPlayer registered in onCreate: buffering end lights the
     * sound button, and error, progress or completion turn it off again.
     */
    @Override
    public void onBufferingEnd() {
        FrontCardFragment fragment = findFrontFragment();
        if ( fragment == null ) {
            return;
        }
        fragment.setSoundHighlighted(true);
    }

    @Override
    public void onPlayerError() {
        FrontCardFragment fragment = findFrontFragment();
        if ( fragment == null ) {
            return;
        }
        fragment.setSoundHighlighted(false);
    }

    @Override
    public void onPlaybackProgress() {
        FrontCardFragment fragment = findFrontFragment();
        if ( fragment == null ) {
            return;
        }
        fragment.setSoundHighlighted(false);
    }

    @Override
    public void onPlaybackComplete() {
        FrontCardFragment fragment = findFrontFragment();
        if ( fragment == null ) {
            return;
        }
        fragment.setSoundHighlighted(false);
    }

    /**
     * Both the close icon and its larger surrounding area finish the activity.
     */
    public void setupCloseButton() {
        closeButton = (ImageView) findViewById(R.id.header_close);
        ImageUtils.setTintedImage(closeButton,R.drawable.btn_close_default,R.color.immerse_pinyin_text_color);
        closeButton.setOnClickListener(closeListener);
        closeArea = findViewById(R.id.close_area);
        closeArea.setOnClickListener(closeListener);
    }

    /**
     * Both the setting button and its surrounding area open the settings dialog.
     */
    public void setupSettingButton() {
        settingButton = (Button) findViewById(R.id.header_setting);
        settingButton.setOnClickListener(settingListener);
        settingArea = findViewById(R.id.setting_area);
        settingArea.setOnClickListener(settingListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashcards);
        // Settings are loaded first because switchCard reads sequenceSetting to choose the first
        // face.
        loadSettings();
        // kpManager must exist before loadWords, which reads the difficult list through it.
        kpManager = new CollectManager(this);

        this.loadWords();
        // loadWords has already called finish when the session has no words; returning here skips
        // all view setup for that case.
        if (!ListUtils.isNotEmpty(words)) {
            finish();
            return;
        }
        this.currentWord = words.get(0);
        this.totalCount = words.size();

        this.cardContainer = (FixedHeightFrameLayout) findViewById(R.id.card_container);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        audioPlayer = new AudioPlayer(this);
        audioPlayer.setPlayListener(this);

        // The initial card is added rather than replaced, and onCreate hides Remember/Forget
        // itself further down.
        this.fragmentArgs = new Bundle();
        this.fragmentArgs.putSerializable(KEY_WORD, currentWord);
        this.switchCard(false, true);

        this.rememberButton = (Button)findViewById(R.id.remember);
        this.rememberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When Remember empties the queue, a dialog offers Restart or End; it cannot be
                // dismissed by touching outside.
                if (!advanceWord(true)) {
                    final Dialog dialog = new Dialog(FlashCardActivity.this, R.style.BuShouDialog);
                    dialog.setContentView(R.layout.dialog_exit);
                    dialog.setCanceledOnTouchOutside(false);

                    ((TextView)dialog.findViewById(R.id.title)).setText(R.string.flashcard_exit_dialog_title);
                    ((TextView)dialog.findViewById(R.id.content)).setText(R.string.flashcard_exit_dialog_content);

                    Button btnOK = (Button)dialog.findViewById(R.id.btn_ok);
                    btnOK.setText(R.string.restart);
                    btnOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Restart reloads the session words into the now-empty queue,
                            // reshuffles them, resets the count and Bundle, and shows the new
                            // first word front-side up.
                            isBackSide = false;
                            FlashCardActivity.this.loadWords();
                            currentWord = FlashCardActivity.this.words.get(0);
                            FlashCardActivity.this.totalCount = words.size();
                            fragmentArgs = new Bundle();
                            fragmentArgs.putSerializable(KEY_WORD, currentWord);
                            updateProgress();
                            FlashCardActivity.this.switchCard(false, false);
                            // Set before dismiss so the dismiss listener sees the restart and
                            // keeps the activity open.
                            FlashCardActivity.this.restarted = true;
                            dialog.dismiss();
                        }
                    });
                    AutofitTextView btnCancel = (AutofitTextView)dialog.findViewById(R.id.btn_cancel);
                    btnCancel.setText(R.string.end);
                    btnCancel.setTextColor(0xFFFFFFFF);
                    btnCancel.setBackgroundResource(R.drawable.btn_attention_ok);
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    // Any dismissal that is not a restart, including the back key on the dialog,
                    // ends the activity.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            if (restarted) {
                                restarted = false;
                            } else {
                                finish();
                            }
                        }
                    });
                    dialog.show();
                } else {
                    isBackSide = false;
                    FlashCardActivity.this.switchCard(false, false);
                }
            }
        });

        this.forgetButton = (Button)findViewById(R.id.forget);
        this.forgetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forget always rebuilds the card on its front side, even if advanceWord returned
                // false because the queue was empty.
                advanceWord(false);
                isBackSide = false;
                FlashCardActivity.this.switchCard(false, false);
            }
        });

        // A new round starts with only the flip button visible; showAnswerButtons swaps them after
        // the first flip.
        this.rememberButton.setVisibility(View.GONE);
        this.forgetButton.setVisibility(View.GONE);

        this.twistButton = (Button)findViewById(R.id.twist);
        // On tablets the flip button is made square, both sides taken from the
        // flash_card_middle_btn dimension.
        if ( getResources().getBoolean(R.bool.isTablet) ) {
            ViewGroup.LayoutParams layoutParams = this.twistButton.getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.flash_card_middle_btn);
            layoutParams.height = layoutParams.width;
            this.twistButton.setLayoutParams(layoutParams);
        }
        this.twistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlashCardActivity.this.showAnswerButtons();
                FlashCardActivity.this.flipCard();
            }
        });

        // progressText must be found before any Remember or Forget click, since advanceWord calls
        // updateProgress.
        this.progressText = (TextView)findViewById(R.id.progress);
        updateProgress();

        setupCloseButton();
        setupSettingButton();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes directly and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared session is cleared only when the activity is actually finishing, not on an
        // ordinary pause.
        if ( this.isFinishing() ) {
            SessionManager.clear();
        }
    }

    /**
     * Appends the session's words to the queue, marks each as collected when its id is in the
     * difficult list, then shuffles. The queue is not cleared here, so callers rely on it being
     * empty; with no session words it only calls finish.
     */
    private void loadWords() {
        ArrayList<Word> tmpWords = SessionManager.getInstance().getWords();
        if (tmpWords == null || tmpWords.size() == 0) {
            finish();
            return;
        }

        List<String> difficult = kpManager.getAllDifficultKps();
        for ( Word word : tmpWords ) {
            if (difficult.contains(word.Id)) {
                word.isCollected = true;
            } else {
                word.isCollected = false;
            }
            words.add(word);
        }

        // Shuffled with a Random produced from the current time, so each round gets a different
        // order.
        Collections.shuffle(words, CommonUtils.getRandomSeedByCurTs());
    }

    /**
     * Runs only on the first flip of a card: isFrontSide goes false, so later flips back and forth
     * keep Remember/Forget showing until showFlipButton resets it.
     */
    private void showAnswerButtons() {
        if (!isFrontSide) {
            return;
        }

        isFrontSide = false;

        twistButton.setVisibility(View.GONE);
        rememberButton.setVisibility(View.VISIBLE);
        forgetButton.setVisibility(View.VISIBLE);
    }

    /**
     * Called by a non-animated switchCard when a new card is shown, restoring the flip-only state.
     */
    private void showFlipButton() {
        isFrontSide = true;

        twistButton.setVisibility(View.VISIBLE);
        rememberButton.setVisibility(View.GONE);
        forgetButton.setVisibility(View.GONE);
    }


    /**
     * Builds a new fragment for the face chosen by sequenceSetting and isBackSide and puts it into
     * the card container. animate adds flip animations for a flip; isInitial adds rather than
     * replaces. A non-animated replace means a new card, which resets the buttons unless a
     * settings change asked to keep them.
     */
    private void switchCard(boolean animate, boolean isInitial) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Class<?> currentClass = null;

        // Sequence 0 shows the front face first and sequence 1 the back face first; isBackSide
        // means the second face. For example, sequence 1 with isBackSide false shows
        // BackCardFragment.
        switch (this.sequenceSetting) {
            case 0: {
                currentClass = (this.isBackSide ? BackCardFragment.class : FrontCardFragment.class);
                break;
            }
            case 1: {
                currentClass = (this.isBackSide ? FrontCardFragment.class : BackCardFragment.class);
                break;
            }
        }
        Fragment fragment = Fragment.instantiate(this,currentClass.getName(), this.fragmentArgs);

        // isBackSide has already been toggled by flipCard, so false here means flipping to the
        // first face and uses the left-flip animators; true uses the right-flip ones.
        if(animate) {
            if (!isBackSide) {
                transaction
                        .setCustomAnimations(R.animator.card_flip_left_in, R.animator.card_flip_left_out,
                                R.animator.card_flip_right_in, R.animator.card_flip_right_out);
            } else {
                transaction
                        .setCustomAnimations(R.animator.card_flip_right_in, R.animator.card_flip_right_out,
                                R.animator.card_flip_left_in, R.animator.card_flip_left_out);
            }
        }

        if (isInitial) {
            transaction.add(R.id.card_container, fragment);
        } else {
            transaction.replace(R.id.card_container, fragment);
            if (!animate) {
                // settingsChanged is consumed by exactly one rebuild, so later card changes reset
                // the buttons again.
                if (this.settingsChanged) {
                    this.settingsChanged = false;
                } else {
                    this.showFlipButton();
                }
            }
        }


        synchronized (FRAGMENT_LOCK) {
            transaction.commit();
        }
    }

    /**
     * Toggles which face is showing and swaps it with a flip animation; the animated switch never
     * changes the answer buttons.
     */
    @TargetApi(13)
    private void flipCard() {
        if (isBackSide) {
            this.isBackSide = !this.isBackSide;
            switchCard(true,false);
        } else { // front side
            this.isBackSide = !this.isBackSide;
            switchCard(true,false);
        }
    }

    /**
     * Builds the click handler for sequence option index: it returns the previously selected
     * option to the default color and background, stores index in SessionSettings at once, then
     * highlights the view v. The segment drawable comes from the position tag each option carries.
     */
    private View.OnClickListener getSequenceSettingOnClickListener(final SessionSettings settings,final int index,final View v) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tags are stored as strings such as "0" or "2" by buildSequenceOptions, hence the
                // String cast and parse.
                int pos = Integer.valueOf((String)selectedSequenceOption.getTag()).intValue();
                selectedSequenceOption.setTextColor(FlashCardActivity.this.getResources()
                  .getColor(R.color.config_option_color));
                setOptionBackground(pos, selectedSequenceOption, false);
                settings.setSequenceSetting(index);
                selectedSequenceOption = (TextView) v;
                selectedSequenceOption.setTextColor(0xFFFFFFFF);
                pos = Integer.valueOf((String)v.getTag()).intValue();
                setOptionBackground(pos, selectedSequenceOption, true);
            }
        };
    }

    /**
     * Same flow as the sequence handler, for the display options and selectedDisplayOption.
     */
    private View.OnClickListener getDisplaySettingOnClickListener(final SessionSettings settings,final int index,final View v) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = Integer.valueOf((String)selectedDisplayOption.getTag()).intValue();
                selectedDisplayOption.setTextColor(FlashCardActivity.this.getResources()
                  .getColor(R.color.config_option_color));
                setOptionBackground(pos, selectedDisplayOption, false);
                settings.setDisplaySetting(index);
                selectedDisplayOption = (TextView) v;
                selectedDisplayOption.setTextColor(0xFFFFFFFF);
                pos = Integer.valueOf((String)v.getTag()).intValue();
                setOptionBackground(pos, selectedDisplayOption, true);
            }
        };
    }

    /**
     * Picks the left, middle or right segment drawable so the options read as one segmented
     * control, in pressed or default form; any other position leaves the background unchanged.
     */
    private void setOptionBackground(int position, View target, boolean selected) {
        switch (position) {
            case POSITION_LEFT: {
                target.setBackgroundResource(selected ? R.drawable.config_option_left_pressed : R.drawable.config_option_left_default);
                break;
            }
            case POSITION_MIDDLE: {
                target.setBackgroundResource(selected ? R.drawable.config_option_middle_pressed : R.drawable.config_option_middle_default);
                break;
            }
            case POSITION_RIGHT: {
                target.setBackgroundResource(selected ? R.drawable.config_option_right_pressed : R.drawable.config_option_right_default);
                break;
            }
        }
    }

    /**
     * Fills displayConfig with one equal-width option per DISPLAY_OPTIONS entry and highlights the
     * one matching the stored display setting. Requires displayConfig to have been found in the
     * current dialog.
     */
    private void buildDisplayOptions() {
        int pos;
        final SessionSettings settings = SessionSettings.getInstance(this);
        int selectedSetting = settings.getDisplaySetting();
        for(int i=0;i < DISPLAY_OPTIONS.length;i++){
            TextView option = new TextView(this);

            // First option is left and last is right; the rest are middle. With three options that
            // gives left, middle, right; a single option would end up right, since the last check
            // wins.
            pos = POSITION_MIDDLE;
            if( i==0 ){
                pos = POSITION_LEFT;
            }

            if( i==DISPLAY_OPTIONS.length-1 ){
                pos = POSITION_RIGHT;
            }
            option.setTag(""+pos);

            // Zero width with weight 1 splits the row's width equally among the options.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 1f;
            option.setLayoutParams(lp);
            setOptionBackground(pos, option, false);

            option.setText(DISPLAY_OPTIONS[i]);
            option.setGravity(Gravity.CENTER);
            option.setTextSize(TypedValue.COMPLEX_UNIT_PX,
              getResources().getDimensionPixelSize(R.dimen.config_item_text_size));
            option.setTextColor(getResources().getColor(R.color.config_option_color));
            // Only the option whose index equals the stored setting becomes the selected one; if
            // none match, selectedDisplayOption keeps its earlier value.
            if (i == selectedSetting) {
                selectedDisplayOption = option;
                option.setTextColor(0xFFFFFFFF);
                setOptionBackground(pos, option, true);
            }

            option.setClickable(true);
            option.setOnClickListener(getDisplaySettingOnClickListener(settings, i, option));
            displayConfig.addView(option);
        }
    }

    /**
     * Same construction as buildDisplayOptions for SEQUENCE_OPTIONS; with two entries the segments
     * are left and right, and the single-line AutofitTextView keeps each label on one line.
     */
    private void buildSequenceOptions() {
        int pos;
        final SessionSettings settings = SessionSettings.getInstance(this);
        int selectedSetting = settings.getSequenceSetting();
        for(int i=0;i < SEQUENCE_OPTIONS.length;i++){
            final AutofitTextView option = new AutofitTextView(this);

            pos = POSITION_MIDDLE;
            if( i==0 ){
                pos = POSITION_LEFT;
            }

            if( i==SEQUENCE_OPTIONS.length-1 ){
                pos = POSITION_RIGHT;
            }
            option.setTag(""+pos);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 1f;
            option.setLayoutParams(lp);
            setOptionBackground(pos,option,false);

            option.setSingleLine(true);
            option.setText(SEQUENCE_OPTIONS[i]);
            option.setGravity(Gravity.CENTER);
            option.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.config_item_text_size));
            option.setTextColor(getResources().getColor(R.color.config_option_color));
            if (i == selectedSetting) {
                selectedSequenceOption = option;
                option.setTextColor(0xFFFFFFFF);
                setOptionBackground(pos, option, true);
            }

            option.setClickable(true);
            option.setOnClickListener(getSequenceSettingOnClickListener(settings,i,option));
            sequenceConfig.addView(option);
        }
    }

    /**
     * Writes the cached fields back to SessionSettings; this is how Cancel and dialog cancellation
     * discard the option taps made in the dialog.
     */
    private void saveSettings() {
        final SessionSettings settings = SessionSettings.getInstance(this);
        settings.setDisplaySetting(this.displaySetting);
        settings.setSequenceSetting(this.sequenceSetting);
        settings.setAutoplaySetting(this.autoplaySetting);
    }

    /**
     * Refreshes the cached fields from SessionSettings; public so the dialog's OK can apply new
     * choices and onCreate can seed them.
     */
    public void loadSettings() {
        final SessionSettings settings = SessionSettings.getInstance(this);
        this.displaySetting = settings.getDisplaySetting();
        this.sequenceSetting = settings.getSequenceSetting();
        this.autoplaySetting = settings.getAutoplaySetting();
    }

    private int getDisplaySetting() {
        return this.displaySetting;
    }

    /**
     * Shows reviewed over total, computed as total minus remaining; for example 10 words with 7
     * left shows "3/10".
     */
    private void updateProgress() {
        progressText.setText(totalCount - words.size() + "/" + totalCount);
    }

    /**
     * Shows the stored autoplay state; each tap flips it in SessionSettings immediately, and the
     * cached autoplaySetting changes only when OK reloads settings.
     */
    private void setupAutoPlay(){
        final SessionSettings settings = SessionSettings.getInstance(this);
        if ( settings.getAutoplaySetting() ) {
            autoPlayConfig.setBackgroundResource(R.drawable.on);
        } else {
            autoPlayConfig.setBackgroundResource(R.drawable.off);
        }

        autoPlayConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean autoplay = !settings.getAutoplaySetting();
                settings.setAutoplaySetting(autoplay);
                if ( autoplay ) {
                    autoPlayConfig.setBackgroundResource(R.drawable.on);
                } else {
                    autoPlayConfig.setBackgroundResource(R.drawable.off);
                }
            }
        });
    }

    /**
     * Read by the front card in onResume to decide whether to request the word's audio.
     */
    private boolean isAutoplay() {
        return this.autoplaySetting;
    }
}
