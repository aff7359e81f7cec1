/*
 * Holds only the count of people who have signed in.
 */
package org.zendeto.schoolapp.entity.course;

/**
 * 签到人数
 */
public class SignPeopleEntity {
    private int num;

    public int getNum() {
        return num;
    }
}
