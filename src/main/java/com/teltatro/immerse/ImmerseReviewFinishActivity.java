package com.teltatro.immerse;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.state.collect.CollectUpdateEvent;
import com.teltatro.review.cache.AnswerCache;
import com.teltatro.common.ListUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.common.helper.AudioController2;
import com.teltatro.common.helper.QuestionTypeHelper;
import com.teltatro.common.ui.ThemeUtils;
import com.teltatro.media.sound.SoundPlayer;
import com.teltatro.data.business.DataBusiness;
import com.teltatro.data.business.ItemBusiness;
import com.teltatro.immerse.adapter.WrongAnswerAdapter;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.lesson.activitys.ExpActivity;
import com.teltatro.model.course.view.review.MaskStyle;
import com.teltatro.model.course.view.review.ReviewItem;
import com.teltatro.model.course.data.item.ExerciseModel;
import com.teltatro.model.course.data.item.ListeningItem;
import com.teltatro.model.course.data.item.ReviewModel;
import com.teltatro.event.AudioPlayEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Summary shown after an immerse review. It lists the reviewed items with their results and leads
 * on to the XP page.
 */
public class ImmerseReviewFinishActivity extends MainActivity {

    @BindView(R.id.gradient_bg)
    View mGradientBg;
    @BindView(R.id.head_step)
    View mHeadStep;
    @BindView(R.id.review_item_num)
    TextView mReviewItemNum;
    @BindView(R.id.review_item_des)
    TextView mReviewItemDes;
    @BindView(R.id.header_container)
    LinearLayout mHeaderContainer;
    @BindView(R.id.wrong_list)
    RecyclerView mWrongList;
    @BindView(R.id.scroll_layout)
    RelativeLayout mScrollLayout;
    @BindView(R.id.continue_btn)
    TextView mContinueBtn;

    private SoundPlayer soundPlayer;
    private DataBusiness dataBusiness;
    private ItemBusiness itemBusiness;
    private AudioController2 audioPlayer;

    private String courseId;
    private int xpBefore;
    private int xpBasic;
    private int xpBonus;
    private int dailyGoal;
    private int missionGoal;
    private WrongAnswerAdapter wrongAdapter;
    private List<ReviewItem> reviewItems;
    /**
     * Insertion order follows the answer cache. The results are copied here so the cache can be
     * cleared.
     */
    private LinkedHashMap<String, Boolean> resultMap = new LinkedHashMap<>();
    private boolean needRefresh ;

    private void initBackground() {
        ViewGroup.LayoutParams lp = mGradientBg.getLayoutParams();
        // Height is set to the screen width, so the gradient area is square.
        lp.height = ScreenUtils.getScreenWidth();
        mGradientBg.setLayoutParams(lp);
        mGradientBg.setBackground(ThemeUtils.getGradientBackground(this));
    }

    /**
     * The extra keys must match those read in initFromIntent. Any missing extra reads back as 0.
     */
    public static void start(Context context, int xpBefore,
                             int xpBasic, int xpBonus, int dailyGoal, int missionGoal) {
        Intent starter = new Intent(context, ImmerseReviewFinishActivity.class);
        starter.putExtra("xp_before", xpBefore);
        starter.putExtra("xp_basic", xpBasic);
        starter.putExtra("xp_bonus", xpBonus);
        starter.putExtra("daily_goal", dailyGoal);
        starter.putExtra("mission_goal", missionGoal);
        context.startActivity(starter);
    }

