/*
 * Result screen after a successful game. Its header shows the rating, a high-score tag when the
 * total reaches the stored best, the animated total, the basic and bonus scores, the move from the
 * current level to the next, and an optional daily level-up limit notice. The review list sits
 * below, and a sound plays when the screen opens. initData reads the extras, creates the success
 * settlement, and takes the record, total score and state from it. It then builds the header,
 * which needs those values, adds the footer and adapter, sets the background and starts the audio.
 * Replay and Done release the settlement and close the screen; replay also reopens the entrance
 * screen.
 */
package com.teltatro.ui.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.StyleableAttrs;
import com.teltatro.data.model.bean.GameData;
import com.teltatro.data.model.bean.GameInformation;
import com.teltatro.data.model.bean.GameRecord;
import com.teltatro.data.model.bean.QuestionResult;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.game.controller.GameSettlement;
import com.teltatro.ui.game.util.GameControllerFactory;
import com.teltatro.ui.game.util.LevelUtils;
import com.teltatro.ui.game.util.ScoreAnimator;
import com.teltatro.ui.game.layouts.GameStateLayout;
import com.teltatro.utils.AudioPlayer;
import com.teltatro.utils.CommonUtils;
import com.teltatro.utils.DisplayUtils;
import com.teltatro.utils.ResourceResolver;

import java.io.IOException;

