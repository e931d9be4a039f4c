/*
 * Drives a BarCodeReader scan engine through a small state machine and forwards what it decodes.
 * doOpen must succeed before doStart or doStop do anything. doStart moves to STATE_DECODE and
 * starts the engine; doStop or setIdle stop it, and onDecodeComplete also returns to idle. Decoded
 * bytes go to the ScanCallBack given to the constructor, and bytes of symbology 153 are
 * reassembled from segments first. Images from the last decode or from video frames go to the
 * OnScanListener.
 */
package com.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import com.motorolasolutions.adc.decoder.BarCodeReader;

import java.io.UnsupportedEncodingException;

public class MotoSE4500Device implements BarCodeReader.DecodeCallback{
    private static final boolean DEBUG     = true;
    private static final String TAG        = "012";
    public static final int CODING_FORMAT_UNICODE          = 0;
    public static final int CODING_FORMAT_GBK              = 1;
    /**
     * As an int field this starts at 0, CODING_FORMAT_UNICODE, until setCodingFormat changes it;
     * decodeByteToString reads it.
     */
    private int mCodingFormat;
    // State machine
    private static final int STATE_IDLE               = 0;	// Default state
    private static final int STATE_DECODE             = 1;	// Decode state
    private static final int STATE_HANDSFREE          = 2;	// Hands Free state
    private static final int STATE_PREVIEW            = 3;
    private static final int STATE_SNAPSHOT           = 4;
    private static final int STATE_VIDEO              = 5;	// Video state
    /**
     * Marks a doStart that was refused during an active session; doStop rebuilds the real state
     * from mIsDecoding.
     */
    private static final int STATE_FALSE	            = 6;	// Start requested while not idle
    //解码类
    private OnScanListener   mOnScanListener;
    private Context          mContext;
    private boolean          mScanEnable = false;
    private BarCodeReader     mBarCodeReader;
    /**
     * Set by doStart and cleared by onDecodeComplete for every outcome, or by doClose; while true
     * a second doStart only logs.
     */
    private boolean          mIsDecoding = false;
    private int              trigMode = 0;
    private int              state = STATE_IDLE;
    /**
     * Incremented per started decode and reset to 0 on exceptions or when several codes come back
     * at once.
     */
    private long			 decode_count;
    /**
     * Static, so all instances share it; it holds the count from a multiple-decode report (length
     * -3).
     */
    private static int       decCount = 0;
    BarcodeJNI.ScanCallBack mScan;
    // 解码监听
    public interface OnScanListener {
        public abstract void getPreview(Bitmap bitmap);
        public abstract void getData(String data);
    }
    // 初始化
    public MotoSE4500Device(BarcodeJNI.ScanCallBack Scan) {
        // The device is not opened here; doOpen must be called before any decode.
        decode_count = 0;
        mScan = Scan;

    }

    public boolean doOpen() {

        // A repeated open keeps the existing reader and still returns true.
        if (mScanEnable == true) {
            Log.d(TAG, "already opened");

        } else {
            // Set before opening so the failure paths below can reset it, making doOpen return
            // false.
            mScanEnable = true;

            try {

                mBarCodeReader = BarCodeReader.open(1);

                if (mBarCodeReader == null) {
                    Log.d(TAG, "open failed");
                    mScanEnable = false;

                } else {
                    // Registers this object so onDecodeComplete receives results; it must happen
                    // before any startDecode.
                    mBarCodeReader.setDecodeCallback(this);

                    doSetParam(765, 0);

                    doSetParam(905, 1);//开启双向解码
                }

            } catch (Exception e) {
                Log.d(TAG, "open excp:" + e);
                // doClose releases any partly opened reader and clears both flags.
                this.doClose();
            }
        }

        return mScanEnable;
    }

    public void getLastDecImage() {
        // Reads the image of the last decode from the open reader; onDecodeComplete calls it only
        // after a successful decode.
        byte[] ImageData = mBarCodeReader.getLastDecImage();
        if (ImageData.length > 0) {
            Bitmap bit = BitmapFactory.decodeByteArray(ImageData, 0, ImageData.length);
            if (mOnScanListener != null) {
                // An angle of 0 yields an unrotated copy of the bitmap.
                mOnScanListener.getPreview(rotated(bit, 0));
            }
        }
    }

    public boolean doClose() {
        // Stops any running decode or preview before the reader is released.
        setIdle();
        Log.d(TAG, "close");
        mScanEnable = false;
        mIsDecoding = false;
        // The null check lets doClose run again or after a failed open.
        if(mBarCodeReader != null)
        {
            mBarCodeReader.release();
            mBarCodeReader = null;
        }
        return true;
    }

