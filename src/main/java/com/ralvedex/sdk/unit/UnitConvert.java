/*
 * Converts millimetres or inches to printer dots at a given resolution.
 */
package com.ralvedex.sdk.unit;

public class UnitConvert {
	/**
	 * Uses 25.4 mm per inch and truncates, so 10 mm at 203 dpi gives 79 dots.
	 */
	public static int mmToDot(int mm, int dpi){
		return (int)((mm * dpi) / 25.4);
	}
	public static int inchToDot(int inch, int dpi){
		return inch * dpi;
	}
}
