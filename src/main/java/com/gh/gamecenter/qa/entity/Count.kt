/*
 * Holds comment, vote and answer tallies, each starting at zero.
 */
package com.gh.gamecenter.qa.entity

data class Count(var comment: Int = 0, var vote: Int = 0, var answer: Int = 0)
