/*
 * Shows one of four tone pages, chosen by the "key_data_index" argument. The index picks from
 * parallel resource arrays: the cover image from tone_instro, the tone image from tone_selector,
 * the title from tone_titles and the segment text from the matching tone_N_texts array. It also
 * picks the audio id from aIds that a tap on the tone image registers with its cached path.
 */
package com.teltatro.pinyin.tone;

import android.content.res.TypedArray;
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

public class TonesFragment extends BaseFragment {

    /**
     * Index i plays "a" followed by i+1, so the argument index is zero-based.
     */
    private final String[] aIds = new String[]{"a1", "a2", "a3", "a4"};
    private ImageView mCover;
    private TextView mSeg;
    private ImageView mTone;
    private TextView mTitle;
    /**
     * Set once from the arguments; every resource array and aIds is read at this index, so it must
     * be in range for all of them.
     */
    private int mCurrentDataIndex;
    private int[] mToneInstroRes;
    private int[] mToneRes;
    private String[] mTitles;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pinyin_tones_layout, container, false);
        this.mTitle = (TextView) v.findViewById(R.id.tone_item_title);
        this.mCover = (ImageView) v.findViewById(R.id.tone_cover);
        this.mTone = (ImageView) v.findViewById(R.id.tone_display_tone);
        this.mSeg = (TextView) v.findViewById(R.id.tone_item_seg_text);
        this.mTitles = getResources().getStringArray(R.array.tone_titles);
        // getResourceId returns 0 for an entry that is not a resource reference. Each typed array
        // is recycled right after its ids are copied out.
        TypedArray array = getResources().obtainTypedArray(R.array.tone_selector);
        this.mToneRes = new int[array.length()];
        for (int i = 0; i < array.length(); i++) {
            this.mToneRes[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        array = getResources().obtainTypedArray(R.array.tone_instro);
        this.mToneInstroRes = new int[array.length()];
        for (int i = 0; i < array.length(); i++) {
            this.mToneInstroRes[i] = array.getResourceId(i, 0);
        }
        array.recycle();

        // getArguments() must be non-null here, and getInt falls back to 0 when the key is
        // missing, which shows the first tone. Example: index 2 gives tone_instro[2],
        // tone_selector[2], audio "a3", tone_3_texts and tone_titles[2].
        this.mCurrentDataIndex = getArguments().getInt("key_data_index");
        this.mCover.setImageResource(this.mToneInstroRes[this.mCurrentDataIndex]);
        this.mTone.setImageResource(this.mToneRes[this.mCurrentDataIndex]);

        this.mTone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TonesFragment.this.registerUnitWithNoUI(aIds[mCurrentDataIndex], CacheDirs.getPinyinAudioPath(aIds[mCurrentDataIndex]));
            }
        });
        // An index outside 0 to 3 matches no case and leaves the segment text as inflated.
        switch (this.mCurrentDataIndex) {
            case 0:
                Utils.setHighLightText(getActivity(), getResources().getStringArray(R.array.tone_1_texts), this.mSeg);
                break;
            case 1:
                Utils.setHighLightText(getActivity(), getResources().getStringArray(R.array.tone_2_texts), this.mSeg);
                break;
            case 2:
                Utils.setHighLightText(getActivity(), getResources().getStringArray(R.array.tone_3_texts), this.mSeg);
                break;
            case 3:
                Utils.setHighLightText(getActivity(), getResources().getStringArray(R.array.tone_4_texts), this.mSeg);
                break;
        }
        this.mTitle.setText(this.mTitles[this.mCurrentDataIndex]);
        return v;
    }
}
