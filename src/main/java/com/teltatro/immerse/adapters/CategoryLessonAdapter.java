/*
 * Shows a list of courses as category tiles. onCreateViewHolder inflates the tile layout, the
 * holder finds its four views once, and onBindViewHolder fills them from the CourseInfo at that
 * position. The list is replaced wholesale through setData, which redraws every row, and a tap on
 * a tile opens CategoryLessonActivity for that course.
 */
package com.teltatro.immerse.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.lesson.model.CourseInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teltatro.R;
import com.teltatro.immerse.CategoryLessonActivity;
import com.teltatro.immerse.utils.ImmerseResourcePaths;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.bussiness.ThrottledClickListener;
import com.teltatro.utils.common.ThemeResources;

import java.util.ArrayList;
import java.util.List;

public class CategoryLessonAdapter extends RecyclerView.Adapter<CategoryLessonAdapter.CategoryViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before setData is called.
     */
    private List<CourseInfo> items = new ArrayList<>();

    private Context context;

    public CategoryLessonAdapter(Context c) {
        context = c;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        final CourseInfo course = items.get(position);
        holder.titleView.setText(course.getTitle());
        // Resolves the thumbnail name into a full image path, and Glide caches both the source and
        // the resized image on disk, so scrolling back does not fetch the source again.
        Glide.with(context)
                .load(ImmerseResourcePaths.getImagePath(course.getThumb()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.thumbView);
        // The course's color code drives both the icon tint and, through its contrast color, the
        // tile background.
        holder.iconView.setImageTintList(ColorStateList.valueOf(ColorResources.getColorForCode(context, course.getColor())));
        holder.rootView.setBackgroundColor(ThemeResources.getContrastColor(context, course.getColor()));
        // Only onSingleClick navigates; onFastClick is left empty, so taps that the listener
        // classes as fast open nothing.
        holder.rootView.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onSingleClick() {
                Intent intent = new Intent(context, CategoryLessonActivity.class);
                // The course id travels under the key intent_payload, the only extra set.
                intent.putExtra("intent_payload", course.getId());
                context.startActivity(intent);
            }

            @Override
            protected void onFastClick() {

            }
        });

    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_category_lesson_item, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<CourseInfo> data) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show
        // only after another notify call.
        items = data;
        notifyDataSetChanged();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbView;
        public ImageView iconView;
        public TextView titleView;
        public View rootView;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.lesson_category_img);
            iconView = itemView.findViewById(R.id.lesson_category_icon);
            titleView = itemView.findViewById(R.id.item_weekly_summary_text);
            rootView = itemView.findViewById(R.id.lesson_category_container);
        }
    }

}
