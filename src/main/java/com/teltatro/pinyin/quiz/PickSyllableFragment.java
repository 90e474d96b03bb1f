/*
 * Runs a pinyin quiz screen in which the learner builds a syllable by tapping option buttons that
 * fly into answer slots. The question's MId picks the mode: with 3, initials and finals are
 * offered and both slots are filled by the learner; with 5, the initial is preset in the first
 * slot and only a final is picked. Tapping an option records its tag in mResult, animates a
 * temporary copy of it to a slot and leaves a shaded placeholder behind, while tapping a filled
 * slot animates the choice back and restores the option. A shared lock and the mCanTransaction,
 * mCanBTransaction and addLock flags stop taps from starting while an animation is running, and
 * prepareCheck compares the recorded tags with the question model.
 */
package com.teltatro.pinyin.quiz;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.common.TextItem2;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.pinyin.data.LessonManager;
import com.teltatro.pinyin.data.ModelQ3;
import com.teltatro.pinyin.data.ModelQ5;
import com.teltatro.pinyin.data.PinYinModel;
import com.teltatro.pinyin.data.Question;
import com.teltatro.pinyin.data.TextOption;
import com.teltatro.pinyin.layout.FixedButton;
import com.teltatro.pinyin.lesson.introduction.BaseFragment;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.ui.pinyin.layout.FlowLayout;
import com.zalsalix.ext.Ext2Kt;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Question with MID=3 or MID=5
 *
 */
public class PickSyllableFragment extends BaseFragment {
    /**
     * Set from the question's MId in onCreateView; mMode stays -1 for any other MId, so neither
     * mode branch runs.
     */
    private static final int MODE_3 = 0;
    private static final int MODE_5 = 1;
    /**
     * Static, so the lock is shared by every instance of this fragment, not only by the listeners
     * of one screen.
     */
    private static final Object mALock = new Object();

    private RelativeLayout mMainView;
    private RelativeLayout mUpperContainer;
    private View mOptionContainer;
    private View mMainOptionContainer;
    private FlowLayout mQuestionContainer;
    private CustomButton mPlayBtn;
    private TextView mTitle;
    private LinearLayout mInnerContainer;


    private PinYinModel mPinyin;
    private WordEntry mDisAnswer;
    private String mStandardAnswer;
    private int mMode = -1;

    /**
     * Initials and finals share one tag space: an initial's tag is its index in mInitials, and a
     * final's tag is its index in mFinals plus mInitials.size().
     */
    private ArrayList<TextItem2> mInitials = new ArrayList<>();
    private ArrayList<TextItem2> mFinals = new ArrayList<>();
    /**
     * Play-list index returned when the pronunciation is registered in parseData; onResume plays
     * it.
     */
    private int mStartIndex = -1;


    /**
     * Choices for MId 5; an option's tag is its index here, because mInitials stays empty in that
     * mode.
     */
    private ArrayList<TextOption> mOptions = new ArrayList<>();

    private FlowLayout mInitialContainer;
    private FlowLayout mFinalContainer;

    /**
     * Option tag held by each answer slot, with -1 meaning empty; index 0 is the first slot and
     * index 1 is the second.
     */
    private int[] mResult = new int[]{-1, -1};

    /**
     * Starts true, so taps on slots are ignored until the first forward animation finishes; it is
     * set again each time an option starts moving.
     */
    private boolean addLock = true;

    /**
     * First slot index that the learner may fill: 1 for MId 5, because slot 0 holds the fixed
     * initial.
     */
    private int fOffset = 0;

    /**
     * Number of slots the learner must fill before the answer can be checked.
     */
    private int mTotalAnswerNum = 2;

    /**
     * False while an option is flying into a slot.
     */
    private boolean mCanTransaction = true;

    /**
     * False while a slot's content is flying back to its option.
     */
    private boolean mCanBTransaction = true;