    private void initFromIntent() {
        xpBefore = getIntent().getIntExtra("xp_before", 0);
        xpBasic = getIntent().getIntExtra("xp_basic", 0);
        xpBonus = getIntent().getIntExtra("xp_bonus", 0);
        dailyGoal = getIntent().getIntExtra("daily_goal", 0);
        missionGoal = getIntent().getIntExtra("mission_goal", 0);

        // The answers are copied before AnswerCache is cleared below. Clearing first would leave
        // no results to show.
        resultMap.clear();
        resultMap.putAll(AnswerCache.getInstance().answerMap);

        try {
            // If parsing fails, reviewItems keeps whatever was added before the exception, and the
            // count below reflects only that.
            buildReviewItems();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AnswerCache.getInstance().clear();

        wrongAdapter.setFooterHeight(54);

        mContinueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going to the XP page through this button is the only exit, because onKeyDown
                // swallows the back key.
                goToExpPage();
                finish();
            }
        });

        // Counts only the items that were built, not every entry in resultMap.
        int count = reviewItems.size();

        mReviewItemNum.setText(String.valueOf(count));
        // A count of exactly 1 uses the singular string. 0 and anything above 1 use the plural
        // one.
        if (count == 1) {
            mReviewItemDes.setText(this.getResources().getText(R.string.item_reviewed_1));
        } else {
            mReviewItemDes.setText(this.getResources().getText(R.string.item_reviewed_more));
        }
    }

    private void buildReviewItems() throws JSONException {
        if (!ListUtils.isMapNotEmpty(resultMap)) {
            return;
        }

        List<String> unitIds = new ArrayList<>();
        List<String> listeningItemIds = new ArrayList<>();
        List<String> exerciseIds = new ArrayList<>();
        // Null keys are skipped. Uids of other types still go into unitIds for the model lookup
        // but produce no ReviewItem.
        for (Map.Entry<String, Boolean> en : resultMap.entrySet()) {
            String uid = en.getKey();
            if (uid == null) {
                continue;
            }
            unitIds.add(uid);
            if (QuestionTypeHelper.isListeningType(uid)) {
                listeningItemIds.add(uid);
            } else if (QuestionTypeHelper.isExerciseType(uid)) {
                exerciseIds.add(uid);
            }
        }
        final List<ReviewModel> models = itemBusiness.getReviewModels(courseId, unitIds);

        final List<ListeningItem> listeningItems = dataBusiness.getListeningItems(courseId, listeningItemIds);
        final List<ExerciseModel> exerciseModels = dataBusiness.getExerciseModels(courseId, exerciseIds);

        // convert results into review items
        for (ListeningItem item : listeningItems) {
            if (resultMap.containsKey(item.Uid)) {
                ReviewItem ri = new ReviewItem();
                ri.item = item;
                ri.correct = resultMap.get(item.Uid);
                // The default model stays unless a stored ReviewModel with the same Uid is found.
                ri.model = ReviewModel.getDefaultModel(item.Uid);
                for (ReviewModel m : models) {
                    if (m.Uid.equals(item.Uid)) {
                        ri.model = m;
                        break;
                    }
                }
                reviewItems.add(ri);
            }
        }

        for (ExerciseModel item : exerciseModels) {
            if (resultMap.containsKey(item.Uid)) {
                ReviewItem ri = new ReviewItem();
                ri.item = item;
                ri.correct = resultMap.get(item.Uid);
                ri.model = ReviewModel.getDefaultModel(item.Uid);
                for (ReviewModel m : models) {
                    if (m.Uid.equals(item.Uid)) {
                        ri.model = m;
                        break;
                    }
                }
                reviewItems.add(ri);
            }
        }
    }

    public void goToExpPage() {
        ExpActivity.launch(this, xpBefore, xpBasic, xpBonus, dailyGoal, missionGoal);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_finish);
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        soundPlayer = new SoundPlayer(this, new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundPlayer.playLoadedSound();
            }
        });
        soundPlayer.initialize(5);

        dataBusiness = new DataBusiness(this);
        itemBusiness = new ItemBusiness(this);
        // These must be set before initFromIntent, which fills reviewItems and uses courseId and
        // wrongAdapter.
        reviewItems = new ArrayList<>();
        courseId = ImmerseUtils.getCourseId(this);

        mWrongList.setLayoutManager(new LinearLayoutManager(this));
        wrongAdapter = new WrongAnswerAdapter(this);
        wrongAdapter.setData(reviewItems);
        mWrongList.setAdapter(wrongAdapter);

        initFromIntent();
        initBackground();

        ViewGroup.LayoutParams lp = mHeadStep.getLayoutParams();
        lp.height = ScreenUtils.getStatusBarHeight();
        mHeadStep.setLayoutParams(lp);

        MaskStyle ms = new MaskStyle(this);
        ms.color = ThemeUtils.getThemeColor(this, R.attr.colorQuestionGreen);
        audioPlayer = new AudioController2(this, ms);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        this.soundPlayer.release();
        audioPlayer.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed, so the user can only leave through the continue button.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        audioPlayer.pause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayAudioEvnet(AudioPlayEvent event) {
        if (event.path == null) {
            return;
        }
        // Only audio events from this screen that carry both a path and a view are played.
        if (!event.source.equals("review_finish")) {
            return;
        }

        if (event.view == null) {
            return;
        }


        this.audioPlayer.play(event.path, event.view);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A refresh flagged by the background collect event is applied here, on the main thread,
        // and the flag is reset.
        if (needRefresh) {
            needRefresh = false;
            wrongAdapter.notifyDataSetChanged();
        }
        this.audioPlayer.resume();
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onUpdateCollectEvent(CollectUpdateEvent event) {
        // This runs on a background thread. The adapter is only notified later, in onResume.
        if (event != null && wrongAdapter != null) {
            wrongAdapter.refreshItems();
            needRefresh = true;
        }
    }


}
