/*
 * Defines the shared front end for a barcode scanner service. Nested classes hold per-engine
 * tables of barcode type codes and scan modes, plus general output, terminator and transmit
 * constants. The static getInstance reads board properties to pick a platform-specific singleton,
 * or returns null on any other platform. The instance methods are fallbacks that return false, -1
 * or null, or do nothing. The one exception is isHandsFreeModel, which derives its answer from
 * getScanMode, so whatever getScanMode returns on the object actually in use decides it.
 */
package com.android.scanner.impl;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemProperties;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the implicit public no-argument constructor exists, so a plain instance can be created
 * directly. Such an instance answers every settings query with the fallback value and ignores
 * every setter.
 */
public class ReaderManager {
    /**
     * An instance field rather than a static one, so only the instance methods Release and
     * isServiceRunning log with it; the static platform checks write no log.
     */
    private final String TAG = "ReaderManager";

    /**
     * Three short codes, 0 to 2, for how a decoded result is delivered. They fit the int parameter
     * of setOutPutMode by widening, and none of them equals the -1 that the fallback getOutPutMode
     * returns.
     */
    public static class OutputMode {
        public final static short DIRECT_INDICATION = 0; // 直接输出
        public final static short VITUAL_KEY = 1; // 虚拟按键输出
        public final static short API = 2; // API输出

    }

    /**
     * Five consecutive short codes, 0 to 4, for the character appended after a result. None equals
     * the -1 that the fallback getEndCharMode returns.
     */
    public static class TerminalChar {
        public final static short CHAR_ENTER = 0;
        public final static short CHAR_SPACE = 1;
        public final static short CHAR_TAB = 2;
        public final static short CHAR_NULL = 3;
        public final static short CHAR_OK = 4;
    }

    /**
     * Unlike the other general tables these are int constants, matching the int taken by
     * setTransmitCode and returned by getTransmitCode.
     */
    public static class TransmitOut {
        public final static int TRSMIT_NONE = 0;
        public final static int TRSMIT_TYPE = 1;
    }


    /**
     * Engine-specific code numbers. The same symbology name maps to different numbers in different
     * nested classes: CODE128 is 0x0008 here but 3 in N6603, so a number only has meaning together
     * with the table it came from.
     */
    public static class N3680 {
        public static class BarCodeType {
            public final static short CODE39 = 0X0000;
            public final static short UPCA = 0X0001;
            public final static short UPCE = 0X0002;
            public final static short EAN13 = 0X0003;
            public final static short EAN8 = 0X0004;
            public final static short Trioptic_Code = 0X0005;
            public final static short INTERLEAVED_2_OF_5 = 0X0006;
            public final static short CODABAR = 0X0007;
            public final static short CODE128 = 0X0008;
            public final static short CODE93 = 0X0009;
            public final static short CODE11 = 0X000A;
            public final static short MSI = 0X000B;

            /**
             * No constant here takes 0x000C, so the sequence jumps from MSI at 0x000B to 0x000D.
             */
            public final static short GSI_DATABAR_OMNIDIRECTIONAL = 0X000D;
            public final static short GSI_DATABAR_LIMITED = 0X000E;
            public final static short GSI_DATABAR_EXPANDED = 0X000F;

            public final static short NEC_2_OF_5 = 0X0010;
            public final static short HONG_KONG_2_OF_5 = 0X0011;
            public final static short MATRIX_2_OF_5 = 0X0012;
            public final static short ISBT_128 = 0X0013;
            public final static short GS1_128 = 0X0014;
            /**
             * The numbering skips 0x0015 between GS1_128 and Codablock_A.
             */
            public final static short Codablock_A = 0X0016;
            public final static short Codablock_F = 0X0017;

            public static final short PDF417 = 0X0018;
            public static final short UPDF = 0X0019;

            /**
             * Declared out of numeric order: TLC39 is 0x001B while the next line holds 0x001A.
             */
            public final static short TLC39 = 0X001B;
            public final static short GS1_Composite_Codes = 0X001A;
            public final static short QRCODE = 0X001C;
            public final static short DATAMATRIX = 0X001D;
            public final static short MaxiCode = 0X001E;
            public final static short AZTEC = 0X001F;

