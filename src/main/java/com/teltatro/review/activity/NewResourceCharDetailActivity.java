/*
 * Shows the detail screen for one character of a course: its picture explanation, pronunciation,
 * stroke animation, collect toggle, mastery label, example words and example sentences. onCreate
 * checks the intent, reads course and lesson context, then either loads the character from local
 * data or downloads it first; both paths end in loadCharacterData, which calls renderContent to
 * fill every section. Failures and empty sections are sent as message codes to a main-thread
 * Handler, which hides sections or closes the screen. The collect state, the stroke data and one
 * audio controller are held in fields and shared by the click listeners, the stroke dialog and the
 * lifecycle callbacks.
 */
package com.teltatro.review.activity;

import app.review2.CharacterEntry;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.MainActivity;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Topic;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordAudioResource;
import com.teltatro.data.bean.unproguard.common.Lesson;
import com.teltatro.data.bean.unproguard.common.CharacterBean;
import com.teltatro.data.bean.unproguard.common.PictureInfo;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.StrokeData;
import com.teltatro.data.business.KnowledgePointStore;
import com.teltatro.data.business.CharacterGraphicStore;
import com.teltatro.kotlin.widget.MasteryLabel;
import com.teltatro.lesson.fragment.BaseFragment;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.bussiness.KpResourceManager;
import com.teltatro.utils.bussiness.CharacterCache;
import com.teltatro.utils.bussiness.ResourceAudioController;
import com.teltatro.utils.bussiness.TopicUtils;
import com.teltatro.utils.common.ImageUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.ErrorLogUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.PinyinUtils2;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.SentenceSpanBuilder;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.TextFlowUtils;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.StringUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.widgets.CharacterView;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.config.TextFontSizeConfig;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ui.WgrTextView;
import com.zalsalix.ui.common.BasicTopicIcon;
import com.zalsalix.ui.common.CornerTextLabel;
import com.zalsalix.ui.common.FlowerTitle;
import com.zalsalix.utils.SRS2Utils;

import cynevio.LessonProgressStore;
import cynevio.KnowledgePointFilter;

