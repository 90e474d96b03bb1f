/*
 * Shows the pinyin initials as a grid of cards and plays a water-drop animation placed near the
 * top-left cell. Tapping a cell whose syllable PinyinUtils can find opens BaseFragment's card
 * dialog, which also plays the sound, and hides the drop for good. The drop is placed once, in a
 * one-time pre-draw pass, after the grid has been measured.
 */
package com.teltatro.pinyin.lesson.introduction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.pinyin.PinyinUtils;
import com.teltatro.pinyin.Utils;
import com.teltatro.pinyin.data.PinYin;
import com.teltatro.pinyin.layout.ExpandableHeightGridView;
import com.teltatro.ui.layouts.WaterDropLayout;
import com.teltatro.utils.common.PinyinTypefaceHelper;

public class IFiveFragment extends BaseFragment {

    /**
     * Empty strings become blank cells with no click handler; the source lays the table out four
     * entries to a row.
     */
    private static final String[] INITIALS = {"b","p","m","f",
            "d","t","n","l",
            "g","k","h","",
            "j","q","x","",
            "z","c","s","",
            "zh","ch","sh","r",
            "y","w","",""};
    private WaterDropLayout mWdl;
    private TextView mDescription;
    private ExpandableHeightGridView mContentGrid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.introduction_5_layout,container,false);
        mWdl = v.findViewById(R.id.wdl);
        mDescription = v.findViewById(R.id.description);
        Utils.setHighLightText(getActivity(),new int[] {R.string.IF_intro_5_p1},mDescription);

        mContentGrid = v.findViewById(R.id.content_g);
        mContentGrid.setExpanded(true);
        MyGridAdapter mga = new MyGridAdapter();
        mContentGrid.setAdapter(mga);
        // The listener removes itself, so the drop is placed only once; returning false skips this
        // frame, and the next frame draws with the new position.
        mContentGrid.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mContentGrid.getViewTreeObserver().removeOnPreDrawListener(this);
                if (!isAdded()) {
                    return false;
                }
                RelativeLayout.LayoutParams flp = (RelativeLayout.LayoutParams)mWdl.getLayoutParams();

                // For example, with a grid 1000 px wide and a unit size of 200 px, spaceX = (1000
                // − 600) / 4 = 100; with a drop size of 60, the left margin is (100 − 60) / 2 = 20
                // plus the grid's own left margin.
                int spaceX = (mContentGrid.getWidth() - getResources().getDimensionPixelSize(R.dimen.pinyin_tp_unit_height) * 3)/4;
                RelativeLayout.LayoutParams cgFlp = (RelativeLayout.LayoutParams) mContentGrid.getLayoutParams();

                flp.width  = flp.height = getResources().getDimensionPixelSize(R.dimen.pinyin_tp_ls);
                // Lines the drop up with the top edge of the grid.
                flp.topMargin = mContentGrid.getTop() ;
                flp.leftMargin = (spaceX - flp.width)/2 + cgFlp.leftMargin;
                mWdl.setLayoutParams(flp);
                mWdl.startAnimation();
                return false;
            }
        });
        return v;
    }

    private class MyGridAdapter  extends BaseAdapter{

        @Override
        public int getCount() {
            return INITIALS.length;
        }

        @Override
        public Object getItem(int position) {
            return INITIALS[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.card_unit_layout,parent,false);
            }
            TextView pinyin = convertView.findViewById(R.id.pinyin_unit);
            pinyin.setText(INITIALS[position]);

            PinyinTypefaceHelper.getInstance(getActivity()).setNormalTypeface(pinyin);
            // A reused view may still hold the previous cell's handler, so it is cleared before a
            // new one is set, and blank cells stay inert.
            convertView.setOnClickListener(null);
            if(!TextUtils.isEmpty(INITIALS[position])){
                // If the lookup returns null, the cell shows its text but cannot be tapped.
                PinYin py = PinyinUtils.getPyByPy(INITIALS[position],getActivity());
                if(py !=null) {
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each tap registers a new play unit through createDisplayDialog,
                            // which then plays it.
                            createDisplayDialog(py);
                            mWdl.setVisibility(View.GONE);
                        }
                    });
                }
            }

            return convertView;
        }
    }
}
