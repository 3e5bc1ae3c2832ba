/*
 * Declares an empty interface, which ContentOrderPresenter implements.
 */
package com.lanvonex.mobile.vod.orderoptions

interface OrderOptionPresenter
