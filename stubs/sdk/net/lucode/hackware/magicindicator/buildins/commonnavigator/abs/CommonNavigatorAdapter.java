/* Small working replacement for the MagicIndicator library (not served here): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Supplies CommonNavigator with its titles and its indicator. */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator drawn under the titles, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
