/*
 * Result codes paired with numeric values: 0 for success, -1 for an invalid parameter.
 */
package com.ralvedex.sdk.barcode.enumeration;

public enum CommandErrorCode {
	CEC_SUCCESS(0),
	CEC_INVALID_PARAMETER(-1);

	public int getCommandErrorCode() {
		return code;
	}

	private final int code;
	CommandErrorCode(int code_)
	{
		code = code_;
	}
}
