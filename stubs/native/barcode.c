/*
 * Stand-in for the device maker's native scanner library libbarcode.so, which com.android.BarcodeJNI
 * loads with System.loadLibrary("barcode").
 * Not the vendor's code: exactly the JNI functions BarcodeJNI declares, over a small in-memory scanner.
 *   - setScannerOn/setScannerOff power the scanner; the other calls need it on.
 *   - setScannerParameter(head, tail) and setScannerFlg(what) are kept while the library is loaded;
 *     write(cmd) returns the number of bytes sent.
 *   - SetScannerStart reads the barcode in front of the scanner, the Java system property
 *     "libbarcode.barcode", and hands its bytes to BarcodeJNI.ScanResults(byte[]) on the calling thread;
 *     with no barcode it keeps scanning until SetScannerStop.
 *   - GetPlatform returns the system property "libbarcode.platform" (default 1; 4 makes BarcodeJNI use
 *     the SE4500 soft decoder, MotoSE4500Device).
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux \
 *            -o target/native/libbarcode.so stubs/native/barcode.c
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define MAX_PARAMETERS 64
#define DEFAULT_PLATFORM 1

static int powered;
static int scanning;
static int scanner_flag;
static int parameter_count;
static jint parameter_head[MAX_PARAMETERS];
static jint parameter_tail[MAX_PARAMETERS];

/* System.getProperty(name) as a Java string, or NULL. */
static jstring get_property(JNIEnv *env, const char *name)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system == NULL) {
        return NULL;
    }
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
                                              "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, name);
    if (get == NULL || key == NULL) {
        return NULL;
    }
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get, key);
}

/* Hands the barcode in front of the scanner, if any, to BarcodeJNI.ScanResults(byte[]). */
static void deliver_barcode(JNIEnv *env, jobject thiz)
{
    jstring value = get_property(env, "libbarcode.barcode");
    if (value == NULL || (*env)->ExceptionCheck(env)) {
        return;
    }
    const char *text = (*env)->GetStringUTFChars(env, value, NULL);
    if (text == NULL) {
        return;
    }
    jsize length = (jsize) strlen(text);
    jbyteArray data = length > 0 ? (*env)->NewByteArray(env, length) : NULL;
    if (data != NULL) {
        (*env)->SetByteArrayRegion(env, data, 0, length, (const jbyte *) text);
    }
    (*env)->ReleaseStringUTFChars(env, value, text);
    if (data == NULL) {
        return;
    }
    scanning = 0; /* one barcode per trigger, as a scan engine in trigger mode */
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID results = (*env)->GetMethodID(env, cls, "ScanResults", "([B)V");
    if (results != NULL) {
        (*env)->CallVoidMethod(env, thiz, results, data);
    }
}

JNIEXPORT void JNICALL Java_com_android_BarcodeJNI_setScannerOn(JNIEnv *env, jobject thiz)
{
    powered = 1;
}

JNIEXPORT void JNICALL Java_com_android_BarcodeJNI_setScannerOff(JNIEnv *env, jobject thiz)
{
    powered = 0;
    scanning = 0;
}

JNIEXPORT void JNICALL Java_com_android_BarcodeJNI_setScannerFlg(JNIEnv *env, jobject thiz, jint what)
{
    scanner_flag = what;
}

JNIEXPORT void JNICALL Java_com_android_BarcodeJNI_SetScannerStart(JNIEnv *env, jobject thiz)
{
    if (!powered || scanning) {
        return;
    }
    scanning = 1;
    deliver_barcode(env, thiz);
}

JNIEXPORT void JNICALL Java_com_android_BarcodeJNI_SetScannerStop(JNIEnv *env, jobject thiz)
{
    scanning = 0;
}

JNIEXPORT jint JNICALL Java_com_android_BarcodeJNI_setScannerParameter(JNIEnv *env, jobject thiz,
                                                                      jint cmd_head, jint cmd_tail)
{
    if (!powered) {
        return -1;
    }
    for (int i = 0; i < parameter_count; i++) {
        if (parameter_head[i] == cmd_head) {
            parameter_tail[i] = cmd_tail;
            return 0;
        }
    }
    if (parameter_count == MAX_PARAMETERS) {
        return -1;
    }
    parameter_head[parameter_count] = cmd_head;
    parameter_tail[parameter_count] = cmd_tail;
    parameter_count++;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_android_BarcodeJNI_write(JNIEnv *env, jobject thiz, jbyteArray cmd)
{
    if (!powered || cmd == NULL) {
        return -1;
    }
    return (*env)->GetArrayLength(env, cmd);
}

JNIEXPORT jint JNICALL Java_com_android_BarcodeJNI_GetPlatform(JNIEnv *env, jobject thiz)
{
    jstring value = get_property(env, "libbarcode.platform");
    if (value == NULL || (*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return DEFAULT_PLATFORM;
    }
    const char *text = (*env)->GetStringUTFChars(env, value, NULL);
    if (text == NULL) {
        return DEFAULT_PLATFORM;
    }
    char *end;
    long platform = strtol(text, &end, 10);
    int valid = end != text && *end == '\0';
    (*env)->ReleaseStringUTFChars(env, value, text);
    return valid ? (jint) platform : DEFAULT_PLATFORM;
}
