/*
 * Builds a two-tab card picker, topic cards and number cards, whose fragments share one argument
 * bundle carrying the mode and title from the launching intent. It draws a strip of equal-width
 * tab views and swaps the chosen fragment into the tab_contents frame. selectedIndex keeps the tab
 * highlight in step with the shown fragment, and after a restore it is recovered from the fragment
 * manager before the tabs are drawn. The go button reads the selection from whichever fragment is
 * in the frame and either opens the writing screen or FlashCardActivity. setButtonEnabled, the
 * SelectionListener callback, switches the go button's look and clickability.
 */
package com.teltatro.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.model.entity.Word;
import com.teltatro.util.Logger;
import com.teltatro.ui.card.CardSelectFragment;
import com.teltatro.ui.card.FlashCardManager;
import com.teltatro.ui.card.NumberCardFragment;
import com.teltatro.ui.card.SelectionListener;
import com.teltatro.ui.card.TopicCardFragment;
import com.teltatro.ui.layouts.AutofitTextView;
import com.teltatro.ui.layouts.HeaderBar;
import com.teltatro.ui.train.TrainConstants;
import com.teltatro.ui.train.WriteHanziFlashCardActivity;

import java.util.ArrayList;

public class CardSelectActivity extends BaseActivity implements SelectionListener {
    private static final String TAG = CardSelectActivity.class.getSimpleName();
    
    /**
     * Positions pick the left, middle or right background drawables; middle is only reached when
     * there are more than two tabs.
     */
    private static final int POSITION_LEFT = 0;
    private static final int POSITION_MIDDLE = 1;
    private static final int POSITION_RIGHT = 2;

    /**
     * Despite its name, this key carries the mode int (MODE_NORMAL or MODE_WRITING), both in the
     * intent and in the fragment arguments.
     */
    public static String EXTRA_KEY_WORD_OR_CHARACTERS = "key_word_or_characters";
    
    public static int MODE_NORMAL = 0; 
    public static int MODE_WRITING = 1;
    
    public int mode = MODE_NORMAL;

    private Button goButton;

    private String keyValue;

    private HeaderBar headerBar;
    private LinearLayout tabContainer;
    private FrameLayout tabContents;
    private ArrayList<TabItem> tabs = new ArrayList<>();

    /**
     * -1 means no tab is selected yet; createTabViews treats it as tab 0 when choosing the
     * highlight.
     */
    private int selectedIndex = -1;

    /**
     * The highlighted tab view; its tag holds its position as a string, which the click handler
     * parses back.
     */
    TextView selectedTab;

