/*
 * Maps each ProgramTimeFormatter.FormatStyle ordinal to a small case number, so a switch can index
 * this array: MINI gives 1, EXTENDED 2, COMPACT 3.
 */
package com.lanvonex.core.util;

/**
 * Ordinal lookup table for switches over {@link ProgramTimeFormatter.FormatStyle}.
 */
public final class LayoutSwitchMap {
	/**
	 * Sized from values().length so every ordinal is a valid index; any slot not set below stays
	 * 0.
	 */
	public static final int[] $SwitchMap$com$lanvonex$core$util$ProgramTimeFormatter$Layout = new int[ProgramTimeFormatter.FormatStyle.values().length];

	static {
		$SwitchMap$com$lanvonex$core$util$ProgramTimeFormatter$Layout[ProgramTimeFormatter.FormatStyle.MINI.ordinal()] = 1;
		$SwitchMap$com$lanvonex$core$util$ProgramTimeFormatter$Layout[ProgramTimeFormatter.FormatStyle.EXTENDED.ordinal()] = 2;
		$SwitchMap$com$lanvonex$core$util$ProgramTimeFormatter$Layout[ProgramTimeFormatter.FormatStyle.COMPACT.ordinal()] = 3;
	}
}
