/*
 * Lets the rotary switch a cell's focused look on or off as the spin passes.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.view.rotary;

public interface RotaryFocusable {
    void setFocused(boolean focused);
}
