/*
 * Collects a lesson rating: a star score, optional feedback tags and free text, sent through
 * LessonRateManager. onAttach reads the score, product id, lesson id, language and file name from
 * the arguments, and initViews needs them once onCreateView has bound the views. The tags shown
 * depend on the score, and they reload whenever a star click moves the score across the line
 * between 4 and 5. A successful submit posts a ShowEvent on EventBus and dismisses. Closing with
 * text typed, by the close button or by back, goes through Ext2Kt.interceptFeebackQuit instead of
 * dismissing at once.
 */
package com.teltatro.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.LessonLocator;
import com.teltatro.data.bean.unproguard.common.SpeechRecord;
import com.teltatro.event.ShowEvent;
import com.teltatro.game.view.FlowLayout;
import com.teltatro.immerse.layouts.StateLabelText;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.bussiness.LessonRateManager;
import com.teltatro.utils.bussiness.ThrottledClickListener;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RateStarView;
import com.zalsalix.ext.DialogBackHandler;
import com.zalsalix.ext.Ext2Kt;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class LessonRateDialog extends DialogFragment {
    @BindView(R.id.score_dialog_content)
    FrameLayout mDialogContainer;
    @BindView(R.id.rate_close_btn)
    ImageButton mRateCloseBtn;
    @BindView(R.id.rate_submit_btn)
    TextView mRateSubmitBtn;
    @BindView(R.id.rate_submit_btn_mirror)
    TextView mRateSubmitBtnMirror;
    @BindView(R.id.rate_window_star)
    RateStarView mRateWindowStar;
    @BindView(R.id.rate_window_title)
    TextView mRateWindowTitle;
    @BindView(R.id.option_layout)
    FlowLayout mOptionLayout;
    @BindView(R.id.loading_layout)
    HCProgressBar mLoadingLayout;
    @BindView(R.id.rc_scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.rc_layout)
    LinearLayout mRcLayout;
    @BindView(R.id.input)
    EditText mInput;

    /**
     * Replaced, not refilled, by each loadOptions call with the list from getFeedbackTags.
     */
    private List<String> optionList = new ArrayList<>();
    /**
     * Holds the tag strings the user has toggled on. It is emptied whenever the options reload,
     * and the request carries this same list.
     */
    private List<String> selectedTags = new ArrayList<>();


    /**
     * Starts from the intent_score argument and is updated on star clicks. isThresholdCrossed
     * compares a new click against this previous value.
     */
    private int score;
    private String productId;
    private String language;
    private String lessonId;
    private String fileName;

    /**
     * Created in initViews and used only to fetch tags; each submit builds its own
     * LessonRateManager.
     */
    private LessonRateManager rateService;
    /**
     * Scrolls to the bottom so the input field is in view, then gives the field focus again. It is
     * posted once with a delay and removed in onDetach.
     */
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            mInput.requestFocus();
        }
    };
    /**
     * Makes the delayed scroll happen only the first time the input gains focus.
     */
    private boolean firstFocus = true;

    /**
     * Nothing disables the button again after this, so once any star is chosen submit stays
     * available.
     */
    private void enableSubmitButton() {
        mRateSubmitBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.rate_submit_text));
        mRateSubmitBtn.setEnabled(true);
    }

    private View createOptionView(String option) {
        final StateLabelText label = new StateLabelText(getContext());
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = ScreenUtils.dpToPx(12);
        params.rightMargin = ScreenUtils.dpToPx(10);
        // Sets both the right and end margins, so the 10dp gap holds in either layout direction.
        params.setMarginEnd(ScreenUtils.dpToPx(10));

        label.setRadius(ScreenUtils.dpToPx(20));
        label.applyBold();
        label.setTextSize(ScreenUtils.spToPx(16));

        label.setLayoutParams(params);
        // The tag carries the option text, so the click handler can add or remove the exact
        // string.
        label.setTag(option);
        label.setContent(option);
        label.setUnselectedStyle();
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is toggled first and then read, so the list change matches the new
                // state.
                label.toggleSelected();
                if (label.isSelected()) {
                    selectedTags.add((String) label.getTag());
                } else {
                    // getTag returns Object, so this calls List.remove(Object), which removes the
                    // first equal string rather than an index.
                    selectedTags.remove(label.getTag());
                }
            }
        });

        return label;
    }

    private LessonLocator buildRateRequest() {
        // The score comes from the star view at submit time, not from the score field.
        SpeechRecord record = new SpeechRecord();
        record.setFileName(fileName);
        // The text is trimmed, so whitespace-only input is sent as an empty string.
        record.setInput(mInput.getText().toString().trim());
        record.setRateScore(mRateWindowStar.getScore());
        record.setRateTags(selectedTags);

        LessonLocator lessonLocator = new LessonLocator();
        lessonLocator.setLessonId(lessonId);
        lessonLocator.setProductId(productId);
        lessonLocator.setProductLanguage(language);
        lessonLocator.setInfo(record);
        return lessonLocator;
    }

    private void initViews() {
        // Must exist before loadOptions, which calls it.
        rateService = new LessonRateManager(getContext());

        loadOptions();

        int titleResId;
        // Product id "0" selects the Chinese title; any other id gets the other title.
        if (productId.equals(String.valueOf(0))) {
            titleResId = R.string.lesson_rate_title_chinese;
        } else {
            titleResId = R.string.lesson_rate_title_other;
        }

        mRateWindowTitle.setText(titleResId);
        PinyinTypefaceHelper.getInstance(getContext()).setBoldTypeface(mRateWindowTitle);

        // Disabled until a star is set, unless the argument score is already above 0 (see below).
        mRateSubmitBtn.setEnabled(false);

        mRateWindowStar.setStar(score);

        // The empty listener makes the container consume taps, so they do not reach what lies
        // behind the dialog.
        mDialogContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // While the loading layout is visible, it consumes taps so the form under it cannot be
        // used mid-request.
        mLoadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mRateCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When text is typed, dismiss is handed to interceptFeebackQuit as a callback
                // instead of being called here. The callback returns null as its Unit result.
                if (!TextUtils.isEmpty(mInput.getText().toString().trim())) {
                    Ext2Kt.interceptFeebackQuit(requireContext(), new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            dismiss();
                            return null;
                        }
                    });
                } else {
                    dismiss();
                }
            }
        });

        // Throttled: taps routed to onFastClick do nothing, which keeps rapid taps from sending
        // duplicate submissions.
        mRateSubmitBtn.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onSingleClick() {
                mLoadingLayout.setVisibility(View.VISIBLE);
                LessonRateManager manager = new LessonRateManager(getContext());
                manager.submitRate(buildRateRequest(), new BaseRequestTask.TaskListener() {
                    @Override
                    public void onTaskStart() {

                    }

                    @Override
                    public void onGetResult(BaseRequestTask.ApiResult result) {
                        // The result can arrive after the dialog has left its host; in that case
                        // the views are left untouched.
                        if (isRemoving() || !isAdded()) {
                            return;
                        }
                        Context context = getContext();
                        if (context == null) {
                            return;
                        }
                        mLoadingLayout.setVisibility(View.GONE);
                        // Only code "0" counts as success. A null result or any other code shows
                        // the error toast and keeps the dialog open.
                        if (result != null && result.code.equals("0")) {
                            ToastHelper.createResToastStyled(context, R.string.toast_submit_success, Toast.LENGTH_SHORT, true).show();
                            EventBus.getDefault().post(new ShowEvent());
                            // Any exception from dismiss is ignored, so the success toast and the
                            // event still stand.
                            try {
                                dismiss();
                            } catch (Exception e) {
                            }
                        } else {
                            ToastHelper.createResToast(context, R.string.toast_request_error, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onTokenInvalid() {

                    }

                    @Override
                    public void onNetworkNotAvailable() {
                        // Hides the loader and leaves the dialog open so the user can submit
                        // again.
                        mLoadingLayout.setVisibility(View.GONE);
                        ToastHelper.createResToast(getContext(), R.string.network_not_available, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            protected void onFastClick() {

            }
        });

        // A score passed in the arguments counts as already rated.
        if (score > 0) {
            enableSubmitButton();
        }

        mRateWindowStar.setOnStarClickCallBack(new RateStarView.OnStarClickCallBack() {
            @Override
            public void onStarClick(int score) {
                enableSubmitButton();
                // The check runs before score is updated, so it compares old and new values. Going
                // from 4 to 5 or from 5 to 3 crosses and reloads tags, clearing selections. Going
                // from 2 to 3 keeps them.
                if (isThresholdCrossed(score)) {
                    LessonRateDialog.this.score = score;
                    loadOptions();
                }
                LessonRateDialog.this.score = score;
            }
        });

        mInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only the first focus gain posts the scroll, 600 ms later; later focus changes do
                // nothing.
                if (firstFocus & hasFocus) {
                    firstFocus = false;
                    mScrollView.postDelayed(scrollRunnable, 600);
                }
            }
        });
    }

    private boolean isThresholdCrossed(int rate) {
        // This is true when the score moves between the 1–4 band and the 5-and-above band. With a
        // stored score of 4, a rate of 5 returns true and a rate of 3 returns false.
        return (rate > 4 && score <= 4) || (rate <= 4 && score > 4);
    }

    private void loadOptions() {
        optionList.clear();
        // Selections are dropped along with the views, so no tag from the previous set is
        // submitted.
        selectedTags.clear();
        optionList = rateService.getFeedbackTags(productId, language, score);

        // The old labels are removed before new ones are added, so tags never accumulate across
        // reloads.
        mOptionLayout.removeAllViews();
        for (String item : optionList) {
            mOptionLayout.addView(createOptionView(item));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Missing arguments fall back to a score of 0 and null strings. getArguments itself must
        // be non-null.
        score = getArguments().getInt("intent_score", 0);
        productId = getArguments().getString("intent_product_id", null);
        lessonId = getArguments().getString("intent_l_id", null);
        language = getArguments().getString("intent_language", null);
        fileName = getArguments().getString("intent_file_name", null);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Sets resize mode on the host activity's window, so the keyboard shrinks the layout
        // rather than covering the input.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back presses go to handleBack, so they follow the same text-guarded path as the close
        // button.
        DialogBackHandler.install(dialog, () -> LessonRateDialog.this.handleBack());
        return dialog;
    }

    private void handleBack() {
        if (!TextUtils.isEmpty(mInput.getText().toString().trim())) {
            Ext2Kt.interceptFeebackQuit(requireContext(), new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    dismiss();
                    return null;
                }
            });
        } else {
            dismiss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_score_rate, container, false);
        // Binding must come before initViews, which uses every bound view.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDetach() {
        // Cancels a scroll still pending from the first focus, so it cannot run after the fragment
        // detaches.
        if (mScrollView != null) {
            mScrollView.removeCallbacks(scrollRunnable);
        }
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();

        if (window != null) {
            // The transparent window background lets the layout's own shape show over the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);

            // The cast requires rc_layout's parent to give it FrameLayout layout params. The 54dp
            // top margin leaves a strip above the content.
            FrameLayout.LayoutParams mParams = (FrameLayout.LayoutParams) mRcLayout.getLayoutParams();
            mParams.topMargin = ScreenUtils.dpToPx(54);
            mRcLayout.setLayoutParams(mParams);
        }

        // Touches outside do not close the dialog. It closes only by close, back, or a successful
        // submit.
        getDialog().setCanceledOnTouchOutside(false);
    }
}
