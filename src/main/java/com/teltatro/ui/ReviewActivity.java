/*
 * Review hub for one lesson: it reads the lesson's identifiers from the intent, shows counts of
 * characters, words and grammar taken from LessonHolder, and opens a list screen for each. The
 * redo button relaunches NormalLessonActivity in review mode with the same lesson extras plus the
 * mix-up choice, and closes this screen. The mix option flips isMixup and swaps its background to
 * show the state.
 */
package com.teltatro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.LessonHolder;
import com.teltatro.ui.layouts.HeaderBar;
import com.teltatro.ui.lesson.activity.NormalLessonActivity;
import com.teltatro.ui.train.CharWordListActivity;
import com.teltatro.ui.train.TrainConstants;

public class ReviewActivity extends BaseActivity {

    private HeaderBar headerBar;
    String lessonId;
    int lessonIndex;
    int lessonType;
    int lessonState;
    /**
     * Toggled by the mix option and only read when the redo button sends it as mixup_lesson.
     */
    boolean isMixup = false;
    int topicType;
    String topicId;

    View mixOptionView;

    private View characterView;
    private TextView characterCountText;
    private View wordsView;
    private TextView wordCountText;

    private View grammarView;
    private TextView grammarCountText;

    private Button redoButton;

    public static final String EXTRA_LESSON_INDEX = "key_lesson_index";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        // Defaults to -1 when the extra is missing; the value is used in the title and passed back
        // on redo.
        lessonIndex = getIntent().getIntExtra(EXTRA_LESSON_INDEX, -1);
        lessonId = getIntent().getStringExtra("lesson_id");
        lessonType = getIntent().getIntExtra("lesson_type", 0);
        lessonState = getIntent().getIntExtra("lesson_state", 0);
        topicType = getIntent().getIntExtra("topic_type", 0);
        topicId = getIntent().getStringExtra("topic_id");

        mixOptionView = findViewById(R.id.mix_option);
        mixOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the flag, and the background shows the new state: btn_duoxuan_1
                // for on, btn_duoxuan_0 for off.
                isMixup = !isMixup;
                if (isMixup) {
                    mixOptionView.setBackgroundResource(R.drawable.btn_duoxuan_1);
                } else {
                    mixOptionView.setBackgroundResource(R.drawable.btn_duoxuan_0);
                }
            }
        });

        redoButton = (Button) findViewById(R.id.redo_btn);
        redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards every lesson extra read in onCreate unchanged, adds the review flag,
                // and finishes so back does not return here.
                Intent intent = new Intent(ReviewActivity.this, NormalLessonActivity.class);
                intent.putExtra("lesson_id", lessonId);
                intent.putExtra("lesson_state", lessonState);
                intent.putExtra("lesson_type", lessonType);
                intent.putExtra("topic_type", topicType);
                intent.putExtra("topic_id", topicId);
                intent.putExtra("mixup_lesson", isMixup);
                intent.putExtra(EXTRA_LESSON_INDEX, lessonIndex);
                intent.putExtra("lesson_is_review", true);
                startActivity(intent);
                finish();
            }
        });

        headerBar = (HeaderBar) findViewById(R.id.header_bar);
        // The title is formatted with lessonIndex, so a missing extra shows as -1.
        String title = String.format(this.getResources().getString(R.string.review_title), lessonIndex);
        headerBar.setTitleContent(title);
        headerBar.setupDefault();


        // 汉字
        characterView = findViewById(R.id.character);
        // Opens the shared list screen in character mode with KEY_FLAG false and the character
        // title.
        characterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReviewActivity.this, CharWordListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean(TrainConstants.KEY_FLAG, false);
                bundle.putInt(TrainConstants.KEY_LIST_TYPE, TrainConstants.TYPE_CHARACTER);
                bundle.putString(TrainConstants.KEY_TITLE, getResources().getString(R.string.review_title_character));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        characterCountText = (TextView) findViewById(R.id.c_num);
        // Appending "" passes a String; an int passed to setText would be taken as a resource id.
        characterCountText.setText(LessonHolder.getCharacterList(getApplicationContext()).size() + "");

        // 词汇
        wordsView = findViewById(R.id.words);
        // Same list screen as characters, switched to word mode with the word title.
        wordsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReviewActivity.this, CharWordListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean(TrainConstants.KEY_FLAG, false);
                bundle.putInt(TrainConstants.KEY_LIST_TYPE, TrainConstants.TYPE_WORD);
                bundle.putString(TrainConstants.KEY_TITLE, getResources().getString(R.string.review_title_word));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        wordCountText = (TextView) findViewById(R.id.w_num);
        // The shown word count is the size of LessonHolder's new-word list.
        wordCountText.setText(LessonHolder.getNewWordList().size() + "");

        // 语法
        grammarView = findViewById(R.id.grammar);
        grammarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No key_is_total extra is sent, so GrammarActivity lists LessonHolder's grammar,
                // the same list counted below.
                Intent intent = new Intent(ReviewActivity.this, GrammarActivity.class);
                startActivity(intent);
            }
        });
        grammarCountText = (TextView) findViewById(R.id.g_num);
        grammarCountText.setText(LessonHolder.getGrammarList().size() + "");

    }

}
