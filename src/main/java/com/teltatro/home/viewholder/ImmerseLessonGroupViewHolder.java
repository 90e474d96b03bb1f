/*
 * Binds one weekly lesson group row: a title, a solid background colour, a cover image fetched
 * with Glide, and a vertical nested list of lessons. The constructor builds the nested
 * RecyclerView and its adapter once per holder. Each bind then swaps in the group's lessons,
 * replaces the click listener so it reads the group now shown, and calls notifyDataSetChanged to
 * redraw. Tapping a lesson starts it through ImmerseUtils.startLessonActivity.
 */
package com.teltatro.home.viewholder;

import app.lesson.model.LessonBrief;
import app.lesson.model.WeeklyLessonGroup;
import app.decoration.ItemSpacingDecoration;
import app.list.item.BaseListItem;
import app.list.model.ModelItem;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teltatro.R;
import com.teltatro.immerse.adapters.AdapterViewHolder;
import com.teltatro.immerse.adapters.HeaderFooterListAdapter;
import com.teltatro.immerse.adapters.LessonListAdapter;
import com.teltatro.immerse.business.ImmerseCatalogManager;
import com.teltatro.immerse.utils.ImmerseResourcePaths;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.widgets.RCImageView;

import java.util.ArrayList;
import java.util.List;

public class ImmerseLessonGroupViewHolder extends BaseViewHolder {
    /**
     * Created per holder with the view's context; here it only supplies the product id handed to
     * the lesson adapter.
     */
    private ImmerseCatalogManager courseProvider;

    private TextView titleText;
    private RCImageView coverImage;
    private RCImageView backgroundView;
    private RecyclerView lessonList;
    private LessonListAdapter lessonAdapter;
    public ImmerseLessonGroupViewHolder(Context context, @NonNull View itemView) {
        super(context, itemView);
        courseProvider = new ImmerseCatalogManager(context);
        titleText = itemView.findViewById(R.id.weekly_plan_lesson_group_title);
        coverImage = itemView.findViewById(R.id.weekly_plan_lesson_group_image);
        backgroundView = itemView.findViewById(R.id.weekly_plan_lesson_group_background);
        lessonList = itemView.findViewById(R.id.weekly_plan_lesson_list);

        // The adapter starts empty and is reused across binds; bind fills it through setDatas.
        lessonAdapter = new LessonListAdapter(courseProvider.getProductId(), new ArrayList<>(), context);
        lessonAdapter.horizontalMargin = true;
        lessonAdapter.bottomMarginEnabled = true;
        lessonAdapter.setHeaderHeight(0);
        lessonList.setLayoutManager(new LinearLayoutManager(context));
        lessonList.setAdapter(lessonAdapter);
        lessonList.addItemDecoration(new ItemSpacingDecoration(ScreenUtils.dpToPx(10), true, true));
    }

    @Override
    public void bind(int pos, BaseListItem model) {
        final WeeklyLessonGroup group = ((ModelItem) model).getModel();
        this.titleText.setText(group.title);
        // bgc holds hex digits without a leading hash. A null or empty value falls back to 000000,
        // so ff8800 becomes #ff8800 and a missing value becomes opaque black. Color.parseColor
        // throws IllegalArgumentException for text it cannot read.
        String color = group.bgc;
        if (color == null || color.isEmpty()) {
            color = "000000";
        }

        ColorDrawable cd = new ColorDrawable(Color.parseColor( "#" + color));
        this.backgroundView.setImageDrawable(cd);
        Glide.with(context).load(ImmerseResourcePaths.getAudioPath(group.bg)).diskCacheStrategy(DiskCacheStrategy.ALL).into(this.coverImage);
        // A null or empty lesson list is replaced by a fresh empty list, so no lessons from a
        // group bound earlier stay in the recycled adapter.
        if (CollectionUtils.isNotEmptyCollection(group.getLs())) {
            lessonAdapter.setDatas(group.getLs());
        } else {
            lessonAdapter.setDatas(new ArrayList<>());
        }
        // Set again on every bind so the listener captures this group rather than one bound
        // earlier to the same holder; the click position is used directly as an index into
        // group.getLs().
        lessonAdapter.setOnItemClickListener(new HeaderFooterListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, AdapterViewHolder currentHolder) {
                LessonBrief l = group.getLs().get(position);
                ImmerseUtils.startLessonActivity(context, l);
            }
        });
        lessonAdapter.notifyDataSetChanged();
    }

    @Override
    public void bindPayloads(int pos, BaseListItem model, List<Object> payloads) {

    }

    public static int getLayoutResId() {
        return R.layout.home_weekly_lesson_group_layout;
    }
}
