/*
 * Shows the detail screen for one reviewed word, identified by a uid passed in the intent: its
 * text, pinyin, translation, pronunciation button, collect star, related videos and example
 * sentences. onCreate binds the views, reads the settings and the collect state, then loadWord
 * either starts a download through ReviewDataManager or renders the stored data straight away. The
 * download listener and a main-thread Handler route each outcome back to the UI, where showContent
 * either fills the three sections or finishes the activity. Video playback status arrives as
 * EventBus events, and VideoActivity opens when a valid cached video file exists.
 */
package com.teltatro.ui.review;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltatro.R;
import com.teltatro.data.model.content.Sentence;
import com.teltatro.data.model.content.GrammarVideo;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.model.content.SentenceWord;
import com.teltatro.data.db.CollectManager;
import com.teltatro.data.session.SettingsManager;
import com.teltatro.data.download.DownloadManager2;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.layouts.FlowLayout;
import com.teltatro.ui.lesson.HeightWrapedGridView;
import com.teltatro.ui.review.adapter.VideoReviewAdapter;
import com.teltatro.ui.review.manager.ReviewDataManager;
import com.teltatro.review.events.CollectChangedEvent;
import com.teltatro.ui.review.event.VideoPlayEvent;
import com.teltatro.utils.common.NetworkUtils;
import com.teltatro.utils.AppInitializer;
import com.teltatro.utils.DisplayUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.data.download.AudioFileNameUtils;
import com.teltatro.data.pinyin.PinyinHelper;
import com.teltatro.ui.lesson.click.LessonClickTarget;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Meant to be launched through start so the uid extra is set. It stays registered with EventBus
 * from onCreate until onDestroy.
 */
public class ResourceWordDetailActivity extends BaseActivity implements Sentence.ClickDelegate {

    private ScrollView container;
    private TextView txtView;
    private TextView pinyinView;
    private TextView transView;
    private ImageView speakButton;
    private ImageView collectButton;
    private HeightWrapedGridView videoGrid;

    private LinearLayout sentenceHolder;
    private RelativeLayout leftContainer;

    private RelativeLayout loadingLayout;


    private ReviewDataManager reviewDataManager;
    private CollectManager collectManager;

    private String language;
    private String uid;
    /**
     * 0 means the word is collected and 1 means it is not. initState sets it from CollectManager
     * and toggleCollect flips it.
     */
    private int collectState = 0;
    /**
     * 0 shows the simplified Txt field; any other value shows Txt_Trad.
     */
    private int chineseDisplay = 0;

    /**
     * The screen width minus the item margin on both sides, in pixels, which is handed to
     * VideoReviewAdapter.
     */
    private int itemWidth;

    /**
     * Holds just uid, because the needDownload, download and getWords calls here take a list.
     */
    private List<String> uidList;
    private SentenceWord sentenceWord;
    private List<GrammarVideo> videos;
    private List<Sentence> sentences;

    private RelativeLayout videoContainer;
    private VideoReviewAdapter videoAdapter;

    private RelativeLayout sentenceContainer;

    /**
     * Codes for the handler below; each one either hides a section, or finishes the activity with
     * an optional toast.
     */
    private static final int MSG_CLEAR_AND_FINISH = 0x00;
    private static final int MSG_FINISH = 0x01;
    private static final int MSG_HIDE_VIDEO_CONTAINER = 0x02;
    private static final int MSG_HIDE_SENTENCE_CONTAINER = 0x03;
    private static final int MSG_FINISH_ON_EMPTY = 0x04;
    private static final int MSG_NETWORK_ERROR = 0x05;
    private static final int MSG_DOWNLOAD_FAILED = 0x06;


