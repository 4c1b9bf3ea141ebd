/*
 * A RecyclerView with three switches that change its own gestures. With child scroll off,
 * onInterceptTouchEvent takes a drag once it passes the touch slop. fling is blocked when flinging
 * is off. onScrollStateChanged snaps a partly hidden first row when the list stops and sticky mode
 * is on.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.view.adsortbent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The outer list of a page. Three switches:
 * child scroll - when off, every drag scrolls this list, also ones a row's own scrolling child
 * (a pager, a horizontal list) would take;
 * fling - when off, the list stops as soon as the finger lifts;
 * sticky - when on, a row left partly scrolled off the top settles to its nearer edge once
 * scrolling stops (rows taller than the list settle nowhere).
 */
public class ParentRecyclerView extends RecyclerView {
    /**
     * The platform's minimum move, in pixels, before a touch counts as a drag.
     */
    private final int touchSlop;
    private boolean childScrollEnabled = true;
    private boolean flingEnabled = true;
    private boolean stickyEnabled;
    private float downX;
    /**
     * Where the current gesture went down, in this view's coordinates.
     */
    private float downY;

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setChildScrollEnabled(boolean enabled) {
        childScrollEnabled = enabled;
    }

    public void setFlingEnabled(boolean enabled) {
        flingEnabled = enabled;
    }

    public void setStickyEnabled(boolean enabled) {
        stickyEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // super always runs first so that RecyclerView keeps tracking the gesture even when this
        // method overrides its answer.
        boolean intercept = super.onInterceptTouchEvent(e);
        // With child scroll on, RecyclerView's own decision stands unchanged.
        if (childScrollEnabled) return intercept;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(e.getX() - downX, e.getY() - downY) > touchSlop) {
            // Past the slop in any direction, the list takes the gesture and the child receives a
            // cancel. For example, with slop 16, a move of (10, 13) gives 16.4 and is taken.
            return true;
        }
        return intercept;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Returning false reports no fling, so the list stops where the finger lifted.
        return flingEnabled && super.fling(velocityX, velocityY);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Acts only on the move to idle, with sticky mode on and at least one row laid out.
        if (!stickyEnabled || state != SCROLL_STATE_IDLE || getChildCount() == 0) return;
        View first = getChildAt(0);
        int top = first.getTop();
        // The first child is the topmost visible row; a row taller than the list, or one already
        // at the top, is left alone.
        if (top < 0 && first.getHeight() <= getHeight()) {
            // Less than half hidden scrolls back by top to show the row whole, and otherwise
            // scrolls forward by its bottom to hide it. For example, height 300: top -100 scrolls
            // -100, while top -200 gives bottom 100 and scrolls 100. The smooth scroll ends idle
            // again, now at the row's edge, so it does not repeat.
            smoothScrollBy(0, -top < first.getHeight() / 2 ? top : first.getBottom());
        }
    }
}