            public final static short Chinese_Sensible_Code = 0x0020;
        }

        /**
         * Numbers 1 to 4 are not used by this table, so 0 jumps straight to 5 and 6.
         */
        public static class ScanMode {
            public final static short Normal_Mode = 0;
            public final static short Software_Continue_Mode = 5;
            public final static short Delay_Scan_Mode = 6;
        }
    }


    /**
     * Plain decimal codes with gaps, for example 4 then 6 and 17 then 19. Looping over a numeric
     * range would therefore hit values with no named symbology.
     */
    public static class N6603 {

        public static class BarCodeType {
            public final static short AZTEC = 0;
            public final static short CODABAR = 1;
            public final static short CODE11 = 2;
            public final static short CODE128 = 3;
            public final static short CODE39 = 4;
            public final static short CODE93 = 6;
            public final static short GS1_Composite_Codes = 7;
            public final static short DATAMATRIX = 8;
            public final static short EAN8 = 9;
            public final static short EAN13 = 10;
            public final static short INTERLEAVED_2_OF_5 = 11;
            public final static short MAXICODE = 12;

            public final static short UPDF = 13;
            public final static short PDF417 = 15;
            public final static short QRCODE = 17;
            public final static short RSS = 18;
            public final static short UPCA = 19;
            /**
             * UPC-E has two separate codes here, 20 and 21, whereas N3680 has a single UPCE entry.
             */
            public final static short UPCE0 = 20;
            public final static short UPCE1 = 21;
            public final static short ISBT_128 = 22;
            public final static short Codablock = 27;
            public final static short MSI = 31;
            public final static short TLC39 = 32;
            public final static short Trioptic_Code_39 = 33;
            public final static short CODE32 = 34;
            public final static short MATRIX_2_OF_5 = 36;
            public final static short TELEPEN = 40;
            public final static short Coupon = 43;
            public final static short GS1_128 = 47;
        }

        /**
         * Same three values as N3680.ScanMode, so a mode number chosen for either table reads the
         * same in both.
         */
        public static class ScanMode {
            public final static short Normal_Mode = 0;
            public final static short Software_Continue_Mode = 5;
            public final static short Delay_Scan_Mode = 6;
        }

        /**
         * int codes 0 to 4 combining aimer and illumination states. They fit the int parameter of
         * setAimerIllumination by widening.
         */
        public static final class LightsMode {
            public static final int ILLUM_AIM_OFF = 0;
            public static final int AIMER_ONLY = 1;
            public static final int ILLUM_ONLY = 2;
            public static final int ILLUM_AIM_ON = 3;
            public static final int CONCURRENT = 4;
        }
    }


    /**
     * Codes are spread widely, up to 0x026A. All of them stay under the short maximum of 0x7FFF,
     * so the hex literals compile as short constants without a cast.
     */
    public static class SE4500 {

        public static class BarCodeType {
            /**
             * 0x000D sits between UPCE1 at 0x000C and EAN128 at 0x000E, even though it is declared
             * first.
             */
            public final static short TRIOPTIC = 0x000D;
            /* Chinese 2-of-5条码 */
            public final static short CHINESE_2_OF_5 = 0X0198;
            /* 3-o-9条码 */
            public final static short CODE39 = 0X0000;
            /* UPC-A条码 */
            public final static short UPCA = 0X0001;
            /* UPC-E条码 */
            public final static short UPCE = 0X0002;
            /* EAN13条码 */
            public final static short EAN13 = 0X0003;
            /* EAN8条码 */
            public final static short EAN8 = 0X0004;
            public final static short DISCRETE_2_OF_5 = 0X0005;
            /* EAN128条码 */
            public final static short EAN128 = 0x000E;
            /* Interleave2of5条码 */
            public final static short INTERLEAVED_2_OF_5 = 0X0006;
            /* Codabar条码 */
            public final static short CODABAR = 0X0007;
            /* Code128条码 */
            public final static short CODE128 = 0X0008;
            /* Code93条码 */
            public final static short CODE93 = 0X0009;
            /* Code11条码 */
            public final static short CODE11 = 0X000A;
            /* MSI/Plessy条码 */
            public final static short MSI = 0X000B;
            /* UPC-E1条码 */
            public final static short UPCE1 = 0X000C;

