/*
 * Builds one flat list of rows for an ExpandableListView, where type 1 rows are topic headers,
 * type 2 rows are empty spacers and the other rows are grammar items, framed by a leading and a
 * trailing spacer. In total mode the grammar comes from the loaded grammar list, walked in
 * lesson-progress order with a header whenever the topic changes and each lesson's slice found
 * through its index. Otherwise it comes straight from LessonHolder. Only one non-header group
 * stays expanded at a time, tracked in expandedGroup. Tapping a word plays its formatted
 * pronunciation.
 */
package com.teltatro.ui;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.teltatro.R;
import com.teltatro.data.GrammarItem;
import com.teltatro.data.LessonHolder;
import com.teltatro.data.LessonManager;
import com.teltatro.data.LessonProgress;
import com.teltatro.data.Topic;
import com.teltatro.data.model.entity.ClickDelegate;
import com.teltatro.data.model.entity.GrammarList;
import com.teltatro.data.model.entity.LessonIndex;
import com.teltatro.data.model.entity.Word;
import com.teltatro.data.audio.AudioHelper;
import com.teltatro.data.pinyin.PinyinFormatter;
import com.teltatro.util.AudioPlayer;
import com.teltatro.ui.layouts.HeaderBar;
import com.teltatro.ui.lesson.LessonViewHolder;

import java.util.ArrayList;

public class GrammarActivity extends BaseActivity implements ClickDelegate {

    private static final String TAG = GrammarActivity.class.getSimpleName();
    /**
     * Marks that no group is tracked as expanded, so the expand listener has nothing to collapse.
     */
    private static final int NO_GROUP = -1;
    
    private HeaderBar headerBar;

    ExpandableListView listView;

    ArrayList<GrammarItem> items = new ArrayList<>();

    private GrammarAdapter adapter;

    public static String EXTRA_KEY_IS_TOTAL = "key_is_total";
    private boolean isTotal = false;
    private View tipView;
    
    /**
     * Index 1 is the first grammar row in non-total mode, since index 0 is the leading spacer.
     */
    int expandedGroup = 1;

    // type 2 is an empty spacer row
    private void addSpacerItem() {
        GrammarItem spacerItem = new GrammarItem();
        spacerItem.type = 2;
        spacerItem.title = "";
        this.items.add(spacerItem);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grammar_list);

        isTotal = getIntent().getBooleanExtra(EXTRA_KEY_IS_TOTAL, false);
        
        
        tipView = findViewById(R.id.tip);

        this.headerBar = (HeaderBar) findViewById(R.id.header_bar);
        this.headerBar.setTitleContent(this.getResources().getString(R.string.review_title_grammar));
        this.headerBar.setupDefault();

        // Leading spacer, identical to what addSpacerItem adds.
        GrammarItem spacerItem = new GrammarItem();
        spacerItem.type = 2;
        spacerItem.title = "";
        this.items.add(spacerItem);

        if (isTotal) {
            GrammarList gl = LessonManager.loadGrammarList(this);
            // A null or empty grammar list skips the loop, leaving only the two framing spacers.
            if (gl != null && gl.list.size() != 0) {
                int grammarCount = gl.list.size();
                Topic lastTopic = null;
                for (LessonProgress progress : LessonManager.getOrderedLessonProgress()) {
                    // A header is added each time the topic differs from the previous progress
                    // entry. Example: lessons A1, A2, B1 give header A, spacer, A1 and A2 rows,
                    // then header B, spacer, B1 rows. A topic that reappears later gets a second
                    // header.
                    if (lastTopic ==null || !lastTopic.id.equals(progress.parent.id)) {
                        lastTopic = progress.parent;
                        // type 1 is a topic header row
                        GrammarItem headerItem = new GrammarItem();
                        headerItem.type = 1;
                        headerItem.title = progress.parent.title;
                        this.items.add(headerItem);
                        addSpacerItem();
                    }

                    // Each lesson owns grammar rows start to start+count-1; indices past the end
                    // of the list are skipped.
                    LessonIndex li = gl.getIndex(progress.lessonId);
                    for (int gi = li.start; gi < li.start + li.count; gi++) {
                        if (gi < grammarCount) {
                            GrammarItem gi2 = gl.list.get(gi);
                            this.items.add(gi2);
                            GrammarItem spacer = new GrammarItem();
                            spacer.type = 2;
                            spacer.title = "";
                            addSpacerItem();
                        }
                    }
                }
            }
        } else {
            for (GrammarItem gi : LessonHolder.getGrammarList()) {
                this.items.add(gi);
                addSpacerItem();
            }
        }
        
        // Trailing spacer closing the list.
        GrammarItem bottomSpacerItem = new GrammarItem();
        bottomSpacerItem.type = 2;
        bottomSpacerItem.title = "";
        this.items.add(bottomSpacerItem);

        listView = (ExpandableListView) findViewById(R.id.gr_list);
        adapter = new GrammarAdapter(this);
        this.listView.setAdapter(this.adapter);

        // Total mode starts with nothing expanded and selects the last group.
        if (isTotal) {
            expandedGroup = NO_GROUP;
            if (items.size() > 0) {
                listView.setSelectedGroup(items.size()-1);
            }
        } else {
            try {
                // Any exception from expanding the default group is swallowed, leaving the list
                // collapsed.
                listView.expandGroup(expandedGroup);
            } catch (Exception e) {
            }
        }
        
        // Fewer than three rows means only the two framing spacers, so no grammar; the list is
        // hidden, and the tip is shown only outside total mode.
        if (items.size() < 3) {
            listView.setVisibility(View.GONE);
            if (!isTotal) {
                tipView.setVisibility(View.VISIBLE);
            }
        }
        
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
    
                // Header rows never become expandedGroup; expanding any other row collapses the
                // previously tracked group first.
                GrammarItem gi = items.get(groupPosition);
                if (gi.type != 1) {
                    if (expandedGroup != groupPosition) {
                        //Close the previously expanded group
                        if (expandedGroup != NO_GROUP) {
                            listView.collapseGroup(expandedGroup);
                        }
                        //Remember the last expanded group
                        expandedGroup = groupPosition;
                    } else {
                        expandedGroup = groupPosition;
                    }
                }
                
                
                
                
            }
        });
        
        // Volume keys act on the music stream while this screen plays audio.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.audioPlayer = new AudioPlayer(GrammarActivity.this);
    }

    /**
     * Formats the word's pronunciation, turns it into an audio URL and plays it.
     */
    @Override
    public void clickDelegate(Word word, View view, LessonViewHolder holder) {
        String pron = word.Pron;
        pron = PinyinFormatter.format(pron);
        String playUrl = AudioHelper.getAudioUrl(pron);
        this.playAudio(pron, playUrl, false);
    }
}
