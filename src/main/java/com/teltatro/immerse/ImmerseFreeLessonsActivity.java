/*
 * Screen listing free immerse lessons with a premium-intro footer. Each resume rebuilds the list.
 * If the user has a progressed lesson, the home page's free lessons come first, flagged new,
 * followed by the cached lesson list. It also picks which of two floating audio bars (immerse or
 * TT) to show: both are registered in onStart, released in onStop, and toggled as the list
 * scrolls. A row tap opens that lesson unless taps come too fast.
 */
package com.teltatro.immerse;

import app.lesson.model.LessonBrief;
import app.lesson.model.LessonCatalog;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.MainActivity;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.immerse.adapters.HeaderFooterListAdapter;
import com.teltatro.immerse.adapters.AdapterViewHolder;
import com.teltatro.immerse.adapters.LessonListAdapter;
import com.teltatro.immerse.business.AudioPlayController;
import com.teltatro.immerse.items.AudioEntry;
import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.immerse.utils.LessonListCache;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.lesson.utils.TTAudioBarBindingManager;
import com.teltatro.lesson.utils.ImmerseAudioBarManager;
import com.teltatro.premium.PremiumIntroActivity;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.tt.AdvancedTTGlobalManager;
import com.teltatro.ui.tt.TTAudioPlayBar;
import com.teltatro.utils.ClickThrottle;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.StatusBarStyler;

import java.util.ArrayList;
import java.util.List;

public class ImmerseFreeLessonsActivity extends MainActivity {

    @BindView(R.id.headerbar)
    HeaderBar mHeaderBar;

    @BindView(R.id.immerse_lesson_list)
    RecyclerView mImmerseLessonList;

    @BindView(R.id.audio_play_bar)
    ImmerseAudioPlayBar mAudioPlayBar;

    @BindView(R.id.tt_audio_play_bar)
    TTAudioPlayBar mTTPlayBar;

    /**
     * Set in initLessonList, which must run before initHeader (its listeners use the adapter) and
     * before onResume fills the list.
     */
    private ImmerseDataCache lessonRepo;
    private LessonListAdapter adapter;
    private String userId;

    /**
     * For example, with 2 home-page free lessons and 6 cached ones the list holds 8, the first 2
     * flagged new. With no progressed lesson, only the cached list is returned.
     */
    private List<LessonBrief> loadLessonList(){
        List<LessonBrief> lessons = new ArrayList<>();
        if(LessonListCache.hasProgressedLesson(this.userId)){
            LessonCatalog data = lessonRepo.findHomePage(this.userId);
            // A missing home page or one without free lessons skips this block, leaving just the
            // cached list.
            if(data != null && CollectionUtils.isNotEmptyCollection(data.getFreeLessons())){
                List<String> ids = ImmerseUtils.extractLessonIds(data.getFreeLessons());
                List<LessonBrief> progressedLessons = lessonRepo.findLessonBasicInfos(ImmerseLanguageUtils.getCurrentProduct(MainApplication.getContext()), ids);
                for (LessonBrief brief : progressedLessons) {
                    brief.is_new = true;
                }
                lessons.addAll(progressedLessons);

            }
        }
        lessons.addAll(LessonListCache.getLessonList(this.userId));
        return lessons;
    }

    private void initListeners(){
        mImmerseLessonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(dy > 0){
                    if(ImmerseAudioBarManager.getInstance().isBarSettled(ImmerseFreeLessonsActivity.class.getName(), true)){
                        ImmerseAudioBarManager.getInstance().toggleBar(ImmerseFreeLessonsActivity.class.getName(), true);
                    }
                    if(TTAudioBarBindingManager.INSTANCE.isBarSettled(ImmerseFreeLessonsActivity.class.getName(), true)){
                        TTAudioBarBindingManager.INSTANCE.toggleBar(ImmerseFreeLessonsActivity.class.getName(), true);
                    }
                }else {
                    if(ImmerseAudioBarManager.getInstance().isBarSettled(ImmerseFreeLessonsActivity.class.getName(), false)){
                        ImmerseAudioBarManager.getInstance().toggleBar(ImmerseFreeLessonsActivity.class.getName(), false);
                    }
                    if(TTAudioBarBindingManager.INSTANCE.isBarSettled(ImmerseFreeLessonsActivity.class.getName(), false)){
                        TTAudioBarBindingManager.INSTANCE.toggleBar(ImmerseFreeLessonsActivity.class.getName(), false);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        adapter.setOnItemClickListener(new HeaderFooterListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View itemView, AdapterViewHolder holder) {
                // Taps that come too quickly after the previous one are ignored.
                if(ClickThrottle.isRapidClick()){
                    return ;
                }
                LessonBrief lesson = adapter.getLessonAt(position);
                // A position with no lesson shows a short toast and opens nothing.
                if(lesson == null){
                    ToastHelper.createResToast(ImmerseFreeLessonsActivity.this, 2131886600, Toast.LENGTH_SHORT).show();
                    return ;
                }
                ImmerseUtils.startLessonActivity(ImmerseFreeLessonsActivity.this, lesson);
            }
        });
    }

