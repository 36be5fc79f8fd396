/*
 * Stand-in for libsyslog, the native side of com.cf.xlogstore.XLogStore (a Kotlin object whose
 * @JvmStatic external functions are static natives). It writes log lines to rotating files in the
 * directory given to open(): "syslog.log" is the current file; when a line would take it past
 * maxFileBytes it becomes "syslog.1.log", the older ones move up one number, and files past
 * maxFileCount are deleted. getLogFilePathArray copies the files, oldest first, into a work
 * directory and returns the copies' paths (deleting the originals if deleteAfter is not 0).
 *
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libsyslog.so syslog.c
 */
#include <jni.h>
#include <errno.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <sys/time.h>
#include <time.h>
#include <unistd.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static FILE *current;
static char dir[4096];
static long long maxBytes = 5LL * 1024 * 1024;
static int maxCount = 3;
static long long size;

static void file_name(char *out, size_t n, const char *base, int index) {
    if (index == 0) snprintf(out, n, "%s/syslog.log", base);
    else snprintf(out, n, "%s/syslog.%d.log", base, index);
}

static int make_dirs(const char *path) {
    char tmp[4096];
    snprintf(tmp, sizeof tmp, "%s", path);
    for (char *p = tmp + 1; *p; p++) {
        if (*p != '/') continue;
        *p = 0;
        if (mkdir(tmp, 0700) != 0 && errno != EEXIST) return -1;
        *p = '/';
    }
    return mkdir(tmp, 0700) != 0 && errno != EEXIST ? -1 : 0;
}

static int open_current(void) {
    char path[4200];
    struct stat st;
    file_name(path, sizeof path, dir, 0);
    current = fopen(path, "a");
    size = current && stat(path, &st) == 0 ? st.st_size : 0;
    return current != NULL;
}

/* Shifts syslog.log -> syslog.1.log -> ... and drops what is past maxCount. */
static void rotate(void) {
    char from[4200], to[4200];
    if (current) fclose(current);
    current = NULL;
    file_name(from, sizeof from, dir, maxCount - 1);
    unlink(from);
    for (int i = maxCount - 2; i >= 0; i--) {
        file_name(from, sizeof from, dir, i);
        file_name(to, sizeof to, dir, i + 1);
        rename(from, to);
    }
    open_current();
}

/* UTF-16 from the JVM to UTF-8 (surrogate pairs joined). Caller frees. */
static char *utf8(JNIEnv *env, jstring s, size_t *len) {
    if (s == NULL) { *len = 0; return calloc(1, 1); }
    jsize n = (*env)->GetStringLength(env, s);
    const jchar *c = (*env)->GetStringChars(env, s, NULL);
    char *out = malloc((size_t)n * 3 + 1);
    size_t k = 0;
    for (jsize i = 0; i < n; i++) {
        unsigned int u = c[i];
        if (u >= 0xD800 && u < 0xDC00 && i + 1 < n && c[i + 1] >= 0xDC00 && c[i + 1] < 0xE000)
            u = 0x10000 + ((u - 0xD800) << 10) + (c[++i] - 0xDC00);
        if (u < 0x80) out[k++] = (char)u;
        else if (u < 0x800) { out[k++] = (char)(0xC0 | u >> 6); out[k++] = (char)(0x80 | (u & 0x3F)); }
        else if (u < 0x10000) {
            out[k++] = (char)(0xE0 | u >> 12); out[k++] = (char)(0x80 | (u >> 6 & 0x3F));
            out[k++] = (char)(0x80 | (u & 0x3F));
        } else {
            out[k++] = (char)(0xF0 | u >> 18); out[k++] = (char)(0x80 | (u >> 12 & 0x3F));
            out[k++] = (char)(0x80 | (u >> 6 & 0x3F)); out[k++] = (char)(0x80 | (u & 0x3F));
        }
    }
    (*env)->ReleaseStringChars(env, s, c);
    out[k] = 0;
    *len = k;
    return out;
}

