/* Small working replacement for the q.rorbin VerticalTabLayout library (not served here): only the members this app calls. */
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/** Base of the tabs a VerticalTabLayout holds; checked means selected. */
public abstract class TabView extends FrameLayout implements ITabView, Checkable {
    private boolean mChecked;

    public TabView(Context context) {
        super(context);
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked == checked) return;
        mChecked = checked;
        onCheckedChanged(checked);
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    /** Updates the look after the selected state changed. */
    protected abstract void onCheckedChanged(boolean checked);
}
