/*
 * Runs a typing question: the learner sees a word's translation and types the word, either on the
 * in-app CustomKeyboardView or on the system input method, chosen by a stored setting.
 * onCreateView binds the views and then calls getCheckButtonMode. That call binds the
 * TypingQuestion, the title, the keyboard's character or pinyin key segments, and a text watcher
 * that enables checking only for non-blank input. refreshView re-reads the keyboard kind and
 * display setting, then swaps keyboards or key sets when they change. getAnswerStatus locks the
 * fragment, masks the input, checks the typed text once and caches that result for later calls. An
 * EventBus ViewBounds event adjusts the input container's bottom margin or the keyboard's
 * visibility from the check panel's height.
 */
package com.teltatro.lesson.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.prefs.AppSettings;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.proguard.AnswerItem;
import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.KnowledgePoint;
import com.teltatro.data.bean.unproguard.common.SentenceBase;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.questionmodels.TypingQuestion;
import com.teltatro.event.ViewBounds;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.StringTextUtils;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.views.widgets.CustomKeyboardView;
import com.teltatro.views.widgets.KeyboardlessEditText;

import io.reactivex.functions.Consumer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the translation of a word; the user types the word with either the
 * custom keyboard or the system soft keyboard.
 */
public class Q101InputFragment extends BaseFragment {

    public Q101InputFragment() { }

// region Android Lifecycle Methods

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, not just the view's, and paired with the
        // unregister in onDestroy; onCheckPannelPositionChangeEvnent receives ViewBounds events
        // only while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createContentView must run before ButterKnife.bind, and the bind must run before
        // getCheckButtonMode, because bindWordModel writes to the bound views; the mode value
        // returned here is discarded.
        View view = createContentView(inflater, R.layout.fragment_get_word_input, container);
        unbinder = ButterKnife.bind(this, view);
        getCheckButtonMode();
        return view;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, so no view may be touched after this point.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // focus keyboard input edit-text if allowed
        if (!isInLockState() && softKeyboard) {
            // The system keyboard is opened after a 200 ms delay on the main thread; the isAdded
            // check drops the call if the fragment was detached in the meantime.
            Observable.just(1).delay(200L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer params) throws Exception {
                            if (!isAdded()) {
                                return;
                            }
                            showSoftInput();
                        }
                    });
        }
    }

    // endregion

// region Basic Data Members

    private int lastCheckState = -1;
    private TypingQuestion wordModel;
    /**
     * Replaced by the stored setting in bindWordModel; only its isHanziOnlyDisplay result matters,
     * both for picking key arrays and for detecting changes in refreshView.
     */
    private int displaySetting = 2;
    /**
     * Zero until the first ViewBounds event stores the panel height; a nonzero value makes later
     * events no-ops.
     */
    private int panelPosition;

    /**
     * Fetched lazily on the first show or hide, and only when an Activity is attached.
     */
    private InputMethodManager inputMethodManager;
    private WordEntry displayedAnswer = new WordEntry();
    /**
     * Key sets handed to the custom keyboard: characterSegments in hanzi-only display,
     * pinyinSegments otherwise.
     */
    private List<String> characterSegments = new ArrayList<String>();
    private List<String> pinyinSegments = new ArrayList<String>();
    /**
     * True means the system input method is used and the custom keyboard is GONE; false means the
     * custom keyboard is shown.
     */
    private boolean softKeyboard = false;

    // endregion

    Unbinder unbinder;
    @BindView(R.id.question_step_view)
    View mStep;
    @BindView(R.id.custom_keyboard_view)
    CustomKeyboardView mKeyboard;
    @BindView(R.id.input_area)
    KeyboardlessEditText mAnswerArea;
    @BindView(R.id.input_divider)
    View mDivider;
    @BindView(R.id.input_container)
    RelativeLayout mInputContainer;
    @BindView(R.id.title_guideline)
    Guideline mTitleGuideline;
    @BindView(R.id.title_desc)
    TextView mTitle;
    @BindView(R.id.global_tip_view)
    RelativeLayout mGlobalTipView;
    @BindView(R.id.disable_mask)
    View mDisableMask;

    /**
     * Does nothing, but binding a click listener makes the mask clickable, so taps on the mask are
     * taken by it.
     */
    @OnClick(R.id.disable_mask)
    public void onViewClicked() {
    }

