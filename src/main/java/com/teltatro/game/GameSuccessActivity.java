/*
 * Shows the result screen after a passed game. initData builds the alternate GameScoreControl from
 * the intent's lesson and question result, submits the result as passed, and reads the score and
 * ranked state. It then works out the XP earned, records it in the daily goal and packs the
 * figures into a LessonSummary. The list header shows stars, an animated score, a praise phrase,
 * the level change and an XP animation fed by that summary, while the control's adapter lists the
 * questions. Continue ends the control and opens the ending pages, and retry ends it and reopens
 * the game entrance.
 */
package com.teltatro.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;


import com.bumptech.glide.Glide;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.GameProgress;
import com.teltatro.data.bean.unproguard.game.GameInformation;
import com.teltatro.data.bean.unproguard.game.QuestionResult;
import com.teltatro.data.bean.unproguard.LessonSummary;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.ending.EndingPageOrderManager;
import com.teltatro.ending.GeneralEndingActivity;
import com.teltatro.ending.activity.EndingSpActivity;
import com.teltatro.event.ResourceEvent;
import com.teltatro.game.control.GameScoreControl;
import com.teltatro.game.utils.AnimationHelper;
import com.teltatro.game.utils.GameFactory;
import com.teltatro.game.utils.GameUtils;
import com.teltatro.game.view.GameStarsView;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.ExpCalculator;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.bussiness.ResourceAudioController;
import com.teltatro.utils.common.AudioPlayer;
import com.teltatro.utils.common.ResourceUtils;
import com.teltatro.utils.common.ThemeResources;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ui.ExpView;
import com.zalsalix.ui.common.HCButton;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameSuccessActivity
        extends MainActivity
        implements View.OnClickListener {

    private RelativeLayout topLayout;
    private RelativeLayout bottomLayout;
    private ListView listView;
    private HCButton retryButton;
    private LinearLayout contentLayout;
    private GameLesson gameData;
    private GameScoreControl gameController;
    private HCButton continueButton;
    private String courseId;
    private BaseAdapter adapter;
    private QuestionResult questionResult;
    private GameProgress gameRecord;
    private GameStarsView starsView;
    private View headerView;
    private int totalScore;
    private int currentGameState;
    private View footerSpacer;
    private AudioPlayer speechPlayer;
    private ResourceAudioController audioPlayer;

    private ImageView topBackgroundImage;
    private ImageView bottomBackgroundImage;

    private View blackMaskView;
    private int maskColor = 0xb2000000;

    // ending
    private LessonSummary endingData;
    private int dailyXp = 0;
    private int bonusExp = 0;
    private int basicExp = 0;
    private int totalExp = 0;
    private int streakDays = 1;

    /**
     * EndingPageOrderManager orders the ending pages from endingData, so initData must have built
     * it first.
     */
    private void openEnding() {
        GeneralEndingActivity.Companion.start(true, null, EndingPageOrderManager.INSTANCE.getEndingFragments(this, endingData, null));
    }


    /**
     * The player is created lazily and only once, with no play listener. onDestroy releases it
     * only if it exists.
     */
    private void ensureSpeechPlayer() {
        if (this.speechPlayer == null) {
            this.speechPlayer = new AudioPlayer(this);
            this.speechPlayer.setPlayListener(null);
        }
    }


    /**
     * On IOException the method returns early, so both background images stay visible and the
     * black mask keeps the visibility from the layout.
     */
    private void applyBackground() {
        GameInformation mCurrentGameInformation = null;
        try {
            mCurrentGameInformation = GameInformation.getGameInformationBean(this, this.courseId, this.gameData.id);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        int colorIndex = mCurrentGameInformation.mSkillInformationBean.colorCode;

        this.contentLayout.setBackgroundResource(ColorResources.getCardRes(colorIndex));
        this.topLayout.setBackgroundResource(ColorResources.getBackgroundRes(colorIndex));
        // bgDirection "up" shows the image at the top and hides the bottom view, and any other
        // value does the opposite.
        if (mCurrentGameInformation.bgDirection.equals("up")) {
            this.bottomBackgroundImage.setVisibility(View.GONE);
            Glide.with(this).load(ResourceUtils.getResourceId(this, mCurrentGameInformation.gameBgKey, "drawable"))
                    .into(this.topBackgroundImage);
        } else {
            this.topBackgroundImage.setVisibility(View.GONE);
            Glide.with(this).load(ResourceUtils.getResourceId(this, mCurrentGameInformation.gameBgKey, "drawable"))
                    .into(this.bottomBackgroundImage);
        }
        blackMaskView.setVisibility(ThemeResources.getGameBlackMaskVisibility());
    }

    /**
     * Reads endingData, gameRecord, totalScore, currentGameState and gameController, so it must be
     * called after initData has set all of them.
     */
    private View getHeaderLayout() {
        View header = LayoutInflater.from(this).inflate(R.layout.header_game_success, null);

        this.starsView = (GameStarsView) header.findViewById(R.id.game_success_stars_view);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) starsView.getLayoutParams();
        // Moves the stars down by the status bar height.
        params.topMargin = ScreenUtils.getStatusBarHeight();
        starsView.setLayoutParams(params);

        TextView levelTextView = header.findViewById(R.id.game_success_level);
        TextView tipTextView = header.findViewById(R.id.game_success_tip);
        TextView currentLevel = header.findViewById(R.id.game_success_level_current);
        TextView nextLevel = header.findViewById(R.id.game_success_level_next);
        TextView upgradeTipTextView = header.findViewById(R.id.game_success_upgrade_text);
        TextView upgradeSubTipTextView = header.findViewById(R.id.game_success_upgrade_subtext);

        ExpView xpView;
        xpView = header.findViewById(R.id.xpView);

        xpView.initXP(endingData);
        xpView.playAnimation(500);
        // The upgrade texts are shown only when GameUtils.isLevelChanged reports a change for this
        // game.
        if (GameUtils.isLevelChanged(this, this.courseId, gameData.id, true)) {
            upgradeTipTextView.setVisibility(View.VISIBLE);
            upgradeSubTipTextView.setVisibility(View.VISIBLE);
        } else {
            upgradeTipTextView.setVisibility(View.GONE);
            upgradeSubTipTextView.setVisibility(View.GONE);
        }

        this.starsView.showStars(this.currentGameState);

        StringBuilder sb = new StringBuilder();
        // A score equal to the stored top score also counts as a high. For example, 80 against a
        // top score of 80 picks a phrase from getHighs.
        if (this.totalScore >= this.gameRecord.top_score) {
            sb.append(ChineseTextUtils.formatExclamation(this, this.getString(Ext2Kt.randomOne(EndingSpActivity.Companion.getHighs()))));
        } else {
            // States 2 and 3 pick their phrases; state 1 and a passed score under the lowest rank
            // (-1) pick the good ones.
            int r = 0;
            switch (this.currentGameState) {
                default:
                case 1:
                    r = Ext2Kt.randomOne(EndingSpActivity.Companion.getGoods());
                    break;
                case 2:
                    r = Ext2Kt.randomOne(EndingSpActivity.Companion.getGreats());
                    break;
                case 3:
                    r = Ext2Kt.randomOne(EndingSpActivity.Companion.getExcellent());
                    break;
            }
            // r is a string resource id picked at random from the chosen list.
            sb.append(ChineseTextUtils.formatExclamation(this, this.getResources().getString(r)));
        }
        tipTextView.setText(sb.toString());
        AnimationHelper.getInstance().animateTextNumber(levelTextView, this.totalScore, null);

        // The next level is the recorded level plus the control's upgrade step. With level 2 and
        // an upgrade level of 1 it shows level 3's label, and with an upgrade of 0 both labels
        // match.
        nextLevel.setText(GameUtils.levelToString(this.gameRecord.level + this.gameController.getGameUpgradeLevel()));
        currentLevel.setText(GameUtils.levelToString(this.gameRecord.level));
        return header;
    }

    private void retryGame() {
        this.gameController.onComplete();
        startActivity(new Intent(this, GameEntranceAcitity.class)
                .putExtra("game_id", this.gameData.id), 2);
        this.finish();
    }

    protected void setContentLayout() {
        setContentView(R.layout.activity_game_success);
    }

    protected void initData(Bundle savedInstanceState) {
        this.courseId = CourseUtils.getCurrentCourseId();
        this.gameData = (GameLesson) getIntent().getSerializableExtra("extra_data");
        this.questionResult = getIntent().getParcelableExtra("question_result_extra_data");
        // A won game's control ranks the score (stars, bonus XP); the failure screen's keeps state 0.
        this.gameController = GameFactory.createAlternateControl(this, this.gameData.id, this.questionResult);
        // gameRecord is fetched before submitResult(true), and getHeaderLayout later compares
        // totalScore with its top_score.
        this.gameRecord = this.gameController.getGameRecord();
        this.gameController.submitResult(true);
        this.totalScore = this.questionResult.getTotalScore();
        this.currentGameState = this.gameController.getCurrentGameState();

        // These steps run on each onCreate, so each creation of the activity adds basicExp plus
        // bonusExp to the daily goal. For example, 10 basic and 5 bonus record 15, and the
        // returned total is kept as totalExp.
        UserLearningDataStore currentDB = new UserLearningDataStore(this);
        this.dailyXp = currentDB.getCurrentDailyGoal().getXp();
        this.basicExp = ExpCalculator.getBasicExpForGame();
        // The bonus depends only on the ranked state from the control.
        this.bonusExp = ExpCalculator.getStateExp(this.currentGameState);
        this.totalExp = currentDB.recordDailyGoalProgress(this.basicExp + this.bonusExp);
        this.streakDays = currentDB.getDefaultXp();

        // The trailing 0 and the two nulls fill the summary's remaining fields. The XP view in the
        // header and the ending pages both read this object.
        this.endingData = new LessonSummary(
                this.dailyXp,
                this.basicExp,
                this.bonusExp,
                this.totalExp,
                this.streakDays,
                0,
                null,
                null
        );


        // The header is built after endingData because it feeds the XP view. The header and the
        // 154 dp footer spacer are both added before setAdapter, which older ListView versions
        // require.
        this.headerView = getHeaderLayout();
        this.listView.addHeaderView(this.headerView);
        this.footerSpacer = new View(this);
        AbsListView.LayoutParams footerViewParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(154));
        this.footerSpacer.setLayoutParams(footerViewParams);
        this.listView.addFooterView(this.footerSpacer);
        this.adapter = this.gameController.createAdapter(this.gameData);
        this.listView.setAdapter(this.adapter);
        applyBackground();
        ensureSpeechPlayer();
        // Applause plays once as the screen opens, through the separate speech player rather than
        // the resource audio controller.
        speechPlayer.playRawResource(R.raw.applause);

        // Only themeAttrValue is set here, and themeColor is left as constructed.
        app.course.ThemeResources tr = new app.course.ThemeResources(this);
        tr.themeAttrValue = ContextCompat.getColor(this, R.color.colorPrimary);
        this.audioPlayer = new ResourceAudioController(this, tr);

    }

    protected void initViews() {
        this.topLayout = (RelativeLayout) findViewById(R.id.activity_game_entrance_header);
        this.bottomLayout = (RelativeLayout) findViewById(R.id.bottom_button_area);
        this.listView = (ListView) findViewById(R.id.activity_game_result_list);
        this.retryButton = (HCButton) findViewById(R.id.btn_retry);
        this.contentLayout = (LinearLayout) findViewById(R.id.activity_game_blue_container);
        this.continueButton = (HCButton) findViewById(R.id.btn_continue);
        this.topBackgroundImage = (ImageView) findViewById(R.id.activity_game_success_header_bg_top);
        this.bottomBackgroundImage = (ImageView) findViewById(R.id.activity_game_success_header_bg_bottom);
        this.retryButton.setOnClickListener(this);
        this.continueButton.setOnClickListener(this);

        // The mask's visibility is set later, in applyBackground.
        this.blackMaskView = findViewById(R.id.black_mask);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_retry:
                retryGame();
                break;
            case R.id.btn_continue:
                // The control is ended before the ending pages open. Finishing removes the result
                // screen from the back stack.
                this.gameController.onComplete();
                openEnding();
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout();
        initViews();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onDestroy also ends the control, which covers exits by back press. onComplete can
        // therefore run again after retry or continue has already called it.
        this.gameController.onComplete();
        if (this.speechPlayer != null) {
            this.speechPlayer.release();
        }
        audioPlayer.releasePlayer();
    }


    @Override
    protected void onPause() {
        super.onPause();
        audioPlayer.blockPlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        audioPlayer.unblockPlayback();
    }

    /**
     * Audio events are received only between onStart and onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playAudioEvent(ResourceEvent e) {
        // Events with any other code are ignored.
        if (e.code.equals("game")) {
            this.audioPlayer.playResourceWithSpeed(e.resource, e.view, e.progress);
        }
    }

}
