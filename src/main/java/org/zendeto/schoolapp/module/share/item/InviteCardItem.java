/*
 * Holds the data for one invite card template: two drawable ids, a checked flag, a template
 * number, the poster fetched for it and layout params for its avatar, code and cover images. It is
 * a plain mutable holder with no checks. ShareCourseCardPresenter fills in the ids, flag and
 * number; the poster and params stay null until someone sets them.
 */
package org.zendeto.schoolapp.module.share.item;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.zendeto.schoolapp.entity.share.DynamicInviteCardEntity;

public class InviteCardItem {

    /**
     * Drawable ids for the small and big images of the card; ShareCourseCardPresenter pairs
     * invite_card_smallN with invite_card_bigN.
     */
    private int smallResId;
    private int bigResId;
    /**
     * ShareCourseCardPresenter sets this true only for the first card it adds, and only when the
     * list was empty before that call.
     */
    private boolean isCheck;
    /**
     * ShareCourseCardPresenter assigns 100, 200, 300 and 400 to its four cards, in order.
     */
    private int tag; // 模板编号
    private DynamicInviteCardEntity.PromotePoster poster;
    /**
     * The getters return the stored objects themselves, so changing a returned params object
     * changes what this item holds.
     */
    private ConstraintLayout.LayoutParams avatarParams;
    private ConstraintLayout.LayoutParams codeParams;
    private ConstraintLayout.LayoutParams coverParams;

    public int getSmallResId() {
        return smallResId;
    }

    public void setSmallResId(int smallResId) {
        this.smallResId = smallResId;
    }

    public int getBigResId() {
        return bigResId;
    }

    public void setBigResId(int bigResId) {
        this.bigResId = bigResId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public DynamicInviteCardEntity.PromotePoster getPoster() {
        return poster;
    }

    public void setPoster(DynamicInviteCardEntity.PromotePoster poster) {
        this.poster = poster;
    }

    public ConstraintLayout.LayoutParams getAvatarParams() {
        return avatarParams;
    }

    public void setAvatarParams(ConstraintLayout.LayoutParams avatarParams) {
        this.avatarParams = avatarParams;
    }

    public ConstraintLayout.LayoutParams getCodeParams() {
        return codeParams;
    }

    public void setCodeParams(ConstraintLayout.LayoutParams codeParams) {
        this.codeParams = codeParams;
    }

    public ConstraintLayout.LayoutParams getCoverParams() {
        return coverParams;
    }

    public void setCoverParams(ConstraintLayout.LayoutParams coverParams) {
        this.coverParams = coverParams;
    }
}