            /**
             * The three GS1 DataBar entries use consecutive codes 0x152, 0x153 and 0x154, far from
             * the low codes of the linear symbologies.
             */
            public final static short GSI_DATABAR_14 = 0x152;

            public final static short GSI_DATABAR_LIMITED = 0x153;

            public final static short GSI_DATABAR_EXPANDED = 0x154;

            /* PDF417条码 */
            public final static short PDF417 = 0X000F;
            /* 微型PDF417条码 */
            public static final short UPDF = 0X00E3;
            /* Maxi Code二维条码 */
            public static final short MAXICODE = 0X0126;
            /* QR二维条码 */
            public static final short QRCODE = 0X0125;
            /* DM二维条码 */
            public static final short DATAMATRIX = 0X0124;

            /**
             * Written in lower-case hex; 0x23e is one below UQR_EN at 0x023D plus one, i.e. the
             * two share neighbouring values.
             */
            public static final short AZTEC = 0x23e;

            /* Matrix 2-of-5条码 */
            public static final short MATRIX_25_EN = 0X026A;

            /* CODE32条码 */
            public final static short CODE32 = 0X0056;
            /* Coupon Code */
            public final static short COUPON = 0X0055;
            /* ISBT128条码 */
            public final static short ISBT_128 = 0X0054;
            /* EMUL_EAN128条码 */
            public final static short EMUL_EAN128 = 0X007B;
            /* BOOKLAND_EAN条码 */
            public final static short Bookland_EAN = 0X0053;
            /* CLSI EDITING条码 */
            public final static short CLSI_Editing = 0X0036;
            /* NOTIS EDITING条码 */
            public final static short NOTIS_Editing = 0X0037;
            public final static short UQR_EN = 0X023D;

        }

        /**
         * Presentation_Mode equals 1, the exact value isHandsFreeModel compares getScanMode
         * against. This table is the only one that names mode 1.
         */
        public static class ScanMode {
            public final static short Normal_Mode = 0;
            public final static short Presentation_Mode = 1;
            public final static short Software_Continue_Mode = 5;
            public final static short Delay_Scan_Mode = 6;
        }

    }

    /**
     * Codes 0x0000 to 0x000B match the low block of N3680 and N4313. Above that the assignments
     * diverge, for example 0x0026 to 0x002B for 2-of-5 and RSS variants.
     */
    public static class SE965 {

        public static class BarCodeType {
            /* 3-o-9条码 */
            public final static short CODE39 = 0X0000;
            /* UPC-A条码 */
            public final static short UPCA = 0X0001;
            /* UPC-E条码 */
            public final static short UPCE = 0X0002;
            /* EAN13条码 */
            public final static short EAN13 = 0X0003;
            /* EAN8条码 */
            public final static short EAN8 = 0X0004;
            public final static short Trioptic_Code = 0X0005;
            /* Interleave2of5条码 */
            public final static short INTERLEAVED_2_OF_5 = 0X0006;
            /* Codabar条码 */
            public final static short CODABAR = 0X0007;
            /* Code128条码 */
            public final static short CODE128 = 0X0008;
            /* Code93条码 */
            public final static short CODE93 = 0X0009;
            /* Code11条码 */
            public final static short CODE11 = 0X000A;
            /* MSI/Plessy条码 */
            public final static short MSI = 0X000B;
            /**
             * Chinese_2_of_5 here is 0x0026, while SE4500 uses 0x0198 for its CHINESE_2_OF_5.
             */
            public final static short Chinese_2_of_5 = 0X0026;
            /* Bookland_EAN条码 */
            public static final short Bookland_EAN = 0X0022;
            /* Coupon Code */
            public final static short Coupon = 0X0023;
            /* UPC-E1条码 */
            public final static short UPC_E1 = 0X0021;
            /* EAN128条码 */
            public final static short EAN_128 = 0X0024;
            /**
             * Discrete_2_of_5 is 0x0025 here, but SE4500 uses 0x0005 for the same name, which this
             * table gives to Trioptic_Code.
             */
            public final static short Discrete_2_of_5 = 0X0025;

