package com.ralvedex.sdk.barcode.enumeration;

// Order is the printer's print mode setting (eep 1C bits 4-7), read back as values()[n].
public enum PrintMode {
	TearOff,
	PeelOff,
	Rewind,
	Cutter
}
