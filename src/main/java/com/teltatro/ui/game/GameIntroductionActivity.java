/*
 * Pages through a game's instructions in a ViewPager with a page indicator. The button reads Next
 * until the last page and Done on the last page. Opening the screen marks the game's introduction
 * as read in preferences, under the key that GameEntranceAcitity checks. A tap on the last page
 * finishes the screen: the first-play and required-play types set RESULT_OK first, and the view
 * type does not. Any other type, including the default -1, does nothing on that tap.
 */
package com.teltatro.ui.game;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.teltatro.R;
import com.teltatro.StyleableAttrs;
import com.teltatro.data.model.bean.GameInformation;
import com.teltatro.data.prefs.PreferenceHelper;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.game.layouts.FlowIndicator;
import com.teltatro.utils.ResourceResolver;

import java.io.IOException;

public class GameIntroductionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the type; the values below decide what the final tap does.
     */
    public static final String TYPE_KEY = "type";
    public static final int TYPE_VIEW = 0;
    public static final int TYPE_FIRST_PLAY = 1;
    public static final int TYPE_REQUIRED_PLAY = 2;

    private String gameId;
    private RelativeLayout contentLayout;
    private ViewPager pager;
    private InstructionPagerAdapter adapter;
    private FlowIndicator indicator;
    private Button nextButton;
    /**
     * -1 means no type was passed, and then the final tap does nothing.
     */
    private int type = -1;

    /**
     * TYPE_FIRST_PLAY and TYPE_REQUIRED_PLAY both return RESULT_OK, which the caller treats as
     * permission to enter the game.
     */
    private void invokePermissionCallback() {
        if (type == TYPE_VIEW) {
            finish();
        } else if (type == TYPE_FIRST_PLAY) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (type == TYPE_REQUIRED_PLAY) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void initViews() { setContentView(R.layout.activity_game_introduction); }

    @Override
    protected void initData(Bundle savedInstanceState) {

        gameId = getIntent().getStringExtra("game_id");
        type = getIntent().getIntExtra(TYPE_KEY, -1);
        // The read flag is set as soon as the screen opens, not when the user reaches the last
        // page.
        boolean readIntroduction = PreferenceHelper.getBoolean("game_introduction_read_key_" + gameId, false);
        if (!readIntroduction) {
            PreferenceHelper.putBoolean("game_introduction_read_key_" + gameId, true);
        }

        GameInformation gameInfo = null;
        try {
            gameInfo = GameInformation.getGameInformationBean(this, gameId);
        } catch (IOException e) {
            e.printStackTrace();
            // Without game info there is nothing to show, so the screen closes at once.
            finish();
            return;
        }

        // With a single page the indicator is hidden; INVISIBLE still keeps its space in the
        // layout.
        if (gameInfo.instructions.size() == 1) {
            indicator.setVisibility(View.INVISIBLE);
        }
        adapter = new InstructionPagerAdapter(this, gameInfo.instructions);
        pager.setAdapter(adapter);

        // Sets the starting label here, because onPageSelected runs only when the page changes.
        if(adapter.getCount() == 1){
            nextButton.setText(R.string.btn_done);
        }else{
            nextButton.setText(R.string.next);
        }
        contentLayout.setBackgroundResource(
                ResourceResolver.resolve(gameInfo.gameBgKey, StyleableAttrs.DrawableResource.class));

    }

    @Override
    protected void setupListeners() {
        contentLayout = (RelativeLayout) findViewById(R.id.layout_content);
        pager = (ViewPager) findViewById(R.id.view_pager);
        indicator = (FlowIndicator) findViewById(R.id.indicat_view);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}
            @Override
            public void onPageSelected(int i) {
                indicator.setSeletion(i);
                // The last index is count − 1; with 3 pages, index 2 shows Done.
                if (i == adapter.getCount() - 1) {
                    nextButton.setText(R.string.btn_done);
                } else {
                    nextButton.setText(R.string.next);
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {}
        });
        nextButton = (Button) findViewById(R.id.btn_play);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_play) {
            int index = pager.getCurrentItem();
            // Moves forward one page with a smooth scroll, and only the tap on the last page calls
            // invokePermissionCallback.
            if (index != adapter.getCount() - 1) {
                pager.setCurrentItem(index + 1, true);
            } else {
                invokePermissionCallback();
            }
        }
    }
}
