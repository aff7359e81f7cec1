/*
 * Carries the keyword of a clicked search-history entry on the home screen.
 */
package org.zendeto.schoolapp.event.home;

public class HomeSearchHistoryClickEvent {

    String keyStr;

    public HomeSearchHistoryClickEvent(String keyStr) {
        this.keyStr = keyStr;
    }

    public String getKeyStr() {
        return keyStr;
    }
}
