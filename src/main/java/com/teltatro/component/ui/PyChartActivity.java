/*
 * Shows a scrollable pinyin chart. A background thread builds the header items from the two string
 * tables and loads a JSON asset that maps each row+column key to its spelled forms. It then builds
 * the views, posting each insertion to the UI thread. Tapping a cell opens a popup with the
 * syllable in the selected tone, or in all four, and queues one audio file name per tone. Missing
 * files are downloaded first, and once every requested download reports back, playback walks the
 * queue head-first with 500 ms pauses. The queue, the outstanding-download set and selectedTone
 * are shared by the click, download and player callbacks, and stopPlayback resets them.
 */
package com.teltatro.component.ui;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.teltatro.core.download.AudioFileNameUtils;
import com.teltatro.core.download.AudioPathResolver;
import com.teltatro.core.download.DownloadManager;
import com.teltatro.core.download.DownloadManager2;
import com.teltatro.DataRefresher;
import com.teltatro.R;
import com.teltatro.component.BaseActivity;
import com.teltatro.component.asset.AssetReader;
import com.teltatro.component.ui.layout.LinkageHorizontalScrollView;
import com.teltatro.component.ui.layout.LinkageScrollView;
import com.teltatro.utils.AudioPlayer;
import com.teltatro.utils.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;

public class PyChartActivity extends BaseActivity {

    /**
     * Tone codes are also the child indexes of the controller bar. Plus one, they index into a
     * pinyinMap entry, except TONE_ALL, which maps to entry 0.
     */
    private static final int TONE_1 = 0;
    private static final int TONE_2 = 1;
    private static final int TONE_3 = 2;
    private static final int TONE_4 = 3;
    private static final int TONE_ALL = 4;

    /**
     * Read by AssetReader in loadData and parsed as one JSON object whose keys are chart keys and
     * whose values are arrays of strings.
     */
    private static final String PINYIN_CHART_PATH = "component/pychart/pinyinchart.json";

    /**
     * Each inner array gets one shading level, and the groups alternate starting from low. These
     * entries become the table rows (finalItems) and the left bar.
     */
    private static final String[][] INITIALS = new String[][] {
            new String[] { "-" },
            new String[] { "b", "p", "m", "f" },
            new String[] { "d", "t", "n", "l" },
            new String[] { "g", "k", "h" },
            new String[] { "j", "q", "x" },
            new String[] { "zh", "ch", "sh", "r" },
            new String[] { "z", "c", "s" },
            new String[] { "y", "w" },
    };

    /**
     * These entries become the table columns and the top bar (initialItems). A cell key is row
     * text + column text, so the "b" row and the "a" column look up "ba".
     */
    private static final String[][] FINALS = new String[][] {
            new String[] { "a", "ai", "ao", "an", "ang" },
            new String[] { "o", "ou", "ong" },
            new String[] { "e", "ei", "en", "eng", "er" },
            new String[] { "i", "ia", "iao", "ian", "iang", "ie", "iu", "in", "ing", "iong" },
            new String[] { "u", "ua", "uai", "uan", "uang", "uo", "ui", "un" },
            new String[] { "ü", "üe", "üan", "ün" }
    };

    private static final int STATE_IDLE = 0;
    private static final int STATE_PLAYING = 1;

    private static final String LOG_TAG = "PyChartActivity";
    /**
     * In initViews, each center scroller is paired with the header bar on the same axis.
     */
    private LinkageHorizontalScrollView topBarScroll;
    private LinkageHorizontalScrollView centerHorizontalScroll;
    private LinkageScrollView leftBarScroll;
    private LinkageScrollView centerVerticalScroll;

    private LinearLayout topContainer;
    private LinearLayout leftContainer;
    private TableLayout centerContainer;
    private LinearLayout controller;
    private View backButton;
    private AudioPlayer player;
    private View maskPopup;
    private View displayPanel;
    private LinearLayout pyContainer;

    private View playProgress;
    private View playButton;
    private View contentMain;
    private View loadingMask;
    private ImageView loadingPic;
    private GifDrawable loadingGif;

