// Stand-in for the cast-to-TV SDK's browse result listener (com.hpplay.sdk.source.browse.api.IBrowseListener).
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    int BROWSE_SUCCESS = 1;

    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
