/*
 * Binds one home lesson row from a SentenceItem wrapping a LessonBrief. A section header appears
 * only for a wrapper that is both selected and locked; the badge and which title view shows depend
 * on whether the lesson is new or free and on lifetime membership. Progress read from the local
 * store shows either a completed mark or a done/total count tinted with the level colour, and the
 * start button opens the lesson.
 */
package com.teltatro.home.viewholder;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.lesson.model.LessonBrief;
import app.list.item.BaseListItem;
import app.list.model.SentenceItem;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.immerse.utils.ImmerseResourcePaths;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.immerse.utils.LessonProgressUtils;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.bussiness.ThrottledClickListener;
import com.teltatro.utils.common.AuthHelper;
import com.teltatro.utils.common.ImageUtils;
import com.teltatro.utils.common.ThemeResources;
import com.zalsalix.ui.common.CornerTextLabel;
import com.zalsalix.ui.common.FlowerTitle;
import com.zalsalix.ui.common.ProgressLabel;

import java.util.List;

public class LessonViewHolder extends BaseViewHolder {

    private View                headerArea;
    private FlowerTitle         headerTitle;
    private ImageView           newBadge;
    private ImageView           thumbnail;
    private TextView            titleText;
    private TextView            freeTitleText;
    private CornerTextLabel     levelLabel;
    private ProgressLabel       progressLabel;
    private View                completedMark;
    private View                startButton;
    private View                lockOverlay;

    /**
     * Set once in the constructor: true unless the user is a lifetime member, so only non-lifetime
     * users see the free badge; a membership change during the holder's life is not picked up.
     */
    private boolean             showLock = true;
    /**
     * Both fields use the application context rather than the holder's; this value keys the
     * progress lookup below.
     */
    private String              userId = ImmerseLanguageUtils.getCurrentProduct(MainApplication.getContext());
    private ImmerseLocalStore lessonProgressRepository = new ImmerseLocalStore(MainApplication.getContext());


    public LessonViewHolder(Context context, @NonNull View itemView) {
        super(context, itemView);
        headerArea      = itemView.findViewById(R.id.holder_area);
        newBadge        = itemView.findViewById(R.id.new_badge);
        thumbnail       = itemView.findViewById(R.id.lesson_thumbnail);
        titleText       = itemView.findViewById(R.id.title);
        freeTitleText   = itemView.findViewById(R.id.title_free);
        levelLabel      = itemView.findViewById(R.id.level_label);
        progressLabel   = itemView.findViewById(R.id.progress_label);
        completedMark   = itemView.findViewById(R.id.completed_mark);
        headerTitle     = itemView.findViewById(R.id.holder_free_lessons_title);
        startButton     = itemView.findViewById(R.id.activity_btn);  // 点击进去的按钮
        lockOverlay     = itemView.findViewById(R.id.more_btn);
        showLock        = !AuthHelper.isLifetimeMemberSafe(context);
    }

    @Override
    public void bind(final int pos,final BaseListItem model) {
        SentenceItem wrapper = (SentenceItem) model;
        // The payload must be a LessonBrief; any other row routed here throws ClassCastException.
        LessonBrief lesson = (LessonBrief) wrapper.payload;
        // The header needs both flags; its text and click handler come from the wrapper, and every
        // other row hides it so a recycled holder drops a previous header.
        if (wrapper.selected && wrapper.locked) {
            headerArea.setVisibility(View.VISIBLE);
            headerTitle.requireText().setText(wrapper.text);
            headerArea.setOnClickListener(wrapper.detail);
        } else {
            headerArea.setVisibility(View.GONE);
        }
        // New wins over free, and the free badge also needs showLock. Only the free case swaps to
        // freeTitleText; both title views get the same text below, so toggling visibility is
        // enough.
        if (lesson.is_new) {
            newBadge.setVisibility(View.VISIBLE);
            newBadge.setImageResource(R.mipmap.lesson_new);
            titleText.setVisibility(View.VISIBLE);
            freeTitleText.setVisibility(View.GONE);
        } else if (lesson.is_free && showLock) {
            newBadge.setVisibility(View.VISIBLE);
            newBadge.setImageResource(R.mipmap.lesson_free);
            titleText.setVisibility(View.GONE);
            freeTitleText.setVisibility(View.VISIBLE);
        } else {
            newBadge.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
            freeTitleText.setVisibility(View.GONE);
        }
        // Both image paths are derived from the same thumb value.
        ImageUtils.loadImage(context,
                thumbnail,
                ImmerseResourcePaths.getReadingThumbPath(lesson.thumb),
                ImmerseResourcePaths.getPodPath(lesson.thumb));

        freeTitleText.setText(lesson.title);
        titleText.setText(lesson.title);

        levelLabel.setStrokeAndTextColor(ThemeResources.getThemeAttrColor(context, R.attr.text_red));
        levelLabel.requireText().setText(ImmerseUtils.getLevelName(context, lesson.level));
        // The overlay stays visible while startedAt is 0 or negative and hides once it is
        // positive.
        if (wrapper.startedAt > 0) {
            lockOverlay.setVisibility(View.GONE);
        } else {
            lockOverlay.setVisibility(View.VISIBLE);
        }
        progressLabel.hideBg();
        progressLabel.requireText().setTextColor(ThemeResources.getThemeAttrColor(context, R.attr.text_lightRed));
        // The level index picks the colour for the count; progress is looked up by the stored code
        // and the lesson id.
        int levelIndex = ImmerseUtils.mapLevelToIndex(lesson.level);
        int currentProgress = lessonProgressRepository.getLessonProgress(userId, lesson.lesson_id);

        int levelColor = ColorResources.getColorForCode(context, levelIndex);
        if (LessonProgressUtils.isLessonComplete(lesson.type, currentProgress)) {
            completedMark.setVisibility(View.VISIBLE);
            progressLabel.setVisibility(View.GONE);
        } else {
            completedMark.setVisibility(View.GONE);
            progressLabel.setVisibility(View.VISIBLE);
            Pair<Integer, Integer> progressCount = LessonProgressUtils.getProgressCount(lesson.type, currentProgress);
            // A count with nothing done, such as 0/5, keeps the plain light-red text; a started
            // one, such as 3/5, is drawn in the level colour.
            if (progressCount.first == 0) {
                progressLabel.requireText().setText(progressCount.first + "/" + progressCount.second);
            } else {
                progressLabel.colorizeText(progressCount.first + "/" + progressCount.second, levelColor);
            }
        }

        // Rebuilt on each bind so the listener captures this row's lesson, not one from an earlier
        // bind of the recycled holder.
        startButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onSingleClick() {
                ImmerseUtils.startLessonActivity(context, lesson);
            }

            @Override
            protected void onFastClick() {

            }
        });
    }

    @Override
    public void bindPayloads(int pos, BaseListItem model, List<Object> payloads) {

    }

    public static int getLayoutResId() {
        return R.layout.holder_home_lesson;
    }
}
