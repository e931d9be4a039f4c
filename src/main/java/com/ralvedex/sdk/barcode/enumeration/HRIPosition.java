/*
 * Placement of human-readable text for a 1D barcode; each constant carries the number that getType
 * returns.
 */
package com.ralvedex.sdk.barcode.enumeration;

public enum HRIPosition {
	None(0),
	AlignCenter(2);

	// TSPL BARCODE的readable参数：0 不显示，2 条码下方居中
	public int getType() {
		return type;
	}

	private final int type;
	HRIPosition(int type_)
	{
		type = type_;
	}
}
