/*
 * Stand-in for the project's own native library bigger_as, which is absent. It lets
 * com.ralbenex.accountservices.JniLib run as written: m always takes the first (non-member)
 * block, c answers false, getMsg gives no text of its own, desDecrypt decodes nothing, and the
 * rest only keep or drop what they are handed. It makes no key and grants no membership.
 */
#include <jni.h>

static jobjectArray privacy_args;
static jobjectArray user_args;
static jobjectArray native_args;

static void keep(JNIEnv *env, jobjectArray *slot, jobjectArray args) {
    if (*slot != NULL) {
        (*env)->DeleteGlobalRef(env, *slot);
    }
    *slot = args == NULL ? NULL : (*env)->NewGlobalRef(env, args);
}

JNIEXPORT void JNICALL
Java_com_ralbenex_accountservices_JniLib_agreeToPrivacy(JNIEnv *env, jobject self, jobjectArray args) {
    keep(env, &privacy_args, args);
}

JNIEXPORT void JNICALL
Java_com_ralbenex_accountservices_JniLib_clear(JNIEnv *env, jobject self, jobjectArray args) {
    keep(env, &user_args, NULL);
}

JNIEXPORT void JNICALL
Java_com_ralbenex_accountservices_JniLib_b(JNIEnv *env, jobject self, jobjectArray args) {
    keep(env, &user_args, args);
}

JNIEXPORT void JNICALL
Java_com_ralbenex_accountservices_JniLib_openNative(JNIEnv *env, jobject self, jobjectArray args) {
    keep(env, &native_args, args);
}

JNIEXPORT void JNICALL
Java_com_ralbenex_accountservices_JniLib_m(JNIEnv *env, jobject self, jobject context,
                                           jobject non_member, jobject member) {
    if (non_member == NULL) {
        return;
    }
    jclass function0 = (*env)->FindClass(env, "kotlin/jvm/functions/Function0");
    jmethodID invoke = (*env)->GetMethodID(env, function0, "invoke", "()Ljava/lang/Object;");
    (*env)->CallObjectMethod(env, non_member, invoke);
}

JNIEXPORT jstring JNICALL
Java_com_ralbenex_accountservices_JniLib_desDecrypt(JNIEnv *env, jobject self, jobject context,
                                                    jobjectArray args) {
    return NULL;
}

JNIEXPORT jstring JNICALL
Java_com_ralbenex_accountservices_JniLib_getMsg(JNIEnv *env, jobject self, jint code) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jboolean JNICALL
Java_com_ralbenex_accountservices_JniLib_c(JNIEnv *env, jobject self, jobject context) {
    return JNI_FALSE;
}
