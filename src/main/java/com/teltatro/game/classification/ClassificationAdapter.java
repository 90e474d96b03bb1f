/*
 * Binds each ClassificationWord to a list row showing its pinyin, its Chinese text, its
 * translation and a right or wrong badge looked up in roundResults by word Id. Each row's collect
 * button toggles the word as a difficult point for the course that was read at construction. Its
 * speak button posts a ResourceEvent on the default EventBus, carrying the word's resource and the
 * button.
 */
package com.teltatro.game.classification;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.game.classification.ClassificationWord;
import com.teltatro.data.business.KnowledgePointStore;
import com.teltatro.event.ResourceEvent;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.CourseUtils;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ui.WgrTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

public class ClassificationAdapter extends BaseAdapter {
    private Context context;
    private List<ClassificationWord> wordList;
    /**
     * Maps word Id to whether the word was answered correctly; a missing entry is shown as wrong.
     */
    private HashMap<String, Boolean> roundResults;
    private KnowledgePointStore collectStore;
    /**
     * Read once here, so every collect toggle made during this adapter's lifetime targets the same
     * course.
     */
    private String courseId;

    public ClassificationAdapter(Context context, List<ClassificationWord> wordList, HashMap<String, Boolean> roundResults) {
        this.context = context;
        this.wordList = wordList;
        this.roundResults = roundResults;
        this.collectStore = new  KnowledgePointStore(context);
        this.courseId = CourseUtils.getCurrentCourseId();
    }

    @Override
    public ClassificationWord getItem(int position) {
        return wordList.get(position);
    }

    @Override
    public int getCount() {
        return wordList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever the list contents shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ClassificationWord word = getItem(position);
        // A new holder is filled on every call rather than cached in the view's tag, so each child
        // view is looked up again even when the row is recycled.
        final ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.classification_list_item, null);
        }
        holder.image = (ImageView) convertView.findViewById(R.id.classification_list_item_icon);
        holder.pinyinView = (WgrTextView) convertView.findViewById(R.id.classification_list_item_pinyin);
        holder.textView = (WgrTextView) convertView.findViewById(R.id.classification_list_item_text);
        holder.translationView = (TextView) convertView.findViewById(R.id.classification_list_item_translation);

        holder.collectButton = (ImageButton) convertView.findViewById(R.id.classification_list_item_collect);
        holder.speakButton = (ImageButton) convertView.findViewById(R.id.classification_list_item_speak);

        // Every text, icon, tint and listener below is set again on each call, so a recycled row
        // keeps nothing from the word it showed before.
        holder.pinyinView.setText(word.getSepPinyin());
        holder.textView.setText(ChineseTextUtils.getDisplayChinese(word.Txt, word.Txt_Trad));
        holder.translationView.setText(word.Trans);
        // The null check comes first because unboxing a missing Boolean would throw.
        if(roundResults.get(word.Id) != null && roundResults.get(word.Id)) {
            holder.image.setImageResource(R.drawable.ic_examresult_ok_icon_color_round);
            holder.image.setBackgroundResource(R.drawable.bg_round_tag);
            holder.image.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.card_right)));
        } else {
            holder.image.setImageResource(R.drawable.ic_examresult_close_icon_black_round);
            holder.image.setBackgroundResource(R.drawable.bg_round_tag_dark);
            holder.image.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.card_wrong)));
        }
        Ext2Kt.intoCollectButtonWhite(holder.collectButton, collectStore.isDifficultPoint(courseId, word.Id));
        holder.collectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The store is queried again at click time rather than relying on the icon, so the
                // toggle follows the stored state even if it changed elsewhere.
                if (collectStore.isDifficultPoint(courseId, word.Id)) {
                    collectStore.removeDifficultPoint(courseId, word.Id);
                    Ext2Kt.intoCollectButtonWhite(holder.collectButton, false);
                } else {
                    collectStore.addDifficultPoint(courseId, word.Id, false);
                    Ext2Kt.intoCollectButtonWhite(holder.collectButton, true);
                }
            }
        });

        holder.speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ResourceEvent("game", word.getWordResource(), holder.speakButton));
            }
        });

        holder.speakButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Posts the same event as a tap but with progress set to 0.65; returning true
                // consumes the long press so the tap listener does not also fire.
                ResourceEvent event = new ResourceEvent("game", word.getWordResource(), holder.speakButton);
                event.progress = 0.65f;
                EventBus.getDefault().post(event);
                return true;
            }
        });
        return convertView;
    }

    /**
     * References to one row's child views, rebuilt in every getView call.
     */
    static class ViewHolder {
        ImageView image;
        WgrTextView textView;
        WgrTextView pinyinView;
        TextView translationView;

        ImageButton collectButton;
        ImageButton speakButton;
    }
}
