/*
 * Stand-in for the native "sign" library loaded by net.velvovex.sign.JniClient.
 * The real signing algorithm is not available; this one signs a request by a
 * 64-bit FNV-1a digest of its two string arguments, as 16 hex digits.
 */
#include <jni.h>
#include <stdio.h>
#include <stdint.h>

static uint64_t digest(JNIEnv *env, jstring s, uint64_t h) {
    if (s == NULL) return h;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    for (const unsigned char *p = (const unsigned char *) c; *p; p++) {
        h ^= *p;
        h *= 1099511628211ULL;
    }
    (*env)->ReleaseStringUTFChars(env, s, c);
    return h;
}

JNIEXPORT jstring JNICALL Java_net_velvovex_sign_JniClient_getSign(JNIEnv *env, jobject self,
        jobject context, jstring data, jstring path) {
    char out[17];
    uint64_t h = digest(env, path, digest(env, data, 14695981039346656037ULL));
    snprintf(out, sizeof out, "%016llx", (unsigned long long) h);
    return (*env)->NewStringUTF(env, out);
}
