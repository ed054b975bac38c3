/*
 * Immutable event-bus message: its four strings are set once in the constructor and only read
 * through getters. None is checked, so a null given to the constructor reaches subscribers as
 * null.
 */
package com.gh.gamecenter.eventbus;

/**
 * A change of a download told to the lists: its status ("delete" when it was removed), the game's
 * name, the platform and the package.
 */
public class EBDownloadStatus {
    private final String status;
    private final String name;
    private final String platform;
    private final String packageName;

    public EBDownloadStatus(String status, String name, String platform, String packageName) {
        this.status = status;
        this.name = name;
        this.platform = platform;
        this.packageName = packageName;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPackageName() {
        return packageName;
    }
}
