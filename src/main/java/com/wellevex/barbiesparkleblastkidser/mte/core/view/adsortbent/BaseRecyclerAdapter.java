/*
 * A GroupAdapter that turns a fixed list of ready-made views into list rows. Each position has its
 * own view type, so RecyclerView asks for one holder per view, and binding does nothing.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.view.adsortbent;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.uis.groupadapter.GroupAdapter;

import java.util.List;

/**
 * Shows the given views as the rows of the list, one row each, in list order.
 */
public class BaseRecyclerAdapter extends GroupAdapter {
    /**
     * Kept by reference, not copied; changes to the list show only after a notify call.
     */
    private final List<View> views;

    public BaseRecyclerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getItemCount() {
        return views.size();
    }

    /** Each row has its own view type, so each view gets exactly one holder. */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type equals the position, so it indexes the list directly.
        View view = views.get(viewType);
        if (view.getLayoutParams() == null) {
            // RecyclerView expects its own LayoutParams on children; a view without any gets full
            // width and content height.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Anonymous subclass because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The rows are the given views themselves, with nothing to fill in.
    }
}
