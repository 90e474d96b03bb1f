/*
 * Lists the units of a grammar lesson as GrammarUnitItem rows, each built from a PlayState that
 * holds its unit, colour, quiz type and video progress. Tapping a row's quiz control opens
 * GrammarLessonActivity for that unit and lesson id. Tapping the row elsewhere passes the unit to
 * the listener set by setOnItemClickListener. Progress on each row is derived from the video
 * state, with quiz type 2 forcing a full bar.
 */
package com.teltatro.lesson.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.data.bean.proguard.PlayState;
import com.teltatro.data.bean.unproguard.common.Unit;
import com.teltatro.data.business.VideoProgressRepository;
import com.teltatro.lesson.activitys.GrammarLessonActivity;
import com.teltatro.lesson.view.GrammarUnitItem;
import com.teltatro.utils.ChineseTextUtils;

import java.util.ArrayList;
import java.util.List;

public class GrammarUnitAdapter extends RecyclerView.Adapter<GrammarUnitAdapter.GrammarUnitHolder> {

    public interface OnUnitClickListener {
        void onUnitClick(Unit unit);
    }
    public class GrammarUnitHolder extends RecyclerView.ViewHolder {
        public GrammarUnitHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Replaced by the constructor's list, which is held by reference; getData returns that same
     * list.
     */
    private List<PlayState> unitList = new ArrayList<>();
    private Context context;

    private VideoProgressRepository lessonStore;
    private OnUnitClickListener clickListener;

    private String lessonId;

    /**
     * lessonId is only forwarded in the quiz intent under "intent_l_id".
     */
    public GrammarUnitAdapter(Context c, List<PlayState> data, String lessonId) {
        this.context = c;
        this.unitList = data;
        this.lessonId = lessonId;
        lessonStore = new VideoProgressRepository(c);
    }

    @Override
    public void onBindViewHolder(@NonNull GrammarUnitHolder holder, int position) {
        // Final so the click listeners below capture this row's PlayState.
        final PlayState playState = unitList.get(position);

        int quizType = playState.getQuizType();

        if (holder.itemView instanceof GrammarUnitItem) {
            // Only the last row gets the 64 margin; every other row resets it to 0 because views
            // are recycled.
            if (position == unitList.size() - 1) {
                ((GrammarUnitItem)holder.itemView).setFooterMargin(64);
            }
            else {
                ((GrammarUnitItem)holder.itemView).setFooterMargin(0);
            }
            ((GrammarUnitItem)holder.itemView).setItemColorType(playState.getColorType());

            ((GrammarUnitItem)holder.itemView).setQuizType(quizType);
            
            ((GrammarUnitItem)holder.itemView).setTitle(ChineseTextUtils.chooseChineseText(playState.getUnit().Title, playState.getUnit().Title_Trad));
            ((GrammarUnitItem)holder.itemView).setQuizOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The unit travels in a Bundle under "g_unit", and that Bundle goes in the
                    // intent under "bundle_extra", next to the lesson id.
                    Intent intent = new Intent(context, GrammarLessonActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("g_unit", playState.getUnit());
                    intent.putExtra("intent_l_id", lessonId);
                    intent.putExtra("bundle_extra", b);
                    context.startActivity(intent);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row taps do nothing until a listener is set.
                    if (clickListener != null) {
                        clickListener.onUnitClick(playState.getUnit());
                    }
                }
            });

            // Video state 0 shows an empty bar, 2 a full bar, and 1 partial progress; any other
            // value leaves the bar untouched.
            switch (playState.getVideoState()) {
                case 0:
                    ((GrammarUnitItem)holder.itemView).setProgress(0, 100);

                    break;
                case 1:
                    // With quiz type 2 an in-progress video still shows full, e.g. curpos 30 of
                    // 100 displays 100 of 100.
                    if (quizType == 2) {
                        ((GrammarUnitItem)holder.itemView).setProgress(100,100);
                    } else {
                        ((GrammarUnitItem)holder.itemView).setProgress(playState.getCurpos(), playState.getDuration());
                    }

                    break;
                case 2:
                    ((GrammarUnitItem)holder.itemView).setProgress(100,100);

                    break;
                default:
                    break;
            }



            // Sets the quiz type again for 0, 1 and 2 with the value already given above, so the
            // item ends with the same type.
            switch (quizType) {
                case 0:
                    ((GrammarUnitItem)holder.itemView).setQuizType(0);
                    break;
                case 1:
                    ((GrammarUnitItem)holder.itemView).setQuizType(1);
                    break;
                case 2:
                    ((GrammarUnitItem)holder.itemView).setQuizType(2);
                    break;
                default:
                    break;
            }
        }
    }

    @NonNull
    @Override
    public GrammarUnitHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Rows are built in code with full width and wrapped height; there is no layout file or
        // view type.
        GrammarUnitItem itemView = new GrammarUnitItem(context);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new GrammarUnitHolder(itemView);
    }

    public List<PlayState> getData() {
        return unitList;
    }

    @Override
    public int getItemCount() {
        return unitList.size();
    }

    public void setOnItemClickListener(OnUnitClickListener listener) {
        this.clickListener = listener;
    }
}
