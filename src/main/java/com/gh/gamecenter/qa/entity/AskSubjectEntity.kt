/*
 * Holds a subject's icon, title and description as plain nullable strings.
 */
package com.gh.gamecenter.qa.entity

data class AskSubjectEntity(var icon: String? = null, var title: String? = null, var description: String? = null)
