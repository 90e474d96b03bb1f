/*
 * Shows the pinyin topics as a horizontally paged list of cards and starts a lesson when a card's
 * button is tapped. onCreate loads the titles, introductions and cover images from resources, then
 * populateLessons inflates one card per title and gives them to a ViewPager. Tapping a card
 * records its index in currentLesson and its button in currentButton before opening
 * PyMainActivity. When FinalActivity comes back here with KEY_LESSON_CONTINUE, onNewIntent uses
 * currentLesson to scroll to the following card, and onResume resets the last tapped button.
 */
package com.teltatro.ui.pinyin;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.DataRefresher;
import com.teltatro.R;
import com.teltatro.res.Drawables;
import com.teltatro.ui.home.common.HomeConstants;
import com.teltatro.ui.layouts.LoginHeaderBar;
import com.teltatro.ui.layouts.PagerContainer;
import com.teltatro.ui.layouts.ParallaxLayout;
import com.teltatro.ui.layouts.material.widget.Button;
import com.teltatro.utils.common.ReflectionUtils;
import com.teltatro.utils.DisplayUtils;

import java.util.ArrayList;

public class PLessonListActivity extends com.teltatro.ui.BaseActivity {
    private static final String TAG = "PLessonListActivity";
    private PagerContainer pagerContainer;
    private ParallaxLayout parallaxLayout;
    private ViewPager viewPager;

    private LoginHeaderBar headerBar;
    private String[] titles;
    private String[] introductions;
    private int[] coverImages;
    private boolean isContinue;
    /**
     * Index of the card last tapped; it starts at 0, so a continuation before any tap scrolls to
     * page 1.
     */
    private int currentLesson;
    /**
     * Stays null until a card button is tapped; onResume only acts once it is set.
     */
    private Button currentButton = null;
    /**
     * Reads currentLesson, which the click handler assigns to the same index just before calling,
     * and sends it as the lesson id.
     */
    private void startLesson(int lessonIdx) {
        Intent intent = new Intent(this, PyMainActivity.class);
        intent.putExtra("key_lesson_id", currentLesson);
        // the last topic (index 5) is opened as a review
        int ltype = 0;
        if (currentLesson == 5) {
            ltype = 1;
        }
        intent.putExtra("key_lesson_type", ltype);
        startActivity(intent);
    }

    /**
     * Serves a fixed list of pre-inflated pages; the view itself is the page key, so
     * isViewFromObject is an identity check.
     */
    private class LessonPagerAdapter extends PagerAdapter {
        private ArrayList<View> views = new ArrayList<View>();
        public LessonPagerAdapter (ArrayList<View> v) {
            this.views = v;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the stored view from the container, leaving it in the list, so
            // instantiateItem can add it back when the page returns.
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View temp = views.get(position);
            container.addView(temp);
            return temp;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
    /**
     * Builds one card per entry of titles and installs the adapter with its paging settings.
     */
    private void populateLessons() {
        ArrayList<View> lessonViews = new ArrayList<View>();
        // The loop runs over titles, so introductions and coverImages must have at least as many
        // entries or indexing them fails.
        for (int i = 0; i < titles.length; i++) {
            final int idx = i;
            View lesson = LayoutInflater.from(this).inflate(R.layout.item_plesson_list,null,true);
            ((TextView) lesson.findViewById(R.id.title)).setText(titles[i]);
            ((ImageView) lesson.findViewById(R.id.cover)).setImageResource(coverImages[i]);
            TextView text = (TextView) lesson.findViewById(R.id.introduction);
            if (DataRefresher.isEnglish(this.getApplicationContext())) {
                text.setText(introductions[i]);
            } else {
                // Outside English, the text is handed to DataRefresher.refreshText with the
                // introduction string rather than set directly.
                DataRefresher.getInstance(this.getApplicationContext()).refreshText(introductions[i], text);
            }
            Button btn = (Button) lesson.findViewById(R.id.ok_btn);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentLesson = idx;
                    startLesson(currentLesson);
                    // Kept so onResume can call setFormar(false) on this button when the user
                    // returns.
                    PLessonListActivity.this.currentButton = btn;
                }
            });

            // A non-empty theme name is resolved to a drawable id through ReflectionUtils against
            // Drawables and used as the button background.
            if (!TextUtils.isEmpty(HomeConstants.themeDrawableName)) {
                int id = ReflectionUtils.getResourceId(HomeConstants.themeDrawableName, Drawables.class);
                btn.setBackground(getResources().getDrawable(id));
            }

            lessonViews.add(lesson);
        }
        viewPager.setAdapter(new LessonPagerAdapter(lessonViews));
        // Keeps up to three pages on each side of the current one attached, so nearby cards are
        // not rebuilt while paging.
        viewPager.setOffscreenPageLimit(3);

        // The page gap is 5.6 percent of screen width, rounded: a 1080-pixel width gives 60.48
        // plus 0.5, cast down to 60.
        viewPager.setPageMargin((int) (DisplayUtils.getScreenSize(this).x * 0.056f + 0.5f));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plesson_list);
        headerBar = (LoginHeaderBar) findViewById(R.id.header_bar);
        headerBar.setTitle(getResources().getString(R.string.py_topic_title));
        headerBar.setLeftBtnMargin(getResources().getDimensionPixelSize(R.dimen.lesson_header_btn_marginLeft));
        pagerContainer = (PagerContainer)findViewById(R.id.pager_container);
        viewPager = (ViewPager)findViewById(R.id.pager);
        // Waits for the first layout pass, when the container has a measured height to scale.
        pagerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes it run once; otherwise the layout caused by
                // setLayoutParams would call it again and shrink the container every pass.
                pagerContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pagerContainer.getLayoutParams();
                // Sets the container to 72 percent of its laid-out height, e.g. 1000 pixels
                // becomes 720.
                params.height = (int) (pagerContainer.getHeight() * 0.72f);
                pagerContainer.setLayoutParams(params);
            }
        });
        parallaxLayout = (ParallaxLayout) findViewById(R.id.main);
        parallaxLayout.setUiContext(this);
        pagerContainer.setParallaxLayout(parallaxLayout);

        titles = getResources().getStringArray(R.array.pinyin_title_array);
        introductions = getResources().getStringArray(R.array.pinyin_cover_introduction);
        // Cover images come as a typed array of resource ids; a missing entry reads as 0.
        TypedArray ar = getResources().obtainTypedArray(R.array.pinyin_cover_image);
        coverImages = new int[ar.length()];
        for (int i = 0; i < ar.length(); i++) {
            coverImages[i] = ar.getResourceId(i,0);
        }
        ar.recycle();
        populateLessons();
    }

    /**
     * Receives the intent sent by FinalActivity's continue button, since that intent reuses this
     * instance on top.
     */
    @Override
    public void onNewIntent(Intent intent) {
        setIntent(intent);
        isContinue = getIntent().getBooleanExtra(FinalActivity.KEY_LESSON_CONTINUE, false);
        // Advances only when continuing and the next index stays below 6: from card 2 it scrolls
        // to card 3, while from card 5 it stays put.
        if (isContinue && currentLesson + 1 < 6) {
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(currentLesson + 1, true);
                }
            }, 50);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (currentButton != null) {
            currentButton.setFormar(false);
        }
    }
}
