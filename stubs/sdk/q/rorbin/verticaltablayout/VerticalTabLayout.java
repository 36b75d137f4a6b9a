/* Small working replacement for the q.rorbin VerticalTabLayout library (not served here): a scrolling vertical tab strip, base for the app's VerticalTabLayout2. */
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.widget.TabView;

/**
 * Tabs stacked vertically in a ScrollView, with a bar drawn at the left of the selected tab. The
 * first tab added becomes selected without notifying listeners; tapping a tab selects it and
 * notifies onTabSelected (or onTabReselected when it was already selected).
 */
public class VerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    private final TabStrip mStrip;
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private int mSelected = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        mStrip = new TabStrip(context);
        addView(mStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addTab(TabView tab) {
        if (tab == null) return;
        final int position = mStrip.getChildCount();
        mStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tab.setOnClickListener(v -> setTabSelected(mStrip.indexOfChild(v)));
        if (mSelected < 0) {
            mSelected = position;
            tab.setChecked(true);
            mStrip.invalidate();
        } else {
            tab.setChecked(false);
        }
    }

    public TabView getTabAt(int position) {
        return (TabView) mStrip.getChildAt(position);
    }

    /** Selects the tab at position and notifies the listeners. */
    public void setTabSelected(int position) {
        TabView tab = getTabAt(position);
        if (tab == null) return;
        if (position == mSelected) {
            for (OnTabSelectedListener l : new ArrayList<>(mListeners)) l.onTabReselected(tab, position);
            return;
        }
        TabView old = getTabAt(mSelected);
        if (old != null) old.setChecked(false);
        tab.setChecked(true);
        mSelected = position;
        // In this stub the bar jumps to the new tab on the next redraw, unlike the library, which
        // animates the indicator over to it.
        mStrip.invalidate();
        scrollToTab(tab);
        for (OnTabSelectedListener l : new ArrayList<>(mListeners)) l.onTabSelected(tab, position);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    private void scrollToTab(View tab) {
        int target = tab.getTop() - (getHeight() - tab.getHeight()) / 2;
        smoothScrollTo(0, Math.max(0, target));
    }

    private final class TabStrip extends LinearLayout {
        private final Paint mIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mIndicatorWidth;

        TabStrip(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setWillNotDraw(false);
            mIndicator.setColor(0xFF18C4D3);
            mIndicatorWidth = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            View tab = mSelected >= 0 ? getChildAt(mSelected) : null;
            if (tab != null) {
                canvas.drawRect(0, tab.getTop(), mIndicatorWidth, tab.getBottom(), mIndicator);
            }
        }
    }
}
