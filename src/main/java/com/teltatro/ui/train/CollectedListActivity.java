/*
 * Lists only the collected words or characters, in lesson progress order under topic header rows,
 * with the word or character set chosen by the collected mode extra. onCreate reads the mode, and
 * initView sets the title from it, wires the adapter callbacks and loads the list once.
 * Uncollecting a row removes it from items, along with its header when it was that topic's only
 * row, then removes the word from CollectionManager and shows a toast. Tapping a row plays its
 * pronunciation and the brush opens a writing-only lesson, as in CharWordListActivity.
 */
package com.teltatro.ui.train;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teltatro.R;
import com.teltatro.b.CollectionManager;
import com.teltatro.b.LessonManager;
import com.teltatro.b.LessonProgress;
import com.teltatro.b.Topic;
import com.teltatro.b.a.a.CharacterData;
import com.teltatro.b.a.a.Word;
import com.teltatro.b.a.a.LessonIndex;
import com.teltatro.b.a.a.WordData;
import com.teltatro.b.c.SettingsManager2;
import com.teltatro.b.d.AudioHelper;
import com.teltatro.b.e.PinyinFormatter;
import com.teltatro.d.ToastUtil;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.layouts.HeaderBar;
import com.teltatro.ui.lesson.activity.NormalLessonActivity;
import com.teltatro.ui.train.b.CharWordAdapter;
import com.teltatro.ui.train.b.OnBrushClickListener;
import com.teltatro.ui.train.b.OnItemClickListener;
import com.teltatro.ui.train.b.OnUnCollectClickListener;
import com.teltatro.ui.train.c.ItemSpacingDecoration;
import com.teltatro.ui.train.e.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectedListActivity extends BaseActivity {

    private HeaderBar headerBar;
    private RecyclerView recyclerView;
    /**
     * onCreate overwrites this from the intent, using the same value as the default.
     */
    public int mode = TrainConstants.MODE_COLLECTED_WORD;
    ArrayList<Word> items = new ArrayList<>();
    /**
     * Set from the mode in initView, so a title extra in the intent is not read here.
     */
    private String title = "";
    /**
     * Passed to the adapter as its fourth argument and never changed.
     */
    private boolean includeHeaders = true;

    CharWordAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_collect);

        mode = getIntent().getIntExtra(TrainConstants.EXTRA_MODE, TrainConstants.MODE_COLLECTED_WORD);

        initView();
    }

    private void initView() {
        recyclerView = (RecyclerView)findViewById(R.id.search_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        int headerHeight = getResources().getDimensionPixelSize(R.dimen.lesson_header_bar_height);
        int footerHeight  =  getResources().getDimensionPixelSize(R.dimen.list_footer_height);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(this, footerHeight, headerHeight + footerHeight, 0));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        headerBar = (HeaderBar) findViewById(R.id.header_bar);
        // Any mode other than the collected word mode gets the character title.
        if (mode == TrainConstants.MODE_COLLECTED_WORD) {
            title = getResources().getString(R.string.train_word_starbutton);
        } else {
            title = getResources().getString(R.string.train_character_starbutton);
        }

        headerBar.setTitleContent(title);
        headerBar.hideRightButton();
        adapter = new CharWordAdapter(this, items, mode, includeHeaders);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions index items directly, header rows included.
                String pinyin = PinyinFormatter.format(items.get(position).Pron);
                playAudio(pinyin, AudioHelper.getAudioPath(pinyin), false);
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnBrushClickLitener(new OnBrushClickListener() {
            @Override
            public void onBrushClick(int position) {
                Word word = items.get(position);
                Intent intent = new Intent(CollectedListActivity.this, NormalLessonActivity.class);
                intent.putExtra("write_only", true);
                intent.putExtra("writing_word", word);
                startActivity(intent);
            }
        });

        adapter.setOnUnCollectClickLitener(new OnUnCollectClickListener() {
            @Override
            public void onUnCollectClick(int position) {
                Word word;
                // Three cases: a row with no header above it is removed alone, a row under a
                // header whose next row is a header or the list end takes that header with it, and
                // any other row is removed alone. The position <= 0 check keeps index -1 from
                // being read. Example: in [H, A, B, H, C] uncollecting C at 4 also removes the
                // header at 3, leaving [H, A, B], while uncollecting A at 1 removes only A because
                // B follows it.
                if (position <= 0 ||
                        items.get(position - 1).Type != 3) {
                    word = items.remove(position);
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position, adapter.getItemCount());
                } else if (position == items.size() - 1 || items.get(position + 1).Type == 3){
                    word = items.remove(position);
                    items.remove(position - 1);
                    adapter.notifyItemRangeRemoved(position-1, 2);
                    adapter.notifyItemRangeChanged(position-1, adapter.getItemCount());
                } else {
                    word = items.remove(position);
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position, adapter.getItemCount());
                }

                // The collection is changed after the rows are gone, using the Word returned by
                // the list removal.
                uncollectItem(word);
            }
        });


        initViews();
        loadItems();
    }

    /**
     * Removes the word from the collection matching the mode with a mode-specific toast, and does
     * nothing for null or for any other mode.
     */
    private void uncollectItem(Word word) {
        if (word == null) {
            return;
        }

        if (mode == TrainConstants.MODE_COLLECTED_WORD) {
            CollectionManager.removeCollectedWord(this, word);
            ToastUtil.show(this,getResources().getString(R.string.flashcard_word_cancelstar));
        } else if (mode == TrainConstants.MODE_COLLECTED_CHARACTER) {
            CollectionManager.removeCollectedCharacter(this, word);
            ToastUtil.show(this,getResources().getString(R.string.flashcard_character_cancelstar));
        }
    }

    private void initViews() {

    }

    /**
     * Clears the list first, so a mode that is neither collected words nor collected characters
     * leaves it empty.
     */
    private void loadItems() {
        items.clear();

        if (mode == TrainConstants.MODE_COLLECTED_WORD) {
            loadWordItems();
        } else if (mode == TrainConstants.MODE_COLLECTED_CHARACTER) {
            loadCharacterItems();
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * For each lesson in progress order, gathers the lesson's collected characters into batch,
     * keeping only rows that ListUtil.indexOf finds in the collected list and, in display mode 1,
     * only IsTrad rows. A topic header is added only when batch has rows, so topics with nothing
     * collected show no header. Because p changes only on non-empty lessons, two lessons of one
     * topic split by an empty lesson still share one header. addAll copies the references into
     * items, so clearing batch for the next lesson leaves items intact.
     */
    private void loadCharacterItems() {
        List<Word> collected = CollectionManager.getCollectedCharacters(this);
        Topic p = null;
        ArrayList<Word> batch = new ArrayList<>();
        CharacterData data = LessonManager.getCharacterData(this);
        int displayMode = SettingsManager2.getInstance(getApplicationContext()).getChineseDisplay();
        for (LessonProgress lp : LessonManager.getOrderedLessonProgress()){
            batch.clear();
            LessonIndex idx = data.getIndex(lp.lessonId);
            for(int i = idx.start; i< idx.start + idx.count; i++){
                if (i < data.list.size()) {
                    Word w = data.list.get(i);
                    if (displayMode != 1 || w.IsTrad){
                        if (ListUtil.indexOf(collected, w) != -1) {
                            batch.add(w);
                        }
                    }
                }
            }
            if (batch.size() != 0) {
                if (p == null || !p.id.equals( lp.parent.id)) {
                    // Add a header.
                    p = lp.parent;
                    Word h = new Word();
                    h.Type = 3;
                    h.Txt = lp.parent.title;
                    items.add(h);
                }
                items.addAll(batch);
            }
        }
    }

    /**
     * Same batch-then-header build as loadCharacterItems over the word data, without the
     * display-mode filter.
     */
    private void loadWordItems() {
        List<Word> collected = CollectionManager.getCollectedWords(this);
        ArrayList<Word> batch = new ArrayList<>();
        Topic p = null;
        WordData wData = LessonManager.getWordData(this);
        for (LessonProgress lp : LessonManager.getOrderedLessonProgress()) {
            batch.clear();
            LessonIndex idx = wData.getIndex(lp.lessonId);
            for (int i = idx.start; i < idx.start + idx.count; i++) {
                if(i < wData.list.size()) {
                    if (ListUtil.indexOf(collected, wData.list.get(i)) != -1) {
                        batch.add(wData.list.get(i));
                    }
                }
            }
            if (batch.size() != 0) {
                if (p == null || !p.id.equals( lp.parent.id)) {
                    // Add a header.
                    p = lp.parent;
                    Word h = new Word();
                    h.Type = 3;
                    h.Txt =  lp.parent.title;
                    items.add(h);
                }
                items.addAll(batch);
            }
        }
    }
}
