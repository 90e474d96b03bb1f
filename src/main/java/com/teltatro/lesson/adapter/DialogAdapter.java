/*
 * Shows a lesson dialogue as a list of chat-style cards, one per DialogScore, with an optional
 * footer row after them. Each card goes left or right by its role side, and a full bind sets up
 * its sentence, avatar, speaker taps, score, covered words, highlight and tip. The public update
 * methods change the DialogScore at currentPosition and notify that row with a String payload. The
 * payload bind then redraws only that part of the card and skips the full rebuild. currentPosition
 * is set only by addItem and setSingleItem, and currentDialogLayout follows whichever card view is
 * bound at that position so a good score can play its animation.
 */
package com.teltatro.lesson.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.data.bean.proguard.DialogScore;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.event.ResourceEvent;
import com.teltatro.event.TipEvent;
import com.teltatro.immerse.layouts.RoleplayLayout;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.lesson.utils.LessonDisplayHelper;
import com.teltatro.lesson.view.DialogLayout;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.common.ThemeResources;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.prefs.AppSettings;

public class DialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Payload keys handed to notifyItemChanged or notifyItemRangeChanged; the payload bind casts
     * every payload to String, so only these keys should be posted to this adapter.
     */
    public static final String PAYLOAD_RESET = "reset";
    public static final String PAYLOAD_SCORE = "score";
    public static final String PAYLOAD_HIGHLIGHT = "highlight";
    public static final String PAYLOAD_COVER_SCORE = "cover_score";
    public static final String PAYLOAD_COVER = "cover";
    public static final String PAYLOAD_DISPLAY = "display";

    /**
     * Held by reference, not copied, so addItem and setSingleItem change the caller's list too.
     */
    private List<DialogScore> dataList;
    /**
     * Card view bound at currentPosition, or null when no bound view shows that row; updateScore
     * and updateCoverScore use it to play the animation.
     */
    private DialogLayout currentDialogLayout;
    private boolean hasFooter = false;
    private boolean hasHeader = false;
    /**
     * Row the score and cover methods act on; it starts at 0 and must index dataList before
     * resetScore, updateScore, updateCoverScore, updateCoverIndex or getCoverIndex is called, or
     * the list lookup throws.
     */
    private int currentPosition;
    /**
     * Resolved once from the theme's accent_normal attribute and given to every card in the full
     * bind.
     */
    private int speakerColor;
    private boolean showSpeaker = true;
    /**
     * Read only in the holder constructors, so it applies to card views created after it is set.
     */
    private boolean transVisible = true;
    /**
     * -1 matches no adapter position, so no card is highlighted until setHighlightIndex is called.
     */
    private int highlightIndex = -1;
    private DialogLayout.WordClickCallback wordClickListener;
    private int footerLayoutResId = R.layout.layout_conversation_footer;
    /**
     * Display mode read from AppSettings at construction; setChineseDisplay replaces it and
     * repaints the cards.
     */
    private int chineseDisplay;

    /**
     * RIGHT and LEFT come from the role side in getItemViewType; FOOTER is used for any position
     * past the data.
     */
    private static final int VIEW_TYPE_DIALOG_RIGHT = 0;
    private static final int VIEW_TYPE_DIALOG_LEFT = 1;
    private static final int VIEW_TYPE_FOOTER = 2;


    /**
     * hasHeader only adds top padding to the card at position 0; hasFooter adds one extra row
     * after the data.
     */
    public DialogAdapter(Context context, List<DialogScore> datas, boolean hasHeader, boolean hasFooter, boolean showSpeaker) {
        this.dataList = datas;
        this.speakerColor = ThemeResources.getThemeAttrColor(context, R.attr.accent_normal);
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
        this.showSpeaker = showSpeaker;

        AppSettings settings = AppSettings.getInstance2(context);
        chineseDisplay = settings.getDisplaySetting();
    }

    /**
     * Inner class so its constructor can read the adapter's showSpeaker and transVisible at the
     * moment the view is created.
     */
    public class LeftDialogHolder extends RecyclerView.ViewHolder {
        public DialogLayout dialogLayout;
        public LeftDialogHolder(@NonNull View itemView) {
            super(itemView);
            dialogLayout = itemView.findViewById(R.id.dialog_layout);
            if (showSpeaker) {
                dialogLayout.showSpeaker();
            }
            dialogLayout.setTransVisiblity(transVisible);
        }
    }

    public class RightDialogHolder extends RecyclerView.ViewHolder {
        public DialogLayout dialogLayout;
        public RightDialogHolder(@NonNull View itemView) {
            super(itemView);
            dialogLayout = itemView.findViewById(R.id.dialog_layout);
            if (showSpeaker) {
                dialogLayout.showSpeaker();
            }
            dialogLayout.setTransVisiblity(transVisible);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class PlaceholderHolder extends RecyclerView.ViewHolder {
        public PlaceholderHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Makes the new entry the current row, e.g. a list of 3 becomes 4 entries with currentPosition
     * 3, so later score updates land on it.
     */
    public void addItem(DialogScore dialogScore) {
        this.dataList.add(dialogScore);
        this.currentPosition = this.dataList.size() - 1;
        notifyItemInserted(this.currentPosition);
    }

    public void setHighlightIndex(int index) {
        this.highlightIndex = index;
        // Rebinds every card, not just the new and old index, so the previously highlighted card
        // is switched off too; with a footer the count is one less so the footer row is left out.
        notifyItemRangeChanged(0, hasFooter ? getItemCount() - 1 : getItemCount(), PAYLOAD_HIGHLIGHT);
    }

    /**
     * The removal is notified before the add so RecyclerView sees old rows 0..n-1 go before the
     * single new row 0 arrives; afterwards currentPosition is 0.
     */
    public void setSingleItem(DialogScore dialogScore) {
        int dataSize = this.dataList.size();
        this.dataList.clear();
        notifyItemRangeRemoved ( 0, dataSize);
        this.dataList.add(dialogScore);
        this.currentPosition = this.dataList.size() - 1;
        notifyItemInserted(this.currentPosition);
    }

    /**
     * Zero score and a null detail make the PAYLOAD_RESET bind hide the score and redraw the plain
     * sentence with the row's cover list.
     */
    public void resetScore() {
        this.dataList.get(this.currentPosition).setScore((float) 0);
        this.dataList.get(this.currentPosition).setScoreDetail(null);
        notifyItemChanged(this.currentPosition, PAYLOAD_RESET);
    }

    /**
     * Empties the cover list before storing the score, so the PAYLOAD_COVER_SCORE bind shows the
     * score with every word uncovered.
     */
    public void updateCoverScore(float score, float[] detail) {
        this.dataList.get(this.currentPosition).setCoverWordsIndex(new ArrayList<>());
        this.dataList.get(this.currentPosition).setScore(score);
        this.dataList.get(this.currentPosition).setScoreDetail(detail);
        notifyItemChanged(this.currentPosition , PAYLOAD_COVER_SCORE);
        // Strictly greater than 4: a score of 4.0 plays nothing, 4.1 plays; nothing plays if the
        // current card is not bound.
        if (score > 4 && this.currentDialogLayout != null) {
            this.currentDialogLayout.playAnimation();
        }
    }

    /**
     * Does not notify, so cards already created keep their translation visibility until new
     * holders are made.
     */
    public void setTransVisible(boolean visible) {
        this.transVisible = visible;
    }

    /**
     * Only the cover list changes; the PAYLOAD_COVER bind reapplies it without touching score or
     * sentence.
     */
    public void updateCoverIndex(List<Integer> coverIndex) {
        this.dataList.get(this.currentPosition).setCoverWordsIndex(coverIndex);
        notifyItemChanged(this.currentPosition , PAYLOAD_COVER);
    }

    /**
     * Unlike updateCoverScore this keeps the existing cover list; the PAYLOAD_SCORE bind only
     * redraws the score.
     */
    public void updateScore(float score, float[] detail) {
        this.dataList.get(this.currentPosition).setScore(score);
        this.dataList.get(this.currentPosition).setScoreDetail(detail);
        notifyItemChanged(this.currentPosition , PAYLOAD_SCORE);
        if (score > 4 && this.currentDialogLayout != null) {
            this.currentDialogLayout.playAnimation();
        }
    }

    /**
     * Returns the stored list itself, so changes to it alter the current row's data without any
     * redraw.
     */
    public List<Integer> getCoverIndex() {
        return this.dataList.get(this.currentPosition).getCoverWordsIndex();
    }

    /**
     * Null until a full bind has happened at currentPosition, and again once that view is rebound
     * at another position.
     */
    public DialogLayout getCurrentDialogLayouut() {
        return this.currentDialogLayout;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, e.g. 5 dialogue entries give 6 items.
        if (this.hasFooter) {
            return this.dataList.size() + 1;
        }
        return this.dataList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Positions inside the data choose a side by role: side 0 is the left card, any other side
        // the right card.
        if (position < this.dataList.size()) {
            if (ImmerseUtils.getRoleSide(this.dataList.get(position).getDialog().getRole()) == 0) {
                return VIEW_TYPE_DIALOG_LEFT;
            } else {
                return VIEW_TYPE_DIALOG_RIGHT;
            }
        }
        return VIEW_TYPE_FOOTER;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payload means RecyclerView wants the whole row, so the two-argument full bind runs.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (int i = 0; i < payloads.size(); i++) {
                // Payloads may be merged, so each is applied in order; a footer holder matches
                // neither card type and is left unchanged.
                String payload = (String)payloads.get(i);
                List<Integer> coverWordsIndex;
                float[] scoreDetail;
                float score;
                switch (payload) {
                    // Redraws the sentence without score, then restores display mode and cover
                    // list, since resetting the sentence alone would lose them.
                    case PAYLOAD_RESET:
                        coverWordsIndex = this.dataList.get(position).getCoverWordsIndex();
                        if (holder instanceof LeftDialogHolder) {
                            LeftDialogHolder leftHolder = (LeftDialogHolder)holder;
                            leftHolder.dialogLayout.hideScore();
                            leftHolder.dialogLayout.setSentence(this.dataList.get(position).getDialog().getSentence());
                            leftHolder.dialogLayout.setChineseDisplay(chineseDisplay);
                            leftHolder.dialogLayout.setCoverIndex(coverWordsIndex);

                        } else if (holder instanceof  RightDialogHolder) {
                            RightDialogHolder rightHolder = (RightDialogHolder)holder;
                            rightHolder.dialogLayout.hideScore();
                            rightHolder.dialogLayout.setSentence(this.dataList.get(position).getDialog().getSentence());
                            rightHolder.dialogLayout.setChineseDisplay(chineseDisplay);
                            rightHolder.dialogLayout.setCoverIndex(coverWordsIndex);

                        }
                        break;
                    case PAYLOAD_SCORE:
                        scoreDetail = this.dataList.get(position).getScoreDetail();
                        score = this.dataList.get(position).getScore();

                        if (holder instanceof LeftDialogHolder) {
                            LeftDialogHolder leftHolder = (LeftDialogHolder)holder;
                            leftHolder.dialogLayout.showScore(score, scoreDetail);
                        } else if (holder instanceof  RightDialogHolder) {
                            RightDialogHolder rightHolder = (RightDialogHolder)holder;
                            rightHolder.dialogLayout.showScore(score, scoreDetail);

                        }
                        break;
                    case PAYLOAD_HIGHLIGHT:
                        // Each card compares its own position, so one range notify turns the
                        // matching card on and all others off.
                        boolean highlight = this.highlightIndex == position;
                        if (holder instanceof LeftDialogHolder) {
                            LeftDialogHolder leftHolder = (LeftDialogHolder)holder;
                            leftHolder.dialogLayout.setHighLight(highlight);
                        } else if (holder instanceof  RightDialogHolder) {
                            RightDialogHolder rightHolder = (RightDialogHolder)holder;
                            rightHolder.dialogLayout.setHighLight(highlight);
                        }
                        break;
                    // Score and cover are applied together because updateCoverScore changes both
                    // in one notify.
                    case PAYLOAD_COVER_SCORE:

                        scoreDetail = this.dataList.get(position).getScoreDetail();
                        score = this.dataList.get(position).getScore();
                        coverWordsIndex = this.dataList.get(position).getCoverWordsIndex();
                        if (holder instanceof LeftDialogHolder) {
                            LeftDialogHolder leftHolder = (LeftDialogHolder)holder;
                            leftHolder.dialogLayout.showScore(score, scoreDetail);
                            leftHolder.dialogLayout.setCoverIndex(coverWordsIndex);
                        } else if (holder instanceof  RightDialogHolder) {
                            RightDialogHolder rightHolder = (RightDialogHolder)holder;
                            rightHolder.dialogLayout.showScore(score, scoreDetail);
                            rightHolder.dialogLayout.setCoverIndex(coverWordsIndex);
                        }
                        break;
                    case PAYLOAD_COVER:
                        coverWordsIndex = this.dataList.get(position).getCoverWordsIndex();
                        if (holder instanceof LeftDialogHolder) {
                            ((LeftDialogHolder) holder).dialogLayout.setCoverIndex(coverWordsIndex);
                        } else if (holder instanceof  RightDialogHolder) {
                            ((RightDialogHolder) holder).dialogLayout.setCoverIndex(coverWordsIndex);
                        }
                        break;
                    // Reapplies only the adapter's current display mode; the sentence already on
                    // the card is kept.
                    case PAYLOAD_DISPLAY:
                        if (holder instanceof LeftDialogHolder) {
                            ((LeftDialogHolder) holder).dialogLayout.setChineseDisplay(chineseDisplay);
                        } else if (holder instanceof  RightDialogHolder) {
                            ((RightDialogHolder) holder).dialogLayout.setChineseDisplay(chineseDisplay);
                        }
                        break;
                }
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row views are inflated from card layouts; the footer uses footerLayoutResId as it is
        // when the footer is created.
        if (viewType == VIEW_TYPE_DIALOG_LEFT) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_dialog_card_left, parent, false);
            return new LeftDialogHolder(itemView);
        } else if (viewType == VIEW_TYPE_DIALOG_RIGHT) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_dialog_card_right, parent, false);
            return new RightDialogHolder(itemView);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(this.footerLayoutResId, parent, false);
            return new FooterHolder(itemView);
        }
        return null;
    }

    public void setChineseDisplay(int display) {
        this.chineseDisplay = display;
        // Same footer-excluding range as setHighlightIndex, so each dialogue card repaints with
        // the new mode.
        notifyItemRangeChanged(0, hasFooter ? getItemCount() - 1 : getItemCount(), PAYLOAD_DISPLAY);
    }

    /**
     * Replaces the list and rebinds everything, but currentPosition is kept and must still index
     * the new list before the score methods are used.
     */
    public void setData(List<DialogScore> datas) {
        this.dataList = datas;
        this.notifyDataSetChanged();
    }

    /**
     * Only footers created after this call use the new layout.
     */
    public void setFooterLayoutResId(int resId) {
        this.footerLayoutResId = resId;
    }

    /**
     * Set on each card during the full bind, so cards bound earlier keep the old listener until
     * rebound.
     */
    public void setOnWordClickListener(DialogLayout.WordClickCallback callback) {
        this.wordClickListener = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The footer position fails this check and gets no binding.
        if (position < this.dataList.size()) {
            Sentence2 s = this.dataList.get(position).getDialog().getSentence();
            int role = this.dataList.get(position).getDialog().getRole();
            int portrait = this.dataList.get(position).getDialog().getPortrait();
            // Picks between the entry's getTips and getTips_Trad text; an empty result hides the
            // tip icon further down.
            final String tips = ChineseTextUtils.chooseChineseText(this.dataList.get(position).getDialog().getTips(), this.dataList.get(position).getDialog().getTips_Trad());
            float score = this.dataList.get(position).getScore();
            // Rounds to one decimal for display, e.g. 4.36 becomes 43.6, rounds to 44, then 4.4.
            score = Math.round(score * 10) / (float)10;
            float[] scoreDetail = this.dataList.get(position).getScoreDetail();
            List<Integer> coverWordsIndex = this.dataList.get(position).getCoverWordsIndex();

            boolean isCurrentPosition = (position == this.currentPosition);
            if (holder instanceof LeftDialogHolder) {
                ((LeftDialogHolder)holder).dialogLayout.setTopPadding(hasHeader && position == 0);
                // Recycled views can come back at another position, so a view that held the
                // current row but is now bound elsewhere is cleared; this keeps updateScore from
                // animating a card showing another sentence.
                if (isCurrentPosition) {
                    this.currentDialogLayout = ((LeftDialogHolder) holder).dialogLayout;
                } else if (this.currentDialogLayout == ((LeftDialogHolder) holder).dialogLayout) {
                    this.currentDialogLayout = null;
                }
                LeftDialogHolder leftHolder = (LeftDialogHolder)holder;
                leftHolder.dialogLayout.setOnWordClickCallback(this.wordClickListener);
                leftHolder.dialogLayout.setSpeakerColor(this.speakerColor);
                LessonDisplayHelper.setRoleAvatar(leftHolder.dialogLayout, role, portrait);
                leftHolder.dialogLayout.enableSpeaker();
                // The listener captures this row's sentence, so a tap posts the audio of the
                // sentence shown, even after the view is rebound.
                leftHolder.dialogLayout.setOnSpeakerClickCallback(new RoleplayLayout.ClickCallback() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new ResourceEvent("dialog_lesson", s.getAudio(), (ImageView) view));
                    }
                });
                leftHolder.dialogLayout.setOnSpeakerLongCallback(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {

                        ResourceEvent event = new ResourceEvent("dialog_lesson", s.getAudio(), (ImageView) view);
                        // Same event as a tap, with progress set to 0.65f before posting;
                        // returning true consumes the long press so no tap follows.
                        event.progress = 0.65f;
                        EventBus.getDefault().post(event);
                        return true;
                    }
                });
                // A non-null score detail is treated as scored: the sentence is set before
                // showScore, which draws on it; otherwise the score is hidden first and the plain
                // sentence drawn.
                if (scoreDetail != null) {
                    leftHolder.dialogLayout.setSentence(s);
                    leftHolder.dialogLayout.setChineseDisplay(chineseDisplay);
                    leftHolder.dialogLayout.showScore(score, scoreDetail);
                } else {
                    leftHolder.dialogLayout.hideScore();
                    leftHolder.dialogLayout.setSentence(s);
                    leftHolder.dialogLayout.setChineseDisplay(chineseDisplay);
                }
                // Cover and highlight are set on every full bind because a recycled view may still
                // carry another row's state.
                leftHolder.dialogLayout.setCoverIndex(coverWordsIndex);
                boolean highlight = this.highlightIndex == position;
                leftHolder.dialogLayout.setHighLight(highlight);
                // The tip listener captures this row's tip text, and hiding the icon when empty
                // keeps a recycled card from showing another row's tip.
                if (!TextUtils.isEmpty(tips)) {
                    leftHolder.dialogLayout.setTipVisible(true);
                    leftHolder.dialogLayout.setOnTipClickCallback(new DialogLayout.TipClickCallback() {
                        @Override
                        public void onTipClick() {
                            EventBus.getDefault().post(new TipEvent(tips));
                        }
                    });
                } else {
                    leftHolder.dialogLayout.setTipVisible(false);
                }
            } else if (holder instanceof  RightDialogHolder) {
                // Mirrors the left branch step for step, so a change to one card side usually
                // needs the same change here.
                if (isCurrentPosition) {
                    this.currentDialogLayout = ((RightDialogHolder) holder).dialogLayout;
                } else if (this.currentDialogLayout == ((RightDialogHolder) holder).dialogLayout) {
                    this.currentDialogLayout = null;
                }
                ((RightDialogHolder)holder).dialogLayout.setTopPadding(hasHeader && position == 0);
                RightDialogHolder rightHolder = (RightDialogHolder)holder;
                rightHolder.dialogLayout.setOnWordClickCallback(this.wordClickListener);
                rightHolder.dialogLayout.setSpeakerColor(this.speakerColor);
                LessonDisplayHelper.setRoleAvatar(rightHolder.dialogLayout, role, portrait);
                rightHolder.dialogLayout.enableSpeaker();
                rightHolder.dialogLayout.setOnSpeakerClickCallback(new RoleplayLayout.ClickCallback() {
                    @Override
                    public void onClick(View view) {

                        EventBus.getDefault().post(new ResourceEvent("dialog_lesson", s.getAudio(), (ImageView) view));
                    }
                });
                rightHolder.dialogLayout.setOnSpeakerLongCallback(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        ResourceEvent event = new ResourceEvent("dialog_lesson", s.getAudio(), (ImageView) view);
                        event.progress = 0.65f;
                        EventBus.getDefault().post(event);

                        return true;
                    }
                });
                // Same order as the left card: sentence, then display mode, then score or no
                // score.
                if (scoreDetail != null) {
                    rightHolder.dialogLayout.setSentence(s);
                    rightHolder.dialogLayout.setChineseDisplay(chineseDisplay);
                    rightHolder.dialogLayout.showScore(score, scoreDetail);
                } else {
                    rightHolder.dialogLayout.hideScore();
                    rightHolder.dialogLayout.setSentence(s);
                    rightHolder.dialogLayout.setChineseDisplay(chineseDisplay);

                }
                rightHolder.dialogLayout.setCoverIndex(coverWordsIndex);
                boolean highlight = this.highlightIndex == position;
                rightHolder.dialogLayout.setHighLight(highlight);
                if (!TextUtils.isEmpty(tips)) {
                    rightHolder.dialogLayout.setTipVisible(true);
                    rightHolder.dialogLayout.setOnTipClickCallback(new DialogLayout.TipClickCallback() {
                        @Override
                        public void onTipClick() {
                            EventBus.getDefault().post(new TipEvent(tips));
                        }
                    });
                } else {
                    rightHolder.dialogLayout.setTipVisible(false);
                }
            }
        }
    }
}
