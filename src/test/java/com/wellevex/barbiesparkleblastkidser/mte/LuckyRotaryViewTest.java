/*
 * Builds a LuckyRotaryView in a bare Activity and sets eight names and eight "hb" prizes. It
 * checks that spin position p shows names[p] and the prize_hb image in cell CELLS[(p + 1) % 8]. A
 * proxy listener records callback names. stopAt(3) ends with onSpinStart then onAnimationEnd and
 * only CELLS[3] highlighted, while stopAt(9) ends with onSpinStart then onSpinAborted and CELLS[7]
 * highlighted. The wheel moves on real sleeps, so waitLong and afterLastStep stretch the waits,
 * and removing the view at the end stops its blink thread.
 */
package com.wellevex.barbiesparkleblastkidser.mte;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellevex.barbiesparkleblastkidser.mte.core.view.rotary.LuckyRotaryView;

import java.lang.reflect.Proxy;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 18: the wheel shows names and prizes, stops at the asked cell, or aborts when the cell is clamped. */
public class LuckyRotaryViewTest extends AppTest {
    /** The cells in spin order (the view's items[]): clockwise from the middle of the left column. */
    static final int[] CELLS = {R.id.item4, R.id.item1, R.id.item2, R.id.item3, R.id.item6, R.id.item9, R.id.item8, R.id.item7};

    @Test
    public void spinStopsAtTheAskedCellOrAbortsWhenClamped() {
        // A plain Activity hosts the view alone; setContentView makes the wheel its whole content.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LuckyRotaryView rotary = new LuckyRotaryView(activity);
        activity.setContentView(rotary);
        String[] names = {"A", "B", "C", "D", "E", "F", "G", "H"};
        rotary.setPrizeNames(names);
        rotary.setPrizes(new String[]{"hb", "hb", "hb", "hb", "hb", "hb", "hb", "hb"});
        // Images are compared by constant state, which drawables loaded from the same resource
        // share, so it identifies the picture set on each cell.
        Object hb = activity.getDrawable(R.mipmap.prize_hb).getConstantState();
        for (int p = 0; p < 8; p++) { // position p is cell (p + 1) % 8
            // For example, p = 0 reads CELLS[1] (item1), and p = 7 wraps to CELLS[0] (item4).
            View cell = rotary.findViewById(CELLS[(p + 1) % 8]);
            assertEquals(names[p], ((TextView) cell.findViewById(R.id.item_name)).getText().toString());
            assertEquals(hb, ((ImageView) cell.findViewById(R.id.item_image)).getDrawable().getConstantState());
        }

        // Synchronized because callbacks may arrive from the spin thread while the test reads the
        // list.
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        // A dynamic proxy stands in for the listener and records every callback by method name,
        // whatever methods the interface has.
        rotary.setListener((LuckyRotaryView.RotaryListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LuckyRotaryView.RotaryListener.class}, (proxy, method, args) -> events.add(method.getName())));
        rotary.startSpin();
        rotary.stopAt(3);
        waitLong("stop at 3", () -> !rotary.isSpinning());
        afterLastStep();
        assertEquals(List.of("onSpinStart", "onAnimationEnd"), events);
        // Stopping at 3 must highlight CELLS[3] (item3) and no other cell.
        assertEquals(List.of(CELLS[3]), focusedCells(rotary));

        events.clear();
        rotary.startSpin();
        // 9 is past the last index 7; the asserted outcome is the abort callback with CELLS[7]
        // highlighted.
        rotary.stopAt(9);
        waitLong("clamped stop", () -> !rotary.isSpinning());
        afterLastStep();
        assertEquals(List.of("onSpinStart", "onSpinAborted"), events);
        assertEquals(List.of(CELLS[7]), focusedCells(rotary));
        ((ViewGroup) rotary.getParent()).removeView(rotary); // ends the blink thread
    }

    /** The ids of the highlighted cells. */
    static List<Integer> focusedCells(View rotary) {
        // The focused background's constant state is compared with ==, which works because
        // drawables of one resource share it.
        Object focused = rotary.getContext().getDrawable(R.mipmap.lucky_prize_bg_focused).getConstantState();
        List<Integer> ids = new ArrayList<>();
        for (int id : CELLS) {
            if (rotary.findViewById(id).findViewById(R.id.item_bg).getBackground().getConstantState() == focused) ids.add(id);
        }
        return ids;
    }

    /** Lets a step still on its way from the spin thread (at most one 300 ms sleep) arrive. */
    static void afterLastStep() {
        settle();
        settle();
    }

    /** waitFor for a wheel turning on real sleeps: up to three of its 5 s rounds. */
    static void waitLong(String what, BooleanSupplier condition) {
        // round starts at 1 and only round 3 rethrows, so a timed-out waitFor is retried twice
        // before the test fails.
        for (int round = 1; ; round++) {
            try {
                waitFor(what, condition);
                return;
            } catch (AssertionError e) {
                if (round == 3) throw e;
            }
        }
    }
}