public class GameSuccessActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout contentLayout;
    private RelativeLayout containerLayout;
    private ListView reviewList;

    private Button replayButton;
    private Button doneButton;

    private View headerView;
    private View footerView;

    private BaseAdapter adapter;
    private QuestionResult questionResult;
    private GameData gameSession;
    private GameSettlement settlement;
    private GameRecord gameRecord;

    private int totalScore;
    private int gameState;

    private GameStateLayout stateLayout;
    /**
     * Black with alpha 0xB2, which is 178 of 255, or about 70 percent opaque.
     */
    private int overlayColor = 0xB2000000;

    private AudioPlayer audioPlayer;


    /**
     * Sets the background from the game's key; if the info cannot be read, it returns and leaves
     * the background as it is.
     */
    private void invokePermissionCallback() {
        GameInformation gameInformation ;
        try {
            gameInformation = GameInformation.getGameInformationBean(this,gameSession.id);
        } catch (IOException e) {
            e.printStackTrace();
            gameInformation = null;
            return;
        }
        contentLayout.setBackgroundResource(
                ResourceResolver.resolve(gameInformation.gameBgKey,StyleableAttrs.DrawableResource.class)
        );
    }

    /**
     * Reads totalScore, gameState, gameRecord, questionResult and settlement, so it must be called
     * after initData assigns them.
     */
    private View createHeaderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_game_success, null);
        stateLayout = (GameStateLayout) view.findViewById(R.id.game_state);
        TextView highScoreText = (TextView) view.findViewById(R.id.high_score);
        TextView gameStateText = (TextView) view.findViewById(R.id.tv_high_score_and_game_state);
        TextView basicScoreText = (TextView) view.findViewById(R.id.basic_score);
        TextView bonusScoreText = (TextView) view.findViewById(R.id.bonus_score);

        TextView currentLevelText = (TextView) view.findViewById(R.id.tv_last_level);
        TextView nextLevelText = (TextView) view.findViewById(R.id.tv_to_level);

        TextView dailyLevelUpLimitText = (TextView) view.findViewById(R.id.tv_daily_level_up_limit);
        TextView dailyLevelUpLimitIntroductionText = (TextView) view.findViewById(R.id.tv_daily_level_up_limit_introduction);

        // The limit line and its explanation are shown or hidden together.
        boolean shouldShowLimit = LevelUtils.shouldShowDailyLimit(this, gameSession.id, true);
        if (shouldShowLimit) {
            dailyLevelUpLimitText.setVisibility(View.VISIBLE);
            dailyLevelUpLimitIntroductionText.setVisibility(View.VISIBLE);
        } else {
            dailyLevelUpLimitText.setVisibility(View.GONE);
            dailyLevelUpLimitIntroductionText.setVisibility(View.GONE);
        }

        stateLayout.setState(gameState);
        StringBuilder builder = new StringBuilder();
        // A total equal to the stored best counts as a high score; with a total of 120 and a best
        // of 120, the high-score text comes before the rating.
        if (totalScore >= gameRecord.top_score) {
            builder.append(CommonUtils.processText(this, getResources().getString(R.string.game_high_score)) );
            builder.append(" ");
        }
        int gameStateResourceID = 0;
        // States 1, 2 and 3 map to good, great and excellent.
        switch (gameState) {
            case 1:
                gameStateResourceID = R.string.result_good;
                break;
            case 2:
                gameStateResourceID = R.string.result_great;
                break;
            case 3:
                gameStateResourceID = R.string.result_excellent;
                break;
            default:
                break;
        }
        gameStateText.setText(
                builder.append(
                        CommonUtils.processText(this, getResources().getString(gameStateResourceID))
                ).toString()
        );
        ScoreAnimator.getInstance().animate(highScoreText, totalScore, null);
        basicScoreText.setText(String.valueOf(questionResult.basicScore));
        bonusScoreText.setText(String.valueOf(questionResult.bonusScore));
        currentLevelText.setText(LevelUtils.format(gameRecord.level));
        // The next level is the record's level plus the settlement's upgrade, so level 10 with an
        // upgrade of 2 shows 12; both values are formatted by LevelUtils.
        nextLevelText.setText(LevelUtils.format(gameRecord.level + settlement.getGameUpgradeLevel()));
        return view;
    }

    private void replayGame() {
        // The settlement is released before the entrance screen opens for the same game id.
        settlement.release();
        startActivity(
                new Intent(this, GameEntranceAcitity.class)
                        .putExtra("game_id", gameSession.id)
        );
        finish();
    }

    private void initAudioPlayer() {
        // The player is created only once; onDestroy releases it.
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer(this);
            audioPlayer.setPlayListener(null);
        }
    }


    @Override
    protected void initViews() { setContentView(R.layout.activity_game_success); }

    @Override
    protected void initData(Bundle savedInstanceState) {

        gameSession = (GameData)getIntent().getSerializableExtra("extra_data");
        questionResult = getIntent().getParcelableExtra("question_result_extra_data");

        settlement = GameControllerFactory.createSuccessSettlement(this, gameSession.id, questionResult);

        gameRecord = settlement.getGameRecord();

        // Animation is turned on here, while the failure screen turns it off.
        settlement.setNeedAnimation(true);

        totalScore = questionResult.getTotalScore(); // 当前答题总得分
        gameState = settlement.getCurrentGameState();

        // Built only after the record, total and state above are set, because the header reads
        // them.
        headerView = createHeaderView();
        reviewList.addHeaderView(headerView);

        // The game id "r-2-matching" gets the same spacer footer, overlay and transparent header
        // as on the failure screen.
        if("r-2-matching".equals(gameSession.id)){
            footerView = new View(this);
            footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dimenToPixel(this, R.dimen.sp_64dp)));

            containerLayout.setAlpha(1.0f);
            containerLayout.setBackgroundColor(overlayColor);
            headerView.setBackgroundColor(0X00000000);
        }else{
            footerView = View.inflate(this,R.layout.footer_finished_game,null);
        }

        reviewList.addFooterView(footerView);

        adapter = settlement.createAdapter(gameSession);
        reviewList.setAdapter(adapter);

        invokePermissionCallback();
        initAudioPlayer();
        // Plays the game_update sound each time the screen is set up.
        audioPlayer.play(R.raw.game_update);
    }

    @Override
    protected void setupListeners() {
        contentLayout = (RelativeLayout) findViewById(R.id.layout_content);
        containerLayout = (RelativeLayout) findViewById(R.id.rl_container);
        reviewList = (ListView) findViewById(R.id.list_review);
        replayButton = (Button) findViewById(R.id.btn_replay);
        doneButton = (Button) findViewById(R.id.btn_done);
        replayButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
       int id = v.getId();
        if (id == R.id.btn_replay) {
            replayGame();
        } else if (id == R.id.btn_done) {
            settlement.release();
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the settlement on every close, including after replay or Done have already
        // released it, and then frees the audio player.
        settlement.release();
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }
}
