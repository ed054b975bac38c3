/*
 * Turns a User into Gson JSON text and back; null maps to null, and a null or empty string reads
 * as null.
 */
package com.gh.gamecenter.room.converter

import com.gh.common.util.GsonUtils
import com.gh.gamecenter.entity.User

class UserConverter {

    fun userToString(user: User?): String? = user?.let { GsonUtils.toJson(it) }

    fun stringToUser(json: String?): User? =
        if (json.isNullOrEmpty()) null else GsonUtils.gson.fromJson(json, User::class.java)
}
