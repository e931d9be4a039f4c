/*
 * Holds only the nested DeviceConnect contract. Both read methods fill a buffer the caller
 * supplies and return a byte count, with 0 meaning nothing, or no complete reply, has arrived.
 */
package com.ralvedex.sdk.connect;

import java.io.IOException;

public interface IConnect
{
	/**
	 * 与标签打印机的连接（SDK中为WifiConnect），指令类通过它发送指令、读取打印机应答
	 */
	interface DeviceConnect
	{
		void write(String data) throws IOException, InterruptedException;

		void write(byte[] data) throws IOException, InterruptedException;

		/** 把已收到的数据读入buffer，返回读取的字节数，无数据返回0 */
		int read(byte[] buffer) throws IOException, InterruptedException;

		/**
		 * 读到endMarker为止，把应答（含endMarker）拷入buffer；
		 * 返回其长度，未收到完整应答返回0
		 */
		int readDataToString(byte[] buffer, String endMarker) throws IOException, InterruptedException;
	}
}
