/*
 * Lists the course categories of the current product in a vertical RecyclerView. On creation, if
 * the page cache for the product key is invalid, an ImmerseCategoriesTask fetches the data; a
 * result code of "0" triggers a reload from ImmerseDataCache, and any failure shows a toast and
 * closes the screen. A valid cache is read directly. Scrolling down or up toggles the immersion
 * and TT audio bars, whose registration and visibility follow onStart, onResume and onStop as in
 * the level list screen.
 */
package com.teltatro.immerse;

import app.decoration.FirstItemSpacingDecoration;
import app.decoration.ItemSpacingDecoration;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.immerse.adapters.CategoryLessonAdapter;
import com.teltatro.immerse.business.AudioPlayController;
import com.teltatro.immerse.items.AudioEntry;
import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.lesson.utils.ImmerseAudioBarManager;
import com.teltatro.lesson.utils.TTAudioBarBindingManager;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.tt.AdvancedTTGlobalManager;
import com.teltatro.ui.tt.TTAudioPlayBar;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.ImmerseCategoriesTask;
import com.teltatro.views.widgets.HCProgressBar;

import app.lesson.model.CourseInfo;

import java.util.List;

public class CategoriesListActivity extends MainActivity {
    @BindView(R.id.headerbar)
    HeaderBar mHeaderBar;
    @BindView(R.id.header_divider)
    View mHeaderDivider;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.progress_bar)
    HCProgressBar mProgressBar;
    @BindView(R.id.audio_play_bar)
    ImmerseAudioPlayBar mAudioPlayBar;
    @BindView(R.id.tt_play_bar)
    TTAudioPlayBar mTTPlayBar;

    /**
     * Stays null when the cache is valid; the back action clears its listener when it exists.
     */
    private ImmerseCategoriesTask listTask;
    private ImmerseDataCache categoryBusiness;
    private CategoryLessonAdapter categoryAdapter;
    /**
     * Product key from ImmerseLanguageUtils; it is the cache check key, the request argument and
     * the lookup key in reloadCategories.
     */
    private String categoryKey;

    private void initViews(){
        categoryKey = ImmerseLanguageUtils.getCurrentProduct(this);
        categoryBusiness = new ImmerseDataCache(this);
        categoryAdapter = new CategoryLessonAdapter(this);

        mRv.addItemDecoration(new ItemSpacingDecoration(ScreenUtils.dpToPx(20f), true, false));
        mRv.addItemDecoration(new FirstItemSpacingDecoration(ScreenUtils.dpToPx(20f), true));
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(categoryAdapter);
        mHeaderBar.setTitle(R.string.category_list_name);
        mHeaderBar.setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detaching the listener before finishing stops a late result from toasting or
                // reloading on a closed screen.
                if(listTask != null){
                    listTask.setTaskListener(null);
                }
                finish();
            }
        });
        mHeaderBar.hideDivider();

        // Cache validity alone decides between a network fetch and an immediate local reload.
        if(!ImmerseUtils.isPageCacheValid(categoryKey)){
            listTask = new ImmerseCategoriesTask(this);
            listTask.setTaskListener(new BaseRequestTask.TaskListener() {
                @Override
                public void onTaskStart() {
                    mProgressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onGetResult(BaseRequestTask.ApiResult result) {
                    // The result can arrive after the user has left, so nothing is touched once
                    // the activity is finishing or destroyed.
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    // Success is only a non-null result with code "0". Any other code, or a null
                    // result, shows the unstable-network toast and ends the screen.
                    if (result != null && result.code.equals("0")) {
                        reloadCategories();
                    } else {
                        ToastHelper.createResToast(CategoriesListActivity.this, R.string.hint_network_not_stable, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

                @Override
                public void onTokenInvalid() {

                }

                @Override
                public void onNetworkNotAvailable() {
                    ToastHelper.createResToast(CategoriesListActivity.this, R.string.hint_no_network, Toast.LENGTH_SHORT).show();
                    finish();
                }
            });

            // The product key is the task's single parameter.
            listTask.execute(new String[]{categoryKey});
        }else {
            reloadCategories();
        }

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positive dy passes true to both bars and any other dy, including 0, passes
                // false. Each bar is toggled only when its manager reports it settled for that
                // state, so repeated scroll events do not retrigger a change already made.
                if (dy > 0) {
                    if (ImmerseAudioBarManager.getInstance().isBarSettled(CategoriesListActivity.class.getName(), true)) {
                        ImmerseAudioBarManager.getInstance().toggleBar(CategoriesListActivity.class.getName(), true);
                    }
                    TTAudioBarBindingManager ttAudioBarBindingManager =TTAudioBarBindingManager.INSTANCE;
                    if (ttAudioBarBindingManager.isBarSettled(CategoriesListActivity.class.getName(), true)) {
                        ttAudioBarBindingManager.toggleBar(CategoriesListActivity.class.getName(), true);
                    }
                } else {
                    if (ImmerseAudioBarManager.getInstance().isBarSettled(CategoriesListActivity.class.getName(), false)) {
                        ImmerseAudioBarManager.getInstance().toggleBar(CategoriesListActivity.class.getName(), false);
                    }
                    TTAudioBarBindingManager ttAudioBarBindingManager =TTAudioBarBindingManager.INSTANCE;
                    if (ttAudioBarBindingManager.isBarSettled(CategoriesListActivity.class.getName(), false)) {
                        ttAudioBarBindingManager.toggleBar(CategoriesListActivity.class.getName(), false);
                    }
                }
            }
        });
    }

    /**
     * Called from both the cache path and the successful fetch. It hides the progress bar, reads
     * the category ids for the key, then loads the infos for those ids and hands them to the
     * adapter.
     */
    private void reloadCategories() {
        mProgressBar.setVisibility(View.GONE);
        List<Integer> orderList = categoryBusiness.findCategoryInfoIds(categoryKey);
        List<CourseInfo> categoryList = categoryBusiness.findCategoryInfos(orderList, categoryKey);
        categoryAdapter.setData(categoryList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(R.layout.layout_category_list);
        // Binding must precede initViews, which immediately uses the bound views and may start the
        // request.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(AdvancedTTGlobalManager.INSTANCE.isOtherAudioPlaying()) {
            TTAudioBarBindingManager.INSTANCE.reset(CategoriesListActivity.class.getName());
            AudioEntry audioEntry = AudioPlayController.getInstance(this).getAudioEntry();
            if (audioEntry != null) {
                ImmerseAudioBarManager.getInstance().showBar(CategoriesListActivity.class.getName(), audioEntry);
            } else {
                ImmerseAudioBarManager.getInstance().resetBar(CategoriesListActivity.class.getName());
            }
        }else {
            ImmerseAudioBarManager.getInstance().resetBar(CategoriesListActivity.class.getName());
            TTAudioBarBindingManager.INSTANCE.reset(CategoriesListActivity.class.getName());
            if (AdvancedTTGlobalManager.INSTANCE.isImmersePlaying()) {
                mTTPlayBar.attachTo(this);
                TTAudioBarBindingManager.INSTANCE.show(CategoriesListActivity.class.getName());
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Bars are keyed by this class's name so onResume, the scroll listener and onStop all
        // address the same pair.
        ImmerseAudioBarManager.getInstance().registerAudioBar(CategoriesListActivity.class.getName(), mAudioPlayBar);
        TTAudioBarBindingManager.INSTANCE.registerAudioBar(CategoriesListActivity.class.getName(), mTTPlayBar);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes the registrations from onStart so scroll events and managers no longer reach
        // this screen's bars.
        ImmerseAudioBarManager.getInstance().unregisterKey(CategoriesListActivity.class.getName());
        TTAudioBarBindingManager.INSTANCE.clearAll(CategoriesListActivity.class.getName());
    }

    /**
     * The handler body is empty; its only effect is the click listener the binding puts on the
     * progress bar, which makes the bar clickable and so consumes taps on it.
     */
    @OnClick(R.id.progress_bar)
    public void onViewClicked() {
    }
}