            public final static short RSS_14 = 0X0027;
            public final static short RSS_Limited = 0X0028;
            public final static short RSS_Expanded = 0X0029;
            public static final short CLSI_Editing = 0X002A;
            public static final short NOTIS_Editing = 0X002B;
            /**
             * Declared last but numerically lower than most entries; it reuses 0x0013, the
             * ISBT_128 value of N3680 and N4313.
             */
            public final static short ISBT_128 = 0X0013;

        }

        /**
         * Mode 4 appears here and in N4313, while the imager tables use 5 for continuous scanning
         * instead.
         */
        public static class ScanMode {
            public final static short Normal_Mode = 0;
            public final static short Hardware_Continue_Mode = 4;
            public final static short Delay_Scan_Mode = 6;
        }

    }

    /**
     * Entries 0x0000 to 0x0015 are consecutive with no gaps, so every value in that range has a
     * name in this table.
     */
    public static class N4313 {

        public static class BarCodeType {
            /* 3-o-9条码 */
            public final static short CODE39 = 0X0000;
            /* UPC-A条码 */
            public final static short UPCA = 0X0001;
            /* UPC-E条码 */
            public final static short UPCE = 0X0002;
            /* EAN13条码 */
            public final static short EAN13 = 0X0003;
            /* EAN8条码 */
            public final static short EAN8 = 0X0004;
            public final static short Trioptic_Code = 0X0005;
            /* Interleave2of5条码 */
            public final static short INTERLEAVED_2_OF_5 = 0X0006;
            /* Codabar条码 */
            public final static short CODABAR = 0X0007;
            /* Code128条码 */
            public final static short CODE128 = 0X0008;
            /* Code93条码 */
            public final static short CODE93 = 0X0009;
            /* Code11条码 */
            public final static short CODE11 = 0X000A;
            /* MSI/Plessy条码 */
            public final static short MSI = 0X000B;

            /**
             * Plessey_Code takes 0x000C, the value N3680 leaves unassigned.
             */
            public final static short Plessey_Code = 0X000C;
            public static final short GSI_DATABAR_OMNIDIRECTIONAL = 0X000D;
            public static final short GSI_DATABAR_LIMITED = 0X000E;
            public static final short GSI_DATABAR_EXPANDED = 0X000F;
            public static final short NEC_2_OF_5 = 0X0010;
            public static final short HONG_KONG_2_OF_5 = 0X0011;
            public static final short MATRIX_2_OF_5 = 0X0012;
            public static final short ISBT_128 = 0X0013;
            public static final short GS1_128 = 0X0014;
            public static final short TELEPEN = 0X0015;


        }

        public static class ScanMode {
            public final static short Normal_Mode = 0;
            public final static short Hardware_Continue_Mode = 4;
            public final static short Delay_Scan_Mode = 6;
        }

    }


    /**
     * Mixes the low shared block with 2D codes matching N3680, such as DATAMATRIX 0x001D and
     * QRCODE 0x001C. It also adds EX25-only values from 0x002D up to 0x0035.
     */
    public static class EX25 {

        public static class BarCodeType {
            /* 3-o-9条码 */
            public final static short CODE39 = 0X0000;
            /* UPC-A条码 */
            public final static short UPCA = 0X0001;
            /* UPC-E条码 */
            public final static short UPCE = 0X0002;
            /* EAN13条码 */
            public final static short EAN13 = 0X0003;
            /* EAN8条码 */
            public final static short EAN8 = 0X0004;
            /* Interleave2of5条码 */
            public final static short INTERLEAVED_2_OF_5 = 0X0006;
            /* Codabar条码 */
            public final static short CODABAR = 0X0007;
            /* Code128条码 */
            public final static short CODE128 = 0X0008;
            /* Code93条码 */
            public final static short CODE93 = 0X0009;
            /* Code11条码 */
            public static final short CODE11 = 0X000A;
            /* MSI/Plessy条码 */
            public static final short MSI = 0X000B;
            /* UPC-E1条码 */
            public static final short UPCE1 = 0X0021;

