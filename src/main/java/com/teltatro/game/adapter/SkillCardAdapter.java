/*
 * Lists skill categories as cards. Each card shows the skill's icon and name tinted with its color
 * code, a background image, and a nested two-column grid of the category's games. Every bind
 * builds a fresh GameRecyclerAdapter for the grid and hands it the current locked flag and
 * canPlayGameId, so those values reach the games only through rebinding. setCanPlayGameId triggers
 * that rebind and setLocked does not, so calling setLocked first and setCanPlayGameId afterwards
 * refreshes both.
 */
package com.teltatro.game.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.game.GameSkillCategory;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.common.ResourceUtils;

import java.util.List;

public class SkillCardAdapter extends BaseListAdapter<GameSkillCategory> {

    private String courseId;
    private String canPlayGameId;
    // 默认游戏是没有解锁的
    private boolean locked = true;

    public SkillCardAdapter(Context context, String courseId, List<GameSkillCategory> list) {
        super(context, list);
        this.courseId = courseId;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        SkillViewHolder viewHolder;
        final GameSkillCategory category = getList().get(position);

        // The grid layout manager is created only with a new card view; recycled cards keep theirs
        // and only swap the adapter.
        if (convertView == null) {
            viewHolder = new SkillViewHolder();
            convertView = inflater.inflate(R.layout.item_game_skilltitle, null);
            viewHolder.container = convertView.findViewById(R.id.root_skill);
            viewHolder.icon = convertView.findViewById(R.id.img_skill_icon);
            viewHolder.nameView = convertView.findViewById(R.id.tv_skill_title);
            viewHolder.recyclerView = convertView.findViewById(R.id.rv_game_list);
            viewHolder.background = convertView.findViewById(R.id.img_container_bg);

            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);

            viewHolder.recyclerView.setLayoutManager(layoutManager);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SkillViewHolder) convertView.getTag();
        }


        viewHolder.icon.setImageResource(ResourceUtils.getResourceId(context, category.mSkillInformationBean.imageKey, "drawable"));
        // One color code drives both the icon tint and the name text color, converted through
        // ColorResources.getColorForCode.
        viewHolder.icon.setImageTintList(ColorStateList.valueOf(ColorResources.getColorForCode(context, category.mSkillInformationBean.colorCode)));
        viewHolder.nameView.setText(ResourceUtils.getResourceId(context, category.mSkillInformationBean.nameKey, "string"));
        viewHolder.nameView.setTextColor(ColorResources.getColorForCode(context, category.mSkillInformationBean.colorCode));
        viewHolder.background.setImageResource(ResourceUtils.getResourceId(context, category.mSkillInformationBean.bgKey, "drawable"));

        // A new nested adapter per bind means a card's game rows are rebuilt whenever the card
        // list refreshes, and each one receives the lock settings as they are at that moment.
        GameRecyclerAdapter adapter = new GameRecyclerAdapter(context, courseId, category.mGameInformationBean);
        adapter.setLocked(locked);
        adapter.setCanPlayGameId(canPlayGameId);
        viewHolder.recyclerView.setAdapter(adapter);
        return convertView;
    }

    public void setLocked(boolean islock) {
        this.locked = islock;
    }

    public void setCanPlayGameId(String canPlayGameId) {
        this.canPlayGameId = canPlayGameId;
        // Rebinds every card, which is how a new playable id, and any earlier setLocked change,
        // reaches the nested game adapters.
        notifyDataSetChanged();
    }

    class SkillViewHolder {
        LinearLayout container;
        ImageView icon;
        TextView nameView;
        RecyclerView recyclerView;
        ImageView background;
    }
}
