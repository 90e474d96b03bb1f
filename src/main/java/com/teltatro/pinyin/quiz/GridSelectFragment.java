/*
 * Runs a quiz question in which the learner hears a pinyin sound and picks one text option from a
 * shuffled two-column grid. onCreateView binds the views, reads the Question from the
 * "key_question" argument and passes it to parseData, which fills mOptions, registers the speaker
 * button and wires the adapter. A tap records the position and enables checking through
 * changeCheckState. prepareCheck then reports to both the adapter and the caller whether that
 * option is the answer. onResume plays the registered sound whenever registration produced an
 * index.
 */
package com.teltatro.pinyin.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltatro.data.bean.unproguard.common.AnswerCodes;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.pinyin.data.LessonManager;
import com.teltatro.pinyin.data.ModelQ2;
import com.teltatro.pinyin.data.PinYinModel;
import com.teltatro.pinyin.data.Question;
import com.teltatro.pinyin.data.TextOption;
import com.teltatro.pinyin.lesson.introduction.BaseFragment;
import com.teltatro.views.adapters.BaseRecyclerAdapter;
import com.teltatro.views.adapters.BaseViewHolder;
import com.teltatro.views.adapters.OptionTextAdapter;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;

public class GridSelectFragment extends BaseFragment {

    @BindView(2131365455)
    TextView mTitle;
    @BindView(2131365126)
    CustomButton mSpeaker;
    @BindView(2131364820)
    RecyclerView mRv;
    @BindView(2131363997)
    ConstraintLayout mMain;
    @BindView(2131364896)
    NestedScrollView mScrollView;

    @BindView(2131363168)
    RelativeLayout mGlobalTipView;

    @BindView(2131362103)
    ToolTipRelativeLayout mBaseContainer;

    Unbinder unbinder;

    private OptionTextAdapter mAdapter;
    private PinYinModel mPinyin;
    private static final int INVALID_INDEX = -1;
    /**
     * Position in the shuffled mOptions of the last tapped option; prepareCheck indexes mOptions
     * with it, so a tap must come before a check.
     */
    private int mCurrentSelectedItem = INVALID_INDEX;
    private WordEntry mDisplayedAnswer = new WordEntry();
    private WordEntry mDisAnswer;
    private ArrayList<TextOption> mOptions = new ArrayList<>();

    /**
     * Play-list index returned by registerUnitToPlayList for the speaker, used by onResume; stays
     * -1 when the model had no pinyin.
     */
    private int mStartIndex = INVALID_INDEX;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(2131558783, container, false);
        unbinder = ButterKnife.bind(this, v);
        // parseData uses the bound mSpeaker and mRv, so binding must happen first.
        Question td = (Question) getArguments().getSerializable("key_question");
        parseData(td);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mStartIndex != INVALID_INDEX) {
            startPlayUnitByIndex(mStartIndex);
        }
    }

    @Override
    public boolean prepareCheck() {
        TextOption to = mOptions.get(mCurrentSelectedItem);
        // Shows the displayed answer's pinyin as check text whether or not the choice is right.
        setCheckText(mDisAnswer.Pinyin);
        // The adapter gets ANSWER_RIGHT for a correct option and ANSWER_WRONG otherwise. The
        // return value tells the caller whether the answer was right.
        if (to.IsAnswer) {
            mAdapter.onAnswerChecked(AnswerCodes.ANSWER_RIGHT);
            return true;
        } else {
            mAdapter.onAnswerChecked(AnswerCodes.ANSWER_WRONG);
            return false;
        }
    }

    /**
     * Clears mOptions and stores the question in qm before copying from the model. If the model is
     * not a ModelQ2 the cast throws, the catch prints the trace, and the grid is built from
     * whatever was copied by then.
     */
    private void parseData(Question qd) {
        mOptions.clear();
        this.qm = qd;
        if (qd != null && qd.Model != null) {
            try {
                ModelQ2 m = (ModelQ2) qd.Model;
                mPinyin = m.Pinyin;

                if (m.Options != null) {
                    mOptions.addAll(m.Options);
                }
                mDisAnswer = m.getDisplayedAnswer();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Shuffles with LessonManager.generator, so grid positions, and therefore
        // mCurrentSelectedItem, refer to this new order rather than the model's.
        Collections.shuffle(mOptions, LessonManager.generator);

        if (mPinyin != null) {
            mStartIndex = registerUnitToPlayList(mSpeaker, 1, mPinyin.Pron, CacheDirs.getPinyinAudioPath(mPinyin.Pron));
        }
        mAdapter = new OptionTextAdapter(this.getContext());
        mAdapter.setDatas(mOptions);

        // Two columns: five options, for example, fill two full rows and one half row.
        mRv.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
        mRv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, View view, BaseViewHolder vh) {
                mCurrentSelectedItem = pos;
                GridSelectFragment.this.changeCheckState(true);
            }
        });
    }
}
