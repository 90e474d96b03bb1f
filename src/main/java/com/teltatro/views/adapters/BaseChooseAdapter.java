/*
 * Shows a list of Word choices in a RecyclerView, each as a TextPlainChooseCard with the word's
 * translation, or as a separate button when the Word has IsNotSure set. A tap on either runs the
 * listener from setOnItemClickListener, stores the tapped position in selectedPosition while
 * retaining is on, and rebinds every row, so bindView repaints each card from selectedPosition,
 * showResult and highlighted. onStateChanged ends a round: it sets the flags for the reported
 * state and rebinds, then turns retaining off and drops the listener, so later taps neither move
 * the selection nor reach the listener. Only setDatas creates the backing list, so the add,
 * replace and remove-at methods do nothing before it has run.
 */
package com.teltatro.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model3.ItemState;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.lesson.question.choose.base.view.TextPlainChooseCard;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.WordTextUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseChooseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemClickListener {
        void onItemClick(int position, View v, BaseViewHolder holder);
    }

    /**
     * Value of selectedPosition when no card is selected; adapter positions start at 0, so no row
     * matches it and every card binds in the default state.
     */
    public final static int NO_SELECTION = -1;

    protected Context context;
    protected List<Word> items;
    protected BaseRecyclerAdapter.OnItemClickListener clickListener;

    protected int selectedPosition = NO_SELECTION;
    /**
     * Both flags are public so callers can also set them directly; bindView reads showResult
     * before highlighted, so when both are true the selected card shows as correct.
     */
    public boolean highlighted = false;
    public boolean showResult = false;

    /**
     * While true, a tap stores its position in selectedPosition; resetState sets it false, and
     * only setRetain can set it back.
     */
    private boolean retainOnReset = true;

    /**
     * Set by onStateChanged and never cleared in this class; from then on every IsNotSure row
     * hides its button.
     */
    private boolean stateChanged = false;

    public BaseChooseAdapter(Context context) {
        this.context = context;
    }

    public List<Word> getDatas() {
        return items;
    }

    @Override
    public int getItemCount() {
        // items stays null until setDatas runs, so the list reports 0 rows before that.
        return items == null ? 0 : items.size();
    }

    /**
     * Copies datas into the adapter's own list, creating it on first use, so later changes to the
     * caller's list do not show up until the next call.
     */
    public void setDatas(List<Word> datas) {
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
   }

    @Override @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(getLayoutID(), parent, false);
        return new BaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bindView(holder, position);
    }

    protected void bindView(final BaseViewHolder holder, final int position) {
        Word w = items.get(position);
        // an "I'm not sure" entry shows a button instead of a card
        holder.findView(R.id.item_card_root).setVisibility(w.IsNotSure ? View.GONE : View.VISIBLE);
        holder.findView(R.id.btn_dont_know).setVisibility(w.IsNotSure ? View.VISIBLE : View.GONE);

        if (w.IsNotSure) {
            // Overrides the visibility just set above: once a state change has been reported, the
            // button disappears even for an IsNotSure entry.
            holder.findView(R.id.btn_dont_know).setVisibility(stateChanged ? View.GONE : View.VISIBLE);
            holder.findView(R.id.btn_dont_know).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(position, v, holder);
                    }
                    if (isRetain(BaseChooseAdapter.this)) {
                        selectedPosition = position;
                    }
                    // Rebinds all rows rather than only the tapped one, so the previously selected
                    // card also repaints back to its default state.
                    notifyDataSetChanged();
                }
            });
            // The IsNotSure row has no card to style, so binding stops here.
            return;
        }

        TextPlainChooseCard card = (TextPlainChooseCard) holder.findView(R.id.item_card_root);
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position, v, holder);
                }
                if (isRetain(BaseChooseAdapter.this)) {
                    selectedPosition = position;
                }
                notifyDataSetChanged();
            }
        });

        // With selectedPosition 2, rows 0, 1 and 3 get DefaultState; row 2 gets CorrectState if
        // showResult is true, WrongState if only highlighted is true, otherwise SelectedState.
        if (selectedPosition != position) {
            card.applyState(new ItemState.DefaultState());
        } else {
            if (showResult) {
                card.applyState(new ItemState.CorrectState());
            } else if (highlighted) {
                card.applyState(new ItemState.WrongState());
            } else {
                card.applyState(new ItemState.SelectedState());
            }
        }

        card.setContent(WordTextUtils.getTranslation(w));
    }

    public int getLayoutID() {
        return R.layout.card_choose_plain_view;
    }

    /**
     * Unlike setDatas, this does nothing while the list has not been created.
     */
    public void replaceItems(List<Word> datas) {
        if (items != null) {
            items.clear();
            items.addAll(datas);
            refresh();
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void addItem(Word w) {
        if (items != null) {
            items.add(w);
            refresh();
        }
    }

    public void addItems(List<Word> lst) {
        if (items != null) {
            items.addAll(lst);
            refresh();
        }
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * Positions past the end are ignored; with 3 items, pos 3 fails the check because 3 > 2.
     */
    public void removeItemAt(int pos) {
        if (items != null) {
            if (pos <= (items.size() - 1)) {
                items.remove(pos);
                refresh();
            }
        }
    }

    public Word getItem(int pos) {
        // Returns null for an empty or null list and for any position outside 0 to size - 1.
        if (CollectionUtils.isNotEmptyCollection(items) && pos >= 0 && pos < items.size()) {
            return items.get(pos);
        }
        return null;
    }

    public void removeItems(List<Word> lst) {
        if (CollectionUtils.isNotEmptyCollection(lst)) {
            items.removeAll(lst);
            notifyDataSetChanged();
        }
    }

    /**
     * After this, taps no longer move the selection and no listener is called until new ones are
     * set.
     */
    public void resetState() {
        setRetain(false);
        clearClickListener();
    }

    protected void clearClickListener() {
        this.clickListener = null;
    }

    /**
     * State 2 marks the selected card wrong, 4 clears the selection, and 0, 1 or 3 show it as
     * correct; any other value only sets stateChanged. Each case ends with resetState, so with
     * state 2 the card turns WrongState and later taps change nothing.
     */
    public void onStateChanged(int state) {
        stateChanged = true;
        if (state == 2) {
            highlighted = true;
            notifyDataSetChanged();
        } else if (state == 4) {
            selectedPosition = NO_SELECTION;
            notifyDataSetChanged();
        }  else if (state == 0 || state == 1 || state == 3) {
            showResult = true;
            notifyDataSetChanged();
        }
        resetState();
    }

    protected void setRetain(boolean isRetain) {
        this.retainOnReset = isRetain;
    }

    /**
     * Static accessor used by the click listeners created in bindView to read the retain flag.
     */
    static boolean isRetain(BaseChooseAdapter a) {
        return a.retainOnReset;
    }
}
