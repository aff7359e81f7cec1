// Stand-in for the cast-to-TV SDK's browse settings (com.hpplay.sdk.source.bean.BrowserConfigBean).
package com.hpplay.sdk.source.bean;

public class BrowserConfigBean {
    public boolean useLelink;
    public boolean useDlna;
    public boolean useBLE;
    public boolean useSonic;
}
