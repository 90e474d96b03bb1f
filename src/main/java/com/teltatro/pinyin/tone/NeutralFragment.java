/*
 * Shows the neutral-tone page: it inflates the layout, makes a tap on the tone image register the
 * audio unit "a" with its cached path from CacheDirs through the inherited registerUnitWithNoUI,
 * and fills the segment text view with highlighted text that Utils builds from the neutral_texts
 * array.
 */
package com.teltatro.pinyin.tone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.pinyin.Utils;
import com.teltatro.pinyin.lesson.introduction.BaseFragment;

public class NeutralFragment extends BaseFragment {

    TextView mSeg;
    ImageView mTone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pinyin_neutral_tone_layout, container, false);
        mTone = (ImageView) v.findViewById(R.id.tone_display_tone);

        mTone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is the plain "a" with no tone digit, and the same string keys both the
                // unit and its audio path.
                NeutralFragment.this.registerUnitWithNoUI("a", CacheDirs.getPinyinAudioPath("a"));
            }
        });

        mSeg = (TextView) v.findViewById(R.id.tone_item_seg_text);
        Utils.setHighLightText(getActivity(), getResources().getStringArray(R.array.neutral_texts), mSeg);
        return v;
    }
}
