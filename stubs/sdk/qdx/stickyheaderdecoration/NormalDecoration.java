/* Small working replacement for the qdx StickyHeaderDecoration library (not served here): only the members this app calls. */
package qdx.stickyheaderdecoration;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a text header above the first item of each group of a vertical RecyclerView and keeps the
 * current group's header stuck to the top (pushed up by the next one). A group starts at a
 * position whose {@link #getHeaderName} is non-null and differs from the previous position's;
 * null means "no header" for that position.
 */
public abstract class NormalDecoration extends RecyclerView.ItemDecoration {
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mHeaderHeight;
    private final int mTextPaddingLeft;

    public NormalDecoration() {
        float density = Resources.getSystem().getDisplayMetrics().density;
        mHeaderHeight = (int) (40 * density + 0.5f);
        mTextPaddingLeft = (int) (16 * density + 0.5f);
        mBgPaint.setColor(0xFFF5F5F5);
        mTextPaint.setColor(0xFF333333);
        mTextPaint.setTextSize(14 * Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    /** Header text of the group position belongs to, or null for no header. */
    public abstract String getHeaderName(int pos);

    /** Header text size in px. */
    public void setTextSize(int textSizePx) {
        mTextPaint.setTextSize(textSizePx);
    }

    /** Header height in px. */
    public void setHeaderHeight(int headerHeightPx) {
        mHeaderHeight = headerHeightPx;
    }

    private boolean isGroupStart(int pos) {
        if (pos < 0) return false;
        String name = getHeaderName(pos);
        if (name == null) return false;
        return pos == 0 || !name.equals(getHeaderName(pos - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        outRect.set(0, isGroupStart(pos) ? mHeaderHeight : 0, 0, 0);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int top = parent.getPaddingTop();
        // headers of group starts on screen
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (!isGroupStart(pos)) continue;
            int bottom = child.getTop() + (int) child.getTranslationY();
            drawHeader(c, getHeaderName(pos), left, right, bottom - mHeaderHeight);
        }
        // sticky header of the group the first visible item belongs to
        if (parent.getChildCount() == 0) return;
        View first = parent.getChildAt(0);
        int firstPos = parent.getChildAdapterPosition(first);
        if (firstPos == RecyclerView.NO_POSITION) return;
        String name = getHeaderName(firstPos);
        if (name == null) return;
        int stickyTop = top;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (isGroupStart(pos)) {
                int nextHeaderTop = child.getTop() - mHeaderHeight;
                if (nextHeaderTop < top + mHeaderHeight) stickyTop = nextHeaderTop - mHeaderHeight;
                break;
            }
        }
        drawHeader(c, name, left, right, stickyTop);
    }

    private void drawHeader(Canvas c, String name, int left, int right, int headerTop) {
        c.drawRect(left, headerTop, right, headerTop + mHeaderHeight, mBgPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = headerTop + mHeaderHeight / 2f - (fm.ascent + fm.descent) / 2f;
        c.drawText(name, left + mTextPaddingLeft, baseline, mTextPaint);
    }
}
