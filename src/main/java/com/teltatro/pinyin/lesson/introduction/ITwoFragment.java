/*
 * Builds the same code-made column as introduction page 1, padded on every side and holding one
 * full-width description; only the string resource differs.
 */
package com.teltatro.pinyin.lesson.introduction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.pinyin.Utils;
import com.teltatro.utils.common.PinyinTypefaceHelper;

/**
 * Introduction page 2 of the pinyin course (lesson 0): one highlighted description text, like
 * the later introduction pages but without exercises.
 */
public class ITwoFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        // A quarter of pinyin_tp_unit_height by integer division, so 90 px gives 22 px on each
        // side.
        int pad = getResources().getDimensionPixelSize(R.dimen.pinyin_tp_unit_height) / 4;
        root.setPadding(pad, pad, pad, pad);
        TextView description = new TextView(getActivity());
        PinyinTypefaceHelper.getInstance(getContext()).setNormalTypeface(description);
        // The one-element array holds this page's only text resource.
        Utils.setHighLightText(getActivity(), new int[]{R.string.IF_intro_2_p1}, description);
        root.addView(description, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