    int tabContentId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_select);
        // A missing extra falls back to MODE_NORMAL, so the go button takes the flash-card path.
        mode = getIntent().getIntExtra(EXTRA_KEY_WORD_OR_CHARACTERS, MODE_NORMAL);
        keyValue = getIntent().getStringExtra(TrainConstants.KEY_TITLE);
        headerBar = (HeaderBar) findViewById(R.id.header_bar);
        headerBar.setupDefault();
        headerBar.setTitleContent(getResources().getString(R.string.config_title_select_cards));
        tabContainer = (LinearLayout) findViewById(R.id.tab_container);
        tabContents = (FrameLayout) findViewById(R.id.tab_contents);
        
        // Both fragments receive this same bundle, so they see the same mode and title.
        Bundle args = new Bundle();
        args.putInt(EXTRA_KEY_WORD_OR_CHARACTERS, mode);
        args.putString(TrainConstants.KEY_TITLE, keyValue);
        
        TabItem homeTab = new TabItem(this);
        homeTab.titleResId = R.string.card_tab_topic;
        homeTab.fragmentClassName = TopicCardFragment.class.getName();
        // New fragment instances are made on every onCreate; after a restore the fragment in the
        // frame is the one the manager restored, not these.
        homeTab.fragment = Fragment.instantiate(this, homeTab.fragmentClassName);
        homeTab.fragment.setArguments(args);
        this.tabs.add(homeTab);

        TabItem messageTab = new TabItem(this);
        messageTab.titleResId = R.string.card_tab_number;
        messageTab.fragmentClassName = NumberCardFragment.class.getName();
        messageTab.fragment = Fragment.instantiate(this, messageTab.fragmentClassName);
        messageTab.fragment.setArguments(args);
        this.tabs.add(messageTab);


        // After a restore, selectedIndex is set to the tab whose fragment class matches the
        // restored fragment; with no match it stays -1.
        if (savedInstanceState != null) {
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.tab_contents);
            for (int i = 0; i < tabs.size(); i++) {
                if (restored != null && tabs.get(i).fragmentClassName.equals(restored.getClass().getName())) {
                    selectedIndex = i;
                }
            }
        }

        // Must run after selectedIndex is recovered, because the highlight in createTabViews is
        // chosen from it.
        createTabViews();

        tabContentId = R.id.tab_contents;

        // Only on first creation; after a restore the fragment manager puts back the shown
        // fragment itself, and selectedIndex was taken from it above.
        if (savedInstanceState == null) {
            TabItem firstTabItem = tabs.get(0);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(tabContentId, firstTabItem.fragment)
                    .commit();
            selectedIndex = 0;
        }

        goButton = (Button) findViewById(R.id.btn_go);
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read from the fragment manager rather than tabs, so this is the fragment
                // actually shown, including a restored one.
                Fragment frag = getSupportFragmentManager().findFragmentById(tabContentId);
                // Writing mode casts without an instanceof check and sends the first selected
                // word, so it expects a CardSelectFragment with at least one selected word.
                if (mode == MODE_WRITING) {
                    ArrayList<Word> cardWords = ((CardSelectFragment)frag).getSelectedWords();
                    FlashCardManager.getInstance().setWords(cardWords);
                    Intent intent = new Intent(CardSelectActivity.this, WriteHanziFlashCardActivity.class);
                    intent.putExtra("write_only", true);
                    intent.putExtra("writing_word", cardWords.get(0));
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(CardSelectActivity.this, FlashCardActivity.class);
                    intent.putExtra(EXTRA_KEY_WORD_OR_CHARACTERS, mode);
                    intent.putExtra("key_is_total", true);
                    // Non-CardSelectFragment content does nothing on tap.
                    if (frag instanceof CardSelectFragment) {
                        ArrayList<Word> cardWords = ((CardSelectFragment)frag).getSelectedWords();
                        Logger.log("TAG", "cardWords" + cardWords.size());
                        // Selected words win: they are handed to FlashCardManager, and this screen
                        // closes once the flash cards start.
                        if (cardWords != null && cardWords.size()  > 0) {
                            FlashCardManager.getInstance().setWords(cardWords);
                            startActivity(intent);
                            finish();
                        } else {
                            // With no words selected, a non-zero count starts a random session of
                            // that many cards; zero does nothing, and this screen stays open here,
                            // unlike the word path.
                            int number = ((CardSelectFragment)frag).getSelectedNum();
                            if (number != 0) {
                                intent.putExtra("key_is_random_num", true);
                                intent.putExtra("key_random_num", number);
                                startActivity(intent);
                            }
                        }

                    }
                }

            }
        });
    }
    
    /**
     * Tapping the already-selected tab skips the transaction; otherwise the tab's fragment
     * replaces the current one and selectedIndex follows.
     */
    private void selectTab(int position) {
        if (position != selectedIndex) {
            TabItem selectedTab = tabs.get(position);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(tabContentId, selectedTab.fragment)
                    .commit();

            selectedIndex = position;
        }
    }
    
    /**
     * A position outside 0 to 2 leaves the background unchanged.
     */
    private void setTabStyle(int position,View view, boolean selected) {
        switch (position) {
            case POSITION_LEFT:
                view.setBackgroundResource(selected?
                        R.drawable.config_option_left_pressed:R.drawable.config_option_left_default);
                break;
            case POSITION_MIDDLE:
                view.setBackgroundResource(selected?
                        R.drawable.config_option_middle_pressed:R.drawable.config_option_middle_default);
                break;
            case POSITION_RIGHT:
                view.setBackgroundResource(selected?
                        R.drawable.config_option_right_pressed:R.drawable.config_option_right_default);
                break;
        }
        
    }

    private void createTabViews() {
        for (int i = 0; i < this.tabs.size(); i++) {
            final int index = i;

            TabItem tab = this.tabs.get(i);
            AutofitTextView view = new AutofitTextView(this);
            view.setMaxLines(1);

            // first tab uses the left style, the last one the right style, others the middle style
            int position = 1;
            
            // Default is middle; the first tab becomes left and the last becomes right. With two
            // tabs this gives 0 → left and 1 → right, and a single tab ends as right because the
            // second check wins.
            if (i == 0) {
                position = POSITION_LEFT;
            }
            
            if (i == this.tabs.size() - 1) {
                position = POSITION_RIGHT;
            }
            
            // The position is stored as a string tag so the click handler can restyle the
            // previously selected view without knowing its index.
            view.setTag(position + "");
            
            // Zero width with weight 1 makes every tab take an equal share of the row.
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(0,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight =1;
            view.setLayoutParams(params);

            setTabStyle(position,view,false);
            
            view.setText(tab.titleResId);
            view.setGravity(Gravity.CENTER);
            // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
            // second time.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.config_item_text_size));
            
            view.setTextColor(getResources().getColor(R.color.config_option_color));
            
            // The selected tab, or the first one, starts highlighted to match the shown fragment.
            if(i==Math.max(selectedIndex, 0)){
                selectedTab = view;
                selectedTab.setTextColor(Color.WHITE);
                setTabStyle(position,selectedTab,true);
            }

            view.setClickable(true);
            
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Un-highlight the previous tab using its own stored position before
                    // highlighting this one.
                    int lastPosition = Integer.valueOf((String) selectedTab.getTag());

                    selectedTab.setTextColor(getResources().getColor(R.color.config_option_color));
                    setTabStyle(lastPosition,selectedTab,false);
                    
                    // Swapping the fragment happens between un-styling and re-styling; tapping the
                    // current tab only re-applies the same highlight.
                    selectTab(index);
                    
                    selectedTab =  view;
                    selectedTab.setTextColor(Color.WHITE);
                    int currentPosition = Integer.valueOf((String) view.getTag());
                    setTabStyle(currentPosition,selectedTab,true);
                }
            });
            tabContainer.addView(view);
        }
    }
        
    /**
     * Disabling only stops clicks and greys the button; it does not call setEnabled.
     */
    @Override
    public void setButtonEnabled(boolean enabled) {
        if (enabled) {
            goButton.setClickable(true);
            goButton.setBackgroundResource(R.drawable.btn_check_background);
            goButton.setTextColor(Color.WHITE);
        } else {
            goButton.setClickable(false);
            goButton.setBackgroundResource(R.drawable.btn_check_disabled);
            goButton.setTextColor(Color.parseColor("#cdcdcd"));
        }
    }
}
