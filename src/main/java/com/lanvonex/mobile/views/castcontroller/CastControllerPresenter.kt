/*
 * Cast bar presenter contract: a MediaPlayerListener and a ViewHost of a CastControllerScreen.
 */
package com.lanvonex.mobile.views.castcontroller

import app.base.ViewHost
import com.lanvonex.mobile.components.mediaplayer.MediaPlayerListener

interface CastControllerPresenter : MediaPlayerListener, ViewHost<CastControllerScreen>
