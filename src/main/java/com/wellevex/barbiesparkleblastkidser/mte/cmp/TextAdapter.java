/*
 * RecyclerView adapter over a list of strings, made only through attach. attach also gives the
 * recycler a vertical linear layout. Each row is a text_item layout filled by convert.
 */
package com.wellevex.barbiesparkleblastkidser.mte.cmp;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellevex.barbiesparkleblastkidser.mte.R;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.adapter.BaseAdapter;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.adapter.BaseVH;

import java.util.ArrayList;

/**
 * One line of text per row, for the plain lists of the account and search screens.
 */
public class TextAdapter extends BaseAdapter<String> {

    /**
     * Private, so every adapter comes from attach and starts with its own empty list.
     */
    private TextAdapter() {
        super(R.layout.text_item, new ArrayList<>());
    }

    /** An empty text list shown in recycler, one row under another. */
    public static TextAdapter attach(RecyclerView recycler) {
        TextAdapter adapter = new TextAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
        recycler.setAdapter(adapter);
        return adapter;
    }

    @Override
    protected void convert(BaseVH helper, String item) {
        super.convert(helper, item);
        // Puts the row's string into its text_item view.
        helper.setText(R.id.text_item, item);
    }
}