// region Binding Methods

    private void clearAnswer() {
        mAnswerArea.setText("");
        // Called explicitly so the check button is disabled even when no text watcher is attached
        // yet.
        changeCheckState(false);
    }

    private void hideSoftInput() {
        if (getActivity() != null) {
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            // Uses the answer field's window token, so it acts on the window holding that field.
            inputMethodManager.hideSoftInputFromWindow(mAnswerArea.getWindowToken(), 0);
        }
    }

    /**
     * Shows exactly one input path: in soft mode the custom keyboard is removed; otherwise it is
     * shown, the system input is dismissed and its keys are loaded.
     */
    private void refreshKeyboard() {
        if (softKeyboard) {
            // hide keyboard
            mKeyboard.setVisibility(View.GONE);
        } else {
            mKeyboard.setVisibility(View.VISIBLE);
            hideKeyboard();
            updateKeyArrays();
        }
    }

    /**
     * Hides the keyboard's next-card control, then loads character keys when the current display
     * setting is hanzi-only and pinyin keys otherwise.
     */
    private void updateKeyArrays() {
        mKeyboard.setNextCardVisible(false);
        if (com.teltatro.utils.AppSettings.instance.isHanziOnlyDisplay(displaySetting)) {
            mKeyboard.setCharacterKeyArrays(characterSegments);
        } else {
            mKeyboard.setPinyinKeyArrays(pinyinSegments);
        }
    }

    private void bindWordModel() {
        clearPlayUnits();

        try {
            // A model of another type is rethrown as ClassCastException; getCheckButtonMode
            // catches it and returns -1 before any view is set up.
            wordModel = (TypingQuestion) questionModel.Model;
        } catch (ClassCastException e) {
            e.printStackTrace();
            throw new ClassCastException("Wrong model intalled!");
        }

        setGuidelineOffset(mTitleGuideline, false);
        // Both settings must be read before refreshKeyboard at the end, which depends on
        // softKeyboard and displaySetting.
        softKeyboard = AppSettings.getInstance(MainApplication.getContext()).getTypingKeyboardKind();
        displaySetting = AppSettings.getInstance(MainApplication.getContext()).getDisplaySetting();

        characterSegments = wordModel.getCharacterSegments();
        pinyinSegments = wordModel.getPinYinSegments();

        displayedAnswer = wordModel.getDisplayedAnswer();

        mAnswerArea.setCursorVisible(true);
        // Routes custom keyboard presses into mAnswerArea; setAllowShowKeyboard then decides
        // whether the system input method may open for the field.
        mKeyboard.bindInputView(mAnswerArea);
        mAnswerArea.setClickable(true);
        mAnswerArea.setFocusable(true);
        mAnswerArea.setAllowShowKeyboard(softKeyboard);
        mAnswerArea.requestFocus();
        mTitle.setText(wordModel.Word.Trans);
        if (getContext() != null) {
            PinyinTypefaceHelper.getInstance(getContext()).setNormalStyle(mAnswerArea);
        }
        mAnswerArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence char_Sequence, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence char_Sequence, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace is stripped before the emptiness test. For example, "  " becomes ""
                // and disables checking, while " ni " becomes "ni" and enables it.
                String temp = StringTextUtils.removeWhitespace(editable.toString());
                if (temp.length() == 0) {
                    changeCheckState(false);
                } else {
                    changeCheckState(true);
                }
            }
        });
        refreshKeyboard();
    }

    /**
     * Compares only the hanzi-only flag, so two different setting values that give the same flag
     * count as unchanged.
     */
    private boolean isDisplaySettingChanged(int newSettingType) {
        return  (com.teltatro.utils.AppSettings.instance.isHanziOnlyDisplay(displaySetting)
                != com.teltatro.utils.AppSettings.instance.isHanziOnlyDisplay(newSettingType));
    }

    /**
     * Focus is requested first because showSoftInput acts on the focused view.
     */
    private void showSoftInput() {
        // focus keyboard-input-edit-text
        mAnswerArea.setFocusable(true);
        mAnswerArea.setFocusableInTouchMode(true);
        mAnswerArea.requestFocus();

        // show keyboard
        if (getActivity() != null) {
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            inputMethodManager.showSoftInput(mAnswerArea, 0);
        }
    }

    private void setSoftKeyboardMode(boolean isSoft) {
        // XOR is true only when the requested mode differs from the current one; asking for the
        // current mode does nothing.
        if (softKeyboard ^ isSoft) {
            softKeyboard = isSoft;
            mAnswerArea.setAllowShowKeyboard(softKeyboard);
            if (softKeyboard) {
                // hide keyboard-view
                mKeyboard.setVisibility(View.GONE);

                showSoftInput();
            } else {
                hideKeyboard();
                // Keys are loaded right away, but the keyboard view becomes visible only after 200
                // ms on the main thread, and only if the fragment is still added.
                updateKeyArrays();

                // show the custom keyboard after a short delay
                Observable.just(1).delay(200L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer params) throws Exception {
                                if (!isAdded()) {
                                    return;
                                }
                                mKeyboard.setVisibility(View.VISIBLE);
                            }
                        });
            }
        }
    }

    // endregion

