package com.teltatro.contributor.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.MainActivity;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.ListUtils;
import com.teltatro.utils.TextFormatter;
import com.teltatro.utils.common.FontManager;
import com.teltatro.utils.common.ThemeUtils;
import com.teltatro.constants.IntentKeys;
import com.teltatro.data.ImageLoader;
import com.teltatro.model.bean.entity.contributor.ContributorInfo;
import com.teltatro.views.widgets.RCRelativeLayout;

/**
 * Shows one contributor, received as a Serializable. It is read from the "intent_bundle" bundle on
 * a fresh start and from the saved state after recreation.
 */
public class ContributorDetailActivity extends MainActivity {

    @BindView(R.id.avatar)
    RCRelativeLayout mAvatar;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.img_avatar)
    ImageView mImgAvatar;
    @BindView(R.id.info_container)
    LinearLayout mInfoContainer;
    @BindView(R.id.iv_close)
    FrameLayout mIvClose;

    private ContributorInfo contributor;

    private void populateContributor() {
        ImageLoader.loadImage(this.contributor.getAvatar(), mImgAvatar);
        mName.setText(TextFormatter.format(contributor.Name));

        // Clears earlier rows so a repeat call does not stack a second copy of every info line.
        mInfoContainer.removeAllViews();
        // A null or empty Info list leaves the container empty; there is one TextView per entry,
        // in list order.
        if (ListUtils.isNotEmpty(contributor.Info)) {
            for (int i = 0; i < contributor.Info.size(); i++) {
                String info = contributor.Info.get(i);
                TextView infoTxt = new TextView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.LEFT;
                // Margins are given in dp and converted to pixels, so spacing scales with screen
                // density.
                lp.topMargin = ScreenUtils.dpToPx(20.0f);
                lp.leftMargin = ScreenUtils.dpToPx(15.0f);
                lp.rightMargin = ScreenUtils.dpToPx(15.0f);
                infoTxt.setLayoutParams(lp);
                infoTxt.setText(info);
                // SP units make the text follow the user's font-size setting as well as density.
                infoTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                infoTxt.setTextColor(ThemeUtils.getAttrColor(this, R.attr.colorTextSecondary));
                FontManager.getInstance(MainApplication.getContext()).applyFont(infoTxt);
                mInfoContainer.addView(infoTxt);
            }
        }
    }

    private void setupCloseButton() {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The cast requires the close button's parent to be a RelativeLayout; any other parent
        // throws ClassCastException here.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mIvClose.getLayoutParams();
        // Drops the button below the status bar plus an 8dp gap. For example, a 72px status bar
        // and 8dp at density 3 (24px) give a 96px top margin.
        lp.topMargin = ScreenUtils.getStatusBarHeight() + ScreenUtils.dpToPx(8.0f);
        mIvClose.setLayoutParams(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contributor_detail);

        ButterKnife.bind(this);

        // A fresh launch needs the "intent_bundle" extra; without it getBundleExtra returns null
        // and the next line throws.
        if (savedInstanceState == null) {
            Bundle b = getIntent().getBundleExtra("intent_bundle");
            this.contributor = (ContributorInfo) b.getSerializable(IntentKeys.EXTRA_CONTRIBUTOR);
        } else {
            this.contributor = (ContributorInfo) savedInstanceState.getSerializable(IntentKeys.EXTRA_CONTRIBUTOR);
        }
        // With no contributor, the screen closes before any view is filled; the return keeps
        // populateContributor from reading a null field.
        if (this.contributor == null) {
            finish();
            return;
        }
        populateContributor();
        setupCloseButton();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key onCreate reads back when the activity is recreated.
        outState.putSerializable(IntentKeys.EXTRA_CONTRIBUTOR, this.contributor);
    }
}
