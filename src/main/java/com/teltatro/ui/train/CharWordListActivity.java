/*
 * Shows a scrolling list of words or characters grouped under topic header rows, in one of two
 * layouts chosen by the fromTrain extra. The training layout builds the list from the ordered
 * lesson progress and adds flip, difficult-items and search controls. The lesson layout fills the
 * list from LessonHolder's new word or character list. onCreate reads the extras and runs initView
 * and initButtons once, and every onResume calls refreshList to rebuild the shared items list and
 * the collected count. The adapter works on that same items list, so click positions index it
 * directly and every change to it is followed by an adapter notify.
 */
package com.teltatro.ui.train;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.b.LessonHolder;
import com.teltatro.b.LessonManager;
import com.teltatro.b.LessonProgress;
import com.teltatro.b.Topic;
import com.teltatro.b.CollectionManager;
import com.teltatro.b.a.a.CharacterData;
import com.teltatro.b.a.a.Word;
import com.teltatro.b.a.a.LessonIndex;
import com.teltatro.b.a.a.WordData;
import com.teltatro.b.c.SettingsManager2;
import com.teltatro.b.d.AudioHelper;
import com.teltatro.b.e.PinyinFormatter;
import com.teltatro.d.ToastUtil;
import com.teltatro.d.Logger;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.CardSelectActivity;
import com.teltatro.ui.FlashCardActivity;
import com.teltatro.ui.a.FlashCardManager;
import com.teltatro.ui.layouts.HeaderBar;
import com.teltatro.ui.lesson.activity.NormalLessonActivity;
import com.teltatro.ui.train.b.CharWordAdapter;
import com.teltatro.ui.train.b.OnBrushClickListener;
import com.teltatro.ui.train.b.OnItemClickListener;
import com.teltatro.ui.train.b.OnUnCollectClickListener;
import com.teltatro.ui.train.c.ItemSpacingDecoration;

import java.util.ArrayList;