    /**
     * The no-argument Handler constructor binds to the looper of the thread creating the activity,
     * which is the main thread, so these cases may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CLEAR_AND_FINISH:
                    // Reached only from loadWord when uid is empty.
                    uidList.clear();
                    loadingLayout.setVisibility(View.GONE);
                    finish();
                    break;
                case MSG_FINISH:
                    finish();
                    break;
                case MSG_HIDE_VIDEO_CONTAINER:
                    if (videoContainer != null) {
                        videoContainer.setVisibility(View.GONE);
                    }
                    break;
                case MSG_HIDE_SENTENCE_CONTAINER:
                    if (sentenceContainer != null) {
                        sentenceContainer.setVisibility(View.GONE);
                    }
                    break;
                case MSG_FINISH_ON_EMPTY:
                    finish();
                    break;
                case MSG_NETWORK_ERROR:
                    loadingLayout.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.common_network_error), Toast.LENGTH_SHORT).show();
                    // The activity closes 500 ms after the network-error toast is shown rather
                    // than immediately.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                    break;
                case MSG_DOWNLOAD_FAILED:
                    loadingLayout.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.lesson_download_failed), Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Receives the outcome of the download started in loadWord; progress and start callbacks are
     * ignored.
     */
    private DownloadManager2.DownloadListener downloadListener = new DownloadManager2.DownloadListener() {
        @Override
        public void onProgress(long current, long total) {

        }

        @Override
        public void onDownloadComplete(String tag) {
            // Every callback first checks onStopHook and drops the result when it returns true.
            if (onStopHook()) return;
            // Only a completion tagged "0" renders the content; other tags are ignored.
            // showContent touches views, so it runs through runOnUiThread.
            if (tag.equals(String.valueOf(0))) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showContent();
                    }
                });
            }
        }

        @Override
        public void onDownloadStart() {

        }

        @Override
        public void onDownloadFail() {
            if (onStopHook()) return;
            // Goes through the handler so the toast and finish run on the main thread.
            handler.sendEmptyMessage(MSG_DOWNLOAD_FAILED);
        }

        @Override
        public void onDownloadCancel() {
            if (onStopHook()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.lesson_download_failed), Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
    };

    /**
     * Takes the current state and inverts it. From 0 (collected), it uncollects the word, shows
     * the default star and stores 1; from 1, it collects the word and shows the selected star.
     * CollectChangedEvent is posted in both cases so other subscribers can refresh.
     */
    private void toggleCollect(int state) {
        if (state == 0) {
            collectState = 1;
            collectButton.setImageDrawable(getResources().getDrawable(R.drawable.pic_star_default));
            collectManager.uncollect(uid);
        } else {
            collectState = 0;
            collectButton.setImageDrawable(getResources().getDrawable(R.drawable.pic_star_selected));
            collectManager.collect(uid, false);
        }
        EventBus.getDefault().post(new CollectChangedEvent());
    }

    /**
     * A null or empty uid returns without starting anything, so the uid extra is always present
     * when launched this way.
     */
    public static void start(Context context, String uid){
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Intent intent = new Intent(context, ResourceWordDetailActivity.class);
        intent.putExtra("intent_uid", uid);
        context.startActivity(intent);
    }

    /**
     * Filled by onVideoPlayEvent with status 1, just before startVideoActivity reads videoUrl and
     * videoId.
     */
    private String videoUrl;
    private String videoId;
    private String videoFilePath;

    private void startVideoActivity(){
        Intent i = new Intent(this, VideoActivity.class);
        i.putExtra("video_url",videoUrl);
        i.putExtra("video_id",videoId);
        startActivity(i);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, and bindViews and initState must run before
        // loadWord, because loadWord can call showContent synchronously, which reads the views and
        // uid.
        setContentView(R.layout.activity_review_detail_word);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        bindViews();
        initState();
        loadWord();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back releases the video adapter before the default handling; leftContainer does the same
        // before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (videoAdapter != null) {
                videoAdapter.release();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void bindViews() {
        container = (ScrollView) findViewById(R.id.container);
        videoContainer = (RelativeLayout) findViewById(R.id.video_container);
        leftContainer = (RelativeLayout) findViewById(R.id.left_container);
        leftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoAdapter != null)
                    videoAdapter.release();
                finish();
            }
        });
        txtView = (TextView) findViewById(R.id.tv_txt);
        pinyinView = (TextView) findViewById(R.id.tv_pinyin);
        transView = (TextView) findViewById(R.id.tv_trans);
        speakButton = (ImageView) findViewById(R.id.btn_speak);
        collectButton = (ImageView) findViewById(R.id.btn_collect);
        videoGrid = (HeightWrapedGridView) findViewById(R.id.video_grid_container);
        sentenceContainer = (RelativeLayout) findViewById(R.id.sentence_container);
        sentenceHolder = (LinearLayout) findViewById(R.id.sentence_holder);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        // swallow clicks while the loading overlay is shown
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Example: a 1080 px wide display with a 16 px margin gives 1080 - 32 = 1048.
        itemWidth = getWindowManager().getDefaultDisplay().getWidth();
        itemWidth -= 2 * DisplayUtils.getDimensionPixelSize(this, R.dimen.review_detail_item_margin);
    }

    private void initState() {
        language = LanguageUtils.getLanguage(this);
        chineseDisplay = SettingsManager.getInstance(this).getChineseDisplay();
        reviewDataManager = new ReviewDataManager(this);
        collectManager = new CollectManager(this);
        uid = getIntent().getStringExtra("intent_uid");
        // Stores 0 when the uid is already collected and 1 otherwise, matching the star drawn in
        // fillWordInfo.
        collectState = collectManager.isCollected(uid) ? 0 : 1;
        uidList = new ArrayList<>();
        uidList.add(uid);
    }

    private void loadWord() {
        if (TextUtils.isEmpty(uid)) {
            // finish
            handler.sendEmptyMessage(MSG_CLEAR_AND_FINISH);
        } else {
            // If the data is stored already, the content renders during onCreate; otherwise it
            // waits for downloadListener.
            if (reviewDataManager.needDownload(0, language, uid)) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    reviewDataManager.download(5000, 0, 0, language, uidList, downloadListener);
                } else {
                    // network error
                    handler.sendEmptyMessage(MSG_NETWORK_ERROR);
                }
            } else {
                // data already exists.
                showContent();
            }
        }
    }

    private void showContent() {
        loadingLayout.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        // Looked up again with uidList, whether the data came from the download or was already
        // present.
        List<SentenceWord> wordList = reviewDataManager.getWords(language, uidList);
        if (wordList == null || wordList.size() == 0) {
            handler.sendEmptyMessage(MSG_FINISH_ON_EMPTY);
            return;
        }
        // Only the first returned word is used, and it must carry the requested uid, or the screen
        // closes.
        sentenceWord = wordList.get(0);
        if (!sentenceWord.Uid.equals(uid)) {
            // not match.
            handler.sendEmptyMessage(MSG_FINISH);
            return;
        }
        videos = sentenceWord.getDVideos(this);
        sentences = sentenceWord.getDSentences(this);
        fillContent();
    }

    /**
     * Word info must come first, because it sets up the collect star and speaker; videos and
     * sentences each hide their own section when empty.
     */
    private void fillContent() {
        fillWordInfo();
        fillVideos();
        fillSentences();
    }

    private void fillSentences() {
        // With no sentences, the whole sentence section is hidden instead of leaving an empty
        // holder.
        if (sentences == null || sentences.size() == 0) {
            handler.sendEmptyMessage(MSG_HIDE_SENTENCE_CONTAINER);
            return;
        }
        for (int i = 0; i < sentences.size(); i++) {
            final Sentence sentence = sentences.get(i);
            // Called with (0, 0) before each sentence is added to its flow view.
            Sentence.setHtFlag(0, 0);

            // With a null root, the attachToRoot argument has no effect, so the item is attached
            // only by addView below.
            View item = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_review_detail_sentence, null, true);
            FlowLayout txtContainer = (FlowLayout) item.findViewById(R.id.sentence);
            Sentence.SentenceOptions options = new Sentence.SentenceOptions();
            options.listener = this;
            Sentence.addSentenceToFlowView(sentence,
                    txtContainer, R.color.review_text_color,
                    getResources().getDimensionPixelSize(R.dimen.normal_flow_layout_text_size),
                    options,null,false,false, this);
            txtContainer.mForceMeasure = true;
            // The child count is the number of words in the sentence, matching what
            // addSentenceToFlowView placed in the flow layout.
            txtContainer.setChildCount(sentence.Words.size());
            txtContainer.setAutofitText(false);

            TextView trans = (TextView) item.findViewById(R.id.sentence_trans);
            trans.setText(TextUtils.isEmpty(sentence.Trans) ? "" : sentence.Trans);

            ImageView btn = (ImageView) item.findViewById(R.id.sentence_play_btn);
            // The play button gets a listener only when both the audio id and the URL are
            // non-empty; otherwise tapping it does nothing.
            if (!TextUtils.isEmpty(sentence.AudioId) && !TextUtils.isEmpty(sentence.AudioUrl)) {
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadResource(sentence.AudioId, sentence.AudioUrl, false);
                    }
                });
            }


            View divider = item.findViewById(R.id.sentence_divider);
            // Only the last item hides its divider, keeping its space. Example: with 3 sentences,
            // items 0 and 1 show a divider and item 2 does not.
            if (i == sentences.size() - 1) {
                divider.setVisibility(View.INVISIBLE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            sentenceHolder.addView(item);
        }
    }

    /**
     * With no videos, the video section is hidden and videoAdapter stays null, which the release
     * calls check for.
     */
    private void fillVideos() {
        if (videos == null || videos.size() == 0) {
            handler.sendEmptyMessage(MSG_HIDE_VIDEO_CONTAINER);
            return;
        }

        videoAdapter = new VideoReviewAdapter(this, videos, itemWidth, 0);
        videoGrid.setAdapter(videoAdapter);
        // The listener removes itself first, so it runs after the first layout only. It then sets
        // the grid height to HeightWrapedGridView.getContentHeight of the laid-out grid.
        videoGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                videoGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams params = videoGrid.getLayoutParams();
                params.height = HeightWrapedGridView.getContentHeight(videoGrid);
                videoGrid.setLayoutParams(params);
            }
        });
    }

    private void fillWordInfo() {
        // Empty text fields show as "" instead of null.
        if (chineseDisplay == 0) {
            txtView.setText(TextUtils.isEmpty(sentenceWord.Txt) ? "" : sentenceWord.Txt);
        } else {
            txtView.setText(TextUtils.isEmpty(sentenceWord.Txt_Trad) ? "" : sentenceWord.Txt_Trad);
        }
        // Pinyin is passed through PinyinHelper.formatPinyin before display.
        pinyinView.setText(TextUtils.isEmpty(sentenceWord.Pinyin) ? "" : PinyinHelper.formatPinyin(sentenceWord.Pinyin));
        transView.setText(TextUtils.isEmpty(sentenceWord.Trans) ? "" : sentenceWord.Trans);

        // The speaker is wired only when Pron is non-empty. The audio id and URL are derived from
        // Pron on each tap.
        if (!TextUtils.isEmpty(sentenceWord.Pron)) {
            speakButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String audioId = PinyinHelper.getAudioId(sentenceWord.Pron);
                    String audioUrl = AudioFileNameUtils.getAudioUrl(sentenceWord.Pron);
                    loadResource(audioId, audioUrl, false);
                }
            });
        }

        // Drawn from collectState as set in initState, using the same 0 = selected star rule as
        // toggleCollect.
        if (collectState == 0) {
            collectButton.setImageDrawable(getResources().getDrawable(R.drawable.pic_star_selected));
        } else {
            collectButton.setImageDrawable(getResources().getDrawable(R.drawable.pic_star_default));
        }
        collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the state current at tap time, so repeated taps alternate between collect
                // and uncollect.
                toggleCollect(collectState);
            }
        });
    }

    @Override
    public void clickDelegate(Word word, View view, LessonClickTarget target) {

    }

    /**
     * Delivered on the main thread. Status 0 shows the loading overlay, 1 means the video is
     * ready, 2 means the download failed and 3 means a network error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPlayEvent(VideoPlayEvent event){
        switch(event.status){
            case 0:
                loadingLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                loadingLayout.setVisibility(View.GONE);
                videoId = event.videoId;
                videoUrl = event.videoUrl;
                // The cached path comes from videoId. If no file exists at that path, nothing
                // happens beyond hiding the overlay.
                videoFilePath = AppInitializer.getVideoPath(videoId);
                // play the cached file if it is valid, otherwise remove it
                if(FileUtils2.fileExists(videoFilePath)){
                    if (FileUtils2.isFileValid(videoFilePath)) {
                        startVideoActivity();
                    } else {
                        FileUtils2.deleteFile(videoFilePath);
                    }
                }
                break;
            case 2:
                loadingLayout.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.lesson_download_failed), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                // Like status 2, the loading overlay is hidden.
                loadingLayout.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.common_network_error), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
