/*
 * Exposes an icon and a name through getters only; no code here assigns either field.
 */
package com.gh.gamecenter.entity;

public class Badge {
    private String icon;
    private String name;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
