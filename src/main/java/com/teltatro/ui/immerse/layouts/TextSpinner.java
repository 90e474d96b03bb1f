/*
 * Shows the chosen level as text with an arrow. When show is called, it drops down a screen-wide
 * popup listing five levels, 0 to 4, named by TimeFormatter. Picking a row stores it in the static
 * selectedLevel, updates the text and its color, dismisses the popup and notifies the
 * ItemClickListener. Because selectedLevel is static, all TextSpinner instances and
 * getSelectedItem share one selection. Touches inside the popup can be intercepted, and its
 * dismissal reported, through the two inner-window interfaces.
 */
package com.teltatro.ui.immerse.layouts;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.ui.game.util.ScreenUtils;
import com.teltatro.ui.immerse.adapter.LevelAdapter;
import com.teltatro.ui.immerse.model.LevelItem;
import com.teltatro.ui.immerse.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class TextSpinner extends RelativeLayout {

    /**
     * This field is shared by every instance. It starts at level 0 and changes only through a list
     * pick or setSelectedLevelItem.
     */
    public static LevelItem selectedLevel = new LevelItem(0, TimeFormatter.format(0));

    public TextSpinner(Context context) {
        this(context, null);
    }

    public TextSpinner(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TextSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private ItemClickListener itemClickListener;
    private InnerWindowTouchInterceptor touchInterceptor;
    private InnerWindowDismissListener dismissListener;


    private TextView levelText;
    private ImageView arrowView;
    private ListView listView;

    private PopupWindow popupWindow;
    private LevelAdapter adapter;

    /**
     * Called from initView after popupWindow is built. Both the selection callback and the closing
     * dismiss use that field, so it must already exist here.
     */
    private void setupListView(View parent) {
        listView = (ListView)parent.findViewById(R.id.lv_level);
        adapter = new LevelAdapter(getContext(), createLevels());
        adapter.setListener(new LevelAdapter.LevelSelectListener() {
            @Override
            public void onLevelSelected(LevelItem item) {
                TextSpinner.selectedLevel = item;
                setText(item.name);
                setTextColor(getContext().getResources().getColor(R.color.immerse_theme_color));
                popupWindow.dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
        listView.setAdapter(adapter);

        // Dismissing a popup that is not showing has no effect, so the window simply stays closed
        // after setup.
        popupWindow.dismiss();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_text_spinner, this);
        levelText = (TextView) view.findViewById(R.id.tv_level);
        arrowView = (ImageView) view.findViewById(R.id.iv_arrow);

        View popView = LayoutInflater.from(getContext()).inflate(R.layout.layout_immerse_level_popup_window, null);
        // The true argument makes the popup focusable while shown; its width is then set to the
        // full screen width.
        popupWindow = new PopupWindow(popView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(popView);
        popupWindow.setWidth(ScreenUtils.getScreenWidth(getContext()));

        setupListView(popView);

        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Without an interceptor the handler returns false, so the popup handles the touch
                // as usual.
                if (touchInterceptor != null) {
                    return touchInterceptor.intercept(v, event);
                } else {
                    return false;
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal, whether by a pick, an outside touch or dismiss(), resets the
                // arrow to the grey down icon before the listener is told.
                setArrowIcon(R.drawable.icon_immerse_arrow_down_grey);
                if (dismissListener != null) {
                    dismissListener.onDismiss2();
                }
            }
        });
        // A fully transparent drawable gives the popup a background without drawing anything
        // around its content.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
    }

    private List<LevelItem> createLevels() {
        List<LevelItem> items = new ArrayList<>();
        items.add(new LevelItem(0, TimeFormatter.format(0)));
        items.add(new LevelItem(1, TimeFormatter.format(1)));
        items.add(new LevelItem(2, TimeFormatter.format(2)));
        items.add(new LevelItem(3, TimeFormatter.format(3)));
        items.add(new LevelItem(4, TimeFormatter.format(4)));
        return items;
    }


    /**
     * Makes the same visible update as a list pick and also marks the item in the adapter, but it
     * neither dismisses the popup nor calls the ItemClickListener. l must be non-null because its
     * name is read.
     */
    public void setSelectedLevelItem(LevelItem l) {
        selectedLevel = l;
        setText(l.name);
        setTextColor(getContext().getResources().getColor(R.color.immerse_theme_color));
        adapter.setSelectedLevel(l);
    }

    public void setText(String text) {
        levelText.setText(text);
    }

    public void setTextColor(int color) {
        levelText.setTextColor(color);
    }

    public void setArrowIcon(int res) {
        arrowView.setImageResource(res);
    }

    public LevelItem getSelectedItem() {
        return selectedLevel;
    }

    public void show() {
        // Anchors the popup directly below this view, with no offset.
        popupWindow.showAsDropDown(this, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setOnInnerWindowDismissListener(InnerWindowDismissListener l) {
        dismissListener = l;
    }

    public void setInnerWindowTouchInterceptor(InnerWindowTouchInterceptor l) {
        touchInterceptor = l;
    }

    public void setOnItemClickListener(ItemClickListener l) {
        itemClickListener = l;
    }

    public interface ItemClickListener {
        void onItemClick(LevelItem item);
    }

    public interface InnerWindowTouchInterceptor {
        boolean intercept(View view, MotionEvent motionEvent);
    }

    public interface InnerWindowDismissListener {
        void onDismiss2();
    }
}
