/*
 * Shows an end-of-lesson screen whose icon, texts and two buttons depend on an int type passed in
 * the launching Intent. onCreate reads the type and lesson id, inflates the layout, binds views
 * through the generated FinalActivity_ViewBinding, then wires each button to one of the click
 * listeners. Every wired listener disables the tapped view and finishes this screen. The two quiz
 * listeners first start PyMainActivity with a lesson id and key_lesson_type 1.
 */
package com.teltatro.pinyin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.utils.common.PinyinTypefaceHelper;

public class FinalActivity extends BaseActivity {

    public static final String KEY_FINAL_TYPE = "key_final_type";
    public static final String KEY_LESSON_ID = "key_lesson_id";
    /**
     * Type values are read from KEY_FINAL_TYPE, and onCreate handles only 0, 1 and 4. Values such
     * as 2 or 3 match no case and leave both buttons without listeners.
     */
    public static final int FINAL_TYPE_FIRST = 0;
    public static final int FINAL_TYPE_MIDDLE = 1;
    public static final int FINAL_TYPE_QUIZ_FAILED = 4;
    public static final String KEY_LESSON_CONTINUE = "key_lesson_continue";

    private int type = FINAL_TYPE_FIRST;
    /**
     * Lesson id from KEY_LESSON_ID, or -1 when the extra is absent; mQuizeListener forwards it
     * unchanged.
     */
    private int mLessonId;

    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.text)
    TextView mText;
    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;
    @BindView(R.id.main)
    RelativeLayout mMain;
    @BindView(R.id.button_continue)
    Button mContinueBtn;
    @BindView(R.id.redo_btn)
    Button mRedoBtn;
    @BindView(R.id.control_container)
    LinearLayout mControlContainer;

    private View.OnClickListener mContinueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.setClickable(false);
            Intent intent = new Intent(FinalActivity.this, PLessonListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(KEY_LESSON_CONTINUE, true);
            startActivity(intent, 2);
            finish(2);
        }
    };

    private View.OnClickListener mFinishListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each listener turns off the tapped view before acting, so a fast double tap cannot
            // run the action twice while the screen is closing.
            v.setClickable(false);
            finish(2);
        }
    };

    private View.OnClickListener mQuizeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.setClickable(false);
            Intent intent = new Intent(FinalActivity.this, PyMainActivity.class);
            intent.putExtra("key_lesson_id", mLessonId);
            intent.putExtra("key_lesson_type", 1);
            startActivity(intent, 2);
            finish(2);
        }
    };

    private View.OnClickListener mRedoQuizListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.setClickable(false);
            Intent intent = new Intent(FinalActivity.this, PyMainActivity.class);
            // Reopens lesson 5 in quiz mode whatever mLessonId holds. PLessonListActivity also
            // treats index 5 as the quiz.
            intent.putExtra("key_lesson_id", 5);
            intent.putExtra("key_lesson_type", 1);
            startActivity(intent, 2);
            finish(2);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra(KEY_FINAL_TYPE, FINAL_TYPE_FIRST);
        mLessonId = getIntent().getIntExtra(KEY_LESSON_ID, -1);
        setContentView(R.layout.activity_final);
        // Must follow setContentView, because the binding looks up views under the window's decor
        // view. The typeface calls below also need mText and mTitle already set.
        ButterKnife.bind(this);
        PinyinTypefaceHelper.getInstance(this).setNormalTypeface(mText);
        PinyinTypefaceHelper.getInstance(this).setBoldTypeface(mTitle);
        switch (type) {
            case FINAL_TYPE_MIDDLE:
                mText.setText(R.string.lesson_finished_text01);
                mContinueBtn.setText(R.string.continue_unit_text);
                mRedoBtn.setText(R.string.ready_for_quizz_btn);
                mContinueBtn.setOnClickListener(mFinishListener);
                mRedoBtn.setOnClickListener(mQuizeListener);
                break;
            // Quiz failure shows the title, clears the body text, swaps the icon and relabels the
            // second button so it retries the quiz.
            case FINAL_TYPE_QUIZ_FAILED:
                mTitle.setVisibility(View.VISIBLE);
                mRedoBtn.setText(R.string.button_try_again);
                mText.setText("");
                mIcon.setImageResource(R.drawable.quiz_failed_image);
                mTitle.setText(R.string.quiz_fail_text);
                mContinueBtn.setOnClickListener(mFinishListener);
                mRedoBtn.setOnClickListener(mRedoQuizListener);
                break;
            // The first type hides the second button, leaving only the one that closes this
            // screen.
            case FINAL_TYPE_FIRST:
                mRedoBtn.setVisibility(View.GONE);
                mContinueBtn.setOnClickListener(mFinishListener);
                break;
        }
    }


}
