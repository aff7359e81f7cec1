/*
 * Holds a member's customer id, mobile number, member code and member info id. The four String
 * fields are plain properties with no validation, and they stay null until set. Unlike some other
 * entities, this class is not Serializable.
 */
package org.zendeto.schoolapp.entity.user;

public class MemberEntity {
    private String customerId;/* 客户ID */
    private String customerMobile;/* 客户手机号码 */
    private String memberCode;/* 会员编号 */
    private String memberInfoId;/* 会员信息ID */

    public String getMemberInfoId() {
        return memberInfoId;
    }

    public void setMemberInfoId(String memberInfoId) {
        this.memberInfoId = memberInfoId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }
}
