/*
 * Carries one attendance summary row: a name, sign-in, sign-out and total counts, a sign set id
 * and a status, all strings with no logic between them.
 */
package org.zendeto.schoolapp.entity.course;

public class SignNoteEntity {
    private String attendanceName;
    /**
     * Counts are strings, so adding or comparing them needs parsing by the caller; nothing here
     * keeps sumNum equal to any combination of signInNum and signOutNum.
     */
    private String signInNum;
    private String signOutNum;

    private String sumNum;
    private String signSetId;
    private String status;

    public String getAttendanceName() {
        return attendanceName;
    }

    public void setAttendanceName(String attendanceName) {
        this.attendanceName = attendanceName;
    }

    public String getSignInNum() {
        return signInNum;
    }

    public void setSignInNum(String signInNum) {
        this.signInNum = signInNum;
    }

    public String getSignOutNum() {
        return signOutNum;
    }

    public void setSignOutNum(String signOutNum) {
        this.signOutNum = signOutNum;
    }

    public String getSumNum() {
        return sumNum;
    }

    public void setSumNum(String sumNum) {
        this.sumNum = sumNum;
    }

    public String getSignSetId() {
        return signSetId;
    }

    public void setSignSetId(String signSetId) {
        this.signSetId = signSetId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
