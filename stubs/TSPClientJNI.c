/*
 * Stand-in for the native time-stamp client library TSPClientJNI (not part of psic): the two native
 * methods of psic.Tsp.TSPClientJNI. A stamp is "TSP1", the current UTC time as yyyyMMddHHmmss and the
 * 16 hex digits of a keyed 64-bit FNV-1a hash over the time and the data; it is checked by hashing again.
 * Built by the Maven build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <time.h>

#define TIME_LEN 14
#define STAMP_LEN (4 + TIME_LEN + 16)

static const char *KEY = "psic stand-in time-stamp key";

static unsigned long long fnv(unsigned long long h, const unsigned char *p, size_t n)
{
    for (size_t i = 0; i < n; i++) {
        h ^= p[i];
        h *= 1099511628211ULL;
    }
    return h;
}

/* writes the stamp of data at the given time into out (STAMP_LEN + 1 bytes) */
static void make_stamp(const char *when, const unsigned char *data, size_t n, char *out)
{
    unsigned long long h = 14695981039346656037ULL;
    h = fnv(h, (const unsigned char *)KEY, strlen(KEY));
    h = fnv(h, (const unsigned char *)when, TIME_LEN);
    h = fnv(h, data, n);
    snprintf(out, STAMP_LEN + 1, "TSP1%.14s%016llx", when, h);
}

/* the bytes of a psic.Tsp.PKI_DATA, up to its Size */
static jbyte *get_data(JNIEnv *env, jobject d, jsize *n)
{
    jclass c = (*env)->GetObjectClass(env, d);
    jbyteArray v = (jbyteArray)(*env)->GetObjectField(env, d, (*env)->GetFieldID(env, c, "Value", "[B"));
    jint size = (*env)->GetIntField(env, d, (*env)->GetFieldID(env, c, "Size", "I"));
    if (v == NULL)
        return NULL;
    *n = (*env)->GetArrayLength(env, v) < size ? (*env)->GetArrayLength(env, v) : size;
    return (*env)->GetByteArrayElements(env, v, NULL);
}

static void release_data(JNIEnv *env, jobject d, jbyte *b)
{
    jclass c = (*env)->GetObjectClass(env, d);
    jbyteArray v = (jbyteArray)(*env)->GetObjectField(env, d, (*env)->GetFieldID(env, c, "Value", "[B"));
    (*env)->ReleaseByteArrayElements(env, v, b, JNI_ABORT);
}

static void set_data(JNIEnv *env, jobject d, const char *b, jsize n)
{
    jclass c = (*env)->GetObjectClass(env, d);
    jbyteArray v = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, v, 0, n, (const jbyte *)b);
    (*env)->SetObjectField(env, d, (*env)->GetFieldID(env, c, "Value", "[B"), v);
    (*env)->SetIntField(env, d, (*env)->GetFieldID(env, c, "Size", "I"), n);
}

JNIEXPORT jint JNICALL Java_psic_Tsp_TSPClientJNI_TSPGetStamp(JNIEnv *env, jobject self, jobject in, jobject out)
{
    jsize n = 0;
    jbyte *data = get_data(env, in, &n);
    char when[TIME_LEN + 1], stamp[STAMP_LEN + 1];
    time_t now = time(NULL);
    if (data == NULL)
        return -1;
    strftime(when, sizeof when, "%Y%m%d%H%M%S", gmtime(&now));
    make_stamp(when, (const unsigned char *)data, n, stamp);
    release_data(env, in, data);
    set_data(env, out, stamp, STAMP_LEN);
    return 0;
}

JNIEXPORT jint JNICALL Java_psic_Tsp_TSPClientJNI_TSPVerifyStamp(JNIEnv *env, jobject self, jobject in, jobject stamp_in, jobject out)
{
    jsize n = 0, m = 0;
    jbyte *data = get_data(env, in, &n), *stamp = get_data(env, stamp_in, &m);
    char expected[STAMP_LEN + 1];
    int result = -1;
    if (data != NULL && stamp != NULL && m == STAMP_LEN && memcmp(stamp, "TSP1", 4) == 0) {
        make_stamp((const char *)stamp + 4, (const unsigned char *)data, n, expected);
        result = memcmp(expected, stamp, STAMP_LEN) == 0 ? 0 : -2;
        if (result == 0)
            set_data(env, out, (const char *)stamp + 4, TIME_LEN);
    }
    if (data != NULL)
        release_data(env, in, data);
    if (stamp != NULL)
        release_data(env, stamp_in, stamp);
    return result;
}
