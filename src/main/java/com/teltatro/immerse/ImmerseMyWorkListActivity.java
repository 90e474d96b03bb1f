/*
 * Lists the user's saved works, first making sure every lesson they belong to has been synced, and
 * lets the user delete works through a selection mode. onCreate runs initLayout, initViews and
 * initData in that order, so the views and the selectedItems list exist before loadWorks fills the
 * adapter or any listener reads the selection. loadWorks either shows the list at once or submits
 * the unsynced lesson ids and shows the list only when that submit succeeds. The mode field,
 * selectedItems and the delete button's visibility are shared by the click, long-click, header and
 * delete handlers, and enterSelectMode and exitSelectMode keep the adapter mask and header text in
 * step with the mode.
 */
package com.teltatro.immerse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.common.ThemeUtils;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.common.net.task.BaseTask;
import com.teltatro.common.net.task.SubmitTask;
import com.teltatro.data.business.DataBusiness;
import com.teltatro.immerse.adapter.WorkListAdapter;
import com.teltatro.immerse.business.ImmerseWorkBusiness;
import com.teltatro.immerse.entity.ImmerseWorkItem;
import com.teltatro.immerse.layouts.ImmerseHeaderBar;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.immerse.utils.ImmerseVideoUtils;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RCRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class ImmerseMyWorkListActivity extends MainActivity {
    /**
     * In MODE_NORMAL a tap opens a work's video; in MODE_SELECT a tap toggles the work in
     * selectedItems.
     */
    private final static int MODE_NORMAL = 1;
    private final static int MODE_SELECT = 2;

    private ImmerseHeaderBar headerBar;
    private HCProgressBar loadingLayout;
    private RCRelativeLayout deleteBtn;
    private WorkListAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Starts in normal mode, and only enterSelectMode and exitSelectMode change it.
     */
    private int mode = MODE_NORMAL;
    /**
     * Works currently chosen for deletion; membership is tested with contains and remove, so it
     * depends on how ImmerseWorkItem defines equals.
     */
    private List<ImmerseWorkItem> selectedItems;
    private ImmerseWorkBusiness myWorkBusiness;
    private DataBusiness dataBusiness;

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.lv_favorite);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new WorkListAdapter(new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);
        // Rows are recycled while scrolling, so each attached row's circle is set again from the
        // current selection.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // A row can have no adapter position, and getItem cannot be called with one, so
                // such rows are skipped.
                int position = recyclerView.getChildAdapterPosition(view);
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                boolean selected = selectedItems.contains(adapter.getItem(position));
                ((ImageView) view.findViewById(R.id.iv_select_circle)).setImageResource(selected
                        ? R.drawable.icon_immerse_item_select_frame_selected
                        : R.drawable.icon_immerse_item_select_frame_default);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });

        // Handle item click
        adapter.setOnItemClickListener((position, v, holder) -> {
            ImmerseWorkItem item = adapter.getItem(position);
            switch (mode) {
                case MODE_NORMAL:
                    // A tap opens playback only when the work has both an id and a lesson id and
                    // its type is 0; any other work ignores the tap.
                    if (!TextUtils.isEmpty(item.getLessonId()) && !TextUtils.isEmpty(item.getId())) {
                        if (item.getType() == 0) {
                            openWatchVideo(item.getId(), item.getLessonId());
                        }
                    }
                    break;
                case MODE_SELECT:
                    // Toggles the tapped work by redrawing its circle through the holder and
                    // updating the list, then shows the delete button only while at least one work
                    // is selected.
                    boolean isSelected = selectedItems.contains(item);
                    if (!isSelected) {
                        ((ImageView) holder.getView(R.id.iv_select_circle)).setImageResource(R.drawable.icon_immerse_item_select_frame_selected);
                        selectedItems.add(item);
                    } else {
                        ((ImageView) holder.getView(R.id.iv_select_circle)).setImageResource(R.drawable.icon_immerse_item_select_frame_default);
                        selectedItems.remove(item);
                    }
                    if (CollectionUtils.isNotEmptyCollection(selectedItems)) {
                        deleteBtn.setVisibility(View.VISIBLE);
                    } else {
                        deleteBtn.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;

            }

        });

        // Handle long click
        adapter.setOnItemLongClickListener((position, v, holder) -> {
            // A long press in normal mode selects the pressed work and switches to select mode; in
            // select mode it does nothing.
            if (mode == MODE_NORMAL) {
                ((ImageView) holder.getView(R.id.iv_select_circle)).setImageResource(R.drawable.icon_immerse_item_select_frame_selected);
                selectedItems.add(adapter.getItem(position));
                enterSelectMode();
                // Must come after enterSelectMode, which hides the delete button, because one work
                // is already selected here.
                deleteBtn.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows the selection mask and turns the header action into cancel; the delete button stays
     * hidden until something is selected, and callers decide what selectedItems holds.
     */
    private void enterSelectMode() {
        mode = MODE_SELECT;
        adapter.setShowSelectMask(true);
        headerBar.setRightText(getString(R.string.cancel_string));
        deleteBtn.setVisibility(View.GONE);
    }

    /**
     * Restores tap-to-play and the edit action but leaves selectedItems as it is, so callers clear
     * it first.
     */
    private void exitSelectMode() {
        mode = MODE_NORMAL;
        adapter.setShowSelectMask(false);
        headerBar.setRightText(getString(R.string.edit));
        deleteBtn.setVisibility(View.GONE);
    }

    private void initDeleteButton() {
        deleteBtn = findViewById(R.id.delete_btn);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Presses with nothing selected are ignored.
                if (!CollectionUtils.isNotEmptyCollection(selectedItems)) {
                    return;
                }

                deleteSelected();
            }
        });
    }

    private void deleteSelected() {
        // The same selectedItems list is passed to the adapter and to the stored works, so it is
        // cleared only after both calls.
        adapter.removeItems(selectedItems);
        myWorkBusiness.deleteWorks(selectedItems);
        selectedItems.clear();
        exitSelectMode();

        // After removal, the empty state follows whatever data the adapter still holds.
        if (!CollectionUtils.isNotEmptyCollection(adapter.getDatas())) {
            headerBar.showEmptyState();
        } else {
            headerBar.hideEmptyState();
        }
    }

    private void initHeaderBar() {
        headerBar = findViewById(R.id.header_bar);
        headerBar.setHeaderBackgroundColor(ThemeUtils.getThemeColor(this, R.attr.colorHeaderBar));
        headerBar.initRightText(getString(R.string.edit));
        // The empty state stays up until showWorkList finds works.
        headerBar.showEmptyState();
        headerBar.setBackIcon(R.drawable.ic_lesson_back_arrow, null,
                ThemeUtils.getThemeColor(this, R.attr.colorImmerseHeaderBarIcon));
        headerBar.setTitle(getResources().getString(R.string.immerse_myworks));
        headerBar.setRightTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right-hand header action toggles between the two modes and starts or ends
                // each one with an empty selection.
                switch (mode) {
                    case MODE_NORMAL:
                        selectedItems.clear();
                        enterSelectMode();
                        break;
                    case MODE_SELECT:
                        selectedItems.clear();
                        exitSelectMode();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initLoadingLayout() {
        loadingLayout = findViewById(R.id.loading_layout);
        // Giving the overlay a click listener makes it consume taps, so the list and buttons
        // beneath it cannot be used while a submit is running.
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    private void loadWorks() {
        // Collects the lesson id of every stored work and asks which of those lessons are not yet
        // synced for the current course.
        List<String> lessonIds = extractLessonIds(myWorkBusiness.getWorks(0));
        List<String> unsyncLessonIds = dataBusiness.getUnsyncedLessonIds(ImmerseUtils.getCourseId(this), lessonIds);
        if (!CollectionUtils.isNotEmptyCollection(unsyncLessonIds)) {
            showWorkList();
        } else {
            // Joins the unsynced ids with commas, so ["a", "b"] becomes "a,b", and submits them as
            // one request.
            StringBuilder sb = new StringBuilder();
            int i = 0;
            for (String lessonId : unsyncLessonIds) {
                if (i != 0) {
                    sb.append(",");
                }

                sb.append(lessonId);

                i++;
            }

            submitLessonIds(sb.toString());
        }
    }

    private void submitLessonIds(String lids) {
        // An empty id string sends nothing, and the list is not shown.
        if (TextUtils.isEmpty(lids)) {
            return;
        }

        BaseTask task = new SubmitTask(this);
        task.setTaskListener(new BaseTask.SyncTaskListener() {
            @Override
            public void onStart() {
                setLoadingVisible(true);
            }

            @Override
            public void onFinish(BaseTask.SyncResult result) {
                // Only a non-null result with code "0" leads on to the list; any other result
                // shows an error toast and closes the screen.
                setLoadingVisible(false);
                if (result == null || !result.code.equals("0")) {
                    ToastHelper.makeText(ImmerseMyWorkListActivity.this, R.string.err_and_try, Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }

                showWorkList();
            }

            @Override
            public void onNetworkError() {
                // A network failure also closes the screen after a toast.
                setLoadingVisible(false);
                ToastHelper.makeText(ImmerseMyWorkListActivity.this, R.string.common_network_error, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onCancel() {
            }
        });

        // The joined string is the task's single argument; onStart and onFinish show and hide the
        // loading overlay around it.
        task.execute(lids);
    }

    private List<String> extractLessonIds(List<ImmerseWorkItem> works) {
        // Returns an empty list when works is null or empty; each work adds its lesson id as it
        // is, so duplicates and nulls pass through.
        List<String> ids = new ArrayList<>();
        if (CollectionUtils.isNotEmptyCollection(works)) {
            for (ImmerseWorkItem work : works) {
                ids.add(work.getLessonId());
            }
        }

        return ids;
    }

    private void showWorkList() {
        // Reads the works again, hands them to the adapter, and toggles the empty state by whether
        // any exist.
        List<ImmerseWorkItem> works = myWorkBusiness.getWorks(0);
        if (!CollectionUtils.isNotEmptyCollection(works)) {
            headerBar.showEmptyState();
        } else {
            headerBar.hideEmptyState();
        }

        adapter.updateData(works);
    }

    private void openWatchVideo(String id, String lessonId) {
        Intent intent = new Intent(this, WatchVideoActivity.class);
        // The video file path is looked up from the work id, while the lesson id is passed through
        // unchanged.
        String videoPath = ImmerseVideoUtils.getVideoPath(id);

        intent.putExtra("extra_immerse_lesson_video_path", videoPath);
        intent.putExtra("extra_immerse_lesson_id", lessonId);

        startActivity(intent);
    }

    protected void initLayout() {
        setContentView(R.layout.activity_immerse_my_work_list);
    }

    protected void initData(@Nullable Bundle savedInstanceState) {
        // dataBusiness must exist before loadWorks, which asks it for unsynced lessons.
        dataBusiness = new DataBusiness(this);
        loadWorks();
    }

    protected void initViews() {
        // myWorkBusiness and selectedItems are created before the listeners that use them are
        // attached.
        myWorkBusiness = new ImmerseWorkBusiness(this);
        selectedItems = new ArrayList<>();
        initRecyclerView();
        initHeaderBar();
        initDeleteButton();
        initLoadingLayout();
    }

    private void setLoadingVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        loadingLayout.setVisibility(visibility);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initViews();
        initData(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
