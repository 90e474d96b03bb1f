/*
 * Shows an introduction page with a play button for a fixed clip, two text segments and three
 * tappable items whose WaterDropLayout views animate. Tapping an item's container reads its tag as
 * an index from 1 to 3, shows the previously hidden item again, plays the pinyin sound for indices
 * 1 and 2, hides the tapped item and highlights the matching text in mSegTwo. mCurrentSelectIndex
 * tracks the hidden item. Global layout listeners remove themselves after running and restart all
 * three animations after the first layout and after each tap.
 */
package com.teltatro.pinyin.lesson.introduction;

import com.teltatro.R;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatro.data.business.CacheDirs;
import com.teltatro.pinyin.PinyinUtils;
import com.teltatro.pinyin.Utils;
import com.teltatro.ui.layouts.WaterDropLayout;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.views.widgets.CustomButton;

public class IThreeFragment extends BaseFragment {
    private static final String TAG = IThreeFragment.class.getSimpleName();
    private TextView mSegOne;
    private TextView mSegTwo;
    private CustomButton mPlayBtn;
    LinearLayout mPyContainer;
    WaterDropLayout t1;
    WaterDropLayout t2;
    WaterDropLayout t3;
    private View t1Container;
    private View t2Container;
    private View t3Container;
    /**
     * Index from 1 to 3 of the item currently hidden, or -1 before any tap; the click handler uses
     * it to make the previous item visible again.
     */
    private int mCurrentSelectIndex = -1;
    /**
     * Shared by both layout listeners, so only the first listener run that gets past the isAdded
     * check forces an extra layout.
     */
    private boolean isFirstTime = true;

    /**
     * Maps a selection index to its WaterDropLayout; any index outside 1 to 3 yields null.
     */
    private View getViewByIndex(int index) {
        switch (index) {
            case 1:
                return t1;
            case 2:
                return t2;
            case 3:
                return t3;
        }
        return null;
    }

    /**
     * For index 1 or 2 it looks up the pinyin entry for "b" or "a" and, when one exists, passes
     * its pronunciation and cached audio path to registerUnitWithNoUI; any other index does
     * nothing.
     */
    private void playAudioByIndex(int index) {
        switch (index) {
            case 1:
                if (PinyinUtils.getPyByPy("b", getActivity()) != null) {
                    String voice = PinyinUtils.getPyByPy("b", getActivity()).pronunciation;
                    registerUnitWithNoUI(voice, CacheDirs.getPinyinAudioPath(voice));
                }
                break;
            case 2:
                if (PinyinUtils.getPyByPy("a", getActivity()) != null) {
                    String voice = PinyinUtils.getPyByPy("a", getActivity()).pronunciation;
                    registerUnitWithNoUI(voice, CacheDirs.getPinyinAudioPath(voice));
                }
                break;
        }
    }

    /**
     * Replaces the highlighted text in mSegTwo with the string array for index 1, 2 or 3; other
     * indices leave it unchanged.
     */
    private void updateIntroductionByIndex(int index) {
        switch (index) {
            case 1:
                Utils.setHighLightText(getActivity(), getResources().getStringArray(R.array.pinyin_intro_highlight_1), mSegTwo);
                break;
            case 2:
                Utils.setHighLightText(getActivity(), getResources().getStringArray(R.array.pinyin_intro_highlight_2), mSegTwo);
                break;
            case 3:
                Utils.setHighLightText(getActivity(), getResources().getStringArray(R.array.pinyin_intro_highlight_3), mSegTwo);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ref = inflater.inflate(2131558787, null, true);
        mPlayBtn = ref.findViewById(2131365108);
        this.registerUnitToPlayList(mPlayBtn, 1, "ba1", "py/media/ba1.mp3");
        mSegOne = ref.findViewById(2131364940);
        mSegTwo = ref.findViewById(2131364942);
        Utils.setHighLightText(getActivity(), new int[]{2131886833}, mSegOne);
        // Stays empty until the first tap fills it through updateIntroductionByIndex.
        mSegTwo.setText("");

        PinyinTypefaceHelper.getInstance(getContext()).setNormalTypeface(mSegOne);
        PinyinTypefaceHelper.getInstance(getContext()).setNormalTypeface(mSegTwo);


        mPyContainer = ref.findViewById(2131364365);

        t1 = ref.findViewById(2131365837);
        t1.setTag("1");

        t2 = ref.findViewById(2131365839);
        t2.setTag("2");

        t3 = ref.findViewById(2131365841);

        t1Container = ref.findViewById(2131365838);
        t1Container.setTag("1");

        t2Container = ref.findViewById(2131365840);
        t2Container.setTag("2");

        t3Container = ref.findViewById(2131365842);
        t3Container.setTag("3");

        // Removes itself on its first run while the fragment is attached, so the animations start
        // once after the initial layout rather than on every later pass.
        mPyContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isAdded()) {
                    return;
                }
                mPyContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (!isAdded()) {
                    return;
                }

                if (isFirstTime) {
                    mPyContainer.requestLayout();
                    isFirstTime = false;
                }
                t1.startAnimation();
                t2.startAnimation();
                t3.startAnimation();

            }
        });

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = (String) v.getTag();
                // The tags "1" to "3" set on the containers above are the values parsed here;
                // tapping t2Container after t1Container gives 2, so t1 is shown again and t2 is
                // hidden.
                int nCurrentSelect = Integer.valueOf(tag);

                // False on the first tap (-1) and on a repeat tap of the same item, which then
                // just stays hidden.
                if (nCurrentSelect != mCurrentSelectIndex && mCurrentSelectIndex != -1) {
                    getViewByIndex(mCurrentSelectIndex).setVisibility(View.VISIBLE);
                }
                playAudioByIndex(nCurrentSelect);
                getViewByIndex(nCurrentSelect).setVisibility(View.GONE);
                updateIntroductionByIndex(nCurrentSelect);
                mCurrentSelectIndex = nCurrentSelect;

                // Registers a fresh listener that removes itself after one run, so the three
                // animations restart after the layout pass caused by the visibility changes.
                mPyContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (!isAdded()) {
                            return;
                        }
                        mPyContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        if (isFirstTime) {
                            mPyContainer.requestLayout();
                            isFirstTime = false;
                        }
                        t1.startAnimation();
                        t2.startAnimation();
                        t3.startAnimation();

                    }
                });

            }
        };

        t1Container.setOnClickListener(clickListener);
        t2Container.setOnClickListener(clickListener);
        t3Container.setOnClickListener(clickListener);

        return ref;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.v(TAG, "on Pause");
    }

    @Override
    public void onResume() {
        super.onResume();
        t1.requestLayout();
    }
}