    public void doStart() {
        if (false == mScanEnable) {
            Log.d(TAG, "scan not opened");
            return;
        } else if (state != STATE_IDLE) {
            Log.d(TAG, "state not STATE_IDLE");
            // The running decode is not touched; the next doStop only removes this mark, so a
            // second doStop is needed to actually stop decoding.
            state = STATE_FALSE;
            return;
        } else if (mIsDecoding) {
            Log.d(TAG, "decoding, please wait");
            return;
        } else {
            try {
                Log.d(TAG, "startDecode");
                // State and flag are set before startDecode so the callback already finds
                // STATE_DECODE.
                state = STATE_DECODE;
                mIsDecoding = true;
                decCount = 0;
                decode_count++;
                mBarCodeReader.startDecode();
            } catch (Exception e) {
                Log.d(TAG, "excp:" + e);

                decode_count = 0;
            }
        }

    }
    public void doStop() {
        Log.d(TAG, "stopDecode");
        if (false == mScanEnable) {
            Log.d(TAG, "scan not open ");
            return;
        }

        if (state == STATE_FALSE) {
            // Example: doStart while decoding sets STATE_FALSE, then doStop sets STATE_DECODE
            // again and returns.
            state = mIsDecoding ? STATE_DECODE : STATE_IDLE;
            return;
        }

        if (!mIsDecoding) {
            Log.d(TAG, "not Decoding");
            return;
        } else {
            // mIsDecoding stays true here and is cleared when onDecodeComplete reports the
            // outcome.
            setIdle();
        }
    }
    // Parameter 138 selects the trigger mode; 0 is the default mode
    void resetTrigger() {
        doSetParam(138, 0);
        trigMode = 0;
    }

    private boolean isHandsFree() {
        // Trigger mode 7 is treated as continuous by onDecodeComplete, so the engine is not
        // stopped after a result.
        return trigMode == 7;
    }

    private boolean isAutoAim() {
        return trigMode == 9;
    }
    /**
     * Set state to idle. Stop previewing or decoding if running.
     * @return Former state, or STATE_IDLE if nothing had to be stopped.
     */
    private int setIdle() {
        int oldstate = state;

        // State is cleared before the hardware is stopped; the old value chooses what to stop.
        state = STATE_IDLE;

        switch (oldstate) {
            case STATE_DECODE:
            case STATE_HANDSFREE:
                try {
                    decCount = 0;
                    mBarCodeReader.stopDecode();
                    Log.d(TAG, "stopDecode");
                } catch (Exception e) {
                    Log.d(TAG, "excp:" + e);

                    decode_count = 0;
                }
                break;
            case STATE_PREVIEW:
                mBarCodeReader.stopPreview();
                mBarCodeReader.takePicture(null);
                break;
            case STATE_VIDEO:
                mBarCodeReader.stopPreview();
                break;
            default:
                // Idle and STATE_FALSE need no stopping and report STATE_IDLE.
                return STATE_IDLE;
        }

        return oldstate;
    }

    public int doGetParam(int num) {
        if (DEBUG) {
            try {
                // A NumberFormatException gives -1, which a caller cannot tell apart from a real
                // value of -1.
                return mBarCodeReader.getNumParameter(num);
            } catch (NumberFormatException e) {
                Log.d(TAG, "get param Exception:" + e);
            }
        }
        return -1;
    }

