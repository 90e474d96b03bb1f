/*
 * Shows one grammar review item, looked up by the uid passed in the launching intent, with its
 * title, explanation, example videos and example sentences. onCreate binds the views, reads
 * settings and collect state, then either renders straight from local data or first downloads it
 * and renders in the download listener's completion callback. Hiding empty sections, finishing on
 * bad input and error toasts go through a main-thread Handler, so they run after the current step
 * returns. Video taps come back as VideoPlayEvent posts on EventBus, and the star button toggles
 * the item in CollectManager and broadcasts CollectChangedEvent.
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
import com.teltatro.utils.LanguageUtils;
import com.teltatro.core.data.model.GrammarResource;
import com.teltatro.core.data.model.GrammarVideo;
import com.teltatro.core.data.model.Sentence;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.core.db.CollectManager;
import com.teltatro.core.settings.SettingsManager;
import com.teltatro.core.download.DownloadManager2;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.layouts.FlowLayout;
import com.teltatro.ui.lesson.HeightWrapedGridView;
import com.teltatro.ui.lesson.click.LessonClickTarget;
import com.teltatro.ui.review.adapter.VideoGridAdapter;
import com.teltatro.ui.review.data.ReviewDataManager;
import com.teltatro.review.events.CollectChangedEvent;
import com.teltatro.ui.review.event.VideoPlayEvent;
import com.teltatro.utils.AppInitializer;
import com.teltatro.utils.DisplayUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.common.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResourceGrammarDetailActivity extends BaseActivity implements Sentence.ClickDelegate {
    private CollectManager collectStore;
    private VideoGridAdapter videoAdapter;
    private GrammarResource grammarResource;
    private List<GrammarVideo> videos;
    private List<Sentence> sentences;
    /**
     * Single-element list holding uid, because the download and lookup calls on ReviewDataManager
     * take a list of uids; the MSG_CLEAR_AND_FINISH case empties it.
     */
    private List<String> uidList;
    // 0: collected, 1: not collected
    private int collectState =0;
    /**
     * Zero selects the plain Title and explanation; any other value selects the traditional
     * variants in renderTitle and renderExplanation.
     */
    private int chineseDisplay = 0;
    private String language;
    private String uid;
    /**
     * Screen width minus the item margin on both sides, e.g. a 1080 px screen with a 32 px margin
     * gives 1016; it is handed to VideoGridAdapter.
     */
    private int itemWidth;
    private ReviewDataManager reviewManager;
    private static final int MSG_CLEAR_AND_FINISH = 0;
    private static final int MSG_FINISH_WRONG_UID = 1;
    private static final int MSG_HIDE_VIDEO_CONTAINER = 2;
    private static final int MSG_HIDE_EXPLANATION = 3;
    private static final int MSG_HIDE_SENTENCES = 4;
    private static final int MSG_FINISH_NO_DATA = 5;
    private static final int MSG_NETWORK_ERROR = 6;
    private static final int MSG_DOWNLOAD_FAILED = 7;
    /**
     * Built with no explicit Looper, so it uses the looper of the thread that creates the
     * activity, the main thread; that lets download callbacks on other threads touch views and
     * call finish through it.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what)
            {
                case MSG_CLEAR_AND_FINISH:
                    uidList.clear();
                    loadingLayout.setVisibility(View.GONE);
                    finish();
                    break;
                case MSG_FINISH_WRONG_UID:
                    finish();
                    break;
                case MSG_HIDE_VIDEO_CONTAINER:
                    if (videoContainer != null) {
                        videoContainer.setVisibility(View.GONE);
                    }
                    break;
                case MSG_HIDE_EXPLANATION:
                    if (explanationContainer != null) {
                        explanationContainer.setVisibility(View.GONE);
                    }
                    break;
                case MSG_HIDE_SENTENCES:
                    if (sentenceContainer != null) {
                        sentenceContainer.setVisibility(View.GONE);
                    }
                    break;
                case MSG_FINISH_NO_DATA:
                    finish();
                    break;
                case MSG_NETWORK_ERROR:
                    loadingLayout.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.common_network_error), Toast.LENGTH_SHORT).show();
                    // Finishing is held back 500 ms after the toast is shown.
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

    private HeightWrapedGridView videoGrid;
    private RelativeLayout loadingLayout;
    private ScrollView scrollContainer;
    private RelativeLayout videoContainer;
    private TextView explanationView;
    private TextView titleView;

    private RelativeLayout leftContainer;
    private RelativeLayout explanationContainer;
    private RelativeLayout sentenceContainer;
    private LinearLayout sentenceHolder;
    private ImageView collectButton;
    private String videoUrl;
    private String videoId;
    private String videoLocalPath;

    /**
     * Takes the current state and flips it: 0 (collected) becomes 1, with the default star and
     * removeCollect; 1 becomes 0, with the selected star and addCollect. The event is posted in
     * both cases so other screens can refresh their collect lists.
     */
    private void toggleCollect(int state){
        if(state == 0){
            collectState = 1;
            collectButton.setImageDrawable(getResources().getDrawable(R.drawable.pic_star_default));
            collectStore.removeCollect(uid);
        }
        else {
            collectState = 0;
            collectButton.setImageDrawable(getResources().getDrawable(R.drawable.pic_star_selected));
            collectStore.addCollect(uid,false);
        }
        EventBus.getDefault().post(new CollectChangedEvent());
    }
    /**
     * An empty or null uid returns without starting anything, so a started activity normally has a
     * uid; loadContent still checks it again.
     */
    public static void start(Context context, String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Intent intent = new Intent(context, ResourceGrammarDetailActivity.class);
        intent.putExtra("intent_uid", uid);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before loading, and it is undone in onDestroy, so VideoPlayEvent
        // posts are received for the whole life of the screen.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_review_detail_grammar);
        // Order matters: loadContent and the render methods use the views bound here and the uid,
        // language and collect state set in initData.
        bindViews();
        initData();
        loadContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void bindViews(){
        scrollContainer =  (ScrollView)findViewById(R.id.container);
        videoContainer = (RelativeLayout) findViewById(R.id.video_container);
        leftContainer = (RelativeLayout) findViewById(R.id.left_container);
        // Releases the video adapter before finishing, as onKeyDown does for the back key.
        leftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(videoAdapter != null){
                    videoAdapter.release();
                }
                finish();
            }
        });
        explanationContainer = (RelativeLayout) findViewById(R.id.explanation_container);
        explanationView = (TextView) findViewById(R.id.explanation);
        titleView = (TextView) findViewById(R.id.tv_title);

        collectButton = (ImageView)findViewById(R.id.btn_collect);
        videoGrid = (HeightWrapedGridView) findViewById(R.id.video_grid_container);

        sentenceContainer = (RelativeLayout) findViewById(R.id.sentence_container);
        sentenceHolder = (LinearLayout)findViewById(R.id.sentence_holder);

        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        // An empty listener still makes the overlay consume taps, so content under it can't be
        // clicked while it is visible.
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        itemWidth = this.getWindowManager().getDefaultDisplay().getWidth() -
                DisplayUtils.getDimension(this, R.dimen.review_detail_item_margin) * 2;
    }

    private void initData() {
        language = LanguageUtils.getAppLanguage(this);
        chineseDisplay = SettingsManager.getInstance(this).getChineseDisplay();
        uid = getIntent().getStringExtra("intent_uid");
        reviewManager = new ReviewDataManager(this);
        collectStore = new CollectManager(this);
        // Maps the stored boolean onto the 0/1 collectState convention, where 0 is collected.
        collectState = collectStore.isCollected(uid) ? 0 : 1;
        uidList = new ArrayList<>();
        uidList.add(uid);
    }

    private void loadContent() {
        if (TextUtils.isEmpty(uid)) {
            // With no uid there is nothing to load, so the list is cleared and the screen closes.
            handler.sendEmptyMessage(MSG_CLEAR_AND_FINISH);
            return;
        }

        // Resource type 2 is passed here and again to downloadResources; onDownloadComplete checks
        // for the same "2" before showing the content.
        final boolean isNeedDownload = reviewManager.needsDownload(2,language,uid);
        if(isNeedDownload == true){
            if(NetworkUtils.isNetworkAvailable(this)) {
                reviewManager.downloadResources(5000, 0, 2, language, uidList, downloadListener);
            }else {
                // Network error
                handler.sendEmptyMessage(MSG_NETWORK_ERROR);
            }
        }
        else {
            // Data is already local, so rendering happens at once with no download listener
            // involved.
            showResource();
        }
    }

    /**
     * Hides the loading overlay and shows the scroll view before the lookup, so the overlay is
     * gone even when the lookup leads to finish().
     */
    private void showResource(){
        loadingLayout.setVisibility(View.GONE);
        scrollContainer.setVisibility(View.VISIBLE);
        List<GrammarResource> gr = reviewManager.getGrammarResources(language, uidList);
        if(gr != null && gr.size() != 0){
            // Only the first returned resource is used; a uid that differs from the requested one
            // closes the screen instead of showing the wrong item.
            grammarResource = gr.get(0);

            if (grammarResource.Uid.equals(uid)) {
                videos = grammarResource.getDVideos(this);
                sentences = grammarResource.getDSentences(this);
                renderContent();
            } else {
                handler.sendEmptyMessage(MSG_FINISH_WRONG_UID);
            }
        }
        else {
            handler.sendEmptyMessage(MSG_FINISH_NO_DATA);
        }
    }

    /**
     * renderTitle also sets up the collect star, and renderExplanation reads the traditional-text
     * setting; each section hides itself when it has no data.
     */
    private void renderContent() {
        renderTitle();
        renderExplanation();
        renderVideos();
        renderSentences();
    }

    private void renderSentences() {
        if (sentences != null && sentences.size() != 0) {
            for(int i = 0; i < sentences.size(); i++ ){
                final Sentence sentence = sentences.get(i);
                // Each sentence gets its own inflated row that is filled in and appended to
                // sentenceHolder in list order.
                final View sentItem = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_review_detail_sentence,
                        null, true);
                FlowLayout fl = (FlowLayout) sentItem.findViewById(R.id.sentence);
                Sentence.SentenceOptions options = new Sentence.SentenceOptions();
                options.listener = this;

                // Word clicks are ignored here; clickDelegate is empty.
                Sentence.addSentenceToFlowView(sentence, fl, R.color.review_text_color, getResources().getDimensionPixelSize(R.dimen.normal_flow_layout_text_size), options, null, false, false, this);

                fl.mForceMeasure = true;
                // The flow layout is told how many word views the sentence adds, one per entry in
                // sentence.Words.
                fl.setChildCount(sentence.Words.size());
                fl.setAutofitText(false);
                ((TextView)sentItem.findViewById(R.id.sentence_trans)).setText((TextUtils.isEmpty(sentence.Trans) ? "" : sentence.Trans));
                ImageView playBtn = (ImageView)sentItem.findViewById(R.id.sentence_play_btn);
                // The play button gets a click listener only when the sentence has both an audio
                // id and a URL; otherwise tapping it does nothing.
                if(!TextUtils.isEmpty(sentence.AudioId) && !TextUtils.isEmpty(sentence.AudioUrl)) {
                    playBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadResource(sentence.AudioId, sentence.AudioUrl, false);
                        }
                    });
                }
                View divider = sentItem.findViewById(R.id.sentence_divider);
                // The last row hides its divider but keeps its space; for three sentences, rows 0
                // and 1 show a divider and row 2 does not.
                if(i == sentences.size() - 1){
                    divider.setVisibility(View.INVISIBLE);
                }
                else divider.setVisibility(View.VISIBLE);
                sentenceHolder.addView(sentItem);
            }
        }
        else {
            // With no sentences the whole sentence section is hidden, through the handler, after
            // rendering returns.
            handler.sendEmptyMessage(MSG_HIDE_SENTENCES);
        }
    }
    private void renderVideos() {
        if (videos != null && videos.size()!=0) {
            videoAdapter = new VideoGridAdapter(this, videos, itemWidth, 2);
            videoGrid.setAdapter(videoAdapter);
            // The listener removes itself on the first layout pass, so it runs once. It then sets
            // the grid's height to its full content height, so every row shows inside the outer
            // ScrollView rather than the grid scrolling by itself.
            videoGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    videoGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ViewGroup.LayoutParams params = videoGrid.getLayoutParams();
                    int height = HeightWrapedGridView.getContentHeight(videoGrid);
                    params.height = height;
                    videoGrid.setLayoutParams(params);
                }
            });
        } else {
            handler.sendEmptyMessage(MSG_HIDE_VIDEO_CONTAINER);
        }
    }
    private void renderExplanation() {
        // Whether the section is hidden depends only on the plain explanation, even when
        // traditional text is selected. An empty traditional explanation then shows as an empty
        // string rather than hiding the section.
        if (TextUtils.isEmpty(grammarResource.getDExplanation(this))) {
            handler.sendEmptyMessage(MSG_HIDE_EXPLANATION);
            return;
        }
        else
        {
            if(chineseDisplay == 0){
                explanationView.setText(grammarResource.getDExplanation(this));
            }
            else {
                explanationView.setText((TextUtils.isEmpty(grammarResource.getDExplanationTrad(this)) ? "" : grammarResource.getDExplanationTrad(this)));
            }
        }
    }

    private void renderTitle(){
        if(chineseDisplay == 0){
            titleView.setText((TextUtils.isEmpty(grammarResource.Title)? "": grammarResource.Title));
        }
        else {
            titleView.setText((TextUtils.isEmpty(grammarResource.getTitle_Trad())? "": grammarResource.getTitle_Trad()));
        }
        // The star icon comes from the collect state read in initData; 0 shows the selected star.
        if(collectState == 0){
            collectButton.setImageDrawable(getResources().getDrawable(R.drawable.pic_star_selected));
        }
        else collectButton.setImageDrawable(getResources().getDrawable(R.drawable.pic_star_default));
        collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current field value, so each tap flips the state that the previous
                // tap left.
                toggleCollect(collectState);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back releases the video adapter before the default handling, which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(videoAdapter != null){
                videoAdapter.release();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPlayEvent(VideoPlayEvent event) {
        switch (event.state) {
            // State 0 shows the loading overlay. States 1, 2 and 3 hide it.
            case 0:
                loadingLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                loadingLayout.setVisibility(View.GONE);
                videoId = event.videoId;
                videoUrl = event.videoUrl;
                videoLocalPath = AppInitializer.getVideoPath(videoId);

                // When the local file exists and is valid, the video opens. An invalid file is
                // deleted without opening anything. A missing file leads to no action here.
                if (FileUtils2.fileExists(videoLocalPath)) {
                    if (FileUtils2.isFileValid(videoLocalPath)) {
                        openVideo();
                    } else {
                        FileUtils2.deleteFile(videoLocalPath);
                    }
                }

                break;
            case 2:
                loadingLayout.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.lesson_download_failed),
                        Toast.LENGTH_SHORT).show();
                break;
            case 3:
                loadingLayout.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.common_network_error),
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
    /**
     * Passes the URL and id from the last state-1 event to VideoActivity; the local path is
     * checked before this is called but is not passed on.
     */
    private void openVideo() {
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("video_url", videoUrl);
        intent.putExtra("video_id", videoId);
        startActivity(intent);
    }

    @Override
    public void clickDelegate(Word word, View view, LessonClickTarget lessonClickTarget) {

    }

    private DownloadManager2.DownloadListener downloadListener = new DownloadManager2.DownloadListener() {
        @Override
        public void onProgress(long downloadBytes, long totalBytes) {

        }

        @Override
        public void onDownloadComplete(String s) {
            // Every callback that does anything first returns early when onStopHook() reports
            // true.
            if(onStopHook()) return;

            // Only a completion tagged with resource type "2" shows the content; it runs on the UI
            // thread because the callback may come from a download thread.
            if(s.equals(String.valueOf(2))){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showResource();
                    }
                });
            }
        }

        @Override
        public void onDownloadStart() {

        }

        @Override
        public void onDownloadFail() {
            if(onStopHook()) return;
            // The handler hides the overlay, shows the download-failed toast and finishes on the
            // main thread.
            handler.sendEmptyMessage(MSG_DOWNLOAD_FAILED);
        }

        @Override
        public void onDownloadCancel() {
            if(onStopHook()) return;
            // A cancelled download shows the same failure toast as onDownloadFail but closes the
            // screen immediately and leaves the loading overlay as it is.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.lesson_download_failed),
                            Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
    };
}
