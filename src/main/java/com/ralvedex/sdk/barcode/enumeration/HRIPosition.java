package com.ralvedex.sdk.barcode.enumeration;

public enum HRIPosition {
	None(0),
	AlignCenter(2);

	// the TSPL BARCODE "readable" value: 0 none, 2 centred under the bars
	public int getType() {
		return type;
	}

	private final int type;
	HRIPosition(int type_)
	{
		type = type_;
	}
}
