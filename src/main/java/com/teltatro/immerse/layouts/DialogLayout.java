/*
 * Scrollable column of dialogue sentences, with one inflated row per DubbingController. Each row
 * shows its sentence as word views, plus a translation, a hint and play, dubbing and listen-dub
 * buttons. setItems builds the rows and stores each row's view holder on its controller. Row,
 * button and word taps go to whichever listener the host has set, and a tap with no listener set
 * does nothing. The bulk methods walk the same controller list to toggle dubbing, hints and
 * Chinese display. scrollToItem measures rows to bring one into view, and word translations appear
 * as tooltips in the layer that wraps the column.
 */
package com.teltatro.immerse.layouts;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.immerse.items.DubbingController;
import com.teltatro.utils.BitmapTintUtil;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.StringTextUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class DialogLayout extends ScrollView {

    /**
     * The views of one row, stored on the controller in item.holder so that code holding the
     * controller can reach this row's views.
     */
    public class DialogItemHolder {
        public RelativeLayout headerLayout;
        public PowerFlowLayout wordsLayout;
        public RelativeLayout footerLayout;
        public TextView translationText;
        public TextView hintText;
        public CustomButton dubbingButton;
        public CustomButton listeningDubButton;
        public TextView pinyinText;
        public CustomButton playButton;
        public ImageView playIcon;
        public ImageView dubbingIcon;
        /**
         * The three wave icons in order, added by createItemView with alpha 0.5, 0.4 and 0.3.
         */
        public List<ImageView> waveIcons;

        public DialogItemHolder() {
            this.waveIcons = new ArrayList();
        }
    }

    /**
     * Each row callback gets the row's controller and its index in the list passed to setItems.
     */
    public interface OnDubbingClickListener {
        void onDubbingClick(DubbingController dubbingController, int i);
    }

    public interface OnItemClickListener {
        void onItemClick(DubbingController dubbingController, int i);
    }

    public interface OnListeningDubClickListener {
        void onListeningDubClick(DubbingController dubbingController, int i);
    }

    public interface OnPlayClickListener {
        void onPlayClick(DubbingController dubbingController, int i);
    }

    /**
     * Gets the controller, the tapped word and the word's own view, which showToolTip can use as
     * the anchor.
     */
    public interface OnWordClickListener {
        void onWordClick(DubbingController dubbingController, Word word, View view);
    }

    /**
     * Set only by setItems with a non-empty list and null until then, so setItems must run before
     * the bulk, lookup and scroll methods are called.
     */
    private List<DubbingController> dialogItems;
    private LinearLayout itemContainer;
    /**
     * Created in setItems, which createItemView relies on.
     */
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    private OnDubbingClickListener dubbingClickListener;
    private OnPlayClickListener playClickListener;
    /**
     * Uses the play callback type but fires on a long press of the play button.
     */
    private OnPlayClickListener playLongClickListener;
    private OnListeningDubClickListener listeningDubClickListener;
    private OnWordClickListener wordClickListener;
    /**
     * Left and right padding of every word view, read from a dimension resource in initView;
     * bottomPadding stays 0.
     */
    private int horizontalPadding;
    private int bottomPadding;
    private ToolTipRelativeLayout toolTipLayout;
    /**
     * Bound to the looper of the thread that built the view; scrollToItem posts its work here so
     * that it runs as a later message.
     */
    private Handler handler;

    public DialogLayout(Context context) {
        super(context);
        this.handler = new Handler();
        this.horizontalPadding = 0;
        this.bottomPadding = 0;
        initView();
    }

    public DialogLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.handler = new Handler();
        this.horizontalPadding = 0;
        this.bottomPadding = 0;
        initView();
    }

    public DialogLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.handler = new Handler();
        this.horizontalPadding = 0;
        this.bottomPadding = 0;
        initView();
    }

    /**
     * Returns the index of the row that spans the top edge of the visible area. Example: rows of
     * height 100, 200 and 150 with scrollY 250 have offsets 0, 100 and 300; row 1 spans 100..300,
     * (100-250)*(300-250) = -7500 ≤ 0, so the result is 1. If no row spans the edge, the last
     * index is returned, or 0 for an empty list.
     */
    private int findTopItemIndex() {
        int scrollY = getScrollY();
        int index = 0;
        for (int i = 0; i < this.dialogItems.size(); i++) {
            int height = measureItemHeight(i);
            int offset = computeItemOffset(i);
            // the item spans the position when its top and bottom lie on opposite sides of it
            if ((offset - scrollY) * ((offset + height) - scrollY) <= 0) {
                // A zero product means the edge sits exactly on a row boundary, so the upper of
                // the two rows is returned.
                return i;
            }
            index = i;
        }
        return index;
    }

    /**
     * Same search as findTopItemIndex, but for the bottom edge, which is scrollY plus the view's
     * height.
     */
    private int findBottomItemIndex() {
        int scrollY = getScrollY() + getHeight();
        int index = 0;
        for (int i = 0; i < this.dialogItems.size(); i++) {
            int height = measureItemHeight(i);
            int offset = computeItemOffset(i);
            // the item spans the position when its top and bottom lie on opposite sides of it
            if ((offset - scrollY) * ((offset + height) - scrollY) <= 0) {
                return i;
            }
            index = i;
        }
        return index;
    }

    /**
     * Reads the row's height from its last measure pass; requestLayout only schedules a new pass,
     * so the value changes only after layout runs.
     */
    private int measureItemHeight(final int position) {
        itemContainer.getChildAt(position).requestLayout();
        return itemContainer.getChildAt(position).getMeasuredHeight();
    }

    /**
     * Adds up the heights of all rows above the position to get its top in scroll coordinates; for
     * example, heights 100 and 200 give 300 for row 2. Each call is linear in the position, so
     * each finder loop is quadratic in the row count. A position equal to the row count gives the
     * full column height plus 10.
     */
    private int computeItemOffset(final int position) {
        int offset = 0;
        for (int i = 0; i < position; i++) {
            offset += measureItemHeight(i);
        }
        if (position >= this.dialogItems.size()) {
            return offset + 10;
        }
        return offset;
    }

    /**
     * ScrollView accepts only one direct child, so the item column sits inside the tooltip layout,
     * which can draw tooltips over the items.
     */
    private void initView() {
        this.horizontalPadding = getDimenPixelSize(R.dimen.conversation_word_horizontal_padding);
        this.bottomPadding = 0;
        this.itemContainer = new LinearLayout(getContext());
        this.toolTipLayout = new ToolTipRelativeLayout(getContext());
        // The tooltip layer fills this scroll view and the column fills the tooltip layer, so the
        // column takes the scroll view's single child slot.
        LayoutParams frameParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.toolTipLayout.setLayoutParams(frameParam);
        android.widget.RelativeLayout.LayoutParams relativeParam = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.itemContainer.setLayoutParams(relativeParam);
        this.itemContainer.setOrientation(LinearLayout.VERTICAL);
        this.toolTipLayout.addView(this.itemContainer);
        addView(this.toolTipLayout);
    }

    private View createItemView(final DubbingController item, final int position) {
        DialogItemHolder holder = new DialogItemHolder();
        // Inflated without a parent, so the root's XML layout params are dropped, and the row gets
        // the column's default params when it is added.
        View view = this.inflater.inflate(R.layout.layout_conversation_dubbing_item, null);
        holder.headerLayout = (RelativeLayout) view.findViewById(R.id.item_header_layout);
        holder.wordsLayout = (PowerFlowLayout) view.findViewById(R.id.words_layout);
        holder.footerLayout = (RelativeLayout) view.findViewById(R.id.footer_layout);
        holder.translationText = (TextView) view.findViewById(R.id.translation_text);
        holder.hintText = (TextView) view.findViewById(R.id.hint_text);
        holder.dubbingButton = (CustomButton) view.findViewById(R.id.dubbing_button);
        holder.listeningDubButton = (CustomButton) view.findViewById(R.id.listening_dub_button);
        holder.pinyinText = (TextView) view.findViewById(R.id.pinyin_text);
        holder.playButton = (CustomButton) view.findViewById(R.id.play_button);
        holder.playIcon = (ImageView) view.findViewById(R.id.play_icon);
        holder.dubbingIcon = (ImageView) view.findViewById(R.id.dubbing_icon);
        ImageView waveIcon_1 = (ImageView) view.findViewById(R.id.wave_icon_1);
        ImageView waveIcon_2 = (ImageView) view.findViewById(R.id.wave_icon_2);
        ImageView waveIcon_3 = (ImageView) view.findViewById(R.id.wave_icon_3);
        BitmapTintUtil.setTintedIconRes(waveIcon_1, R.drawable.cc_wave_1, R.color.conteng6);
        BitmapTintUtil.setTintedIconRes(waveIcon_2, R.drawable.cc_wave_2, R.color.conteng6);
        BitmapTintUtil.setTintedIconRes(waveIcon_3, R.drawable.cc_wave_3, R.color.conteng6);
        waveIcon_1.setAlpha(0.5f);
        waveIcon_2.setAlpha(0.4f);
        waveIcon_3.setAlpha(0.3f);
        holder.waveIcons.add(waveIcon_1);
        holder.waveIcons.add(waveIcon_2);
        holder.waveIcons.add(waveIcon_3);
        item.holder = holder;
        // Clears the word area so that only the words built below appear in it.
        holder.wordsLayout.removeAllViews();
        List<WordItemLayout> wordItems = createWordViews(item);
        for (int i = 0; i < wordItems.size(); i++) {
            // Each word view is sized to its content.
            holder.wordsLayout.addView(wordItems.get(i), new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT));
        }
        holder.translationText.setText(item.callback.getSentence().Trans);
        holder.hintText.setText(getResources().getString(R.string.hint));
        // Each listener captures item and position when the row is built, so the index it reports
        // is fixed from then on.
        view.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, position);
                }
            }
        });
        holder.dubbingButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (dubbingClickListener != null) {
                    dubbingClickListener.onDubbingClick(item, position);
                }
            }
        });
        holder.playButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (playClickListener != null) {
                    playClickListener.onPlayClick(item, position);
                }
            }
        });
        holder.playButton.setOnCustomButtonLongClickListener(new OnLongClickListener() {
            public boolean onLongClick(View v) {
                if (playLongClickListener != null) {
                    playLongClickListener.onPlayClick(item, position);
                }
                // Returning true marks the long press as handled even when no listener is set.
                return true;
            }
        });
        holder.listeningDubButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (listeningDubClickListener != null) {
                    listeningDubClickListener.onListeningDubClick(item, position);
                }
            }
        });
        return view;
    }

    /**
     * Builds one WordItemLayout per word of the controller's sentence, in order. The first word
     * gets needInsideMargin true; each later word gets true only if the word before it is type 1
     * and its hanzi text contains end punctuation. Example: words A, B, P, C, where only P is type
     * 1 with end punctuation, give true, false, false, true.
     */
    private List<WordItemLayout> createWordViews(final DubbingController item) {
        Sentence2 sentence = item.callback.getSentence();
        List<WordItemLayout> views = new ArrayList();
        boolean needInsideMargin = true;
        for (int i = 0; i < sentence.Words.size(); i++) {
            final Word word = sentence.Words.get(i);
            final WordItemLayout wordItem = new WordItemLayout(getContext());
            wordItem.setWord(word, needInsideMargin);
            boolean isPunc = word.Type == 1 && StringTextUtils.containsEndPunctuation(WordTextUtils.getHanziText(word));
            needInsideMargin = isPunc;
            wordItem.setPadding(this.horizontalPadding, 0, this.horizontalPadding, this.bottomPadding);
            // Only type-0 words react to taps; words of other types get no click listener.
            if (word.Type == 0) {
                wordItem.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        if (wordClickListener != null) {
                            wordClickListener.onWordClick(item, word, wordItem);
                        }
                    }
                });
            }
            views.add(wordItem);
        }
        return views;
    }

    public void hideToolTip() {
        this.toolTipLayout.dismissAll();
    }

    /**
     * Scrolls only when the row is at the top or bottom edge; a row wholly inside or outside the
     * view causes no scroll. A top-edge row is aligned to the view's top, and this branch wins
     * when one row spans both edges. A bottom-edge row is scrolled so its bottom sits 150dp above
     * the view's bottom, or 114dp for the last row. Example: offset 1000, height 200, view height
     * 800 and 300px padding give scrollY 700, so the visible bottom is 1500 and the row ends 300px
     * above it.
     */
    public void scrollToItem(final int position) {
        this.handler.post(new Runnable() {
            public void run() {
                if (position == DialogLayout.this.findTopItemIndex()) {
                    DialogLayout.this.smoothScrollTo(0, DialogLayout.this.computeItemOffset(position));
                } else if (position == DialogLayout.this.findBottomItemIndex()) {
                    int itemHeight = DialogLayout.this.measureItemHeight(position);
                    int offset = DialogLayout.this.computeItemOffset(position);
                    int paddingValue = ScreenUtils.dpToPx(150.0f);
                    if (position == DialogLayout.this.dialogItems.size() - 1) {
                        paddingValue = ScreenUtils.dpToPx(114.0f);
                    }
                    DialogLayout.this.smoothScrollTo(0, (offset + itemHeight) - DialogLayout.this.getHeight()+ paddingValue);
                }
            }
        });
    }

    /**
     * Any open tooltip is closed first, so at most one shows; a word with a null Trans only closes
     * tooltips.
     */
    public void showToolTip(Word word, View view ) {
        this.toolTipLayout.dismissAll();
        if (word.Trans != null) {
            this.toolTipLayout.showToolTip(word, view, new ArrayList());
        }
    }

    public void addItemView(View view) {
        // Index -1 appends the row, so a row's child index matches its list index, which
        // measureItemHeight depends on.
        this.itemContainer.addView(view, -1);
    }

    public void disableAllDubbing(final int position) {
        for (int i = 0; i < this.dialogItems.size(); i++) {
            getItem(i).setDubbingEnabled(false);
        }
    }

    /**
     * Shows the hint on every row; clearAllItemStates hides them again.
     */
    public void resetAllItems() {
        for (DubbingController item : this.dialogItems) {
            item.showHint();
        }
    }

    public void enableAllDubbing() {
        for (int i = 0; i < this.dialogItems.size(); i++) {
            getItem(i).setDubbingEnabled(true);
        }
    }

    public void clearAllItemStates() {
        for (DubbingController item : this.dialogItems) {
            item.hideHint();
        }
    }

    public void setChineseDisplay(int display) {
        for (DubbingController item : this.dialogItems) {
            item.setChineseDisplay(display);
        }
    }

    public DubbingController getItem(int position) {
        return this.dialogItems.get(position);
    }

    /**
     * Returns the same list object that setItems stored, not a copy.
     */
    public List<DubbingController> getDialogItems() {
        return this.dialogItems;
    }

    /**
     * Starts recording on the row at position unless its isRecording flag is already set, and
     * resets every other row whose flag is set. A position outside the list only resets rows.
     */
    public void updateSelectedItem(int position) {
        for (int i = 0; i < this.dialogItems.size(); i++) {
            DubbingController item = getItem(i);
            if (i == position) {
                if (!item.isRecording) {
                    item.startRecording();
                }
            } else if (item.isRecording) {
                item.resetView();
            }
        }
    }

    /**
     * A null or empty list leaves the view unchanged. Rows are appended and never cleared, so
     * child indices match list indices only when the column starts empty.
     */
    public void setItems(List<DubbingController> dialogItems) {
        if (CollectionUtils.isNotEmptyCollection(dialogItems)) {
            this.inflater = LayoutInflater.from(getContext());
            this.dialogItems = dialogItems;
            for (int i = 0; i < dialogItems.size(); i++) {
                DubbingController rawItem = dialogItems.get(i);
                addItemView(createItemView(rawItem, i));
            }
        }
    }

    protected int getDimenPixelSize(int dimenResId) {
        return getResources().getDimensionPixelSize(dimenResId);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnDubbingClickListener(OnDubbingClickListener dubbingClickListener) {
        this.dubbingClickListener = dubbingClickListener;
    }

    public void setOnPlayClickListener(OnPlayClickListener playClickListener) {
        this.playClickListener = playClickListener;
    }

    public void setOnPlayLongClickListener(OnPlayClickListener playLongClickListener) {
        this.playLongClickListener = playLongClickListener;
    }

    public void setOnListeningDubClickListener(OnListeningDubClickListener listeningDubClickListener) {
        this.listeningDubClickListener = listeningDubClickListener;
    }

    public void setOnWordClickListener(OnWordClickListener listener) {
        this.wordClickListener = listener;
    }

    public void setToolTipEdgeMarginCollapseEnabled(boolean enable) {
        this.toolTipLayout.setToolTipEdgeMarginCollapseEnabled(enable);
    }
}