            public static final short Plessey_Code = 0X000C;

            public static final short GSI_DATABAR_OMNIDIRECTIONAL = 0X000D;
            public static final short GSI_DATABAR_LIMITED = 0X000E;
            public static final short GSI_DATABAR_EXPANDED = 0X000F;

            public static final short MATRIX_2_OF_5 = 0X0012;
            public static final short GS1_128 = 0X0014;
            public static final short TELEPEN = 0X0015;

            public static final short Codablock_A = 0X0016;
            public static final short Codablock_F = 0X0017;

            public static final short TLC39 = 0X001B;

            public static final short DATAMATRIX = 0X001D;
            public static final short MaxiCode = 0X001E;

            public static final short AZTEC = 0x001F;

            public static final short PDF417 = 0X0018;
            public static final short UPDF = 0X0019;

            public static final short QRCODE = 0X001C;

            /**
             * The two composite variants take separate codes, 0x0035 and 0x0034, instead of the
             * single GS1_Composite_Codes entry other tables have.
             */
            public static final short GS1_Composite_C_C = 0X0035;
            public static final short GS1_Composite_C_AB = 0X0034;

            public static final short Code_128_Emulation = 0X002D;

            public static final short STANDARD_2_OF_5 = 0X0033;

        }

        public static class ScanMode {
            public final static short Normal_Mode = 0;
            public final static short Software_Continue_Mode = 5;
            public final static short Delay_Scan_Mode = 6;
        }

    }


    /**
     * Unlike the other engine classes this one declares only a BarCodeType table, with no ScanMode
     * constants.
     */
    public static class HSE4750 {

        public static class BarCodeType {
            public final static short CODE39 = 0X0000;
            /* UPCA条码 */
            public final static short UPCA = 0X0001;
            /* UPCE条码 */
            public final static short UPCE = 0X0002;
            /* EAN13条码 */
            public final static short EAN13 = 0X0003;
            /* EAN8条码 */
            public final static short EAN8 = 0X0004;
            /**
             * 0x0005 through 0x000B line up with SE965, and the codes from 0x0021 to 0x002B repeat
             * SE965's names and numbers.
             */
            public final static short Trioptic_Code = 0X0005;
            /* Interleave2of5条码 */
            public final static short INTERLEAVED_2_OF_5 = 0X0006;
            /* Codabar条码 */
            public final static short CODABAR = 0X0007;
            /* Code128条码 */
            public final static short CODE128 = 0X0008;
            /* Code93条码 */
            public final static short CODE93 = 0X0009;
            /* Code11条码 */
            public final static short CODE11 = 0X000A;
            /* MSI/Plessy条码 */
            public final static short MSI = 0X000B;

            public static final short ISBT_128 = 0X0013;

            public static final short PDF417 = 0X0018;
            public static final short UPDF = 0X0019;
            public static final short MAXICODE = 0X001E;
            public static final short AZTEC = 0x001F;
            public static final short QRCODE = 0X001C;
            public static final short DATAMATRIX = 0X001D;
            public static final short UPC_E1 = 0X0021;
            public static final short Bookland_EAN = 0X0022;
            public static final short Coupon = 0X0023;
            public static final short EAN_128 = 0X0024;
            public static final short Discrete_2_of_5 = 0X0025;
            public static final short RSS_14 = 0X0027;
            public static final short RSS_Limited = 0X0028;
            public static final short RSS_Expanded = 0X0029;
            public static final short CLSI_Editing = 0X002A;
            public static final short NOTIS_Editing = 0X002B;
            /**
             * MICROQR at 0x002C and Code_128_Emulation at 0x002D extend the SE965 numbering by two
             * codes unique to this table.
             */
            public static final short MICROQR = 0X002C;
            public static final short Code_128_Emulation = 0X002D;

        }
    }

