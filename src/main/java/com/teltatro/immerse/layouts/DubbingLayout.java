/*
 * A ScrollView that lists dubbing rows, one per DubbingItem, in a vertical LinearLayout. Each row
 * shows one pinyin view and one display-text view per word, the clip length, and play, dubbing and
 * listening icons whose clicks go to listeners. setItems inflates the rows and stores each row's
 * view references in item.viewHolder. selectItem expands one row and collapses the others.
 * scrollToItemTop and smoothScrollToItem scroll a row's top to the top of the view and report that
 * row through ItemClickListener 250 ms later. Scroll reporting runs through a counter and a
 * delayed message: when the scroll has been quiet for 100 ms with no finger down, onScrollSourced
 * is called with source 3. A finger down reports source 2 at once and cancels pending programmatic
 * scrolls.
 */
package com.teltatro.immerse.layouts;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.teltatro.R;
import com.teltatro.data.model.lesson.content.SentenceData;
import com.teltatro.data.model.lesson.content.WordData;
import com.teltatro.game.view.FlowLayout;
import com.teltatro.immerse.model.DubbingItem;
import com.teltatro.utils.common.BitmapUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.PinyinDictionary;
import com.teltatro.utils.TextUtilsHelper;
import com.teltatro.utils.font.FontManager;
import com.teltatro.views.widgets.ColorArcProgressBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DubbingLayout extends ScrollView {
    /**
     * Message code for the delayed scroll-settled check.
     */
    private static final int MSG_CHECK_SCROLL = 0;
    /**
     * Source codes passed to onScrollSourced: the touch-down path passes 2 and the settle check
     * passes 3, as literals.
     */
    public static final int SCROLL_SOURCE_DRAG = 1;
    public static final int SCROLL_SOURCE_SETTLE = 3;
    public static final int SCROLL_SOURCE_TOUCH = 2;
    private int cachedHeight;
    private int cachedWidth;
    private LinearLayout container;
    private DubbingClickListener dubbingClickListener;
    private LayoutInflater inflater;
    /**
     * Cleared by the programmatic scroll methods and set again on touch down. It is passed to
     * onScrollSourced so the listener can tell a settle after a programmatic scroll from one after
     * a user gesture.
     */
    private boolean reportScroll = true;
    private int verticalPadding;
    private int horizontalPadding;
    private List<DubbingItem> items;
    private ItemClickListener itemClickListener;
    private ListeningClickListener listeningClickListener;
    private PlayClickListener playClickListener;
    /**
     * Increased on every scroll change and reset to 0 on touch down. Each settle check carries the
     * value current when it was posted, in arg1.
     */
    private int scrollSequence = 0;
    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the view.
     */
    private Handler scrollCheckHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Acts only if no newer scroll has happened since posting and no finger is down.
            // Example: three scroll changes post checks tagged 1, 2 and 3, and only the check
            // tagged 3 can report.
            if (msg.what == 0 && msg.arg1 == DubbingLayout.this.scrollSequence && !DubbingLayout.this.touching) {

                if (DubbingLayout.this.scrollListener != null) {
                    DubbingLayout.this.scrollListener.onScrollSourced(DubbingLayout.this.getScrollX(), DubbingLayout.this.getScrollY(), 3, DubbingLayout.this.reportScroll);
                }
                // Drops the other queued checks, for example one posted on touch up with the same
                // sequence, so one settle is reported only once.
                DubbingLayout.this.scrollCheckHandler.removeMessages(0);
            }
        }
    };
    private ScrollListener scrollListener;
    /**
     * True from touch down until up or cancel; settle checks are ignored while it is set.
     */
    private boolean touching = false;
    /**
     * Holds the scroll and delayed item-click runnables; cancelPendingCallbacks clears all of
     * them.
     */
    private Handler uiHandler = new Handler();

    public interface DubbingClickListener {
        void onDubbingClick(DubbingItem dubbingItem, int i);
    }

    public interface ItemClickListener {
        void onItemClick(DubbingItem dubbingItem, int i);
    }

    public interface ListeningClickListener {
        void onListeningClick(DubbingItem dubbingItem, int i);
    }

    public interface PlayClickListener {
        void onPlayClick(DubbingItem dubbingItem, int i);
    }

    public interface ScrollListener {
        void onScrolled(int i, int i2, int i3, int i4);

        void onScrollSourced(int i, int i2, int i3, boolean z);
    }

    /**
     * View references for one inflated row; createItemView assigns the holder to item.viewHolder.
     */
    public class ItemHolder {
        public ImageView badScoreIcon;
        public ColorArcProgressBar circleProgress;
        public PercentRelativeLayout dubbingContainer;
        public TextView dubbingLength;
        public ImageView dubbingIcon;
        public FlowLayout hanyuContainer;
        public ImageView listeningIcon;
        public FlowLayout pinyinContainer;
        public ImageView playIcon;
        public PercentRelativeLayout rlContainer;
        public ImageView scoreBackground;
        public TextView voiceScore;
        /**
         * The three microphone images in order, tinted and faded at alpha 0.5, 0.4 and 0.3.
         */
        public List<ImageView> voiceIcons = new ArrayList();
    }

    public DubbingLayout(Context context) {
        super(context);
        this.initViews();
    }

    public DubbingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public DubbingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews();
    }

    /**
     * Inflates one row without a parent, fills its holder, adds the word views, and wires the
     * clicks. position is the item's index in the list given to setItems, captured for every
     * listener.
     */
    private View createItemView(final DubbingItem item, final int position) {
        final ItemHolder itemHolder = new ItemHolder();
        View itemView = inflater.inflate(R.layout.item_immerse_dubbing, null);
        itemHolder.rlContainer = itemView.findViewById(R.id.rl_container);
        itemHolder.pinyinContainer = itemView.findViewById(R.id.pinyin_container);
        itemHolder.hanyuContainer = itemView.findViewById(R.id.hanyu_container);
        itemHolder.dubbingContainer = itemView.findViewById(R.id.dubbing_container);
        itemHolder.dubbingLength = itemView.findViewById(R.id.tv_dubbing_length);
        itemHolder.dubbingIcon = itemView.findViewById(R.id.iv_dubbing);
        itemHolder.listeningIcon = itemView.findViewById(R.id.iv_listening_dubbing);
        itemHolder.voiceScore = itemView.findViewById(R.id.tv_voice_score);
        itemHolder.playIcon = itemView.findViewById(R.id.iv_play);
        itemHolder.badScoreIcon = itemView.findViewById(R.id.iv_score_bad);
        itemHolder.scoreBackground = itemView.findViewById(R.id.iv_score_background);
        itemHolder.circleProgress = itemView.findViewById(R.id.circle);
        ImageView microVoice1 = itemView.findViewById(R.id.img_voice1);
        ImageView microVoice2 = itemView.findViewById(R.id.img_voice2);
        ImageView microVoice3 = itemView.findViewById(R.id.img_voice3);
        BitmapUtils.setTintedDrawable(microVoice1, R.drawable.icon_microphone_voice1, R.color.immerse_theme_color);
        BitmapUtils.setTintedDrawable(microVoice2, R.drawable.icon_microphone_voice2, R.color.immerse_theme_color);
        BitmapUtils.setTintedDrawable(microVoice3, R.drawable.icon_microphone_voice3, R.color.immerse_theme_color);
        microVoice1.setAlpha(0.5f);
        microVoice2.setAlpha(0.4f);
        microVoice3.setAlpha(0.3f);
        itemHolder.voiceIcons.add(microVoice1);
        itemHolder.voiceIcons.add(microVoice2);
        itemHolder.voiceIcons.add(microVoice3);
        item.viewHolder = itemHolder;
        // Clears anything the layout file put in the container before adding one view per word.
        itemHolder.pinyinContainer.removeAllViews();
        List<? extends View> pinyinViews = buildPinyinViews(item.sentence);
        for (int i = 0; i < pinyinViews.size(); i++) {
            itemHolder.pinyinContainer.addView(pinyinViews.get(i));
        }
        itemHolder.hanyuContainer.removeAllViews();
        List<? extends View> hanziViews = buildHanziViews(item.sentence);
        for (int i = 0; i < hanziViews.size(); i++) {
            itemHolder.hanyuContainer.addView(hanziViews.get(i));
        }
        itemHolder.dubbingLength.setText(formatDuration(item.startTime, item.endTime));
        // Tapping an unselected row collapses the selected one (-1 matches no index), drops
        // pending scroll and click runnables, then scrolls this row to the top. That scroll
        // reports the row through ItemClickListener after 250 ms. Tapping the selected row does
        // nothing.
        itemHolder.rlContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!item.selected) {
                    DubbingLayout.this.selectItem(-1);
                    DubbingLayout.this.cancelPendingCallbacks();
                    DubbingLayout.this.scrollToItemTop(position);
                }
            }
        });
        itemHolder.dubbingIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DubbingLayout.this.dubbingClickListener != null) {
                    DubbingLayout.this.dubbingClickListener.onDubbingClick(item, position);
                }
            }
        });
        itemHolder.playIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item switches to its play state before the listener is told.
                item.showPlayState();
                if (DubbingLayout.this.playClickListener != null) {
                    DubbingLayout.this.playClickListener.onPlayClick(item, position);
                }
            }
        });
        itemHolder.listeningIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listening state is shown before the listener is called.
                item.showListeningState();
                if (DubbingLayout.this.listeningClickListener != null) {
                    DubbingLayout.this.listeningClickListener.onListeningClick(item, position);
                }
            }
        });
        return itemView;
    }

    private String formatDuration(int start, int end) {
        // Times are in milliseconds, shown as seconds with two decimals. Example: 1200 to 3450
        // gives "2.25s"; a 500 ms span gives ".50s" because the "#" pattern drops the leading
        // zero.
        return new DecimalFormat("#.00").format((double) (((float) (end - start)) * 1.0f / 1000.0f)) + "s";
    }

    /**
     * One TextView per word, with text from TextUtilsHelper.getDisplayText. Styling matches the
     * pinyin views except for the text size. -2 is WRAP_CONTENT, and size unit 0 is pixels.
     */
    private List<? extends View> buildHanziViews(SentenceData sentence) {
        List<TextView> views = new ArrayList<>();
        for (int i = 0; i < sentence.Words.size(); i++) {
            WordData wordData = sentence.Words.get(i);
            TextView text = new TextView(this.getContext());
            FontManager.getInstance(this.getContext()).applyFont(text);
            text.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
            text.setPadding(this.horizontalPadding, this.verticalPadding, this.horizontalPadding, this.verticalPadding);
            text.setTextColor(ContextCompat.getColor(this.getContext(), R.color.colorWhite));
            text.setTextSize(0, (float) getDimenPx(R.dimen.immerse_hanzi_text_size));
            text.setGravity(Gravity.CENTER);
            text.setText(TextUtilsHelper.getDisplayText(wordData));
            views.add(text);
        }
        return views;
    }

    /**
     * Treats scrollTo as a pixel offset and returns the row lying at it. A product of 0 or less
     * means opposite signs, so the first test holds when scrollTo lies between a row's top and its
     * midpoint. The second test holds for the lower half, which gives the next row when nextIndex
     * is set. Example: 200px rows and scrollTo 250 give row 1; scrollTo 350 gives row 2 with
     * nextIndex and row 1 without. Past the last row the result is items.size(). Each offset sums
     * the heights of all earlier rows.
     */
    private int findItemIndexAt(int scrollTo, boolean nextIndex) {
        for (int i = 0; i < this.items.size(); i++) {
            int h = this.getItemHeight(i);
            int ptop = this.getItemOffset(i);
            int itop = ptop - scrollTo;
            int ibottom = (ptop + h) - scrollTo;
            if ((itop + (h / 2)) * itop <= 0) {
                return i;
            } else if (ibottom * itop <= 0) {
                if (nextIndex) {
                    int index = i + 1;
                    if (index < this.items.size()) {
                        return index;
                    }
                    return i;
                }
                return i;
            }
        }
        return this.items.size();
    }

    private List<? extends View> buildPinyinViews(SentenceData sentence) {
        List<TextView> views = new ArrayList<>();
        for (int i = 0; i < sentence.Words.size(); i++) {
            WordData wordData = sentence.Words.get(i);
            TextView text = new TextView(this.getContext());
            FontManager.getInstance(this.getContext()).applyFont(text);
            text.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
            text.setPadding(this.horizontalPadding, this.verticalPadding, this.horizontalPadding, this.verticalPadding);
            text.setTextColor(ContextCompat.getColor(this.getContext(), R.color.colorWhite));
            text.setTextSize(0, (float) getDimenPx(R.dimen.immerse_pinyin_text_size));
            text.setGravity(Gravity.CENTER);
            // Words of Type 1 take their text from specialPinyinMap, keyed by Txt. A missing key
            // sets null, which shows as empty text.
            if (wordData.Type == 1) {
                text.setText(PinyinDictionary.specialPinyinMap.get(wordData.Txt));
            } else {
                text.setText(wordData.getSepPinyin());
            }
            views.add(text);
        }
        return views;
    }

    /**
     * The container fills the ScrollView, and orientation 1 is vertical. Children may draw outside
     * their bounds. The touch listener returns false, so the ScrollView still gets every event.
     */
    private void initViews() {
        this.horizontalPadding = this.getDimenPx(R.dimen.sp_4dp);
        this.verticalPadding = this.getDimenPx(R.dimen.sp_5dp);
        this.container = new LinearLayout(this.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        this.container.setLayoutParams(params);
        this.container.setOrientation(1);
        this.container.setClipChildren(false);
        this.addView(this.container);
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Up (1) or cancel (3) ends the touch and posts a settle check tagged with the
                // current sequence, 100 ms out.
                if (action == 1 || action == 3) {
                    DubbingLayout.this.touching = false;
                    Message msg = DubbingLayout.this.scrollCheckHandler.obtainMessage(MSG_CHECK_SCROLL);
                    msg.arg1 = DubbingLayout.this.scrollSequence;
                    DubbingLayout.this.scrollCheckHandler.sendMessageDelayed(msg, 100);
                }
                return false;
            }
        });
    }

    private void cancelPendingCallbacks() {
        // A null token removes every runnable and message on uiHandler; scrollCheckHandler is not
        // affected.
        this.uiHandler.removeCallbacksAndMessages(null);
    }

    private int getDimenPx(int resId) {
        return this.getResources().getDimensionPixelSize(resId);
    }

    /**
     * requestLayout only schedules a new pass, so the height is the one from the last measure; a
     * row not yet measured gives 0.
     */
    private int getItemHeight(final int index) {
        this.container.getChildAt(index).requestLayout();
        return this.container.getChildAt(index).getMeasuredHeight();
    }

    /**
     * Top of a row, found by summing the heights of earlier rows. Indexes from items.size() upward
     * get 10 extra pixels. Example: heights 200 and 150 with two items make getItemOffset(2)
     * return 360.
     */
    private int getItemOffset(int index) {
        int height = 0;
        for (int i = 0; i < index; i++) {
            height += this.getItemHeight(i);
        }
        if (index >= this.items.size()) {
            return height + 10;
        }
        return height;
    }

    /**
     * Requires setItems to have stored a non-empty list first.
     */
    public DubbingItem getItem(int index) {
        return this.items.get(index);
    }

    public void releaseItems() {
        // A null or empty list releases nothing.
        if (CollectionUtils.isNotEmpty(this.items)) {
            for (DubbingItem item : this.items) {
                item.release();
            }
        }

    }

    /**
     * position is a scroll offset in pixels, not an item index. The lookup and scroll run in a
     * posted runnable, and the 250 ms click delay starts after that scroll begins.
     */
    public void smoothScrollToItem(final int position, final boolean forward) {
        this.reportScroll = false;
        this.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                final int index = DubbingLayout.this.findItemIndexAt(position, forward);
                DubbingLayout.this.smoothScrollTo(0, DubbingLayout.this.getItemOffset(index));
                DubbingLayout.this.uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // An index equal to items.size() means no row matched, so no click is
                        // reported.
                        if (index < DubbingLayout.this.items.size() && DubbingLayout.this.itemClickListener != null) {
                            DubbingLayout.this.itemClickListener.onItemClick(DubbingLayout.this.items.get(index), index);
                        }
                    }
                }, 250);
            }
        });
    }

    public void addItemView(View v) {
        // The view is appended after existing children and is not added to items.
        this.container.addView(v, -1);
    }

    /**
     * A null or empty list is ignored and the old items stay. Existing rows are never removed, so
     * calling this again appends more rows. The inflater must be set before createItemView runs.
     */
    public void setItems(List<DubbingItem> items) {
        if (CollectionUtils.isNotEmpty(items)) {
            this.inflater = LayoutInflater.from(this.getContext());
            this.items = items;
            for (int i = 0; i < items.size(); i++) {
                DubbingItem item = items.get(i);
                this.container.addView(this.createItemView(item, i));
            }
        }
    }

    /**
     * Expands and switches to the play state only the row at index, if it is not already selected.
     * Every other selected row is collapsed and reset, so an index of -1 collapses all rows.
     */
    public void selectItem(int index) {
        for (int i = 0; i < this.items.size(); i++) {
            DubbingItem item = this.getItem(i);
            if (i == index) {
                if (!item.selected) {
                    item.expand();
                    item.showPlayState();
                }
            } else if (item.selected) {
                item.collapse();
                item.resetState();
            }
        }
    }

    /**
     * Both runnables are posted at once: the scroll runs on the next loop pass, and the click
     * fires 250 ms after the post.
     */
    public void scrollToItemTop(final int index) {
        this.reportScroll = false;
        this.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                DubbingLayout.this.smoothScrollTo(0, DubbingLayout.this.getItemOffset(index));
            }
        });
        this.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (index < DubbingLayout.this.items.size() && DubbingLayout.this.itemClickListener != null) {
                    DubbingLayout.this.itemClickListener.onItemClick(DubbingLayout.this.items.get(index), index);
                }
            }
        }, 250);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Action 0 is a finger down. It cancels queued programmatic scrolls and clicks, resets the
        // sequence, and reports the touch as source 2.
        if (ev.getAction() == 0) {
            this.cancelPendingCallbacks();
            this.scrollSequence = 0;
            this.touching = true;
            this.reportScroll = true;
            if (this.scrollListener != null) {
                this.scrollListener.onScrollSourced(this.getScrollX(), this.getScrollY(), 2, this.reportScroll);
            }
        } else if (ev.getAction() == 1 || ev.getAction() == 3) {
            // A row that consumes the gesture keeps the lift from the touch listener, so it is
            // handled here as well.
            this.touching = false;
            Message msg = this.scrollCheckHandler.obtainMessage(MSG_CHECK_SCROLL);
            msg.arg1 = this.scrollSequence;
            this.scrollCheckHandler.sendMessageDelayed(msg, 100);
        }

        // Interception and dragging are still decided by ScrollView.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Scroll changes are forwarded, counted and checked only while a ScrollListener is set.
        if (this.scrollListener != null) {
            this.scrollListener.onScrolled(l, t, oldl, oldt);
            Message msg = this.scrollCheckHandler.obtainMessage(MSG_CHECK_SCROLL);
            this.scrollSequence++;
            msg.arg1 = this.scrollSequence;
            this.scrollCheckHandler.sendMessageDelayed(msg, 100);
        }

    }

    public void setOnDubbingClickListener(DubbingClickListener listener) {
        this.dubbingClickListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnListeningDubClickListener(ListeningClickListener listener) {
        this.listeningClickListener = listener;
    }

    public void setOnPlayClickListener(PlayClickListener listener) {
        this.playClickListener = listener;
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }
}
