package com.gh.common.exposure

/** Where on a page a game was seen: the page (k) and the block on it (v). */
data class ExposureSource(var k: String = "", var v: String = "")