// region Override Methods

    @Override
    public void refreshView() {
        super.refreshView();
        // A locked (already checked) question keeps its input state, and nothing runs without a
        // Context.
        if (isInLockState() || getContext() == null) {
            return;
        }
        boolean softSetting = AppSettings.getInstance(getContext()).getTypingKeyboardKind();
        int displaySettingTemp = AppSettings.getInstance(getContext()).getDisplaySetting();

        // The keyboard kind is applied before display changes are handled, so updateKeyArrays
        // inside it still sees the old displaySetting.
        setSoftKeyboardMode(softSetting);
        // When the hanzi-only flag flips, the typed text is cleared and checking is disabled.
        if (!isInLockState() && isDisplaySettingChanged(displaySettingTemp)) {
            // change display-mode of keyboard
            clearAnswer();
        }

        // This uses the old displaySetting, so it must run before the assignment below. For
        // example, going from a non-hanzi-only setting to a hanzi-only one loads character keys;
        // the reverse loads pinyin keys; no flip leaves the keys alone.
        if (com.teltatro.utils.AppSettings.instance.isHanziOnlyDisplay(displaySettingTemp)
                && !com.teltatro.utils.AppSettings.instance.isHanziOnlyDisplay(displaySetting)) {
            mKeyboard.setCharacterKeyArrays(characterSegments);
        } else if (com.teltatro.utils.AppSettings.instance.isHanziOnlyDisplay(displaySetting)
                && !com.teltatro.utils.AppSettings.instance.isHanziOnlyDisplay(displaySettingTemp)) {
            mKeyboard.setPinyinKeyArrays(pinyinSegments);
        }

        displaySetting = displaySettingTemp;
    }

    @Override
    protected int getCheckButtonMode() {
        try {
            bindWordModel();
        } catch (ClassCastException e) {
            e.printStackTrace();
            return -1;
        }
        return super.getCheckButtonMode();
    }

    @Override
    public void onQuestionReady() {
        // Plays the word's audio in slow mode when the question becomes ready; nothing plays if
        // the model has no word.
        Word word = wordModel.Word;
        if (word == null) {
            return;
        }
        playWithSlow(word.getWordResource(), true);
    }

    @Override
    public String getCurrentAnswer() {
        // Leading and trailing spaces are trimmed here, while getAnswerStatus checks the untrimmed
        // text.
        String userAnswerText = mAnswerArea.getText().toString().trim();
        return userAnswerText;
    }

    @Override
    public void onNextStep() {
        Word word = wordModel.Word;
        if (word == null) {
            return;
        }
        playImmediately(word.getWordResource());
    }

    @Override
    public void hideKeyboard() {
        // Clears focus before hiding the system input.
        mAnswerArea.clearFocus();
        hideSoftInput();
    }

    @Override
    protected List<KnowledgePointState> buildKpList(final AnswerResult result) {
        final List<KnowledgePointState> list = new ArrayList<KnowledgePointState>();
        Observable.fromIterable(questionModel.getKp())
                .subscribe(new Consumer<KnowledgePoint>() {
                    @Override
                    public void accept(KnowledgePoint model) throws Exception {
                        KnowledgePointState state = new KnowledgePointState();
                        state.state = result.isRight();
                        state.kpid = model.Id;
                        list.add(state);
                    }
                });
        return list;
    }

    @Override
    protected int getAnswerStatus() {
        // Once locked, repeated calls return the cached result of the first check without checking
        // again.
        if (isInLockState()) {
            return lastCheckState;
        }
        // Locks the fragment, shows the mask over the input and hides the cursor before grading.
        lockFragment();
        mDisableMask.setVisibility(View.VISIBLE);
        mAnswerArea.setCursorVisible(false);
        String userAnswerText = mAnswerArea.getText().toString();
        SentenceBase sb = new SentenceBase();
        // A null displayedAnswer shows an empty SentenceBase instead of a converted answer.
        setDispAnswer(null == displayedAnswer ? sb : DataConverter.toLessonAnswer(displayedAnswer, false, false));
        boolean hanziInput = com.teltatro.utils.AppSettings.instance.isHanziOnlyEnabled();
        // The raw field text is graded together with the global hanzi-only flag, and the result is
        // cached in lastCheckState for the locked path above.
        lastCheckState = questionModel.Model.checkState(new AnswerItem(hanziInput, userAnswerText), getActivity());
        return lastCheckState;
    }

    // endregion

