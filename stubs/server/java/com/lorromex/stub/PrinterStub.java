/*
 * Stand-in for the label printer on its raw TCP port (WifiConnect's; 9100 on a real printer), used by runs and tests.
 * Listens on 127.0.0.1, keeps every byte it receives (received()), prints it to stdout when run alone, and answers
 * the two queries of CommandMethodBPLA's LabelQueryBPLA with what that code parses:
 *   SOH "H" CR LF      (status)  → two status bytes, CR LF: both 0 = ready (bit 6 of the first = paper out, …)
 *   GS "I" 0x99 CR LF  (name)    → the name, ")" , CR LF: the SDK takes the name up to the last ')'
 * Start alone: java com.lorromex.stub.PrinterStub [port]   (default 9100; 0 = a free port)
 */
package com.lorromex.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class PrinterStub {
    public static final String NAME = "GAC Label Printer";

    private final ServerSocket server;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final boolean echo;

    private PrinterStub(int port, boolean echo) throws IOException {
        this.echo = echo;
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::accept, "printer-stub");
        t.setDaemon(true);
        t.start();
    }

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public static PrinterStub start(int port) {
        try {
            return new PrinterStub(port, false);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the printer stand-in on port " + port, e);
        }
    }

    public int port() { return server.getLocalPort(); }

    /** Everything received so far, one byte a char (ISO-8859-1). */
    public String received() {
        synchronized (received) { return new String(received.toByteArray(), StandardCharsets.ISO_8859_1); }
    }

    public void stop() throws IOException { server.close(); }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "printer-stub-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (Socket socket = s; InputStream in = socket.getInputStream(); OutputStream out = socket.getOutputStream()) {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                synchronized (received) { received.write(buf, 0, n); }
                if (echo) System.out.print(visible(new String(buf, 0, n, StandardCharsets.ISO_8859_1)));
                for (int i = 0; i < n; i++) {
                    line.write(buf[i]);
                    if (buf[i] != '\n') continue;
                    byte[] l = line.toByteArray();
                    line.reset();
                    if (l.length == 4 && l[0] == 1 && l[1] == 'H') {
                        out.write(new byte[]{0, 0, '\r', '\n'});
                    } else if (l.length >= 2 && l[0] == 0x1d && l[1] == 'I') {
                        out.write((NAME + ")\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    }
                    out.flush();
                }
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    /** Control bytes as <XX>, so the commands read on a terminal. */
    public static String visible(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            sb.append(c == '\r' || c == '\n' || (c >= 0x20 && c < 0x7f) ? String.valueOf(c) : String.format("<%02X>", (int) c));
        }
        return sb.toString();
    }

    public static void main(String[] args) throws Exception {
        PrinterStub p = new PrinterStub(args.length > 0 ? Integer.parseInt(args[0]) : 9100, true);
        System.out.println("Label printer stand-in listening at 127.0.0.1:" + p.port());
        System.out.flush();
        Thread.currentThread().join();
    }
}
