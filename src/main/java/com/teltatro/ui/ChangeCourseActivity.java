/*
 * Lists the courses configured for the app's current language and switches the user's current
 * course when another one is tapped. onCreate reads the current course id, section id and
 * language, wires the CourseSwitcher listener, then builds the list. Taps flow through
 * onCourseSelected into requestCourseSwitch. The busy flag is set before a switch starts and
 * cleared in every switcher callback, and while it is set it blocks further taps and back
 * navigation. On success ActivityTracker.finishAll is called and the home screen started; on
 * failure or no network, the list highlight and any section are put back to their starting values.
 */
package com.teltatro.ui;

import app.decoration.DividerDecoration;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.prefs.AppPreferences;
import app.course.CourseIdConfig;

import com.teltatro.ActivityTracker;
import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.event.CourseIdEvent;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.tt.AdvancedTTGlobalManager;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.bussiness.CourseSwitcher;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.views.adapters.CourseListAdapter;
import com.teltatro.views.widgets.HCProgressBar;
import com.zalsalix.ext.Ext2Kt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeCourseActivity extends MainActivity implements BackNavigationHandler {

    @BindView(R.id.loading)
    HCProgressBar mLoading;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.header_bar)
    HeaderBar headerBar;

    private AppPreferences courseManager;
    /**
     * courseId and sectionId are captured once in onCreate and not changed here. They are the
     * restore point the failure callbacks return to.
     */
    private String courseId;
    private String sectionId;
    private CourseSwitcher courseSwitchTask;
    /**
     * Destination of the running switch; it is handed to the switcher and reset to null when the
     * switch fails or there is no network.
     */
    private String pendingCourseId;
    private String language;
    private boolean busy = false;
    private CourseListAdapter courseAdapter;

    /**
     * With back true this only closes the screen. With back false it calls
     * ActivityTracker.finishAll and then starts HomeActivity, which is the path taken after a
     * successful switch.
     */
    private void exitOrGoHome(boolean back) {
        if (back) {
            finish();
            return;
        }
        ActivityTracker.finishAll();
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
    }

    /**
     * The overlay is shown and busy set before switchCourse is called, so a callback that arrives
     * at once still finds busy true and clears it. courseId is passed as the source course and
     * pendingCourseId as the destination.
     */
    private void requestCourseSwitch() {
        showLoading();
        busy = true;
        courseSwitchTask.switchCourse(this, getScope(), courseId, pendingCourseId);
    }

    private void hideLoading() {
        mLoading.setVisibility(View.GONE);
    }

    private void setupRecyclerView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setClipToPadding(false);
        // 45 is converted from dp to pixels before it is passed to the divider.
        int padding = Ext2Kt.getDp(45);
        DividerDecoration divider = new DividerDecoration(padding, null, true);
        mRv.addItemDecoration(divider);
        CourseIdConfig lsConf = CourseConfig.getLanguageConfig(this.language);
        // The item view cache holds at most 5 views, fewer when fewer courses are supported; for
        // example, 3 supported ids give a cache size of 3.
        int cacheSize = Math.min(5, lsConf.supportCourseIds.size());
        mRv.setItemViewCacheSize(cacheSize);
        CourseIdConfig config = CourseConfig.getLanguageConfig(this.language);
        // The header title is replaced unless newhsk is the only supported course; with a lone
        // newhsk entry, the header keeps the title it already has.
        if (!(CourseUtils.INSTANCE.getSupportedCourseIds(config).size() == 1 &&
            CourseUtils.INSTANCE.getSupportedCourseIds(config).contains("newhsk"))) {
            headerBar.setTitle(2131888058);
        }
        courseAdapter = new CourseListAdapter(config);
        courseAdapter.setSelectCourseId(this.courseId);
        courseAdapter.setCurrentHskSectionId(this.sectionId);
        courseAdapter.setCourseSelectedListener(new CourseListAdapter.OnCourseSelectedListener() {
            // cid is the tapped course and sid an optional section. Taps are dropped while busy,
            // and an empty or unsupported cid only closes the screen.
            @Override
            public void onCourseSelected(String cid, String sid) {
                if (busy) {
                    return;
                }
                if (TextUtils.isEmpty(cid)) {
                    exitOrGoHome(true);
                    return;
                }

                CourseIdConfig safeConf = CourseConfig.getLanguageConfig(language);
                if (!safeConf.supportsCourse(cid)) {
                    exitOrGoHome(true);
                    return;
                }

                // A section counts only when newhsk is tapped with a non-empty sid; for example,
                // cid newhsk with an empty sid leaves the section alone.
                boolean newhskSelected = TextUtils.equals(cid, "newhsk") && !TextUtils.isEmpty(sid);
                if (newhskSelected) {
                    courseAdapter.setCurrentHskSectionId(sid);
                }

                // Tapping the course already in use starts no switch. For newhsk it selects the
                // tapped section, passing true where the switching path passes false, then closes
                // the screen.
                if (cid.equals(courseId)) {
                    if (newhskSelected) {
                        CourseUtils.INSTANCE.selectSection(sid, true, null);
                    }
                    exitOrGoHome(true);
                    return;
                }

                AdvancedTTGlobalManager.INSTANCE.playOrStop();
                pendingCourseId = cid;
                if (newhskSelected) {
                    CourseUtils.INSTANCE.selectSection(sid, false, null);
                }
                // The tapped course is highlighted before the switch finishes, and the failure
                // callbacks restore courseId. The list refresh is posted to the view's queue
                // rather than run inside the click callback.
                courseAdapter.setSelectCourseId(cid);
                mRv.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            courseAdapter.notifyDataSetChanged();
                        } catch (Exception ignored) {

                        }
                    }
                });
                requestCourseSwitch();
            }
        });
        mRv.setAdapter(courseAdapter);
    }

    private void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the required lookups in the
        // binding throw when a view is missing.
        setContentView(2131558445);
        ButterKnife.bind(this);
        // The empty listener makes the loading overlay take taps while it is visible.
        mLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        headerBar.setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        courseManager = AppPreferences.getInstanceWithContext(this);
        courseId = courseManager.getUserCurrentCourseId();
        sectionId = CourseUtils.INSTANCE.getCurrentSectionId();
        language = LanguageUtils.getAppCurrentLanguage();
        courseSwitchTask = new CourseSwitcher();
        // Each callback does its work through runOnUiThread, so busy, the views and the adapter
        // are only touched on the main thread, whatever thread the switcher reports from.
        courseSwitchTask.setListener(new CourseSwitcher.CourseSwitchListener() {
            @Override
            public void onSwitched(String from, String to) {
                Thread.currentThread().getName();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        busy = false;
                        hideLoading();
                        exitOrGoHome(false);
                    }
                });
            }

            // Rolls the screen back: reselects the starting section if there was one,
            // re-highlights the original course, then shows an error toast.
            @Override
            public void onSwitchFailed(String from, String to) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        busy = false;
                        hideLoading();
                        pendingCourseId = null;
                        if (!TextUtils.isEmpty(sectionId)) {
                            CourseUtils.INSTANCE.selectSection(sectionId, false, null);
                            courseAdapter.setCurrentHskSectionId(sectionId);
                        }
                        courseAdapter.setSelectCourseId(courseId);
                        mRv.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    courseAdapter.notifyDataSetChanged();
                                } catch (Exception ignored) {

                                }
                            }
                        });
                        ToastHelper.createResToast(ChangeCourseActivity.this, 2131886595, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // Performs the same rollback as a failed switch, but shows a different toast.
            @Override
            public void onNoNetwork() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        busy = false;
                        hideLoading();
                        pendingCourseId = null;
                        if (!TextUtils.isEmpty(sectionId)) {
                            CourseUtils.INSTANCE.selectSection(sectionId, false, null);
                            courseAdapter.setCurrentHskSectionId(sectionId);
                        }
                        courseAdapter.setSelectCourseId(courseId);
                        mRv.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    courseAdapter.notifyDataSetChanged();
                                } catch (Exception ignored) {

                                }
                            }
                        });
                        ToastHelper.createResToast(ChangeCourseActivity.this, 2131886471, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        // setupRecyclerView reads courseId, sectionId and language, so it runs after they are set.
        // EventBus registration comes last, so a sticky event delivered at registration finds
        // courseAdapter already built.
        setupRecyclerView();
        EventBus.getDefault().register(this);
    }

    /**
     * Back does nothing while a switch is running, so the screen cannot close partway through a
     * switch.
     */
    @Override
    public void handleBackNavigation() {
        if (busy) {
            return;
        }
        super.handleBackNavigation();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * A sticky event stays cached in EventBus until it is removed. Removing it here stops a later
     * registration from receiving it again. Only newhsk updates reload the list; the reload is
     * posted, and it is skipped if the list no longer holds this adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCourseProgressSnapshotUpdatedEvent(CourseIdEvent e) {
        EventBus.getDefault().removeStickyEvent(e);
        if ("newhsk".equals(e.getCourseId()) && courseAdapter != null) {
            mRv.post(new Runnable() {
                @Override
                public void run() {
                    if (mRv.getAdapter() != courseAdapter) {
                        return;
                    }
                    courseAdapter.reload();
                }
            });
        }
    }
}
