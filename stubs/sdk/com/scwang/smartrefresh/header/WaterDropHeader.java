/* Small working replacement for SmartRefreshLayout 1.x's WaterDropHeader (the header modules aren't served; the 3.0.0-alpha kernel is): a spinner header on the served kernel. */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/** Pull-to-refresh header showing a spinner while the layout refreshes. */
public class WaterDropHeader extends SimpleComponent implements RefreshHeader {

    public WaterDropHeader(Context context) {
        super(context, null, 0);
        setGravity(Gravity.CENTER);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(new ProgressBar(context), lp);
        setMinimumHeight(size * 2);
    }
}
