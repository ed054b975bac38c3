/*
 * getAd searches Config's settings and picks the first ad whose location equals the slot, so when
 * two ads share a slot the earlier one wins.
 */
package com.gh.common.util

import com.gh.common.constant.Config
import com.gh.gamecenter.entity.SettingsEntity

class AdHelper {
    companion object {
        /** The ad the server's settings give for a slot, or null. */
        fun getAd(location: String): SettingsEntity.AD? =
            Config.getSettings()?.adList?.firstOrNull { it.location == location }
    }
}
