/*
 * Shows a conversation as a RecyclerView list with a header row at position 0, one row per
 * ConversationRole, and a footer row at items.size()+1, so every adapter position is one ahead of
 * its list index. Each role row uses one of two layouts, picked by ImmerseUtils.getRoleSide, and
 * both wrap a DialogLayout that is bound the same way: key-note panel, avatar, sentence, display
 * mode, highlight and word-click callback. The expanded flag lives on each ConversationRole, so
 * full binds, fold/expand payload binds and the key-note buttons all read and write the same
 * state. String payloads let callers refresh the display mode or fold state without a full rebind.
 */
package com.teltatro.immerse.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.list.model.ConversationRole;
import app.prefs.ImmersePreferences;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.LocalizedText;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.lesson.utils.LessonDisplayHelper;
import com.teltatro.lesson.view.DialogLayout;
import com.teltatro.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ImmerseDialogAdapter extends RecyclerView.Adapter<ImmerseDialogAdapter.ImmerseViewHolder> {

    /**
     * Payload values handled by the three-argument onBindViewHolder, which casts every payload it
     * receives to String, so only Strings may be sent as payloads to this adapter.
     */
    public static final String PAYLOAD_DISPLAY = "display";
    public static final String PAYLOAD_FOLD = "fold";
    public static final String PAYLOAD_EXPAND = "expand";

    /**
     * View types produced by getItemViewType and matched in onCreateViewHolder: 0 and 1 are role
     * rows for the two role sides, 2 is the footer and 3 the header.
     */
    private static final int TYPE_ALT_DIALOG = 0;
    private static final int TYPE_DIALOG = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_HEADER = 3;
    private KeyNoteStateListener keyNoteListener;
    private DialogLayout.WordClickCallback wordClickListener;
    /**
     * Holds the caller's list itself, not a copy; getData hands the same object back, and callers
     * must notify after changing it.
     */
    private List<ConversationRole> items;
    private Context context;
    /**
     * Adapter position of the highlighted row, header counted, so the first role is 1; -1 matches
     * no row and so highlights nothing.
     */
    private int selectedPosition = -1;

    public ImmerseDialogAdapter(Context context, List<ConversationRole> data) {
        this.items = new ArrayList<>();
        // items becomes the list passed in; a null list would make getItemCount throw on its first
        // call.
        this.items = data;
        this.context = context;
    }

    private List<LocalizedText> createTextList(int index) {
        List<LocalizedText> txt = new ArrayList<>();
        LocalizedText locs = new LocalizedText();
        locs.setText(index + "");
        txt.add(locs);
        return txt;
    }

    /**
     * Clears the expanded flag on every role, then sends PAYLOAD_FOLD to every row so panels are
     * updated without a full rebind.
     */
    public void foldAll() {
        for (ConversationRole role: items) {
            role.setExpanded(false);
        }
        // The count items.size()+2 matches getItemCount; the header and footer receive the payload
        // too but return early in the payload bind.
        notifyItemRangeChanged(0, items.size()+2, PAYLOAD_FOLD);
    }

    public void expandAll() {
        for (ConversationRole role: items) {
            role.setExpanded(true);
        }
        notifyItemRangeChanged(0, items.size()+2, PAYLOAD_EXPAND);
    }

    /**
     * Expects adapter numbering, header included; the full notifyDataSetChanged rebinds every row,
     * which also clears the previous highlight.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Common base so one adapter type parameter covers the header, footer and both role-row
     * holders.
     */
    public class ImmerseViewHolder extends RecyclerView.ViewHolder {
        public ImmerseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class DialogViewHolder extends ImmerseViewHolder {
        public DialogLayout dialogLayout;

        public DialogViewHolder(@NonNull View itemView) {
            super(itemView);
            dialogLayout = itemView.findViewById(R.id.dialog_view);
            // The trans-visibility flag is set once when the holder is created, not on each bind.
            dialogLayout.setTransVisiblity(true);
        }
    }

    public class AltDialogViewHolder extends ImmerseViewHolder {
        public DialogLayout dialogLayout;

        public AltDialogViewHolder(@NonNull View itemView) {
            super(itemView);
            dialogLayout = itemView.findViewById(R.id.dialog_view);
            // Same setup as DialogViewHolder; the two holder types differ only in which layout was
            // inflated for them.
            dialogLayout.setTransVisiblity(true);
        }
    }

    public class HeaderViewHolder extends ImmerseViewHolder {

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    public class FooterViewHolder extends ImmerseViewHolder {
        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ImmerseViewHolder holder, int position) {
        // Position p shows items.get(p-1); with 3 roles, positions 1 to 3 are bound and positions
        // 0 and 4 (header and footer) skip binding.
        boolean positionlegit = position >= 1;
        positionlegit &= (position < items.size() + 1);
        if (positionlegit) {
            ConversationRole item = items.get(position - 1);
            DialogLayout d = null;
            if (holder instanceof DialogViewHolder) {
                d = ((DialogViewHolder) holder).dialogLayout;
                // Both key-note listeners are set again on every bind and capture this bind's
                // item, so a recycled holder acts on the role it now shows.
                d.setKeyNoteBtnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The role is marked expanded before the panel changes, so a later full or
                        // payload rebind shows the same state; the click passes true to
                        // hideKeyNote where the bind passes false.
                        item.setExpanded(true);
                        ((DialogViewHolder) holder).dialogLayout.setKeyNotes(item.getNotes());
                        ((DialogViewHolder) holder).dialogLayout.hideKeyNote(true);
                        // Fired after the role's flag has changed, so the listener sees the new
                        // expanded state.
                        if (keyNoteListener != null) {
                            keyNoteListener.onKeyNoteStateChanged();
                        }
                    }
                });
                d.setKeyNoteCollpaseBtnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Mirror of the key-note button: the flag is cleared and showKeyNote(true)
                        // is used.
                        item.setExpanded(false);
                        ((DialogViewHolder) holder).dialogLayout.setKeyNotes(item.getNotes());
                        ((DialogViewHolder) holder).dialogLayout.showKeyNote(true);
                        if (keyNoteListener != null) {
                            keyNoteListener.onKeyNoteStateChanged();
                        }
                    }
                });
            } else if (holder instanceof AltDialogViewHolder) {
                d = ((AltDialogViewHolder) holder).dialogLayout;
                // Same pair of listeners as for DialogViewHolder, cast to the alt holder type.
                d.setKeyNoteBtnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        item.setExpanded(true);
                        ((AltDialogViewHolder) holder).dialogLayout.setKeyNotes(item.getNotes());
                        ((AltDialogViewHolder) holder).dialogLayout.hideKeyNote(true);
                        if (keyNoteListener != null) {
                            keyNoteListener.onKeyNoteStateChanged();
                        }
                    }
                });
                d.setKeyNoteCollpaseBtnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        item.setExpanded(false);
                        ((AltDialogViewHolder) holder).dialogLayout.setKeyNotes(item.getNotes());
                        ((AltDialogViewHolder) holder).dialogLayout.showKeyNote(true);
                        if (keyNoteListener != null) {
                            keyNoteListener.onKeyNoteStateChanged();
                        }
                    }
                });
            }
            if (d != null) {
                // With notes present, the expanded flag picks hideKeyNote (expanded) or
                // showKeyNote (folded); with no notes every panel is hidden regardless of the
                // flag.
                if (CollectionUtils.isNotEmptyCollection(item.getNotes())) {
                    d.setKeyNotes(item.getNotes());
                    if (item.isExpanded()) {
                        d.hideKeyNote(false);
                    }
                    else {
                        d.showKeyNote(false);
                    }
                }
                else {
                    d.hideAllPanels();
                }
                // Gender above 0 gives style 3, anything else 4; e.g. gender 1 gives 3, gender 0
                // gives 4.
                int roleAvatarStyle = item.getGender() > 0 ? 3 : 4;
                LessonDisplayHelper.setRoleAvatar(d, item.getRole(), roleAvatarStyle);
                d.hideScore();

                d.setSentence(item.getSentence());
                // Read from preferences on each bind, so a changed setting shows once rows rebind
                // or receive PAYLOAD_DISPLAY.
                d.setChineseDisplay(ImmersePreferences.getInstance(context).getImmerseDialogChineseDisplay());

                // Both sides are adapter positions, so selectedPosition must already include the
                // header offset.
                boolean isHighLight = selectedPosition == position;
                if (holder instanceof DialogViewHolder) {
                    ((DialogViewHolder) holder).dialogLayout.setHighLight(isHighLight);
                }
                else if (holder instanceof AltDialogViewHolder) {
                    ((AltDialogViewHolder) holder).dialogLayout.setHighLight(isHighLight);
                }

                // When no listener is registered, no callback is passed to the layout at all.
                if (wordClickListener != null) {
                    d.setOnWordClickCallback(wordClickListener);
                }
            }
        }
    }

    /**
     * Applies each payload in list order to this holder; an empty payload list falls back to the
     * full bind.
     */
    @Override
    public void onBindViewHolder(@NonNull ImmerseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads != null && payloads.size() > 0) {
            for (int i = 0; i < payloads.size(); i++) {
                String payload = (String) payloads.get(i);
                switch (payload) {
                    // Only the display mode is refreshed; header and footer rows fall through both
                    // instanceof tests and are left alone.
                    case PAYLOAD_DISPLAY:
                        if (holder instanceof DialogViewHolder) {
                            ((DialogViewHolder) holder).dialogLayout.setChineseDisplay(ImmersePreferences.getInstance(context).getImmerseDialogChineseDisplay());
                        }
                        else if (holder instanceof AltDialogViewHolder) {
                            ((AltDialogViewHolder) holder).dialogLayout.setChineseDisplay(ImmersePreferences.getInstance(context).getImmerseDialogChineseDisplay());
                        }
                        break;
                    // Sets expanded to false on the role as well as folding the panel, so the row
                    // and the data agree even if the role was touched since foldAll.
                    case PAYLOAD_FOLD:
                        DialogLayout d = null;
                        ConversationRole item = null;
                        if (holder instanceof DialogViewHolder) {
                            d = ((DialogViewHolder) holder).dialogLayout;
                            item = items.get(position-1);
                        }
                        else if (holder instanceof AltDialogViewHolder) {
                            d = ((AltDialogViewHolder) holder).dialogLayout;
                            item = items.get(position-1);
                        }
                        if (d != null && item != null) {
                            if (CollectionUtils.isNotEmptyCollection(item.getNotes())) {
                                item.setExpanded(false);
                                d.setKeyNotes(item.getNotes());
                                d.showKeyNote(false);
                            }
                            else {
                                d.hideAllPanels();
                            }
                        }
                        else {
                            // Header and footer have no DialogLayout, so they return here, which
                            // also skips any payloads still left in the list for that row.
                            return;
                        }
                        break;
                    // Mirror of PAYLOAD_FOLD with the flag set to true and hideKeyNote used.
                    case PAYLOAD_EXPAND:
                        DialogLayout d2 = null;
                        ConversationRole item2 = null;
                        if (holder instanceof DialogViewHolder) {
                            d2 = ((DialogViewHolder) holder).dialogLayout;
                            item2 = items.get(position-1);
                        }
                        else if (holder instanceof AltDialogViewHolder) {
                            d2 = ((AltDialogViewHolder) holder).dialogLayout;
                            item2 = items.get(position-1);
                        }
                        if (d2 != null && item2 != null) {
                            if (CollectionUtils.isNotEmptyCollection(item2.getNotes())) {
                                item2.setExpanded(true);
                                d2.setKeyNotes(item2.getNotes());
                                d2.hideKeyNote(false);
                            }
                            else {
                                d2.hideAllPanels();
                            }
                        }
                        else {
                            return;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        else {
            // No payloads means RecyclerView wants a full bind.
            this.onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public ImmerseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_DIALOG) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_immerse_dialog_item, parent, false);
            return new DialogViewHolder(view);
        }
        else if (viewType == TYPE_ALT_DIALOG) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_immerse_dialog_item_alt, parent, false);
            return new AltDialogViewHolder(view);
        }
        else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_immerse_lesson_end, parent, false);
            return new FooterViewHolder(view);
        }
        else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_immerse_dialog_header, parent, false);
            return new HeaderViewHolder(view);
        }

        // Only the four type constants give a holder; any other view type returns null.
        return null;
    }

    public List<ConversationRole> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        // Always two rows more than roles, so an empty conversation still shows header and footer
        // (count 2).
        return items.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (position == items.size() + 1) {
            return TYPE_FOOTER;
        }
        // Side 0 uses the TYPE_DIALOG layout; every other side value uses the alt layout.
        int roleSide = ImmerseUtils.getRoleSide(items.get(position-1).getRole());
        if (roleSide == 0) {
            return TYPE_DIALOG;
        }
        return TYPE_ALT_DIALOG;
    }

    public void setOnKeyNoteStateChangeListener(KeyNoteStateListener listener) {
        // Read at click time, so a listener set after binding is still called.
        this.keyNoteListener = listener;
    }

    public void setOnWordClickListener(DialogLayout.WordClickCallback listener) {
        // Handed to layouts only during onBindViewHolder, so already bound rows get it on their
        // next bind.
        this.wordClickListener = listener;
    }

    /**
     * Called from the key-note buttons after they change a role's expanded flag.
     */
    public interface KeyNoteStateListener {
        void onKeyNoteStateChanged();
    }
}
