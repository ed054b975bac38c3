// Stand-in for the EasyFloat floating-window library, which the Maven registry does not serve.
// Written from this app's call sites only; it implements just the members the app uses.
package com.lzf.easyfloat.enums

/**
 * Where a draggable float settles when the finger is lifted.
 * DEFAULT stays where it was dropped; the RESULT_* values snap to a screen edge.
 */
enum class SidePattern {
    /** Stays where it is released. */
    DEFAULT,
    /**
     * EasyFloat also has LEFT, RIGHT, TOP, BOTTOM and AUTO_* patterns.
     */
    RESULT_LEFT,
    RESULT_RIGHT,
    RESULT_TOP,
    RESULT_BOTTOM,
    /** Nearest of left/right. */
    RESULT_HORIZONTAL,
    /** Nearest of top/bottom. */
    RESULT_VERTICAL,
    /** Nearest of the four edges. */
    RESULT_SIDE
}