    /**
     * Filled on the loader thread before initViews runs, then only read. Keys absent from the
     * asset leave their cells blank, and taps on them are ignored.
     */
    private HashMap<String, ArrayList<String>> pinyinMap = new HashMap<String, ArrayList<String>>();
    private ArrayList<ChartItem> initialItems = new ArrayList<ChartItem>();
    private ArrayList<ChartItem> finalItems = new ArrayList<ChartItem>();
    /**
     * Defaults to TONE_1. This matches the entry-1 text that buildChartTable puts in every cell
     * and the child that setupToneSelector highlights first.
     */
    private int selectedTone = TONE_1;

    /**
     * Returns the controller background for a tone code, using the highlighted variant when
     * isSelected. Any code outside 0..4 yields 0.
     */
    private int getToneResource(int tone, boolean isSelected) {
        switch (tone) {
            case TONE_1:
                return !isSelected ? R.drawable.chart_tone1 : R.drawable.chart_tone1_selected;
            case TONE_2:
                return !isSelected ? R.drawable.chart_tone2 : R.drawable.chart_tone2_selected;
            case TONE_3:
                return !isSelected ? R.drawable.chart_tone3 : R.drawable.chart_tone3_selected;
            case TONE_4:
                return !isSelected ? R.drawable.chart_tone4 : R.drawable.chart_tone4_selected;
            case TONE_ALL:
                return !isSelected ? R.drawable.chart_tone_all : R.drawable.chart_tone_all_selected;
        }
        return 0;
    }

    /**
     * Walks every row and cell of the table, assuming each cell is a TextView tagged with its key.
     * Cells whose key has no map entry are left untouched.
     */
    private void updateToneLabels(int tone) {
        for (int i = 0; i < centerContainer.getChildCount(); i++) {
            ViewGroup child = (ViewGroup) (centerContainer.getChildAt(i));
            for (int j = 0; j < child.getChildCount(); j++) {
                TextView item = (TextView) (child.getChildAt(j));
                String tag = (String) (item.getTag());
                if (pinyinMap.containsKey(tag)) {
                    // index 0 holds the toneless form, 1..4 the toned forms
                    int index = ((tone == TONE_ALL) ? 0 : tone + 1);
                    item.setText(pinyinMap.get(tag).get(index));
                }
            }
        }
    }

