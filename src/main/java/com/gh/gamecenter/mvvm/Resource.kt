package com.gh.gamecenter.mvvm

import retrofit2.HttpException

/** A loaded value together with how its load went. */
data class Resource<out T>(val status: Status, val data: T?, val exception: HttpException?) {
    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(exception: HttpException?): Resource<T> = Resource(Status.ERROR, null, exception)
    }
}
