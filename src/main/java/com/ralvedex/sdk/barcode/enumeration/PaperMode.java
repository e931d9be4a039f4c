package com.ralvedex.sdk.barcode.enumeration;

// Order is the printer's media type setting (eep 1C bits 0-2), read back as values()[n]:
// 0 continuous (its label length is the one set by the user), 1 gap, 2 black mark.
public enum PaperMode {
	Continue,
	WebSensing,
	MarkSensing
}
