/*
 * AppBarLayout behavior that ends a fling once the app bar reaches either edge. After the default
 * handling of each nested scroll and pre-scroll, it checks the scroll type and the current offset.
 * For a non-touch scroll that is already fully expanded or fully collapsed, it stops the nested
 * scroll on the target. The two constructors let it be created in code or inflated from a layout
 * attribute.
 */
package com.jalretor.de.honduras.gratis.en.vivo.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.core.view.ViewCompat;

public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
    public AppBarLayoutBehavior() {
        super();
    }

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                               View scrollTarget, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed, int type) {

        // The default handling runs first so the offset read afterwards already includes this
        // scroll step.
        super.onNestedScroll(coordinatorLayout, child, scrollTarget, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        stopNestedScrollIfAtEdge(dyUnconsumed, child, scrollTarget, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // On pre-scroll the full dy is passed, not an unconsumed remainder.
        stopNestedScrollIfAtEdge(dy, child, target, type);
    }

    /**
     * Applies only to non-touch scrolls. A fling that reaches the fully expanded edge (offset 0,
     * moving up) or the fully collapsed edge (offset equal to minus the total scroll range) is
     * stopped on the target.
     */
    public final void stopNestedScrollIfAtEdge(int dy, AppBarLayout abl, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            int currentOffset = getTopAndBottomOffset();
            // Example with a total scroll range of 200: offset 0 with dy -15 stops, and offset
            // -200 with dy 30 stops. At offset -100 the fling continues in either direction.
            if (dy < 0 && currentOffset == 0) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            } else if (dy > 0 && currentOffset == -abl.getTotalScrollRange()) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }
}
