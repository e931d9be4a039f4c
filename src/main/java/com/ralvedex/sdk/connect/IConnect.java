package com.ralvedex.sdk.connect;

import java.io.IOException;

public interface IConnect
{
	/**
	 * A connection to a label printer (WifiConnect is the one in the SDK). The command classes
	 * send their commands and read the printer's answers through it.
	 */
	interface DeviceConnect
	{
		void write(String data) throws IOException, InterruptedException;

		void write(byte[] data) throws IOException, InterruptedException;

		/** Reads what has arrived into buffer; returns the number of bytes read, 0 when nothing fit. */
		int read(byte[] buffer) throws IOException, InterruptedException;

		/**
		 * Reads until endMarker arrives and copies the answer, endMarker included, into buffer;
		 * returns that length, or 0 when no complete answer came.
		 */
		int readDataToString(byte[] buffer, String endMarker) throws IOException, InterruptedException;
	}
}
