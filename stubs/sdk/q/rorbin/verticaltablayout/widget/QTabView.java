/* Small working replacement for the q.rorbin VerticalTabLayout library (not served here): only the members this app calls. */
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** A tab showing its title text centred, coloured by the selected / normal colour of the title. */
public class QTabView extends TabView {
    private final TextView mTitleView;
    private TabTitle mTitle = new TabTitle.Builder().build();

    public QTabView(Context context) {
        super(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density + 0.5f);
        setMinimumHeight(pad * 4);
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setPadding(pad, pad, pad, pad);
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        applyTitle();
    }

    @Override
    public void setTitle(TabTitle title) {
        if (title != null) mTitle = title;
        applyTitle();
    }

    @Override
    public TabTitle getTitle() {
        return mTitle;
    }

    @Override
    protected void onCheckedChanged(boolean checked) {
        applyTitle();
    }

    private void applyTitle() {
        mTitleView.setText(mTitle.getContent());
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitle.getTitleTextSize());
        mTitleView.setTextColor(isChecked() ? mTitle.getColorSelected() : mTitle.getColorNormal());
        mTitleView.setTypeface(isChecked() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
