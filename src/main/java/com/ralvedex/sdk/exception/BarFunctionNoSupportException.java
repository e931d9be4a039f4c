package com.ralvedex.sdk.exception;

/** Thrown by a command language that has no command for the function asked. */
public class BarFunctionNoSupportException extends Exception {
	public BarFunctionNoSupportException(String message) {
		super(message);
	}
}
