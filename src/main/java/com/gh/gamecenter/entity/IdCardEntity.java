/*
 * An id and a name, readable through getters; the class has no setters.
 */
package com.gh.gamecenter.entity;

public class IdCardEntity {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
