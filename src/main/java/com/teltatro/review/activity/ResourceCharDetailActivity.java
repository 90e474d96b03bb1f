/*
 * Shows the detail page for one Chinese character of a course: its text, pinyin, translation and
 * pronunciation, HSK level, position in its topic, mastery, a stroke-order view, and the words and
 * example sentences that use it. onCreate binds the views, initData reads the course id and
 * character uid from the intent, and fetchData either downloads the knowledge-point data through
 * KpResourceManager or goes straight to onDataLoaded, which loads the entry and runs each render
 * step. A Handler created with the activity receives numbered messages that hide empty sections or
 * finish the screen when data is missing, mismatched or fails to download. The collect flag lives
 * in collectState and is mirrored to KnowledgePointStore, with a CollectChangedEvent posted on
 * each change. All audio goes through one ResourceAudioController, which is blocked in onPause and
 * released in onDestroy.
 */
package com.teltatro.review.activity;

import app.course.CourseTypeConfig;
import com.teltatro.review.events.CollectChangedEvent;
import app.evvilix.DownloadTask2;
import app.prefs.AppSettings;
import app.review2.CharacterEntry;
import cynevio.KnowledgePointFilter;
import cynevio.LessonProgressStore;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.StrokeData;
import com.teltatro.data.bean.unproguard.common.CharacterBean;
import com.teltatro.data.bean.unproguard.common.Lesson;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Topic;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordAudioResource;
import com.teltatro.data.business.CharacterGraphicStore;
import com.teltatro.data.business.KnowledgePointStore;
import com.teltatro.kotlin.widget.MasteryLabel;
import com.teltatro.lesson.fragment.BaseFragment;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.PinyinUtils2;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.SentenceSpanBuilder;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.StringUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.TextFlowUtils;
import com.teltatro.utils.bussiness.CharacterCache;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.bussiness.KpResourceManager;
import com.teltatro.utils.bussiness.ResourceAudioController;
import com.teltatro.utils.bussiness.TopicUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.views.widgets.CharacterView;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.config.TextFontSizeConfig;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ui.WgrTextView;
import com.zalsalix.ui.common.BasicTopicIcon;
import com.zalsalix.ui.common.CornerTextLabel;
import com.zalsalix.ui.common.FlowerTitle;
import com.zalsalix.utils.SRS2Utils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements WordClickListener so the activity itself can be passed as the click listener of each
 * sentence's flow layout in renderSentences.
 */
public class ResourceCharDetailActivity extends MainActivity implements TextFlowUtils.WordClickListener {

    /**
     * The message codes are declared in several places in the class; together they cover the
     * values 0 to 8, each used once, and the switch in the handler below relies on them staying
     * distinct.
     */
    private static final int MSG_HIDE_MASTERY = 8;
    private static final int MSG_CLOSE_EMPTY = 0;
    private static final int MSG_CLOSE_MISMATCH = 1;
    /**
     * Dispatches the messages sent by the loading and rendering methods, so that closing the
     * screen and hiding sections go through one place.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent when the intent carried no uid: clears the lesson id list, hides the
                // loading overlay and closes the screen.
                case MSG_CLOSE_EMPTY:
                    lessonIds.clear();
                    mLoadingLayout.setVisibility(View.GONE);
                    finish();
                    break;

                case MSG_CLOSE_NO_DATA:
                    finish();
                    break;

                case MSG_CLOSE_MISMATCH:
                    finish();
                    break;

                // This and the next two cases hide a whole section (heading and cards) when the
                // render step found nothing to show; each null-checks its container before hiding
                // it.
                case MSG_HIDE_STROKE:
                    if (mStrokeTopContainer != null) {
                        mStrokeTopContainer.setVisibility(View.GONE);
                    }
                    break;
                case MSG_HIDE_SENTENCE:
                    if (mSentenceTopContainer != null) {
                        mSentenceTopContainer.setVisibility(View.GONE);
                    }
                    break;

                case MSG_HIDE_WORD:
                    if (mWordTopContainer != null) {
                        mWordTopContainer.setVisibility(View.GONE);
                    }
                    break;

                // Sent when resources need an update but there is no network: a toast is shown and
                // the screen closes 500 ms later rather than at once.
                case MSG_NETWORK_ERROR:
                    mLoadingLayout.setVisibility(View.GONE);
                    ToastHelper.createTextToast(ResourceCharDetailActivity.this, getResources().getString(R.string.audio_download_failed), Toast.LENGTH_SHORT).show();
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                    break;

                // Sent from futureError: hides the overlay, shows a failure toast and closes at
                // once.
                case MSG_DOWNLOAD_ERROR:
                    mLoadingLayout.setVisibility(View.GONE);
                    ToastHelper.createTextToast(ResourceCharDetailActivity.this, getResources().getString(R.string.word_collect_failed_text), Toast.LENGTH_SHORT).show();
                    finish();
                    break;
            }
        }
    };


    /**
     * Takes the current state and flips it (0 means collected, 1 means not). For example, with
     * CollectState 0 the field becomes 1, the point is removed from the store and the "canceled"
     * toast is shown; any other value adds the point and sets 0.
     */
    private void updateCollectState(int CollectState) {
        if (CollectState == 0) {
            collectState = 1;
            collectManager.removeDifficultPoint(courseId, resourceUid);
            toast(R.string.word_collect_canceled_text, true);
        } else {
            collectState = 0;
            collectManager.addDifficultPoint(courseId, resourceUid, false);
            toast(R.string.word_collect_added_text, true);
        }
        // Redraws the button from the new state and notifies listeners of the change; the event is
        // posted on every call, including the re-sync from onResume.
        Ext2Kt.intoCollectButton(mCollectBtn, collectState == 0);
        EventBus.getDefault().post(new CollectChangedEvent(1));
    }

