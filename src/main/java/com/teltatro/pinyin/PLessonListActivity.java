/*
 * Lists the pinyin lessons and opens the chosen one in PyMainActivity. onCreate builds one
 * placeholder Lesson per entry of the pinyin_lesson string array, hands that list to a
 * LessonListAdapter, and routes clicks through a throttle to stepIntoLesson. onStart registers
 * this screen's two audio bars, onResume decides which of them to show from the global player
 * state, and onStop unregisters them. All three use the LessonListActivity class name as the key.
 */
package com.teltatro.pinyin;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Lesson;
import com.teltatro.databinding.LessonPageBinding;
import com.teltatro.immerse.business.AudioPlayController;
import com.teltatro.immerse.items.AudioEntry;
import com.teltatro.lesson.activitys.LessonListActivity;
import com.teltatro.lesson.utils.ImmerseAudioBarManager;
import com.teltatro.lesson.utils.TTAudioBarBindingManager;
import com.teltatro.tt.AdvancedTTGlobalManager;
import com.teltatro.utils.ClickThrottle;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.bussiness.TopicUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.adapters.LessonListAdapter;

import java.util.ArrayList;
import java.util.List;

public class PLessonListActivity extends BaseActivity {

    private static final String TAG = "PLessonListActivity";

    private String[] mTitles;
    LessonPageBinding binding;

    private LessonListAdapter mAdapter;

    /**
     * Filled by formPageList and shared with the adapter, which receives this same list in
     * onCreate.
     */
    private List<Lesson> mLesson = new ArrayList<>();
    /**
     * stepIntoLesson builds its Intent from this field, so it must be set before that call.
     */
    private int mCurrentLessonIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_plesson_list);
        binding.headerBar.setHeaderBackgroundRes(android.R.color.transparent);
        binding.headerBar.setBackButton(R.drawable.icon_close, event -> finish(), ThemeResources.getThemeAttrColor(this, R.attr.colorPrimaryDark));
        binding.headerBar.hideContainer2();
        binding.headerBar.hideContainer3();
        binding.headerBar.clearContainer2Tint();
        binding.lessonTitle.setText(getResources().getString(R.string.app_name));
        // Titles must be loaded before formPageList, which makes one row per title.
        mTitles = getResources().getStringArray(R.array.pinyin_lesson);
        formPageList();
        mAdapter = new LessonListAdapter(this, 0, false);
        mAdapter.setData(mLesson);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mAdapter);
        initBackground();
        mAdapter.setLessonClickListener(new LessonListAdapter.LessonClickListener() {
            @Override
            public void onClicked(int pos, Lesson lesson) {
                // Rapid repeat taps are dropped so a single row does not open two lessons.
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                mCurrentLessonIndex = pos;
                stepIntoLesson(pos);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        AdvancedTTGlobalManager model = AdvancedTTGlobalManager.INSTANCE;
        // When other audio is playing, the regular audio bar shows the current entry, or is reset
        // if there is none. Otherwise that bar is reset, and the other bar appears only while
        // immersive playback runs.
        if (model.isOtherAudioPlaying()) {
            TTAudioBarBindingManager.INSTANCE.reset(LessonListActivity.class.getName());
            AudioEntry entry = AudioPlayController.getInstance(this).getAudioEntry();
            if (entry != null) {
                ImmerseAudioBarManager.getInstance().showBar(LessonListActivity.class.getName(), entry);
            } else {
                ImmerseAudioBarManager.getInstance().resetBar(LessonListActivity.class.getName());
            }
        } else {
            ImmerseAudioBarManager.getInstance().resetBar(LessonListActivity.class.getName());
            TTAudioBarBindingManager listMgr = TTAudioBarBindingManager.INSTANCE;
            listMgr.reset(LessonListActivity.class.getName());
            if (model.isImmersePlaying()) {
                // The play bar is attached to this activity before the manager is asked to show
                // it.
                binding.ttPlayBar.attachTo(this);
                listMgr.show(LessonListActivity.class.getName());
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This registration pairs with unregisterKey and clearAll in onStop. It runs before
        // onResume uses the same key to show or reset the bars.
        ImmerseAudioBarManager.getInstance().registerAudioBar(LessonListActivity.class.getName(), binding.audioPlayer);
        TTAudioBarBindingManager.INSTANCE.registerAudioBar(LessonListActivity.class.getName(), binding.ttPlayBar);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ImmerseAudioBarManager.getInstance().unregisterKey(LessonListActivity.class.getName());
        TTAudioBarBindingManager.INSTANCE.clearAll(LessonListActivity.class.getName());
    }

    /**
     * Clearing first keeps a repeated call from duplicating rows. Each row gets type -3,
     * lessonState 2 and its title as id, so three titles give three such Lessons in title order.
     */
    private void formPageList() {
        mLesson.clear();
        Lesson page;
        for (int i = 0; i < mTitles.length; i++) {
            String title = mTitles[i];
            page = new Lesson();
            page.type = -3;
            page.lessonState = 2;
            page.id = title;
            mLesson.add(page);
        }
    }

    private void initBackground() {
        TopicUtils.loadTopicIcon("topic/pinyin.webp", binding.topicIcon.requireImg());
        TopicUtils.loadTopicIcon("topic/pinyin.webp", binding.basicTopic.requireImg());
        binding.topicIcon.hideProgress();
        binding.basicTopic.hideProgress();
        // Both topic images and the mask gradient use the color for code 0.
        binding.topicIcon.setImageColor(ColorResources.getColorForCode(this, 0), true);
        binding.basicTopic.setImageColor(ColorResources.getColorForCode(this, 0), true);
        binding.topicMask.setGradient(ColorResources.getColorForCode(this, 0), ColorResources.getColorForCode(this, 0), 0.7f, 0f, 2, null, 1f);
        binding.curtain.apply(0);
    }

    /**
     * The Intent carries the index from mCurrentLessonIndex. Clicking row 5 sends key_lesson_id 5
     * with key_lesson_type 1, while row 2 sends 2 with type 0.
     */
    private void stepIntoLesson(int lessonIndex) {
        Intent intent = new Intent(this, PyMainActivity.class);
        intent.putExtra("key_lesson_id", mCurrentLessonIndex);
        // lesson 5 is the quiz
        intent.putExtra("key_lesson_type", mCurrentLessonIndex == 5 ? 1 : 0);
        startActivity(intent, 2);
    }
}
