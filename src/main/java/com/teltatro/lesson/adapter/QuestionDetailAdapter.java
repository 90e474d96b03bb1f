/*
 * Shows a question's detail as one answer card followed by one text card per FAQ item. Position 0
 * is always the answer card, so FAQ item i sits at position i + 1. The answer card shows the
 * question model's displayed answer and forwards taps on its play button to the audio listener.
 * Text cards show a bulleted title and styled content; pinyin spans are applied to the content
 * unless the app language is a pinyin language.
 */
package com.teltatro.lesson.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.FaqItem;
import com.teltatro.data.bean.unproguard.common.Question2;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.AudioResourceProvider;
import com.teltatro.lesson.utils.StyledTextParser;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.views.widgets.CustomButton;

import java.util.List;

public class QuestionDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private LayoutInflater inflater;
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_ANSWER = 1;
    private OnAudioPlayListener audioPlayListener;

    /**
     * May be null or empty; the list then holds only the answer card.
     */
    private List<FaqItem> dataList = null;
    private final Question2 question;

    /**
     * The list is untyped and is stored as List<FaqItem>, so it must contain FaqItem entries or
     * binding fails on the casts.
     */
    public QuestionDetailAdapter(Context c, List datas, Question2 q) {
        this.context = c;
        this.inflater = LayoutInflater.from(this.context);
        this.dataList = datas;
        this.question = q;
    }

    public static class AnswerHolder extends RecyclerView.ViewHolder {
        public View convertView;
        public TextView transView;
        public TextView pinyinView;
        public TextView textView;
        public CustomButton actionButton;
        public AnswerHolder(View itemView) {
            super(itemView);
            convertView = itemView;
            pinyinView = itemView.findViewById(R.id.pinyinText);
            textView = itemView.findViewById(R.id.normalText);
            transView = itemView.findViewById(R.id.transText);
            actionButton = itemView.findViewById(R.id.play);
        }

        public View getConvertView() {
            return convertView;
        }
    }

    public static class QuestionTextHolder extends RecyclerView.ViewHolder {
        private View convertView;
        private TextView titleView;
        private TextView contentView;
        public QuestionTextHolder(View itemView) {
            super(itemView);
            convertView = itemView;
            titleView = itemView.findViewById(R.id.titleText);
            contentView = itemView.findViewById(R.id.contentText);
        }

        public View getConvertView() {
            return convertView;
        }
    }

    /**
     * The type parameter is not used by the callback; the listener gets the clicked view, its
     * holder and the question model as an audio source.
     */
    public interface OnAudioPlayListener<T> {
        void onAudioPlay(View v, AnswerHolder h, AudioResourceProvider data);
    }


    @Override
    public int getItemCount() {
        // Always one row more than the FAQ items, for the answer card at position 0, e.g. 3 items
        // give 4 rows.
        if(this.dataList == null || this.dataList.size() == 0) {
            return 1;
        } else {
            return this.dataList.size() + 1;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Text cards only appear at positions of 1 or more, so position - 1 is the FAQ index, e.g.
        // position 1 shows item 0.
        if (holder instanceof QuestionTextHolder) {
            QuestionTextHolder tHolder = (QuestionTextHolder) holder;
            StringBuffer sb = new StringBuffer("\u25CF ");
            tHolder.titleView.setText(sb.append(FaqItem.getChineseTitle(dataList.get(position - 1), context)).toString());
            String text = FaqItem.getChineseContent(dataList.get(position - 1), context);
            if(! TextUtils.isEmpty(text)) {
                // Styled text is built from the application context, and the same spannable is
                // then given pinyin spans or shown as it is.
                SpannableString spannable = StyledTextParser.createStyledSpannable(text, context.getApplicationContext());
                if (PinyinTypefaceHelper.isPinyinLanguage(context.getApplicationContext())) {
                    tHolder.contentView.setText(spannable);
                } else {
                    PinyinTypefaceHelper h = PinyinTypefaceHelper.getInstance(context.getApplicationContext());
                    h.applyPinyinSpans(spannable, spannable.toString());
                    tHolder.contentView.setText(spannable);
                }
            } else {
                // Empty content is set to an empty string so a recycled card does not keep earlier
                // text.
                tHolder.contentView.setText("");
            }

        } else if (holder instanceof AnswerHolder) {
            AnswerHolder aHolder = (AnswerHolder) holder;
            // Without a question model the answer card is left as inflated, with no text and no
            // play listener.
            if (this.question != null && this.question.Model != null) {
                WordEntry entry = this.question.Model.getDisplayedAnswer();
                PinyinTypefaceHelper.getInstance(context.getApplicationContext()).setNormalStyle(aHolder.pinyinView);
                aHolder.pinyinView.setText(entry.Pinyin);
                aHolder.textView.setText(ChineseTextUtils.chooseChineseText(entry.Txt, entry.Txt_Trad));
                aHolder.transView.setText(entry.Trans);
                aHolder.actionButton.setOnCustomButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (audioPlayListener != null) {
                            // Audio plays only if a listener is set and the model implements
                            // AudioResourceProvider; otherwise the tap does nothing.
                            if (question.Model instanceof AudioResourceProvider) {
                                audioPlayListener.onAudioPlay(v, aHolder, (AudioResourceProvider)question.Model);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_TEXT) {
            View convertView = this.inflater.inflate(R.layout.card_feedback_text, parent, false);
            return new QuestionTextHolder(convertView);
        } else if(viewType == TYPE_ANSWER) {
            View convertView = this.inflater.inflate(R.layout.card_feedback_answer, parent, false);
            return new AnswerHolder(convertView);
        }
        return null;
    }

    public void setOnAudioPlayListener(OnAudioPlayListener listener) {
        this.audioPlayListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 returns 1, TYPE_ANSWER, and every later position returns 0, TYPE_TEXT,
        // matching the view types in onCreateViewHolder.
        if(position == 0) {
            return 1;
        }
        return 0;
    }
}
