/*
 * Scrolling list of dialog lines shown during playback, with a hide button, a speed label and a
 * gradient strip. init builds the RecyclerView, its DialogAdapter and the gradient once. After
 * that, setData hands new lists to the adapter, and highlightItem marks the playing line and
 * scrolls toward it. The speed text is read from PlaybackSpeeds at init and refreshed only when
 * updateSpeedText is called.
 */
package com.teltatro.lesson.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.data.bean.proguard.DialogScore;
import com.teltatro.immerse.layouts.StateLabelText;
import com.teltatro.lesson.adapter.DialogAdapter;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.bussiness.PlaybackSpeeds;
import com.teltatro.utils.common.ThemeResources;

import java.util.ArrayList;
import java.util.List;

public class DialogPlayLayout extends RelativeLayout {
    private RecyclerView recyclerView;
    private View hideButton;
    private ImageView gradientView;
    private DialogAdapter adapter;
    private List<DialogScore> items;
    private StateLabelText speedLabel;

    public DialogPlayLayout(Context context) {
        this(context, null);
    }

    public DialogPlayLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogPlayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    private void init(Context context)
    {
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_dialogplay, this, true);
        recyclerView = view.findViewById(R.id.dialog_play_content);
        hideButton = view.findViewById(R.id.dialog_hide_btn);
        gradientView = view.findViewById(R.id.dialogplay_gradient);
        speedLabel = view.findViewById(R.id.dialogplay_speed_btn);
        speedLabel.applyBold();
        updateSpeedText();
        items = new ArrayList<>();
        // The adapter starts on an empty list; its footer layout and hidden translations are set
        // before it is attached to the RecyclerView.
        adapter = new DialogAdapter(context, items, true, true, false);
        adapter.setFooterLayoutResId(R.layout.item_dialogplay_header);
        adapter.setTransVisible(false);
        ShiftingLinearLayoutManger layoutManager = new ShiftingLinearLayoutManger(context, 0.3f);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // fade from opaque background colour at the top to transparent at the bottom
        int[] colors = {
                ColorResources.withAlpha(1.0f, ThemeResources.getThemeAttrColor(context, R.attr.theme_bg_lvl1)),
                ColorResources.withAlpha(0f, ThemeResources.getThemeAttrColor(context, R.attr.theme_bg_lvl1))};
        // Both ends use the same theme background colour, so the strip differs only in alpha.
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gradientView.setBackground(bg);
    }

    /**
     * Positions at or past the adapter's item count are ignored. The scroll target is one past the
     * highlighted item, except for the first and last items, so the following line comes into
     * view. Example: with 5 items, pos 2 highlights 2 and scrolls to 3, while pos 0 and pos 4
     * scroll to themselves.
     */
    public void highlightItem(int pos) {
        if (pos < adapter.getItemCount()) {
            adapter.setHighlightIndex(pos);
            if (pos != 0 && pos + 1 < adapter.getItemCount()) {
                pos += 1;
            }
            recyclerView.smoothScrollToPosition(pos);
        }
    }

    public void clearHighlight() {
        // -1 matches no item, which removes the highlight.
        adapter.setHighlightIndex(-1);
    }

    public void scrollToPosition(int pos){
        recyclerView.smoothScrollToPosition(pos);
    }

    public void setChineseDisplay(int d) {
        adapter.setChineseDisplay(d);
    }

    public void updateSpeedText() {
        speedLabel.setContent(PlaybackSpeeds.getDialogLessonSpeedText());
    }

    /**
     * The list is kept and also passed to the adapter, which refreshes the rows.
     */
    public void setData(List<DialogScore> items){
        this.items = items;
        adapter.setData(items);
    }

    public void setHideCallback(OnClickListener callback) {
        hideButton.setOnClickListener(callback);
    }
    public void setSpeedBtnCallback(OnClickListener callback) {
        speedLabel.setOnClickListener(callback);
    }
}
