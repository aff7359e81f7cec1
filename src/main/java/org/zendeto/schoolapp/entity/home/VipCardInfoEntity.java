/*
 * Holds display text for a membership card: name, subtitle, entrance label and instruction, set
 * and read through plain accessors. It implements Serializable, and because every field is a
 * String an instance can go through Java serialization unchanged.
 */
package org.zendeto.schoolapp.entity.home;

import java.io.Serializable;

/**
 * 简介：会员信息实体类
 */
public class VipCardInfoEntity implements Serializable {

    private String cardName;
    private String cardSubtitle;
    private String entranceName;
    private String instruction;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardSubtitle() {
        return cardSubtitle;
    }

    public void setCardSubtitle(String cardSubtitle) {
        this.cardSubtitle = cardSubtitle;
    }

    public String getEntranceName() {
        return entranceName;
    }

    public void setEntranceName(String entranceName) {
        this.entranceName = entranceName;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }
}
