/*
 * Lazy page base for view pagers. onCreateView is overridden so that initData, initView and
 * loadData are not run. tryLazyLoad is reached from onResume and from setUserVisibleHint, and
 * builds the page only when all its conditions hold. The class also supplies a move-to-top helper
 * for lists and a text empty view whose message follows the load status.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Inflates and binds only; the page is built by onLazyLoad, once per created view, when the page
 * is first resumed and visible to the user. The subclass calls its own hooks from there.
 */
public abstract class BaseLazyLoadFragment extends BaseFragment {
    /** Shows the move-to-top view while the list is scrolled down; subclasses add it to their list. */
    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            View moveTop = getMoveTopView();
            if (moveTop != null) {
                // canScrollVertically(-1) is true while the list is not at its top, so the view
                // hides again when the user scrolls back up by hand.
                moveTop.setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
            }
        }
    };

    /**
     * Guards onLazyLoad against repeated resume and hint calls; it is reset in onDestroyView so
     * that a recreated view is built again.
     */
    private boolean lazyLoaded;
    private TextView statusView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Unlike BaseFragment, no hooks run here; the page is built later in onLazyLoad.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    /** A FragmentPagerAdapter marks its current page through this. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before the view exists or while the page is paused; tryLazyLoad's
        // checks then put the load off until the next onResume.
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        // All four must hold: not loaded yet, view created, resumed and visible. Example: an
        // off-screen pager page resumes with the hint false and waits until the hint turns true.
        if (!lazyLoaded && getView() != null && isResumed() && getUserVisibleHint()) {
            // Set before onLazyLoad so that a hint change during it cannot start a second load.
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    /** Builds the page on its first visibility. */
    protected void onLazyLoad() {
    }

    /** Reads the fragment arguments. */
    protected void initArguments() {
    }

    /** Hides the move-to-top view until the list is scrolled; tapping it goes back to the top. */
    protected void setupRecycler(RecyclerView recyclerView) {
        View moveTop = getMoveTopView();
        // A page without a move-to-top view gets nothing set up; the scroll listener makes the
        // same null check.
        if (moveTop == null) return;
        moveTop.setVisibility(View.GONE);
        moveTop.setOnClickListener(v -> {
            // Jumps straight to the first row without animation, then hides the button at once.
            recyclerView.scrollToPosition(0);
            moveTop.setVisibility(View.GONE);
        });
    }

    /** The move-to-top view, null when the page has none. */
    protected View getMoveTopView() {
        return null;
    }

    /** A text row for the list's empty view, whose text showStatus and updateStatus change. */
    protected View createEmptyView(ViewGroup parent) {
        // Kept in statusView, so showStatus and updateStatus change only the most recently created
        // empty view.
        statusView = new TextView(parent.getContext());
        statusView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        statusView.setGravity(Gravity.CENTER);
        // The padding is in pixels, not dp.
        statusView.setPadding(0, 60, 0, 60);
        return statusView;
    }

    /** Status 11 is loading; any other status has nothing to show. A message replaces the text. */
    protected void showStatus(int status, String msg) {
        // Until createEmptyView has run there is no view to update, so the call is ignored.
        if (statusView == null) return;
        if (!TextUtils.isEmpty(msg)) {
            statusView.setText(msg);
        } else {
            statusView.setText(status == 11 ? "加载中…" : "暂无数据");
        }
    }

    /** State 0 means the request left nothing to show, whatever the status. */
    protected void updateStatus(int state, int status, String msg) {
        // Example: updateStatus(0, 11, null) shows the no-data text, while updateStatus(1, 11,
        // null) shows the loading text.
        showStatus(state == 0 ? 0 : status, msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyLoaded = false;
    }
}
