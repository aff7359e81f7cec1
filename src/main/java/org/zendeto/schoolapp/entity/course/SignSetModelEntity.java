/*
 * Describes one attendance sign setting: its ids, a display name, start and end values for the
 * sign, sign-out and repeat windows, and a selection flag. Every date is a plain string, so no
 * parsing, ordering or range check happens here; a start later than its end is stored exactly as
 * given.
 */
package org.zendeto.schoolapp.entity.course;

public class SignSetModelEntity {
    private String agencyId;
    private String attendanceName;
    private String outEndDate;
    private String outStartDate;
    private String repeatEndDate;
    private String repeatStartDate;
    private String signEndDate;
    private String signId;
    private String signSetId;
    private String signStartDate;
    /**
     * Defaults to false. The accessors are isSelect and setSelect, so JavaBeans-style tools that
     * derive property names from accessors see a boolean property named select, not isSelect.
     */
    private boolean isSelect;


    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The parameter is named select and the field isSelect, so the assignment needs no this
     * prefix.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public String getAttendanceName() {
        return attendanceName;
    }

    public void setAttendanceName(String attendanceName) {
        this.attendanceName = attendanceName;
    }

    public String getOutEndDate() {
        return outEndDate;
    }

    public void setOutEndDate(String outEndDate) {
        this.outEndDate = outEndDate;
    }

    public String getOutStartDate() {
        return outStartDate;
    }

    public void setOutStartDate(String outStartDate) {
        this.outStartDate = outStartDate;
    }

    public String getRepeatEndDate() {
        return repeatEndDate;
    }

    public void setRepeatEndDate(String repeatEndDate) {
        this.repeatEndDate = repeatEndDate;
    }

    public String getRepeatStartDate() {
        return repeatStartDate;
    }

    public void setRepeatStartDate(String repeatStartDate) {
        this.repeatStartDate = repeatStartDate;
    }

    public String getSignEndDate() {
        return signEndDate;
    }

    public void setSignEndDate(String signEndDate) {
        this.signEndDate = signEndDate;
    }

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public String getSignSetId() {
        return signSetId;
    }

    public void setSignSetId(String signSetId) {
        this.signSetId = signSetId;
    }

    public String getSignStartDate() {
        return signStartDate;
    }

    public void setSignStartDate(String signStartDate) {
        this.signStartDate = signStartDate;
    }
}
