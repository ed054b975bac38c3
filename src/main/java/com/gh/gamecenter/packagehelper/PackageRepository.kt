package com.gh.gamecenter.packagehelper

import androidx.lifecycle.MutableLiveData
import com.gh.gamecenter.entity.GameUpdateEntity

/** The updates known for the installed games; observers rebuild their lists when it is posted. */
object PackageRepository {

    val gameUpdateLiveData = MutableLiveData<List<GameUpdateEntity>>()

    val gameUpdate = ArrayList<GameUpdateEntity>()
}
