/*
 * Shows the pinyin finals as a grid of cards and plays a water-drop animation placed near the
 * top-left cell. Tapping a cell whose syllable PinyinUtils can find opens BaseFragment's card
 * dialog with its sound and hides the drop. The cells in the first row are drawn bold and larger.
 * The drop's position is worked out once, in a pre-draw pass after the grid has been measured.
 */
package com.teltatro.pinyin.lesson.introduction;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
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

public class IFourFragment extends BaseFragment {

    /**
     * The table has sixty entries, written six to a row; empty strings are blank cells with no
     * click handler.
     */
    private static final String[] FINALS = {"a","o","e","i","u","ü",
            "ai","ou","ei","ia","ua","üe",
            "ao","ong","en","iao","uai","üan",
            "an","","eng","ian","uan","ün",
            "ang","","er","iang","uang","",
            "","","","ie","uo","",
            "","","","iu","ui","",
            "","","","in","un","",
            "","","","ing","","",
            "","","","iong","",""};

    private WaterDropLayout mWdl;
    private TextView mDescription;
    private ExpandableHeightGridView mContentGrid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.introduction_4_layout,container,false);
        mWdl = v.findViewById(R.id.wdl);
        mDescription = v.findViewById(R.id.description);
        Utils.setHighLightText(getActivity(),new int[] {R.string.IF_intro_4_p1},mDescription);

        mContentGrid = v.findViewById(R.id.content_g);
        mContentGrid.setExpanded(true);
        MyGridAdapter mga = new MyGridAdapter();
        mContentGrid.setAdapter(mga);
        mContentGrid.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself, so this runs once; returning false skips the
                // current frame, so the repositioned drop appears on the next draw.
                mContentGrid.getViewTreeObserver().removeOnPreDrawListener(this);
                if (!isAdded()) {
                    return false;
                }
                RelativeLayout.LayoutParams flp = (RelativeLayout.LayoutParams)mWdl.getLayoutParams();

                // For example, a grid 1200 px wide with a unit size of 180 px gives spaceX = (1200
                // − 900) / 6 = 50, and a drop size of 40 then gives a left margin of (50 − 40) / 2
                // = 5; unlike the initials page, the grid's own left margin is not added.
                int spaceX = (mContentGrid.getWidth() - getResources().getDimensionPixelSize(R.dimen.pinyin_tp_unit_height) * 5)/6;

                flp.width  = flp.height = getResources().getDimensionPixelSize(R.dimen.pinyin_tp_ls);
                // Lines the drop up with the top edge of the grid.
                flp.topMargin = mContentGrid.getTop() ;
                flp.leftMargin = (spaceX - flp.width)/2;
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
            return FINALS.length;
        }

        @Override
        public Object getItem(int position) {
            return FINALS[position];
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
            // The normal typeface is set on every bind, before the first-row override below.
            PinyinTypefaceHelper.getInstance(getActivity()).setNormalTypeface(pinyin);
            pinyin.setText(FINALS[position]);
            // Clears any handler left on a reused view, so blank cells and syllables the lookup
            // cannot find stay inert.
            convertView.setOnClickListener(null);
            if(!TextUtils.isEmpty(FINALS[position])){
                PinYin py = PinyinUtils.getPyByPy(FINALS[position],getActivity());
                if(py != null) {
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opening the card registers and plays a new unit through
                            // BaseFragment; the drop is then hidden and never shown again here.
                            createDisplayDialog(py);
                            mWdl.setVisibility(View.GONE);
                        }
                    });
                }
            }
            // the first row holds the simple finals, shown bold and larger
            if(position<6){
                // Positions 0 to 5 are the six entries from "a" to "ü", drawn in the pinyin
                // typeface in bold at the pinyin_tp_ms size.
                pinyin.setTypeface(PinyinTypefaceHelper.getInstance(getActivity()).getPinyinTypeface(), Typeface.BOLD);
                pinyin.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.pinyin_tp_ms));
            }

            return convertView;
        }
    }
}
