/*
 * Walks the user through three selection steps (level, category, then intensity), one fragment at
 * a time, and then opens WeeklyPlanActivity with the collected answers. fragmentClassNames fixes
 * the step order, and the step on screen is found by looking up the current fragment's class name
 * in that list. Each check-button click stores the current BasePlanFragment's result in
 * fragmentResults under its class name and then advances. When no step is left, the results become
 * intent extras. The PlanCallback methods toggle the check-button state and the bottom bar, and
 * set whether back navigation is allowed.
 */
package com.teltatro.immerse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.immerse.fragments.BasePlanFragment;
import com.teltatro.immerse.fragments.CategoryFragemnt;
import com.teltatro.immerse.fragments.IntensityFragment;
import com.teltatro.immerse.fragments.LevelFragment;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.StatusBarStyler;
import com.zalsalix.ui.common.HCButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import plan.PlanCallback;

public class WeeklyPlanFormulationActivity extends MainActivity implements PlanCallback, BackNavigationHandler {
    private List<String> fragmentClassNames = new ArrayList<>();
    private HashMap<String, String> fragmentResults = new HashMap<>();
    /**
     * When false, both back handlers ignore the request entirely and leave the user on the current
     * step.
     */
    private boolean navigationAllowed = true;
    /**
     * Read once from the launching intent and passed on to every step fragment and to
     * WeeklyPlanActivity.
     */
    private boolean intentPayload = false;
    @BindView(R.id.content_fl)
    FrameLayout mFragmentContainer;
    @BindView(R.id.btnCheck)
    HCButton mCheckBtn;
    @BindView(R.id.bottomBtnContainer)
    RelativeLayout mBottomContainer;

    private void initFragmentList() {
        fragmentClassNames.add(LevelFragment.class.getName());
        fragmentClassNames.add(CategoryFragemnt.class.getName());
        fragmentClassNames.add(IntensityFragment.class.getName());
    }

    private void startFlow() {
        intentPayload = getIntent().getBooleanExtra("intent_payload", false);
        initFragmentList();
        showNextFragment();
    }

    private boolean showNextFragment() {
        FragmentTransaction fts = getSupportFragmentManager().beginTransaction();
        int currentIndex = getCurrentFragmentIndex();
        // An index of -1 means either that no fragment is shown yet or that the shown one is not
        // in the list; in both cases the flow starts at index 0.
        boolean hasOld = (currentIndex != -1);
        int nextIndex = currentIndex + 1;
        // Example: with three steps, leaving IntensityFragment at index 2 gives nextIndex 3, which
        // is not below the size of 3, so false tells onViewClicked to open the plan.
        if (nextIndex >= this.fragmentClassNames.size()) {
            return false;
        }
        try {

            Fragment fg = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), this.fragmentClassNames.get(nextIndex));
            Bundle bundle = new Bundle();
            bundle.putBoolean("intent_payload", intentPayload);
            fg.setArguments(bundle);

            // The first step appears without a slide; later steps use the mirrored animation pair
            // for right-to-left layouts.
            if (hasOld) {
                if (LanguageUtils.isRightToLeft()) {
                    fts.setCustomAnimations(R.anim.slide_in_from_out, R.anim.slide_out_to_in);
                } else {
                    fts.setCustomAnimations(R.anim.slide_in_to_out, R.anim.slide_out_from_in);
                }
            }
            // Every step, including the first, goes on the back stack, so a back stack count of 1
            // means the first step is showing.
            fts.replace(R.id.content_fl, fg).addToBackStack(getClass().getName());
            fts.commitAllowingStateLoss();
            return true;

        } catch (Fragment.InstantiationException e) {
            // A step that cannot be created is treated like the end of the list, so the caller
            // opens the plan with the results gathered so far.
            return false;
        }
    }

    private void openWeeklyPlan() {
        Intent intent = new Intent(this, WeeklyPlanActivity.class);
        // A step whose result was never stored yields a null extra.
        intent.putExtra("level", fragmentResults.get(LevelFragment.class.getName()));
        intent.putExtra("cids", fragmentResults.get(CategoryFragemnt.class.getName()));
        intent.putExtra("wds", fragmentResults.get(IntensityFragment.class.getName()));
        intent.putExtra("intent_payload", intentPayload);
        startActivity(intent);
        // Finishing keeps this flow out of the back stack behind the new screen.
        finish();
    }

    @Override
    public void setCheckBtnLoading() {
        // The two check-button setters differ only in the state code they pass to HCButton.
        this.mCheckBtn.updateState(2);
    }

    @Override
    public void onPlanCleared() {
    }

    @Override
    public void showBottomContainer() {
        this.mBottomContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBottomContainer() {
        this.mBottomContainer.setVisibility(View.GONE);
    }

    @Override
    public void setNavigationAllowed(boolean allow) {
        this.navigationAllowed = allow;
    }

    @Override
    public void setCheckBtnReady() {
        this.mCheckBtn.updateState(1);
    }

    public Fragment getCurrentFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!CollectionUtils.isNotEmptyCollection(fragments)) {
            return null;
        }
        // Takes the first fragment the manager reports, relying on replace() leaving a single
        // fragment in the container.
        return fragments.get(0);
    }

    public int getCurrentFragmentIndex() {
        Fragment fg = this.getCurrentFragment();
        if (fg != null) {
            String currentFragmentName = fg.getClass().getName();
            return this.fragmentClassNames.indexOf(currentFragmentName);
        } else {
            return -1;
        }
    }

    @Override
    public void handleBackNavigation() {
        if (!navigationAllowed) {
            return;
        }
        // With more than one entry, this pops back to the previous step; on the first step, it
        // leaves the screen.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void handleBackPress() {
        if (!navigationAllowed) {
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(R.layout.activity_immerse_weekly_plan_formulation);
        ButterKnife.bind(this);
        // A recreated instance is closed instead of resuming mid-flow, because fragmentClassNames
        // and fragmentResults live only in memory.
        if (savedInstanceState != null) {
            finish();
        } else {
            startFlow();
        }
    }


    @OnClick(R.id.btnCheck)
    public void onViewClicked() {
        Fragment fg = getCurrentFragment();
        // A fragment that is not a BasePlanFragment contributes no result but still advances the
        // flow.
        if (fg != null && fg instanceof BasePlanFragment) {
            String result = ((BasePlanFragment) fg).getResult();
            fragmentResults.put(fg.getClass().getName(), result);
        }
        if (!showNextFragment()) {
            openWeeklyPlan();
        }
    }
}
