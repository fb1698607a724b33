/*
 * Flattens sections into adapter positions: subclasses supply section and item counts and create
 * and bind the views, while locate maps each position to a header or an item by walking the
 * sections. Counts are read again on every call, so they must match the data the adapter was last
 * notified of.
 */
package com.minebex.maker.photoeditor.app;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Lists each section as one header followed by the section's items.
 */
public abstract class SectionedRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public abstract int getSectionCount();

    public abstract int getSectionItemCount(int section);

    public abstract RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int section);

    public abstract void onBindChildViewHolder(RecyclerView.ViewHolder holder, int section, int position);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            // Each section adds one header row, even when it has no items.
            count += 1 + getSectionItemCount(section);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type passed on is 0 for headers and 1 for items.
        return viewType == TYPE_HEADER ? createHeaderViewHolder(parent, viewType) : createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            onBindGroupViewHolder(holder, at[0]);
        } else {
            onBindChildViewHolder(holder, at[0], at[1]);
        }
    }

    /**
     * Returns the section of an adapter position and the item's place in it, -1 for the header.
     */
    private int[] locate(int position) {
        // For example, with item counts 2, 0 and 3, position 4 passes section 0's header and its
        // two items, then section 1's header, and lands on section 2's header.
        for (int section = 0; section < getSectionCount(); section++) {
            if (position == 0) {
                return new int[]{section, -1};
            }
            position--;
            int count = getSectionItemCount(section);
            if (position < count) {
                return new int[]{section, position};
            }
            position -= count;
        }
        // Reached for any position at or beyond getItemCount().
        throw new IndexOutOfBoundsException("position past the last section");
    }
}
