/*
 * Shows the result screen after a failed game. It reads the GameLesson and QuestionResult from the
 * intent, builds a standard GameScoreControl for them, submits the result as not passed and lists
 * the questions through the control's adapter. The screen is tinted with the game's skill color.
 * The primary button reopens the game entrance, while close just finishes. While the activity is
 * started it plays audio for ResourceEvents tagged "game", blocks playback while paused, and
 * releases the player and ends the control on destroy.
 */
package com.teltatro.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;


import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.game.GameInformation;
import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.QuestionResult;
import com.teltatro.event.ResourceEvent;
import com.teltatro.game.control.GameScoreControl;
import com.teltatro.game.utils.GameFactory;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.bussiness.ResourceAudioController;
import com.teltatro.utils.common.ThemeResources;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ui.common.HCButton;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameFailureActivity
        extends MainActivity
        implements View.OnClickListener {

    private RelativeLayout headerLayout;
    private RelativeLayout bottomLayout;
    private ListView listView;
    private HCButton primaryButton;
    private LinearLayout contentLayout;
    private GameLesson gameData;
    private GameScoreControl gameController;
    private HCButton closeButton;
    private String courseId;
    private BaseAdapter adapter;
    private QuestionResult questionResult;
    private View headerView;
    private View footerView;
    private View colorView;
    private GradientLayout gradientLayout;
    private ResourceAudioController audioPlayer;
    private View blackMaskView;
    private int maskColor = 0xb2000000;

    /**
     * Passes the lesson id as "game_id" and finishes this screen, so going back from the entrance
     * does not return to the failure result.
     */
    private void openGameEntrance() {
        startActivity(new Intent(this, GameEntranceAcitity.class)
                .putExtra("game_id", this.gameData.id), 2);
        this.finish();
    }

    /**
     * If the game information cannot be read, the method returns and the layout's default colors
     * stay. Otherwise one colorCode drives the header background, the button color, the gradient
     * and the color strip.
     */
    private void applyColorTheme() {
        GameInformation mCurrentGameInformation = null;
        try {
            mCurrentGameInformation = GameInformation.getGameInformationBean(this, this.courseId, this.gameData.id);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        int colorIndex = mCurrentGameInformation.mSkillInformationBean.colorCode;
        this.headerLayout.setBackgroundResource(ColorResources.getBackgroundRes(colorIndex));
        this.primaryButton.setPrimaryColor(ColorResources.getColorForCode(this, colorIndex),
                Ext2Kt.requireColor(this, R.color.colorPrimary));
        blackMaskView.setVisibility(ThemeResources.getGameBlackMaskVisibility());

        // The same skill color is passed as both gradient colors.
        this.gradientLayout.setGradient(ColorResources.getColorForCode(this, colorIndex),
                ColorResources.getColorForCode(this, colorIndex),
                0,
                1,
                2, null, 1);

        this.colorView.setBackgroundColor(ColorResources.getColorForCode(this, colorIndex));

    }


    private View getHeaderLayout() {
        // The header is inflated without a parent, so its root layout parameters are ignored and
        // the ListView assigns its own when the header is added.
        View header = LayoutInflater.from(this).inflate(R.layout.header_game_failure, null);
        return header;
    }

    private void retryGame() {
        openGameEntrance();
    }

    protected void setContentLayout() {
        setContentView(R.layout.activity_game_fail);
    }

    /**
     * Needs initViews to have run, since it uses listView. It also requires the "extra_data"
     * extra, because gameData.id is read from it.
     */
    protected void initData(Bundle savedInstanceState) {
        this.courseId = CourseUtils.getCurrentCourseId();
        this.gameData = (GameLesson) getIntent().getSerializableExtra("extra_data");
        this.questionResult = getIntent().getParcelableExtra("question_result_extra_data");
        this.footerView = new View(this);
        // Adds 168 dp of empty space after the last row. Like the header added in initViews, it
        // goes in before setAdapter, which older ListView versions require.
        AbsListView.LayoutParams footerViewParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(168));
        this.footerView.setLayoutParams(footerViewParams);
        this.listView.addFooterView(this.footerView);
        this.gameController = GameFactory.createStandardControl(this, this.gameData.id, this.questionResult);
        this.adapter = this.gameController.createAdapter(this.gameData);
        this.listView.setAdapter(this.adapter);
        // false records this result as not passed.
        this.gameController.submitResult(false);
        applyColorTheme();

        // The audio theme uses the primary color for both fields. The player is created last, and
        // onPause, onResume and onDestroy use it, so they depend on initData having finished.
        app.course.ThemeResources tr = new app.course.ThemeResources(this);
        tr.themeAttrValue = ContextCompat.getColor(this, R.color.colorPrimary);
        tr.themeColor = ContextCompat.getColor(this, R.color.colorPrimary);
        this.audioPlayer = new ResourceAudioController(this, tr);
    }

    protected void initViews() {
        this.headerLayout = (RelativeLayout) findViewById(R.id.activity_game_entrance_header);
        this.listView = (ListView) findViewById(R.id.activity_game_result_list);
        this.bottomLayout = (RelativeLayout) findViewById(R.id.bottom_button_area);
        this.primaryButton = (HCButton) findViewById(R.id.btn_primary);
        this.closeButton = (HCButton) findViewById(R.id.activity_game_close);
        // The close button gets its own listener, so a tap on it finishes directly without
        // reaching onClick.
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.contentLayout = (LinearLayout) findViewById(R.id.activity_game_red_container);
        this.colorView = findViewById(R.id.activity_game_fail_color_view);
        this.gradientLayout = findViewById(R.id.activity_game_fail_gradient_view);
        this.primaryButton.setOnClickListener(this);
        this.headerView = getHeaderLayout();
        this.listView.addHeaderView(this.headerView);
        this.blackMaskView = findViewById(R.id.black_mask);
        this.blackMaskView.setVisibility(ThemeResources.getGameBlackMaskVisibility());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.activity_game_close:
                finish();
                break;
            case R.id.btn_primary:
                retryGame();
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

    /**
     * Ends the control through onComplete and releases the audio player. Both are set in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.gameController.onComplete();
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
     * Registering in onStart and unregistering in onStop means audio events arrive only while the
     * screen is visible.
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
        // Events with any other code are ignored. Delivery is on the main thread, as the Subscribe
        // annotation requests.
        if (e.code.equals("game") ) {
            this.audioPlayer.playResourceWithSpeed(e.resource, e.view, e.progress);
        }
    }

}
