/*
 * A 3x3 prize wheel whose eight outer LuckyRotaryItemView cells are walked by a moving focus while
 * two background images alternate. startSpin launches a worker thread that sleeps for nextDelay
 * and then posts one focus step to the UI thread per tick. stopAt records a target; the delay then
 * grows back to its slowest value, and the spin ends when the focus lands on the target. A
 * separate blink thread, started on attach, swaps the backgrounds, and detaching clears the
 * volatile flags that keep both loops alive.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.view.rotary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import com.wellevex.barbiesparkleblastkidser.mte.core.R;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;

public class LuckyRotaryView extends FrameLayout {
    private ImageView bg1View;
    private ImageView bg2View;
    private LuckyRotaryItemView prizeItem1;
    private LuckyRotaryItemView prizeItem2;
    private LuckyRotaryItemView prizeItem3;
    private LuckyRotaryItemView prizeItem4;
    private LuckyRotaryItemView prizeItem6;
    private LuckyRotaryItemView prizeItem7;
    private LuckyRotaryItemView prizeItem8;
    private LuckyRotaryItemView prizeItem9;
    private int baseSize;
    private LinearLayout prizeLayout;
    /**
     * Ring order of the cells used by the spin; index and targetIndex are positions in this array,
     * not the cell numbers in the view ids.
     */
    private RotaryFocusable[] items = new RotaryFocusable[8];
    /**
     * Current focus position in items, changed only in the posted UI step and not reset by
     * startSpin, so a new spin continues from where the last one stopped.
     */
    private int index = 0;
    /**
     * Counts ticks across every spin of this view, since startSpin does not reset it.
     */
    private int tickCount = 0;

    private int targetIndex = 0;

    private volatile boolean blinkRunning = false;
    private volatile boolean spinning = false;
    private volatile boolean stopRequested = false;
    /** The newest blink thread; an older one left from an earlier attach ends at its next check. */
    private volatile Thread blinkThread;
    /**
     * True when the last stopAt argument was outside 0..7 and was moved to the nearest end.
     */
    private boolean targetClamped = false;

    /**
     * Sleep between steps in milliseconds. The posted step also reads it to tell when the slowdown
     * is complete; nextDelay keeps it between 80 and 300.
     */
    private volatile int spinDelay = 300; //转盘滚动间隔时间

    /**
     * May be null; both places that call it check first.
     */
    RotaryListener listener;

    public LuckyRotaryView(@NonNull Context context) {
        this(context, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startBlink();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the flags ends the blink loop and the spin loop at their next check, and drops
        // any pending stop request.
        resetFlags();
        super.onDetachedFromWindow();
    }

    public LuckyRotaryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void bindViews() {
        bg1View = findViewById(R.id.bg_1);
        bg2View = findViewById(R.id.bg_2);
        prizeLayout = findViewById(R.id.lucky_prize_layout);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Example: a baseSize of 90 gives a 30 pixel margin on each side of the prize grid.
        int padding = baseSize /3;
        layoutParams.setMargins(padding,padding,padding, padding);
        prizeLayout.setLayoutParams(layoutParams);

        prizeItem1 = findViewById(R.id.item1);
        prizeItem2 = findViewById(R.id.item2);
        prizeItem3 = findViewById(R.id.item3);
        prizeItem4 = findViewById(R.id.item4);
        prizeItem6 = findViewById(R.id.item6);
        prizeItem7 = findViewById(R.id.item7);
        prizeItem8 = findViewById(R.id.item8);
        prizeItem9 = findViewById(R.id.item9);

        // clockwise around the 3x3 grid, starting at the middle of the left column
        items[0] = prizeItem4;
        items[1] = prizeItem1;
        items[2] = prizeItem2;
        items[3] = prizeItem3;
        items[4] = prizeItem6;
        items[5] = prizeItem9;
        items[6] = prizeItem8;
        items[7] = prizeItem7;
    }

    /**
     * Swaps bg1 and bg2 every 250 ms so one of the two is shown at a time. The thread ends once
     * blinkRunning is false or a newer blink thread has started.
     */
    private void startBlink() {
        blinkRunning = true;
        blinkThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (blinkRunning && blinkThread == Thread.currentThread()) {
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Views are changed on the UI thread, so the swap is posted rather than done
                    // on this worker thread.
                    LuckyRotaryView.this.post(new Runnable() {
                        @Override
                        public void run() {
                            if(bg1View != null && bg2View != null){
                                // Whichever image is visible is hidden and the other is shown, so
                                // exactly one is visible after each swap, even if both started out
                                // visible or both hidden.
                                if(bg1View.getVisibility() == View.VISIBLE){
                                    bg1View.setVisibility(GONE);
                                    bg2View.setVisibility(View.VISIBLE);
                                }else{
                                    bg1View.setVisibility(View.VISIBLE);
                                    bg2View.setVisibility(GONE);
                                }
                            }
                        }
                    });
                }
            }
        });
        blinkThread.start();
    }

    private void resetFlags() {
        blinkRunning = false;
        spinning = false;
        stopRequested = false;
    }

    /**
     * Called once per tick on the spin thread, just before it sleeps. Without a stop request, the
     * delay stays at 300 ms until tickCount reaches 8, then drops by 100 each tick: 200 at tick 8,
     * 100 at tick 9, then 0, which is raised to 80. After stopAt, it grows by 20 per tick, so from
     * 80 it takes eleven ticks to reach 300, where it stays.
     */
    private long nextDelay() {
        //随着循环次数越来越多，启动时，慢慢加速、结束时，慢慢减速
        tickCount++;
        if(stopRequested) {
            spinDelay += 20;
            if(spinDelay > 300) spinDelay = 300;
        } else {
            // Integer division, so this holds once tickCount reaches items.length.
            if(tickCount / items.length > 0) spinDelay -= 100;

            if(spinDelay < 80) spinDelay = 80;
        }
        return spinDelay;
    }

    /**
     * Array order is prize order, not ring order: prizeNames[p] lands on items[(p + 1) % 8]. For
     * example, prizeNames[7] goes to cell 4, which is items[0]. bindPrize uses the same mapping
     * for images.
     */
    public void setPrizeNames(@Size(8) String[] prizeNames){
        prizeItem1.setPrizeName(prizeNames[0]);
        prizeItem2.setPrizeName(prizeNames[1]);
        prizeItem3.setPrizeName(prizeNames[2]);
        prizeItem4.setPrizeName(prizeNames[7]);
        prizeItem6.setPrizeName(prizeNames[3]);
        prizeItem7.setPrizeName(prizeNames[6]);
        prizeItem8.setPrizeName(prizeNames[5]);
        prizeItem9.setPrizeName(prizeNames[4]);
    }

    public LuckyRotaryView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_lucky_rotary, this);
        // baseSize must be set before bindViews, which uses it for the grid margin.
        baseSize = AppUtils.getBaseSize(context);
        bindViews();
    }

    public void setPrizes(@Size(8) String[] prizes){
        // Same size as each item's own image slot (base size * 3 / 5 from the same AppUtils
        // value), e.g. 60 for a base of 100.
        int prizeImgSize = baseSize *3/5;
        for(int i=0; i<prizes.length; i++){
            bindPrize(i, prizeImgSize, prizes[i]);
        }
    }

    private void bindPrize(int pos, int imageSize, String prizeValue) {
        LuckyRotaryItemView item = null;
        switch (pos){
            case 0: item = prizeItem1; break;
            case 1: item = prizeItem2; break;
            case 2: item = prizeItem3; break;
            case 3: item = prizeItem6; break;
            case 4: item = prizeItem9; break;
            case 5: item = prizeItem8; break;
            case 6: item = prizeItem7; break;
            case 7: item = prizeItem4; break;

        }
        // "hb" uses the built-in prize image instead of loading one
        if(prizeValue.equals("hb")) {
            item.showEmptyPrize();
        } else {
            item.loadPrizeImage(imageSize, prizeValue);
        }
    }

    /**
     * Resets the stop request and the delay, but not index or tickCount. onSpinStart runs on the
     * caller's thread, before the worker starts.
     */
    public void startSpin() {
        spinning = true;
        stopRequested = false;
        spinDelay = 300;
        if(listener != null) listener.onSpinStart();

        // The worker only decides timing; every focus change happens in the posted step on the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (spinning) {
                    try {
                        Thread.sleep(nextDelay());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    LuckyRotaryView.this.post(new Runnable() {
                        @Override
                        public void run() {
                            // The step posted after the stop (the thread was still asleep) must
                            // not move the focus off the target.
                            if(!spinning) return;
                            // The post-increment keeps the old position so it can be unfocused,
                            // and the next line wraps 7 back to 0.
                            int previousIndex = index++;
                            if(index >= items.length) index = 0;

                            items[previousIndex].setFocused(false);
                            items[index].setFocused(true);

                            // All three must hold: a stop was requested, the delay has climbed
                            // back to 300, and the focus sits on the target. Once the delay is at
                            // 300 it stays there, so the focus reaches targetIndex within one more
                            // lap.
                            if(stopRequested && spinDelay == 300 && targetIndex == index) {
                                // Clearing spinning also ends the worker loop at its next check,
                                // and the end callback runs on the UI thread.
                                spinning = false;
                                if(listener != null) {
                                    if(targetClamped) listener.onSpinAborted();
                                    else listener.onAnimationEnd();
                                }
                            }
                        }
                    });
                }
            }
        }).start();
    }

    public boolean isSpinning(){
        return spinning;
    }

    /**
     * Only records the target; the spin keeps going and slows down in nextDelay. Out-of-range
     * values are clamped (9 becomes 7, -2 becomes 0), and the listener then gets onSpinAborted
     * instead of onAnimationEnd. The target is a ring index, so stopAt(0) ends on cell 4, which
     * shows prize 7.
     */
    public void stopAt(@IntRange(from=0,to=7)int i) {
        if(i >= items.length) {
            i = 7;
            targetClamped = true;
        } else if (i < 0) {
            i = 0;
            targetClamped = true;
        } else targetClamped = false;

        targetIndex = i;

        stopRequested = true;
    }

    public void setListener(RotaryListener listener) {
        this.listener = listener;
    }

    public interface RotaryListener {
        void onSpinStart();
        void onSpinAborted();
        void onAnimationEnd();
    }

}
