/*
 * Lists contributors in two two-column grids: level-1 contributors in the gold grid and all others
 * in the regular grid. onCreate sets the status bar color, inflates and binds the views, and
 * attaches one adapter per grid. loadContributors then splits and shuffles the two field lists
 * before they are handed to the adapters. Tapping an item in either grid opens
 * ContributorDetailActivity with a shared-element transition on the avatar. The contribute button
 * opens a language-specific web page in whichever app handles ACTION_VIEW.
 */
package com.teltatro.contributor.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.StatusBarUtils;
import com.teltatro.utils.TransitionUtils;
import com.teltatro.utils.common.RandomUtils;
import com.teltatro.utils.common.ThemeUtils;
import com.teltatro.constants.IntentKeys;
import com.teltatro.data.adapter.ContributorAdapter;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.model.bean.entity.contributor.ContributorInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContributorListActivity extends MainActivity {

    @BindView(R.id.header_bar)
    HeaderBar mHeaderBar;
    @BindView(R.id.header_container)
    CardView mHeaderContainer;
    @BindView(R.id.gold_contributor_title)
    TextView mGoldContributorTitle;
    @BindView(R.id.gold_contributor_list)
    RecyclerView mGoldContributorList;
    @BindView(R.id.contributor_title)
    TextView mContributorTitle;
    @BindView(R.id.contributor_list)
    RecyclerView mContributorList;
    @BindView(R.id.scroll_layout)
    RelativeLayout mScrollLayout;
    @BindView(R.id.contribute_btn)
    CardView mContributeBtn;

    /**
     * Each grid has its own adapter and list, but both send clicks to openContributorDetail.
     */
    private ContributorAdapter goldAdapter;
    private ContributorAdapter contributorAdapter;

    /**
     * Filled by loadContributors and passed to the adapters; they start empty, so setData never
     * receives null.
     */
    private List<ContributorInfo> goldContributors = new ArrayList<>();
    private List<ContributorInfo> contributors = new ArrayList<>();

    private void openContributorDetail(ContributorInfo contributorInfo, View sharedView) {
        Intent in = new Intent(ContributorListActivity.this, ContributorDetailActivity.class);
        // The contributor goes into a nested Bundle under "intent_bundle", the key
        // ContributorDetailActivity reads; putSerializable requires ContributorInfo to be
        // Serializable.
        Bundle b = new Bundle();
        b.putSerializable(IntentKeys.EXTRA_CONTRIBUTOR, contributorInfo);
        in.putExtra("intent_bundle", b);
        // "avatar" is the transition name that pairs the tapped view with the avatar on the detail
        // screen.
        TransitionUtils.startWithTransition(ContributorListActivity.this, in, new Pair<>(sharedView, "avatar"));
    }

    private void loadContributors() {
        // Contributors are fetched for the app's current language.
        List<ContributorInfo> all = com.teltatro.data.ImageLoader.getContributors(this, LanguageUtils.getAppCurrentLanguage());

        for (ContributorInfo contributorInfo : all) {
            // Only Level 1 counts as gold; any other level goes to the regular list. For example,
            // levels [1, 2, 1, 3] give two gold and two regular contributors.
            if (contributorInfo.Level == 1) {
                goldContributors.add(contributorInfo);
            } else {
                contributors.add(contributorInfo);
            }
        }

        if (CollectionUtils.isNotEmptyCollection(goldContributors)) {
            // The order is shuffled on every load, using the random source from RandomUtils.
            Collections.shuffle(goldContributors, RandomUtils.getRandomSeed());
        } else {
            // An empty group hides both its grid and its title, so no heading appears without
            // items.
            mGoldContributorList.setVisibility(View.GONE);
            mGoldContributorTitle.setVisibility(View.GONE);
        }
        if (CollectionUtils.isNotEmptyCollection(contributors)) {
            Collections.shuffle(contributors, RandomUtils.getRandomSeed());
        } else {
            mContributorList.setVisibility(View.GONE);
            mContributorTitle.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.with(this).setColor(ThemeUtils.getAttrColor(this, R.attr.colorAppBackground)).apply();

        setContentView(R.layout.activity_contributor_list);
        ButterKnife.bind(this);


        mHeaderBar.setTitle(R.string.title_contribute);
        goldAdapter = new ContributorAdapter();
        contributorAdapter = new ContributorAdapter();
        // A span count of 2 places two items per row; for example, five contributors fill three
        // rows, and the last row holds one item.
        mGoldContributorList.setLayoutManager(new GridLayoutManager(this, 2));
        mGoldContributorList.setAdapter(goldAdapter);
        mContributorList.setLayoutManager(new GridLayoutManager(this, 2));
        mContributorList.setAdapter(contributorAdapter);

        // Must run after binding, since it may hide views, and before setData, so the adapters
        // receive the split and shuffled lists.
        loadContributors();

        goldAdapter.setData(this.goldContributors);
        contributorAdapter.setData(this.contributors);

        goldAdapter.setOnItemClickListener(new ContributorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ContributorInfo contributorInfo, View sharedView) {
                openContributorDetail(contributorInfo, sharedView);
            }
        });
        contributorAdapter.setOnItemClickListener(new ContributorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ContributorInfo contributorInfo, View sharedView) {
                openContributorDetail(contributorInfo, sharedView);
            }
        });
    }

    @OnClick(R.id.contribute_btn)
    public void onViewClicked() {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The page path includes the current language code, so the page opened matches the
            // app's language.
            String urlString = "http://www.lessons.example/" + LanguageUtils.getAppCurrentLanguage() + "/contribute.html";
            intent.setData(Uri.parse(urlString));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
