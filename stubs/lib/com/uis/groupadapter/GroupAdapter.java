// Stand-in for the grouped RecyclerView adapter library (not served): the base type the app's
// header adapter extends.
package com.uis.groupadapter;

import androidx.recyclerview.widget.RecyclerView;

/** Base adapter of grouped rows; subclasses supply the rows. */
public abstract class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * initGroup: starts the adapter over and redraws its rows. {@code count} sizes the group table of
     * the full library; the subclass here supplies its own rows, so only the redraw remains.
     */
    public void a(int count) {
        notifyDataSetChanged();
    }
}