import app.evvilix.DownloadTask2;
import app.course.CourseTypeConfig;
import com.teltatro.review.events.CollectChangedEvent;
import prefs.SettingsHolder;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class NewResourceCharDetailActivity extends MainActivity implements TextFlowUtils.WordClickListener {
    /**
     * Message codes handled by the handler below; each failure path sends one instead of touching
     * views directly, so closing the screen and hiding sections happen in one place.
     */
    private static final int MSG_CLEAR_AND_FINISH = 0;
    private static final int MSG_FINISH = 1;
    private static final int MSG_HIDE_STROKE_TOP = 2;
    private static final int MSG_HIDE_SENTENCE_TOP = 3;

    private static final int MSG_FINISH_LATER = 4;

    private static final int MSG_HIDE_WORD_TOP = 5;
    private static final int MSG_FETCH_FAILED = 6;
    private static final int MSG_FETCH_ERROR = 7;

    private static final int MSG_NO_MASTERY = 8;

    /**
     * Set only by loadCharacterData; every render method reads it, so none of them may run before
     * a load succeeds.
     */
    private CharacterEntry character;
    private CourseTypeConfig courseConfig;
    private KpResourceManager characterDataManager;

    private String uid;
    private String courseId;
    private String lessonId;
    /**
     * Holds exactly the single uid read from the intent, because the download and load calls of
     * the resource manager take a list of ids.
     */
    private List<String> uidList;
    private List<Sentence2> sentences;
    private List<Word> words;
    private Topic topicInfo;
    private boolean writeEnabled;

    private KnowledgePointFilter kpMappingManager;
    private KnowledgePointStore collectManager;
    /**
     * 0 means the character is currently collected as a difficult point and 1 means it is not;
     * every toggle and every button refresh reads this encoding.
     */
    private int collectState = 0;
    private LessonProgressStore courseStructureManager;

    private ResourceAudioController audioPlayer;
    /**
     * Stroke data found in setupStrokeGraph, kept so the stroke dialog can show the same character
     * without another lookup.
     */
    private StrokeData graphDatum;
    private Dialog charDialog;
    private String language;
    /**
     * Read from settings in initDataFromIntent; bindCharacterInfo reads the setting again rather
     * than this field.
     */
    private int chineseDisplay = 0;

    @BindView(R.id.topContainer)
    LinearLayout mTopContainer;

    @BindView(R.id.strokeTopContainer)
    LinearLayout mStrokeTopContainer;
    @BindView(R.id.strokeBtn)
    ImageView mStrokeBtn;
    @BindView(R.id.strokeMask)
    ImageView mStrokeMask;
    @BindView(R.id.strokeTitle)
    FlowerTitle mStrokeTitle;
    @BindView(R.id.strokeChar)
    CharacterView mStrokeChar;
    @BindView(R.id.strokeClick)
    ImageView mStrokeClick;
    @BindView(R.id.strokeContainer)
    RelativeLayout mStrokeContainer;

    @BindView(R.id.wordTopContainer)
    LinearLayout mWordTopContainer;
    @BindView(R.id.wordTitle)
    FlowerTitle mWordTitle;
    @BindView(R.id.wordsContainer)
    LinearLayout mWordsContainer;

    @BindView(R.id.sentenceTopContainer)
    LinearLayout mSentenceTopContainer;

    @BindView(R.id.sentenceTitle)
    FlowerTitle mSentenceTitle;
    @BindView(R.id.sentencesContainer)
    LinearLayout mSentencesContainer;

    @BindView(R.id.headerBar)
    HeaderBar mHeaderBar;
    @BindView(R.id.step)
    View mStep;
    @BindView(R.id.loadingLayout)
    FrameLayout mLoadingLayout;
    @BindView(R.id.container)
    NestedScrollView mContainer;

    @BindView(R.id.charHeaderLayout)
    LinearLayout mCharHeaderLayout;
    @BindView(R.id.characterImg)
    ImageView mCharacterImg;
    @BindView(R.id.txt)
    TextView mTxt;
    @BindView(R.id.pinyin)
    TextView mPinyin;
    @BindView(R.id.trans)
    TextView mTrans;
    @BindView(R.id.collectBtn)
    ImageButton mCollectBtn;

    @BindView(R.id.levelTxt)
    CornerTextLabel mLevelTxt;
    @BindView(R.id.topicIcon)
    BasicTopicIcon mTopicIcon;
    @BindView(R.id.topicInfo)
    TextView mTopicInfo;

    @BindView(R.id.characterDesc)
    TextView mCharacterDesc;
    @BindView(R.id.characterDescFake)
    TextView mCharacterDescFake;

    @BindView(R.id.constraint)
    ConstraintLayout mConstraint;

    @BindView(R.id.topSpeakerBtn)
    ImageView mTopSpeakerBtn;

    @BindView(R.id.writeBtn)
    ImageView mWriteBtn;

    @BindView(R.id.masteryLabel)
    MasteryLabel masteryLabel;

    /**
     * Created while the activity is constructed on the main thread, so every message below runs on
     * the main thread even when a download callback on another thread sends it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_CLEAR_AND_FINISH:
                    uidList.clear();
                    // The loading overlay is hidden before finishing so it does not stay over the
                    // screen while the activity closes.
                    mLoadingLayout.setVisibility(View.GONE);
                    finish();
                    break;
                case MSG_HIDE_STROKE_TOP:
                    // The null checks guard against a message that arrives after the bound views
                    // are gone.
                    if (mStrokeTopContainer != null) {
                        mStrokeTopContainer.setVisibility(View.GONE);
                    }
                    break;

                case MSG_HIDE_WORD_TOP:
                    if (mWordTopContainer != null) {
                        mWordTopContainer.setVisibility(View.GONE);
                    }
                    break;

                case MSG_HIDE_SENTENCE_TOP:
                    if (mSentenceTopContainer != null) {
                        mSentenceTopContainer.setVisibility(View.GONE);
                    }
                    break;
                case MSG_FINISH:
                    finish();
                    break;
                case MSG_FINISH_LATER:
                    finish();
                    break;
                case MSG_FETCH_FAILED:
                    mLoadingLayout.setVisibility(View.GONE);
                    ToastHelper.createTextToast(NewResourceCharDetailActivity.this, NewResourceCharDetailActivity.this.getResources().getString(R.string.fetch_failed),
                            Toast.LENGTH_SHORT).show();
                    // The 500 ms delay gives the toast time to appear before the screen closes;
                    // the data-error case below finishes at once instead.
                    postDelayed(() -> finish(), 500);
                    break;
                case MSG_FETCH_ERROR:
                    mLoadingLayout.setVisibility(View.GONE);
                    ToastHelper.createTextToast(NewResourceCharDetailActivity.this, NewResourceCharDetailActivity.this.getResources().getString(R.string.book_data_error),
                            Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sends one diagnostic event with the failing phase and reason plus the current language,
     * display setting and write flag; the write flag is read from the intent with the same default
     * of true used in initDataFromIntent. Any exception thrown while logging is swallowed, so a
     * failing log never interrupts the check that called it.
     */
    private void logError(String phase, String reason, String courseId, String uid, Exception exception) {
        try {
            ErrorLogUtils.logError("NewResourceCharDetail", "26052201",
                    new Pair<>("phase", StringUtils.emptyIfNull(phase)),
                    new Pair<>("reason", StringUtils.emptyIfNull(reason)),
                    new Pair<>("course_id", StringUtils.emptyIfNull(courseId)),
                    new Pair<>("uid", StringUtils.emptyIfNull(uid)),
                    new Pair<>("lang", StringUtils.emptyIfNull(LanguageUtils.getAppCurrentLanguage())),
                    new Pair<>("chinese_display", String.valueOf(SettingsHolder.getInstance(this).getChineseDisplay())),
                    new Pair<>("writing_setting", getIntent() == null ? "" : String.valueOf(getIntent().getBooleanExtra("intent_write", true))),
                    new Pair<>("exception", exception != null ? exception.toString() : ""));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is validated before setContentView, so a bad request closes the screen
        // without inflating the layout.
        StatusBarStyler.of(this).applyTheme();

        if (!checkIntentParams()) {
            finish();
            return;
        }

        setContentView(R.layout.activity_new_resource_character_detail);
        // Views must be bound before setupHeaderBar and any render method, since all of them touch
        // the bound fields.
        ButterKnife.bind(this);
        setupHeaderBar();
        if (!initDataFromIntent()) {
            finish();
            return;
        }

        // Starts loading; if data is already local, the whole screen is rendered inside this call.
        prepareCharacterData();

        // The audio controller is used only from click listeners and lifecycle callbacks, so
        // creating it after the first render is enough for those listeners.
        app.course.ThemeResources playerContext = new app.course.ThemeResources(this);
        audioPlayer = new ResourceAudioController(this, playerContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (audioPlayer != null) {
            audioPlayer.releasePlayer();
        }
        // Dismissing the stroke dialog here keeps its window from outliving the activity.
        if (charDialog != null) {
            charDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (audioPlayer != null) {
            // Playback is blocked while the screen is not visible and unblocked again in onResume.
            audioPlayer.blockPlayback();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        audioPlayer.unblockPlayback();

        // Reads the stored collect flag again with the same 0 and 1 encoding as collectState, and
        // returns early when it already matches the field.
        int state = collectManager.isDifficultPoint(courseId, uid) ? 0 : 1;
        if (collectState == state) {
            return;
        }
        applyCollectState(collectState);
    }

    @Override
    public void onWordClick(Word w, View v, BaseFragment.PlayCallback callback) {
    }

    /**
     * Toggles the collect state from the given current value: with 0 (collected) it removes the
     * difficult point and stores 1, with any other value it adds the point and stores 0. The
     * button icon is then refreshed from the new field value and a CollectChangedEvent is posted
     * so other listeners can refresh.
     */
    private void applyCollectState(int collectState) {
        if (collectState == 0) {
            this.collectState = 1;
            collectManager.removeDifficultPoint(courseId, uid);
            toast(R.string.collect_remove, true);
        } else {
            this.collectState = 0;
            collectManager.addDifficultPoint(courseId, uid, false);
            toast(R.string.collect_success, true);
        }
        Ext2Kt.intoCollectButton(mCollectBtn, this.collectState == 0);
        EventBus.getDefault().post(new CollectChangedEvent(1));
    }

    /**
     * Validates the launch intent before any layout work. Course id and uid must both be
     * non-empty, the course must have a configuration, and only the course id "cat2_main" is
     * accepted. Each rejection logs its own reason, so a closed screen can be traced back to the
     * first check that failed.
     */
    private boolean checkIntentParams() {
        Intent intent = getIntent();
        if (null == intent) {
            logError("onCreate_check", "intent_null", null, null, null);
            return false;
        }

        String courseId = intent.getStringExtra("intent_cid");
        String uid = intent.getStringExtra("intent_uid");
        // The configuration is looked up before the emptiness checks, so the lookup also runs when
        // the course id is missing.
        CourseTypeConfig courseConfig = CourseConfig.getCourseInfoById(courseId);

        if (TextUtils.isEmpty(courseId)) {
            logError("onCreate_check", "empty_course_id", courseId, uid, null);
            return false;
        }

        if (TextUtils.isEmpty(uid)) {
            logError("onCreate_check", "empty_uid", courseId, uid, null);
            return false;
        }

        if (courseConfig == null) {
            logError("onCreate_check", "course_config_null", courseId, uid, null);
            return false;
        }
        if (!"cat2_main".equals(courseId)) {
            logError("onCreate_check", "unsupported_course_id", courseId, uid, null);
            return false;
        }
        return true;
    }

    /**
     * Builds every collaborator that rendering needs and returns false, after logging, on the
     * first failure, which makes onCreate finish. Course id and uid are read again from the
     * intent; they were already checked non-empty in checkIntentParams, which onCreate always runs
     * first.
     */
    private boolean initDataFromIntent() {
        this.language = LanguageUtils.getAppCurrentLanguage();
        this.chineseDisplay = SettingsHolder.getInstance(this).getChineseDisplay();
        this.characterDataManager = new KpResourceManager(this);
        this.collectManager = new KnowledgePointStore(this);

        this.courseId = getIntent().getStringExtra("intent_cid");
        this.uid = getIntent().getStringExtra("intent_uid");

        this.courseConfig = CourseConfig.getCourseInfoById(courseId);
        if (this.courseConfig == null) {
            logError("initData", "course_config_null", courseId, uid, null);
            return false;
        }

        this.writeEnabled = getIntent().getBooleanExtra("intent_write", true);
        // The initial collect state comes from the store: collected gives 0 and not collected
        // gives 1.
        this.collectState = collectManager.isDifficultPoint(courseId, uid) ? 0 : 1;
        this.uidList = new ArrayList<String>();
        this.uidList.add(uid);
        // The course configuration supplies the source of the course structure; a course without
        // one cannot place the character in a topic, so loading stops here.
        this.courseStructureManager = courseConfig.dataSource;
        if (this.courseStructureManager == null) {
            logError("initData", "course_structure_manager_null", courseId, uid, null);
            return false;
        }
        // the mapping manager class is configured per course and built by reflection
        try {
            // The class named in the course configuration must have a public constructor taking a
            // Context and must implement KnowledgePointFilter; a missing class, a missing
            // constructor or a failed cast all end up in the catch block.
            Class classType = Class.forName(this.courseConfig.dataClassName);
            Constructor func = classType.getConstructor(Context.class);
            this.kpMappingManager = (KnowledgePointFilter) func.newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
            logError("initData", "kp_mapping_manager_exception", courseId, uid, e);
            return false;
        }
        if (this.kpMappingManager == null) {
            logError("initData", "kp_mapping_manager_null", courseId, uid, null);
            return false;
        }
        try {
            // The lesson id is built from the uid, language and course id, then used to find the
            // topic whose lessons include it; topicInfo may still be null, which bindLevelAndTopic
            // handles by skipping the level and topic row.
            lessonId = this.kpMappingManager.joinKeys(uid, this.language, this.courseId);
            topicInfo = TopicUtils.findTopicByLessonId(this.courseStructureManager.listItems(this, this.courseId), lessonId);
        } catch (Exception e) {
            e.printStackTrace();
            logError("initData", "course_data_exception", courseId, uid, e);
            return false;
        }

        return true;
    }

    /**
     * Chooses between local data and a download. When the resource manager reports that the
     * character needs an update, it is downloaded if the network is available and the screen
     * closes with a fetch-failed toast if not. Otherwise the stored data is loaded and rendered at
     * once.
     */
    private void prepareCharacterData() {
        if (TextUtils.isEmpty(this.uid)) {
            this.handler.sendEmptyMessage(MSG_CLEAR_AND_FINISH);
            return;
        }

        if (this.characterDataManager.needsUpdate(this.courseConfig.courseTypePrefix, 1, this.language, this.uid)) {
            if (HttpRequest.isNetworkAvailable(this)) {
                this.characterDataManager.downloadKps(
                        this.courseConfig.courseTypePrefix, 5000, 0, 1, this.language, uidList, this.futureListener);
            } else {
                this.handler.sendEmptyMessage(MSG_FETCH_FAILED);
            }
        } else {
            this.loadCharacterData();
        }
    }

    /**
     * Passes the character to the writing screen as a one-entry list in the shared CharacterCache
     * instead of putting it in the intent.
     */
    private void openCharacterWriting() {
        CharacterBean ent = DataConverter.toCharacterBean(this.character);
        ArrayList list = new ArrayList();
        list.add(ent);
        CharacterCache.getInstance().setChars(list);
        Intent intent = new Intent(this, CharacterWritingActivity.class);
        this.startActivity(intent);
    }

    /**
     * INVISIBLE rather than GONE keeps the space of the replay button and mask, so the stroke
     * layout does not shift when they toggle.
     */
    private void setStrokeButtonsVisible(boolean isShow) {
        if (isShow) {
            mStrokeBtn.setVisibility(View.VISIBLE);
            mStrokeMask.setVisibility(View.VISIBLE);
        } else {
            mStrokeBtn.setVisibility(View.INVISIBLE);
            mStrokeMask.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clears old listeners and the stroke index before adding a new listener, so a repeated setup
     * leaves only one active listener. When the page loads, the canvas, grid and full strokes are
     * drawn; after a demonstration the buttons come back and the index resets so the next run
     * starts from the first stroke.
     */
    private void setupStrokeView() {
        mStrokeChar.clearListeners();
        mStrokeChar.resetStrokeIndex();
        mStrokeChar.setPageListener(new CharacterView.PageListener() {
            @Override
            public void onDemonstrationFinished(CharacterView charV) {
                if (mStrokeClick != null) {
                    setStrokeButtonsVisible(true);
                    mStrokeChar.resetStrokeIndex();
                }
            }

            @Override
            public void onPageLoaded(WebView v, String url) {
                mStrokeChar.initCanvas();
                mStrokeChar.showGrid();
                mStrokeChar.drawGraphStrokes();
            }
        });
    }

    private void setupHeaderBar() {
        // Sizes the step view by the status bar height so the transparent header sits below the
        // status bar.
        setStatusBarHeight(mStep);
        mHeaderBar.setTitle("");
        mHeaderBar.setHeaderBarBgColor(Color.TRANSPARENT);
        mHeaderBar.setBackIconColor(Color.WHITE);
        mHeaderBar.hideDivider();
        mHeaderBar.setRightBtnVisible(false);
        mHeaderBar.setRightImgBtnVisible(false);
        // A click listener, even an empty one, makes the overlay consume taps, so views under the
        // loading layer cannot be pressed while loading.
        mLoadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // swallow clicks while the loading overlay is shown
            }
        });
    }

    /**
     * Shows the stored mastery value for this course and uid; when there is none, it sends
     * MSG_NO_MASTERY and leaves the label as it was.
     */
    private void setupMastery() {
        Float mastery = SRS2Utils.INSTANCE.getMastery(courseId, uid);
        if (mastery == null) {
            this.handler.sendEmptyMessage(MSG_NO_MASTERY);
            return;
        }
        masteryLabel.updateLabel(mastery, false);
    }

    /**
     * Inflates one item per example sentence into the sentence container, or hides the sentence
     * section when the list is null or empty. Each word of this character is marked as a key point
     * in every sentence before the flow layout is filled, so highlightWordLayouts can emphasise
     * those words. For a list of three sentences, only the third item hides its divider.
     */
    private void renderSentences() {
        if (sentences == null || sentences.size() == 0) {
            this.handler.sendEmptyMessage(MSG_HIDE_SENTENCE_TOP);
            return;
        }

        for (int i = 0; i < sentences.size(); i++) {
            final Sentence2 current = sentences.get(i);
            if (CollectionUtils.isNotEmptyCollection(words)) {
                for (int j = 0; j <  words.size(); j++) {
                    SentenceSpanBuilder.markKeyPoint(current, words.get(j).Id, false, true);
                }
            }
            View view = LayoutInflater.from(this).inflate(R.layout.layout_new_resource_sentence_item, null, true);
            PowerFlowLayout sentenceLayout = view.findViewById(R.id.sentenceFlow);
            View listDivider = view.findViewById(R.id.listDivider);
            if (i == sentences.size() - 1) {
                listDivider.setVisibility(View.INVISIBLE);
            }
            TextFlowUtils.WordClickOptions options = new TextFlowUtils.WordClickOptions();
            options.clickListener = this;

            int color = ThemeResources.getThemeAttrColor(this, R.attr.ItemSubtitleText);
            final int paddingH = ScreenUtils.spToPx(17.0F);
            final int paddingV = ScreenUtils.spToPx(25.0F);
            TextFontSizeConfig.StrandardSize size = new TextFontSizeConfig.StrandardSize();
            // Padding values are converted from sp, so spacing scales with the user's font size
            // setting.
            TextFlowUtils.fillFlowLayout(current, sentenceLayout, color, paddingH, paddingV, 1, 1,
                    options, null, 2, false, false,
                    true, this, -1, false, size);
            sentenceLayout.highlightWordLayouts();

            TextView sentenceTrans = view.findViewById(R.id.sentenceTrans);
            sentenceTrans.setText(StringUtils.emptyIfNull(ChineseTextUtils.nullToEmpty(current.Trans)));
            PinyinTypefaceHelper.getInstance(this).setNormalTypeface(sentenceTrans);

            ImageView sentenceAudio = view.findViewById(R.id.sentenceAudio);
            sentenceAudio.setImageResource(R.drawable.ic_preview_audio);
            // A tap plays the sentence audio with speed -1.0F and a long press with 0.65F; the
            // long-press listener returns true, so a long press does not also fire the tap
            // handler.
            sentenceAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    audioPlayer.playResourceWithSpeed(current.getAudio(), sentenceAudio, -1.0F);
                }
            });
            sentenceAudio.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    audioPlayer.playResourceWithSpeed(current.getAudio(), sentenceAudio, 0.65F);
                    return true;
                }
            });
            TextView literalTitle = view.findViewById(R.id.literalTitle);
            TextView literal = view.findViewById(R.id.literal);
            TextView authenticTitle = view.findViewById(R.id.authenticTitle);
            TextView authentic = view.findViewById(R.id.authentic);
            PinyinTypefaceHelper.getInstance(this).setNormalTypeface(literalTitle);
            PinyinTypefaceHelper.getInstance(this).setNormalTypeface(literal);
            PinyinTypefaceHelper.getInstance(this).setNormalTypeface(authenticTitle);
            PinyinTypefaceHelper.getInstance(this).setNormalTypeface(authentic);
            // Literal and authentic translation rows are each hidden when their text is empty, so
            // a sentence may show both rows, one row or neither.
            if (TextUtils.isEmpty(current.LiteralTrans)) {
                literalTitle.setVisibility(View.GONE);
                literal.setVisibility(View.GONE);
            } else {
                literalTitle.setVisibility(View.VISIBLE);
                literal.setVisibility(View.VISIBLE);
                literalTitle.setText(getResources().getText(R.string.literal) + ":");
                literal.setText(current.LiteralTrans);
            }
            if (TextUtils.isEmpty(current.AuthenticTrans)) {
                authenticTitle.setVisibility(View.GONE);
                authentic.setVisibility(View.GONE);
            } else {
                authenticTitle.setVisibility(View.VISIBLE);
                authentic.setVisibility(View.VISIBLE);
                authenticTitle.setText(getResources().getText(R.string.trans) + ":");
                authentic.setText(current.AuthenticTrans);
            }

            // This is the same divider view found above; it is set explicitly in both branches
            // here.
            View divider = view.findViewById(R.id.listDivider);
            if (i == sentences.size() - 1) {
                divider.setVisibility(View.INVISIBLE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            mSentencesContainer.addView(view);
        }
    }

    /**
     * Inflates one row per word with its text, joined pinyin and translation, or hides the word
     * section when the list is null or empty. Empty pinyin or translation shows as an empty
     * string. As with sentences, the last row hides its divider, a tap plays audio with -1.0F and
     * a long press with 0.65F.
     */
    private void renderWords() {
        if (words == null || words.size() == 0) {
            this.handler.sendEmptyMessage(MSG_HIDE_WORD_TOP);
            return;
        }
        for (int i = 0; i < words.size(); i++) {
            final Word word = words.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_old_resource_word_item, null, true);

            TextView wordTxt = view.findViewById(R.id.txt);
            WgrTextView wordPinyin = view.findViewById(R.id.pinyin);
            TextView wordTrans = view.findViewById(R.id.trans);
            PinyinTypefaceHelper.getInstance(this).setNormalTypeface(wordPinyin);
            PinyinTypefaceHelper.getInstance(this).setNormalTypeface(wordTrans);
            View divider = view.findViewById(R.id.wordDivider);

            wordTxt.setText(WordTextUtils.getHanziText(word));
            wordPinyin.setText(TextUtils.isEmpty(word.Pinyin) ? "" : PinyinUtils2.joinPinyinSyllables(word.Pinyin));
            wordTrans.setText(TextUtils.isEmpty(word.Trans) ? "" : word.Trans);

            if (i == words.size() - 1) {
                divider.setVisibility(View.INVISIBLE);
            }

            ImageView wordAudio = view.findViewById(R.id.wordAudio);
            wordAudio.setImageResource(R.drawable.ic_preview_audio);
            wordAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    audioPlayer.playResourceWithSpeed(word.getWordResource(), wordAudio, -1.0F);
                }
            });
            wordAudio.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    audioPlayer.playResourceWithSpeed(word.getWordResource(), wordAudio, 0.65F);
                    return true;
                }
            });
            mWordsContainer.addView(view);
        }
    }

    /**
     * Looks up stroke data for the first character of the text only; an empty text or no stored
     * data hides the whole stroke section. The result is saved in graphDatum before the null
     * check, so the dialog later sees the same value that decided whether the section is shown.
     */
    private void setupStrokeGraph() {
        if (TextUtils.isEmpty(character.getTxt())) {
            this.handler.sendEmptyMessage(MSG_HIDE_STROKE_TOP);
            return;
        }
        CharacterGraphicStore characterGraphicStore = new CharacterGraphicStore(this);
        StrokeData g = characterGraphicStore.findByCode(character.getTxt().charAt(0));
        graphDatum = g;
        if (g == null) {
            this.handler.sendEmptyMessage(MSG_HIDE_STROKE_TOP);
            return;
        }
        mStrokeChar.setGraphDatum(g);
        setupStrokeView();
        mStrokeClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStrokeDialog();
            }
        });
    }

    /**
     * Fills the header with the picture explanation, text, pinyin, translation, speaker, collect
     * and write buttons, then the level and topic row. A display setting of 0 selects
     * getCharacterInterpretation and any other value selects getCharacterInterpretationTrad; when
     * the selected interpretation is null, the description and image stay unset.
     */
    private void bindCharacterInfo() {
        PictureInfo pictureInfo;
        if (SettingsHolder.getInstance(MainApplication.getContext()).getChineseDisplay() == 0) {
            pictureInfo = this.character.getCharacterInterpretation();
        } else {
            pictureInfo = this.character.getCharacterInterpretationTrad();
        }

        if (pictureInfo != null) {
            mCharacterDesc.setText(pictureInfo.getExplanation());
            // The same explanation goes into both description views, so the two always hold
            // identical text.
            mCharacterDescFake.setText(pictureInfo.getExplanation());
            ImageUtils.loadImageWithPlaceholder(this,
                    mCharacterImg,
                    pictureInfo.getPath(),
                    pictureInfo.getUrl(),
                    -1);
        }

        mTxt.setText(character.getTxt());
        mPinyin.setText(TextUtils.isEmpty(character.Pinyin) ? "" : character.Pinyin);
        mTrans.setText(TextUtils.isEmpty(character.Trans) ? "" : character.Trans);
        // The speaker is wired only when pronunciation data exists; otherwise tapping it does
        // nothing. Each tap builds a fresh audio resource from the file name derived from the
        // pronunciation.
        if (!TextUtils.isEmpty(character.Pron)) {
            mTopSpeakerBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pronFileName = WordTextUtils.getPronAudioName(NewResourceCharDetailActivity.this.character.Pron);
                    WordAudioResource res = new WordAudioResource();
                    res.FileName = pronFileName;
                    audioPlayer.playResourceWithSpeed(res, mTopSpeakerBtn, -1.0F);
                }
            });
            mTopSpeakerBtn.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    String pronFileName = WordTextUtils.getPronAudioName(NewResourceCharDetailActivity.this.character.Pron);
                    WordAudioResource res = new WordAudioResource();
                    res.FileName = pronFileName;
                    audioPlayer.playResourceWithSpeed(res, mTopSpeakerBtn, 0.65F);
                    return true;
                }
            });
        }
        // The icon is drawn from the current collect state, and each tap passes that state to
        // applyCollectState, which flips it.
        Ext2Kt.intoCollectButton(mCollectBtn, this.collectState == 0);
        mCollectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyCollectState(collectState);
            }
        });
        mWriteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCharacterWriting();
            }
        });
        if (writeEnabled) {
            mWriteBtn.setVisibility(View.VISIBLE);
        } else {
            mWriteBtn.setVisibility(View.GONE);
        }
        bindLevelAndTopic();
    }

    /**
     * Skipped entirely when no topic was found for the lesson. An HSK level from 1 to 6 shows as a
     * label such as "HSK-3", and any other value hides the label. The topic line shows
     * title-(curIdx+1)/totalCount, where totalCount counts only lessons of type 0 and curIdx is
     * the index of the matching lesson in the full lesson list. For lessons of types 0, 0, 0 with
     * the second one matching, this gives "-2/3"; with no match curIdx stays 0 and the label shows
     * "1".
     */
    private void bindLevelAndTopic() {
        if (topicInfo == null) {
            return;
        }
        if (character.Hsk >= 1 && character.Hsk <= 6) {
            mLevelTxt.apply(1);
            mLevelTxt.setStrokeAndTextColor(ThemeResources.getThemeAttrColor(this, R.attr.TextSelected));
            mLevelTxt.requireText().setText("HSK-" + character.Hsk);
        } else {
            mLevelTxt.setVisibility(View.GONE);
        }
        TopicUtils.loadTopicIcon(TopicUtils.getTopicIconPath(courseId, topicInfo.icon, false), mTopicIcon.requireImg());
        mTopicIcon.hideProgress();
        mTopicIcon.setImageColor(ColorResources.getColorForCode(this, topicInfo.color), true);

        int curIdx = 0;
        int totalCount = 0;
        int i = 0;
        for (Lesson x : topicInfo.lessons) {
            if (x.type == 0) {
                totalCount += 1;
                if (x.id.equals(lessonId)) {
                    curIdx = i;
                }
            }
            i++;
        }
        String title = ChineseTextUtils.formatTitle(topicInfo.title, true);
        mTopicInfo.setText(title +
                "-" + (curIdx + 1) + "/" + totalCount);
    }

    /**
     * Every step reads this.character, so this runs only from loadCharacterData after it is
     * assigned and checked against the requested uid.
     */
    private void renderContent() {
        bindCharacterInfo();
        setupStrokeGraph();
        setupMastery();
        renderWords();
        renderSentences();
    }

    /**
     * Download callbacks each return early once the activity is destroyed, so no late callback
     * touches views or finishes a closed screen.
     */
    private DownloadTask2.DownloadListener futureListener = new DownloadTask2.DownloadListener() {
        @Override
        public void futureStart() {
        }

        @Override
        public void futureComplete(String path) {
            if (activityIsDestroy()) {
                return;
            }
            loadCharacterData();
        }

        @Override
        public void futureError(int error, String erroInfo) {
            if (activityIsDestroy()) {
                return;
            }
            // Sent through the handler, so the toast and finish run on the main thread whatever
            // thread reports the error.
            handler.sendEmptyMessage(MSG_FETCH_ERROR);
        }

        @Override
        public void futureCancel() {
            if (activityIsDestroy()) {
                return;
            }
            // Cancellation shows the data-error toast and closes the screen on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.createTextToast(NewResourceCharDetailActivity.this, NewResourceCharDetailActivity.this.getResources().getString(R.string.book_data_error),
                            Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }

        @Override
        public void futureInPorgress(long curSize, long totalSize) {

        }

    };

    /**
     * Hides the loading overlay, loads the details for the single uid and renders them. An empty
     * result closes the screen, and so does a first entry whose Uid differs from the requested
     * uid. The comparison calls equals on the loaded Uid, so that value must not be null.
     */
    private void loadCharacterData() {
        mLoadingLayout.setVisibility(View.GONE);
        mContainer.setVisibility(View.VISIBLE);
        List<CharacterEntry> chars = this.characterDataManager.loadWordDetails(this.courseConfig.courseTypePrefix, this.language, uidList);
        if (chars == null || chars.size() == 0) {
            this.handler.sendEmptyMessage(MSG_FINISH_LATER);
            return;
        }
        this.character = chars.get(0);
        if (!this.character.Uid.equals(this.uid)) {
            this.handler.sendEmptyMessage(MSG_FINISH);
            return;
        }
        this.sentences = this.character.getDSentences(this);
        this.words = this.character.Words;
        this.renderContent();
    }

    /**
     * Builds a new full-width, full-height dialog on each tap and plays the stroke demonstration
     * as soon as its page loads. The replay button clears the drawn demonstration before starting
     * it again. Touches outside do not close it, only the OK button does. It is shown only while
     * the activity is not finishing, since a dialog window cannot be shown for a finishing
     * activity.
     */
    private void showStrokeDialog() {
        charDialog = new Dialog(this, R.style.DialogTheme);
        charDialog.setContentView(R.layout.char_demo_layout);
        WindowManager.LayoutParams lp = charDialog.getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        charDialog.getWindow().setAttributes(lp);
        charDialog.setCanceledOnTouchOutside(false);
        CharacterView charView = charDialog.findViewById(R.id.charView);
        // When no stroke data was stored, the dialog opens without graph data set on its view.
        if (graphDatum != null) {
            charView.setGraphDatum(graphDatum);
        }
        charView.clearListeners();
        charView.resetStrokeIndex();
        charView.setPageListener(new CharacterView.PageListener() {
            @Override
            public void onPageLoaded(WebView v, String url) {
                charView.initCanvas();
                charView.showGrid();
                charView.drawGraphStrokes();
                charView.clearDemonstrateStrokes();
                charView.demonstrateStrokes();
            }

            @Override
            public void onDemonstrationFinished(CharacterView charV) {
                charView.resetStrokeIndex();
            }
        });
        View reBtn = charDialog.findViewById(R.id.demoBtn);
        reBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                charView.clearDemonstrateStrokes();
                charView.demonstrateStrokes();
            }
        });
        View okBtn = charDialog.findViewById(R.id.okBtn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                charDialog.dismiss();
            }
        });
        if (!isFinishing()) {
            charDialog.show();
        }
    }
}
