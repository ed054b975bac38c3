package com.gh.gamecenter.eventbus;

public class EBTypeChange {
    private final String type;
    private final int position;

    public EBTypeChange(String type, int position) {
        this.type = type;
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
