/*
 * Callbacks a title gets as its page becomes current or stops being current.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.view.indicator.abs;

/**
 * One title of the tab strip. Implementations are Views.
 */
public interface IPagerTitleView {

    void onSelected();

    void onDeselected();
}
