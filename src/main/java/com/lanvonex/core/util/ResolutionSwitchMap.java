/*
 * Maps each ImageResolution ordinal to a case number so a switch can index this array. DetailHigh
 * gives 1, DetailLow 2, LiveHigh 3, LiveLow 4, Thumbnail 5, Original 6, Poster 7, None 8.
 */
package com.lanvonex.core.util;

/**
 * Ordinal lookup table for switches over {@link ImageResolution}.
 */
public final class ResolutionSwitchMap {
	/**
	 * Sized from values().length so any ordinal is a valid index; a constant not set below keeps
	 * 0.
	 */
	public static final int[] $SwitchMap$com$lanvonex$core$util$ImageResolution = new int[ImageResolution.values().length];

	static {
		$SwitchMap$com$lanvonex$core$util$ImageResolution[ImageResolution.ResolutionDetailHigh.ordinal()] = 1;
		$SwitchMap$com$lanvonex$core$util$ImageResolution[ImageResolution.ResolutionDetailLow.ordinal()] = 2;
		$SwitchMap$com$lanvonex$core$util$ImageResolution[ImageResolution.ResolutionLiveHigh.ordinal()] = 3;
		$SwitchMap$com$lanvonex$core$util$ImageResolution[ImageResolution.ResolutionLiveLow.ordinal()] = 4;
		$SwitchMap$com$lanvonex$core$util$ImageResolution[ImageResolution.ResolutionThumbnail.ordinal()] = 5;
		$SwitchMap$com$lanvonex$core$util$ImageResolution[ImageResolution.ResolutionOriginal.ordinal()] = 6;
		$SwitchMap$com$lanvonex$core$util$ImageResolution[ImageResolution.ResolutionPoster.ordinal()] = 7;
		$SwitchMap$com$lanvonex$core$util$ImageResolution[ImageResolution.None.ordinal()] = 8;
	}
}
