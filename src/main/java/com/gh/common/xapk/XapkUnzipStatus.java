package com.gh.common.xapk;

public enum XapkUnzipStatus {
    UNZIPPING, SUCCESS, FAILURE
}