    /**
     * Picks the loading path. An empty uid closes the screen. If stored resources need updating, a
     * download starts and onDataLoaded runs later from futureComplete, or the network-error
     * message is sent when offline. Otherwise the local data is rendered straight away.
     */
    private void fetchData() {
        if (TextUtils.isEmpty(resourceUid)) {
            handler.sendEmptyMessage(MSG_CLOSE_EMPTY);
            return;
        }
        // lessonIds holds only resourceUid, so the download covers just this character.
        if (resourceDownloader.needsUpdate(this.topicConfig.courseTypePrefix, 1, appLanguage, resourceUid)) {
            if (HttpRequest.isNetworkAvailable(this)) {
                this.resourceDownloader.downloadKps(this.topicConfig.courseTypePrefix, 5000, 0, 1, appLanguage, this.lessonIds, futureCallbacks);
                return;
            }
            handler.sendEmptyMessage(MSG_NETWORK_ERROR);
            return;
        }
        onDataLoaded();
    }

    /**
     * Wraps the current character in a one-item list and hands it to the writing screen through
     * the CharacterCache singleton, not as an intent extra; the cache is filled before the
     * activity is started.
     */
    private void openWriting() {
        CharacterBean mCharEntry = DataConverter.toCharacterBean(charData);
        ArrayList<CharacterBean> charList = new ArrayList<>();
        charList.add(mCharEntry);
        CharacterCache.getInstance().setChars(charList);
        Intent inten = new Intent(ResourceCharDetailActivity.this, CharacterWritingActivity.class);
        ResourceCharDetailActivity.this.startActivity(inten);
    }

