/*
 * Builds each row of a results list for the picture matching game: one row per MatchingAnswer,
 * showing the question picture, a right or wrong status icon, pinyin, hanzi and translation, plus
 * a collect button and a sound button. The constructor reads the display setting, the current
 * course id and a KnowledgePointStore once, and every row shares them together with one
 * ResourceAudioController. The collect button adds or removes the answer's word as a difficult
 * point in that store. The sound button plays the word through the shared player, which
 * releaseAudio frees.
 */
package com.teltatro.game.matching;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.game.matching.MatchingAnswer;
import com.teltatro.data.bean.unproguard.game.matching.MatchingPicture;
import com.teltatro.data.business.KnowledgePointStore;
import com.teltatro.game.adapter.BaseListAdapter;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.bussiness.ResourceAudioController;
import com.teltatro.utils.common.ImageUtils;
import com.teltatro.views.widgets.RCImageView;
import com.zalsalix.ext.Ext2Kt;

import java.util.List;

import app.prefs.AppSettings;
import app.course.ThemeResources;

public class MatchingAdapter extends BaseListAdapter<MatchingAnswer> {
    /**
     * A single audio controller is shared by all rows; it is built in the constructor and freed
     * only through releaseAudio.
     */
    private ResourceAudioController audioPlayer;
    /**
     * Read once in the constructor, so a change to the app setting while the list is shown does
     * not affect rows built later.
     */
    private int displaySetting;
    private KnowledgePointStore collectManager;
    private String courseId;

    public MatchingAdapter(Context context, List<MatchingAnswer> data) {
        super(context, data);
        AppSettings setting = AppSettings.getInstance2(context);
        displaySetting = setting.getDisplaySetting();
        collectManager = new KnowledgePointStore(context);
        // Captured once; every collect lookup and toggle in this adapter uses it, together with
        // the word's Id, as the key.
        courseId = CourseUtils.getCurrentCourseId();

        // Both theme fields get the same highlight blue before the theme is handed to the audio
        // controller.
        ThemeResources tr = new ThemeResources(context);
        tr.themeAttrValue = ContextCompat.getColor(context, R.color.th_highlight_blue);
        tr.themeColor = ContextCompat.getColor(context, R.color.th_highlight_blue);
        audioPlayer = new ResourceAudioController(context, tr);
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        final MatchingPicture question = getList().get(position).mQuestion;
        // A new holder is filled on every call, even for a recycled view, so its fields always
        // point at the views of the convertView being returned.
        final ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.statistics_item_layout, null);
        }

        holder.statusIcon = (ImageView) convertView.findViewById(R.id.status_icon);
        holder.pinyin = (TextView) convertView.findViewById(R.id.item_pinyin);
        holder.hanzi = (TextView) convertView.findViewById(R.id.item_hanzi);
        holder.translation = (TextView) convertView.findViewById(R.id.item_translation);
        holder.collectButton = (ImageButton) convertView.findViewById(R.id.item_btn_collect);
        holder.soundButton = (ImageButton) convertView.findViewById(R.id.item_btn_sound);
        holder.pictureView = (RCImageView) convertView.findViewById(R.id.picture_image);

        ImageUtils.loadImage(context, holder.pictureView, question.getPicture().getPath(), question.getPicture().getUrl());

        // mIsRight picks either a check mark on the right-answer background or a cross on the
        // wrong-answer background, each tinted with its own colour.
        if (getList().get(position).mIsRight) {
            holder.statusIcon.setImageResource(R.drawable.ic_checkoff);
            holder.statusIcon.setBackgroundResource(R.drawable.statistics_results_icon_right);
            holder.statusIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.th_right_color)));
        } else {
            holder.statusIcon.setImageResource(R.drawable.ic_close);
            holder.statusIcon.setBackgroundResource(R.drawable.statistics_results_icon_wrong);
            holder.statusIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.th_wrong_color)));
        }
        holder.pinyin.setText(question.Answer.getSepPinyin());
        holder.hanzi.setText(WordTextUtils.getHanziText(question.Answer));
        holder.translation.setText(question.Answer.Trans);

        // Show pinyin, hanzi or both depending on the display setting
        switch (displaySetting) {
            // Values 2 and 3 both show both lines. Any value outside 0 to 3 changes neither
            // visibility, so a recycled view keeps whatever it showed before.
            case 1:
                holder.pinyin.setVisibility(View.GONE);
                holder.hanzi.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
                holder.pinyin.setVisibility(View.VISIBLE);
                holder.hanzi.setVisibility(View.VISIBLE);
                break;
            case 0:
                holder.pinyin.setVisibility(View.VISIBLE);
                holder.hanzi.setVisibility(View.GONE);
                break;
        }

        boolean isStored = collectManager.isDifficultPoint(courseId, question.Answer.Id);
        Ext2Kt.intoCollectButtonWhite(holder.collectButton, isStored);
        holder.collectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // The state is read again from the store on each click rather than reusing the
                // value above, so repeated clicks alternate: the first click on an unstored word
                // adds it, and the next click removes it.
                boolean isStored = collectManager.isDifficultPoint(courseId, question.Answer.Id);
                if (isStored) {
                    collectManager.removeDifficultPoint(courseId, question.Answer.Id);
                    Ext2Kt.intoCollectButtonWhite(holder.collectButton, false);
                } else {
                    collectManager.addDifficultPoint(courseId, question.Answer.Id, false);
                    Ext2Kt.intoCollectButtonWhite(holder.collectButton, true);
                }
                }
            });

        holder.soundButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A normal tap passes -1 as the speed, while the long press below passes 0.65.
                    audioPlayer.playResourceWithSpeed(question.Answer.getWordResource(), holder.soundButton, -1);
                }
            });

        // Long press plays the word slowly
        holder.soundButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    audioPlayer.playResourceWithSpeed(question.Answer.getWordResource(), holder.soundButton, 0.65F);
                    // Returning true consumes the long press, so Android does not also fire the
                    // click listener and play the word a second time.
                    return true;
                }
            });
        return convertView;
    }

    /**
     * MatchingGameControl calls this from onComplete.
     */
    public void releaseAudio() {
        audioPlayer.releasePlayer();
    }

    class ViewHolder {
        ImageView statusIcon;
        TextView pinyin;
        TextView hanzi;
        TextView translation;
        ImageButton collectButton;
        ImageButton soundButton;
        RCImageView pictureView;
    }
}
