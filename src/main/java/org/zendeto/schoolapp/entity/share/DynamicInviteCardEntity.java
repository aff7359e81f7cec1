/*
 * Pairs a share URL with a list of promotional posters. Each poster holds an entity id and type, a
 * text colour, a show-faces flag stored as text, an image id and a poster URL. All values are
 * stored and returned as given, and nothing is parsed or checked.
 */
package org.zendeto.schoolapp.entity.share;

import java.io.Serializable;
import java.util.List;

public class DynamicInviteCardEntity implements Serializable {
    private String shareUrl;
    private List<PromotePoster> promotePosterList;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it show up
     * in this object. The list is null until set.
     */
    public List<PromotePoster> getPromotePosterList() {
        return promotePosterList;
    }

    public void setPromotePosterList(List<PromotePoster> promotePosterList) {
        this.promotePosterList = promotePosterList;
    }

    /**
     * PromotePoster is a non-static inner class, so every instance keeps a reference to an
     * enclosing DynamicInviteCardEntity. Code outside the outer class must create one as outer.new
     * PromotePoster(). Java serialization of a poster also writes out that outer object.
     */
    public class PromotePoster implements Serializable {
        private String entityId;
        private String entityType;
        private String textColor;
        /**
         * Stored as a String, not a boolean, and this class never interprets the value.
         */
        private String isShowFaces;
        private String promoteImgId;
        private String promotePosterUrl;

        public String getEntityType() {
            return entityType;
        }

        public void setEntityType(String entityType) {
            this.entityType = entityType;
        }

        public String getPromotePosterUrl() {
            return promotePosterUrl;
        }

        public void setPromotePosterUrl(String promotePosterUrl) {
            this.promotePosterUrl = promotePosterUrl;
        }

        public String getEntityId() {
            return entityId;
        }

        public void setEntityId(String entityId) {
            this.entityId = entityId;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public String getIsShowFaces() {
            return isShowFaces;
        }

        public void setIsShowFaces(String isShowFaces) {
            this.isShowFaces = isShowFaces;
        }

        public String getPromoteImgId() {
            return promoteImgId;
        }

        public void setPromoteImgId(String promoteImgId) {
            this.promoteImgId = promoteImgId;
        }
    }
}