    private void setRoundedBackground(int color, View v) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // The radius is in pixels, so the rounding does not scale with screen density.
        drawable.setCornerRadius(12);
        v.setBackgroundDrawable(drawable);
    }

    /**
     * Makes one bold white label per item, shaded by its level and sized width×height.
     * marginInterval 0 puts the gap on the left (horizontal bar), 1 puts it on top (vertical bar),
     * and any other value adds none. The first item never gets a gap.
     */
    private void addItemViews(final LinearLayout container, ArrayList<ChartItem> items,
            int width, int height, int marginInterval) {
        for (int i = 0; i < items.size(); i++) {
            ChartItem item = items.get(i);
            final TextView v = new TextView(this);
            v.setGravity(Gravity.CENTER);
            v.setTypeface(null, Typeface.BOLD);
            v.setTextColor(0xFFFFFFFF);

            switch (item.level) {
                case ChartItem.LEVEL_LOW:
                    setRoundedBackground(getResources().getColor(R.color.py_color_l), v);
                    break;
                case ChartItem.LEVEL_HIGH:
                    setRoundedBackground(getResources().getColor(R.color.py_color_h), v);
                    break;
            }
            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.py_chat_item_textsize));
            v.setText(item.text);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            // Margins are set on lp after this call, which still works because the view keeps this
            // same params object.
            v.setLayoutParams(lp);
            if (i > 0) {
                if (marginInterval == 0) {
                    lp.setMargins(getResources().getDimensionPixelSize(R.dimen.py_chat_item_gap), 0, 0, 0);
                } else if (marginInterval == 1) {
                    lp.setMargins(0, getResources().getDimensionPixelSize(R.dimen.py_chat_item_gap), 0, 0);
                }
            }
            // This runs on the loader thread, so the view is created here but attached only in the
            // posted runnable.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    container.addView(v);
                }
            });
        }
    }

    /**
     * Only called for keys whose list exists. It swaps the play button for the spinner, fills
     * pyContainer with the tone text, resizes the panel, then rebuilds the audio queue and starts
     * fetching files.
     */
    private void showDisplayPanel(String key) {
        maskPopup.setVisibility(View.VISIBLE);
        playProgress.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        ArrayList<String> py = pinyinMap.get(key);
        pyContainer.removeAllViews();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) (displayPanel.getLayoutParams());

        // With one tone, a single label shows entry selectedTone+1 (TONE_2 gives entry 2) in the
        // short panel. With TONE_ALL, four labels show entries 1..4 in the tall panel, and
        // playCurrent later recolors them by position.
        if (selectedTone != TONE_ALL) {
            TextView tv = new TextView(this);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(0xFFFFFFFF);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.py_chart_diglog_text_size));
            tv.setText(py.get(selectedTone + 1));
            DataRefresher.getInstance(getApplicationContext()).track(tv);
            pyContainer.addView(tv);
            lp.height = getResources().getDimensionPixelSize(R.dimen.py_chart_small_height);
        } else {
            for (int i = 1; i < 5; i++) {
                TextView tv = new TextView(this);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(0xFFFFFFFF);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.py_chart_diglog_text_size));
                tv.setText(py.get(i));
                DataRefresher.getInstance(getApplicationContext()).track(tv);
                pyContainer.addView(tv);
            }
            lp.height = getResources().getDimensionPixelSize(R.dimen.py_chart_higher_height);
        }
        displayPanel.setLayoutParams(lp);
        // Tapping the dimmed mask cancels downloads, empties the queue and hides the popup.
        maskPopup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stopPlayback();
            }
        });
        pendingFiles.clear();
        // the last entry is the audio file base name, suffixed with the tone number
        String filename = py.get(py.size() - 1);
        // Example: with base name B, TONE_2 queues only "B2", while TONE_ALL queues "B1" to "B4"
        // in order. playCurrent's highlight index depends on that order.
        if (selectedTone == TONE_ALL) {
            pendingFiles.add(filename + "1");
            pendingFiles.add(filename + "2");
            pendingFiles.add(filename + "3");
            pendingFiles.add(filename + "4");
        } else {
            pendingFiles.add(filename + (selectedTone + 1));
        }
        downloadMissing();
    }

    private void play(String loc) {
        if (player != null) {
            player.play(loc);
        }
    }

    /**
     * Runs on the loader thread after pinyinMap and both item lists are filled, because the
     * builders read them. All view insertions are posted, and the last post runs after them in
     * FIFO order, so the loading mask is hidden only once the chart is attached.
     */
    private void initViews() {
        topContainer = (LinearLayout) findViewById(R.id.top_container);
        // The top bar gets the FINALS entries as wide cells and the left bar gets the INITIALS
        // entries as square cells. These sizes match the table's column width and row height.
        addItemViews(topContainer, initialItems, getResources().getDimensionPixelSize(R.dimen.py_chat_bigitem_width),
                getResources().getDimensionPixelSize(R.dimen.py_chat_item_width), 0);
        leftContainer = (LinearLayout) findViewById(R.id.left_container);
        addItemViews(leftContainer, finalItems, getResources().getDimensionPixelSize(R.dimen.py_chat_item_width),
                getResources().getDimensionPixelSize(R.dimen.py_chat_item_width), 1);
        centerContainer = (TableLayout) findViewById(R.id.center_container);
        buildChartTable();

        topBarScroll = (LinkageHorizontalScrollView) findViewById(R.id.top_bar);
        centerHorizontalScroll = (LinkageHorizontalScrollView) findViewById(R.id.center_horizontal);
        centerVerticalScroll = (LinkageScrollView) findViewById(R.id.center_vertical);
        leftBarScroll = (LinkageScrollView) findViewById(R.id.left_bar);
        centerHorizontalScroll.setLinkageView(topBarScroll);
        centerVerticalScroll.setLinkageView(leftBarScroll);

        controller = (LinearLayout) findViewById(R.id.controller);
        setupToneSelector();

        maskPopup = findViewById(R.id.py_mask_popup);
        displayPanel = findViewById(R.id.display_panel);
        pyContainer = (LinearLayout) findViewById(R.id.py_container);
        playProgress = findViewById(R.id.play_progress);
        playButton = findViewById(R.id.play_btn);
        contentMain = findViewById(R.id.content_main);

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                loadingMask.setVisibility(View.GONE);
                controller.setVisibility(View.VISIBLE);
                contentMain.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Wires each controller child as the button for the tone equal to its index. Only the child
     * matching selectedTone is highlighted here; the others keep their layout backgrounds.
     */
    private void setupToneSelector() {
        for (int i = 0; i < controller.getChildCount(); i++) {
            View childAt = controller.getChildAt(i);
            if (selectedTone == i) {
                childAt.setBackgroundResource(getToneResource(i, true));
            }
            if (childAt != null) {
                final int index = i;
                final View child = childAt;
                childAt.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping a different tone un-highlights the old child, relabels the grid,
                        // highlights the new child, then records the index. updateToneLabels takes
                        // the new index directly, so it does not need selectedTone updated first.
                        if (selectedTone == index) {
                            return;
                        }
                        View c = controller.getChildAt(selectedTone);
                        c.setBackgroundResource(getToneResource(selectedTone, false));
                        updateToneLabels(index);
                        child.setBackgroundResource(getToneResource(index, true));
                        selectedTone = index;
                    }
                });
            }
        }
    }

    /**
     * Builds one row per finalItems entry and one cell per initialItems entry. Every row but the
     * first gets a top gap, and every cell but the first gets a left gap.
     */
    private void buildChartTable() {
        for (int i = 0; i < finalItems.size(); i++) {
            final TableRow tr = new TableRow(this);
            if (i > 0) {
                TableLayout.LayoutParams lp = new TableLayout.LayoutParams();
                lp.setMargins(0, getResources().getDimensionPixelSize(R.dimen.py_chat_item_gap), 0, 0);
                tr.setLayoutParams(lp);
            }
            for (int j = 0; j < initialItems.size(); j++) {

                ChartItem finalItem = finalItems.get(i);
                ChartItem initialItem = initialItems.get(j);
                // Example: row "zh" and column "ang" give the key "zhang".
                String key = finalItem.text + initialItem.text;

                // The shade comes from the row level, then the column level; for example, a high
                // row with a low column uses py_color_hl. loadData only assigns LOW or HIGH, so
                // color is always set before it is used.
                int color = 0;
                switch (finalItem.level) {
                    case ChartItem.LEVEL_LOW:
                        switch (initialItem.level) {
                            case ChartItem.LEVEL_LOW:
                                color = R.color.py_color_ll;
                                break;
                            case ChartItem.LEVEL_HIGH:
                                color = R.color.py_color_lh;
                                break;
                        }
                        break;
                    case ChartItem.LEVEL_HIGH:
                        switch (initialItem.level) {
                            case ChartItem.LEVEL_LOW:
                                color = R.color.py_color_hl;
                                break;
                            case ChartItem.LEVEL_HIGH:
                                color = R.color.py_color_hh;
                                break;
                        }
                        break;
                }
                TextView v = new TextView(this);
                v.setGravity(Gravity.CENTER);
                v.setBackgroundColor(getResources().getColor(color));
                v.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.py_chat_item_center_textsize));
                DataRefresher.getInstance(getApplicationContext()).track(v);
                v.setTag(key);
                // Reads the key back from the tag and ignores taps on keys without a list, so
                // showDisplayPanel can assume the entry exists.
                v.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        String pinyinKey = (String) (view.getTag());
                        if (!pinyinMap.containsKey(pinyinKey)
                                || pinyinMap.get(pinyinKey) == null) {
                            return;
                        }
                        showDisplayPanel(pinyinKey);
                    }
                });
                // Cells start with entry 1, matching the default TONE_1 selection.
                if (pinyinMap.get(key) != null) {
                    v.setText(pinyinMap.get(key).get(1));
                }

                TableRow.LayoutParams lp = new TableRow.LayoutParams(
                        getResources().getDimensionPixelSize(R.dimen.py_chat_bigitem_width),
                        getResources().getDimensionPixelSize(R.dimen.py_chat_item_width));
                v.setLayoutParams(lp);
                if (j > 0) {
                    lp.setMargins(getResources().getDimensionPixelSize(R.dimen.py_chat_item_gap), 0, 0, 0);
                }
                tr.addView(v);
            }
            // Rows are posted to the UI thread in row order.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    centerContainer.addView(tr);
                }
            });
        }
    }

    /**
     * Does all setup off the UI thread: it fills both item lists, parses the asset, then calls
     * initViews on the same thread. A parse failure is only printed and leaves the map holding
     * whatever keys were read before it, but the views are still built.
     */
    private void loadData() {
        Thread loader = new Thread() {

            @Override
            public void run() {
                // groups alternate between low and high shading
                boolean alternate1 = true;
                for (int i = 0; i < INITIALS.length; i++) {
                    for (int j = 0; j < INITIALS[i].length; j++) {
                        ChartItem item = new ChartItem();
                        item.text = INITIALS[i][j];
                        // Example: group 0 ("-") is LOW, group 1 ("b" to "f") is HIGH and group 2
                        // ("d" to "l") is LOW again.
                        item.level = alternate1 ? ChartItem.LEVEL_LOW : ChartItem.LEVEL_HIGH;
                        finalItems.add(item);
                    }
                    alternate1 = !alternate1;
                }

                boolean alternate2 = true;
                for (int i = 0; i < FINALS.length; i++) {
                    for (int j = 0; j < FINALS[i].length; j++) {
                        ChartItem item = new ChartItem();
                        item.text = FINALS[i][j];
                        item.level = alternate2 ? ChartItem.LEVEL_LOW : ChartItem.LEVEL_HIGH;
                        initialItems.add(item);
                    }
                    alternate2 = !alternate2;
                }

                String as = AssetReader.read(PINYIN_CHART_PATH, PyChartActivity.this);
                JSONObject json = null;
                try {
                    json = new JSONObject(as);
                    Iterator<?> it = json.keys();
                    while (it.hasNext()) {
                        String key = String.valueOf(it.next());
                        JSONArray arr = json.getJSONArray(key);
                        ArrayList<String> values = new ArrayList<String>();
                        // Array elements are copied in order, so list positions match the asset's
                        // positions.
                        for (int i = 0; i < arr.length(); i++) {
                            values.add(arr.getString(i));
                        }
                        pinyinMap.put(key, values);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                initViews();
            }
        };
        loader.start();
    }

    /**
     * Only the loading animation, the player and the back button are set up here. The chart is
     * built later by loadData's thread, which also hides loadingMask.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_py_chat);
        loadingMask = findViewById(R.id.loading_mask);
        loadingPic = (ImageView) findViewById(R.id.loading_pic);
        // If the GIF is missing or unreadable, the failure is only logged and the mask shows no
        // animation.
        try {
            loadingGif = new GifDrawable(getResources(), R.drawable.loading);
            loadingPic.setImageDrawable(loadingGif);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The hardware volume keys then adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        player = new AudioPlayer(this);
        player.setPlayListener(playListener);

        backButton = findViewById(R.id.back_btn);
        setRoundedBackground(getResources().getColor(R.color.py_color_l), backButton);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PyChartActivity.this.finish();
            }
        });
        loadData();
    }

    /**
     * Leaving the screen cancels downloads and playback and closes the popup.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopPlayback();
    }

    /**
     * Holds the audio base names still to play, head first. showDisplayPanel writes it,
     * playListener.onComplete consumes it, and stopPlayback clears it.
     */
    ArrayList<String> pendingFiles = new ArrayList<String>();

    private AudioPlayer.PlayListener playListener = new AudioPlayer.PlayListener() {

        @Override
        public void onStart() {

        }

        @Override
        public void onError() {
            // A player error closes the popup and drops the rest of the queue.
            stopPlayback();
        }

        @Override
        public void onComplete() {
            // Drops the file that just finished. If more remain, message 0 re-enters playCurrent
            // 500 ms later; otherwise the popup is closed. With four queued, the first three
            // completions each schedule the next file and the fourth stops playback.
            if (pendingFiles.size() != 0) {
                pendingFiles.remove(0);
            }
            if (pendingFiles.size() != 0) {
                handler.sendEmptyMessageDelayed(0, 500L);
            } else {
                stopPlayback();
            }
        }

        @Override
        public void onPause() {
        }
    };

    /**
     * A header entry: text is both the label and the key fragment, and level picks the shading,
     * LOW by default.
     */
    private class ChartItem {
        public static final int LEVEL_LOW = 0;
        public static final int LEVEL_HIGH = 1;
        public String text;
        public String remark;
        public int level = 0;
    }

    /**
     * Called once every needed file is present. It swaps the spinner for the animated play button
     * and starts the queue, posting to the UI thread so download callbacks on any thread can call
     * it.
     */
    private void onPlayFinished() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                playProgress.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                playButton.setBackgroundResource(R.drawable.animate_sound);
                ((AnimationDrawable) (playButton.getBackground())).start();
                // Runs on the UI thread, the same thread that clears the queue.
                playCurrent();
            }
        });
    }

    /**
     * Download cancellation happens at once. Clearing the queue, stopping the player, dropping any
     * pending next-file message and hiding the mask all run on the UI thread. The null check
     * covers a pause that happens before initViews has found the mask.
     */
    private void stopPlayback() {
        DownloadManager.cancelAll();
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                pendingFiles.clear();
                player.stop();
                handler.removeMessages(0);
                if (maskPopup != null) {
                    maskPopup.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Plays the queue head if its resolved file exists. If the file is missing, nothing is played
     * and nothing further is scheduled.
     */
    private void playCurrent() {
        if (selectedTone == TONE_ALL) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (pendingFiles.size() == 0) {
                        return;
                    }
                    // highlight the syllable that is about to play
                    int index = 4 - pendingFiles.size();
                    if (index > 0) {
                        TextView txt = (TextView) pyContainer.getChildAt(index - 1);
                        txt.setTextColor(0xFFFFFFFF);
                    }
                    TextView txt = (TextView) pyContainer.getChildAt(index);
                    txt.setTextColor(getResources().getColor(R.color.global_common_green));
                }
            });
        }
        if (pendingFiles.size() == 0) {
            return;
        }
        String path = AudioPathResolver.resolvePath(pendingFiles.get(0), false);
        File f = new File(path);
        if (!f.exists() || f.isDirectory()) {
            return;
        } else {
            play(path);
        }
    }

    /**
     * Static, so it is shared by all instances. It guards loadingFiles removals and the error flag
     * inside the download callbacks.
     */
    private static final Object LOCK = new Object();

    /**
     * Holds names from AudioFileNameUtils.getFileName for downloads still outstanding in the
     * current batch.
     */
    ArrayList<String> loadingFiles = new ArrayList<String>();

    /**
     * Set by the first download error of a batch so that only one error dialog and stop follow.
     * downloadMissing resets it.
     */
    public boolean downloading = false;

    DownloadManager2.DownloadListener downloadListener = new DownloadManager2.DownloadListener() {

        @Override
        public void onStart() {
        }

        @Override
        public void onFileFinished(String filename) {
            // Removes the reported name and starts playback once the set is empty. A name not in
            // the set removes nothing, so playback then waits for the remaining names.
            synchronized (LOCK) {
                if (loadingFiles.size() != 0) {
                    loadingFiles.remove(filename);
                }
                if (loadingFiles.size() == 0) {
                    onPlayFinished();
                }
            }
        }

        @Override
        public void onError() {
            synchronized (LOCK) {
                if (downloading) {
                    return;
                }
                downloading = true;

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        showNetworkError();
                    }
                });

                stopPlayback();
            }
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onProgress(long progress, long total) {
        }
    };

    /**
     * Resets the batch state, then requests only queued files whose resolved path is missing or is
     * a directory. If none are missing, playback starts at once; otherwise it starts when the last
     * one reports finished. Example: if B1 exists and B2..B4 do not, three requests go out and
     * loadingFiles holds three names.
     */
    private void downloadMissing() {
        loadingFiles.clear();
        player.stop();
        downloading = false;
        ArrayList<String> downloadList = new ArrayList<String>();

        for (int i = 0; i < pendingFiles.size(); i++) {
            String target = pendingFiles.get(i);
            File file = new File(AudioPathResolver.resolvePath(target, false));
            if (!file.exists() || file.isDirectory()) {
                downloadList.add(target);
            }
        }

        if (downloadList.size() == 0) {
            onPlayFinished();
            return;
        }

        for (String filename : downloadList) {
            DownloadManager.DownloadRequest request = new DownloadManager.DownloadRequest();
            request.setLocation(AudioFileNameUtils.getFileName(filename));
            // onFileFinished removes entries by the name it receives, so that name must equal this
            // one for playback to start.
            loadingFiles.add(AudioFileNameUtils.getFileName(filename));
            request.setDownLoadTarget(AudioPathResolver.resolvePath(filename, false));
            request.setFutureListener(downloadListener);
            DownloadManager.submit(request, getApplicationContext());
        }
    }

    private void showNetworkError() {
        CommonUtils.showDialog(
                this.getResources().getString(R.string.title_dialog_err), this.getResources().getString(
                        R.string.common_network_error), true, true, this);
    }

    /**
     * Any message runs playCurrent. onComplete sends only what 0, after a 500 ms delay, and
     * stopPlayback removes it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            playCurrent();
        }
    };
}
