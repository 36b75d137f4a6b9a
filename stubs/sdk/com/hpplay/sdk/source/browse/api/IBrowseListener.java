/* Stand-in for the Lelink casting SDK (not served here): the browse-result callback the app implements. */
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    void onBrowse(int resultType, List<LelinkServiceInfo> dataList);
}
