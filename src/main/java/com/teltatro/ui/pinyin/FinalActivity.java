/*
 * Shows the end-of-lesson screen for the pinyin lessons, picking its text, icon and buttons from
 * the intent's KEY_FINAL_TYPE value. onCreate reads that type and KEY_LESSON_ID, finds the views,
 * then wires one of four shared click listeners to the two buttons in each case of the switch.
 * Each listener makes its button unclickable, may start another screen, and then finishes this
 * one. The continue path returns to PLessonListActivity with KEY_LESSON_CONTINUE set, which that
 * screen's onNewIntent reads to move to the next lesson page.
 */
package com.teltatro.ui.pinyin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.ui.layouts.AutofitTextView;

public class FinalActivity extends BaseActivity {
    public static final String KEY_FINAL_TYPE = "key_final_type";
    public static final String KEY_LESSON_CONTINUE = "key_lesson_continue";
    public static final String KEY_LESSON_ID = "key_lesson_id";
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_BLANK = 1;

    public static final int TYPE_FINISH = 2;
    public static final int TYPE_PASSED = 3;
    public static final int TYPE_FAILED = 4;

    /**
     * Stays TYPE_NORMAL when the intent carries no KEY_FINAL_TYPE extra, so a bare launch shows
     * the plain continue screen.
     */
    private int finalType = TYPE_NORMAL;
    private AutofitTextView btnContinue;
    private AutofitTextView btnRedo;
    private TextView instructionText;
    private ImageView icon;
    private TextView titleText;
    /**
     * Set to -1 when the intent has no KEY_LESSON_ID; lessonListener forwards this value
     * unchanged.
     */
    private int lessonId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finalType = getIntent().getIntExtra(KEY_FINAL_TYPE,TYPE_NORMAL);
        lessonId = getIntent().getIntExtra(KEY_LESSON_ID,-1);
        setContentView(R.layout.activity_final_pinyin);
        btnContinue = (AutofitTextView) this.findViewById(R.id.btn_continue);
        btnRedo = (AutofitTextView) this.findViewById(R.id.btn_re);
        instructionText = (TextView) this.findViewById(R.id.text);
        icon = (ImageView) this.findViewById(R.id.icon);
        titleText = (TextView) this.findViewById(R.id.title);
        // A type outside 0 to 4 matches no case, so the layout's defaults stay and neither button
        // gets a click listener.
        switch (finalType) {
            case TYPE_NORMAL:
                btnRedo.setVisibility(View.GONE);
                btnContinue.setOnClickListener(continueListener);
                break;
            // Here the continue button reads quit and exits without opening anything, while the
            // redo button reads go and starts the lesson given by lessonId.
            case TYPE_BLANK:
                instructionText.setText(R.string.lmiddle_instruction);
                btnContinue.setText(R.string.quit);
                btnRedo.setText(R.string.go);
                btnContinue.setBackgroundResource(R.drawable.final_btn_blank_default);
                btnContinue.setTextColor(getResources().getColor(R.color.global_common_green));
                // Swaps the button to its pressed background with white text on press, and back to
                // the default green on release.
                btnContinue.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                btnContinue.setBackgroundResource(R.drawable.final_btn_normal_pressed);
                                btnContinue.setTextColor(Color.WHITE);
                                break;
                            case MotionEvent.ACTION_UP:
                                btnContinue.setBackgroundResource(R.drawable.final_btn_blank_default);
                                btnContinue.setTextColor(getResources().getColor(R.color.global_common_green));
                                break;
                            default:
                                break;
                        }
                        // Returning false leaves the event unconsumed, so the view's own click
                        // handling still runs and exitListener fires.
                        return false;
                    }
                });
                btnContinue.setOnClickListener(exitListener);
                btnRedo.setOnClickListener(lessonListener);
                break;
            case TYPE_FINISH:
                btnRedo.setVisibility(View.GONE);
                btnContinue.setOnClickListener(continueListener);
                instructionText.setText(R.string.lmiddle_finish_instruction);
                break;
            case TYPE_PASSED:
                titleText.setVisibility(View.VISIBLE);
                btnRedo.setText(R.string.redo);
                titleText.setText(R.string.quiz_pass);
                instructionText.setText(R.string.lquiz_passed);
                btnContinue.setOnClickListener(continueListener);
                btnRedo.setOnClickListener(reviewListener);
                icon.setImageResource(R.drawable.finish_icon_passed);
                break;
            // The instruction text is cleared in this case, so only the title and the failed icon
            // carry the message.
            case TYPE_FAILED:
                titleText.setVisibility(View.VISIBLE);
                btnRedo.setText(R.string.redo);
                instructionText.setText("");
                icon.setImageResource(R.drawable.finish_icon_failed);
                titleText.setText(R.string.lesson_failed);
                btnContinue.setOnClickListener(continueListener);
                btnRedo.setOnClickListener(reviewListener);
                break;
        }
    }

    /**
     * Returns to the lesson list and marks the return as a continuation.
     */
    private View.OnClickListener continueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Disabling the button before leaving keeps a second quick tap from starting the next
            // screen twice.
            v.setClickable(false);
            Intent intent = new Intent(FinalActivity.this,PLessonListActivity.class);
            // With both flags, an existing PLessonListActivity in the task is brought to the top,
            // the screens above it are cleared, and it receives this intent in onNewIntent rather
            // than being created again.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(KEY_LESSON_CONTINUE,true);
            startActivity(intent);
            FinalActivity.this.finish();
        }
    };

    /**
     * Only closes this screen, revealing whatever activity is below it.
     */
    private View.OnClickListener exitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.setClickable(false);
            FinalActivity.this.finish();
        }
    };

    /**
     * Opens PyMainActivity for the lesson id this screen was started with, passing lesson type 1.
     */
    private View.OnClickListener lessonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.setClickable(false);
            Intent intent = new Intent(FinalActivity.this,PyMainActivity.class);
            intent.putExtra(KEY_LESSON_ID, lessonId);
            intent.putExtra("key_lesson_type", 1);
            startActivity(intent);
            FinalActivity.this.finish();
        }
    };

    /**
     * Always opens lesson index 5 with lesson type 1, the same pair
     * PLessonListActivity.startLesson sends for its last topic, whatever lessonId holds.
     */
    private View.OnClickListener reviewListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.setClickable(false);
            Intent intent = new Intent(FinalActivity.this,PyMainActivity.class);
            intent.putExtra(KEY_LESSON_ID, 5);
            intent.putExtra("key_lesson_type", 1);
            startActivity(intent);
            FinalActivity.this.finish();
        }
    };
}
