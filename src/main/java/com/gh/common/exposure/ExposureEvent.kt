package com.gh.common.exposure

/**
 * An exposure of a game in a list, reported with the game's downloads.
 */
class ExposureEvent
