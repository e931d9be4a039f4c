package com.ralvedex.sdk.barcode.enumeration;

// 顺序即打印机纸张类型设置（eep 1C bit0-2），以values()[n]读回：
// 0 连续纸（标签长度为用户设置值），1 间隙纸，2 黑标纸
public enum PaperMode {
	Continue,
	WebSensing,
	MarkSensing
}
