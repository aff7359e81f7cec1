/*
 * One user in a mic connection; only the id has a getter.
 */
package org.zendeto.schoolapp.entity.course;

/**
 * 连麦用户
 */
public class ConnectedUserBean {
    private String customerId;
    private String customerName;
    private String headUrl;

    public String getCustomerId() {
        return customerId;
    }
}
