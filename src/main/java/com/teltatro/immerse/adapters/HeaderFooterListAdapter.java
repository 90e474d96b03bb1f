/*
 * Base adapter for a RecyclerView list of data items with an optional header row at the top and an
 * optional footer row at the bottom. Subclasses supply the item layout and bind one data item by
 * its index in datas. This class maps adapter positions to those indices by subtracting one when a
 * header is present, and it never binds the header or footer as items. When no header is set, the
 * footer can act as a load-more row whose child views are shown or hidden from loadStatus. Every
 * mutating method calls notifyDataSetChanged, so visible rows are rebound after each change.
 */
package com.teltatro.immerse.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderFooterListAdapter<E> extends RecyclerView.Adapter<AdapterViewHolder> {
    
    /**
     * View types returned by getItemViewType; onCreateViewHolder uses them to pick the header
     * view, the footer view or a newly inflated item layout.
     */
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_HEADER = 2;
    public static final int TYPE_FOOTER = 3;
    
    /**
     * Values for loadStatus, which the load-more footer reads when it is bound.
     */
    public static final int LOAD_STATUS_NONE = 0;
    public static final int LOAD_STATUS_LOADING = 1;
    public static final int LOAD_STATUS_END = 2;
    public static final int LOAD_STATUS_ERROR = 3;
    public static final int LOAD_STATUS_EMPTY = 4;
    
    /**
     * Values for footerType, chosen when a footer is set; LOAD_STATUS_FOOTER turns on the
     * load-status handling in onBindViewHolder, and LOAD_STATUS_RETRY only makes the footer
     * visible.
     */
    public static final int LOAD_STATUS_FOOTER = 4;
    public static final int LOAD_STATUS_RETRY = 5;
    
    protected LayoutInflater inflater;
    protected Context context;
    protected View headerView;
    protected View footerView;
    
    protected boolean hasHeader = false;
    protected boolean hasFooter = false;
    
    /**
     * Holds the data rows. The context-only constructor leaves it null, and only setDatas creates
     * a list, so the other data methods and getItemCount need setDatas or the list constructor
     * first.
     */
    protected List<E> datas;
    
    private int footerType = LOAD_STATUS_NONE;
    /**
     * Starts as LOAD_STATUS_ERROR, which hides a load-status footer until setLoadStatus is called.
     */
    private int loadStatus = LOAD_STATUS_ERROR;
    
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private OnFooterClickListener footerClickListener;
    
    public interface OnItemClickListener {
        void onItemClick(int position, View view, AdapterViewHolder vh);
    }
    
    public interface OnItemLongClickListener {
        void onItemLongClick(int position, View view, AdapterViewHolder vh);
    }
    
    public interface OnFooterClickListener {
        void onFooterClick(int position, View view, AdapterViewHolder vh);
    }
    
    /**
     * Stores the given list itself, so the adapter and the caller share the same list.
     */
    public HeaderFooterListAdapter(List<E> datas, Context context) {
        this.datas = datas;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    
    public HeaderFooterListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    
    public abstract int getLayoutId();
    
    protected abstract void bindItemView(AdapterViewHolder holder, int position);
    
    public void addItem(E e) {
        datas.add(e);
        notifyDataSetChanged();
    }
    
    public void addItems(List<E> data) {
        datas.addAll(data);
        notifyDataSetChanged();
    }
    
    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
        notifyDataSetChanged();
    }
    
    @Override
    public AdapterViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The header and footer rows each reuse one stored view instead of inflating; because of
        // the null checks, a header or footer type with no view falls through to a normal item
        // layout.
        if(this.footerView != null && viewType == TYPE_FOOTER) {
            return new AdapterViewHolder(this.footerView, TYPE_FOOTER);
        } else if(this.headerView != null && viewType == TYPE_HEADER) {
            return new AdapterViewHolder(this.headerView, TYPE_HEADER);
        }
        
        View view = LayoutInflater.from(parent.getContext()).inflate(this.getLayoutId(), parent, false);
        return new AdapterViewHolder(view, TYPE_ITEM);
    }
    
    /**
     * Clears and refills the existing list rather than replacing it, so a null argument just
     * empties it.
     */
    public void resetDatas(List<E> data) {
        this.datas.clear();
        if(data != null) {
            this.datas.addAll(data);
        }
        notifyDataSetChanged();
    }
    
    public void removeItem(int position) {
        // Removes by index in datas, not by adapter position; with a header set, the adapter
        // position is one higher.
        this.datas.remove(position);
        notifyDataSetChanged();
    }
    
    public void removeItems(List<E> data) {
        // Skips both the removal and the redraw when CollectionUtils reports the list empty.
        if(CollectionUtils.isNotEmptyCollection(data)) {
            this.datas.removeAll(data);
            notifyDataSetChanged();
        }
    }
    
    public void setFooterLayout(@LayoutRes int layoutResId, @Nullable ViewGroup root, int footerType) {
        // Inflated against root for its layout parameters but not attached to it; RecyclerView
        // adds it as the footer row.
        this.footerView = inflater.inflate(layoutResId, root, false);
        this.footerType = footerType;
        this.hasFooter = true;
        notifyDataSetChanged();
    }
    
    public void setFooterLayoutWithListener(@LayoutRes int layoutResId, @Nullable ViewGroup root, int footerType, View.OnClickListener listener) {
        this.footerView = inflater.inflate(layoutResId, root, false);
        // The click listener is set on the view once here; onBindViewHolder replaces it whenever
        // an OnFooterClickListener is set.
        this.footerView.setOnClickListener(listener);
        this.footerType = footerType;
        this.hasFooter = true;
        this.notifyDataSetChanged();
    }
    
    public void setFooterView(View view, int footerType) {
        this.footerView = view;
        this.footerType = footerType;
        this.hasFooter = true;
        this.notifyDataSetChanged();
    }
    
    public void setHeaderLayout(@LayoutRes int layoutResId, @Nullable ViewGroup root) {
        this.headerView = inflater.inflate(layoutResId, root, false);
        this.hasHeader = true;
        notifyDataSetChanged();
    }
    
    public List<E> getDatas() {
        return this.datas;
    }

    @Override
    public int getItemCount() {
        // Example: 10 items with both a header and a footer give 12 rows, with the header at 0 and
        // the footer at 11.
        int itemCount = this.datas.size();

        if (hasFooter) {
            itemCount += 1;
        }

        if (hasHeader) {
            itemCount += 1;
        }

        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader && position == 0) {
            return TYPE_HEADER;
        } else if (hasHeader && hasFooter && position == datas.size() + 1) {
            return TYPE_FOOTER;
        } else if (!hasHeader && hasFooter && position == datas.size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    public void setDatas(List<E> datas) {
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        this.hasHeader = true;
        notifyDataSetChanged();
    }

    public void setOnFooterClickListener(OnFooterClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    /**
     * The captured position is the data index at bind time. Listeners are only set when
     * registered, so a holder keeps any listener it was given earlier.
     */
    private void bindClickListeners(final AdapterViewHolder holder, final int position) {
        if (this.itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position, v, holder);
                }
            });
        }

        if (this.itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemLongClickListener.onItemLongClick(position, v, holder);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(final AdapterViewHolder holder, final int position) {
        // Runs before the row-kind branches, so it applies in every header and footer combination.
        if (footerClickListener != null && getItemViewType(position) == TYPE_FOOTER) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    footerClickListener.onFooterClick(position, v, holder);
                }
            });
        }
        // Each of the four branches below handles one header/footer combination; data rows
        // subtract one from the position when a header is present.
        if (hasHeader && hasFooter) {
            // Example: 5 items with a header and a footer; positions 0 and 6 are skipped, and
            // position 3 binds datas index 2.
            if (position == 0 || position == datas.size() + 1) {
                // header and footer are not bound here
            } else {
                int targetIndex = position - 1;
                bindItemView(holder, targetIndex);
                bindClickListeners(holder, targetIndex);
            }
        }
        if (position !=0  && hasHeader && !hasFooter) {
            int targetIndex = position - 1;
            bindItemView(holder, targetIndex);
            bindClickListeners(holder, targetIndex);
        }
        if (!hasHeader && hasFooter) {
            // Load-status handling only happens in this footer-without-header case.
            if (position == datas.size()) {
                switch (footerType) {
                    case LOAD_STATUS_FOOTER:
                        switch (loadStatus) {
                            // NONE and LOADING both show the spinner and the "more" text while
                            // hiding the retry and end markers.
                            case LOAD_STATUS_NONE:
                            case LOAD_STATUS_LOADING:
                                holder.itemView.setVisibility(View.VISIBLE);
                                holder.findViewById(R.id.footer_loading).setVisibility(View.VISIBLE);
                                holder.findViewById(R.id.footer_retry).setVisibility(View.GONE);
                                holder.findViewById(R.id.footer_progress).setVisibility(View.VISIBLE);
                                ((TextView) holder.findViewById(R.id.footer_text)).setText(context.getString(R.string.more));
                                holder.findViewById(R.id.footer_end).setVisibility(View.GONE);
                                break;
                            case LOAD_STATUS_END:
                                holder.itemView.setVisibility(View.VISIBLE);
                                holder.findViewById(R.id.footer_loading).setVisibility(View.GONE);
                                holder.findViewById(R.id.footer_retry).setVisibility(View.GONE);
                                holder.findViewById(R.id.footer_progress).setVisibility(View.GONE);
                                holder.findViewById(R.id.footer_end).setVisibility(View.VISIBLE);
                                break;
                            // The whole footer row is hidden; this is also the initial state.
                            case LOAD_STATUS_ERROR:
                                holder.itemView.setVisibility(View.GONE);
                                break;
                            // Shows the retry view and hides the loading and end views.
                            case LOAD_STATUS_EMPTY:
                                holder.itemView.setVisibility(View.VISIBLE);
                                holder.findViewById(R.id.footer_loading).setVisibility(View.GONE);
                                holder.findViewById(R.id.footer_retry).setVisibility(View.VISIBLE);
                                holder.findViewById(R.id.footer_end).setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }
                        break;
    
                    // A retry footer is only made visible; its content comes from its own layout.
                    case LOAD_STATUS_RETRY:
                        holder.itemView.setVisibility(View.VISIBLE);
                        break;
    
                    default:
                        break;
                }
            } else {
                bindItemView(holder, position);
                bindClickListeners(holder, position);
            }
        }

        if (!hasHeader && !hasFooter) {
            bindItemView(holder, position);
            bindClickListeners(holder, position);
        }
    }
}
