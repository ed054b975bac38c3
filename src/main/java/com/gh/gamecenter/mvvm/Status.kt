package com.gh.gamecenter.mvvm

enum class Status {
    SUCCESS, ERROR, LOADING
}
