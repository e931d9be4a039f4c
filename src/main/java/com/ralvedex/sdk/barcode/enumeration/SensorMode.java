/*
 * Paper sensor types read back by ILabelQuery.getSensorMode.
 */
package com.ralvedex.sdk.barcode.enumeration;

// 传感器设置（eep 2B）为0时getSensorMode()返回values()[1]，否则返回values()[2]；
// 不会返回values()[0]
public enum SensorMode {
	Auto,
	Transmissive,
	Reflective
}
