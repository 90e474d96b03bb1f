/*
 * Lets the user pick review items whose entries become flashcards, then opens a card activity with
 * them. Items, the total entry count and the card type arrive in a sticky FlashCardSelectEvent,
 * which is delivered once the activity registers in onStart. The handler uses adapter,
 * recyclerView and totalText, so setupListeners must have bound them before then. Taps on rows and
 * on the select-all header update the shared items flags, positionSet and sum, then refresh the
 * count text, select-all icon and Go button. Go turns the selected entries into Word objects,
 * passes them to SessionManager and starts FlashCardActivity or WriteHanziFlashCardActivity.
 */
package com.teltatro.ui.flashcard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.model.entity.CharacterData;
import com.teltatro.data.model.entity.SentenceWord;
import com.teltatro.data.model.entity.Word;
import com.teltatro.data.review.ReviewItem;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.session.SessionManager;
import com.teltatro.ui.flashcard.adapter.FlashCardSelectAdapter;
import com.teltatro.ui.flashcard.event.FlashCardSelectEvent;
import com.teltatro.ui.immerse.adapter.ImmerseItemListeners;
import com.teltatro.ui.immerse.adapter.ImmerseViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlashCardSelectActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private FlashCardSelectAdapter adapter;
    private LinearLayoutManager layoutManager;
    private View btnSelectAll;          // select all toggle
    private boolean isSelectAll = false;
    private Button goButton;
    private View checkArea;
    private TextView totalText;
    private ImageView selectAllImg;
    private View leftContainer;
    private View headerContainer;
    /**
     * Shared by reference with the adapter built in setupListeners, so rows appended in
     * onFlashCardSelectEvent appear after notifyDataSetChanged.
     */
    private ArrayList<ReviewItem> items = new ArrayList<>();
    private ArrayList<Word> words = new ArrayList<>();
    /**
     * Indexes into items that are currently selected; because it is a set, select-all can tell
     * which items are already counted and avoid adding their entries to sum twice.
     */
    private HashSet<Integer> positionSet = new HashSet<>();
    private int type = 0;
    private int total = 0;      // total selectable words
    private int sum = 0;        // selected words amount

    // item click listener
    private ImmerseItemListeners.ItemClickListener itemListener = new ImmerseItemListeners.ItemClickListener() {
        @Override
        public void onItemClick(int position, View v, ImmerseViewHolder holder) {
            ReviewItem reviewItem = items.get(position);
            // toggle item select
            if(reviewItem.selected) {
                reviewItem.selected = false;
            } else {
                reviewItem.selected = true;
            }

            // update the count text
            ctrlSelectItem(position, reviewItem.selected);
            // Redraws every row so the toggled item's selected flag is shown.
            adapter.notifyDataSetChanged();
        }
    };

    private View.OnClickListener onBackBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    // listener for selecting the all words
    private View.OnClickListener onSelectAllClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // select all
            if(isSelectAll) {
                isSelectAll = false;
            } else {
                isSelectAll = true;
            }
            updateSelectAllImage();
            selectAllWord(isSelectAll);
        }
    };

    // listener then go flashcard page
    private View.OnClickListener onGoBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The button is also made unclickable while sum is 0 (see invokePermissionCallback);
            // this check guards the handler itself.
            if(sum > 0) {
                // add the selected words into session manager
                collectSelectedWords();
                SessionManager.getInstance().setWords(words);
                words.clear();

                // go the flashcard page: FlashCardActivity
                if(type == 0) {
                    Intent intent = new Intent(FlashCardSelectActivity.this, FlashCardActivity.class);
                    startActivity(intent);
                }
                // go the flashcard page: WriteHanziFlashCardActivity
                else if(type == 1) {
                    Intent intent = new Intent(FlashCardSelectActivity.this, WriteHanziFlashCardActivity.class);
                    startActivity(intent);
                }
            }
        }
    };

    private View.OnClickListener onClearBtnClick = new 
    
    View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

    /**
     * cancel or select the item and update the count text
     */
    private void ctrlSelectItem(int position, boolean isChecked) {
        // sum counts entries, not items: selecting an item with 3 entries adds 3 and its index,
        // and deselecting it subtracts the same 3.
        ReviewItem item = items.get(position);
        if(isChecked) {
            // add to sum
            sum += item.entries.size();
            positionSet.add(position);
        } else {
            // remove item from the sum
            sum -= item.entries.size();
            positionSet.remove(position);
        }
        syncSelectAllValue();
        updateCountText();
    }

    /**
     * select all words or cancel all selected words
     */
    private void selectAllWord( boolean isChecked) {

        // positionSet.add and remove return whether the set changed, so only items whose state
        // actually flips change sum. Example: A (2 entries) already selected, B (3) not; select
        // all adds only 3, giving 5 of 5.
        int count = items.size();
        for(int i=0; i<count; ++i) {
            ReviewItem item = items.get(i);
            item.selected = isChecked;
            if(isChecked) {
                if(positionSet.add(i)) {sum += item.entries.size();}
            } else {
                if(positionSet.remove(i)) {sum -= item.entries.size();}
            }
        }
        updateCountText();
        adapter.notifyDataSetChanged();
    }

    /**
     * collect all selected words into the word list
     */
    private void collectSelectedWords() {
        // HashSet iteration order, so the words come out in no guaranteed item order.
        for(Integer position : positionSet) {
            ReviewItem item = items.get(position);
            List arr = item.entries;
            // Only SentenceWord and CharacterData entries become words; entries of any other type
            // are skipped.
            for(Object data : arr) {
                // is word
                if(data instanceof SentenceWord) {
                    SentenceWord word = (SentenceWord)data;
                    Word newWord = new Word();
                    newWord.Txt = word.Txt;
                    newWord.Txt_Trad = word.Txt_Trad;
                    newWord.Trans = word.Trans;
                    newWord.Pinyin = word.Pinyin;
                    newWord.Pron = word.Pron;
                    // The entry's Uid becomes the word Id, which later screens use for matching.
                    newWord.Id = word.Uid;
                    words.add(newWord);
                }
                // is character
                else if(data instanceof CharacterData) {
                    CharacterData word = (CharacterData)data;
                    Word newWord = new Word();
                    newWord.Txt = word.Txt;
                    // Characters carry ComponentId instead of a traditional form.
                    newWord.ComponentId = word.ComponentId;
                    newWord.Trans = word.Trans;
                    newWord.Pinyin = word.Pinyin;
                    newWord.Pron = word.Pron;
                    newWord.Id = word.Uid;
                    words.add(newWord);
                }
            }
        }
    }

    // use select image to checked
    private void updateSelectAllImage() {
        // be selected
        if(isSelectAll) {
            selectAllImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_flashcard_select_white));
        }
        // be not selected
        else {
            selectAllImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_immerse_item_select_frame_default));
        }
    }

    /**
     * update the count text
     */
    private void updateCountText() {
        String format = "%1$s/%2$s";
        // Selected over total entries, e.g. sum 3 and total 10 give "3/10".
        String result = String.format(format, sum, total);
        totalText.setText(result);
        // Keeps the Go button's enabled look in step with the new sum.
        invokePermissionCallback();
    }

    /**
     * sync the select all toggle
     */
    private void syncSelectAllValue() {
        // any item unselected
        if( sum != total) {
            // The select-all flag is derived, not stored: with sum 4 and total 5 it turns off, and
            // when the last item is picked so that sum reaches total it turns on.
            isSelectAll  = false;
        } else if (sum == total){
            isSelectAll  = true;
        }
        updateSelectAllImage();
    }

    @Override
    protected void initViews() {
        // Only the layout is set here; views and listeners are bound in setupListeners.
        setContentView(R.layout.activity_flashcard_select);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void setupListeners() {
        recyclerView = (RecyclerView) findViewById(R.id.topic_list);
        btnSelectAll = findViewById(R.id.btn_selectAll);
        headerContainer = findViewById(R.id.header_container2);
        headerContainer.setOnClickListener(onSelectAllClick);
        leftContainer = findViewById(R.id.left_container);
        leftContainer.setOnClickListener(onBackBtnClick);
        goButton = (Button) findViewById(R.id.go_btn);
        goButton.setOnClickListener(onGoBtnClick);
        checkArea = findViewById(R.id.check_area);
        checkArea.setOnClickListener(onClearBtnClick);
        totalText = (TextView) findViewById(R.id.total);
        selectAllImg = (ImageView) findViewById(R.id.select_all_img) ;

        // setting for recycleView
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter reads the same items list that selection code mutates.
        adapter = new FlashCardSelectAdapter(items, this);
        final int footer_height = 4;
        adapter.setFooter(R.layout.item_flashcard_selelct_footer, recyclerView, footer_height);
        adapter.setOnItemClickListener(itemListener);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Enables Go only when at least one entry is selected, and switches its background and text
     * colour to match.
     */
    public void invokePermissionCallback() {

        if (sum == 0) {
            goButton.setClickable(false);
            goButton.setBackgroundResource(R.drawable.btn_check_disabled);
            goButton.setTextColor(Color.parseColor("#cdcdcd"));
        } else {
            goButton.setClickable(true);
            goButton.setBackgroundResource(R.drawable.btn_check_background);
            goButton.setTextColor(Color.WHITE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The items only ever come from the sticky event, which is removed once handled, so a
        // recreated instance would have nothing to show and closes instead.
        if(savedInstanceState != null) {
            finish();
        }
    }

    /**
     * Sticky, so an event posted before this screen registered is still delivered on register. It
     * is removed at once so that the re-register in a later onStart does not deliver it again and
     * append the same items a second time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onFlashCardSelectEvent(FlashCardSelectEvent event) {
        // remove the sticky event
        EventBus.getDefault().removeStickyEvent(event);

        type = event.type;
        items.addAll(event.reviewItems);

        total = event.totalCount;
        adapter.notifyDataSetChanged();
        // Scrolls to the last adapter position, which the adapter's item count determines.
        recyclerView.scrollToPosition(adapter.getItemCount()-1);
        updateCountText();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events are only handled while the activity is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
