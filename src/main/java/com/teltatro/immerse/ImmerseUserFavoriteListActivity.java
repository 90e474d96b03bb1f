/*
 * Shows the user's favorite lessons in a pull-to-refresh list and lets the user delete several at
 * once. The shared `mode` field switches the screen between two behaviours. In normal mode a tap
 * opens the lesson. A long press or the header's right text switches to select mode, where taps
 * toggle items in `selectedItems` and the delete button shows while anything is selected. Data
 * goes through DubbingRecordBusiness: onResume shows the stored lessons, then a sync replaces and
 * saves them, and a sync error shows the stored ones again. Deleting sends the joined ids of a
 * copy of the selection and, on success, updates storage, the adapter and the mode.
 */
package com.teltatro.immerse;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.core.data.model.immerse.FavoriteItem;
import com.teltatro.core.data.model.immerse.UserFavoriteLesson;
import com.teltatro.immerse.adapter.BaseRecyclerAdapter.OnItemClickListener;
import com.teltatro.immerse.adapter.BaseRecyclerAdapter.OnItemLongClickListener;
import com.teltatro.immerse.adapter.ImmerseFavoriteAdapter;
import com.teltatro.immerse.adapter.ItemViewHolder;
import com.teltatro.immerse.business.DubbingRecordBusiness;
import com.teltatro.immerse.callback.ImmerseDataCallbacks.RequestCallback;
import com.teltatro.immerse.utils.DubbingFilePaths;
import com.teltatro.immerse.layouts.ImmerseHeaderBar;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.widgets.RCRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class ImmerseUserFavoriteListActivity extends MainActivity {

    /**
     * These are the values of `mode`; MODE_NORMAL is the start value and the one that onResume
     * restores.
     */
    private static final int MODE_NORMAL = 1;
    private static final int MODE_SELECT = 2;

    private SwipeRefreshLayout refreshLayout;
    private ImmerseHeaderBar headerBar;
    private RCRelativeLayout deleteButton;

    private RecyclerView favoriteList;
    private ImmerseFavoriteAdapter adapter;

    private DubbingRecordBusiness business;

    /**
     * Holds the last list read from storage or returned by a sync; each load replaces it whole,
     * and it is what saveFavoriteLessons stores.
     */
    private List<UserFavoriteLesson> favoriteLessons;
    /**
     * Holds the items ticked in select mode; initViews creates it before any listener is attached,
     * and it is emptied on every header toggle, on resume and after a successful delete.
     */
    private List<FavoriteItem> selectedItems;

    private int mode = MODE_NORMAL;

    /**
     * Starts ImmerseLessonActivity with the lesson id as its extra; the tap handler skips empty
     * ids before calling this.
     */
    private void openLesson(String lessonId) {
        Intent intent = new Intent(this, ImmerseLessonActivity.class);
        intent.putExtra("extra_immerse_lesson_id", lessonId);
        startActivity(intent);
    }

    private void initRecyclerView() {
        favoriteList = findViewById(R.id.lv_favorite);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        favoriteList.setLayoutManager(manager);
        favoriteList.setItemAnimator(new DefaultItemAnimator());

        // The adapter starts empty; onResume fills it with setData, so rows appear only once the
        // activity resumes.
        adapter = new ImmerseFavoriteAdapter(new ArrayList<>(), this);
        favoriteList.setAdapter(adapter);

        // 添加item点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, ItemViewHolder holder) {
                // The same tap opens the lesson in normal mode but toggles selection in select
                // mode.
                switch (mode) {
                    case MODE_NORMAL:
                        String lessonId = adapter.getLessonId(position);
                        if (!TextUtils.isEmpty(lessonId)) {
                            openLesson(lessonId);
                        }
                        break;
                    case MODE_SELECT:
                        FavoriteItem item = adapter.getItem(position);
                        // The circle icon is set straight on the tapped holder, so the row shows
                        // its new state at once without a rebind.
                        if (!DubbingFilePaths.containsItem(selectedItems, item)) {
                            ((ImageView) holder.getView(R.id.iv_select_circle)).setImageResource(R.drawable.icon_immerse_item_select_frame_selected);
                            selectedItems.add(item);
                        } else {
                            ((ImageView) holder.getView(R.id.iv_select_circle)).setImageResource(R.drawable.icon_immerse_item_select_frame_default);
                            selectedItems.remove(item);
                        }
                        // The delete button tracks the selection size: it is visible with one or
                        // more items and gone at zero, so unticking the last item hides it.
                        if (CollectionUtils.isNotEmpty(selectedItems)) {
                            deleteButton.setVisibility(View.VISIBLE);
                        } else {
                            deleteButton.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position, View view, ItemViewHolder holder) {
                // Only a long press in normal mode starts a selection, and it pre-selects the
                // pressed item. enterSelectMode hides the delete button, so the button is shown
                // again afterwards because one item is already picked.
                if (mode == MODE_NORMAL) {
                    ((ImageView) holder.getView(R.id.iv_select_circle)).setImageResource(R.drawable.icon_immerse_item_select_frame_selected);
                    selectedItems.add(adapter.getItem(position));
                    enterSelectMode();
                    deleteButton.setVisibility(View.VISIBLE);
                }
            }
        });
        // 下拉刷新
        refreshLayout.setColorSchemeColors(Color.parseColor("#17db8f"));
        // Places the spinner 30 dp down, with ScreenUtils converting the dp value to pixels.
        refreshLayout.setProgressViewOffset(false, 0, ScreenUtils.dpToPx(30.0f));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                switch (mode) {
                    case MODE_NORMAL:
                        // A pull in normal mode runs a full sync; onStart sets the spinner, and
                        // both error and success clear it.
                        business.syncFavorites(new RequestCallback() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                refreshLayout.setRefreshing(true);
                            }

                            @Override
                            public void onError(int code) {
                                super.onError(code);
                                refreshLayout.setRefreshing(false);
                                // Only code 1 gets a network toast. Every error falls back to the
                                // stored lessons, so the list still shows the last saved data.
                                if (code == 1) {
                                    toast(R.string.common_network_error);
                                }
                                favoriteLessons = business.getFavoriteLessons(ImmerseUserFavoriteListActivity.this);
                                if (!CollectionUtils.isNotEmpty(favoriteLessons)) {
                                    headerBar.hideRightText();
                                } else {
                                    headerBar.showRightText();
                                }
                                adapter.setData(business.toFavoriteItems(favoriteLessons));
                            }

                            @Override
                            public void onSuccess(Object object) {
                                refreshLayout.setRefreshing(false);
                                // The result is cast unchecked to a list of UserFavoriteLesson,
                                // shown, then saved with the current time as the sync time.
                                favoriteLessons = (List<UserFavoriteLesson>) object;
                                List<FavoriteItem> items = business.toFavoriteItems(favoriteLessons);
                                if (!CollectionUtils.isNotEmpty(items)) {
                                    headerBar.hideRightText();
                                } else {
                                    headerBar.showRightText();
                                }
                                adapter.setData(items);
                                business.saveFavoriteLessons(favoriteLessons);
                                business.setUserFavoriteLessonSynctime(System.currentTimeMillis());
                            }
                        });
                        break;
                    case MODE_SELECT:
                        // While selecting, a pull stops the spinner at once and sends no request.
                        refreshLayout.setRefreshing(false);
                        break;
                    default:
                        break;
                }

            }
        });


    }

    /**
     * Turns on the row selection marks and changes the header text to cancel; the delete button
     * stays hidden until an item is picked.
     */
    private void enterSelectMode() {
        mode = MODE_SELECT;
        adapter.setShowSelectMask(true);
        headerBar.setRightText(getString(R.string.cancel_string));
        deleteButton.setVisibility(View.GONE);
    }

    /**
     * Removes the marks and restores the edit text; every caller clears selectedItems first.
     */
    private void exitSelectMode() {
        mode = MODE_NORMAL;
        adapter.setShowSelectMask(false);
        headerBar.setRightText(getString(R.string.edit));
        deleteButton.setVisibility(View.GONE);
    }

    private void initHeaderBar() {
        headerBar = findViewById(R.id.header_bar);
        headerBar.setHeaderBackgroundColor(Color.parseColor("#ffffff"));
        // The right text starts hidden and is shown only after a load finds at least one favorite.
        headerBar.addRightText(getString(R.string.edit));
        headerBar.hideRightText();
        headerBar.setLeftAction(R.drawable.ic_lesson_back_arrow, null, R.color.colorHoloBlack);
        headerBar.setTitle(getResources().getString(R.string.title_favorites));
        headerBar.setTitleColor(ContextCompat.getColor(this, R.color.colorHoloBlack));
        headerBar.setRightTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right text toggles the mode and clears the selection on each switch, so
                // every selection session starts empty.
                switch (mode) {
                    case MODE_NORMAL:
                        selectedItems.clear();
                        enterSelectMode();
                        break;
                    case MODE_SELECT:
                        selectedItems.clear();
                        exitSelectMode();
                    default:
                        break;
                }
            }
        });
    }

    private void initDeleteButton() {
        deleteButton = findViewById(R.id.delete_btn);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with nothing selected is ignored and leaves the button clickable.
                if (!CollectionUtils.isNotEmpty(selectedItems)) {
                    return;
                }
                // 防止重复点击发起多个请求
                deleteButton.setClickable(false);
                deleteSelectedFavorites();
            }
        });
    }

    private void deleteSelectedFavorites() {
        // The ids come from a copy of selectedItems, and the success path reads the same copy, so
        // later taps or a cancel cannot change what is removed.
        final List<FavoriteItem> deletingItems = new ArrayList<>(selectedItems);
        // DubbingFilePaths.joinIds turns the copied items into the single id value the request
        // takes.
        business.removeFavorites(DubbingFilePaths.joinIds(deletingItems), new RequestCallback() {
            @Override
            public void onError(int code) {
                super.onError(code);
                // On error the button becomes clickable again so the user can retry. Codes 1 and 2
                // get their own toasts and other codes get none, while the selection and the mode
                // stay as they were.
                deleteButton.setClickable(true);
                switch (code) {
                    case 1:
                        toast(R.string.common_network_error);
                        break;
                    case 2:
                        toast(R.string.err_and_try);
                        break;
                }
            }

            @Override
            public void onSuccess(Object object) {
                deleteButton.setClickable(true);
                super.onSuccess(object);
                // These steps read the copy taken when the request was sent.
                business.markDeleted(DubbingFilePaths.joinIds(deletingItems));
                adapter.removeItems(deletingItems);
                selectedItems.clear();
                exitSelectMode();
                // Whether the right text shows is judged from the adapter data after removal; for
                // example, deleting both of two favorites leaves zero and hides it.
                if (!CollectionUtils.isNotEmpty(adapter.getDatas())) {
                    headerBar.hideRightText();
                } else {
                    headerBar.showRightText();
                }
            }
        });
    }

    /**
     * Handles a sync the same way as the pull-to-refresh sync, but without touching the spinner.
     */
    private void loadFavorites() {
        business.syncFavorites(new RequestCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onError(int code) {
                super.onError(code);
                favoriteLessons = business.getFavoriteLessons(ImmerseUserFavoriteListActivity.this);
                if (!CollectionUtils.isNotEmpty(favoriteLessons)) {
                    headerBar.hideRightText();
                } else {
                    headerBar.showRightText();
                }
                adapter.setData(business.toFavoriteItems(favoriteLessons));
            }

            @Override
            public void onSuccess(Object object) {
                favoriteLessons = (List<UserFavoriteLesson>) object;
                List<FavoriteItem> items = business.toFavoriteItems(favoriteLessons);
                if (!CollectionUtils.isNotEmpty(items)) {
                    headerBar.hideRightText();
                } else {
                    headerBar.showRightText();
                }
                adapter.setData(items);
                business.saveFavoriteLessons(favoriteLessons);
                business.setUserFavoriteLessonSynctime(System.currentTimeMillis());
            }
        });
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_immerse_user_favorite_list);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        business = new DubbingRecordBusiness(this);
        selectedItems = new ArrayList<>();
        refreshLayout = findViewById(R.id.refresh_layout);
        initRecyclerView();
        initHeaderBar();
        initDeleteButton();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: the layout must exist before initViews looks up views, and initViews
        // creates business and selectedItems, which the listeners and onResume use.
        super.onCreate(savedInstanceState);
        setupLayout();
        initViews();
        initData(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen ends select mode, so an old selection never carries over.
        if (mode == MODE_SELECT) {
            selectedItems.clear();
            exitSelectMode();
        }
        // The stored list is shown before any network request, so the screen is not blank while a
        // sync runs.
        favoriteLessons = business.getFavoriteLessons(this);
        List<FavoriteItem> items = business.toFavoriteItems(favoriteLessons);
        if (!CollectionUtils.isNotEmpty(items)) {
            headerBar.hideRightText();
        } else {
            headerBar.showRightText();
        }
        adapter.setData(items);
        // A sync runs in every case except when isSyncDue() is false and there is a favorite
        // cache; then the local list is simply reloaded.
        if (business.isSyncDue()) {
            loadFavorites();
        } else {
            if (business.hasFavoriteCache()) {
                favoriteLessons = business.getFavoriteLessons(this);
                items = business.toFavoriteItems(favoriteLessons);
                if (!CollectionUtils.isNotEmpty(items)) {
                    headerBar.hideRightText();
                } else {
                    headerBar.showRightText();
                }
                adapter.setData(items);
            } else {
                loadFavorites();
            }
        }
    }
}
