/*
 * A two-tab header view with a level tab and a my-lesson tab. It inflates its layout into itself,
 * binds its child views through ButterKnife, and restyles both tabs when one is clicked. Clicks
 * reach onViewClicked through the generated binding; it tells the optional listener the old and
 * new tab, then updates currentTab. It then swaps text colors, backgrounds and the arrow tint, so
 * the selected tab is white on a filled background and the other is the primary color on gray.
 * getScrollableHeight derives a pixel height from fixed dp sizes and the status bar height.
 */
package com.teltatro.immerse.layouts;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltatro.R;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.utils.ScreenUtils;

public class ImmerseHomeHeader extends FrameLayout {


    /**
     * Receives the tab before and after a click; both values are TAB_LEVEL or TAB_MY_LESSON, and
     * they are equal when the already selected tab is clicked again.
     */
    public interface OnTabClickListener {
        void onTabChanged(int last, int next);
    }
    private Context mContext;
    public static final int TAB_LEVEL = 1;
    public static final int TAB_MY_LESSON = 2;
    private OnTabClickListener tabClickListener;
    /**
     * Field initializers run after super() returns and before the constructor body, so initView
     * reads TAB_LEVEL here.
     */
    private int currentTab = TAB_LEVEL;


    @BindView(R.id.current_level_txt)
    TextView mLevelTxt;
    @BindView(R.id.level_arrow)
    ImageView mLevelArrow;
    @BindView(R.id.level_container)
    FrameLayout mLevelContainer;
    @BindView(R.id.my_lesson_txt)
    TextView mMyLessonTxt;
    @BindView(R.id.my_lesson_container)
    FrameLayout mMyLessonContainer;
    @BindView(R.id.tab_container)
    LinearLayout mTabContainer;

    public ImmerseHomeHeader(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ImmerseHomeHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImmerseHomeHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views become children of this FrameLayout;
        // ButterKnife.bind(this) must come after this, or the required-view lookups in the binding
        // throw.
        inflater.inflate(R.layout.vw_lg_immerse_home_header,this,true);
        ButterKnife.bind(this);

        switch (currentTab) {
            case TAB_LEVEL:
                // The level text is filled from the stored immerse level only in this branch;
                // afterwards it changes only through setLevel.
                String levelName = ImmerseUtils.getLevelName(context, ImmerseUtils.getImmerseLevel(context).level);
                this.mLevelTxt.setText(levelName);

                this.mLevelTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                this.mLevelContainer.setBackgroundResource(R.drawable.immerse_home_header_tab_bg);
                this.mLevelArrow.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorWhite)));

                this.mMyLessonContainer.setBackgroundResource(R.drawable.immerse_home_header_tab_gray);
                this.mMyLessonTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));

                break;
            case TAB_MY_LESSON:
                this.mLevelTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                this.mLevelContainer.setBackgroundResource(R.drawable.immerse_home_header_level_gray);
                this.mLevelArrow.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));

                this.mMyLessonContainer.setBackgroundResource(R.drawable.immerse_my_lesson_tab_bg);
                this.mMyLessonTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                break;
            default:
                break;
        }
    }

    /**
     * Returns the 210dp header minus the 44dp tab strip minus the status bar, in pixels; e.g. at
     * density 2 with a 48px status bar: 420 - 88 - 48 = 284px.
     */
    public int getScrollableHeight() {
        int headerHeight = ScreenUtils.dpToPx(210);
        int tabHeight = ScreenUtils.dpToPx(44);

        int statusHeight = ScreenUtils.getStatusBarHeight();
        return headerHeight - tabHeight - statusHeight;
    }

    public int getTab() {
        return currentTab;
    }

    @OnClick({R.id.level_container, R.id.my_lesson_container})
    public void onViewClicked(View view) {
        // The listener is called before currentTab is updated, so its first argument is the
        // previous tab; restyling happens even when the clicked tab was already selected.
        switch (view.getId()) {
            case R.id.level_container:
                if (tabClickListener != null) {
                    tabClickListener.onTabChanged(currentTab, TAB_LEVEL);
                }
                this.currentTab = ImmerseHomeHeader.TAB_LEVEL;
                this.mLevelTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                this.mLevelContainer.setBackgroundResource(R.drawable.immerse_home_header_tab_bg);
                this.mLevelArrow.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorWhite)));

                this.mMyLessonContainer.setBackgroundResource(R.drawable.immerse_home_header_tab_gray);
                this.mMyLessonTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                break;
            case R.id.my_lesson_container:
                if (tabClickListener != null) {
                    tabClickListener.onTabChanged(currentTab, TAB_MY_LESSON);
                }
                this.currentTab = ImmerseHomeHeader.TAB_MY_LESSON;
                this.mLevelTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                this.mLevelContainer.setBackgroundResource(R.drawable.immerse_home_header_level_gray);
                this.mLevelArrow.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));

                this.mMyLessonContainer.setBackgroundResource(R.drawable.immerse_my_lesson_tab_bg);
                this.mMyLessonTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                break;
            default:
                break;
        }
    }

    /**
     * Changes only the label text; the selection state and colors are left as they are.
     */
    public void setLevel(String levelName) {
        this.mLevelTxt.setText(levelName);
    }


    /**
     * Passing null removes the listener; onViewClicked checks for null before calling it.
     */
    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }
}
