/*
 * Presents the premium introduction screen: a full-screen header, two lists of icon-and-text rows
 * describing what premium includes and why to choose it, a close button and an upgrade button.
 * onCreate sets the content view, binds the views with ButterKnife, attaches the click handlers,
 * fills the views in initViews and then scrolls to the top. The static launch method picks between
 * this screen and PremiumPlusIntroActivity.
 */
package com.teltatro.premium;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.immerse.items.OptionItem;
import com.teltatro.ui.immerse.layouts.ExtendListView;
import com.teltatro.kotlin.utils.PremiumNavigator;
import com.teltatro.premium.adapters.ImageTextAdapter;
import com.teltatro.views.widgets.RCRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class PremiumIntroActivity extends MainActivity {

    /**
     * These fields stay null until ButterKnife.bind runs in onCreate;
     * PremiumIntroActivity_ViewBinding assigns them by view id.
     */
    @BindView(R.id.header_layout)
    FrameLayout mHeaderLayout;
    @BindView(R.id.tv_goal)
    TextView mTvGoal;
    @BindView(R.id.iv_close)
    View mIvClose;
    @BindView(R.id.iv_top)
    ImageView mIvTop;

    @BindView(R.id.what_title)
    TextView mWhatTitle;
    @BindView(R.id.what_list)
    ExtendListView mWhatList;
    @BindView(R.id.what_container)
    RCRelativeLayout mWhatContainer;

    @BindView(R.id.why_title)
    TextView mWhyTitle;
    @BindView(R.id.why_list)
    ExtendListView mWhyList;
    @BindView(R.id.why_container)
    RCRelativeLayout mWhyContainer;

    @BindView(R.id.update_btn)
    Button mUpdateBtn;

    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    private ImageTextAdapter whatAdapter;
    private ImageTextAdapter whyAdapter;


    /**
     * Needs the bound views, so it must run after ButterKnife.bind; each call builds new adapters
     * from the current string resources.
     */
    private void initViews() {

        mTvGoal.setText(getString(R.string.goal_inside));

        mIvTop.setImageResource(R.drawable.premium_intro_bg);

        mWhatTitle.setText(getString(R.string.what_intro_title));
        mWhyTitle.setText(getString(R.string.why_intro_title));

        whatAdapter = new ImageTextAdapter(this, createWhatItems());
        whyAdapter = new ImageTextAdapter(this, createWhyItems());

        mWhatList.setAdapter(whatAdapter);
        mWhyList.setAdapter(whyAdapter);

        mUpdateBtn.setText(getString(R.string.update));
    }



    /**
     * Rows appear in insertion order; each pairs a drawable id with a localized string.
     */
    private List<OptionItem> createWhatItems() {
        List<OptionItem> items = new ArrayList<>();
        items.add(new OptionItem(R.drawable.immerse_black, getString(R.string.p_intro_immerse)));
        items.add(new OptionItem(R.drawable.stroke_order_white, getString(R.string.p_intro_stroke_order)));
        items.add(new OptionItem(R.drawable.review_like, getString(R.string.p_intro_review)));
        items.add(new OptionItem(R.drawable.sharing, getString(R.string.p_intro_more)));
        return items;
    }

    private List<OptionItem> createWhyItems() {
        List<OptionItem> items = new ArrayList<>();
        items.add(new OptionItem(R.drawable.premium_level_range, getString(R.string.why_image_1)));
        items.add(new OptionItem(R.drawable.premium_personalize, getString(R.string.why_image_2)));
        items.add(new OptionItem(R.drawable.premium_advanced_training, getString(R.string.why_image_3)));
        return items;
    }


    /**
     * With openPlus true, only PremiumPlusIntroActivity starts; otherwise this screen does. No
     * extras are passed either way.
     */
    public static void launch(Context context, boolean openPlus) {
        if (openPlus) {
            Intent plusIntent = new Intent(context, PremiumPlusIntroActivity.class);
            context.startActivity(plusIntent);
        } else {
            Intent intent = new Intent(context, PremiumIntroActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_premium_intro);
        // Binding must come before the listeners below and before initViews, which all use the
        // bound fields.
        ButterKnife.bind(this);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mUpdateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the premium flow tagged with the source "main_course_paywall_game", then
                // closes this intro so Back does not return to it.
                PremiumNavigator.openPremiumFrom("main_course_paywall_game",false);
                finish();
            }
        });


        initViews();


        // Posted so the scroll runs after the pending layout pass, once both lists are measured,
        // leaving the screen at the top.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, 0);
            }
        });
    }

}
