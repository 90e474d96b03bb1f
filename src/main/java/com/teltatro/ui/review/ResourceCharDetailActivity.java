/*
 * Shows a detail screen for one character, identified by the uid passed in the intent: its text,
 * pinyin, translation, stroke-order animation, related words and example sentences, with buttons
 * for audio, favorite and writing practice. onCreate binds the views, reads the intent and
 * settings, then calls loadData, which either binds the stored data at once or downloads the
 * resources first and binds once the download listener reports success. Error cases and empty
 * sections are posted as messages to a Handler, which hides the section or finishes the activity.
 * collectState mirrors the CollectManager entry for the uid and is flipped by the star button,
 * which also posts a CollectChangedEvent.
 */
package com.teltatro.ui.review;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltatro.R;
import com.teltatro.core.GraphDatum;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.core.data.model.CharacterData;
import com.teltatro.core.data.model.Sentence;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.core.db.CollectManager;
import com.teltatro.core.db.GraphDataLoader;
import com.teltatro.core.download.AudioFileNameUtils;
import com.teltatro.core.download.DownloadManager2;
import com.teltatro.core.pinyin.PinyinHelper;
import com.teltatro.core.settings.SettingsManager;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.layouts.CharacterView;
import com.teltatro.ui.layouts.FlowLayout;
import com.teltatro.ui.lesson.activity.NormalLessonActivity;
import com.teltatro.ui.lesson.model.LessonClickTarget;
import com.teltatro.ui.common.LessonIntentKeys;
import com.teltatro.ui.review.data.ReviewDataManager;
import com.teltatro.review.events.CollectChangedEvent;
import com.teltatro.utils.common.NetworkUtils;
import com.teltatro.utils.common.ImageUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ResourceCharDetailActivity extends BaseActivity implements Sentence.ClickDelegate {
    /**
     * Handler message codes; the handler finishes the activity for 0, 1 and 4, hides a section for
     * 2, 3 and 5, and shows a toast before finishing for 6 and 7.
     */
    private static final int MSG_CLEAR_AND_FINISH = 0;
    private static final int MSG_FINISH_MISMATCH = 1;
    private static final int MSG_HIDE_STROKE = 2;
    private static final int MSG_HIDE_SENTENCES = 3;
    private static final int MSG_FINISH = 4;
    private static final int MSG_HIDE_WORDS = 5;
    private static final int MSG_NETWORK_ERROR = 6;
    private static final int MSG_DOWNLOAD_FAILED = 7;

    private ScrollView contentScroll;
    private RelativeLayout strokeTopContainer;
    private RelativeLayout strokeContainer;
    private CharacterView strokeCharView;
    private ImageView strokeMask;
    private ImageView strokePlayButton;
    private ImageView strokeClickHandler;
    private RelativeLayout leftContainer;
    private TextView txtView;
    private TextView pinyinView;
    private TextView transView;
    private ImageView speakButton;
    private ImageView collectButton;
    private ImageView writeButton;
    private RelativeLayout wordContainer;
    private LinearLayout wordHolder;
    private RelativeLayout sentenceContainer;
    private LinearLayout sentenceHolder;
    private RelativeLayout loadingLayout;

    private ReviewDataManager resourceLoader;
    private CollectManager favoriteStore;
    private CharacterData charData;
    private List<Word> wordList;
    private List<String> uidList;
    private List<com.teltatro.core.data.model.Sentence> sentenceList;

    // 0: collected, 1: not collected
    private int collectState = 0;
    /**
     * Character uid taken from the "intent_uid" extra; it is both the key for CollectManager and
     * the single entry in uidList.
     */
    private String uid;
    /**
     * Holds the value of LanguageUtils.getLanguage and is passed to every ReviewDataManager call.
     */
    private String userId;
    /**
     * From the "intent_write" extra, true when the extra is absent; it decides only whether the
     * write button is shown.
     */
    private boolean writeMode;
    /**
     * Read once from SettingsManager; 0 shows Txt for words and always allows the stroke view, any
     * other value prefers Txt_Trad.
     */
    private int chineseDisplay = 0;
    private GraphDatum strokeData;

    /**
     * Created during field initialization, so on the thread that builds the activity; download
     * callbacks reach the UI either through this handler or through runOnUiThread. Hide messages
     * are queued, so a section disappears after the current binding pass returns.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_CLEAR_AND_FINISH:{
                    // Clears the one-element uid list before finishing; this case is sent when the
                    // uid extra is empty.
                    uidList.clear();
                    loadingLayout.setVisibility(View.GONE);
                    ResourceCharDetailActivity.this.finish();
                    break;
                }
                case MSG_FINISH:
                case MSG_FINISH_MISMATCH:{
                    ResourceCharDetailActivity.this.finish();
                    break;
                }

                case MSG_HIDE_STROKE:{
                    if(strokeTopContainer != null){
                        strokeTopContainer.setVisibility(View.GONE);
                    }
                    break;
                }

                case MSG_HIDE_SENTENCES:{
                    if(sentenceContainer != null){
                        sentenceContainer.setVisibility(View.GONE);
                    }
                    break;
                }
                case MSG_HIDE_WORDS:{
                    if(wordContainer != null){
                        wordContainer.setVisibility(View.GONE);
                    }
                    break;
                }
                case MSG_NETWORK_ERROR: {
                    loadingLayout.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.common_network_error), Toast.LENGTH_SHORT).show();
                    // Handler.postDelayed delays the finish by 500 ms instead of calling it
                    // directly as MSG_DOWNLOAD_FAILED does.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ResourceCharDetailActivity.this.finish();
                        }
                    },500);
                    break;
                }

                case MSG_DOWNLOAD_FAILED: {
                    loadingLayout.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.lesson_download_failed), Toast.LENGTH_SHORT).show();
                    ResourceCharDetailActivity.this.finish();
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * Looks up every view of activity_review_detail_char; it must run before initData and loadData
     * because bindData and the handler touch these fields.
     */
    private void initViews() {
        contentScroll = (ScrollView) this.findViewById(R.id.container);

        strokeTopContainer = (RelativeLayout) this.findViewById(R.id.stroke_top_container);
        strokeContainer = (RelativeLayout) this.findViewById(R.id.stroke_container);
        strokeCharView = (CharacterView) this.findViewById(R.id.stroke_char);
        strokeMask = (ImageView) this.findViewById(R.id.stroke_mask);
        strokePlayButton = (ImageView) this.findViewById(R.id.stroke_play_btn);
        strokeClickHandler = (ImageView) this.findViewById(R.id.stroke_click_handler);

        leftContainer = (RelativeLayout) this.findViewById(R.id.left_container);
        // The left container acts as a back control and simply finishes the activity.
        leftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        txtView = (TextView) findViewById(R.id.tv_txt);
        pinyinView = (TextView) findViewById(R.id.tv_pinyin);
        transView = (TextView) findViewById(R.id.tv_trans);
        speakButton = (ImageView) findViewById(R.id.btn_speak);
        collectButton = (ImageView) findViewById(R.id.btn_collect);
        writeButton = (ImageView) findViewById(R.id.btn_write);

        sentenceContainer = (RelativeLayout) this.findViewById(R.id.sentence_container);
        sentenceHolder = (LinearLayout) this.findViewById(R.id.sentence_holder);
        wordContainer = (RelativeLayout) this.findViewById(R.id.word_container);
        wordHolder = (LinearLayout) this.findViewById(R.id.word_holder);
        loadingLayout = (RelativeLayout) this.findViewById(R.id.loading_layout);

        // Swallow clicks while loading
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Reads settings and intent extras and creates the data managers; collectState is computed
     * once here, so a change made elsewhere while this screen is open is not picked up.
     */
    private void initData() {
        userId = LanguageUtils.getLanguage(this);
        chineseDisplay = SettingsManager.getInstance(this).getChineseDisplay();
        resourceLoader = new ReviewDataManager(this);
        favoriteStore = new CollectManager(this);
        uid = getIntent().getStringExtra("intent_uid");
        writeMode = getIntent().getBooleanExtra("intent_write", true);
        // Maps the stored favorite flag to the inverted int convention of collectState.
        collectState = favoriteStore.isCollected(uid) ? 0 : 1;

        // ReviewDataManager takes a list of uids, so the single uid is wrapped in a one-element
        // list reused for both download and load.
        uidList = new ArrayList<>();
        uidList.add(uid);
    }

    /**
     * Chooses between three paths: empty uid finishes the screen, missing resources trigger a
     * download (or a network error if offline), and present resources go straight to bindData.
     */
    private void loadData() {

        if(TextUtils.isEmpty(uid)){
            handler.sendEmptyMessage(MSG_CLEAR_AND_FINISH);
            return;
        }

        if (resourceLoader.needsDownload(1, userId, uid)){
            if(NetworkUtils.isNetworkAvailable(this)){
                // downloadListener calls bindData only when the download reports the message "1";
                // until then the loading overlay stays visible.
                resourceLoader.downloadResources(5000, 0, 1, userId, uidList, downloadListener);
            }else{
                handler.sendEmptyMessage(MSG_NETWORK_ERROR);
            }
        }else{
            bindData();
        }
    }

    /**
     * Hides the loading overlay before loading, so even when the load comes back empty the overlay
     * is gone when the finish message runs.
     */
    private void bindData(){
        loadingLayout.setVisibility(View.GONE);
        contentScroll.setVisibility(View.VISIBLE);
        List<CharacterData> datas = resourceLoader.loadCharacters(userId, uidList);
        // No data for the uid finishes the screen through MSG_FINISH rather than showing an empty
        // page.
        if(datas == null || datas.size() == 0){
            handler.sendEmptyMessage(MSG_FINISH);
            return;
        }
        charData = datas.get(0);

        // The first loaded entry must carry the requested uid; a different uid finishes the
        // activity instead of showing the wrong character.
        if(charData.Uid.equals(uid)){
            sentenceList = charData.getDSentences(this);
            wordList = charData.Words;
            fillContent();
        }else{
            handler.sendEmptyMessage(MSG_FINISH_MISMATCH);
        }
    }

    /**
     * Fills the header first; setupStroke, fillWords and fillSentences each post their own hide
     * message when they have nothing to show, so one empty section does not block the others.
     */
    private void fillContent(){
        bindCharInfo();
        setupStroke();
        fillWords();
        fillSentences();
    }

    /**
     * Inflates one row per sentence into sentenceHolder; the rows are added, never removed, so
     * this must run once per screen.
     */
    private void fillSentences(){
        if(sentenceList == null || sentenceList.size() == 0){
            handler.sendEmptyMessage(MSG_HIDE_SENTENCES);
            return;
        }

        for (int i = 0; i < sentenceList.size(); i++) {
            final com.teltatro.core.data.model.Sentence sentence = sentenceList.get(i);
            // Sentence.setHtFlag is a static call and is reset to (0, 0) before each sentence is
            // rendered.
            com.teltatro.core.data.model.Sentence.setHtFlag(0,0);

            View itemView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_review_detail_sentence, null, true);

            FlowLayout sentenceFlowLayout = (FlowLayout) itemView.findViewById(R.id.sentence);
            com.teltatro.core.data.model.Sentence.SentenceOptions options = new com.teltatro.core.data.model.Sentence.SentenceOptions();
            // The activity is passed as the click listener, and its clickDelegate is empty, so
            // taps on words inside a sentence do nothing.
            options.listener = this;

            com.teltatro.core.data.model.Sentence.addSentenceToFlowView(sentence, sentenceFlowLayout,
                    R.color.review_text_color,
                    getResources().getDimensionPixelSize(R.dimen.normal_flow_layout_text_size),
                    options, null, false, false, this);

            // The flow layout is told its child count equals the sentence's word count, matching
            // the views that addSentenceToFlowView adds.
            sentenceFlowLayout.mForceMeasure = true;
            sentenceFlowLayout.setChildCount(sentence.Words.size());
            sentenceFlowLayout.setAutofitText(false);

            TextView sentenceTranslation = (TextView) itemView.findViewById(R.id.sentence_trans);
            sentenceTranslation.setText(TextUtils.isEmpty(sentence.Trans) ? "" : sentence.Trans);

            ImageView sentencePlayButton = (ImageView) itemView.findViewById(R.id.sentence_play_btn);

            // The play button gets a listener only when both the audio id and URL are present;
            // otherwise tapping it does nothing.
            if(!TextUtils.isEmpty(sentence.AudioId) && !TextUtils.isEmpty(sentence.AudioUrl)){
                sentencePlayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadResource(sentence.AudioId, sentence.AudioUrl, false);
                    }
                });

            }

            View divider = itemView.findViewById(R.id.sentence_divider);
            // The last row's divider is made INVISIBLE rather than GONE, so it keeps its space but
            // is not drawn; with three sentences, rows 0 and 1 show it and row 2 hides it.
            if(i == sentenceList.size() - 1){
                divider.setVisibility(View.INVISIBLE);
            }else{
                divider.setVisibility(View.VISIBLE);
            }

            sentenceHolder.addView(itemView);
        }
    }

    /**
     * Inflates one tappable row per related word; tapping a row plays that word's pronunciation.
     */
    private void fillWords(){
        if(wordList == null || wordList.size() == 0){
            handler.sendEmptyMessage(MSG_HIDE_WORDS);
            return;
        }

        for (int i = 0; i < wordList.size(); i++) {
            final Word word = wordList.get(i);
            View itemView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_review_detail_words, null, true);
            TextView itemTxt = (TextView) itemView.findViewById(R.id.tv_txt);
            TextView itemPinyin = (TextView) itemView.findViewById(R.id.tv_pinyin);
            TextView itemTrans = (TextView) itemView.findViewById(R.id.tv_trans);
            View divider = itemView.findViewById(R.id.word_divider);

            // With chineseDisplay 0 the row shows Txt; otherwise it shows Txt_Trad, falling back
            // to Txt when Txt_Trad is empty.
            if(chineseDisplay == 0){
                itemTxt.setText(TextUtils.isEmpty(word.Txt) ? "" : word.Txt);
            }else{
                itemTxt.setText(TextUtils.isEmpty(word.Txt_Trad) ? word.Txt : word.Txt_Trad);
            }

            itemPinyin.setText(TextUtils.isEmpty(word.Pinyin) ? "" : PinyinHelper.formatPinyin(word.Pinyin));
            itemTrans.setText(TextUtils.isEmpty(word.Trans) ? "" : word.Trans);

            // Only the final word row hides its divider; the inflated default is kept for the
            // others.
            if(i == wordList.size() - 1){
                divider.setVisibility(View.INVISIBLE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The audio id and URL are both derived from the word's Pron value and passed
                    // to loadResource.
                    String lastpron = PinyinHelper.getPronAudioId(word.Pron);
                    String lastAudioId = AudioFileNameUtils.getPronAudioUrl(word.Pron);
                    loadResource(lastpron, lastAudioId, false);
                }
            });

            wordHolder.addView(itemView);
        }
    }

    /**
     * Sets up the stroke animation for the first character of Txt only.
     */
    private void setupStroke(){

        // Runs for chineseDisplay 0, or for 1 when the character is marked IsTrad; for example
        // chineseDisplay 1 with IsTrad false skips the whole block and posts no hide message.
        if(chineseDisplay == 0 || (chineseDisplay == 1 && charData.IsTrad)){
            if(TextUtils.isEmpty(charData.Txt)){
                handler.sendEmptyMessage(MSG_HIDE_STROKE);
                return;
            }
            GraphDataLoader graphDataLoader = new GraphDataLoader(this);
            strokeData = graphDataLoader.getGraphDatum(charData.Txt.charAt(0));

            // A character with no graph datum hides the stroke area instead of showing an empty
            // canvas.
            if(strokeData !=  null){
                strokeCharView.setGraphDatum(strokeData);
                initStrokeView();
                strokeClickHandler.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap hides the play button and mask, clears any running demonstration
                        // and restarts it from the beginning; onStrokeDemoFinished shows them
                        // again.
                        setStrokeVisible(false);
                        strokeCharView.clearDemonstrateStrokes();
                        strokeCharView.demonstrateStrokes();
                    }
                });

            }else{
                handler.sendEmptyMessage(MSG_HIDE_STROKE);
            }
        }
    }

    /**
     * Fills the header texts and wires the speak, favorite and write buttons; the speak button
     * gets a listener only when Pron is not empty.
     */
    private void bindCharInfo(){

        txtView.setText(TextUtils.isEmpty(charData.Txt) ? "" : charData.Txt);
        pinyinView.setText(TextUtils.isEmpty(charData.Pinyin) ? "" : charData.Pinyin);
        transView.setText(TextUtils.isEmpty(charData.Trans) ? "" : charData.Trans);

        if(!TextUtils.isEmpty(charData.Pron)){
            speakButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String lastpron = PinyinHelper.getPronAudioId(charData.Pron);
                    String lastAudioId = AudioFileNameUtils.getPronAudioUrl(charData.Pron);
                    loadResource(lastpron, lastAudioId, false);
                }
            });
        }
        // collectState 0 selects the filled star, any other value the default star.
        if(collectState == 0){
            collectButton.setImageDrawable(getResources().getDrawable(R.drawable.pic_star_selected));
        }else{
            collectButton.setImageDrawable(getResources().getDrawable(R.drawable.pic_star_default));
        }

        collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the state at the moment of the tap, so each tap flips between adding and
                // removing the favorite.
                toggleCollect(collectState);
            }
        });

        ImageUtils.tintImage(writeButton, R.drawable.btn_pencil, R.color.pencil);
        writeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWriting();
            }
        });

        if(writeMode){
            writeButton.setVisibility(View.VISIBLE);
        }else{
            writeButton.setVisibility(View.GONE);
        }
    }
    /**
     * Flips collectState, the star image and the stored entry together, so all three stay in step;
     * add is called with false as its second argument.
     */
    private void toggleCollect(int isset) {
        if (isset == 0){
            collectState = 1;
            collectButton.setImageDrawable(getResources().getDrawable(R.drawable.pic_star_default));
            favoriteStore.removeCollect(uid);
        }else{
            collectState = 0;
            collectButton.setImageDrawable(getResources().getDrawable(R.drawable.pic_star_selected));
            favoriteStore.addCollect(uid, false);
        }
        // Posted on every toggle, whether the entry was added or removed.
        EventBus.getDefault().post(new CollectChangedEvent());
    }

    /**
     * Copies the character's fields into a new Word and opens NormalLessonActivity for writing
     * only, with the lesson flag set to false.
     */
    private void openWriting(){
        Word word = new Word();
        word.Txt = charData.Txt;
        word.ComponentId = charData.ComponentId;
        word.Trans = charData.Trans;
        word.Pinyin = charData.Pinyin;
        word.Pron = charData.Pron;
        Intent intent = new Intent(this, NormalLessonActivity.class);
        intent.putExtra("write_only", true);
        intent.putExtra(LessonIntentKeys.EXTRA_LESSON_FLAG, false);
        intent.putExtra("writing_word", word);
        startActivity(intent);
    }

    /**
     * Returns without launching when uid is empty; the writable flag becomes the "intent_write"
     * extra read in initData.
     */
    public static void start(Context context, String uid, boolean writable){
        if(TextUtils.isEmpty(uid)){
            return;
        }
        Intent intent = new Intent(context, ResourceCharDetailActivity.class);
        intent.putExtra("intent_uid", uid);
        intent.putExtra("intent_write", writable);
        context.startActivity(intent);
    }

    /**
     * Clears earlier listeners and the stroke index before attaching a new listener, so only this
     * page listener drives the view.
     */
    private void initStrokeView() {
        strokeCharView.clearListeners();
        strokeCharView.resetStrokeIndex();
        strokeCharView.setPageListener(new CharacterView.PageListener() {
            @Override
            public void onPageFinished2(WebView view, String url) {
                // When the character page has loaded, the canvas is prepared with a grid and all
                // strokes drawn gray before any demonstration runs.
                strokeCharView.initCanvas();
                strokeCharView.showGrid();
                strokeCharView.colorAllGraphStrokesGray();
            }

            @Override
            public void onStrokeDemoFinished(CharacterView v) {
                if (strokeClickHandler != null) {
                    // Restores the play button and mask and resets the stroke index, so the next
                    // tap replays from the first stroke.
                    setStrokeVisible(true);
                    strokeCharView.resetStrokeIndex();
                }
            }
        });
    }

    /**
     * The play button and mask use INVISIBLE rather than GONE, so the stroke area keeps its layout
     * while the animation plays.
     */
    private void setStrokeVisible(boolean isVisile){
        if(isVisile){
            strokePlayButton.setVisibility(View.VISIBLE);
            strokeMask.setVisibility(View.VISIBLE);
        }else{
            strokePlayButton.setVisibility(View.INVISIBLE);
            strokeMask.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_detail_char);
        initViews();
        initData();
        loadData();
    }

    @Override
    public void clickDelegate(Word word, View target, LessonClickTarget clickTarget) {

    }

    /**
     * Download callbacks: each returns early once the activity is destroyed, and each UI change
     * goes through runOnUiThread or the handler.
     */
    private DownloadManager2.DownloadListener downloadListener = new DownloadManager2.DownloadListener() {
        @Override
        public void onDownloadProgress(long currentProgress, long total) {

        }

        @Override
        public void onDownloadComplete(String message) {
            if(isActivityDestroyed()){
                return;
            }
            // Only the message "1" triggers binding; any other message leaves the screen on the
            // loading overlay.
            if(message.equals(String.valueOf(1))){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bindData();
                    }
                });
            }
        }

        @Override
        public void onPlayerStop() {

        }

        // onPlayerPause is handled here as a download failure: it posts MSG_DOWNLOAD_FAILED, which
        // shows a toast and finishes.
        @Override
        public void onPlayerPause() {
            if(isActivityDestroyed()){
                return;
            }
            handler.sendEmptyMessage(MSG_DOWNLOAD_FAILED);
        }

        @Override
        public void onBufferingStart() {
            if(isActivityDestroyed()){
                return;
            }
            // onBufferingStart shows the same download-failed toast and finishes, but directly on
            // the UI thread without hiding the loading overlay first.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.lesson_download_failed), Toast.LENGTH_SHORT).show();
                    ResourceCharDetailActivity.this.finish();
                }
            });
        }
    };
}