    /**
     * The Qualcomm check runs first, so a device matching both checks gets the Qualcomm manager.
     * When neither matches, the result is null and callers must test for it before use. Each
     * platform class supplies its own instance, returned here through the ReaderManager type.
     */
    public static ReaderManager getInstance() {
        if (isQcmPlatform()) {
            return QcmReaderManager.getInstance();
        } else if (isMtkPlatform()) {
            return MtkReaderManager.getInstance();
        }

        return null;
    }

    public static boolean isQcmPlatform() {
        // An unset property yields the default "unknown", which never equals the board name, so
        // the method returns false rather than failing.
        String platform = SystemProperties.get("ro.board.platform", "unknown");
        return "msm8909".equals(platform);
    }

    public static boolean isMtkPlatform() {
        String platform = SystemProperties.get("ro.board.platform", "unknown");
        // True if the board property names one of two chips, or a separate scanner property names
        // one of two others. The scanner property is read afresh for each of its two comparisons,
        // and the || chain stops at the first match.
        boolean flag = "mt6735".equals(platform) || "mt6753".equals(platform) ||
                "mtk6753".equals(SystemProperties.get("ro.product.platform.scaner", "unknown"))
                || "mtk6737".equals(SystemProperties.get("ro.product.platform.scaner", "unknown"));
        return flag;
    }

    public static String getScannertype() {
        // Returns "unknown" when the boot property is absent, so callers compare against that
        // string instead of checking for null.
        String scannertype = SystemProperties.get("ro.boot.scannertype", "unknown");
        return scannertype;
    }

    public static String getScannerModel() {
        // Same "unknown" default as getScannertype, read from its own boot property.
        String model = SystemProperties.get("ro.boot.scannermodel", "unknown");
        return model;
    }

    /**
     * Only writes an error-level log line. No field is cleared and nothing is released, despite
     * what the message says.
     */
    public void Release() {
        Log.e(TAG, "Release mService is set null");
    }

