package com.lanvonex.core.util;

/**
 * Ordinal lookup table for switches over {@link ProgramTimeFormatter.Layout}.
 */
public final class LayoutSwitchMap {
	/**
	 * The table is indexed by ordinal: MINI, EXTENDED and COMPACT map to 1, 2 and 3. Any other
	 * constant reads 0.
	 */
	public static final int[] $SwitchMap$com$lanvonex$core$util$ProgramTimeFormatter$Layout = new int[ProgramTimeFormatter.Layout.values().length];

	static {
		$SwitchMap$com$lanvonex$core$util$ProgramTimeFormatter$Layout[ProgramTimeFormatter.Layout.MINI.ordinal()] = 1;
		$SwitchMap$com$lanvonex$core$util$ProgramTimeFormatter$Layout[ProgramTimeFormatter.Layout.EXTENDED.ordinal()] = 2;
		$SwitchMap$com$lanvonex$core$util$ProgramTimeFormatter$Layout[ProgramTimeFormatter.Layout.COMPACT.ordinal()] = 3;
	}
}