public class CharWordListActivity extends BaseActivity {
    private HeaderBar headerBar;
    private RecyclerView recyclerView;
    private TextView tipView;
    /**
     * onCreate always overwrites this, and when the intent has no mode extra it becomes
     * MODE_CHARACTER rather than this initial value.
     */
    public int mode = TrainConstants.MODE_WORD;
    CharWordAdapter adapter;
    /**
     * The adapter is built on this same list object, so clearing or adding here changes what it
     * shows after the next notify call.
     */
    ArrayList<Word> items = new ArrayList<>();
    /** Whether the list shows the training layout. */
    boolean fromTrain = false;
    /**
     * Set only from the extras bundle, and Bundle.getString gives null if the bundle lacks the
     * title key.
     */
    String title = "";
    /**
     * Lets refreshList scroll to the list end on the first load only, so later resumes keep the
     * user's scroll position.
     */
    private boolean firstLoad = true;
    /**
     * Assigned only in training mode for word or character lists and otherwise stays null, which
     * is why refreshList null-checks it.
     */
    private TextView collectNumView;
    /**
     * Created on the first search tap and then only shown or hidden, so its state survives between
     * searches.
     */
    private SearchFragment searchFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_char_word);

        // getExtras returns null when the intent carries no extras, and the fallback then reads
        // the same keys with the same defaults while title keeps its empty initial value.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            fromTrain = b.getBoolean(TrainConstants.EXTRA_FROM_TRAIN, false);
            mode = b.getInt(TrainConstants.EXTRA_MODE, TrainConstants.MODE_CHARACTER);
            title = b.getString(TrainConstants.EXTRA_TITLE);
        } else {
            fromTrain = getIntent().getBooleanExtra(TrainConstants.EXTRA_FROM_TRAIN, false);
            mode = getIntent().getIntExtra(TrainConstants.EXTRA_MODE, TrainConstants.MODE_CHARACTER);
        }


        initView();
    }

    private void initView() {
        tipView = (TextView)findViewById(R.id.tip);
        recyclerView = (RecyclerView) findViewById(R.id.search_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The training layout adds the search bar height to the spacing, matching the search stub
        // that initButtons inflates only in that layout.
        if(fromTrain) {
            int headerHeight = getResources().getDimensionPixelSize(R.dimen.lesson_header_bar_height);
            int searchBarHeight  =  getResources().getDimensionPixelSize(R.dimen.search_view_height);
            int footerHeight = getResources().getDimensionPixelSize(R.dimen.list_footer_height);
            recyclerView.addItemDecoration(new ItemSpacingDecoration(this, footerHeight, headerHeight + searchBarHeight + footerHeight, 0));
        }else {
            int headerHeight = getResources().getDimensionPixelSize(R.dimen.lesson_header_bar_height);
            int footerHeight = getResources().getDimensionPixelSize(R.dimen.list_footer_height);
            recyclerView.addItemDecoration(new ItemSpacingDecoration(this, footerHeight, headerHeight + footerHeight, 0));
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // While this screen is in front, the hardware volume keys then adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        headerBar = (HeaderBar) findViewById(R.id.header_bar);
        headerBar.setTitleContent(title);
        // The right button starts hidden, and refreshList shows it only in training mode when at
        // least one item is collected.
        headerBar.hideRightButton();
        headerBar.setRightBtnResource(R.drawable.top_collect);
        headerBar.setRightAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCollectedList();
            }
        });


        adapter = new CharWordAdapter(this, items, mode, fromTrain);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions index items directly, so adapter positions must equal list indices,
                // header rows included.
                String pinyin = PinyinFormatter.format(items.get(position).Pron);
                playAudio(pinyin, AudioHelper.getAudioPath(pinyin), false);
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnBrushClickLitener(new OnBrushClickListener() {
            @Override
            public void onBrushClick(int position) {
                Word word = items.get(position);
                Intent intent = new Intent(CharWordListActivity.this, NormalLessonActivity.class);
                intent.putExtra("write_only", true);
                // Only the training layout tells the writing lesson where it was opened from.
                if (fromTrain) {
                    intent.putExtra(TrainConstants.EXTRA_SOURCE, TrainConstants.SOURCE_TRAIN);
                }
                intent.putExtra("writing_word", word);
                startActivity(intent);
            }
        });

        adapter.setOnUnCollectClickLitener(new OnUnCollectClickListener() {
            @Override
            public void onUnCollectClick(int position) {
                Logger.log("position:" + position);
                // Header rows have Type 3. The header goes with the item only when the previous
                // row is a header and the next row is a header or the list end, meaning the item
                // was its topic's only entry. The item at position
                // is removed first, so index position-1 still points at the header when it is
                // removed.
                if (items.get(position - 1).Type == 3 &&
                        (position == adapter.getItemCount() - 1 ||
                        items.get(position + 1).Type == 3)) {
                    items.remove(position);
                    items.remove(position - 1);
                    // Example: in [H, A, H, B, H, C] uncollecting B at 3 finds headers at 2 and 4,
                    // removes index 3 and then 2, leaves [H, A, H, C], and rebinds the rows from
                    // index 2 onward so their click positions match.
                    adapter.notifyItemRangeRemoved(position-1, 2);
                    adapter.notifyItemRangeChanged(position-1, adapter.getItemCount());
                } else {
                    // Otherwise only the row goes, and every row after it is rebound because its
                    // index has dropped by one.
                    items.remove(position);
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position, adapter.getItemCount());
                }
            }
        });


        // Runs once from onCreate, before the first onResume, so collectNumView already exists
        // when refreshList first writes the count.
        initButtons();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume makes collection changes made in other screens show when the
        // user comes back.
        refreshList();
    }

    private void initButtons() {
        if (fromTrain) {
            // Other modes inflate no buttons here, and collectNumView then stays null.
            if (mode == TrainConstants.MODE_WORD || mode == TrainConstants.MODE_CHARACTER) {
                ViewStub stub = (ViewStub) findViewById(R.id.train_word_stub);
                // A ViewStub can be inflated only once, so this must stay on the one-time onCreate
                // path.
                stub.inflate();
                View flipBtn = findViewById(R.id.flip_btn);
                flipBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(CharWordListActivity.this, CardSelectActivity.class);
                        // In training mode the flip button goes to card selection and passes the
                        // title along.
                        intent.putExtra(CardSelectActivity.EXTRA_KEY_WORD_OR_CHARACTERS, mode);
                        intent.putExtra(TrainConstants.EXTRA_TITLE, title);
                        startActivity(intent);
                    }
                });
                View diffBtn = findViewById(R.id.train_difficult);
                diffBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openFlashCards();
                    }
                });
                ViewStub stubSearch = (ViewStub) findViewById(R.id.search_stub);
                stubSearch.inflate();
                // Tapping the inflated search bar opens the search fragment over the list.
                findViewById(R.id.rl_seacrch).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSearchFragment();
                    }
                });

                // Word mode uses the blue theme and character mode the purple one, with colors
                // given as ARGB at full alpha.
                if (mode == TrainConstants.MODE_WORD) {
                    findViewById(R.id.tv_collect_icon).setBackgroundResource(R.drawable.star_collect_all_blue_icon);
                    TextView tvCollectText = (TextView) findViewById(R.id.tv_collect_text);
                    tvCollectText.setTextColor(0xFF4B89C9);
                    tvCollectText.setText(R.string.train_word_starbutton);
                    findViewById(R.id.tv_flip_icon).setBackgroundResource(R.drawable.btn_flip_blue_icon);
                    TextView tvFlipText = (TextView) findViewById(R.id.tv_flip_text);
                    tvFlipText.setTextColor(0xFF4B89C9);
                } else {
                    findViewById(R.id.tv_collect_icon).setBackgroundResource(R.drawable.star_collect_all_purple_icon);
                    TextView tvCollectText = (TextView) findViewById(R.id.tv_collect_text);
                    tvCollectText.setTextColor(0xFFB282E3);
                    tvCollectText.setText(R.string.train_character_starbutton);
                    findViewById(R.id.tv_flip_icon).setBackgroundResource(R.drawable.btn_flip_purple_icon);
                    TextView tvFlipText = (TextView) findViewById(R.id.tv_flip_text);
                    tvFlipText.setTextColor(0xFFB282E3);
                }

                if (mode == TrainConstants.MODE_WORD){
                    collectNumView = (TextView)findViewById(R.id.tv_collect_num);
                    collectNumView.setBackgroundResource(R.drawable.collect_num_bg_blue);
                }else{
                    collectNumView = (TextView)findViewById(R.id.tv_collect_num);
                    collectNumView.setBackgroundResource(R.drawable.collect_num_bg_purple);
                }
            }
        } else {
            // The lesson layout gets a flip button only for words, and for characters no stub is
            // inflated here.
            if (mode == TrainConstants.MODE_WORD) {
                // The lesson layout never shows the search container.
                findViewById(R.id.search_fragment).setVisibility(View.GONE);
            ViewStub stub = (ViewStub) findViewById(R.id.lesson_word_stub);
                stub.inflate();
                View flipBtn = findViewById(R.id.flip_btn);
                flipBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike the training layout, this flip goes straight to the flash cards
                        // without card selection.
                        Intent intent = new Intent(CharWordListActivity.this, FlashCardActivity.class);
                        intent.putExtra(CardSelectActivity.EXTRA_KEY_WORD_OR_CHARACTERS, mode);
                        startActivity(intent);

                    }
                });
            }
        }
    }

    /**
     * Reads the count as the text refreshList last wrote to collectNumView instead of querying the
     * collection again, and shows a mode-specific toast when it is zero.
     */
    final void openCollectedList() {
        if(collectNumView.getText().equals("0")) {
            if(mode == TrainConstants.MODE_WORD) {
                ToastUtil.show(this,getResources().getString(R.string.train_info_no_difficult_words));
            }else{
                ToastUtil.show(this,getResources().getString(R.string.train_info_no_difficult_characters));
            }
        }
        else {
            Intent intent = new Intent(this, CollectedListActivity.class);
            intent.putExtra(TrainConstants.EXTRA_TITLE, title);
            // The target screen picks words or characters from this collected mode and builds its
            // own title from it.
            if (mode == TrainConstants.MODE_WORD) {
                intent.putExtra(TrainConstants.EXTRA_MODE, TrainConstants.MODE_COLLECTED_WORD);
            }
            else{
                intent.putExtra(TrainConstants.EXTRA_MODE, TrainConstants.MODE_COLLECTED_CHARACTER);
            }
            startActivity(intent);
        }
    }

    /**
     * Uses the same "0" text check as openCollectedList, then puts the collected words or
     * characters on the FlashCardManager singleton before starting the card screen.
     */
    final void openFlashCards(){
        if(collectNumView.getText().equals("0")){
            if(mode == TrainConstants.MODE_WORD){
                ToastUtil.show(this,getResources().getString(R.string.train_info_no_difficult_words));
            }else{
                ToastUtil.show(this,getResources().getString(R.string.train_info_no_difficult_characters));
            }
        }else {
            if (mode == TrainConstants.MODE_WORD) {
                Intent intent = new Intent(this, FlashCardActivity.class);
                FlashCardManager.getInstance().setWords((ArrayList) CollectionManager.getCollectedWords(this));
                intent.putExtra(TrainConstants.EXTRA_MODE, TrainConstants.MODE_COLLECTED_WORD);
                intent.putExtra("key_is_total", true);
                startActivity(intent);
            } else {
                // Characters go to the handwriting card screen with write_only set, while words go
                // to FlashCardActivity marked as the full collected set.
                Intent intent = new Intent(this, WriteHanziFlashCardActivity.class);
                FlashCardManager.getInstance().setWords((ArrayList) CollectionManager.getCollectedCharacters(this));
                intent.putExtra("write_only", true);
                startActivity(intent);
            }
        }
    }
    /**
     * Updates the collected count and right button first, then rebuilds items from scratch,
     * notifies the adapter, and handles scrolling and empty-list messages.
     */
    private void refreshList() {
        int collectedNum = 0;
        if (fromTrain) {
            if(mode == TrainConstants.MODE_WORD) {
                collectedNum = CollectionManager.getCollectedWords(this).size();
            }else{
                collectedNum = CollectionManager.getCollectedCharacters(this).size();
            }
            if (collectedNum > 0) {
                headerBar.showRightButton();
            } else {
                headerBar.hideRightButton();
            }
            if (collectNumView != null){
                // The count is stored as text, so for example 0 becomes "0", which is what
                // openCollectedList and openFlashCards compare against.
                collectNumView.setText(""+collectedNum);
            }
        } else {
            headerBar.hideRightButton();
        }
        // Clearing first keeps repeated resumes from appending duplicate rows.
        items.clear();
        if (fromTrain) {
            if (mode == TrainConstants.MODE_WORD) {
                loadWordItems();
            } else if (mode == TrainConstants.MODE_CHARACTER) {
                loadCharacterItems();
            }
        } else {
            if (mode == TrainConstants.MODE_WORD) {
                items.addAll(LessonHolder.getNewWordList());
            } else if (mode == TrainConstants.MODE_CHARACTER) {
                items.addAll(LessonHolder.getNewCharacterList(getApplicationContext()));
            }
        }
        adapter.refreshData();
        adapter.notifyDataSetChanged();

        if (fromTrain) {
            if (firstLoad) {
                // Jumps to the last row on the first training load only.
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                firstLoad = false;
            }
            if (items.size() == 0) {
                ToastUtil.show(this, getResources().getString(R.string.train_info_not_study));
            }
        } else {
            if (items.size() == 0) {
                tipView.setVisibility(View.VISIBLE);
                if ( mode == TrainConstants.MODE_WORD) {
                    // flip_btn exists only in the word lesson layout, because only that branch of
                    // initButtons inflates its stub.
                    findViewById(R.id.flip_btn).setVisibility(View.GONE);
                    tipView.setText(R.string.no_new_word);
                } else {
                    tipView.setText(R.string.no_new_character);
                }

            }
        }
    }

    /**
     * Walks lessons in progress order and starts a header row whenever the parent topic id
     * changes, so consecutive lessons of one topic share one header. Each lesson adds the rows
     * from start to start plus count in the character data, skipping indices at or past the list
     * end. Example: start 10, count 5 and list size 12 add only indices 10 and 11.
     */
    private void loadCharacterItems() {
        Topic p = null;
        int displayMode = SettingsManager2.getInstance(getApplicationContext()).getChineseDisplay();
        CharacterData data = LessonManager.getCharacterData(this);
        for (LessonProgress lp : LessonManager.getOrderedLessonProgress()){
            if (p == null || !p.id.equals( lp.parent.id)){
                // Add a header.
                p = lp.parent;
                Word h = new Word();
                h.Type = 3;
                h.Txt =  lp.parent.title;
                items.add(h);
            }
            LessonIndex idx = data.getIndex(lp.lessonId);
            for(int i = idx.start; i< idx.start + idx.count; i++){
                if (i < data.list.size()) {
                    Word w = data.list.get(i);
                    // With display mode 1 only rows flagged IsTrad are kept, and any other mode
                    // keeps every row.
                    if (displayMode != 1 || w.IsTrad){
                        items.add(w);
                    }
                }

            }
        }
    }

    /**
     * Builds the same header-and-rows structure as loadCharacterItems from the word data, with the
     * same range clipping but no display-mode filter.
     */
    private void loadWordItems() {
        int headNum = 0;
        WordData wData = LessonManager.getWordData(this);
        Topic p = null;
        for (LessonProgress lp : LessonManager.getOrderedLessonProgress()) {
            if (p == null || !p.id.equals( lp.parent.id)) {
                // Add a header.
                headNum++;
                p = lp.parent;
                Word h = new Word();
                h.Type = 3;
                h.Txt =  lp.parent.title;
                items.add(h);
            }
            LessonIndex idx = wData.getIndex(lp.lessonId);
            for (int i = idx.start; i < idx.start + idx.count; i++) {
                if(i < wData.list.size()) {
                    items.add(wData.list.get(i));
                }
            }
        }
    }

    /**
     * Makes the container visible, then adds the fragment with the current mode on the first call
     * or shows the existing one on later calls, all in a single transaction.
     */
    final void showSearchFragment() {
        findViewById(R.id.search_fragment).setVisibility(View.VISIBLE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (searchFragment == null) {
            Bundle b = new Bundle();
            b.putInt(SearchFragment.ARG_MODE, mode);
            searchFragment = new SearchFragment();
            searchFragment.setArguments(b);
            ft.add(R.id.search_fragment, searchFragment);
        } else {
            ft.show(searchFragment);
        }
        ft.commit();
    }

    /**
     * Hides the fragment instead of removing it, so showSearchFragment can show it again as it
     * was.
     */
    private void hideSearchFragment() {
        findViewById(R.id.search_fragment).setVisibility(View.GONE);
        if (searchFragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.hide(searchFragment);
            ft.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible search and only leaves the screen when no search is showing.
        if (searchFragment != null && !searchFragment.isHidden()) {
            hideSearchFragment();
        } else {
            super.onBackPressed();
        }
    }
}
