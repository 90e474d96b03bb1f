/*
 * Lists the user's recorded dubbing videos and lets them be played or deleted. DubbingUpdater
 * supplies the items on every resume and deletes the chosen files, while ImmerseMyWorkAdapter
 * shows the rows. The int mode decides whether a row tap opens a video or toggles that row in
 * selectedDubbings. The header's right text, the delete bar and each row's circle icon are kept in
 * step with that list. Every path out of select mode clears selectedDubbings first, so a new
 * selection always starts empty.
 */
package com.teltatro.ui.immerse;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.teltatro.R;
import com.teltatro.c.ImmersePaths;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.immerse.a.ImmerseItemListeners;
import com.teltatro.ui.immerse.a.ImmerseViewHolder;
import com.teltatro.ui.immerse.a.ImmerseMyWorkAdapter;
import com.teltatro.ui.immerse.business.DubbingUpdater;
import com.teltatro.ui.immerse.c.ImmerseDubbing;
import com.teltatro.ui.immerse.layouts.ImmerseHeaderBar;
import com.teltatro.utils.ListUtils;
import com.teltatro.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ImmerseMyWorkListActivity extends BaseActivity {
    private DubbingUpdater dubbingUpdater;
    private ImmerseMyWorkAdapter adapter;
    private ImmerseHeaderBar headerBar;
    private RecyclerView recyclerView;

    /**
     * Rows picked in select mode. Membership goes through List contains and remove, so it depends
     * on ImmerseDubbing equality. The click handlers, the attach listener and deleteSelected all
     * share this one list.
     */
    private List<ImmerseDubbing> selectedDubbings;

    private static final int MODE_NORMAL = 1;
    private static final int MODE_SELECT = 2;
    /**
     * In MODE_NORMAL a tap opens the video. In MODE_SELECT a tap toggles the row's selection. Long
     * press only acts in MODE_NORMAL.
     */
    private int mode = MODE_NORMAL;

    private FrameLayout deleteLayout;
    private ImageView deleteIcon;


    private void openWatchVideo(String title, String id) {
        Intent i = new Intent(this, WatchVideoActivity.class);
        // The path is the dubbing directory followed by the id and ".mp4". For example, id "42"
        // gives the directory plus "42.mp4".
        i.putExtra("extra_immerse_lesson_video_path", ImmersePaths.getImmerseDubbingDir() + id + ".mp4");
        startActivity(i);
    }

    private void setupRecyclerView() {
        this.recyclerView = findViewById(R.id.lv_favorite);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.adapter = new ImmerseMyWorkAdapter(new ArrayList<>(), this);
        this.recyclerView.setAdapter(this.adapter);
        // Rows are recycled while scrolling, so each attached row's circle is set again from the
        // current selection.
        this.recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                int position = recyclerView.getChildAdapterPosition(view);
                // A view that is being removed or not yet bound has no adapter position. Without
                // this return, getItem would be called with -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                boolean selected = selectedDubbings.contains(adapter.getItem(position));
                ((ImageView) view.findViewById(R.id.iv_select_circle)).setImageResource(selected
                        ? R.drawable.icon_immerse_item_select_frame_selected
                        : R.drawable.icon_immerse_item_select_frame_default);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });

        this.adapter.setOnItemClickListener(new ImmerseItemListeners.ItemClickListener() {
            @Override
            public void onItemClick(int position, View v, ImmerseViewHolder h) {
                ImmerseDubbing d = adapter.getItem(position);
                switch (mode) {
                    case MODE_NORMAL: {
                        // Both title and id must be non-empty before playing, although the video
                        // path is built from the id alone.
                        if (!TextUtils.isEmpty(d.title) && !TextUtils.isEmpty(d.id)) {
                            openWatchVideo(d.title, d.id);
                        }
                        break;
                    }
                    case MODE_SELECT: {
                        // A row not yet in the list is marked and added; a row already in it is
                        // unmarked and removed. The icon is set directly on the tapped holder, so
                        // it changes without a rebind.
                        if (!selectedDubbings.contains(d)) {
                            ((ImageView) (h.getView(R.id.iv_select_circle))).setImageResource(R.drawable.icon_immerse_item_select_frame_selected);
                            selectedDubbings.add(d);
                        } else {
                            ((ImageView) (h.getView(R.id.iv_select_circle))).setImageResource(R.drawable.icon_immerse_item_select_frame_default);
                            selectedDubbings.remove(d);
                        }
                        // The delete icon takes the theme colour and the bar is clickable only
                        // while at least one row is selected. Unselecting the last row, going from
                        // 1 to 0, greys the icon and disables clicks.
                        if (ListUtils.isNotEmpty(selectedDubbings)) {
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
                // Because every exit from select mode clears the list, the long-pressed row
                // becomes the single selected item. enterSelectMode then sees one item and enables
                // delete.
                switch (mode) {
                    case MODE_NORMAL: {
                        ((ImageView) (h.getView(R.id.iv_select_circle))).setImageResource(R.drawable.icon_immerse_item_select_frame_selected);
                        selectedDubbings.add(adapter.getItem(position));
                        enterSelectMode();
                        break;
                    }
                }
            }
        });
    }

    /**
     * The delete state is set from the current selection size. That size is zero when select mode
     * is entered from the header and one when it is entered from a long press.
     */
    private void enterSelectMode() {
        this.mode = MODE_SELECT;
        this.adapter.setShowSelectMask(true);

        this.headerBar.setRightText(getString(R.string.cancel_string));
        this.deleteLayout.setVisibility(View.VISIBLE);
        if (ListUtils.isNotEmpty(selectedDubbings)) {
            ImageUtils.setIconWithTint(deleteIcon, R.drawable.icon_immerse_delete, R.color.immerse_theme_color);
            deleteLayout.setClickable(true);
        } else {
            ImageUtils.setIconWithTint(deleteIcon, R.drawable.icon_immerse_delete, R.color.immerse_text_color_grey);
            deleteLayout.setClickable(false);
        }
    }

    /**
     * Does not touch selectedDubbings; each caller clears it before calling.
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
        // The right text starts hidden, and onResume shows it only when there are items, so
        // editing is offered only for a non-empty list.
        this.headerBar.hideRightText();
        this.headerBar.showBackButton(R.drawable.icon_immerse_back_arrow, null, R.color.immerse_icon_filled_color);
        this.headerBar.setTitle(getResources().getString(R.string.immerse_myworks));
        this.headerBar.setTitleColor(ContextCompat.getColor(this, R.color.immerse_text_color_unlocked));
        this.headerBar.setRightTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In normal mode the action means edit and enters select mode with nothing picked.
                // In select mode it means cancel and drops the selection.
                switch (mode) {
                    case MODE_NORMAL: {
                        selectedDubbings.clear();
                        enterSelectMode();
                        break;
                    }
                    case MODE_SELECT: {
                        selectedDubbings.clear();
                        exitSelectMode();
                        break;
                    }
                }
            }
        });
    }

    private void initDeleteBar() {
        this.deleteIcon = findViewById(R.id.iv_delete);
        this.deleteLayout = findViewById(R.id.fl_delete);

        // The icon starts grey because nothing is selected yet.
        ImageUtils.setIconWithTint(deleteIcon, R.drawable.icon_immerse_delete, R.color.immerse_text_color_grey);
        this.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ListUtils.isNotEmpty(selectedDubbings)) {
                    return;
                }
                deleteSelected();
            }
        });
    }
    /**
     * Both the adapter removal and the file ids read selectedDubbings, so the list may only be
     * cleared after both calls. For example, two rows with ids "7" and "9" remove both rows and
     * pass ["7", "9"] to deleteDubbings. Afterwards the edit action is hidden if no rows remain.
     */
    private void deleteSelected() {
        adapter.removeItems(selectedDubbings);

        dubbingUpdater.deleteDubbings(extractFileNames(selectedDubbings));

        selectedDubbings.clear();
        exitSelectMode();
        if (!ListUtils.isNotEmpty(adapter.getDatas())) {
            headerBar.hideRightText();
        } else {
            headerBar.showRightText();
        }
    }

    /**
     * Collects each dubbing's id in selection order. An empty list gives an empty result.
     */
    private List<String> extractFileNames(List<ImmerseDubbing> dubbings) {
        List<String> res = new ArrayList<>();
        if (ListUtils.isNotEmpty(dubbings)) {
            for (ImmerseDubbing d: dubbings) {
                res.add(d.id);
            }
        }
        return res;
    }

    @Override
    protected void initViews() {
        this.setContentView(R.layout.activity_immerse_my_work_list);
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void setupListeners() {
        // dubbingUpdater and selectedDubbings must exist before any listener set up below can
        // fire. The findViewById calls rely on the layout set in initViews.
        this.dubbingUpdater = new DubbingUpdater(this);
        this.selectedDubbings = new ArrayList<>();

        setupRecyclerView();
        initHeaderBar();
        initDeleteBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the full list each time the screen returns, and the header action follows
        // whether that list is empty.
        List<ImmerseDubbing> items = dubbingUpdater.getAllDubbings();
        if (!ListUtils.isNotEmpty(items)) {
            headerBar.hideRightText();
        } else {
            headerBar.showRightText();
        }
        this.adapter.setItems(items);
    }
}
