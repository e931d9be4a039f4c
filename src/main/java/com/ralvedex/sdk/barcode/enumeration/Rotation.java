package com.ralvedex.sdk.barcode.enumeration;

public enum Rotation {
	Rotation0(0),
	Rotation90(1),
	Rotation180(2),
	Rotation270(3);

	// quarter turns: 0..3 (BPLT multiplies by 90 for degrees)
	public int getRotation() {
		return rotation;
	}

	private final int rotation;
	Rotation(int rotation_)
	{
		rotation = rotation_;
	}
}
