/*
 * Fragment screen that shows a highlighted title plus one initial and one final for the lesson
 * named by the argument key_lesson_id. onCreateView inflates the layout, applies the pinyin
 * typeface to the two text views, loads the initial and final string arrays and picks the entries
 * for lessons 1 to 3.
 */
package com.teltatro.pinyin.lesson.iaf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.pinyin.Utils;
import com.teltatro.pinyin.lesson.introduction.BaseFragment;
import com.teltatro.utils.common.PinyinTypefaceHelper;

public class MiddleFragment extends BaseFragment {
    private TextView mTitle;
    private TextView mInitialContainer;
    private TextView mFinalContainer;
    private int mLessonId;
    private String[] mInitials;
    private String[] mFinals;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_middle, container, false);
        // Bundle.getInt returns 0 when the key is absent. That matches no case, so the title and
        // both containers keep their inflated text, and the same happens for any id outside 1 to
        // 3.
        mLessonId = getArguments().getInt("key_lesson_id");
        mTitle = view.findViewById(R.id.title);
        mFinalContainer = view.findViewById(R.id.final_container);
        mInitialContainer = view.findViewById(R.id.initial_container);
        PinyinTypefaceHelper.getInstance(getActivity()).setNormalTypeface(mFinalContainer);
        PinyinTypefaceHelper.getInstance(getActivity()).setNormalTypeface(mInitialContainer);
        mInitials = getResources().getStringArray(R.array.initial_array);
        mFinals = getResources().getStringArray(R.array.final_array);
        // Lesson n passes the array head_n to the title and uses index n - 1 of both arrays, so
        // lesson 3 needs at least three entries in each array.
        switch (mLessonId) {
            case 1:
                Utils.setHighLightText(getActivity(), getResources().getStringArray(R.array.head_1), mTitle);

                mFinalContainer.setText(mFinals[0]);
                mInitialContainer.setText(mInitials[0]);
                break;
            case 2:
                Utils.setHighLightText(getActivity(), getResources().getStringArray(R.array.head_2), mTitle);

                mFinalContainer.setText(mFinals[1]);
                mInitialContainer.setText(mInitials[1]);
                break;
            case 3:
                Utils.setHighLightText(getActivity(), getResources().getStringArray(R.array.head_3), mTitle);

                mFinalContainer.setText(mFinals[2]);
                mInitialContainer.setText(mInitials[2]);
                break;
        }
        return view;
    }


}
