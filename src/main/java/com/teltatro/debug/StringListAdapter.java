/*
 * RecyclerView adapter backed by a caller-owned List<String>. It inflates font_item for each row
 * but binds no text. Its two mutators change the list and then notify the matching position.
 */
package com.teltatro.debug;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;

import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.StringHolder> {
    private List<String> items;

    public StringListAdapter(List<String> list) {
        this.items = list;
    }

    @NonNull
    @Override
    public StringListAdapter.StringHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_item, parent, false);
        return new StringHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull StringListAdapter.StringHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class StringHolder extends RecyclerView.ViewHolder {

        public StringHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public void addItem () {
        this.items.add("3");
        // After the add, the new item's index is size minus one.
        notifyItemInserted(this.items.size() - 1);
    }

    public void removeFirstItem() {
        // Throws IndexOutOfBoundsException on an empty list before any notification is sent.
        this.items.remove(0);
        notifyItemRemoved(0);
    }
}
