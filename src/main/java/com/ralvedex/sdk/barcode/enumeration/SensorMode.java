package com.ralvedex.sdk.barcode.enumeration;

// getSensorMode() answers values()[1] when the sensor setting (eep 2B) is 0 and values()[2] otherwise;
// values()[0] is never reported.
public enum SensorMode {
	Auto,
	Transmissive,
	Reflective
}
