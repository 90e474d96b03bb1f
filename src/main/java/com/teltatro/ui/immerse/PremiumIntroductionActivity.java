/*
 * Shows an upsell page for one of two paid tiers, chosen by the integer extra read in initData,
 * and opens the purchase screen when the upgrade button is tapped. setupListeners binds every view
 * field, and initData then uses those fields, so it has to run after them.
 * invokePermissionCallback passes the tier code to setupGoal, setupLists and the button label.
 * Each of these branches on the same code and leaves its views at their layout defaults for any
 * value other than 1 or 2. Four item builders supply fixed icon and text lists to the two list
 * adapters.
 */
package com.teltatro.ui.immerse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.premium.PremiumPurchaseActivity2New;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.immerse.adapter.ItemListAdapter;
import com.teltatro.ui.immerse.model.IconTextItem;
import com.teltatro.ui.immerse.layouts.ExtendListView;
import com.teltatro.ui.immerse.layouts.ImmerseHeaderBar;

import java.util.ArrayList;
import java.util.List;

public class PremiumIntroductionActivity extends BaseActivity {
    private ImmerseHeaderBar headerBar;
    private TextView upgradeButton;
    private ExtendListView whatList;
    private ExtendListView whyList;

    private TextView whatTitle;
    private TextView whyTitle;
    private TextView goalText;

    private ImageView topImage;


    private ScrollView scrollView;



    /**
     * Built in setupLists and replaced each time it runs; both stay null when the tier code is
     * neither 1 nor 2.
     */
    private ItemListAdapter whatAdapter;
    private ItemListAdapter whyAdapter;

