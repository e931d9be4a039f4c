/*
 * Print measurement units, each carrying a numeric code of 0, 1 or 2.
 */
package com.ralvedex.sdk.unit;

public enum PrnUnit {
	Dot(0),
	MM(1),
	Inch(2);

	public int getUnit() {
		return unit;
	}

	private final int unit;
	PrnUnit(int unit_)
	{
		unit = unit_;
	}
}
