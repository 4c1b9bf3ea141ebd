/*
 * Abstract source of the strip's title count, title views and indicator. notifyDataSetChanged fans
 * out through a DataSetObservable to every observer added with registerDataSetObserver.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Supplies the tab strip's titles and its indicator. notifyDataSetChanged rebuilds the strip.
 */
public abstract class NavigatorAdapter {
    /**
     * One observable per adapter, so a single change notice reaches every registered observer.
     */
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IIndicator getIndicator(Context context);

    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }
}
