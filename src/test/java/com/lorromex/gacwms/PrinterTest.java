package com.lorromex.gacwms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lorromex.gacwms.activity.home.BlueToothActivity;
import com.lorromex.gacwms.activity.inbound.PrintLabelActivity;
import com.lorromex.gacwms.utils.SharedPreferencesHelper;
import com.lorromex.stub.PrinterStub;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The printer screens against the printer stand-in: 连接蓝牙 (BlueToothActivity) and 补打标签 (PrintLabelActivity). */
public class PrinterTest extends AppTest {
    private static final String VIN = "LGBH52E08MY000001";
    private final PrinterStub printer = PrinterStub.start(0);
    private final SharedPreferencesHelper prefs = new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), "printer");

    @After
    public void stopPrinter() throws IOException {
        printer.stop();
    }

    @Test
    public void scannedVinIsPrintedOnTheSavedPrinterAsItsBplaLabel() {
        prefs.put("ip", "127.0.0.1");
        prefs.put("port", printer.port());
        Robolectric.buildActivity(PrintLabelActivity.class).setup();
        scan(VIN);
        assertEquals("标签已打印：" + VIN, nextToast());
        waitFor(() -> printer.received().endsWith("E\r\n"));
        assertEquals("\u0002N\r\n\u0002Kw0600\r\n\u0002c0300\r\n\u0002L\r\nA2\r\n"
                + "122200002000040" + VIN + "\r\n" + "1E3212000400040" + VIN + "\r\n" + "Q0001\r\nE\r\n", printer.received());
    }

    @Test
    public void withoutAPrinterTheLabelScreenPointsToTheConnectionScreen() {
        PrintLabelActivity a = Robolectric.buildActivity(PrintLabelActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_vin)).setText(VIN);
        a.findViewById(R.id.btn_print).performClick();
        assertEquals("未设置打印机，请先点击右上角“连接蓝牙”连接打印机", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.title_right).performClick();
        assertEquals(BlueToothActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", printer.received());
    }

    @Test
    public void connectionScreenShowsThePrintersNameAndStatusAndKeepsItsAddress() {
        BlueToothActivity a = connect(printer.port());
        TextView name = a.findViewById(R.id.tv_name);
        waitFor(() -> name.length() > 0);
        assertEquals("打印机：" + PrinterStub.NAME, name.getText().toString());
        assertEquals("状态：就绪", ((TextView) a.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("127.0.0.1", prefs.getSharedPreference("ip", ""));
        assertEquals(printer.port(), prefs.getSharedPreference("port", 0));
    }

    @Test
    public void connectionScreenRefusesAPortWhereNothingListens() throws IOException {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        connect(port);
        assertEquals("连接打印机失败，请检查地址和端口", nextToast());
        assertEquals("", prefs.getSharedPreference("ip", ""));
    }

    private static BlueToothActivity connect(int port) {
        BlueToothActivity a = Robolectric.buildActivity(BlueToothActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_ip)).setText("127.0.0.1");
        ((EditText) a.findViewById(R.id.et_port)).setText(String.valueOf(port));
        a.findViewById(R.id.btn_connect).performClick();
        return a;
    }
}
