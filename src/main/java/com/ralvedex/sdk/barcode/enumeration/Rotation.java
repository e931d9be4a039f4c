/*
 * Each constant's stored number equals its ordinal, from 0 to 3; for example, Rotation180 stores
 * 2.
 */
package com.ralvedex.sdk.barcode.enumeration;

public enum Rotation {
	Rotation0(0),
	Rotation90(1),
	Rotation180(2),
	Rotation270(3);

	// 旋转的90度份数：0..3（BPLT乘以90得角度）
	public int getRotation() {
		return rotation;
	}

	private final int rotation;
	Rotation(int rotation_)
	{
		rotation = rotation_;
	}
}