    /**
     * Download callbacks for fetchData. Each one that acts first checks activityIsDestroy, so
     * nothing touches views or finishes after the activity is gone.
     */
    private DownloadTask2.DownloadListener futureCallbacks = new DownloadTask2.DownloadListener() {
        @Override
        public void futureStart() {
        }

        @Override
        public void futureInPorgress(long len, long size) {
        }

        // A successful download leads to the same rendering path as the no-download case.
        @Override
        public void futureComplete(String hostPath) {
            if (activityIsDestroy()) {
                return;
            }
            onDataLoaded();
        }

        // A canceled download shows the failure toast and closes, with both steps posted to the UI
        // thread.
        @Override
        public void futureCancel() {
            if (activityIsDestroy()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.createTextToast(ResourceCharDetailActivity.this, getResources().getString(R.string.word_collect_failed_text), Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }

        // Errors go through the handler; errType and errMsg are not used.
        @Override
        public void futureError(int errType, String errMsg) {
            if (activityIsDestroy()) {
                return;
            }
            handler.sendEmptyMessage(MSG_DOWNLOAD_ERROR);
        }
    };

    /**
     * INVISIBLE rather than GONE, so hiding the button and mask leaves the stroke layout
     * unchanged.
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
     * Topic that contains the current lesson; stays null when no topic matches, and
     * renderTopicInfo then skips the level label, icon and title.
     */
    private Topic topicSummary;
    private KnowledgePointFilter lessonResolver;
    private LessonProgressStore charLoader;
    private KpResourceManager resourceDownloader;
    private KnowledgePointStore collectManager;

    /**
     * Reads the intent extras and builds the helper objects. It must run before fetchData, which
     * needs courseId, resourceUid, topicConfig and lessonIds.
     */
    private void initData() {
        this.appLanguage = LanguageUtils.getAppCurrentLanguage();
        this.chineseDisplay = AppSettings.getInstance2(this).getChineseDisplay();
        this.resourceDownloader = new KpResourceManager(this);
        this.collectManager = new KnowledgePointStore(this);
        this.courseId = getIntent().getStringExtra("intent_cid");
        this.resourceUid = getIntent().getStringExtra("intent_uid");
        this.topicConfig = CourseConfig.getCourseInfoById(this.courseId);
        // The write button is shown unless the caller passes false.
        this.writeEnabled = getIntent().getBooleanExtra("intent_write", true);
        // Starts from the store: a character already marked as a difficult point is shown as
        // collected (0).
        this.collectState = this.collectManager.isDifficultPoint(this.courseId, resourceUid) ? 0 : 1;
        // One-element list with the character uid, passed to both the downloader and
        // loadWordDetails.
        this.lessonIds = new ArrayList<>();
        this.lessonIds.add(this.resourceUid);
        this.charLoader = this.topicConfig.dataSource;
        // the course's data class is created by name from its config
        try {
            // The class named by dataClassName must have a public constructor taking a Context and
            // must implement KnowledgePointFilter, because joinKeys is called on the result right
            // after.
            Class clz = Class.forName(this.topicConfig.dataClassName);
            Constructor con = clz.getConstructor(new Class[]{Context.class});
            this.lessonResolver = (KnowledgePointFilter) con.newInstance(new Object[]{this});
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Builds the lesson id from uid, language and course; renderTopicInfo compares it with
        // each Lesson.id to find this lesson's position.
        this.lessonId = this.lessonResolver.joinKeys(this.resourceUid, this.appLanguage, this.courseId);
        this.topicSummary = TopicUtils.findTopicByLessonId(this.charLoader.listItems(this, this.courseId), this.lessonId);
    }

    /**
     * Clears old listeners and the stroke index before attaching a new page listener, so a
     * repeated call does not stack callbacks.
     */
    private void initStrokeView() {
        this.mStrokeChar.clearListeners();
        this.mStrokeChar.resetStrokeIndex();
        this.mStrokeChar.setPageListener(new CharacterView.PageListener() {
            @Override
            public void onDemonstrationFinished(CharacterView charView) {
                // When a demonstration ends, the play button and mask are shown again and the
                // index is reset so the next tap starts from the first stroke.
                if (ResourceCharDetailActivity.this.mStrokeClick != null) {
                    ResourceCharDetailActivity.this.setStrokeButtonsVisible(true);
                    ResourceCharDetailActivity.this.mStrokeChar.resetStrokeIndex();
                }
            }

            @Override
            public void onPageLoaded(WebView view, String url) {
                // Drawing waits for the page to load: canvas, then grid, then the character's
                // strokes.
                ResourceCharDetailActivity.this.mStrokeChar.initCanvas();
                ResourceCharDetailActivity.this.mStrokeChar.showGrid();
                ResourceCharDetailActivity.this.mStrokeChar.drawGraphStrokes();
            }
        });
    }

    /**
     * Runs after ButterKnife.bind, since it uses bound views. The empty click listener on the
     * loading overlay stops taps reaching the views under it.
     */
    private void initHeader() {
        mHeaderBar.setTitle("");
        mHeaderBar.setRightBtnVisible(false);
        mHeaderBar.setRightImgBtnVisible(false);

        // swallows clicks while loading
        mLoadingLayout.setOnClickListener(view -> {
        });
    }

    private static final int MSG_HIDE_STROKE = 2;

    /**
     * Reads the character's mastery from SRS2Utils. The mastery container is made visible and the
     * label filled only when a value exists; with null the container stays as laid out.
     */
    private void loadMastery() {
        Float mastery = SRS2Utils.INSTANCE.getMastery(this.courseId, this.resourceUid);
        if (mastery == null) {
            handler.sendEmptyMessage(MSG_HIDE_MASTERY);
            return;
        }

        masteryLaout.setVisibility(View.VISIBLE);
        masteryLabel.updateLabel(mastery, false);
    }

    /**
     * Adds one card per example sentence to mMentencesContainer; a null or empty list hides the
     * sentence section through the handler. Each card shows the sentence as a clickable flow of
     * words with highlighted key words, its translation, optional literal and usage translations,
     * and a play button.
     */
    private void renderSentences() {
        if (this.sentences == null || this.sentences.size() == 0) {
            handler.sendEmptyMessage(MSG_HIDE_SENTENCE);
            return;
        }
        for (int i = 0; i < this.sentences.size(); i++) {
            Sentence2 item = this.sentences.get(i);
            // Marks every related word of this character in the sentence before layout, so
            // highlightWordLayouts below can find them.
            if (CollectionUtils.isNotEmptyCollection(this.words)) {
                for (int k = 0; k < this.words.size(); k++) {
                    SentenceSpanBuilder.markKeyPoint(item, this.words.get(k).Id, false, true);
                }
            }
            // With a null parent, the card's root layout params are not applied; the card is added
            // to the container at the end of the loop.
            View layout = LayoutInflater.from(this).inflate(R.layout.card_view_char_difficult_point2, (ViewGroup) null, true);
            PowerFlowLayout flex = layout.findViewById(R.id.sentence_dp_words_layout);
            View divider = layout.findViewById(R.id.sentence_dp_handler);
            if (i == this.sentences.size() - 1) {
                divider.setVisibility(View.INVISIBLE);
            }
            TextFlowUtils.WordClickOptions options = new TextFlowUtils.WordClickOptions();
            options.clickListener = this;
            int color = ThemeResources.getThemeAttrColor(this, R.attr.wordColor);
            int fontSize = ScreenUtils.spToPx(17);
            int lineHeight = ScreenUtils.spToPx(25);
            TextFontSizeConfig.StrandardSize sizes = new TextFontSizeConfig.StrandardSize();
            TextFlowUtils.fillFlowLayout(item, flex, color, fontSize, lineHeight, 1, 1, options, null, 2, false, false, true, this, -1, false, sizes);
            flex.highlightWordLayouts();
            TextView trans = layout.findViewById(R.id.sentence_translation_dp);
            trans.setText(StringUtils.emptyIfNull(ChineseTextUtils.nullToEmpty(item.Trans)));
            PinyinTypefaceHelper.getInstance(this).setNormalTypeface(trans);

            ImageView playBtn = layout.findViewById(R.id.sentence_speaker_btn);
            playBtn.setImageResource(R.drawable.ic_display_short);
            // A tap plays the sentence audio with -1.0f as the speed argument; a long press plays
            // it at 0.65f.
            playBtn.setOnClickListener(view -> audioPlayer.playResourceWithSpeed(item.getAudio(), playBtn, -1.0f));
            // Returning true consumes the long press, so the normal click does not also fire.
            playBtn.setOnLongClickListener(view -> {
                audioPlayer.playResourceWithSpeed(item.getAudio(), playBtn, 0.65f);
                return true;
            });


            TextView literalTitle = layout.findViewById(R.id.char_sentence_literal_sentence_title);
            TextView literalTxt = layout.findViewById(R.id.char_sentence_literal_sentence_txt);
            TextView authenticTitle = layout.findViewById(R.id.char_sentence_authentic_sentence_title);
            TextView authenticTxt = layout.findViewById(R.id.char_sentence_authentic_sentence_txt);

            PinyinTypefaceHelper.getInstance(this).setNormalTypeface(literalTitle);
            PinyinTypefaceHelper.getInstance(this).setNormalTypeface(literalTxt);

            PinyinTypefaceHelper.getInstance(this).setNormalTypeface(authenticTitle);
            PinyinTypefaceHelper.getInstance(this).setNormalTypeface(authenticTxt);
            // Literal and usage translations are optional: each title and text pair is hidden
            // together when its text is empty, and otherwise labelled with a localized title plus
            // a colon.
            if (TextUtils.isEmpty(item.LiteralTrans)) {
                literalTitle.setVisibility(View.GONE);
                literalTxt.setVisibility(View.GONE);
            } else {
                literalTitle.setVisibility(View.VISIBLE);
                literalTxt.setVisibility(View.VISIBLE);
                literalTitle.setText(getResources().getText(R.string.word_literal_meaning_text) + ":");
                literalTxt.setText(item.LiteralTrans);
            }
            if (TextUtils.isEmpty(item.AuthenticTrans)) {
                authenticTitle.setVisibility(View.GONE);
                authenticTxt.setVisibility(View.GONE);
            } else {
                authenticTitle.setVisibility(View.VISIBLE);
                authenticTxt.setVisibility(View.VISIBLE);
                authenticTitle.setText(getResources().getText(R.string.word_usage_text) + ":");
                authenticTxt.setText(item.AuthenticTrans);
            }
            // The last card's splitter is made invisible so no line follows the final sentence;
            // INVISIBLE keeps the card height the same as the others.
            View sentenceSpliter = layout.findViewById(R.id.sentence_dp_handler);
            if (i == this.sentences.size() - 1) {
                sentenceSpliter.setVisibility(View.INVISIBLE);
            } else {
                sentenceSpliter.setVisibility(View.VISIBLE);
            }
            mSentencesContainer.addView(layout);
        }
    }

    /**
     * Loads stroke data for the first character of the text from CharacterGraphicStore. Empty text
     * or no stored graph hides the stroke section; otherwise the inline view is set up and a tap
     * on the clicker opens the full-screen dialog.
     */
    private void loadStroke() {
        if (TextUtils.isEmpty(charData.getTxt())) {
            handler.sendEmptyMessage(MSG_HIDE_STROKE);
            return;
        }

        CharacterGraphicStore sd = new CharacterGraphicStore(this);
        // Only the first char is looked up, so for multi-character text only the first one gets
        // stroke data.
        strokeGraph = sd.findByCode(charData.getTxt().charAt(0));
        if (strokeGraph == null) {
            handler.sendEmptyMessage(MSG_HIDE_STROKE);
            return;
        }

        mStrokeChar.setGraphDatum(strokeGraph);
        initStrokeView();

        // strokeGraph is kept in a field so showStrokeDialog can give the dialog the same data.
        mStrokeClick.setOnClickListener(view -> showStrokeDialog());
    }

    /**
     * Fills the top card: text, pinyin, translation (empty string for missing values), speaker,
     * collect and write buttons; it then calls renderTopicInfo.
     */
    private void renderCharInfo() {
        mTxt.setText(charData.getTxt());
        mPinyin.setText(TextUtils.isEmpty(charData.Pinyin) ? "" : charData.Pinyin);
        mTrans.setText(!TextUtils.isEmpty(charData.Trans) ? charData.Trans : "");

        // Speaker listeners are attached only when a pronunciation is present; the audio file name
        // is derived from Pron on each tap.
        if (!TextUtils.isEmpty(charData.Pron)) {
            mTopSpeakerBtn.setOnClickListener(view -> {
                String pronAudio = WordTextUtils.getPronAudioName(charData.Pron);
                WordAudioResource ar = new WordAudioResource();
                ar.FileName = pronAudio;
                audioPlayer.playResourceWithSpeed(ar, mTopSpeakerBtn, -1.0f);
            });
            mTopSpeakerBtn.setOnLongClickListener(view -> {
                String pronAudio = WordTextUtils.getPronAudioName(charData.Pron);
                WordAudioResource ar = new WordAudioResource();
                ar.FileName = pronAudio;
                audioPlayer.playResourceWithSpeed(ar, mTopSpeakerBtn, 0.65f);
                return true;
            });
        }

        Ext2Kt.intoCollectButton(mCollectBtn, collectState == 0);
        // The lambda passes the field's value at tap time, so each tap flips the state that was
        // current then.
        mCollectBtn.setOnClickListener(view -> updateCollectState(collectState));

        mWriteBtn.setOnClickListener(view -> openWriting());
        if (this.writeEnabled) {
            this.mWriteBtn.setVisibility(View.VISIBLE);
        } else {
            this.mWriteBtn.setVisibility(View.GONE);
        }
        renderTopicInfo();
    }

    /**
     * Fills the HSK label, topic icon and "title-position/count" line from topicSummary; it
     * returns early, changing none of them, when no topic matched.
     */
    private void renderTopicInfo() {
        if (this.topicSummary == null) {
            return;
        }
        // Only levels 1 to 6 get the label; for example Hsk 3 shows "HSK-3", while 0 or 7 hides
        // it.
        if (charData.Hsk >= 1 && charData.Hsk <= 6) {
            mLevelTxt.apply(1);
            mLevelTxt.setStrokeAndTextColor(ThemeResources.getThemeAttrColor(this, R.attr.charColor));
            mLevelTxt.requireText().setText("HSK-" + this.charData.Hsk);


        } else {
            mLevelTxt.setVisibility(View.GONE);
        }

        String cid = this.courseId;
        String icon = this.topicSummary.icon;
        boolean useSmall = false;
        // useSmall false asks for the full-size icon path; the progress indicator is hidden and
        // the icon is tinted with the topic's color code.
        TopicUtils.loadTopicIcon(TopicUtils.getTopicIconPath(cid, icon, useSmall), this.mTopicIcon.requireImg());
        this.mTopicIcon.hideProgress();
        this.mTopicIcon.setImageColor(ColorResources.getColorForCode(this, this.topicSummary.color), true);

        int lessonCount = 0;
        int curss = 0;
        // position of the current lesson within the topic's full lesson list
        int index = 0;
        // index advances for every lesson, while lessonCount counts only type 0 lessons. For
        // example, with three type 0 lessons where the current one is second, curss is 1,
        // lessonCount is 3 and the text reads "Title-2/3".
        for (Lesson ls : this.topicSummary.lessons) {
            if (ls.type == 0) {
                lessonCount++;
                if (ls.id.equals(this.lessonId)) {
                    curss = index;
                }
            }
            index++;
        }
        String title = ChineseTextUtils.formatTitle(this.topicSummary.title, true);
        mTopicInfo.setText(title + "-" + (curss + 1) + "/" + lessonCount);
    }

    /**
     * Runs the render steps once the data is in; renderCharInfo fills the top card before the
     * stroke, mastery, word and sentence sections.
     */
    private void renderAll() {
        renderCharInfo();
        loadStroke();
        loadMastery();
        renderWords();
        renderSentences();
    }

    /**
     * Adds one card per related word to mWordsContainer, with characters, joined pinyin,
     * translation and a speaker; a null or empty list hides the word section.
     */
    private void renderWords() {
        if (this.words == null || this.words.size() == 0) {
            handler.sendEmptyMessage(MSG_HIDE_WORD);
            return;
        }
        for (int i = 0; i < this.words.size(); i++) {
            Word word = this.words.get(i);
            View layout = LayoutInflater.from(this).inflate(R.layout.card_view_char_difficult_point, (ViewGroup) null, true);
            TextView txt = layout.findViewById(R.id.char_txt);
            TextView pinyin = (WgrTextView) layout.findViewById(R.id.char_pinyin);
            TextView trans = layout.findViewById(R.id.char_translation);
            PinyinTypefaceHelper.getInstance(this).setNormalTypeface(pinyin);
            PinyinTypefaceHelper.getInstance(this).setNormalTypeface(trans);

            View dp = layout.findViewById(R.id.word_dp_handler);
            txt.setText(WordTextUtils.getHanziText(word));
            // Missing pinyin or translation shows as an empty string rather than null text.
            pinyin.setText(TextUtils.isEmpty(word.Pinyin) ? "" : PinyinUtils2.joinPinyinSyllables(word.Pinyin));
            trans.setText(TextUtils.isEmpty(word.Trans) ? "" : word.Trans);
            // The last card's divider is made invisible so no line follows the final word.
            if (i == this.words.size() - 1) {
                dp.setVisibility(View.INVISIBLE);
            }
            ImageView speakerBtn = layout.findViewById(R.id.word_speaker_btn);
            speakerBtn.setImageResource(R.drawable.ic_display_short);
            speakerBtn.setOnClickListener(view -> audioPlayer.playResourceWithSpeed(word.getWordResource(), speakerBtn, -1.0f));
            speakerBtn.setOnLongClickListener(view -> {
                audioPlayer.playResourceWithSpeed(word.getWordResource(), speakerBtn, 0.65f);
                return true;
            });
            this.mWordsContainer.addView(layout);
        }
    }

    /**
     * Hides the loading overlay and shows the content, then loads the entry for lessonIds. No
     * entries, or a first entry whose Uid differs from the requested uid, closes the screen
     * through the handler instead of rendering.
     */
    private void onDataLoaded() {
        mLoadingLayout.setVisibility(View.GONE);
        mContainer.setVisibility(View.VISIBLE);
        List<CharacterEntry> list = this.resourceDownloader.loadWordDetails(this.topicConfig.courseTypePrefix, appLanguage, this.lessonIds);
        if (list == null || list.size() == 0) {
            handler.sendEmptyMessage(MSG_CLOSE_NO_DATA);
            return;
        }
        // Only the first entry is used, since lessonIds asks for a single uid.
        charData = list.get(0);
        if (!charData.Uid.equals(resourceUid)) {
            handler.sendEmptyMessage(MSG_CLOSE_MISMATCH);
            return;
        }
        // sentences and words must be set before renderAll, since renderWords and renderSentences
        // read them and renderSentences also uses words to mark key points.
        sentences = charData.getDSentences(this);
        words = charData.Words;
        renderAll();
    }

    private static final int MSG_NETWORK_ERROR = 6;
    private static final int MSG_DOWNLOAD_ERROR = 7;
    // 0 = collected, 1 = not collected
    private int collectState = 0;
    private int chineseDisplay = 0;
    private static final int MSG_HIDE_SENTENCE = 3;
    private static final int MSG_CLOSE_NO_DATA = 4;
    private static final int MSG_HIDE_WORD = 5;
    private String courseId;
    private String resourceUid;
    private String lessonId;
    private String appLanguage;
    private boolean writeEnabled;


    @BindView(R.id.stroke_btn)
    ImageView mStrokeBtn;


    @BindView(R.id.char_stroke_clicker)
    ImageView mStrokeClick;

    @BindView(R.id.stroke_container)
    RelativeLayout mStrokeContainer;

    @BindView(R.id.stroke_mask)
    ImageView mStrokeMask;

    @BindView(R.id.stroke_top_container)
    LinearLayout mStrokeTopContainer;

    @BindView(R.id.char_collect_btn)
    ImageButton mCollectBtn;

    @BindView(R.id.char_write_btn)
    ImageView mWriteBtn;

    @BindView(R.id.char_constraint)
    ConstraintLayout mConstraint;

    @BindView(R.id.char_flower_title_word)
    FlowerTitle mWordTitle;

    @BindView(R.id.char_word_container)
    LinearLayout mWordsContainer;

    @BindView(R.id.char_word_top_container)
    LinearLayout mWordTopContainer;

    @BindView(R.id.char_flower_title_sentence)
    FlowerTitle mSentenceTitle;

    @BindView(R.id.char_sentence_container)
    LinearLayout mSentencesContainer;

    @BindView(R.id.char_sentence_top_container)
    LinearLayout mSentenceTopContainer;

    @BindView(R.id.char_container)
    ScrollView mContainer;

    @BindView(R.id.char_top_container)
    LinearLayout mTopContainer;

    @BindView(R.id.header_bar)
    HeaderBar mHeaderBar;

    @BindView(R.id.topic_icon)
    BasicTopicIcon mTopicIcon;

    @BindView(R.id.topic_name)
    TextView mTopicInfo;

    @BindView(R.id.char_broad_speaker_btn)
    ImageView mTopSpeakerBtn;

    @BindView(R.id.char_txt)
    TextView mTxt;

    @BindView(R.id.char_pinyin)
    TextView mPinyin;

    @BindView(R.id.char_translation)
    TextView mTrans;

    @BindView(R.id.header_divider)
    View mHeaderDivider;

    @BindView(R.id.char_loading)
    FrameLayout mLoadingLayout;

    @BindView(R.id.char_level_txt)
    CornerTextLabel mLevelTxt;

    @BindView(R.id.stroke_graph)
    CharacterView mStrokeChar;

    @BindView(R.id.header_mastery_cl)
    MasteryLabel masteryLabel;

    @BindView(R.id.header_mastery_container)
    FrameLayout masteryLaout;

    @BindView(R.id.char_flower_title_stroke)
    FlowerTitle mStrokeTitle;


    /**
     * Binds views before initHeader and initData, then starts loading.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(R.layout.activity_char_detail);
        ButterKnife.bind(this);
        initHeader();
        initData();
        fetchData();
        // audioPlayer is created after fetchData, which may already render synchronously; the
        // audio listeners read the field only when tapped, so they see the player as long as
        // render code does not play audio directly.
        app.course.ThemeResources playbackConfig = new app.course.ThemeResources(this);
        audioPlayer = new ResourceAudioController(this, playbackConfig);
    }

    /**
     * Releases the player and dismisses any open stroke dialog so its window does not outlive the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.audioPlayer.releasePlayer();
        if (this.strokeDialog != null) {
            this.strokeDialog.dismiss();
        }
    }

    /**
     * Playback is blocked while the screen is paused and unblocked again in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        this.audioPlayer.blockPlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.audioPlayer.unblockPlayback();


        // Re-reads the store because the flag may have changed while another screen was open. For
        // example, local 0 with the store no longer marking the point gives state 1, so
        // updateCollectState(0) sets 1, calls remove, shows the toast and posts the event.
        int state = this.collectManager.isDifficultPoint(this.courseId, this.resourceUid) ? 0 : 1;
        if (this.collectState != state) {
            updateCollectState(this.collectState);
        }
    }

    private ResourceAudioController audioPlayer;
    private Dialog strokeDialog;
    private StrokeData strokeGraph;

    /**
     * Builds a new full-width dialog on each call and keeps it in strokeDialog so onDestroy can
     * dismiss it. The dialog's character view gets the same stroke data, draws and demonstrates
     * the strokes once its page loads, and replays them from the demo button.
     */
    private void showStrokeDialog() {
        this.strokeDialog = new Dialog(this, R.style.DataLoadingDialog);
        this.strokeDialog.setContentView(R.layout.dialog_char_stroke);
        WindowManager.LayoutParams params = this.strokeDialog.getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth();
        // The dialog fills the screen height at full screen width.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.strokeDialog.getWindow().setAttributes(params);
        // Touches outside do not close the dialog; it is closed with the close button or the back
        // key.
        this.strokeDialog.setCanceledOnTouchOutside(false);
        final CharacterView dialogChar = (CharacterView) this.strokeDialog.findViewById(R.id.dialog_stroke_char);
        if (this.strokeGraph != null) {
            dialogChar.setGraphDatum(this.strokeGraph);
        }
        dialogChar.clearListeners();
        dialogChar.resetStrokeIndex();
        dialogChar.setPageListener(new CharacterView.PageListener() {
            @Override
            public void onDemonstrationFinished(CharacterView charView) {
                dialogChar.resetStrokeIndex();
            }

            @Override
            public void onPageLoaded(WebView view, String url) {
                // Unlike the inline view, the dialog starts a demonstration as soon as its page
                // has loaded, clearing earlier demonstration strokes first.
                dialogChar.initCanvas();
                dialogChar.showGrid();
                dialogChar.drawGraphStrokes();
                dialogChar.clearDemonstrateStrokes();
                dialogChar.demonstrateStrokes();
            }
        });
        // Clears the previous demonstration before replaying, so strokes are not drawn over old
        // ones.
        this.strokeDialog.findViewById(R.id.dialog_demo_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogChar.clearDemonstrateStrokes();
                dialogChar.demonstrateStrokes();
            }
        });
        this.strokeDialog.findViewById(R.id.dialog_close_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ResourceCharDetailActivity.this.strokeDialog.dismiss();
            }
        });
        // Showing is skipped when the activity is finishing, so no dialog is attached to a window
        // that is going away.
        if (!isFinishing()) {
            this.strokeDialog.show();
        }
    }


    private CharacterEntry charData;
    /**
     * Request list for the downloader and loader; it holds only resourceUid and is cleared when
     * the screen closes for an empty uid.
     */
    private List<String> lessonIds;

    private List<Sentence2> sentences;
    private List<Word> words;
    private CourseTypeConfig topicConfig;


    /**
     * Receives taps on words in the sentence flow layouts; the body takes no action, so those taps
     * do nothing on this screen.
     */
    @Override
    public void onWordClick(Word word, View v, BaseFragment.PlayCallback onFragmentInteractionListener) {

    }
}
