/*
 * Shows the user's favourite lessons from a local copy and keeps it in step with a remote list
 * through DubbingUpdater, which fetches, stores, converts and deletes favourites. FavoriteLesson
 * records are converted to LessonBasicInfo for ImmerseFavoriteAdapter, and favoriteLessons keeps
 * the last raw list loaded. The int mode decides whether a tap opens a lesson or toggles it in
 * selectedLessons, and the header action and delete bar follow the selection. Deletion is
 * asynchronous: the remote delete must succeed before the local copy and the rows are changed.
 */
package com.teltatro.ui.immerse;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.teltatro.R;
import com.teltatro.c.a.c.FavoriteLesson;
import com.teltatro.c.a.c.LessonBasicInfo;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.immerse.a.ImmerseItemListeners;
import com.teltatro.ui.immerse.a.ImmerseViewHolder;
import com.teltatro.ui.immerse.a.ImmerseFavoriteAdapter;
import com.teltatro.ui.immerse.b.LessonCallback;
import com.teltatro.ui.immerse.business.DubbingUpdater;
import com.teltatro.ui.immerse.d.TimeFormatter;
import com.teltatro.ui.immerse.layouts.ImmerseHeaderBar;
import com.teltatro.utils.DisplayUtils;
import com.teltatro.utils.ImageUtils;
import com.teltatro.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ImmerseUserFavoriteListActivity extends BaseActivity {
    private DubbingUpdater dubbingUpdater;
    private ImmerseFavoriteAdapter adapter;
    /**
     * The last raw list from the server or the local store. It is replaced on each load and handed
     * to saveFavorites after a fetch.
     */
    private List<FavoriteLesson> favoriteLessons;
    private ImmerseHeaderBar headerBar;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Lessons picked in select mode. Membership is tested with TimeFormatter.containsLesson, and
     * every path out of select mode clears this list first.
     */
    private List<LessonBasicInfo> selectedLessons;

    private static final int MODE_NORMAL = 1;
    private static final int MODE_SELECT = 2;
    private int mode = MODE_NORMAL;

    private FrameLayout deleteLayout;
    private ImageView deleteIcon;

    private void openLessonPage(String lessonId) {
        Intent i = new Intent(this, ImmerseLessonActivity.class);
        i.putExtra("extra_immerse_lesson_id", lessonId);
        startActivity(i);
    }

    private void setupRecyclerView() {
        this.recyclerView = findViewById(R.id.lv_favorite);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.adapter = new ImmerseFavoriteAdapter(new ArrayList<>(), this);
        this.recyclerView.setAdapter(this.adapter);

        this.adapter.setOnItemClickListener(new ImmerseItemListeners.ItemClickListener() {
            @Override
            public void onItemClick(int position, View v, ImmerseViewHolder h) {
                switch (mode) {
                    case MODE_NORMAL: {
                        // Normal mode opens the lesson page only when the adapter yields a
                        // non-empty id for the row.
                        String current = adapter.getLessonId(position);
                        if (!TextUtils.isEmpty(current)) {
                            openLessonPage(current);
                        }
                        break;
                    }

                    case MODE_SELECT: {
                        LessonBasicInfo current = adapter.getItem(position);
                        // A lesson not yet selected is marked and added; a selected one is
                        // unmarked and removed. The circle icon is updated directly on the tapped
                        // holder.
                        if (!TimeFormatter.containsLesson(selectedLessons, current)) {
                            ((ImageView) (h.getView(R.id.iv_select_circle))).setImageResource(R.drawable.icon_immerse_item_select_frame_selected);
                            selectedLessons.add(current);
                        } else {
                            ((ImageView) (h.getView(R.id.iv_select_circle))).setImageResource(R.drawable.icon_immerse_item_select_frame_default);
                            selectedLessons.remove(current);
                        }

                        // The delete icon is theme-coloured and the bar clickable with one or more
                        // lessons selected; at zero it is grey and unclickable.
                        if (ListUtils.isNotEmpty(selectedLessons)) {
                            ImageUtils.setIconWithTint(deleteIcon, R.drawable.icon_immerse_delete, R.color.immerse_theme_color);
                            deleteLayout.setClickable(true);
                        } else {
                            ImageUtils.setIconWithTint(deleteIcon, R.drawable.icon_immerse_delete, R.color.immerse_text_color_grey);
                            deleteLayout.setClickable(false);
                        }
                        break;
                    }
                }
            }
        });

        this.adapter.setOnItemLongClickListener(new ImmerseItemListeners.ItemLongClickListener() {
            @Override
            public void onItemLongClick(int position, View v, ImmerseViewHolder h) {
                // Only normal mode reacts. Because the selection was cleared on the last exit, the
                // long-pressed lesson becomes the single selected item, and enterSelectMode
                // enables delete.
                switch (mode) {
                    case MODE_NORMAL: {
                        ((ImageView) (h.getView(R.id.iv_select_circle))).setImageResource(R.drawable.icon_immerse_item_select_frame_selected);
                        selectedLessons.add(adapter.getItem(position));
                        enterSelectMode();
                        break;
                    }
                }
            }
        });

        refreshLayout.setColorSchemeColors(Color.RED);
        // The spinner's end position is offset by 30dp, converted to pixels for the screen
        // density.
        refreshLayout.setProgressViewOffset(false, 0, DisplayUtils.dpToPx(this, 30.0F));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                switch (mode) {
                    case MODE_NORMAL: {
                        // A swipe in normal mode fetches from the server. The spinner shows from
                        // onStart until either result arrives.
                        dubbingUpdater.fetchFavorites(new LessonCallback.ImmerseCallback() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                refreshLayout.setRefreshing(true);
                            }

                            @Override
                            public void onError(int code) {
                                super.onError(code);
                                refreshLayout.setRefreshing(false);
                                // Only code 1 gets a toast. Any other code goes silently on to the
                                // local fallback below.
                                switch (code) {
                                    case 1:
                                        showShortToast(R.string.common_network_error);
                                        break;
                                }

                                // On failure the list is rebuilt from the locally stored
                                // favourites, so the screen still shows the last saved data.
                                favoriteLessons = dubbingUpdater.getLocalFavorites(ImmerseUserFavoriteListActivity.this);
                                if (!ListUtils.isNotEmpty(favoriteLessons)) {
                                    headerBar.hideRightText();
                                } else {
                                    headerBar.showRightText();
                                }
                                adapter.setItems(dubbingUpdater.toBasicInfo(favoriteLessons));
                            }

                            @SuppressWarnings("unchecked")
                            @Override
                            public void onSuccess(Object data) {
                                refreshLayout.setRefreshing(false);

                                // The result is cast to List<FavoriteLesson> without a check, so
                                // the fetch must deliver that type.
                                favoriteLessons = (List<FavoriteLesson>) data;
                                List<LessonBasicInfo> items = dubbingUpdater.toBasicInfo(favoriteLessons);
                                if (!ListUtils.isNotEmpty(items)) {
                                    headerBar.hideRightText();
                                } else {
                                    headerBar.showRightText();
                                }
                                adapter.setItems(items);
                                // After the rows are updated, the fresh list is stored locally and
                                // the current time is recorded as the favourites sync time.
                                dubbingUpdater.saveFavorites(favoriteLessons);
                                dubbingUpdater.setUserFavoriteLessonSynctime(System.currentTimeMillis());
                            }
                        });
                        break;
                    }

                    // In select mode a swipe ends at once without fetching, so the rows under the
                    // current selection are not replaced.
                    case MODE_SELECT: {
                        refreshLayout.setRefreshing(false);
                        break;
                    }
                }

            }
        });
    }

    /**
     * Shows selection masks, turns the header action into cancel and shows the delete bar. The
     * bar's state comes from the selection size: zero when entered from the header, one from a
     * long press.
     */
    private void enterSelectMode() {
        this.mode = MODE_SELECT;
        this.adapter.setShowSelectMask(true);

        this.headerBar.setRightText(getString(R.string.cancel_string));
        this.deleteLayout.setVisibility(View.VISIBLE);
        if (ListUtils.isNotEmpty(selectedLessons)) {
            ImageUtils.setIconWithTint(deleteIcon, R.drawable.icon_immerse_delete, R.color.immerse_theme_color);
            deleteLayout.setClickable(true);
        } else {
            ImageUtils.setIconWithTint(deleteIcon, R.drawable.icon_immerse_delete, R.color.immerse_text_color_grey);
            deleteLayout.setClickable(false);
        }
    }

    /**
     * Leaves selectedLessons as it is; each caller clears it before calling.
     */
    private void exitSelectMode() {
        this.mode = MODE_NORMAL;
        this.adapter.setShowSelectMask(false);

        this.headerBar.setRightText(getString(R.string.edit));
        this.deleteLayout.setVisibility(View.GONE);
    }

    private void initHeaderBar() {
        this.headerBar = findViewById(R.id.header_bar);
        this.headerBar.setHeaderBackgroundColor(Color.parseColor("#ffffff"));
        this.headerBar.configureRightText(getString(R.string.edit));
        // Stays hidden until a load finds at least one favourite, so editing is offered only for a
        // non-empty list.
        this.headerBar.hideRightText();
        this.headerBar.showBackButton(R.drawable.icon_immerse_back_arrow, null, R.color.immerse_icon_filled_color);
        this.headerBar.setTitle(getResources().getString(R.string.title_favorites));
        this.headerBar.setTitleColor(ContextCompat.getColor(this, R.color.immerse_text_color_unlocked));
        this.headerBar.setRightTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit enters select mode with nothing selected. Cancel drops the selection and
                // returns to normal mode.
                switch (mode) {
                    case MODE_NORMAL: {
                        selectedLessons.clear();
                        enterSelectMode();
                        break;
                    }
                    case MODE_SELECT: {
                        selectedLessons.clear();
                        exitSelectMode();
                    }
                }
            }
        });
    }

    private void initDeleteBar() {
        this.deleteIcon = findViewById(R.id.iv_delete);
        this.deleteLayout = findViewById(R.id.fl_delete);

        // Grey at start because no lesson is selected yet.
        ImageUtils.setIconWithTint(deleteIcon, R.drawable.icon_immerse_delete, R.color.immerse_text_color_grey);
        this.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ListUtils.isNotEmpty(selectedLessons)) {
                    return;
                }
                // Clicks are disabled while the delete request runs, so a second tap cannot send
                // another request. Both callbacks turn clicks back on.
                deleteLayout.setClickable(false);
                deleteSelected();
            }
        });
    }

    private void deleteSelected() {
        // The selection stays unchanged until the reply arrives, because onSuccess reads
        // selectedLessons again.
        dubbingUpdater.deleteFavorites(TimeFormatter.joinLessonIds(selectedLessons), new LessonCallback.ImmerseCallback() {
            @Override
            public void onError(int code) {
                super.onError(code);
                deleteLayout.setClickable(true);

                // Code 1 shows the network error and code 2 the login error. The selection and
                // select mode stay as they were, so the user can try again.
                switch (code) {
                    case 1:
                        showShortToast(R.string.common_network_error);
                        break;
                    case 2:
                        showShortToast(R.string.login_err_common);
                        break;
                }
            }

            @Override
            public void onSuccess(Object data) {
                deleteLayout.setClickable(true);
                super.onSuccess(data);
                // The local copy is trimmed with the same joined ids, and then the rows are
                // removed. Only after that is the selection cleared; clearing first would leave
                // nothing to remove.
                dubbingUpdater.removeLocalFavorites(TimeFormatter.joinLessonIds(selectedLessons));

                adapter.removeItems(selectedLessons);
                selectedLessons.clear();
                exitSelectMode();

                // Hides the edit action once the last favourite has been deleted.
                if (!ListUtils.isNotEmpty(adapter.getDatas())) {
                    headerBar.hideRightText();
                } else {
                    headerBar.showRightText();
                }
            }
        });
    }

    /**
     * Background fetch used by onResume. Unlike the swipe path it shows no spinner and no toast.
     * It still falls back to the local list on error, and on success it stores the list and the
     * sync time.
     */
    private void refreshFavorites() {
        dubbingUpdater.fetchFavorites(new LessonCallback.ImmerseCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onError(int code) {
                super.onError(code);
                favoriteLessons = dubbingUpdater.getLocalFavorites(ImmerseUserFavoriteListActivity.this);
                if (!ListUtils.isNotEmpty(favoriteLessons)) {
                    headerBar.hideRightText();
                } else {
                    headerBar.showRightText();
                }
                adapter.setItems(dubbingUpdater.toBasicInfo(favoriteLessons));
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object data) {
                favoriteLessons = (List<FavoriteLesson>) data;
                List<LessonBasicInfo> items = dubbingUpdater.toBasicInfo(favoriteLessons);
                if (!ListUtils.isNotEmpty(items)) {
                    headerBar.hideRightText();
                } else {
                    headerBar.showRightText();
                }
                adapter.setItems(items);
                dubbingUpdater.saveFavorites(favoriteLessons);
                dubbingUpdater.setUserFavoriteLessonSynctime(System.currentTimeMillis());
            }
        });
    }

    @Override
    protected void initViews() {
        this.setContentView(R.layout.activity_immerse_user_favorite_list);
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void setupListeners() {
        this.dubbingUpdater = new DubbingUpdater(this);
        this.selectedLessons = new ArrayList<>();
        // refreshLayout must be found before setupRecyclerView, which sets its colours and refresh
        // listener.
        this.refreshLayout = findViewById(R.id.refresh_layout);

        setupRecyclerView();
        initHeaderBar();
        initDeleteBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Local favourites are shown at once, before any network fetch.
        this.favoriteLessons = dubbingUpdater.getLocalFavorites(this);
        List<LessonBasicInfo> items = dubbingUpdater.toBasicInfo(favoriteLessons);

        if (!ListUtils.isNotEmpty(items)) {
            headerBar.hideRightText();
        } else {
            headerBar.showRightText();
        }
        this.adapter.setItems(items);

        // A fetch follows when isCached is false or isStale is true; otherwise the local list is
        // loaded and shown again.
        if (!dubbingUpdater.isCached()) {
            refreshFavorites();
        } else if (!dubbingUpdater.isStale()){
            this.favoriteLessons = dubbingUpdater.getLocalFavorites(this);
            items = dubbingUpdater.toBasicInfo(favoriteLessons);
            if (!ListUtils.isNotEmpty(items)) {
                headerBar.hideRightText();
            } else {
                headerBar.showRightText();
            }
            this.adapter.setItems(items);
        } else {
            refreshFavorites();
        }

    }



}
