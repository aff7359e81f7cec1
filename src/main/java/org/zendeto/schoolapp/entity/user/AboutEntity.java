/*
 * Serializable holder for three text values: the privacy agreement, the user agreement and the
 * about-us content. They are stored and returned exactly as set and stay null until a setter runs.
 */
package org.zendeto.schoolapp.entity.user;

import java.io.Serializable;

/**
 * 关于实体类
 */

public class AboutEntity implements Serializable {

    private String privacyAgreement;
    private String userAgreement;
    private String aboutUs;

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    public String getAboutUs() {
        return aboutUs;
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }
}
