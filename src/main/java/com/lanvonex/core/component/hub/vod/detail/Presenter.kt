/*
 * Declares an empty marker interface implemented by MovieDetailsPresenter.
 */
package com.lanvonex.core.component.hub.vod.detail

interface Presenter
