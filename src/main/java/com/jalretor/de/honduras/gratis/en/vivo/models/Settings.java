/*
 * Plain holder for the privacy policy text, reachable as a public field or through its getter and
 * setter.
 */
package com.jalretor.de.honduras.gratis.en.vivo.models;

public class Settings {

    public String privacy_policy;

    public String getPrivacy_policy() {
        return privacy_policy;
    }

    public void setPrivacy_policy(String privacy_policy) {
        this.privacy_policy = privacy_policy;
    }
}
