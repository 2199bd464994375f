/* Stand-in for the native game engine: it draws nothing; each call reports its name and arguments
   through android.util.Log, tag "LaminarEngine". */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define ENGINE(name, ...) JNIEXPORT void JNICALL Java_com_pelroto_lrandroidlib_LaminarLib_##name(JNIEnv *env, jobject lib, ##__VA_ARGS__)
#define CALL(name) ENGINE(name) { report(env, #name); }

static void report(JNIEnv *env, const char *text)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "LaminarEngine"), (*env)->NewStringUTF(env, text));
}

static void append(JNIEnv *env, char *text, jstring value)
{
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    snprintf(text + strlen(text), 1024 - strlen(text), " %s", chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
}

CALL(LibraryStart)
CALL(LibraryPause)
CALL(LibraryResume)
CALL(LibraryStop)
CALL(SurfaceCreated)
CALL(DrawFrame)

ENGINE(LibraryNamedTask, jstring name)
{
    char text[1024] = "LibraryNamedTask";
    append(env, text, name);
    report(env, text);
}

ENGINE(SurfaceChanged, jint width, jint height)
{
    char text[64];
    snprintf(text, sizeof text, "SurfaceChanged %d %d", width, height);
    report(env, text);
}

ENGINE(MulticastLockCb, jboolean enabled)
{
    report(env, enabled ? "MulticastLockCb true" : "MulticastLockCb false");
}

ENGINE(UpdatePurchasedProducts, jobjectArray productIds, jobjectArray signatures)
{
    char text[1024] = "UpdatePurchasedProducts";
    for (jsize i = 0; i < (*env)->GetArrayLength(env, productIds); i++) {
        append(env, text, (*env)->GetObjectArrayElement(env, productIds, i));
        append(env, text, (*env)->GetObjectArrayElement(env, signatures, i));
    }
    report(env, text);
}
