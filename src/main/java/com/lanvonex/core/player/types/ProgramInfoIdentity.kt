/*
 * Returns its argument unchanged; LiveStreamPlayable maps with it to retype a program Single.
 */
package com.lanvonex.core.player.types

import com.lanvonex.core.model.ProgramInfo
import io.reactivex.functions.Function

object ProgramInfoIdentity : Function<ProgramInfo, ProgramInfo> {
    override fun apply(programInfo: ProgramInfo): ProgramInfo = programInfo
}
