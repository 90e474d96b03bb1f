/*
 * Result screen after a failed game: it shows a list reviewing the questions, the game's
 * background, a try-again button and a close button. initData reads the game data and the question
 * result from the intent extras and chooses a footer. It then builds a failure settlement through
 * the factory, lets the settlement create the list adapter, turns its animation off, and sets the
 * background. Try again reopens the entrance screen for the same game id and closes this screen,
 * and onDestroy releases the settlement.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.teltatro.R;
import com.teltatro.StyleableAttrs;
import com.teltatro.data.model.bean.GameData;
import com.teltatro.data.model.bean.GameInformation;
import com.teltatro.data.model.bean.QuestionResult;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.game.controller.GameSettlement;
import com.teltatro.ui.game.util.GameControllerFactory;
import com.teltatro.utils.DisplayUtils;
import com.teltatro.utils.ResourceResolver;

import java.io.IOException;

public class GameFailureActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout contentLayout;
    private ListView reviewList;
    private RelativeLayout containerLayout;
    private Button bottomButton;
    private ImageView closeButton;

    private View headerView;
    private View footerView;
    /**
     * Black with alpha 0xB2, which is 178 of 255, or about 70 percent opaque.
     */
    private int overlayColor = 0xB2000000;

    private BaseAdapter adapter;
    private QuestionResult questionResult;
    private GameData gameSession;
    private GameSettlement settlement;

    /**
     * Sets the content background from the game's background key; if the game info cannot be read,
     * the background is left as it is.
     */
    private void invokePermissionCallback() {
        GameInformation gameInformation ;
        try {
            gameInformation = GameInformation.getGameInformationBean(this,gameSession.id);
        } catch (IOException e) {
            e.printStackTrace();
            gameInformation = null;
        }
        if (gameInformation != null) {
            contentLayout.setBackgroundResource(
                    ResourceResolver.resolve(gameInformation.gameBgKey,StyleableAttrs.DrawableResource.class)
            );
        }
    }

    private View createHeaderView() {
        // Inflated with no parent; the list attaches it as a header in setupListeners.
        return LayoutInflater.from(this).inflate(R.layout.layout_game_failure, null);
    }

    private void retryGame() {
        startEntranceAndFinish();
    }

    private void startEntranceAndFinish() {
        startActivity(
                new Intent(this, GameEntranceAcitity.class)
                        .putExtra("game_id", gameSession.id)
        );
        finish();
    }



    @Override
    protected void initViews() { setContentView(R.layout.activity_game_failure); }

    @Override
    protected void initData(Bundle savedInstanceState) {

        gameSession = (GameData) getIntent().getSerializableExtra("extra_data");
        questionResult = getIntent().getParcelableExtra("question_result_extra_data");

        // For the game id "r-2-matching", the footer is a blank spacer of sp_64dp height, the
        // container gets the translucent black overlay, and the header is made fully transparent.
        // This branch uses headerView and containerLayout, which setupListeners assigns.
        if("r-2-matching".equals(gameSession.id)){
            footerView = new View(this);
            footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dimenToPixel(this, R.dimen.sp_64dp)));
            containerLayout.setAlpha(1.0f);
            containerLayout.setBackgroundColor(overlayColor);
            headerView.setBackgroundColor(0X00000000);
        }else{
            footerView = View.inflate(this,R.layout.footer_finished_game,null);
        }

        // The footer is added before setAdapter is called a few lines below.
        reviewList.addFooterView(footerView);

        // The settlement is created from the game id and the question result, and it supplies the
        // adapter that fills the review list.
        settlement = GameControllerFactory.createFailureSettlement(this,gameSession.id,questionResult);
        adapter = settlement.createAdapter(gameSession);
        reviewList.setAdapter(adapter);
        // Animation is turned off here, while the success screen turns it on.
        settlement.setNeedAnimation(false);

        invokePermissionCallback();
    }

    @Override
    protected void setupListeners() {
        contentLayout = (RelativeLayout) findViewById(R.id.layout_content);
        reviewList = (ListView) findViewById(R.id.list_review);
        containerLayout = (RelativeLayout) findViewById(R.id.rl_container);
        bottomButton = (Button) findViewById(R.id.btn_bottom);
        bottomButton.setText(R.string.btn_try_again);
        bottomButton.setOnClickListener(this);
        headerView = createHeaderView();
        reviewList.addHeaderView(headerView);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bottom:
                // 再试一次
                retryGame();
                break;
            // This case falls through into default, which only breaks.
            case R.id.iv_close:
                // 点击X退出
                finish();
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy, on every path that closes the screen.
        settlement.release();
    }
}
