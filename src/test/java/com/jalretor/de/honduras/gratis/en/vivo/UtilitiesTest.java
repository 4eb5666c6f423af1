/*
 * Unit-tests two view helpers. The first is the AppBarLayoutBehavior declared for the app bar in
 * the station-list layout: it must stop a nested scroll toward the expanded edge only when that
 * scroll is a fling, not a touch drag. The second is SquareImageView, which must measure its
 * height equal to its width. A minimal nested-scrolling view records each stop the behavior asks
 * for.
 */
package com.jalretor.de.honduras.gratis.en.vivo;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ContextThemeWrapper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.jalretor.de.honduras.gratis.en.vivo.utilities.AppBarLayoutBehavior;
import com.jalretor.de.honduras.gratis.en.vivo.utilities.SquareImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    /** A scrolling view that counts the nested scrolls stopped on it. */
    static class Target extends View implements NestedScrollingChild2 {
        /**
         * Counts calls to stopNestedScroll, the only effect of the behavior that the test checks.
         */
        int stopped;

        Target(Context context) {
            super(context);
        }

        @Override
        public void stopNestedScroll(int type) {
            stopped++;
        }

        @Override
        public boolean startNestedScroll(int axes, int type) {
            return true;
        }

        @Override
        public boolean hasNestedScrollingParent(int type) {
            // The target reports a parent so it looks like it is in the middle of a nested scroll.
            return true;
        }

        @Override
        public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
            // Nothing is dispatched or consumed here, because only stopNestedScroll matters to the
            // test.
            return false;
        }

        @Override
        public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
            return false;
        }
    }

    @Test
    public void appBarBehaviorStopsOnlyAFlingThatReachesTheExpandedEdge() {
        // The app theme wraps the application context so the layout's themed views inflate with
        // the attributes they read.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View screen = LayoutInflater.from(context).inflate(R.layout.activity_radio_list, null);
        // The toolbar's parent is the AppBarLayout whose behavior is under test.
        AppBarLayout appBar = (AppBarLayout) screen.findViewById(R.id.toolbar).getParent();
        // Inflating with a null parent still gives the root's children CoordinatorLayout params,
        // so the behavior declared in XML is present here.
        AppBarLayoutBehavior behavior = (AppBarLayoutBehavior) ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();
        Target target = new Target(context);

        // dy of -10 moves toward the expanded edge; as a touch scroll it must not stop the target.
        behavior.onNestedPreScroll((CoordinatorLayout) screen, appBar, target, 0, -10, new int[2], ViewCompat.TYPE_TOUCH);
        assertEquals(0, target.stopped);
        // The same delta as a fling (TYPE_NON_TOUCH) must stop the target exactly once.
        behavior.onNestedPreScroll((CoordinatorLayout) screen, appBar, target, 0, -10, new int[2], ViewCompat.TYPE_NON_TOUCH);
        assertEquals(1, target.stopped);
    }

    @Test
    public void squareImageViewTakesItsWidthAsHeight() {
        SquareImageView view = new SquareImageView(RuntimeEnvironment.getApplication(), null);
        // Width is exactly 120 and height exactly 40; the 40 must be ignored and the height taken
        // from the width.
        view.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        assertEquals(120, view.getMeasuredHeight());
    }
}
