/*
 * Supplies the pages of a ViewPager from a list of Instruction entries, one inflated
 * item_game_rule view per entry showing an image and a text looked up by resource name. Each page
 * view is itself the key object returned from instantiateItem. That is why isViewFromObject
 * compares by identity and destroyItem can cast the key back to a View to remove it.
 */
package com.teltatro.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.game.Instruction;
import com.teltatro.utils.common.ResourceUtils;

import java.util.List;

/**
 * 游戏说明页下滑Adapter
 */

public class GamePagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private List<Instruction> instructions;
    private Context context;

    public GamePagerAdapter(Context context, List<Instruction> instructions) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.instructions = instructions;
    }


    @Override
    public int getCount() {
        return instructions.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_game_rule, null);
        ImageView img = view.findViewById(R.id.img_instruction);
        TextView title = view.findViewById(R.id.tv_instruction);

        // imageKey and descriptionKey are resource names, resolved through ResourceUtils to
        // drawable and string ids.
        img.setImageResource(ResourceUtils.getResourceId(context, instructions.get(position).imageKey, "drawable"));
        title.setText(ResourceUtils.getResourceId(context, instructions.get(position).descriptionKey, "string"));

        // The pager does not add the page itself, so the view must be added to the container here
        // before it is returned.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
