/*
 * Shows the first-tone page with four tone buttons, each paired by position with a drop animation
 * view and an audio id from aIds. Once the container is laid out, all four drop views start
 * animating. Tapping a button reads its string tag as an index, registers the matching unit "a1"
 * to "a4" with its cached audio path, and hides the paired drop view. The segment text is
 * highlighted from the tone_one_texts array.
 */
package com.teltatro.pinyin.tone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.pinyin.Utils;
import com.teltatro.ui.layouts.WaterDropLayout;
import com.teltatro.pinyin.lesson.introduction.BaseFragment;

import java.util.ArrayList;

public class ToneOneFragment extends BaseFragment {
    /**
     * Filled in onCreateView in button order, so position i holds the drop view for the button
     * tagged i.
     */
    private ArrayList<WaterDropLayout> dropLayouts = new ArrayList();
    private WaterDropLayout dropLayout1;
    private WaterDropLayout dropLayout2;
    private WaterDropLayout dropLayout3;
    private WaterDropLayout dropLayout4;
    private View mContainer;
    private TextView mSeg;
    private View toneButton1;
    private View toneButton2;
    private View toneButton3;
    private View toneButton4;
    /**
     * Audio ids indexed by button tag; the same string names the unit and its cached audio file.
     */
    private final String[] aIds = new String[]{"a1", "a2", "a3", "a4"};

    /**
     * Adapter for a fixed list of four selector items: getItem has no data behind it, and getView
     * inflates a fresh item only when no recycled view is passed in.
     */
    private class ToneSelecter extends BaseAdapter {
        private ToneSelecter() {
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            if (view != null) {
                return view;
            }
            // A recycled view is returned unchanged, since every item looks the same.
            return LayoutInflater.from(getActivity()).inflate(R.layout.layout_pinyin_selector_item, viewGroup, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pinyin_tone1_layout, container, false);
        this.mContainer = v.findViewById(R.id.tone1_layout_container);
        // Each tag is the index into aIds and dropLayouts.
        this.toneButton1 = v.findViewById(R.id.tone1_item_1);
        this.toneButton1.setTag("0");
        this.toneButton2 = v.findViewById(R.id.tone1_item_2);
        this.toneButton2.setTag("1");
        this.toneButton3 = v.findViewById(R.id.tone1_item_3);
        this.toneButton3.setTag("2");
        this.toneButton4 = v.findViewById(R.id.tone1_item_4);
        this.toneButton4.setTag("3");
        // onCreateView can run again for the same fragment when its view is rebuilt; without the
        // clear, the list would keep stale views at indexes 0 to 3 and the click handler would
        // hide views no longer on screen.
        this.dropLayouts.clear();
        this.dropLayout1 = (WaterDropLayout) v.findViewById(R.id.tone1_drop_1);
        this.dropLayouts.add(this.dropLayout1);
        this.dropLayout2 = (WaterDropLayout) v.findViewById(R.id.tone1_drop_2);
        this.dropLayouts.add(this.dropLayout2);
        this.dropLayout3 = (WaterDropLayout) v.findViewById(R.id.tone1_drop_3);
        this.dropLayouts.add(this.dropLayout3);
        this.dropLayout4 = (WaterDropLayout) v.findViewById(R.id.tone1_drop_4);
        this.dropLayouts.add(this.dropLayout4);
        // The listener is not removed after it fires, so startAnimation is called on all four drop
        // views on each later global layout pass as well.
        this.mContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout passes can still arrive after the fragment is detached; the check skips
                // the animation then.
                if (ToneOneFragment.this.isAdded()) {
                    ToneOneFragment.this.dropLayout1.startAnimation();
                    ToneOneFragment.this.dropLayout2.startAnimation();
                    ToneOneFragment.this.dropLayout3.startAnimation();
                    ToneOneFragment.this.dropLayout4.startAnimation();
                }
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: tapping toneButton3, tagged "2", gives index 2, which registers "a3"
                // and hides dropLayout3. Tags must parse to 0 through 3 to stay within aIds and
                // dropLayouts.
                int index = Integer.valueOf((String) view.getTag()).intValue();
                ToneOneFragment.this.registerUnitWithNoUI(ToneOneFragment.this.aIds[index], CacheDirs.getPinyinAudioPath(ToneOneFragment.this.aIds[index]));
                // GONE removes the drop view from layout, and nothing here shows it again while
                // this view lives.
                ToneOneFragment.this.dropLayouts.get(index).setVisibility(View.GONE);
            }
        };
        this.toneButton1.setOnClickListener(listener);
        this.toneButton2.setOnClickListener(listener);
        this.toneButton3.setOnClickListener(listener);
        this.toneButton4.setOnClickListener(listener);
        this.mSeg = (TextView) v.findViewById(R.id.tone_item_seg_text);
        Utils.setHighLightText(getActivity(), getResources().getStringArray(R.array.tone_one_texts), this.mSeg);
        return v;
    }
}
