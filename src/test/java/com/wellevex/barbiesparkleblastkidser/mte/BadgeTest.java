/*
 * Seeds Realm with two MessageBean rows in state 0 and one in state 1, launches MainActivity and
 * checks that the "my" tab's BadgeButton paints the count 2. It then opens that tab and checks
 * that entry 2 of MyFragment's service grid shows its badge and entry 0 does not. The button's
 * text is read by drawing it onto a Canvas that records every drawText call, because the count is
 * painted rather than held in a child view.
 */
package com.wellevex.barbiesparkleblastkidser.mte;

import static org.junit.Assert.*;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wellevex.barbiesparkleblastkidser.mte.core.bean.MessageBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.SpUtils;
import com.wellevex.barbiesparkleblastkidser.mte.core.view.BadgeButton;

import io.realm.Realm;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 4: unread stored messages are counted on the "my" tab and handed to MyFragment. */
public class BadgeTest extends AppTest {

    @Test
    public void unreadMessagesShowOnMyTab() {
        SpUtils.put(RuntimeEnvironment.getApplication(), "user_argument", true);
        // Two of the three states are 0, and the asserted count is 2.
        for (int state : new int[]{0, 1, 0}) {
            MessageBean message = new MessageBean();
            message.setState(state);
            Realm.getDefaultInstance().copyToRealm(message);
        }
        MainActivity activity = launch();
        BadgeButton my = activity.findViewById(R.id.rbWD);
        assertTrue(drawnTexts(my).contains("2"));

        my.performClick();
        settle();
        RecyclerView grid = activity.findViewById(R.id.my_serv_recycler);
        View messages = grid.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.VISIBLE, messages.findViewById(R.id.serv_badge).getVisibility());
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.serv_badge).getVisibility());
        // Checked again after the tab switch, so opening MyFragment must leave the tab's count in
        // place.
        assertTrue(drawnTexts(my).contains("2"));
    }

    private static List<String> drawnTexts(View view) {
        List<String> texts = new ArrayList<>();
        // Only the four-argument drawText overload is overridden, so text drawn through other
        // overloads is not recorded.
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }
}
