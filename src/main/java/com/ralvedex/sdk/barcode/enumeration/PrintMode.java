package com.ralvedex.sdk.barcode.enumeration;

// 顺序即打印机出纸方式设置（eep 1C bit4-7），以values()[n]读回
public enum PrintMode {
	TearOff,
	PeelOff,
	Rewind,
	Cutter
}