    public int doSetParam(int num, int val) {
        if (DEBUG) {
            try {
                // Returns the reader's result, or -1 after a NumberFormatException.
                return mBarCodeReader.setParameter(num, val);
            } catch (NumberFormatException e) {
                Log.d(TAG, "set param Exception:" + e);
            }
        }
        return -1;
    }
    @Override
    public void onDecodeComplete (int symbology, int length, byte [] data, BarCodeReader reader)
    {

        // -3: multiple decode, symbology then carries the decode count
        if(length == -3)
            decCount = symbology;
        Log.d(TAG, "decCount:" + decCount);

        // A report with more than one code resets decode_count but keeps STATE_DECODE.
        if(decCount > 1)
        {
            Log.d(TAG, "decCount>1");
            decode_count = 0;
        }


        // Only a single-code report ends the STATE_DECODE session.
        if(decCount<=1 && state==STATE_DECODE)
            state = STATE_IDLE;

        if (length > 0) {

            getLastDecImage();

            // In trigger modes 7 and 9 the engine keeps decoding; otherwise it stops after one
            // result.
            if(!isHandsFree() && !isAutoAim())	// If not continuous mode, stop decode
                mBarCodeReader.stopDecode();

            // Symbology 105 passes the whole data array unchanged, whatever length says.
            if (symbology == 105) {
                if (mScan != null) {
                    mScan.onScanResults(data);
                }
                mIsDecoding = false;
            } else {
                byte[] codedata;
                if (symbology == 153) {
                    // data[1] holds the segment count; each segment has a 3-byte header
                    // whose last byte is the segment length, followed by the segment bytes
                    int cnt = data.length > 1 ? data[1] : 0;
                    int offset = 2;
                    int index = 0;
                    codedata = new byte[data.length];

                    for (int i=0; i < cnt; i++) {
                        if (offset + 3 > data.length) {
                            break;
                        }
                        int chnLength = data[offset+2];
                        // Bytes are signed, so a header length above 127 reads negative; the loop
                        // also stops when a segment would overrun either array.
                        if (chnLength < 0 || chnLength > data.length - offset - 3
                                || chnLength > codedata.length - index) {
                            break;
                        }

                        System.arraycopy(data, offset+3, codedata, index, chnLength);

                        index += chnLength;

                        offset +=  (3 + chnLength);
                    }
                    if (index < codedata.length) {
                        codedata[index] = 0;
                    }

                } else {
                    codedata = new byte[length];
                    // Copies at most data.length bytes; any extra room in codedata stays zero.
                    System.arraycopy(data, 0, codedata, 0, Math.min(length, data.length));
                }

                if (mScan != null) {
                    mScan.onScanResults(codedata);
                }
                mIsDecoding = false;
            }

        } else if (length == -1) {
            // task canceled
            Log.d(TAG, "decode cancelled");

            // A cancel, such as one caused by stopDecode in setIdle, clears the session so doStart
            // can run again.
            mIsDecoding = false;
            decCount = 0;

        } else if (length == 0) {
            // task timed out
            Log.d(TAG, "decode timed out");

            mIsDecoding = false;
            decCount = 0;

        } else {
            mIsDecoding = false;
            decCount = 0;
        }
    }

    @Override
    public void onEvent (int event, int info, byte [] data, BarCodeReader reader)
    {
    }



    /**
     * Each frame is decoded as an image, and only a frame that BitmapFactory can read reaches the
     * listener.
     */
    public void onVideoFrame(int videotype, int main_sub, int err_info, byte [] data, BarCodeReader reader)
    {

        Bitmap bit = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bit != null) {
            if (mOnScanListener != null) {
                mOnScanListener.getPreview(rotated(bit, 0));
            }
        }
    }

    /**
     * Returns 0 when the format is accepted, or -1 for any other value, which leaves the current
     * format unchanged.
     */
    public int setCodingFormat(int format) {
        if (format == CODING_FORMAT_UNICODE) {
            mCodingFormat = CODING_FORMAT_UNICODE;
            return 0;
        } else if (format == CODING_FORMAT_GBK) {
            mCodingFormat = CODING_FORMAT_GBK;
            return 0;
        } else {
            return -1;
        }
    }

    private String decodeByteToString(byte[] data) {
        String s = null;

        if(mCodingFormat == CODING_FORMAT_UNICODE) {
            // Both the Unicode case and unknown formats use the platform default charset.
            s = new String(data);

        }else if(mCodingFormat == CODING_FORMAT_GBK) {
            try {
                s = new String(data, "GBK");
            }catch (UnsupportedEncodingException e) {
                // If GBK is not supported, the default charset is used instead.
                s = new String(data);
            }

        }else {
            s = new String(data);
        }

        return s;
    }



    private Bitmap rotated(Bitmap bitmap, int collectOrientation) {
        Matrix m = new Matrix();
        m.postRotate(collectOrientation);
        // Rotates the whole bitmap with filtering; a non-null result replaces the input.
        Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), m, true);

        if (bm != null) {
            bitmap = bm;
        }
        return bitmap;
    }
    static {
        // Loads the native libraries once, when the class loads; a failure is only logged, so the
        // class still loads.
        try
        {
            System.loadLibrary ("IAL");
            System.loadLibrary ("SDL");
            System.loadLibrary ("barcodereader");
        }
        catch (UnsatisfiedLinkError ule)
        {
            Log.d(TAG, "WARNING: Could not loadLibrary");
        }
    }
}
