/*
 * Shows a vertical, scrollable list of dubbing rows, one per DubbingItem. Each row shows per-word
 * pinyin and hanzi, the clip length, and icons whose taps go to the item and to registered
 * listeners. setItems must run before any selection or scrolling method, because they all index
 * the stored items list and assume item i is the container's child i. Scroll targets are computed
 * by summing the measured heights of earlier rows. Programmatic scrolls are posted on delayHandler
 * so that a new touch can cancel them. Scroll changes and finger lifts feed a sequence-numbered
 * idle message, which reports SCROLL_SOURCE_IDLE once scrolling has been quiet for 100 ms with no
 * finger down.
 */
package com.teltatro.ui.immerse.layouts;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.content.helper.ChineseContentHelper;
import com.teltatro.data.content.model.Sentence;
import com.teltatro.data.content.model.Word;
import com.teltatro.data.pinyin.PinyinHelper;
import com.teltatro.ui.game.layouts.FlowLayout;
import com.teltatro.ui.immerse.model.DubbingItem;
import com.teltatro.utils.ImageUtils;
import com.teltatro.utils.ListUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DubbingLayout extends ScrollView {

    public static final int SCROLL_SOURCE_FLING = 1;
    public static final int SCROLL_SOURCE_TOUCH = 2;
    public static final int SCROLL_SOURCE_IDLE = 3;

    private static final int MSG_SCROLL_IDLE = 0;

    private LinearLayout container;
    private LayoutInflater inflater;
    /**
     * Set only by setItems with a non-empty list, and null before that; index i here matches child
     * i of container.
     */
    private List<DubbingItem> items;

    private DubbingClickListener dubbingClickListener;
    private PlayClickListener playClickListener;
    private ListeningDubClickListener listeningDubClickListener;
    private ScrollListener scrollListener;
    private ItemClickListener itemClickListener;

    private int lastScrollX;
    private int lastScrollY;

    /**
     * Counts scroll changes since the last ACTION_DOWN; each idle message carries the count at
     * posting time, so only the newest one still matches when it arrives.
     */
    private int scrollSequence = 0;
    /**
     * True between ACTION_DOWN and the lift; while set, idle messages are ignored, so a held
     * finger never reports idle.
     */
    private boolean touching = false;
    /**
     * Passed to onUserScrolled; ACTION_DOWN sets it true and both programmatic scroll methods set
     * it false, so idle reports after those scrolls say false until the next touch.
     */
    private boolean fromUser = true;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the view.
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SCROLL_IDLE) {
                // Example: three scroll changes post messages with arg1 1, 2 and 3; when the first
                // two arrive scrollSequence is already 3, so only the third reports idle, and only
                // if no finger is down.
                if (msg.arg1 == scrollSequence && !touching) {
                    if (scrollListener != null) {
                        scrollListener.onUserScrolled(getScrollX(), getScrollY(), SCROLL_SOURCE_IDLE, fromUser);
                    }
                    // Drops idle messages still queued, such as the second one posted for the same
                    // lift by the touch listener and onInterceptTouchEvent.
                    scrollHandler.removeMessages(MSG_SCROLL_IDLE);
                }
            }
        }
    };

    /**
     * Holds only the programmatic scroll and notify runnables, so cancelPendingScroll can clear
     * all of them at once with a null token.
     */
    private Handler delayHandler = new Handler();

    private int paddingH = 0;
    private int paddingV = 0;

    public DubbingLayout(Context context) {
        super(context);
        init();
    }

    public DubbingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DubbingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paddingH = getDimenPixels(R.dimen.sp_4dp);
        paddingV = getDimenPixels(R.dimen.sp_5dp);
        container = new LinearLayout(getContext());
        // ScrollView measures its child without a height limit, so the container still grows to
        // the total height of its rows.
        LayoutParams itemParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        container.setLayoutParams(itemParams);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setClipChildren(false);
        this.addView(container);
        // Returns false so ScrollView still performs the scroll; the listener only marks the lift
        // and posts an idle check carrying the current sequence.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        touching = false;
                        Message msg = scrollHandler.obtainMessage(MSG_SCROLL_IDLE);
                        msg.arg1 = scrollSequence;
                        scrollHandler.sendMessageDelayed(msg, 100);
                        break;
                }
                return false;
            }
        });
    }

    private void cancelPendingScroll() {
        delayHandler.removeCallbacksAndMessages(null);
    }

    private View createItemView(final DubbingItem item, final int position) {
        final ItemViews holder = new ItemViews();
        // Inflated with a null parent, so the row's root layout params from XML are not applied;
        // the container gives the row its default params when it is added.
        View itemView = inflater.inflate(R.layout.item_immerse_dubbing, null);
        holder.rootLayout = (PercentRelativeLayout) itemView.findViewById(R.id.rl_container);
        holder.pinyinContainer = (FlowLayout) itemView.findViewById(R.id.pinyin_container);
        holder.hanziContainer = (FlowLayout) itemView.findViewById(R.id.hanyu_container);
        holder.dubbingContainer = (PercentRelativeLayout) itemView.findViewById(R.id.dubbing_container);
        holder.progressContainer = (LinearLayout) itemView.findViewById(R.id.progress_container);
        holder.dubbingProgress = (ProgressBar) itemView.findViewById(R.id.progress_dubbing);
        holder.lengthView = (TextView) itemView.findViewById(R.id.tv_dubbing_length);

        holder.dubbingIcon = (ImageView) itemView.findViewById(R.id.iv_dubbing);
        holder.listeningDubIcon = (ImageView) itemView.findViewById(R.id.iv_listening_dubbing);
        holder.dubbingScoreIcon = (ImageView) itemView.findViewById(R.id.iv_dubbing_score);
        holder.playIcon = (ImageView) itemView.findViewById(R.id.iv_play);
        ImageView voice1 = (ImageView) itemView.findViewById(R.id.img_voice1);
        ImageView voice2 = (ImageView) itemView.findViewById(R.id.img_voice2);
        ImageView voice3 = (ImageView) itemView.findViewById(R.id.img_voice3);
        ImageUtils.setTintedImage(voice1, R.drawable.icon_microphone_voice1, R.color.immerse_theme_color);
        ImageUtils.setTintedImage(voice2, R.drawable.icon_microphone_voice2, R.color.immerse_theme_color);
        ImageUtils.setTintedImage(voice3, R.drawable.icon_microphone_voice3, R.color.immerse_theme_color);
        holder.voiceIcons.add(voice1);
        holder.voiceIcons.add(voice2);
        holder.voiceIcons.add(voice3);

        // bind holder to item
        item.itemViews = holder;

        holder.pinyinContainer.removeAllViews();
        List<? extends View> pinyinViews = createPinyinViews(item.sentence);
        for (int i = 0; i < pinyinViews.size(); i++) {
            holder.pinyinContainer.addView(pinyinViews.get(i));
        }
        holder.hanziContainer.removeAllViews();
        List<? extends View> hanziViews = createHanziViews(item.sentence);
        for (int i = 0; i < hanziViews.size(); i++) {
            holder.hanziContainer.addView(hanziViews.get(i));
        }
        holder.lengthView.setText(formatDuration(item.startTime, item.endTime));
        holder.rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing. Tapping another row
                // collapses every selected row, drops queued scrolls, scrolls to this row, and
                // notifies itemClickListener 250 ms later.
                if (!item.selected) {
                    // click the item will scroll to the item
                    setSelectedItem(-1);
                    cancelPendingScroll();
                    // position is the index fixed when this row was built in setItems.
                    scrollToItemAndNotify(position);
                }
            }
        });
        holder.dubbingIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dubbingClickListener != null) {
                    dubbingClickListener.onDubbingClick(item, position);
                }
            }
        });
        holder.playIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item plays its original audio before the listener hears of the tap; the
                // listening icon below does the same with the dubbed audio.
                item.playOriginal();
                if (playClickListener != null) {
                    playClickListener.onPlayClick(item, position);
                }
            }
        });
        holder.listeningDubIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                item.playDubbing();
                if (listeningDubClickListener != null) {
                    listeningDubClickListener.onListeningDubClick(item, position);
                }
            }
        });
        return itemView;
    }

    private int getDimenPixels(int res) {
        return getResources().getDimensionPixelSize(res);
    }

    private String formatDuration(int start, int end) {
        // Times are in milliseconds: start 1200 and end 3450 give 2250, shown as "2.25s". In
        // pattern #.00 the integer digit is optional, so 500 ms shows as ".50s".
        int duration = end - start;
        DecimalFormat FORMAT = new DecimalFormat("#.00");
        return FORMAT.format(duration * 1.0f / 1000) + "s";
    }

    private List<? extends View> createPinyinViews(Sentence sentence) {
        List<View> pinyinViews = new ArrayList<>();
        for (int i = 0; i < sentence.Words.size(); i++) {
            Word word = sentence.Words.get(i);
            TextView pinyinView = new TextView(getContext());
            MarginLayoutParams spaceRowP = new MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            pinyinView.setLayoutParams(spaceRowP);
            pinyinView.setPadding(paddingH, paddingV, paddingH, paddingV);
            pinyinView.setTextColor(ContextCompat.getColor(getContext(), R.color.immerse_pinyin_text_color));
            // The dimension is already converted to pixels, so the size is applied as
            // COMPLEX_UNIT_PX.
            pinyinView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimenPixels(R.dimen.immerse_pinyin_text_size));
            pinyinView.setGravity(Gravity.CENTER);
            // Words of Type 1 show their text's entry in PinyinHelper.symbolMap, and all others
            // show their formatted Pinyin; one view is made per word, in the same order as
            // createHanziViews.
            if (word.Type == 1) {
                pinyinView.setText(PinyinHelper.symbolMap.get(word.Txt));
            } else {
                pinyinView.setText(PinyinHelper.formatPinyin(word.Pinyin));
            }
            pinyinViews.add(pinyinView);
        }
        return pinyinViews;
    }

    private List<? extends View> createHanziViews(Sentence sentence) {
        List<View> hanziViews = new ArrayList<>();
        for (int i = 0; i < sentence.Words.size(); i++) {
            Word word = sentence.Words.get(i);
            TextView pinyinView = new TextView(getContext());
            MarginLayoutParams spaceRowP = new MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            pinyinView.setLayoutParams(spaceRowP);
            pinyinView.setPadding(paddingH, paddingV, paddingH, paddingV);
            pinyinView.setTextColor(ContextCompat.getColor(getContext(), R.color.immerse_hanzi_text_color));
            pinyinView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimenPixels(R.dimen.immerse_hanzi_text_size));
            pinyinView.setGravity(Gravity.CENTER);
            // Every word takes its text from ChineseContentHelper, whatever its Type.
            pinyinView.setText(ChineseContentHelper.getChineseContent(word, getContext()));
            hanziViews.add(pinyinView);
        }
        return hanziViews;
    }

    /**
     * Selects the item at the given index and deselects all other items.
     *
     * @param selectedIndex index of selected item, -1 means none
     */
    public void setSelectedItem(int selectedIndex) {
        // Only rows whose state changes are touched, so selecting the already selected index again
        // does not restart its original audio; -1 collapses every selected row.
        for (int i = 0; i < items.size(); ++i) {
            DubbingItem item = getItem(i);
            if (i == selectedIndex) {
                if (!item.selected) {
                    item.expand();
                    item.playOriginal();
                }
            } else {
                if (item.selected) {
                    item.collapse();
                    item.stopOriginal();
                }
            }
        }
    }

    public DubbingItem getItem(int position) {
        // Relies on List.get, so an index outside items throws IndexOutOfBoundsException.
        return items.get(position);
    }

    public void releaseItems() {
        // Does nothing when no items were set.
        if (ListUtils.isNotEmpty(items)) {
            for (DubbingItem item : items) {
                item.release();
            }
        }
    }

    /**
     * position is used as a y offset in pixels: findItemIndex maps it to the row whose top half
     * holds it, or, when fromUser is true and it lands in a bottom half, to the following row.
     */
    public void scrollToItem(final int position, final boolean fromUser) {
        // The field is cleared whatever the parameter says; the parameter only steers
        // findItemIndex.
        this.fromUser = false;
        delayHandler.post(new Runnable() {
            @Override
            public void run() {
                // i is items.size() when y lies past every row; the scroll then targets the total
                // row height plus 10, and the delayed check below skips the listener.
                final int i = findItemIndex(position, fromUser);
                smoothScrollTo(0, getItemOffset(i));
                // Queued from inside the first runnable, so the 250 ms delay starts when the
                // scroll starts.
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (i < items.size() && itemClickListener != null) {
                            itemClickListener.onItemClick(items.get(i), i);
                        }
                    }
                }, 250);
            }
        });
    }

    public void scrollToItemAndNotify(final int position) {
        this.fromUser = false;
        // Both runnables are queued immediately, so the 250 ms notify delay counts from this call,
        // and a touch down before they run removes both.
        delayHandler.post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, getItemOffset(position));
            }
        });
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (position < items.size() && itemClickListener != null) {
                    itemClickListener.onItemClick(items.get(position), position);
                }
            }
        }, 250);
    }

    /**
     * Each product is zero or negative exactly when y lies between the two bounds, so the first
     * test checks row i's top half and the second checks the whole row. Example with rows 200 px
     * high: y 250 falls in row 1's top half (200 to 300) and returns 1. y 350 falls in row 1's
     * bottom half and returns 2 when next is true and row 2 exists, otherwise 1.
     */
    private int findItemIndex(int y, boolean next) {
        for (int i = 0; i < items.size(); ++i) {
            int itemHeight = getItemHeight(i);
            int itemOffset = getItemOffset(i);
            if ((itemOffset + itemHeight / 2 - y) * (itemOffset - y) <= 0) {
                return i;
            }
            if ((itemOffset + itemHeight - y) * (itemOffset - y) <= 0) {
                if (!next || i + 1 >= items.size()) {
                    return i;
                }
                return i + 1;
            }
        }
        // Reached when y lies below every row or there are no rows.
        return items.size();
    }

    private int getItemHeight(int position) {
        // requestLayout only schedules a new pass, so the height comes from the last completed
        // measure, and a row never measured gives 0.
        container.getChildAt(position).requestLayout();
        return container.getChildAt(position).getMeasuredHeight();
    }

    private int getItemOffset(int position) {
        int offset = 0;
        // The offset is the sum of earlier rows: heights 120, 80 and 150 put row 2 at 200.
        for (int i = 0; i < position; ++i) {
            offset += getItemHeight(i);
        }
        if (position >= items.size()) {
            // An index at or past the end lands 10 pixels beyond the total row height.
            offset += 10;
        }
        return offset;
    }

    public void addItemView(View view) {
        // Index -1 appends after the item rows, which keeps row i at child i only if setItems ran
        // first.
        container.addView(view, -1);
    }

    public void setItems(List<DubbingItem> items) {
        // Null or empty input returns early and keeps any list set before.
        if (!ListUtils.isNotEmpty(items)) {
            return;
        }
        // The inflater must be set before createItemView runs below.
        this.inflater = LayoutInflater.from(getContext());
        this.items = items;
        // Rows are appended after existing children without clearing them, and each row's
        // listeners capture its index i.
        for (int i = 0; i < items.size(); ++i) {
            DubbingItem item = items.get(i);
            View itemView = createItemView(item, i);
            container.addView(itemView);
        }
    }

    // Event Stuff
    public void setOnDubbingClickListener(DubbingClickListener listener) {
        this.dubbingClickListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnListeningDubClickListener(ListeningDubClickListener listener) {
        this.listeningDubClickListener = listener;
    }

    public void setOnPlayClickListener(PlayClickListener listener) {
        this.playClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A new touch cancels queued programmatic scrolls and notifications, resets the
            // sequence, and marks the gesture as the user's before reporting SCROLL_SOURCE_TOUCH.
            cancelPendingScroll();
            scrollSequence = 0;
            touching = true;
            fromUser = true;
            if (scrollListener != null) {
                scrollListener.onUserScrolled(getScrollX(), getScrollY(), SCROLL_SOURCE_TOUCH, fromUser);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // A row that consumes the gesture keeps the lift from the touch listener, so it is
            // handled here as well.
            touching = false;
            Message msg = scrollHandler.obtainMessage(MSG_SCROLL_IDLE);
            msg.arg1 = scrollSequence;
            scrollHandler.sendMessageDelayed(msg, 100);
        }
        // The interception decision itself is left to ScrollView.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Idle tracking runs only while a scroll listener is set; each change bumps the sequence
        // and posts a fresh 100 ms idle check that supersedes the earlier ones.
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
            Message msg = scrollHandler.obtainMessage(MSG_SCROLL_IDLE);
            ++scrollSequence;
            msg.arg1 = scrollSequence;
            scrollHandler.sendMessageDelayed(msg, 100);
        }
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(DubbingItem item, int position);
    }

    public interface DubbingClickListener {
        void onDubbingClick(DubbingItem item, int position);
    }

    public interface PlayClickListener {
        void onPlayClick(DubbingItem item, int position);
    }

    public interface ListeningDubClickListener {
        void onListeningDubClick(DubbingItem item, int position);
    }

    public interface ScrollListener {
        void onScrolled(int left, int top, int origLeft, int origTop);

        void onUserScrolled(int x, int y, int scrollSource, boolean fromUser);
    }

    /**
     * Non-static inner class holding one row's views; createItemView fills it and stores it on the
     * item.
     */
    public class ItemViews {
        public PercentRelativeLayout rootLayout;
        public FlowLayout pinyinContainer;
        public FlowLayout hanziContainer;
        public PercentRelativeLayout dubbingContainer;

        public LinearLayout progressContainer;
        public ProgressBar dubbingProgress;
        public TextView lengthView;

        public ImageView dubbingIcon;
        public ImageView listeningDubIcon;
        public ImageView dubbingScoreIcon;
        public ImageView playIcon;          // play icon

        /**
         * The three tinted microphone images, in order voice1 to voice3.
         */
        public List<ImageView> voiceIcons = new ArrayList<>();
    }

}