// region Event Handlers

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckPannelPositionChangeEvnent(ViewBounds justBound) {
        // Ignores events that arrive while the fragment is detached or its view is gone.
        if (getActivity() == null || getView() == null) {
            return;
        }
        // Only the first event with a nonzero height is handled; an event whose height is 0 leaves
        // panelPosition at 0, so a later event is still processed.
        if (panelPosition != 0) {
            // make sure this event is only happen once
            return;
        }
        panelPosition = justBound.height;
        mKeyboard.setVisibility(View.GONE);
        if (softKeyboard) {
            ViewGroup.MarginLayoutParams newMLP = (ViewGroup.MarginLayoutParams) mInputContainer.getLayoutParams();
            // The bottom margin is the panel height minus 69 dp. For example, a 600 px panel at
            // density 3 gives 600 - 207 = 393 px.
            newMLP.bottomMargin = panelPosition - ScreenUtils.dpToPx(69.0F);
            mInputContainer.setLayoutParams(newMLP);
        } else {
            int[] location = new int[2];
            mInputContainer.getLocationOnScreen(location);
            // Compares the container's bottom edge on screen with screen height minus panel
            // height. For example, with a 2000 px screen and an 800 px panel, the limit is 1200; a
            // container bottom at 1300 gets the raised margin, while one at 1100 leaves the
            // keyboard INVISIBLE.
            int y = location[1] + mInputContainer.getMeasuredHeight();
            int diff = ScreenUtils.getScreenHeight(true) - panelPosition;
            if (diff <= y) {
                ViewGroup.MarginLayoutParams newMLP = (ViewGroup.MarginLayoutParams) mInputContainer.getLayoutParams();
                newMLP.bottomMargin = panelPosition - ScreenUtils.dpToPx(69.0F);
                mInputContainer.setLayoutParams(newMLP);
            } else {
                // INVISIBLE, unlike the GONE set above, keeps the keyboard's layout space.
                mKeyboard.setVisibility(View.INVISIBLE);
            }
        }
    }

    // endregion
}
