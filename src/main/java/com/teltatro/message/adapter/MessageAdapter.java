/*
 * Binds each row straight from the caller's list, which it keeps by reference, so the owner must
 * call a notify method after changing it; the hasMore and refreshing flags are only stored and
 * redraw every row, while the row count comes from the list alone.
 */
package com.teltatro.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Message2;

import java.util.List;

/**
 * Rows of the message list: title, summary, date and an unread dot. It shows the list it was
 * given, which its activity changes in place.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    private final LayoutInflater inflater;
    private final List<Message2> messages;
    /**
     * Read back through hasMore() by the owner; nothing in this adapter's binding uses it.
     */
    private boolean hasMore;
    private boolean refreshing;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, Message2 message, int position);
    }

    public MessageAdapter(Context context, List<Message2> messages) {
        this.inflater = LayoutInflater.from(context);
        this.messages = messages;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageViewHolder(inflater.inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MessageViewHolder holder, int position) {
        // Row views are recycled, so every field, including the dot's visibility, is set on each
        // bind to clear whatever the previous message left.
        final Message2 message = messages.get(position);
        holder.title.setText(message.title);
        holder.summary.setText(message.summary);
        holder.time.setText(message.getCreatedData("yyyy-MM-dd HH:mm"));
        holder.unreadDot.setVisibility(message.unread ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured in onBindViewHolder,
                // because inserts or removals can shift a row without rebinding it; NO_POSITION
                // means the row is on its way out, so the tap is ignored.
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, holder, messages.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list instead of failing.
        return messages == null ? 0 : messages.size();
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView summary;
        final TextView time;
        final View unreadDot;

        MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item_message layout must hold all four ids; the holder looks them up once so
            // binding does no lookups.
            title = itemView.findViewById(R.id.message_title);
            summary = itemView.findViewById(R.id.message_summary);
            time = itemView.findViewById(R.id.message_time);
            unreadDot = itemView.findViewById(R.id.message_unread_dot);
        }
    }
}
