/*
 * Stand-in for the app's native library jnilib (not part of this project). readID(key) answers
 * the environment variable named by the key, or null when it is unset. It holds no ids.
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL Java_net_au_jn_jumpjump_manager_JniUtils_readID(JNIEnv *env, jclass cls, jstring key)
{
    const char *name = (*env)->GetStringUTFChars(env, key, NULL);
    const char *value = getenv(name);
    (*env)->ReleaseStringUTFChars(env, key, name);
    return value == NULL ? NULL : (*env)->NewStringUTF(env, value);
}