    /**
     * Handles taps on filled answer slots and sends their content back to the option area.
     */
    View.OnClickListener mBackTransactionListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // addLock also blocks this while a forward animation is in progress, so a slot cannot
            // be emptied before its text has been set.
            if (isInLockState() || addLock) {
                return;
            }
            // In MId 5 a return is refused while either animation runs; in MId 3 only addLock
            // gates it.
            synchronized (mALock) {
                if (mMode == MODE_5 && !canTransaction()) {
                    return;
                }
                mCanBTransaction = false;
            }
            // With a slot now empty the answer is incomplete, so checking is turned off.
            changeCheckState(false);

            // Made clickable again when a later forward animation calls setOnClickListener on this
            // slot.
            v.setClickable(false);
            final int tag = Integer.valueOf((String) v.getTag());
            removeAnimate(v, tag, true);
        }
    };

    /**
     * Returns the top-left corner of answer slot index in the coordinates of mMainView by adding
     * the offsets of each enclosing container.
     */
    private Point caculateNextPosition(int index) {
        Point next = new Point();
        View ele = mQuestionContainer.getChildAt(index);
        int x = ((View) mQuestionContainer.getParent()).getLeft() + mQuestionContainer.getLeft();
        // The vertical offset also adds mUpperContainer's top, because the slot row sits one
        // layout deeper than it does horizontally.
        int y = ((View) mQuestionContainer.getParent()).getTop() + mQuestionContainer.getTop() + mUpperContainer.getTop();
        next.x = x + ele.getLeft();
        next.y = y + ele.getTop();
        return next;
    }

    /**
     * Counts filled slots from fOffset onward; for MId 5 only slot 1 is counted, so one pick makes
     * it equal to mTotalAnswerNum.
     */
    private int findEleNum() {
        int total = 0;
        for (int i = 0; i + fOffset < mResult.length; ++i) {
            if (mResult[i + fOffset] >= 0) {
                ++total;
            }
        }
        return total;
    }

    /**
     * Returns the first empty slot at or after fOffset, or -1 when the slots the learner fills are
     * all taken. For MId 3 with mResult {5, -1} it returns 1; for MId 5 with {-1, 2} it returns
     * -1.
     */
    private int findSpace() {
        for (int i = 0; i + fOffset < mResult.length; ++i) {
            // Stops after mTotalAnswerNum slots, so no more slots are examined than the mode lets
            // the learner fill.
            if (i >= mTotalAnswerNum) {
                return -1;
            }
            if (mResult[i + fOffset] < 0) {
                return i + fOffset;
            }
        }
        return -1;
    }

    public boolean canTransaction() {
        return mCanTransaction && mCanBTransaction;
    }

    /**
     * Handles taps on option buttons: it records the choice and flies a copy of the option to a
     * slot.
     */
    View.OnClickListener mTransactionListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (isInLockState()) {
                return;
            }
            int result;
            int defaultIndex;
            final Point currentP;
            synchronized (mALock) {
                defaultIndex = findSpace();
                // result is 1 when a free slot exists and 0 when all slots are full.
                result = defaultIndex < 0 ? 0 : 1;
                // In MId 3 a full row ignores further taps; the learner must first empty a slot.
                if (mMode == MODE_3 && result == 0) {
                    return;
                }
                if (mMode == MODE_5 && !canTransaction()) {
                    return;
                }
                mCanTransaction = false;
                // In MId 5 a full row means replacing the current final, which also starts a
                // return animation, so returns are blocked too.
                if (result == 0) {
                    mCanBTransaction = false;
                }
                // On replacement, slot 1 is overwritten, since it is the only slot the learner
                // fills in MId 5.
                defaultIndex = result == 0 ? 1 : defaultIndex;

                // Set together with the clickable change inside the lock so that a second tap
                // cannot claim the same slot.
                addLock = true;
                v.setClickable(false);

                currentP = caculateNextPosition(defaultIndex);
            }
            final int index = defaultIndex;

            final int tag = Integer.valueOf((String) v.getTag());
            // Read before mResult is updated so that the replaced option's tag is still known for
            // the return animation.
            final int preValue = mResult[1];


            // The slot is filled by position, not by kind: in MId 3, picking a final first puts it
            // in slot 0, and prepareCheck then rejects that order.
            mResult[index] = tag;
            // Checking is offered as soon as every learner slot holds a tag.
            if (findEleNum() == mTotalAnswerNum) {
                changeCheckState(true);
            }

            FlowLayout.FlowLayoutParams params = (FlowLayout.FlowLayoutParams) v.getLayoutParams();

            int parentLeft = ((View) v.getParent()).getLeft();
            int parentTop = ((View) v.getParent()).getTop();
            // The tapped option's position in mMainView coordinates, built from the same container
            // chain that removeAnimate uses.
            final int targetLeft = parentLeft + mOptionContainer.getLeft() + mMainOptionContainer.getLeft() + v.getLeft();
            final int targetTop = parentTop + mOptionContainer.getTop() + mMainOptionContainer.getTop() + v.getTop();

            int startX = 0;
            int startY = 0;
            int moveX = currentP.x - targetLeft;
            int moveY = currentP.y - targetTop;

            // A temporary button placed over the option in mMainView carries the motion, because
            // the option and the slot live in different containers.
            final Button bDebug = produceBtn(false);
            bDebug.setClickable(false);
            RelativeLayout.LayoutParams rpa = new RelativeLayout.LayoutParams(v.getWidth(), v.getHeight());
            rpa.setMargins(targetLeft, targetTop, 0, 0);
            bDebug.setLayoutParams(rpa);
            bDebug.setText(((Button) v).getText());
            mMainView.addView(bDebug);

            TranslateAnimation aAnimation = new TranslateAnimation(startX, moveX, startY, moveY);
            // Keeps the copy at the slot until the end callback repositions it and clears the
            // animation.
            aAnimation.setFillAfter(true);
            aAnimation.setDuration(300);
            final int realIndex = index;

            aAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // leave fake button
                    RelativeLayout.LayoutParams rpa = (RelativeLayout.LayoutParams) bDebug.getLayoutParams();
                    // Moves the copy back to the option's position before clearing the animation,
                    // then hides it, so it does not flash at the slot.
                    rpa.setMargins(v.getLeft(), v.getTop(), 0, 0);
                    bDebug.setLayoutParams(rpa);
                    bDebug.clearAnimation();

                    // set target btn text
                    Button currentBtn = (Button) mQuestionContainer.getChildAt(realIndex);
                    currentBtn.setBackground(ThemeResources.getThemeAttrDrawable(getContext(), R.attr.btn_white));
                    currentBtn.setTextColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.btn_white_text_color));
                    currentBtn.setText(((Button) v).getText());
                    // The slot takes the option's tag, which mBackTransactionListener later reads
                    // to find the option again.
                    currentBtn.setTag("" + tag);
                    bDebug.setVisibility(View.GONE);
                    // Posting defers the removal until after this animation callback has returned,
                    // rather than detaching the view inside it.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            mMainView.removeView(bDebug);
                        }
                    });
                    // setOnClickListener also makes the slot clickable again after the back
                    // listener disabled it.
                    currentBtn.setOnClickListener(mBackTransactionListener);
                    // Both flags are cleared here, so a new tap is accepted only after the copy
                    // has landed.
                    addLock = false;
                    mCanTransaction = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // In MId 5 the replaced final is sent back to its option using preValue; isTrue is
            // false so that slot 1 keeps the new tag just stored.
            if (result == 0 && mMode == MODE_5) {
                View btnToRemove = mQuestionContainer.getChildAt(index);
                removeAnimate(btnToRemove, preValue, false);
            }
            // The option turns into a shaded placeholder with transparent text while it is in use.
            v.setBackgroundResource(getShadowResId());
            ((Button) v).setTextColor(getResources().getColor(android.R.color.transparent));

            bDebug.startAnimation(aAnimation);

        }
    };

    /**
     * Maps a tag to its segment's No; with 3 initials, tag 4 gives mFinals.get(1).No.
     */
    private String getNoByIndex(int index) {
        if (index < mInitials.size()) {
            return "" + mInitials.get(index).No;
        }
        return "" + mFinals.get(index - mInitials.size()).No;
    }

    /**
     * Picks the shaded placeholder drawable that suits the current dark or normal mode.
     */
    private int getShadowResId() {
        return Ext2Kt.darkModeValue(R.drawable.inner_shadow_card_dark, R.drawable.inner_shadow_card_normal);
    }

    /**
     * Copies the question model into the fields, builds the option buttons and registers the
     * pronunciation audio; it needs the containers from onCreateView to exist.
     */
    private void parseData(Question question) {
        if (question != null) {
            try {
                if (question.Model != null) {
                    // qm is set only when the model is present; casting the model to the wrong
                    // class is caught and printed, leaving the lists empty.
                    this.qm = question;
                    if (mMode == MODE_3) {
                        ModelQ3 obj = (ModelQ3) question.Model;
                        mPinyin = obj.Pinyin;
                        if (obj.InitialSegments != null) {
                            mInitials.addAll(obj.InitialSegments);
                        }
                        if (obj.FinalSegments != null) {
                            mFinals.addAll(obj.FinalSegments);
                        }
                        mStandardAnswer = obj.StandardAnswer;
                    }
                    if (mMode == MODE_5) {
                        ModelQ5 obj = (ModelQ5) question.Model;
                        mPinyin = obj.Pinyin;
                        if (obj.getOptions() != null) {
                            mOptions.addAll(obj.getOptions());
                        }
                    }
                    mDisAnswer = question.Model.getDisplayedAnswer();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (mMode == MODE_3) {
            // Both lists are shuffled before tags are assigned, so tags follow the shuffled order
            // that getNoByIndex reads.
            Collections.shuffle(mInitials, LessonManager.generator);
            Collections.shuffle(mFinals, LessonManager.generator);
            for (int i = 0; i < mInitials.size(); i++) {
                TextItem2 initial = mInitials.get(i);
                Button btn = produceBtn(false);
                btn.setTag("" + i);
                btn.setText(initial.Txt);
                PinyinTypefaceHelper.getInstance(getActivity()).setNormalTypeface(btn);
                btn.setOnClickListener(mTransactionListener);
                mInitialContainer.addView(btn);
            }
            for (int i = 0; i < mFinals.size(); i++) {
                TextItem2 item = mFinals.get(i);
                Button btn = produceBtn(false);
                // Finals are tagged after all the initials, so a tag at or above mInitials.size()
                // always means a final.
                btn.setTag("" + (i + mInitials.size()));
                btn.setText(item.Txt);
                PinyinTypefaceHelper.getInstance(getActivity()).setNormalTypeface(btn);
                btn.setOnClickListener(mTransactionListener);
                mFinalContainer.addView(btn);
            }
        }

        if (mMode == MODE_5) {
            // Slot 0 displays the fixed initial in placeholder style and gets no listener, so it
            // cannot be tapped back.
            Button btn = (Button) mQuestionContainer.getChildAt(0);
            btn.setBackgroundResource(getShadowResId());
            btn.setText(mPinyin.Initial);
            btn.setTextColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.btn_white_text_color));
            PinyinTypefaceHelper.getInstance(getActivity()).setNormalTypeface(btn);
            Collections.shuffle(mOptions, LessonManager.generator);
            for (int i = 0; i < mOptions.size(); i++) {
                TextOption item = mOptions.get(i);
                btn = produceBtn(false);
                // mInitials is empty in MId 5, so this tag is simply the option's index in
                // mOptions.
                btn.setTag("" + (i + mInitials.size()));
                btn.setText(item.Txt);
                PinyinTypefaceHelper.getInstance(getActivity()).setNormalTypeface(btn);
                btn.setOnClickListener(mTransactionListener);
                mFinalContainer.addView(btn);
            }
        }

        // mPinyin must be set by now, or this line throws; it is the syllable whose audio the play
        // button plays.
        mStartIndex = registerUnitToPlayList(mPlayBtn, 1,
                mPinyin.Pron, CacheDirs.getPinyinAudioPath(mPinyin.Pron));
    }

    /**
     * Builds a square option or slot button, either white or as a shaded placeholder with
     * transparent text.
     */
    private Button produceBtn(boolean isShadow) {
        Button btn = new FixedButton(getActivity());
        btn.setAllCaps(false);
        if (!isShadow) {
            btn.setBackground(ThemeResources.getThemeAttrDrawable(getContext(), R.attr.btn_white));
            btn.setTextColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.btn_white_text_color));
        } else {
            btn.setBackgroundResource(getShadowResId());
            btn.setTextColor(getResources().getColor(android.R.color.transparent));
        }

        // The button's width and height both come from the font_xxl dimension, so every slot and
        // option is the same size.
        int btnSize = getResources().getDimensionPixelSize(R.dimen.font_xxl);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(btnSize, btnSize);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
        PinyinTypefaceHelper.getInstance(getActivity()).setNormalTypeface(btn);
        btn.setLayoutParams(params);
        return btn;
    }

    /**
     * Flies the content of slot v back to the option with the given tag, restores that option and,
     * when isTrue is set, clears the slot in mResult.
     */
    private void removeAnimate(View v, int tag, final boolean isTrue) {
        final int index = mQuestionContainer.indexOfChild(v);

        int childIndex = tag;
        // Splits the shared tag space: with 3 initials, tag 4 means child 1 of mFinalContainer.
        if (tag >= mInitials.size()) {
            childIndex = tag - mInitials.size();
        }

        Button tmpBtn = (Button) (tag >= mInitials.size() ? mFinalContainer.getChildAt(childIndex) : mInitialContainer.getChildAt(childIndex));

        int parentLeft = ((View) tmpBtn.getParent()).getLeft();
        int parentTop = ((View) tmpBtn.getParent()).getTop();

        final int left = parentLeft + mOptionContainer.getLeft() + mMainOptionContainer.getLeft() + tmpBtn.getLeft();
        final int top = parentTop + mOptionContainer.getTop() + mMainOptionContainer.getTop() + tmpBtn.getTop();

        Point currentP = caculateNextPosition(index);

        // The move goes the other way from the forward animation, from the slot to the option.
        int moveX = left - currentP.x;
        int moveY = top - currentP.y;
        int startX = 0;
        int startY = 0;

        final Button tmpBtn2 = produceBtn(false);

        RelativeLayout.LayoutParams rpa = new RelativeLayout.LayoutParams(tmpBtn.getWidth(), tmpBtn.getHeight());
        // The copy starts at the slot's position and takes the option's size.
        rpa.setMargins(currentP.x, currentP.y, 0, 0);
        tmpBtn2.setLayoutParams(rpa);
        tmpBtn2.setText(tmpBtn.getText());
        mMainView.addView(tmpBtn2);

        TranslateAnimation aAnimation = new TranslateAnimation(startX, moveX, startY, moveY);
        aAnimation.setFillAfter(true);
        aAnimation.setDuration(300);
        aAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                RelativeLayout.LayoutParams rpa2 = (RelativeLayout.LayoutParams) tmpBtn2.getLayoutParams();
                rpa2.setMargins(left, top, 0, 0);
                tmpBtn2.setLayoutParams(rpa2);
                tmpBtn2.clearAnimation();

                tmpBtn.setBackground(ThemeResources.getThemeAttrDrawable(getContext(), R.attr.btn_white));
                tmpBtn.setTextColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.btn_white_text_color));
                tmpBtn.setClickable(true);
                tmpBtn2.setVisibility(View.GONE);
                // Removal is posted so that it happens after this callback returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        mMainView.removeView(tmpBtn2);
                    }
                });
                // The replacement path passes false, because the slot already holds the new tag.
                if (isTrue) {
                    mResult[index] = -1;
                }
                // Only MId 5 checks this flag before new taps, so the return animation blocks
                // further moves there.
                mCanBTransaction = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The slot looks empty at once, while its old text travels back in the copy.
        v.setBackgroundResource(getShadowResId());

        ((Button) v).setTextColor(getResources().getColor(android.R.color.transparent));
        tmpBtn2.startAnimation(aAnimation);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Expects the arguments to carry a Question under "key_question"; missing arguments throw
        // here.
        View view = inflater.inflate(R.layout.lesson_model_03, container, false);

        Question q = (Question) getArguments().getSerializable("key_question");

        mTitle = (TextView) view.findViewById(R.id.lid_title);
        mUpperContainer = (RelativeLayout) view.findViewById(R.id.lid_upper_container);
        mInnerContainer = (LinearLayout) view.findViewById(R.id.lid_inner_container);


        if (q.MId == 3) {
            mMode = MODE_3;
            mTotalAnswerNum = 2;
            fOffset = 0;
        } else if (q.MId == 5) {
            mMode = MODE_5;
            mTotalAnswerNum = 1;
            // One learner slot starting at index 1 makes findSpace and findEleNum look at slot 1
            // only.
            fOffset = 1;
        }

        if (mMode == MODE_5) {
            mTitle.setText(R.string.pinyin_mid_5_title);
        }

        mMainView = (RelativeLayout) view;
        mOptionContainer = view.findViewById(R.id.lid_bottom_container);
        mMainOptionContainer = view.findViewById(R.id.lid_answer_container);

        mQuestionContainer = (FlowLayout) view.findViewById(R.id.lid_upper_content);

        // Both modes start with two placeholder slots; in MId 5, parseData then turns the first
        // into the fixed initial.
        if (mMode == MODE_3) {
            Button btn1 = produceBtn(true);
            mQuestionContainer.addView(btn1);

            Button btn2 = produceBtn(true);
            mQuestionContainer.addView(btn2);
        }

        if (mMode == MODE_5) {
            Button btn2 = produceBtn(true);
            mQuestionContainer.addView(btn2);
            btn2 = produceBtn(true);
            mQuestionContainer.addView(btn2);
        }

        mInitialContainer = (FlowLayout) view.findViewById(R.id.lid_answer_content1);
        mFinalContainer = (FlowLayout) view.findViewById(R.id.lid_answer_content2);
        // Initials are not offered in MId 5, so their container is hidden.
        if (mMode == MODE_5) {
            mInitialContainer.setVisibility(View.GONE);
        }
        mPlayBtn = view.findViewById(R.id.pron_play_btn);

        // Called last, because it adds buttons into the containers looked up above and writes into
        // the slots.
        parseData(q);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Plays the syllable's pronunciation each time the fragment resumes.
        startPlayUnitByIndex(mStartIndex);
    }

    @Override
    public boolean prepareCheck() {
        // The displayed answer's pinyin is set as the check text before the result is computed.
        this.setCheckText(mDisAnswer.Pinyin);
        if (mMode == MODE_3) {
            int i = mResult[0];
            int f = mResult[1];
            // Builds "No No" from the two slots; if they hold Nos 7 and 12, rA is "7 12", which
            // must equal mStandardAnswer exactly.
            String rA = getNoByIndex(i) + " " + getNoByIndex(f);
            // Slot 0 must hold an initial and slot 1 a final, so the right segments in the wrong
            // order fail.
            return i < mInitials.size() && f >= mInitials.size() && rA.equals(mStandardAnswer);
        }

        if (mMode == MODE_5) {
            int target = mResult[1];
            // In MId 5 the answer is correct when the option chosen for slot 1 is marked IsAnswer.
            return mOptions.get(target).IsAnswer;
        }
        return super.prepareCheck();
    }

}
