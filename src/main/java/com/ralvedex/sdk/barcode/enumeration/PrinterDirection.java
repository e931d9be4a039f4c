package com.ralvedex.sdk.barcode.enumeration;

// 顺序即打印机打印方向设置（eep 48 bit0-1；BPLA u0/u1，BPLT DIRECTION 0/1）
public enum PrinterDirection {
	Normal,
	Rotation180
}
