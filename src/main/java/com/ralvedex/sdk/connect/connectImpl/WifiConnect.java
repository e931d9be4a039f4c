/*
 * Talks to a network printer over plain TCP and finds such printers on the local network by UDP
 * broadcast. An instance is built with an IP and port, opened by connect(), used through write,
 * read and readDataToString, and closed by disconnect(). All of these share mSocket, mOutputStream
 * and mInputStream, so connect must run first. The static searchDevice runs searchPort twice with
 * two probe types, parses each reply's IP:, DEVICENAME: and MAC: fields into SearchPortInfo
 * objects, and merges the results into an IP-to-name map. isWiFiActive and toggleWiFi are static
 * helpers over the Android connectivity and Wi-Fi services.
 */
package com.ralvedex.sdk.connect.connectImpl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.util.Log;

import com.ralvedex.sdk.connect.IConnect.DeviceConnect;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class WifiConnect implements DeviceConnect {
    protected Socket mSocket = null;
    /**
     * Default port, always replaced by the constructor's nPort.
     */
    protected int mPort = 9100;
    protected String mIP = null;
    protected OutputStream mOutputStream = null;
    protected InputStream mInputStream = null;
    /**
     * Read timeout in milliseconds that connect applies with setSoTimeout; changing it later
     * affects only the next connect.
     */
    protected int mTimeOut = 3000;
    /**
     * Milliseconds read sleeps after every read call, whether or not data arrived.
     */
    protected int mTimeAfterRead = 100;
    /**
     * Milliseconds write(String) sleeps after flushing; write(byte[]) does not use it.
     */
    protected int mTimeAfterWrite = 100;
    /**
     * Overall time budget in milliseconds for readDataToString's receive loop.
     */
    public static final int READTIMEOUT = 90000;
    /**
     * Chunk size used by write(byte[]) when splitting large payloads.
     */
    public static final int WRITEBYTEMAX = 4096;
    /**
     * Deadline in milliseconds for one searchPort run, checked only between broadcast rounds.
     */
    public static final int SEARCHTIOMEOUT = 8000;
    /**
     * Cap on entries filled by one searchPort run and on new IPs added to the map by searchDevice.
     */
    public static final int printer_num_max = 20;
    /**
     * True while a ReadInput thread is inside its blocking read.
     */
    private boolean ThreadFlg = false;

    /**
     * Charset name that write(String) passes to getBytes, so DecodeType must be called before that
     * method is used.
     */
    private String mDecode_type = null;

    /**
     * Only stores the target; no socket is opened until connect.
     */
    public WifiConnect(String szIP, int nPort) {
        this.mIP = szIP;
        this.mPort = nPort;
    }

    public void DecodeType(String decode_type) {
        this.mDecode_type = decode_type;
    }

    /**
     * 检查wifi状态
     *
     * @param c
     * @return
     */
    public static boolean isWiFiActive(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // Returns true on the first entry whose type name is "WIFI" and that is connected; a
            // null manager, a null array or no match gives false.
            NetworkInfo info[] = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getTypeName().equals("WIFI")
                            && info[i].isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 打开wifi
     *
     * @param context
     * @param enabled
     */
    public static void toggleWiFi(Context context, boolean enabled) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(enabled);
    }

    /**
     * 搜索WiFi打印备机
     *
     * @return Map<String, String> wifi
     * @throws IOException
     * @throws InterruptedException
     */
    public static Map<String, String> searchDevice() throws IOException, InterruptedException {
        // Keyed by IP, so two replies carrying the same IP end up as one entry.
        Map<String, String> wifi = new HashMap<String, String>();

        boolean bAddFlg;

        // Separate arrays for the two probe types; they are pre-filled because searchPort writes
        // into existing elements rather than creating them.
        SearchPortInfo[] searchPortInfo = new SearchPortInfo[printer_num_max];
        SearchPortInfo[] searchPortInfo2 = new SearchPortInfo[printer_num_max];

        for (int i = 0; i < printer_num_max; i++) {
            searchPortInfo[i] = new SearchPortInfo();
            searchPortInfo2[i] = new SearchPortInfo();
        }
        // The two searches run one after the other, and each has its own SEARCHTIOMEOUT deadline.
        int wifi_num = searchPort(searchPortInfo, printer_num_max, 1);
        int wifi_num2 = searchPort(searchPortInfo2, printer_num_max, 2);
        for (int i = 0; i < wifi_num; i++) {
            wifi.put(searchPortInfo[i].GetIPAddress(), searchPortInfo[i].GetPrtName());
        }
        // When the first probe already filled the cap, the second probe's results are dropped.
        if (wifi_num >= printer_num_max) {
            return wifi;
        }

        for (int i = 0; i < wifi_num2; i++) {
            bAddFlg = false;
            // A second-probe entry is added only if its MAC is not among the first-probe entries.
            // For example, 3 first-probe hits and 2 second-probe hits where one shares a MAC give
            // wifi_num 4 and one new map entry.
            for (int j = 0; j < wifi_num; j++) {
                if (searchPortInfo[j].GetMACAddress().equals(searchPortInfo2[i].GetMACAddress())) {
                    bAddFlg = true;
                    break;
                }
            }
            if (!bAddFlg) {
                wifi_num++;
                wifi.put(searchPortInfo2[i].GetIPAddress(), searchPortInfo2[i].GetPrtName());

                if (wifi_num >= printer_num_max) {
                    return wifi;
                }
            }
        }
        return wifi;
    }

    /**
     * Fills searchPortInfo from the front and returns how many entries hold distinct MACs. The
     * class-level lock makes every search in the process run one at a time.
     */
    public static int searchPort(SearchPortInfo[] searchPortInfo, int printer_mun_max, int nSearchType) {
        // UDP打印服务器方式
        int iSearchNum;
        byte[] ReceivedBuffer = new byte[1024];
        synchronized (WifiConnect.class) {

            DatagramSocket ds;
            try {
                // If no UDP socket can be created, the search reports 0 devices.
                ds = new DatagramSocket();
            } catch (SocketException e) {
                e.printStackTrace();
                return 0;
            }

            // 搜索设备的发送命令包
            String strTemp = "";

            // Only probe types 1 and 2 are sent; any other type returns 0.
            if (nSearchType == 1) {
                strTemp = new String("BG");
            }
            else if (nSearchType == 2) {
                strTemp = new String("B[]G");
            } else {
                return 0;
            }

            byte out_data[] = strTemp.getBytes();

            DatagramPacket dp = null;
            DatagramPacket dp2 = null;
            InetAddress inetAddr = null;
            long exitTime = System.currentTimeMillis() + SEARCHTIOMEOUT;

            int i = 0;
            // Each outer round sends one broadcast. i counts kept entries and advances only inside
            // the receive loop below, so the loop ends on a full array, the deadline or a send
            // error.
            for (i = 0; i < printer_mun_max; ) {
                try {
                    inetAddr = InetAddress.getByName("255.255.255.255");
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }

                // The probe goes to the limited broadcast address on UDP port 3000.
                dp = new DatagramPacket(out_data, out_data.length, inetAddr, 3000);
                try {
                    ds.send(dp);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A send failure reports 0 and drops anything collected in earlier rounds.
                    i = 0;
                    break;
                }
                dp2 = new DatagramPacket(ReceivedBuffer, ReceivedBuffer.length);
                try {
                    // Each receive waits at most 3000 ms; a timeout throws, which ends the current
                    // round.
                    ds.setSoTimeout(3000);
                } catch (SocketException e) {
                    e.printStackTrace();
                    i = 0;
                    break;
                }
                boolean tbSame = false;
                // Keeps collecting replies to the same broadcast until a receive fails or times
                // out, a reply is empty, or a duplicate MAC is seen.
                do {
                    try {
                        ds.receive(dp2);
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }
                    if (dp2.getLength() == 0) {
                        break;
                    }
                    String s = new String(ReceivedBuffer, 0, dp2.getLength());
                    char[] c = s.toCharArray();
                    if (s.length() < 1) {
                        break;
                    }
                    // 这个地方主要是接收设备的返回信息，取出IP设备名称等信息。
                    searchPortInfo[i].SetAllinfo(s);
                    int nStart = s.indexOf("IP:");
                    if (nStart >= 0) {
                        // The scan starts at the key itself; the +3, +11 and +4 offsets skip the
                        // key text "IP:", "DEVICENAME:" and "MAC:".
                        for (int iIndex = nStart; iIndex < c.length; iIndex++) {
                            if (c[iIndex] == ';') {
                                searchPortInfo[i].SetIPAddress(s.substring(nStart + 3, iIndex));
                                break;
                            }
                        }
                    }

                    nStart = s.indexOf("DEVICENAME:");
                    if (nStart >= 0) {
                        for (int iIndex = nStart; iIndex < c.length; iIndex++) {
                            if (c[iIndex] == ';') {
                                searchPortInfo[i].SetPrtName(s.substring(nStart + 11, iIndex));
                                break;
                            }
                        }
                    }

                    nStart = s.indexOf("MAC:");
                    if (nStart >= 0) {
                        for (int iIndex = nStart; iIndex < c.length; iIndex++) {
                            if (c[iIndex] == ';') {
                                searchPortInfo[i].SetMACAddress(s.substring(nStart + 4, iIndex));
                                break;
                            }
                        }
                    }

                    // 判断备机是否重复，因MAC是电子网卡物理地址，在整个客户环境没有第二台机器一样的电子网卡物理地址，根据这个来判断备机是否相同。
                    i++;

                    // Stops as soon as the array is full, skipping the duplicate check for the
                    // last slot.
                    if (i >= printer_mun_max) {
                        break;
                    }
                    // Compares the newest entry with all earlier ones. On a match, i is stepped
                    // back so the next reply overwrites that slot, and tbSame ends the inner loop.
                    // For example, i goes from 2 to 3, slot 2 matches slot 0, and i returns to 2.
                    for (int j = 0; j < i - 1; j++) {
                        tbSame = searchPortInfo[j].GetMACAddress().equals(searchPortInfo[i - 1].GetMACAddress());
                        // 如果有重复的备机，跳出循环。
                        if (tbSame) {
                            i--;
                            break;
                        }
                    }
                }
                while (!tbSame);
                // Pause between broadcast rounds. Because the deadline is checked only here, a run
                // can overrun it by a pending receive wait.
                SystemClock.sleep(100);
                if (exitTime < System.currentTimeMillis()) {
                    break;
                }
            }
            ds.close();
            return i;
        }
    }


    /**
     * new Socket(host, port) connects at once. Any failure, including a bad host, is rethrown as a
     * bare IOException without its cause.
     */
    public void connect() throws IOException {
        try {
            mSocket = new Socket(mIP, mPort);
            mSocket.setSoTimeout(mTimeOut);
            mOutputStream = mSocket.getOutputStream();
            mInputStream = mSocket.getInputStream();
        } catch (Exception e) {
            Log.i("Error", new String("wifi connect Io Error!"));
            throw new IOException();
        }

    }

    /**
     * A null array is ignored. Data up to WRITEBYTEMAX bytes is sent in one write; larger data
     * goes out as full 4096-byte chunks and then the remainder, each flushed and logged as text.
     * For example, 10000 bytes become 2 chunks of 4096 and one of 1808.
     */
    public void write(byte[] b) throws IOException, SocketTimeoutException,
            SocketTimeoutException, InterruptedException {
        if (b == null) {
            return;
        }

        try {
            byte[] InputDate = new byte[b.length];
            Arrays.fill(InputDate, (byte) 0);
            System.arraycopy(b, 0, InputDate, 0, b.length);

            // 如果字节大于4096个字节
            if (InputDate.length > WRITEBYTEMAX) {
                byte[] InputDate2 = new byte[WRITEBYTEMAX];
                Arrays.fill(InputDate2, (byte) 0);
                // Number of full chunks and the size of the leftover tail.
                int int_section = InputDate.length / WRITEBYTEMAX;
                int int_remainder = InputDate.length % WRITEBYTEMAX;

                for (int i = 0; i < int_section; i++) {
                    System.arraycopy(InputDate, 0 + i * WRITEBYTEMAX, InputDate2, 0, WRITEBYTEMAX);
                    mOutputStream.write(InputDate2);
                    mOutputStream.flush();

                    Log.i("write", new String(InputDate2));
                }
                if (int_remainder != 0) {
                    byte[] InputDate3 = new byte[int_remainder];
                    for (int l = 0; l < int_remainder; l++) {
                        InputDate3[l] = InputDate[int_section * WRITEBYTEMAX + l];
                    }
                    mOutputStream.write(InputDate3);
                    mOutputStream.flush();

                    Log.i("write", new String(InputDate3));
                }

            } else {
                mOutputStream.write(InputDate);
                mOutputStream.flush();

                Log.i("write", new String(InputDate));
            }

        } catch (SocketTimeoutException e) {
            throw new SocketTimeoutException();
        } catch (Exception e) {
            throw new IOException();
        }
    }

    @Override
    public void write(String str) throws IOException, SocketTimeoutException,
            InterruptedException {
        if (str == null) {
            return;
        }
        try {
            // Encodes with the charset set through DecodeType, then sleeps mTimeAfterWrite before
            // returning. An interrupt during that sleep is reported as IOException.
            mOutputStream.write(str.getBytes(mDecode_type));
            mOutputStream.flush();
            Thread.sleep(mTimeAfterWrite);

            Log.i("write", str);
        } catch (SocketTimeoutException e) {
            throw new SocketTimeoutException();
        } catch (InterruptedException e) {
            throw new IOException();
        } catch (Exception e) {
            throw new IOException();
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException, SocketTimeoutException,
            InterruptedException {
        // One call reads at most min(buffer.length, 2048) bytes and blocks up to the socket
        // timeout set in connect.
        if (buffer == null) {
            return 0;
        }
        byte[] ReceivedBuffer = new byte[2048];
        int iReadBytes = 0;
        int nTotal = buffer.length;
        try {
            // Because the request is capped by nTotal, a positive count always fits in buffer. At
            // end of stream the count is -1, and arraycopy with a negative length throws, which
            // surfaces as IOException.
            iReadBytes = mInputStream.read(ReceivedBuffer, 0, Math.min(nTotal, ReceivedBuffer.length));

            Thread.sleep(mTimeAfterRead);

            // Logs the whole 2048-byte scratch buffer, not just the bytes read.
            Log.i("read", new String(ReceivedBuffer));
            Log.i("read", String.format("ReadBytes = %d", iReadBytes));
            if (iReadBytes <= nTotal) {
                System.arraycopy(ReceivedBuffer, 0, buffer, 0, iReadBytes);
                return iReadBytes;
            } else {
                Log.i("read", new String("read fail"));
                return 0;
            }
        } catch (SocketTimeoutException e) {
            throw new SocketTimeoutException();
        } catch (InterruptedException e) {
            throw new IOException();
        } catch (Exception e) {
            throw new IOException();
        }

    }

    /**
     * 以字符串的方式读取返回数据，直到收到check_str或超时。
     *
     * @param buffer    存放读取数据的缓冲区
     * @param check_str 要等待的结束字符串
     * @return 复制到buffer中的字节数，失败返回0
     * @throws IOException
     * @throws SocketTimeoutException
     * @throws InterruptedException
     */

    public int readDataToString(byte[] buffer, String check_str)
            throws IOException, SocketTimeoutException, InterruptedException {
        // Calls read until check_str appears in the accumulated text or READTIMEOUT passes; a
        // SocketTimeoutException from read leaves this method at once. Although the scratch buffer
        // is 10240 bytes, read takes at most 2048 per call.
        String aim = new String();

        byte[] ReceivedBuffer = new byte[10240];
        int ReadBytes = buffer.length;
        StringBuffer strBuffer = new StringBuffer();
        String str = "";

        long exitTime = System.currentTimeMillis() + READTIMEOUT;
        // 循环读取，直到超时
        while (true) {
            if (System.currentTimeMillis() >= exitTime) {
                break;
            }
            Arrays.fill(ReceivedBuffer, (byte) 0);
            // 读取到数据
            int read_num = read(ReceivedBuffer);
            // 如果有数据被读取
            if (read_num > 0) {
                // 将ReceivedBuffer转化为String类型
                str = new String(ReceivedBuffer, 0, read_num);
                // 将str连接
                strBuffer.append(str);
                aim = strBuffer.toString();
                // Searches the whole accumulated text each time, so a marker split across two
                // reads is still found.
                if ((aim.indexOf(check_str)) >= 0) {
                    break;
                }
                // sleep200毫秒，进行下一轮的等待
                SystemClock.sleep(200);
            }
        }

        // Copies the text up to and including the marker. For "OK\r\nEND" with marker "END", start
        // 4 plus length 3 copies 7 bytes, and buffer must be longer than 7; otherwise 0 is
        // returned.
        int check_num = check_str.length();
        int start_num = aim.indexOf(check_str);
        Arrays.fill(ReceivedBuffer, (byte) 0);
        byte[] buffer_str = aim.getBytes();

        if (start_num >= 0) {
            if ((start_num + check_num) < ReadBytes) {
                for (int i = 0; i < (start_num + check_num); i++) {
                    buffer[i] = buffer_str[i];
                }
            } else {
                return 0;
            }
        } else {
            return 0;
        }

        return (start_num + check_num);
    }

    /**
     * Closes output, input, then socket. Called before connect, or after a failed connect, it
     * reports IOException.
     */
    public void disconnect() throws IOException {
        try {
            mOutputStream.close();

            mInputStream.close();
            mSocket.close();
        } catch (Exception e) {
            Log.i("Error", new String("wifi disconnect Io Error!"));
            throw new IOException();
        }
    }

    /**
     * Negative values are rejected. Zero is accepted and, under Socket.setSoTimeout, means reads
     * wait without limit.
     */
    public void setTimeout(int time) throws IllegalArgumentException {
        if (time < 0) {
            throw new IllegalArgumentException();
        }
        mTimeOut = time;
    }

    public void setWaitTimeAfterRead(int time) throws IllegalArgumentException {
        if (time < 0) {
            throw new IllegalArgumentException();
        }
        mTimeAfterRead = time;
    }

    public void setWaitTimeAfterWrite(int time) throws IllegalArgumentException {
        if (time < 0) {
            throw new IllegalArgumentException();
        }
        mTimeAfterWrite = time;
    }

    /**
     * Background thread that does one blocking read of up to 1024 bytes from the shared input
     * stream. isread becomes true once the read returns or fails, and len holds the count.
     */
    private class ReadInput extends Thread {
        private byte[] temp = new byte[1024];
        private int len;
        private boolean isread = false;

        @Override
        public void run() {
            super.run();
            ThreadFlg = true;
            try {
                // On IOException, len keeps its previous value, initially 0, while isread is still
                // set.
                len = mInputStream.read(temp);
            } catch (IOException e) {
                e.printStackTrace();
            }
            isread = true;
            ThreadFlg = false;
        }

        public boolean isread() {
            return isread;
        }

        public int getlen() {
            return len;
        }

        public byte[] gettemp() {
            return temp;
        }

    }
}
