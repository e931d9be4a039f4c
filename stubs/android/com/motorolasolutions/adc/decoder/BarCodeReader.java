// Stand-in for Motorola Solutions' SE4500 decoder SDK class `com.motorolasolutions.adc.decoder.BarCodeReader`
// (and its native libIAL/libSDL/libbarcodereader), which MotoSE4500Device drives.
// Not the vendor's code: only the members MotoSE4500Device calls, over a small in-memory reader. A barcode put
// in front of it with queueBarcode() is decoded by the next startDecode() (or at once while decoding), and the
// result goes to the DecodeCallback on the calling thread; stopDecode() while decoding reports a cancel (-1).
package com.motorolasolutions.adc.decoder;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

public class BarCodeReader {

    public interface DecodeCallback {
        /** From this stand-in: length > 0 with the decoded data, or -1 when a decode is cancelled. */
        void onDecodeComplete(int symbology, int length, byte[] data, BarCodeReader reader);

        void onEvent(int event, int info, byte[] data, BarCodeReader reader);
    }

    public interface PictureCallback {
        void onPictureTaken(int format, int width, int height, byte[] data, BarCodeReader reader);
    }

    private static final Deque<Object[]> barcodes = new ArrayDeque<>();
    private static BarCodeReader openReader;

    private final Map<Integer, Integer> parameters = new HashMap<>();
    private DecodeCallback decodeCallback;
    private boolean decoding;

    private BarCodeReader() {
    }

    /** Connects to the decoder; like the SDK, fails with a RuntimeException while another reader holds it. */
    public static synchronized BarCodeReader open(int readerId) {
        if (openReader != null) {
            throw new RuntimeException("Fail to connect to decoder service: in use");
        }
        openReader = new BarCodeReader();
        return openReader;
    }

    /** Device side, for runs and tests: puts a barcode (symbology id and bytes) in front of the reader. */
    public static void queueBarcode(int symbology, byte[] data) {
        BarCodeReader reader;
        synchronized (BarCodeReader.class) {
            barcodes.add(new Object[]{symbology, data.clone()});
            reader = openReader;
        }
        if (reader != null && reader.decoding) {
            reader.decodeNext();
        }
    }

    public final void setDecodeCallback(DecodeCallback cb) {
        decodeCallback = cb;
    }

    public final void startDecode() {
        decoding = true;
        decodeNext();
    }

    private void decodeNext() {
        Object[] barcode;
        synchronized (BarCodeReader.class) {
            barcode = barcodes.poll();
        }
        if (barcode == null) {
            return;
        }
        byte[] data = (byte[]) barcode[1];
        decoding = false;
        if (decodeCallback != null) {
            decodeCallback.onDecodeComplete((Integer) barcode[0], data.length, data, this);
        }
    }

    public final void stopDecode() {
        if (decoding) {
            decoding = false;
            if (decodeCallback != null) {
                decodeCallback.onDecodeComplete(0, -1, new byte[0], this);
            }
        }
    }

    /**
     * This body is empty, so the call changes nothing here, while the SDK's stopPreview stops the
     * reader's camera preview.
     */
    public final void stopPreview() {
    }

    /** The in-memory reader keeps no images: no picture is taken. */
    public final void takePicture(PictureCallback cb) {
    }

    /** The image of the last decode; the in-memory reader keeps none, so it is empty. */
    public final byte[] getLastDecImage() {
        return new byte[0];
    }

    /** The value last set for the parameter, or -1 when it was never set. */
    public final int getNumParameter(int num) {
        Integer value = parameters.get(num);
        return value == null ? -1 : value;
    }

    /** Stores the parameter; 0 on success. */
    public final int setParameter(int num, int val) {
        parameters.put(num, val);
        return 0;
    }

    public final void release() {
        decoding = false;
        synchronized (BarCodeReader.class) {
            if (openReader == this) {
                openReader = null;
            }
        }
    }
}
