/*
 * A checked exception, so each interface method that may refuse a request must declare it.
 */
package com.ralvedex.sdk.exception;

/** 指令语言不支持所请求的功能时抛出 */
public class BarFunctionNoSupportException extends Exception {
	public BarFunctionNoSupportException(String message) {
		super(message);
	}
}
