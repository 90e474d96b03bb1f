/*
 * Shows the starred lessons of the current product in a list and keeps that list in step with
 * local storage. The first resume runs loadStarredLessons, which fetches info for any starred ids
 * not yet cached through a network task and then calls showLessons to fill the adapter. Later
 * resumes call showLessons directly. A LessonDeleteEvent, received only between onStart and
 * onStop, opens a confirm dialog whose yes button deletes the lesson locally and reloads the list.
 * The error view serves both as the empty state and as a retry button, and views are bound in
 * onCreateView and released in onDestroy.
 */
package com.teltatro.home;

import app.lesson.model.LessonBrief;

import app.decoration.DividerDecoration;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltatro.R;
import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.immerse.adapters.AdapterViewHolder;
import com.teltatro.immerse.adapters.HeaderFooterListAdapter;
import com.teltatro.immerse.adapters.LessonListAdapter;
import com.teltatro.immerse.business.ImmerseCatalogManager;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.lesson.utils.ImmerseAudioBarManager;
import com.teltatro.lesson.utils.TTAudioBarBindingManager;
import com.teltatro.ui.HomeActivity;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.AuthHelper;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.ImmerseBasicInfoTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import events.LessonDeleteEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImmerseStarredListFragment extends Fragment {
    /**
     * Bound by ButterKnife in onCreateView and set back to null by binding.unbind() in onDestroy,
     * so these views may only be touched within that span.
     */
    @BindView(R.id.immerse_lesson_list)
    RecyclerView mImmerseLessonList;
    @BindView(R.id.error_txt)
    NestedScrollView mErrorTxt;
    @BindView(R.id.swipe_layout)
    FrameLayout mSwipeLayout;
    /**
     * Result of ButterKnife.bind, kept so onDestroy can release the view references.
     */
    Unbinder binding;
    private LessonListAdapter adapter;
    /**
     * Working list handed to the adapter; it is cleared at the start of each load and refilled
     * only by showLessons.
     */
    private List<LessonBrief> lessons = new ArrayList<>();
    private String productId;
    /**
     * Set after the first onResume, so only that resume triggers the network-backed load and the
     * retry click does nothing before it.
     */
    private boolean initialLoadDone = false;
    private boolean viewCreated = false;
    private ImmerseDataCache starredRepository;
    private ImmerseCatalogManager productStore;
    private ImmerseLocalStore lessonManager;
    /**
     * Held in a field so both button listeners dismiss this same dialog instead of the
     * DialogInterface argument they receive.
     */
    private AlertDialog dialog;
    /**
     * Asks the user to confirm removal of a starred lesson; the dialog is built every time but
     * shown only while the fragment is attached.
     */
    private void showDeleteDialog(final String lessonId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.MyDialogTheme));
        builder.setTitle("");
        builder.setMessage(R.string.immerse_delete_dialog_desc);
        builder.setCancelable(true);
        builder.setPositiveButton(
                R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ImmerseStarredListFragment.this.dialog.dismiss();

                        // Removes the star, refreshes the "collection" update time for this
                        // product, then rebuilds the list so the row disappears.
                        lessonManager.deleteStarredLesson(lessonId,productId);
                        lessonManager.refreshUpdateTime("collection",productId);
                        loadStarredLessons();
                    }
                });

        builder.setNegativeButton(
                R.string.no,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ImmerseStarredListFragment.this.dialog.dismiss();
                    }
                });
        this.dialog = builder.create();
        if (isAdded()) {
            this.dialog.show();
            // AlertDialog creates its buttons during show(), so the button colours can only be
            // applied after that call.
            this.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.green));
            this.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.green));
        }
    }
    /**
     * Reads the starred ids for the product and asks the cache which are missing: with nothing to
     * fetch the list is drawn at once, otherwise the missing ids are requested first and
     * showLessons runs from the task callback.
     */
    private void loadStarredLessons() {
        lessons.clear();
        LinkedHashMap<String, Long> starredMap = lessonManager.getStarredLessonTimestamps(productId);
        List<String> idsToRequest = starredRepository
                .filterLessonsNotCached(productId, new ArrayList<>(starredMap.keySet()));
        if (!CollectionUtils.isNotEmptyCollection(idsToRequest)) {
            showLessons();
            return;
        }
        // Joins the ids with commas and no trailing separator, e.g. [L1, L2, L3] becomes
        // "L1,L2,L3"; count only decides whether a comma precedes the next id.
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (String id : idsToRequest) {
            if (count != 0) {
                sb.append(",");
            }
            sb.append(id);
            count++;
        }
        requestLessonsById(sb.toString());
    }
    /**
     * Sends one request for all joined ids; with no Context or an empty id string nothing is sent
     * and the list and error view stay as they were.
     */
    private void requestLessonsById(String lessonIds) {
        Context context = getContext();
        if (context == null || TextUtils.isEmpty(lessonIds)) {
            return;
        }
        // Hides the error view while the request runs so an earlier failure does not stay on
        // screen.
        mErrorTxt.setVisibility(View.GONE);
        ImmerseBasicInfoTask task = new ImmerseBasicInfoTask(context);
        task.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onTaskStart() {
            }
            @Override
            public void onTokenInvalid() {
            }
            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                // The callback can arrive after the fragment has left its activity, so views and
                // toasts are only touched while it is still attached.
                if (!isAdded() || isRemoving()) {
                    return;
                }
                // Only code "0" counts as success; showLessons then reads lesson info from
                // starredRepository, not from the result object.
                if (result != null && result.code.equals("0")) {
                    showLessons();
                } else {
                    ToastHelper.createResToast(context, R.string.fail, 0).show();
                    mErrorTxt.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNetworkNotAvailable() {
                if (!isAdded() || isRemoving()) {
                    return;
                }
                ToastHelper.createResToast(context, R.string.immerse_no_network, 0).show();
                mErrorTxt.setVisibility(View.VISIBLE);
            }
        });
        task.startTask(lessonIds);
    }
    /**
     * Rebuilds the list from the current starred ids and the info starredRepository returns for
     * them; an empty result makes the error view visible as the empty state.
     */
    private void showLessons() {
        LinkedHashMap<String, Long> starredMap = lessonManager.getStarredLessonTimestamps(productId);
        List<LessonBrief> cached = starredRepository
                .findLessonBasicInfos(productId, new ArrayList<>(starredMap.keySet()));
        lessons.clear();
        lessons.addAll(cached);
        adapter.setDatas(lessons);
        if (!CollectionUtils.isNotEmptyCollection(lessons)) {
            mErrorTxt.setVisibility(View.VISIBLE);
        } else {
            mErrorTxt.setVisibility(View.GONE);
        }
    }
    /**
     * Creates the stores, reads the product id once for the fragment's life and wires the adapter;
     * it uses the bound RecyclerView, so it must run after ButterKnife.bind.
     */
    private void initView() {
        productStore = new ImmerseCatalogManager(getContext());
        starredRepository = new ImmerseDataCache(getContext());
        lessonManager = new ImmerseLocalStore(getContext());
        productId = productStore.getProductId();
        adapter = new LessonListAdapter(productId, new ArrayList<LessonBrief>(),getContext());
        // Lifetime members get the adapter with setFreeEnabled(false) applied.
        if (AuthHelper.isLifetimeMemberSafe(getContext())) {
            adapter.setFreeEnabled(false);
        }
        mImmerseLessonList.setLayoutManager(new LinearLayoutManager(getContext()));
        mImmerseLessonList.setAdapter(adapter);
        mImmerseLessonList.addItemDecoration(new DividerDecoration(ScreenUtils.dpToPx(99.0f), null, true));
        adapter.setCatchEvent(true);
        adapter.setOnItemClickListener(new HeaderFooterListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int pos, final View v, final AdapterViewHolder holder) {
                String lessonId = adapter.getLessonIdAt(pos);
                if (!isAdded() || isRemoving()) {
                    return;
                }
                ImmerseUtils.startLessonById(getContext(), productId, lessonId);
            }
        });
        mImmerseLessonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy toggles both audio bars with true, any other dy, including 0, with
                // false; each toggle runs only when that manager's isBarSettled returns true for
                // the same flag and HomeActivity.
                if (dy > 0) {
                    if (ImmerseAudioBarManager.getInstance().isBarSettled(HomeActivity.class.getName(), true)) {
                        ImmerseAudioBarManager.getInstance().toggleBar(HomeActivity.class.getName(), true);
                    }
                    if (TTAudioBarBindingManager.INSTANCE.isBarSettled(HomeActivity.class.getName(), true)) {
                        TTAudioBarBindingManager.INSTANCE.toggleBar(HomeActivity.class.getName(), true);
                    }
                } else {
                    if (ImmerseAudioBarManager.getInstance().isBarSettled(HomeActivity.class.getName(), false)) {
                        ImmerseAudioBarManager.getInstance().toggleBar(HomeActivity.class.getName(), false);
                    }
                    if (TTAudioBarBindingManager.INSTANCE.isBarSettled(HomeActivity.class.getName(), false)) {
                        TTAudioBarBindingManager.INSTANCE.toggleBar(HomeActivity.class.getName(), false);
                    }
                }
            }
        });
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.immerse_starred_list_fragment, container, false);
        // Binding must come before initView, which reads the bound views.
        binding = ButterKnife.bind(this, v);
        initView();
        viewCreated = true;
        return v;
    }
    /**
     * Delivered on the main thread because it builds and shows a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteLessonEvent(LessonDeleteEvent event) {
        showDeleteDialog(event.getLessonId());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.unbind();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The first resume loads with a possible network fetch; later resumes only re-read local
        // data without any request.
        if (!initialLoadDone) {
            loadStarredLessons();
            initialLoadDone = true;
        } else if (initialLoadDone) {
            showLessons();
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so delete events are handled only while the fragment
        // is started.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    @OnClick(R.id.error_txt)
    public void onViewClicked() {
        mErrorTxt.setVisibility(View.GONE);
        if (initialLoadDone){
            loadStarredLessons();
        }
    }
}