    private void initLessonList(){
        this.lessonRepo = new ImmerseDataCache(this);
        this.userId = ImmerseLanguageUtils.getCurrentProduct(this);
        // Starts empty; onResume supplies the data.
        adapter = new LessonListAdapter(this.userId, new ArrayList<LessonBrief>(), this);
        mImmerseLessonList.setLayoutManager(new LinearLayoutManager(this));
        mImmerseLessonList.setAdapter(adapter);
        // The footer opens the premium intro when tapped.
        adapter.setFooterLayoutWithListener(2131559034,
                mImmerseLessonList,
                5,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PremiumIntroActivity.launch(ImmerseFreeLessonsActivity.this, true);
                    }
                });
        adapter.setFreeEnabled(false);
    }

    private void initHeader() {
        mHeaderBar.setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHeaderBar.setTitle(2131886729);
        mHeaderBar.hideDivider();
        // Runs here, after initLessonList, because the item-click listener is attached to the
        // adapter.
        initListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        // The layout must be set before ButterKnife.bind, and binding must happen before
        // initLessonList uses the RecyclerView.
        this.setContentView(2131558519);
        ButterKnife.bind(this);
        this.initLessonList();
        this.initHeader();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When other audio is playing, the TT bar is reset and the immerse bar shows the current
        // entry, or is reset if there is none. Otherwise both bars are reset, and the TT bar is
        // attached and shown only while immerse audio is playing.
        if(AdvancedTTGlobalManager.INSTANCE.isOtherAudioPlaying()) {
            TTAudioBarBindingManager.INSTANCE.reset(ImmerseFreeLessonsActivity.class.getName());

            AudioEntry entry = AudioPlayController.getInstance(this).getAudioEntry();
            if(entry != null){
                ImmerseAudioBarManager.getInstance().showBar(ImmerseFreeLessonsActivity.class.getName(), entry);
            }else {
                ImmerseAudioBarManager.getInstance().resetBar(ImmerseFreeLessonsActivity.class.getName());
            }
        }else {

            ImmerseAudioBarManager.getInstance().resetBar(ImmerseFreeLessonsActivity.class.getName());

            TTAudioBarBindingManager.INSTANCE.reset(ImmerseFreeLessonsActivity.class.getName());
            if(AdvancedTTGlobalManager.INSTANCE.isImmersePlaying()){
                mTTPlayBar.attachTo(this);
                TTAudioBarBindingManager.INSTANCE.show(ImmerseFreeLessonsActivity.class.getName());
            }
        }

        // Reloaded on every resume so progress made in a lesson shows on return.
        adapter.setDatas(loadLessonList());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister and clear calls in onStop under the same key, so the bars
        // stay bound only while the screen is started.
        ImmerseAudioBarManager.getInstance().registerAudioBar(ImmerseFreeLessonsActivity.class.getName(), mAudioPlayBar);
        TTAudioBarBindingManager.INSTANCE.registerAudioBar(ImmerseFreeLessonsActivity.class.getName(), mTTPlayBar);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ImmerseAudioBarManager.getInstance().unregisterKey(ImmerseFreeLessonsActivity.class.getName());
        TTAudioBarBindingManager.INSTANCE.clearAll(ImmerseFreeLessonsActivity.class.getName());
    }
}
