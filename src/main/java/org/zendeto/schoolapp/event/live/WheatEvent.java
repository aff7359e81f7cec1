/*
 * Carries a single int type in a public, writable field.
 */
package org.zendeto.schoolapp.event.live;

public class WheatEvent {

    public int type;

    public WheatEvent(int type) {
        this.type = type;
    }
}
