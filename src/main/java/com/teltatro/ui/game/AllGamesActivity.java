/*
 * Shows the game skill categories of the current course in a list, with a see-through cover and an
 * unlock button for users who are not paid members. setupListeners builds the list: it adds the
 * header and footer, creates the adapter from the course's categories, and marks today's first
 * daily game as playable. onResume then calls refreshPremiumState, which checks membership again
 * and shows or hides the lock, the cover, the button and the footer. refreshPremiumState uses the
 * adapter and views that setupListeners assigns, so it must run after that method.
 */
package com.teltatro.ui.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.game.GameRecord;
import com.teltatro.data.bean.unproguard.game.GameSkillCategory;
import com.teltatro.data.business.GameDataStore;
import com.teltatro.ui.BaseActivity;
import com.teltatro.game.adapter.SkillCardAdapter;
import com.teltatro.ui.immerse.PremiumIntroductionActivity;
import com.teltatro.ui.layouts.HeaderBar;
import com.teltatro.ui.member.MemberIntroductionActivity;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.DateUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.common.AuthHelper;

import java.io.IOException;
import java.util.List;

public class AllGamesActivity extends BaseActivity implements View.OnClickListener{
    private ListView listView;
    private SkillCardAdapter adapter;
    private HeaderBar headerBar;

    private View headerView;
    private View footerView;

    private RelativeLayout translucenceLayout;
    private Button unlockButton;


    /** A paid member, as the auth info stored on this device says; unreadable auth info counts as not paid. */
    private boolean isPremium() {
        try {
            return AuthHelper.isPaidMember(getApplicationContext());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Checks membership again on each tap: a paid member gets the premium introduction with
     * extra_premium_code 1, and anyone else gets the membership introduction.
     */
    private void invokePermissionCallback() {
        if (isPremium()) {
            Intent intent = new Intent(this, PremiumIntroductionActivity.class);
            intent.putExtra("extra_premium_code", 1);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, MemberIntroductionActivity.class));
        }
    }


    /**
     * Locks the adapter's cards exactly when the user is not paid, and redraws the list so the new
     * lock state shows on the visible rows.
     */
    private void refreshPremiumState() {
        boolean isPremium = isPremium();
        adapter.setLocked(!isPremium);
        adapter.notifyDataSetChanged();
        if (isPremium) {
            unlockButton.setVisibility(View.GONE);
            translucenceLayout.setVisibility(View.GONE);
            // Paid members lose the footer, which refreshPremiumState adds back if membership is
            // later lost.
            listView.removeFooterView(footerView);
        } else {
            unlockButton.setVisibility(View.VISIBLE);
            translucenceLayout.setVisibility(View.VISIBLE);
            // onResume runs on every return to this screen, so the count check stops the footer
            // being added a second time while it is still attached.
            if (listView.getFooterViewsCount() == 0) {
                listView.addFooterView(footerView);
            }
        }
    }


    protected void initViews() { setContentView(R.layout.activity_all_games); }

    protected void initData(Bundle savedInstanceState) {

    }

    protected void setupListeners() {
        headerBar = (HeaderBar)findViewById(R.id.header_bar);
        headerBar.setTitleContent(getResources().getString(R.string.game_lable_all));
        headerBar.hideRightContainer();

        // The header and footer are both added before setAdapter is called further down.
        listView = (ListView)findViewById(R.id.listView);
        headerView = View.inflate(this,R.layout.header_all_games,null);
        listView.addHeaderView(headerView);

        footerView = View.inflate(this,R.layout.footer_all_games,null);
        listView.addFooterView(footerView);

        try {

            String courseId = CourseUtils.getCurrentCourseId();
            List<GameSkillCategory> gameSkillCategoryList = GameSkillCategory.getGameSkillCategoryDatas(this, courseId);
            adapter = new SkillCardAdapter(this, courseId, gameSkillCategoryList);

            // Only the first record of today's daily games is marked playable; a null or empty
            // result leaves the adapter's playable game unset.
            List<GameRecord> dailyGames = new GameDataStore(this).getDailyGames(courseId, DateUtils.Companion.getInstance().getTodayDate(),
                    LanguageUtils.getAppCurrentLanguage());
            if (dailyGames != null && dailyGames.size() > 0) {
                adapter.setCanPlayGameId(dailyGames.get(0).gameId);
            }
            listView.setAdapter(adapter);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // These lookups sit after the try, so the cover and the button are found even when loading
        // the list throws.
        translucenceLayout = (RelativeLayout)findViewById(R.id.bg_translucence);
        unlockButton = (Button)findViewById(R.id.btn_unLock);
        unlockButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the unlock button is routed here; clicks on any other view are ignored.
        if(v.getId() == R.id.btn_unLock){
            invokePermissionCallback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Membership is checked again on every resume, so a change made while the user was on the
        // introduction screens shows when they come back.
        refreshPremiumState();
    }
}
