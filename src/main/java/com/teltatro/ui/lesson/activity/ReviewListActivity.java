/*
 * Builds a review screen with three entries (words, characters, grammar), each holding a studied
 * count, a total, a title, a target screen and extras. Each time the screen resumes, refreshList
 * recomputes the counts, rebuilds the shared items list in place and tells the adapter from
 * initViews to redraw. Tapping an entry either shows a toast or opens that entry's target class
 * with its extras.
 */
package com.teltatro.ui.lesson.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.teltatro.R;
import com.teltatro.data.model.grammar.GrammarIndex;
import com.teltatro.data.StudyDataHelper;
import com.teltatro.data.ReviewRecords;
import com.teltatro.data.LessonProgress;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.GrammarActivity;
import com.teltatro.ui.home.adapter.ReviewEntryAdapter;
import com.teltatro.ui.home.model.ReviewEntry;
import com.teltatro.ui.layouts.HeaderBar;
import com.teltatro.ui.train.CharWordListActivity;
import com.teltatro.ui.train.TrainConstants;
import com.teltatro.utils.LogUtil;
import com.teltatro.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ReviewListActivity extends BaseActivity {

    private HeaderBar headerBar;
    private ListView listView;
    ReviewEntryAdapter adapter;

    private int wordCount;
    private int grammarCount;
    private int characterCount;

    private ArrayList<LessonProgress> lessonProgressList;


    /**
     * This list object is handed to the adapter in initViews, so it is cleared and refilled rather
     * than reassigned, otherwise the adapter would keep showing the old list.
     */
    private List<ReviewEntry> items = new ArrayList<>();


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_review_list);
    }

    @Override
    protected void initViews() {
        listView = (ListView) findViewById(R.id.lv_train);
        this.headerBar = (HeaderBar) this.findViewById(R.id.header_bar);
        headerBar.setTitleContent(this.getResources().getString(R.string.review_noun));
        headerBar.showRightAction();
        headerBar.setRightAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReviewListActivity.this.finish();
            }
        });
        adapter = new ReviewEntryAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ReviewEntry item = (ReviewEntry) adapter.getItem(i);
                // An entry with nothing studied only shows a toast, so an empty category never
                // opens its list screen.
                if (item.studiedCount == 0) {
                    ToastUtil.show(ReviewListActivity.this, ReviewListActivity.this.getResources().getString(R.string.train_info_not_study));
                } else {
                    Intent intent = new Intent(ReviewListActivity.this, item.targetClass);
                    if (item.extras != null) {
                        intent.putExtras(item.extras);
                    }
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("刷新");

        // Refreshing here rather than in initData means counts also update when the user returns
        // from a screen launched by this list.
        refreshList();
    }

    private void refreshList() {
        // Counts must be loaded first, because buildEntries reads wordCount, characterCount and
        // grammarCount when constructing entries.
        loadProgressCounts();
        buildEntries();
        adapter.notifyDataSetChanged();
    }

    private void buildEntries() {
        items.clear();

        // Each entry gets a fresh Bundle, so the word, character and grammar entries keep separate
        // type and title values.
        Bundle bundle = new Bundle();
        bundle.putBoolean(TrainConstants.KEY_REVIEW, true);
        bundle.putInt(TrainConstants.KEY_TYPE, TrainConstants.TYPE_WORD);
        String wTitle = getResources().getString(R.string.review_title_word);
        bundle.putString(TrainConstants.KEY_TITLE, wTitle);
        // Arguments are the studied count, the total (here the size of the word index list), the
        // display title, the screen to open and its extras.
        ReviewEntry wordItem = new ReviewEntry(wordCount,
                StudyDataHelper.getWordIndex(this).list.size(),
                getResources().getString(R.string.review_title_word),
                CharWordListActivity.class, bundle);
        // recordCount comes from the saved review records, separate from the studied count passed
        // to the constructor.
        wordItem.recordCount = ReviewRecords.getWordRecords(this).size();
        items.add(wordItem);

        bundle = new Bundle();
        bundle.putBoolean(TrainConstants.KEY_REVIEW, true);
        bundle.putInt(TrainConstants.KEY_TYPE, TrainConstants.TYPE_CHARACTER);
        String cTitle = getResources().getString(R.string.review_title_character);
        bundle.putString(TrainConstants.KEY_TITLE, cTitle);
        ReviewEntry characterItem = new ReviewEntry(characterCount,
                StudyDataHelper.getCharacterTotal(this),
                getResources().getString(R.string.review_title_character),
                CharWordListActivity.class, bundle);
        characterItem.recordCount = ReviewRecords.getCharacterRecords(this).size();
        items.add(characterItem);

        bundle = new Bundle();
        // Grammar uses GrammarActivity's own review key and passes no type or title, since it
        // opens a different screen.
        bundle.putBoolean(GrammarActivity.KEY_REVIEW, true);
        items.add(new ReviewEntry(grammarCount,
                StudyDataHelper.getGrammarIndex(this).list.size(),
                getResources().getString(R.string.review_title_grammar),
                GrammarActivity.class, bundle));

    }

    private void loadProgressCounts() {
        // The reset matters for grammarCount, which is accumulated with += below; without it each
        // resume would add onto the previous total.
        wordCount = characterCount = grammarCount = 0;

        this.lessonProgressList = StudyDataHelper.getOrderedLessonProgress();
        GrammarIndex index = StudyDataHelper.getGrammarIndex(this);

        characterCount = StudyDataHelper.getReviewCharacters(this).size();
        wordCount = StudyDataHelper.getReviewWords(this).size();
        // grammar count is summed over the lessons in progress order
        for (LessonProgress pro : this.lessonProgressList) {
            // If no grammar index is available, grammarCount stays 0.
            if (index != null) {
                int count = index.getIndex(pro.lessonId).count;
                // Only positive counts are added, e.g. lessons with counts 3, 0 and 2 give a
                // grammarCount of 5.
                if (count > 0) {
                    grammarCount += count;
                }
            }
        }
    }
}
