/*
 * Shows a vertical list of dialog rows inside a scroll view, with one inflated row per DialogItem
 * and each sentence split into word views in a flow layout. init builds the hierarchy ScrollView,
 * then ToolTipRelativeLayout, then a vertical LinearLayout, so tooltips can be drawn over the
 * rows. setDialogItems has to be called before the methods that loop over dialogItems (stopAll,
 * pauseAll, highlightItem, scrollToItem and others). Taps on rows, buttons and words go to
 * whichever of five listener fields is set at tap time, along with the item and its index.
 * scrollToItem adds up the measured heights of the container's children to bring a row at the top
 * or bottom edge fully into view.
 */
package com.teltatro.ui.immerse.layouts;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.model.base.Word;
import com.teltatro.data.model.sentence.Sentence;
import com.teltatro.data.model.sentence.SentenceWord;
import com.teltatro.ui.game.layouts.FlowLayout;
import com.teltatro.ui.immerse.model.DialogItem;
import com.teltatro.ui.layouts.tooltip.ToolTipBuilder;
import com.teltatro.ui.layouts.tooltip.ToolTipRelativeLayout;
import com.teltatro.utils.ImageUtils;
import com.teltatro.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogLayout extends ScrollView {

    private Handler handler = new Handler();
    private List<DialogItem> dialogItems;
    private LayoutInflater inflater;
    private LinearLayout itemContainer;
    /**
     * Set in init from dimension resources. It is used as the left and right padding (X) and the
     * bottom padding (Y) of every word view.
     */
    private int wordPaddingX = 0;
    private int wordPaddingY = 0;
    private ToolTipRelativeLayout tooltipLayout;

    public DialogLayout(Context context) {
        super(context);
        init();
    }

    public DialogLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DialogLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }



    /**
     * Builds one row. The holder is stored on the item so the item can reach this row's views.
     * Roles 1 to 4 choose an icon, and any other role keeps the layout's default. The click
     * handlers capture this position, so they report the index given by setDialogItems.
     */
    private View createItemView(final DialogItem item, final int position) {

        final ItemViewHolder viewHolder = new ItemViewHolder();
        View v = inflater.inflate(R.layout.item_immerse_dialog, null);

        viewHolder.rootLayout = (RelativeLayout)v.findViewById(R.id.rl_root);
        viewHolder.roleIcon = (ImageView)v.findViewById(R.id.iv_role);
        viewHolder.sentenceLayout = (FlowLayout)v.findViewById(R.id.sentence_layout);
        viewHolder.dubbingContainer = (RelativeLayout)v.findViewById(R.id.dubbing_container);
        viewHolder.transText = (TextView)v.findViewById(R.id.tv_trans);
        viewHolder.hintText = (TextView)v.findViewById(R.id.tv_hint);

        viewHolder.dubbingIcon = (ImageView)v.findViewById(R.id.iv_dubbing);
        viewHolder.listeningDubbingIcon = (ImageView)v.findViewById(R.id.iv_listening_dubbing);
        viewHolder.voiceScoreText = (TextView)v.findViewById(R.id.tv_voice_score);
        viewHolder.playIcon = (ImageView)v.findViewById(R.id.iv_play);

        ImageView imgVoice1 = (ImageView) v.findViewById(R.id.img_voice1);
        ImageView imgVoice2 = (ImageView) v.findViewById(R.id.img_voice2);
        ImageView imgVoice3 = (ImageView) v.findViewById(R.id.img_voice3);

        ImageUtils.setTintedImage(imgVoice1, R.drawable.icon_microphone_voice1, R.color.immerse_theme_color);
        ImageUtils.setTintedImage(imgVoice2, R.drawable.icon_microphone_voice2, R.color.immerse_theme_color);
        ImageUtils.setTintedImage(imgVoice3, R.drawable.icon_microphone_voice3, R.color.immerse_theme_color);

        viewHolder.voiceIcons.add(imgVoice1);
        viewHolder.voiceIcons.add(imgVoice2);
        viewHolder.voiceIcons.add(imgVoice3);

        item.viewHolder = viewHolder;

        viewHolder.sentenceLayout.removeAllViews();
        List<WordView> wordViews = createWordViews(item);
        for (int i = 0; i < wordViews.size(); i++) {
            viewHolder.sentenceLayout.addView(wordViews.get(i));
        }

        switch (item.dialog.getRole()) {
            case 1:
                viewHolder.roleIcon.setImageResource(R.drawable.icon_immerse_role_a);
                break;
            case 2:
                viewHolder.roleIcon.setImageResource(R.drawable.icon_immerse_role_b);
                break;
            case 3:
                viewHolder.roleIcon.setImageResource(R.drawable.icon_immerse_role_c);
                break;
            case 4:
                viewHolder.roleIcon.setImageResource(R.drawable.icon_immerse_role_d);
                break;
            default:
                break;
        }

        viewHolder.transText.setText(item.dialog.getSentence().Trans);
        viewHolder.hintText.setText(getResources().getString(R.string.label_tap_speak));

        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, position);
                }
            }
        });

        viewHolder.dubbingIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dubbingClickListener != null) {
                    dubbingClickListener.onDubbingClick(item, position);
                }
            }
        });

        viewHolder.playIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playClickListener != null) {
                    playClickListener.onPlayClick(item, position);
                }
            }
        });

        viewHolder.listeningDubbingIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listeningDubClickListener != null) {
                    listeningDubClickListener.onListeningDubClick(item, position);
                }
            }
        });

        return v;
    }

    /**
     * Creates one WordView per sentence word, in order. Only words of Type 0 get a click handler,
     * so all other words are display-only.
     */
    private List<WordView> createWordViews(final DialogItem item) {

        Sentence sentence = item.dialog.getSentence();
        List<WordView> views = new ArrayList<>();

        for (int i = 0; i < sentence.Words.size(); i++) {
            final SentenceWord word = sentence.Words.get(i);
            final WordView wordView = new WordView(getContext());

            wordView.setWordContent(word);
            wordView.setWordDividerHeight(getDimenPixels(R.dimen.immerse_pinyin_hanzi_divider_height));
            wordView.setPadding(wordPaddingX, 0, wordPaddingX, wordPaddingY);

            if (word.Type == 0) {

                wordView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (wordClickListener != null) {
                            wordClickListener.onWordClick(item, word, wordView);
                        }
                    }
                });
            }

            views.add(wordView);

        }

        return views;
    }

    /**
     * Called by every constructor. The LinearLayout fills the tooltip layout, which fills the
     * scroll view, so all rows scroll beneath one tooltip layer.
     */
    private void init() {
        wordPaddingX = getDimenPixels(R.dimen.sp_4dp);
        wordPaddingY = getDimenPixels(R.dimen.sp_10dp);

        itemContainer = new LinearLayout(getContext());

        tooltipLayout = new ToolTipRelativeLayout(getContext());
        FrameLayout.LayoutParams frameLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tooltipLayout.setLayoutParams(frameLp);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        itemContainer.setLayoutParams(lp);

        itemContainer.setOrientation(LinearLayout.VERTICAL);
        tooltipLayout.addView(itemContainer);

        addView(tooltipLayout);
    }


    /**
     * Returns the first row that holds the top scroll edge. (top - scrollY) * (bottom - scrollY)
     * is at most zero exactly when scrollY lies between the row's top and bottom, inclusive. For
     * example, a row at offset 200 with height 150 and scrollY 300 gives (-100) * 50 = -5000, so
     * it matches. If no row matches, the last index is returned, and an empty list gives 0.
     */
    private int findTopItemIndex() {
        int scrollY = getScrollY();

        int resultIndex = 0;

        for (int i = 0; i < dialogItems.size(); i ++) {
            int height = getItemHeight(i);
            int offset = getItemOffset(i);
            int belong = (offset - scrollY) * (offset + height - scrollY);
            if (belong <= 0) {
                return i;
            } else {
                resultIndex = i;
            }
        }

        return resultIndex;
    }

    /**
     * requestLayout only schedules a new pass, so the height returned comes from the most recent
     * measurement.
     */
    private int getItemHeight(int i) {
        itemContainer.getChildAt(i).requestLayout();
        return itemContainer.getChildAt(i).getMeasuredHeight();
    }

    /**
     * Uses the same sign test as findTopItemIndex, applied to the bottom edge of the visible area.
     */
    private int findBottomItemIndex() {
        int scrollYEnd = getScrollY() + getHeight();

        int resultIndex = 0;

        for (int i = 0; i < dialogItems.size(); i ++) {
            int height = getItemHeight(i);
            int offset = getItemOffset(i);
            int belong = (offset - scrollYEnd) * (offset + height - scrollYEnd);
            if (belong <= 0) {
                return i;
            } else {
                resultIndex = i;
            }
        }

        return resultIndex;
    }


    /**
     * Sums the heights of the rows above the index. For example, rows of 100 and 120 give an
     * offset of 220 for index 2. The extra 10 is added only when the index is past the last dialog
     * row.
     */
    private int getItemOffset(int index) {
        int dialogHeight = 0;
        for (int i = 0; i < index; i ++) {
            int height = getItemHeight(i);
            dialogHeight += height;
        }

        // Past the last item, add a small extra offset
        if (index >= dialogItems.size()) {
            dialogHeight += 10;
        }

        return dialogHeight;
    }

    public DialogItem getDialogItem(int i) {
        return dialogItems.get(i);
    }

    public void stopAll() {
        for (DialogItem item : dialogItems) {
            item.stop();
        }
    }

    /**
     * Index -1 appends after the dialog rows, and setDialogItems removes only the leading dialog
     * rows, so views added here stay.
     */
    public void addItemView(View v) {
        itemContainer.addView(v, -1);
    }

    /**
     * Any open tooltip is dismissed first, so tapping a word with no translation just closes the
     * current tooltip. A shown tooltip is placed with a 5dp margin from the word.
     */
    public void showTooltip(Word word, View v) {
        tooltipLayout.dismiss();
        if (word.Trans == null) {
            return;
        }

        ToolTipBuilder builder = new ToolTipBuilder()
                .withText(word.Trans);

        int margin = getDimenPixels(R.dimen.sp_5dp);
        tooltipLayout.showWithMargin(builder, v, false, margin);
    }

    /**
     * A null or empty list is ignored and the earlier list kept. Each call replaces the rows of the
     * earlier list, keeping views added by addItemView after them. The inflater is set here because
     * createItemView uses it.
     */
    public void setDialogItems(List<DialogItem> items) {

        if (! ListUtils.isNotEmpty(items)) {
            return;
        }

        inflater = LayoutInflater.from(getContext());

        if (dialogItems != null) {
            // Removing from index 0 works because the dialog rows always occupy the first
            // positions in the container.
            itemContainer.removeViews(0, dialogItems.size());
        }

        dialogItems = items;

        for (int i = 0; i < items.size(); i ++) {
            DialogItem item = items.get(i);
            // Inserting at i keeps the new rows ahead of any views appended by addItemView.
            itemContainer.addView(createItemView(item, i), i);
        }

    }



    protected int getDimenPixels(int id) {
        return getResources().getDimensionPixelSize(id);
    }


    public void pauseAll() {
        for (DialogItem item : dialogItems) {
            item.pause();
        }
    }

    public void enableDubbing() {
        for (int i = 0; i < dialogItems.size(); i ++) {
            getDialogItem(i).setDubbingEnabled(true);
        }
    }

    /**
     * Only items whose highlight state differs are changed. A pos outside the list unhighlights
     * every item.
     */
    public void highlightItem(int pos) {
        for (int i = 0; i < dialogItems.size(); i ++) {
            DialogItem item = getDialogItem(i);
            if (i == pos) {
                if (! item.highlighted) {
                    item.highlight();
                }
            } else {
                if (item.highlighted) {
                    item.unhighlight();
                }
            }
        }
    }

    public void hideTooltip() {
        tooltipLayout.dismiss();
    }

    /**
     * Disables dubbing on every item, whatever startPos is.
     */
    public void disableDubbing(final int startPos) {
        for (int i = 0; i < dialogItems.size(); i ++) {
            getDialogItem(i).setDubbingEnabled(false);
        }
    }

    /**
     * Posted so that it runs after pending layout work. A row at the top edge is scrolled to the
     * view top. A row at the bottom edge is aligned to the view bottom; for example, offset 900,
     * height 200 and view height 800 scroll to 300. Rows fully inside or fully outside the view
     * are not scrolled.
     */
    public void scrollToItem(final int position) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (position == findTopItemIndex()) {
                    smoothScrollTo(0, getItemOffset(position));
                } else if (position == findBottomItemIndex()) {
                    int itemHeight = getItemHeight(position);
                    int itemYOffset = getItemOffset(position);
                    smoothScrollTo(0, itemYOffset + itemHeight - getHeight());
                }
            }
        });
    }


    public List<DialogItem> getDialogItems() {
        return dialogItems;
    }

    public void setChineseDisplay(int chineseDisplay) {
        for (DialogItem item : dialogItems) {
            item.setChineseDisplay(chineseDisplay);
        }
    }



    /*
    * Listeners ========================================================================================
    * */
    private OnItemClickListener itemClickListener;
    /**
     * Each listener is null until it is set, and a tap with no listener set is ignored.
     */
    private OnDubbingClickListener dubbingClickListener;
    private OnPlayClickListener playClickListener;
    private OnWordClickListener wordClickListener;
    private OnListeningDubClickListener listeningDubClickListener;

    public void setOnDubbingClickListener(OnDubbingClickListener listener) {
        this.dubbingClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnPlayClickListener(OnPlayClickListener listener) {
        this.playClickListener = listener;
    }

    public void setOnWordClickListener(OnWordClickListener listener) {
        this.wordClickListener = listener;
    }

    public void setOnListeningDubClickListener(OnListeningDubClickListener listener) {
        this.listeningDubClickListener = listener;
    }

    public interface OnWordClickListener {
        void onWordClick(DialogItem item, SentenceWord word, View v);
    }

    public interface OnItemClickListener {
        void onItemClick(DialogItem item, int pos);
    }

    public interface OnDubbingClickListener {
        void onDubbingClick(DialogItem item, int pos);
    }

    public interface OnPlayClickListener {
        void onPlayClick(DialogItem item, int pos);
    }

    public interface OnListeningDubClickListener {
        void onListeningDubClick(DialogItem item, int pos);
    }


    /**
     * Views of one row. voiceIcons holds the three microphone images, tinted with the theme
     * colour, in the order voice1, voice2, voice3.
     */
    public class ItemViewHolder {
        public RelativeLayout rootLayout;
        public ImageView roleIcon;
        public FlowLayout sentenceLayout;
        public RelativeLayout dubbingContainer;
        public TextView transText;
        public TextView hintText;

        public ImageView dubbingIcon;
        public ImageView listeningDubbingIcon;
        public TextView voiceScoreText;
        public ImageView playIcon;
        public List<ImageView> voiceIcons = new ArrayList<>();
    }
}