    /**
     * Asks ActivityManager for running services with Integer.MAX_VALUE as the limit, so the list
     * is not cut short. Each class name is logged at error level until the exact scanner service
     * class name is found; at that point the method returns true, skipping the remaining entries.
     * Context must be non-null because getSystemService is called on it directly.
     */
    public boolean isServiceRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> infos = am.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo info : infos) {
            Log.e(TAG, "service.service.getClassName() =" + info.service.getClassName());
            if ("com.android.scanner.impl.ScannerManager".equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * This fallback reports false, which callers cannot tell apart from a real inactive state.
     */
    public boolean GetActive() {
        return false;
    }

    /**
     * Ignores the argument and reports failure.
     */
    public boolean SetActive(boolean m) {
        return false;
    }

    public boolean isEnableScankey() {
        return false;
    }

    public void setEnableScankey(boolean enable) {
        /*override by subclass*/
    }

    public boolean isFilterSpaceOn() {
        return false;
    }

    public void setStatusBarExpansion(boolean b) {
        /*override by subclass*/
    }

    public void turnOnorOffFilterSpace(boolean b) {
        /*do nothing*/
    }

    public boolean isVibrationOn() {
        return false;
    }

    public void turnOnorOffVibration(boolean b) {
        /*do nothing*/
    }

    public boolean isSoundOn() {
        return false;
    }


    public void turnOnorOffSound(boolean b) {
        /*do nothing*/
    }

    public String getPrefix() {
        return null;
    }

    public void setPrefix(String prefix) {
		/*override by subclass*/
    }

    public String getPostfix() {
        return null;
    }

    public void setPostfix(String postfix) {
		/*override by subclass*/
    }

    /**
     * -1 lies outside every OutputMode value, so it signals that no mode is available.
     */
    public int getOutPutMode() {
        return -1;
    }

    public void setOutPutMode(int m) {
		/*override by subclass*/
    }

    /**
     * -1 lies outside the TerminalChar range 0 to 4.
     */
    public int getEndCharMode() {
        return -1;
    }

    public void setEndCharMode(int m) {
		/*override by subclass*/
    }

    /**
     * The trailing note follows the return and never runs; null means no recent type is known.
     */
    public String getRenctDecodeType() {
        return null;
        //override by subclass
    }

    public boolean beginScanAndDeocde() {
        return false;
        //override by subclass
    }

    public boolean stopScanAndDecode() {
        return false;
        //override by subclass
    }

    /**
     * -1 is neither TRSMIT_NONE nor TRSMIT_TYPE.
     */
    public int getTransmitCode() {
        return -1;
        /*override by subclass*/
    }

    public boolean setTransmitCode(int rc) {
        return false;
        /*override by subclass*/
    }


    /**
     * Returns null, not an empty list, so callers must test for null before iterating.
     */
    public ArrayList<String> getSupportCodeTypes() {
        return null;
        //override by subclass
    }

    public boolean disableAllCodeTypes() {
        return false;
    }

    public boolean enableAllCodeTypes() {

        return false;
    }

    /**
     * Answers with an int instead of a boolean, and -1 matches the no-support value documented on
     * getCodeTypeEnableByCodeNumb. The 1D and 2D variants below follow the same pattern.
     */
    public int isenableAllCodeTypes() {
        return -1;
    }

    public boolean disableAll1DCodeTypes() {
        return false;
    }

    public boolean enableAll1DCodeTypes() {

        return false;
    }

    public int isenableAll1DCodeTypes() {
        return -1;
    }

    public boolean disableAll2DCodeTypes() {
        return false;
    }

    public boolean enableAll2DCodeTypes() {

        return false;
    }

    public int isenableAll2DCodeTypes() {
        return -1;
    }

    /**
     * Selects the symbology by a name string, while setCodeTypeByCodeNumb selects it by a number
     * from one of the engine tables above.
     */
    public boolean setCodeType(String type, int m) {

        return false;
    }

    public int getCodeTypeEnable(String type) {
        return -1;
    }

    public boolean setCodeTypeByCodeNumb(int codenumb, int m) {

        return false;
    }

    //return -1 no support
    public int getCodeTypeEnableByCodeNumb(int codenumb) {
        return -1;
    }

    /**
     * -1 matches no ScanMode constant in any table, so isHandsFreeModel sees it as not hands-free.
     */
    public int getScanMode() {
        return -1;
    }

    public boolean setScanMode(int mode) {
        return false;
    }

    /**
     * null here as well, in the same way as getSupportCodeTypes.
     */
    public ArrayList<String> getEnableCodeTypes() {
        return null;
    }

    /**
     * -1 is outside the LightsMode range 0 to 4.
     */
    public int getAimerIllumination() {
        return -1;
    }

    public boolean setAimerIllumination(int m) {
        return false;
    }

    /**
     * The only instance method whose result depends on another method. For example, getScanMode
     * returning 1 (SE4500 Presentation_Mode) gives true, while the fallback -1, or modes 0, 4, 5
     * and 6, give false.
     */
    public boolean isHandsFreeModel() {
        return getScanMode() == 1;
    }

    public boolean setLightIntensity(int arg) {
        return false;
    }

    public int getLightIntensity() {
        return -1;
    }

    public boolean setPicklistMode(int value) {
        return false;
    }

    public int getPicklistMode() {
        return -1;
    }

    public boolean setContinueBetweenTime(int value) {
        return false;
    }

    public int getContinueBetweenTime() {
        return -1;
    }

    public boolean setRedundancyLevel(int value) {
        return false;
    }

    public int getRedundancyLevel() {
        return -1;
    }

    /**
     * Every numeric tuning setter from setLightIntensity down to resetInitScan follows the same
     * contract: a setter reports false and its paired getter returns -1.
     */
    public boolean setDecodeTimeOut(int value) {
        return false;
    }

    public int getDecodeTimeOut() {
        return -1;
    }

    public boolean setUPCAModel(int value) {
        return false;
    }

    public int getUPCAModel() {
        return -1;
    }

    public boolean isSaveDecodeImage() {
        return false;
    }

    /**
     * The flag is ignored and false is returned, so isSaveDecodeImage keeps answering false.
     */
    public boolean setSaveDecodeImage(boolean save) {
        return false;
    }

    public boolean resetInitScan() {
        return false;
    }
}