JNIEXPORT jboolean JNICALL Java_com_cf_xlogstore_XLogStore_open(JNIEnv *env, jclass cls, jlong maxFileBytes,
                                                                 jint maxFileCount, jstring storePath) {
    size_t n;
    char *path = utf8(env, storePath, &n);
    pthread_mutex_lock(&lock);
    if (current) fclose(current);
    current = NULL;
    snprintf(dir, sizeof dir, "%s", path);
    maxBytes = maxFileBytes > 0 ? maxFileBytes : 1;
    maxCount = maxFileCount > 0 ? maxFileCount : 1;
    int ok = n > 0 && make_dirs(dir) == 0 && open_current();
    pthread_mutex_unlock(&lock);
    free(path);
    return ok ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_cf_xlogstore_XLogStore_write(JNIEnv *env, jclass cls, jint level, jstring tag,
                                                              jstring message) {
    static const char letters[] = "VDIWE";
    size_t tagLen, msgLen;
    char *t = utf8(env, tag, &tagLen), *m = utf8(env, message, &msgLen);
    struct timeval tv;
    struct tm tmv;
    char head[96];
    gettimeofday(&tv, NULL);
    localtime_r(&tv.tv_sec, &tmv);
    size_t h = strftime(head, sizeof head, "%Y-%m-%d %H:%M:%S", &tmv);
    snprintf(head + h, sizeof head - h, ".%03d %c/", (int)(tv.tv_usec / 1000),
             level >= 0 && level <= 4 ? letters[level] : '?');
    size_t line = strlen(head) + tagLen + 2 + msgLen + 1;
    pthread_mutex_lock(&lock);
    if (current) {
        if (size > 0 && size + (long long)line > maxBytes) rotate();
        if ((long long)line > maxBytes) { /* a line longer than a whole file is cut to fit */
            long long room = maxBytes - (long long)(strlen(head) + tagLen + 3);
            msgLen = room > 0 ? (size_t)room : 0;
            while (msgLen > 0 && ((unsigned char)m[msgLen] & 0xC0) == 0x80) msgLen--; /* whole characters */
            line = strlen(head) + tagLen + 2 + msgLen + 1;
        }
        if (current && (long long)line <= maxBytes) {
            fprintf(current, "%s%s: %.*s\n", head, t, (int)msgLen, m);
            size += (long long)line;
        }
    }
    pthread_mutex_unlock(&lock);
    free(t);
    free(m);
}

JNIEXPORT void JNICALL Java_com_cf_xlogstore_XLogStore_flush(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    if (current) fflush(current);
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_cf_xlogstore_XLogStore_close(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    if (current) fclose(current);
    current = NULL;
    pthread_mutex_unlock(&lock);
}

static int copy_file(const char *from, const char *to) {
    FILE *in = fopen(from, "rb"), *out = in ? fopen(to, "wb") : NULL;
    char buf[65536];
    size_t n;
    int ok = in && out;
    while (ok && (n = fread(buf, 1, sizeof buf, in)) > 0) ok = fwrite(buf, 1, n, out) == n;
    if (in) fclose(in);
    if (out && fclose(out) != 0) ok = 0;
    return ok;
}

JNIEXPORT jobjectArray JNICALL Java_com_cf_xlogstore_XLogStore_getLogFilePathArray(JNIEnv *env, jclass cls,
                                                                                    jstring workDir, jint deleteAfter) {
    size_t n;
    char *work = utf8(env, workDir, &n);
    char (*paths)[4200] = malloc(64 * sizeof *paths);
    int count = 0;
    pthread_mutex_lock(&lock);
    if (current) fflush(current);
    if (dir[0] && make_dirs(work) == 0) {
        char from[4200];
        for (int i = 0; i < 64; i++) { /* earlier copies in the work directory are replaced */
            file_name(from, sizeof from, work, i);
            unlink(from);
        }
        for (int i = (maxCount < 64 ? maxCount : 64) - 1; i >= 0; i--) {
            struct stat st;
            file_name(from, sizeof from, dir, i);
            if (stat(from, &st) != 0 || st.st_size == 0) continue;
            file_name(paths[count], sizeof paths[count], work, i);
            if (!copy_file(from, paths[count])) continue;
            count++;
            if (deleteAfter != 0) {
                if (i == 0 && current) { fclose(current); current = NULL; }
                unlink(from);
            }
        }
        if (deleteAfter != 0 && !current) open_current();
    }
    pthread_mutex_unlock(&lock);
    free(work);
    jobjectArray array = (*env)->NewObjectArray(env, count, (*env)->FindClass(env, "java/lang/Object"), NULL);
    for (int i = 0; array && i < count; i++) {
        jstring s = (*env)->NewStringUTF(env, paths[i]);
        (*env)->SetObjectArrayElement(env, array, i, s);
        (*env)->DeleteLocalRef(env, s);
    }
    free(paths);
    return array;
}
