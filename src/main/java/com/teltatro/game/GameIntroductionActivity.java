/*
 * Walks the player through a game's instruction pages in a ViewPager with a page indicator. The
 * next button moves one page on and finishes on the last page. Opening the screen marks the game's
 * introduction as read in shared preferences. The "type" extra decides whether finishing reports
 * RESULT_OK. The "intent_payload" extra replaces the skill color and background image with a
 * GameManager icon and color for two known game ids.
 */
package com.teltatro.game;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.game.GameInformation;
import com.teltatro.game.utils.SharedPrefsHelper;
import com.teltatro.game.view.FlowIndicator;
import com.teltatro.newgame.GameManager;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.common.ResourceUtils;
import com.teltatro.utils.common.ThemeResources;

import java.io.IOException;

public class GameIntroductionActivity
        extends MainActivity
        implements View.OnClickListener {

    private ViewPager viewPager;
    private RelativeLayout backgroundLayout;
    private Button nextButton;
    private FlowIndicator flowIndicator;
    private GamePagerAdapter pagerAdapter;
    private String courseId;
    private String gameId;
    private View blackMaskView;
    private boolean hasPayload = false;

    private View colorView;
    private ImageView topBackgroundImage;
    private ImageView bottomBackgroundImage;

    /**
     * Stays -1 when the "type" extra is missing, and finishByType then matches none of the TYPE_
     * constants.
     */
    private int launchType = -1;

    public static final int TYPE_CANCEL = 0;
    public static final int TYPE_START = 1;
    public static final int TYPE_CONTINUE = 2;

    public static final String EXTRA_TYPE = "type";

    protected void setContentLayout() {
        setContentView(R.layout.activity_game_introduction);
    }

    protected void initData(Bundle savedInstanceState) {

        this.gameId = this.getIntent().getStringExtra("game_id");
        this.courseId = CourseUtils.getCurrentCourseId();
        this.launchType = this.getIntent().getIntExtra(EXTRA_TYPE, -1);
        this.hasPayload = this.getIntent().getBooleanExtra("intent_payload", false);

        // The read flag is keyed per game id and written only when it is not yet set.
        if (!SharedPrefsHelper.getBoolean2("game_introduction_read_key_" + this.gameId, false)) {
            SharedPrefsHelper.putBoolean2("game_introduction_read_key_" + this.gameId, true);
        }

        GameInformation mCurrentGameInformation = null;
        try {
            mCurrentGameInformation = GameInformation.getGameInformationBean(this, this.courseId, this.gameId);
        } catch (IOException e) {
            e.printStackTrace();
            finish();
            return;
        }
        int colorIndex = mCurrentGameInformation.mSkillInformationBean.colorCode;

        // INVISIBLE hides the indicator for a single page but keeps its space in the layout.
        if (mCurrentGameInformation.instructions.size() == 1) {
            this.flowIndicator.setVisibility(View.INVISIBLE);
        }
        this.pagerAdapter = new GamePagerAdapter(this, mCurrentGameInformation.instructions);
        this.viewPager.setAdapter(pagerAdapter);


        // With one page the first page is also the last, so the button starts as "let's go".
        // onPageSelected updates the label after each swipe.
        if (this.pagerAdapter.getCount() == 1) {
            this.nextButton.setText(R.string.label_lets_go);
        } else {
            this.nextButton.setText(R.string.label_next);
        }

        // With a payload but any other game id, neither branch runs. The layout's own background
        // and the mask visibility set in initViews then stay.
        if (this.hasPayload) {
            if (this.gameId.equals("c-1-wordrecognition")) {
                showPayloadBackground("recognition");
            }

            if (this.gameId.equals("r-2-matching")) {
                showPayloadBackground("matching");
            }
        } else {
            // The plain path always shows the black mask, overriding the visibility set in
            // initViews.
            blackMaskView.setVisibility(View.VISIBLE);
            this.backgroundLayout.setBackgroundResource(ColorResources.getBackgroundRes(colorIndex));
            this.colorView.setBackgroundColor(ColorResources.getBorderColor(this, colorIndex));
            this.nextButton.setTextColor(ColorResources.getColorForCode(this, colorIndex));


            // Any bgDirection other than "up" puts the image at the bottom, and the unused image
            // view is hidden.
            if (mCurrentGameInformation.bgDirection.equals("up")) {
                this.bottomBackgroundImage.setVisibility(View.GONE);
                Glide.with(this).load(ResourceUtils.getResourceId(this, mCurrentGameInformation.gameBgKey, "drawable"))
                        .into(this.topBackgroundImage);
            } else {
                this.topBackgroundImage.setVisibility(View.GONE);
                Glide.with(this).load(ResourceUtils.getResourceId(this, mCurrentGameInformation.gameBgKey, "drawable"))
                        .into(this.bottomBackgroundImage);
            }
        }

    }

    /**
     * The argument is a short key for GameManager, not the intent's game id. The top image view is
     * forced visible because only it carries the icon.
     */
    private void showPayloadBackground(String gameId) {
        this.bottomBackgroundImage.setVisibility(View.GONE);
        this.topBackgroundImage.setVisibility(View.VISIBLE);


        Glide.with(this).load(GameManager.INSTANCE.getGameIcon(gameId)).into(topBackgroundImage);
        backgroundLayout.setBackgroundColor(GameManager.INSTANCE.getGameColor(gameId));
    }

    protected void initViews() {
        this.backgroundLayout = (RelativeLayout) findViewById(R.id.activity_game_entrance_header);
        this.viewPager = (ViewPager) findViewById(R.id.vp_pager);
        this.colorView = findViewById(R.id.activity_game_introduction_color_view);
        this.flowIndicator = (FlowIndicator) findViewById(R.id.flow_indic);
        this.topBackgroundImage = (ImageView) findViewById(R.id.activity_game_success_header_bg_top);
        this.bottomBackgroundImage = (ImageView) findViewById(R.id.activity_game_success_header_bg_bottom);
        blackMaskView = findViewById(R.id.black_mask);
        blackMaskView.setVisibility(ThemeResources.getGameBlackMaskVisibility());

        // The listener reads nextButton only when a page is selected, which happens after
        // initViews has assigned it.
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                GameIntroductionActivity.this.flowIndicator.setSeletion(position);
                // Example: with three pages, positions 0 and 1 show "next" and position 2 shows
                // "let's go".
                if (position == GameIntroductionActivity.this.pagerAdapter.getCount() - 1) {
                    GameIntroductionActivity.this.nextButton.setText(R.string.label_lets_go);
                } else {
                    GameIntroductionActivity.this.nextButton.setText(R.string.label_next);
                }
            }
        });
        this.nextButton = (Button) findViewById(R.id.next_button);
        this.nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_button:
                // Each tap moves one page on, with animation, until the last page, where it hands
                // over to finishByType.
                int current = this.viewPager.getCurrentItem();
                if (current != this.pagerAdapter.getCount() - 1) {
                    this.viewPager.setCurrentItem(current + 1, true);
                } else {
                    finishByType();
                }
                break;
        }
    }

    /**
     * TYPE_CANCEL finishes with the default canceled result, and TYPE_START and TYPE_CONTINUE
     * finish with RESULT_OK. For any other value, including -1, the tap on the last page does
     * nothing.
     */
    private void finishByType() {
        if (this.launchType == TYPE_CANCEL) {
            this.finish();
        } else if (this.launchType == TYPE_START) {
            setResult(RESULT_OK);
            this.finish();
        } else if (this.launchType == TYPE_CONTINUE) {
            setResult(RESULT_OK);
            this.finish();
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout();
        // initViews runs before initData, which fills the views that initViews found.
        initViews();
        initData(savedInstanceState);
    }
}
