/*
 * Builds a bottom-anchored, full-width dialog that lists five immersion levels in a RecyclerView.
 * The Builder fills the level list when it is constructed. build() sets the content, wires the
 * cancel button and the item listener, and returns the dialog without showing it. Choosing a level
 * stores it through ImmerseUtils, posts an ImmerseLevelChangedEvent on the default EventBus,
 * refreshes the list and dismisses the dialog.
 */
package com.teltatro.immerse.layouts;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.immerse.adapters.ItemSelectAdapter;
import com.teltatro.immerse.items.LevelItem;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import events.ImmerseLevelChangedEvent;

public class LevelSelectDialog extends Dialog {
    public LevelSelectDialog(@NonNull Context context) {
        super(context);
    }

    public LevelSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private ItemSelectAdapter adapter;
        private List<LevelItem> levels;
        public Builder(Context context) {
            this.context = context;
            this.initLevels();
        }

        /**
         * Levels use ids 0 to 4 in display order, with names resolved through the builder's
         * context.
         */
        private void initLevels() {
            this.levels = new ArrayList<>();
            this.levels.add(new LevelItem(0, ImmerseUtils.getLevelName(this.context, 0)));
            this.levels.add(new LevelItem(1, ImmerseUtils.getLevelName(this.context, 1)));
            this.levels.add(new LevelItem(2, ImmerseUtils.getLevelName(this.context, 2)));
            this.levels.add(new LevelItem(3, ImmerseUtils.getLevelName(this.context, 3)));
            this.levels.add(new LevelItem(4, ImmerseUtils.getLevelName(this.context, 4)));
        }

        public LevelSelectDialog build() {
            LevelSelectDialog dialog = new LevelSelectDialog(context, 2131951986);

            // The content must be set before the findViewById calls below, which return null on a
            // dialog without content.
            dialog.setContentView(2131559168);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(2131952420);
            dialog.setCanceledOnTouchOutside(true);

            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // The window is sized to the screen width and full height; the attributes are written
            // back with setAttributes so the change applies.
            lp.width = ScreenUtils.getScreenWidth();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);

            dialog.findViewById(R.id.bottomLayout).setOnClickListener((View v) -> {
                // Swallows clicks on the panel itself
            });

            dialog.findViewById(R.id.cancel_btn).setOnClickListener((View v) -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            });

            RecyclerView list = dialog.findViewById(R.id.level_list);
            this.adapter = new ItemSelectAdapter(context, this.levels);
            this.adapter.setOnItemClickListener(new ItemSelectAdapter.OnItemSelectListener() {
                @Override
                public void onItemSelected(LevelItem selectedItem) {
                    // Each build() replaces the builder's adapter field, and this listener
                    // refreshes whichever adapter that field holds when an item is chosen.
                    ImmerseUtils.setImmerseLevel(selectedItem);
                    EventBus.getDefault().post(new ImmerseLevelChangedEvent(selectedItem));
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            });
            list.setLayoutManager(new LinearLayoutManager(context));
            list.setAdapter(adapter);
            return dialog;
        }
    }
}
