/*
 * A title and content pair; createDefaultData fills both with fixed built-in text.
 */
package com.gh.gamecenter.entity;

/**
 * The privacy policy shown when the user declines the privacy statement.
 */
public class PrivacyPolicyEntity {
    private String title;
    private String content;

    /**
     * Returns a new instance on each call, so callers may change it freely.
     */
    public static PrivacyPolicyEntity createDefaultData() {
        PrivacyPolicyEntity entity = new PrivacyPolicyEntity();
        entity.title = "隐私政策";
        entity.content = "我们仅在您同意后收集为提供服务所必需的信息。";
        return entity;
    }
}
