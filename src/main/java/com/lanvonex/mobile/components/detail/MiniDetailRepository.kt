/*
 * Fetches the program currently airing on a channel from the EPG cache, subscribing on the io
 * scheduler; callers choose the observing thread.
 */
package com.lanvonex.mobile.components.detail

import com.lanvonex.core.epg.EpgCache
import com.lanvonex.core.model.ProgramInfo

import app.schedulers.Schedulers

import io.reactivex.Single

class MiniDetailRepository(private val epgRepository: EpgCache) {


    fun getNowProgram(cid: String): Single<ProgramInfo> {
        return epgRepository.getCurrentProgram(cid)
                .subscribeOn(Schedulers.io())
    }
}
