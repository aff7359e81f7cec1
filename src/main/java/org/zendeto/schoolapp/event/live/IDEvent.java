/*
 * Carries a customer id and a manager flag in public fields that stay writable.
 */
package org.zendeto.schoolapp.event.live;

public class IDEvent {

    public String customerId;
    public boolean isManager;

    public IDEvent(String customerId, boolean isManager) {
        this.customerId = customerId;
        this.isManager = isManager;
    }
}
