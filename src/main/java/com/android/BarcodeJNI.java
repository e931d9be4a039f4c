/*
 * Wraps the native "barcode" library and sends each open, close, start and stop call either to a
 * MotoSE4500Device or to the native scanner functions. Barcode_open picks the route: if
 * GetPlatform returns 4 it tries doOpen and stores the result in Scanner2D_Soft, falling back to
 * native power-on on failure; any other platform uses the native route. Later calls read that
 * flag, so Barcode_open must run first. Scan data comes back through ScanResults to the registered
 * ScanCallBack.
 */
package com.android;

import android.content.Context;
import android.hardware.Camera;

public class BarcodeJNI {
    /**
     * Only Barcode_open sets this; when it is true, later calls go to mScanner instead of the
     * native functions.
     */
    boolean Scanner2D_Soft= false;

    private int IO_STATE_HIGH	     = 0x3;
    private int IO_STATE_LOW		 = 0x4;
    byte mScanCode[] = null;
    /**
     * On the soft path, doStart and doStop run only when this flag changes, so a second start
     * while scanning does nothing; the native path ignores it.
     */
    boolean bScaning = false;
    private static boolean bScanning = false;

    ScanCallBack mScanCB;

    static {
        System.loadLibrary("barcode");
    }

    /**
     * Returns true only when the soft path opened and the device reports at least one camera.
     */
    public boolean isScanner2D_Soft(){
        int cameraofnum = Camera.getNumberOfCameras();
        if(Scanner2D_Soft == true){
            return (cameraofnum ==0)?false:true;
        }
        return false;
    }
    public void Barcode_open(){
        if(GetPlatform() == 4){
            if(mScanner ==null){
                mScanner = new MotoSE4500Device(mScanCB);
            }
            Scanner2D_Soft = mScanner.doOpen();
            if(Scanner2D_Soft == false){
                setScannerOn();
            }
        }else{
            Scanner2D_Soft = false;
            setScannerOn();
        }

    }

    public void Barcode_Close(){
        if(Scanner2D_Soft){
            if(mScanner ==null){
                mScanner = new MotoSE4500Device(mScanCB);
            }

            mScanner.doClose();
            // The next soft-path call after close builds a fresh device with the current callback.
            mScanner = null;
        }else{

            setScannerOff();
        }

    }

    public void Barcode_StartScan(){
        if(Scanner2D_Soft){
            if(bScaning == false){
                if(mScanner ==null){
                    mScanner = new MotoSE4500Device(mScanCB);
                }
                mScanner.doStart();
                bScaning = true;
            }
        }else{
            SetScannerStart();

        }
    }
    public void Barcode_StopScan(){
        if(Scanner2D_Soft){
            if(bScaning == true){
                if(mScanner ==null){
                    mScanner = new MotoSE4500Device(mScanCB);
                }
                mScanner.doStop();
                bScaning = false;
            }
        }else{
            SetScannerStop();
        }

    }
    public int Barcode_Write(byte cmd[]){
        return write(cmd);
    }


    public void setmScanCB(ScanCallBack mScanCB) {
        this.mScanCB = mScanCB;
    }

    public void ScanResults(byte ScanCode[]){
        // The bytes are kept even when no callback is set.
        mScanCode = ScanCode;
        if(mScanCB != null){
            mScanCB.onScanResults(mScanCode);
        }
    }

    public BarcodeJNI(ScanCallBack mScanCB){
        this.setmScanCB(mScanCB);
    }

    public interface ScanCallBack {
        public void onScanResults(byte ScanCode[]);//传递扫描数据
    }
    //本地方法
    public native void setScannerOn();//上电
    public native void setScannerOff();//下电
    public native void setScannerFlg(int what);
    private native void SetScannerStart();//扫描启动
    private native void SetScannerStop();//扫描停止

    public native int setScannerParameter(int cmd_head, int cmd_tail);

    public native int write(byte cmd[]);

    public native int GetPlatform();


    /*
     * 2D Scanner for Soft
     * */
    MotoSE4500Device mScanner = null;
    int mScanModel = 1;
    Context m_contextContext = null;

}