    // 1 = premium, 2 = premium plus
    private int premiumCode;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_premium_introduction);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Defaults to 2 when the extra is absent, so a caller that passes nothing gets the tier 2
        // texts, images and button label.
        premiumCode = intent.getIntExtra("extra_premium_code", 2);
        setupHeaderBar();

        // The listener reads premiumCode when tapped, not when it is created. Code 1 sends
        // extra_is_from_game true, code 2 sends false, and any other code starts the purchase
        // screen with no such extra.
        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PremiumIntroductionActivity.this, PremiumPurchaseActivity2New.class);
                switch (premiumCode) {
                    case 1:
                        intent.putExtra("extra_is_from_game", true);
                        break;
                    case 2:
                        intent.putExtra("extra_is_from_game", false);
                        break;
                    default:
                        break;
                }
                startActivity(intent);
            }
        });
        // Must come after the fields are bound, because it writes into goalText, topImage, both
        // lists and upgradeButton.
        invokePermissionCallback();
        // Posted so the reset runs on a later main-thread turn, after the adapters just set have
        // been laid out, and the page opens at its top.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        });
    }

    /**
     * Picks the goal text and top image for the tier; a code other than 1 or 2 changes neither
     * view.
     */
    private void setupGoal(int code) {
        switch (code) {
            case 1:
                goalText.setText(getString(R.string.train_goal));
                topImage.setImageResource(R.drawable.bg_premium_ad);
                break;
            case 2:
                goalText.setText(getString(R.string.immerse_goal));
                topImage.setImageResource(R.drawable.bg_premium_plus_ad);
                break;
        }
    }
    /**
     * Sets both section titles and builds fresh adapters for the tier. For any other code the
     * titles keep their layout text and null is passed to both setAdapter calls.
     */
    private void setupLists(int code) {
        switch (code) {
            case 1:
                whatTitle.setText(getString(R.string.train_what_title));
                whyTitle.setText(getString(R.string.train_why_title));
                whatAdapter = new ItemListAdapter(this, getTrainWhatItems());
                whyAdapter = new ItemListAdapter(this, getTrainWhyItems());
                break;
            case 2:
                whatTitle.setText(getString(R.string.immerse_what_title));
                whyTitle.setText(getString(R.string.immerse_why_title));
                whatAdapter = new ItemListAdapter(this, getImmerseWhatItems());
                whyAdapter = new ItemListAdapter(this, getImmerseWhyItems());
                break;

        }

        whatList.setAdapter(whatAdapter);
        whyList.setAdapter(whyAdapter);
    }

    /**
     * Five rows for tier 1's what section, shown in the order added. Each row pairs a drawable
     * with the string carrying the same suffix.
     */
    private List<IconTextItem> getTrainWhatItems() {
        List<IconTextItem> items = new ArrayList<>();
        items.add(new IconTextItem(R.drawable.icon_train_what_1, getString(R.string.train_what_1)));
        items.add(new IconTextItem(R.drawable.icon_train_what_2, getString(R.string.train_what_2)));
        items.add(new IconTextItem(R.drawable.icon_train_what_3, getString(R.string.train_what_3)));
        items.add(new IconTextItem(R.drawable.icon_train_what_4, getString(R.string.train_what_4)));
        items.add(new IconTextItem(R.drawable.icon_train_what_5, getString(R.string.train_what_5)));
        return items;
    }

    /**
     * Three rows for tier 1's why section, in display order.
     */
    private List<IconTextItem> getTrainWhyItems() {
        List<IconTextItem> items = new ArrayList<>();
        items.add(new IconTextItem(R.drawable.icon_train_why_1, getString(R.string.train_why_1)));
        items.add(new IconTextItem(R.drawable.icon_train_why_2, getString(R.string.train_why_2)));
        items.add(new IconTextItem(R.drawable.icon_train_why_3, getString(R.string.train_why_3)));
        return items;
    }

    /**
     * Five rows for tier 2's what section, in display order.
     */
    private List<IconTextItem> getImmerseWhatItems() {
        List<IconTextItem> items = new ArrayList<>();
        items.add(new IconTextItem(R.drawable.icon_immerse_what_1, getString(R.string.immerse_what_1)));
        items.add(new IconTextItem(R.drawable.icon_immerse_what_2, getString(R.string.immerse_what_2)));
        items.add(new IconTextItem(R.drawable.icon_immerse_what_3, getString(R.string.immerse_what_3)));
        items.add(new IconTextItem(R.drawable.icon_immerse_what_4, getString(R.string.immerse_what_4)));
        items.add(new IconTextItem(R.drawable.icon_immerse_what_5, getString(R.string.immerse_what_5)));
        return items;
    }

    /**
     * Four rows for tier 2's why section, in display order.
     */
    private List<IconTextItem> getImmerseWhyItems() {
        List<IconTextItem> items = new ArrayList<>();
        items.add(new IconTextItem(R.drawable.icon_immerse_why_1, getString(R.string.immerse_why_1)));
        items.add(new IconTextItem(R.drawable.icon_immerse_why_2, getString(R.string.immerse_why_2)));
        items.add(new IconTextItem(R.drawable.icon_immerse_why_3, getString(R.string.immerse_why_3)));
        items.add(new IconTextItem(R.drawable.icon_immerse_why_4, getString(R.string.immerse_why_4)));
        return items;
    }

    /**
     * Only binds view fields and attaches no listeners. The click listener is set in initData,
     * which needs these fields to be non-null.
     */
    @Override
    protected void setupListeners() {
        headerBar = (ImmerseHeaderBar) findViewById(R.id.header_bar);
        upgradeButton = (TextView) findViewById(R.id.tv_upgrade);
        whatList = (ExtendListView) findViewById(R.id.lv_what);
        whyList = (ExtendListView) findViewById(R.id.lv_why);
        goalText = (TextView) findViewById(R.id.tv_goal);

        topImage = (ImageView) findViewById(R.id.iv_top);

        whatTitle = (TextView) findViewById(R.id.tv_what_title);
        whyTitle = (TextView) findViewById(R.id.tv_why_title);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
    }

    /**
     * Header with a gradient background and a close-icon back button; containers 2 to 4 are hidden
     * so only that button shows.
     */
    private void setupHeaderBar() {
        headerBar.setHeaderBackgroundRes(R.drawable.bg_immerse_headerbar_gradient);
        headerBar.showBackButton(R.drawable.btn_close_default, null, -1);
        headerBar.hideContainer2();
        headerBar.hideContainer3();
        headerBar.hideContainer4();
    }

    /**
     * Applies the tier code to the goal, the lists and the button label, in that order; for codes
     * other than 1 or 2 the label keeps its layout text.
     */
    private void invokePermissionCallback() {
        setupGoal(premiumCode);
        setupLists(premiumCode);
        switch (premiumCode) {
            case 1:
                upgradeButton.setText(getString(R.string.label_go_premium));
                break;
            case 2:
                upgradeButton.setText(getString(R.string.label_go_premiumplus));
                break;
        }
    }
}
