/*
 * Base for one step of a plan setup flow. It inflates a shared layout once, binds its views with
 * ButterKnife, and reports step state, scroll permission and back clicks to the hosting activity
 * when that activity implements PlanCallback. Subclasses fill the list through the shared adapter
 * in setupViews and return the step's answer as a string from getResult. beginTask tells the host
 * the selection is incomplete, and endTask tells it the selection is complete.
 */
package com.teltatro.immerse.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltatro.R;
import com.teltatro.home.adapter.HomeItemAdapter;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.NotificationLayout;

import plan.PlanCallback;

public abstract class BasePlanFragment extends Fragment {

    /**
     * Kept across onDestroyView, so a returning fragment reuses the same view tree. isNewCreate
     * tells subclasses which case they are in.
     */
    private View rootView;
    Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_sub_title)
    TextView mSubTitle;
    @BindView(R.id.step)
    View mStep;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.immerse_header_step)
    View mHeaderStep;
    @BindView(R.id.lesson_list_back)
    ImageButton mLessonListBack;
    @BindView(R.id.lesson_list_header_real)
    RelativeLayout mRealHeaderBar;
    @BindView(R.id.lesson_list_header_container)
    LinearLayout mHeaderContainer;
    @BindView(R.id.lesson_list_notification)
    NotificationLayout mNotification;
    @BindView(R.id.lesson_list_progress)
    HCProgressBar mProgressBar;
    private PlanCallback callback;

    public HomeItemAdapter adapter;
    /**
     * Read from the arguments on each onCreateView, defaulting to false.
     */
    protected boolean isPayload = false;

    public void setAllowScroll(boolean allow) {
        if(callback != null) {
            callback.setAllowScroll(allow);
        }
    }

    public void beginTask() {
        if(callback != null) {
            callback.onSelectionIncomplete();
        }
    }

    public void endTask() {
        if(callback != null) {
            callback.onSelectionComplete();
        }
    }

    /**
     * Returns true only on the first inflate. Later calls keep the existing view and return false,
     * ignoring layoutId.
     */
    public boolean inflateRootView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState, int layoutId) {
        if(this.rootView == null) {
            this.rootView = inflater.inflate(layoutId, container, false);
            return true;
        }
        return false;
    }


    public void showLoading() {
        this.mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        this.mProgressBar.setVisibility(View.GONE);
    }

    public void setupViews(boolean isNewCreate) {
        setAllowScroll(true);
        mLessonListBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null) {
                    callback.onBackClicked();
                }
            }
        });
        // A new adapter is built on every setupViews call, so subclasses must attach their data
        // and listeners after calling super.
        adapter = new HomeItemAdapter(getContext());
        // The empty listener makes the progress bar clickable, so it takes up taps instead of
        // passing them to views beneath it while loading.
        mProgressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ViewGroup.LayoutParams lp = mHeaderStep.getLayoutParams();
        // Sizes the header spacer to the status bar height so the content starts below it.
        lp.height = ScreenUtils.getStatusBarHeight();
        mHeaderStep.setLayoutParams(lp);
    }

    public abstract String getResult();

    public void showError() {
        mProgressBar.setVisibility(View.GONE);
        mNotification.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity does not implement PlanCallback, the cast failure is swallowed and
            // callback stays null, so every callback helper becomes a no-op.
            callback = ((PlanCallback) activity);
        } catch (Exception e) {

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        boolean isNewCreate = inflateRootView(inflater, container, savedInstanceState,
                R.layout.immerse_fragment_plan);
        // Binding runs on every onCreateView, even for a reused root, because onDestroyView clears
        // the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        // Requires an arguments bundle, since getArguments() is dereferenced directly.
        isPayload = getArguments().getBoolean("intent_payload", false);
        setupViews(isNewCreate);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields but keeps rootView for reuse.
        unbinder.unbind();
    }
}
