/*
 * Stands in for the app's native engine library (libgodskin), a whole engine that is not rebuilt
 * here. It implements the JNI functions that core/NativeGodSkinBridge declares: engines live in a
 * table of handles, and every output is computed from the engine's clock and from what it was
 * fed (QRNG and camera bytes, GPU probe values, the chime, the coherence timing/status feed, the
 * studio's scatter and glow controls and the covenant's heat).
 * The text state is one field, the recent syllables, as letters only: its separators are unknown.
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define FN(name) JNICALL Java_com_brimerix_godskin_core_NativeGodSkinBridge_##name
#define MAX_ENGINES 256
#define SLOTS 142
#define SAMPLES 4096
#define TWO_PI 6.2831853f

typedef struct {
    double clock;                 /* seconds stepped */
    long long frames, nanos, bytesFed;
    int photon, mic, chimed, qrngFed, planet, everActive, lastTier, lastMask, coherentEvents, suppressed;
    unsigned int mix;             /* hash of every byte fed */
    unsigned int hist[256];       /* bytes fed, QRNG and camera */
    float level[6];               /* channels Q-ENT, JITTER, DERMIS, CADENCE, PHOTON, ACOUSTIC */
    float probe[6], lastProbeV, chime, hebbian[8];
    float scatter, glow, heat;    /* controls: map scatter, inter-block glow, covenant heat cost */
    char syllables[16];
    long long camFrames, camBytes;
    double camStart;
    unsigned int camHist[256];
    unsigned char prev[SAMPLES];
    float camStats[8];
} Engine;

static Engine *engines[MAX_ENGINES];
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static Engine *engine(jlong h) { return h > 0 && h <= MAX_ENGINES ? engines[h - 1] : NULL; }

static double now(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec + ts.tv_nsec * 1e-9;
}

static void absorb(Engine *e, const unsigned char *b, long n) {
    for (long i = 0; i < n; i++) {
        e->mix = (e->mix ^ b[i]) * 16777619u;
        e->hist[b[i]]++;
    }
    e->bytesFed += n;
    size_t len = strlen(e->syllables);
    if (len >= 12) { memmove(e->syllables, e->syllables + 2, len - 1); len -= 2; }
    e->syllables[len] = "kmnrstvlzh"[e->mix % 10];
    e->syllables[len + 1] = "aeiou"[(e->mix >> 8) % 5];
    e->syllables[len + 2] = 0;
}

static float entropyBits(const unsigned int *hist, int bins, double total) {
    double bits = 0;
    for (int i = 0; i < bins && total > 0; i++)
        if (hist[i]) bits -= hist[i] / total * log2(hist[i] / total);
    return (float) bits;
}

static void step(Engine *e, float dt, float *o) {
    e->clock += dt;
    e->frames++;
    float t = (float) e->clock, m = (e->mix & 0xFFFF) / 65536.0f, decay = expf(-dt / 2.0f);
    unsigned int mix = e->mix, f = (unsigned int) e->frames;
    e->chime *= decay;
    int mask = 0, n = 0;
    float sum = 0, sumSq = 0;
    for (int i = 0; i < 6; i++) {
        e->level[i] *= decay;
        if (e->level[i] >= 0.5f) { mask |= 1 << i; n++; }
        if (e->level[i] > 0.01f) e->everActive |= 1 << i;
        sum += e->level[i];
        sumSq += e->level[i] * e->level[i];
    }
    float score = sum / 6, hz = 1 + 11 * m;
    int tier = n < 2 ? 0 : score < 0.44f ? 1 : score < 0.75f ? 2 : 3;
    if (n == 1 && mask & ~e->lastMask) e->suppressed++; /* a lone channel's spike, counted when it fires */
    if (tier > 0 && e->lastTier == 0) e->coherentEvents++;
    e->lastTier = tier;
    e->lastMask = mask;
    float phase = (float) fmod(hz * e->nanos * 1e-9, 1.0) * TWO_PI;

    memset(o, 0, SLOTS * sizeof(float));
    float wander = 0.2f + 0.3f * e->scatter;
    o[0] = 0.5f + wander * sinf(0.31f * t + TWO_PI * m);
    o[1] = 0.5f + wander * cosf(0.23f * t + e->probe[0]);
    o[2] = 7.83f * (1 + e->planet) + e->chime;
    double mean = 0;
    for (int i = 0; i < 256; i++) mean += (double) i * e->hist[i];
    o[3] = e->bytesFed ? (float) ((mean / e->bytesFed - 127.5) / (73.9 / sqrt((double) e->bytesFed))) : 0;
    o[4] = 0.05f + 0.95f * expf(-e->frames / 100.0f);
    o[6] = 0.5f + sum + 0.01f * e->heat;
    o[5] = expf(-1 / o[6]);
    o[8] = sinf(0.9f * t + TWO_PI * m) * (0.3f + 0.7f * score);
    o[9] = e->probe[0];
    o[10] = e->probe[1];
    o[11] = (e->probe[1] - e->lastProbeV) / dt;
    o[12] = sqrtf(e->probe[2] * e->probe[2] + e->probe[3] * e->probe[3] + e->probe[4] * e->probe[4]
                  + e->probe[5] * e->probe[5]);
    o[13] = (float) ((e->chimed ? 1 : 0) | (e->qrngFed ? 2 : 0) | (e->photon ? 4 : 0));

    float born[64], total = 0;
    for (int q = 0; q < 64; q++) {
        unsigned int *h = e->hist + 4 * q;
        born[q] = (1 + h[0] + h[1] + h[2] + h[3]) * (1 + 0.5f * cosf(t + q * 0.1f + phase));
        total += born[q];
    }
    int changing = 0;
    float line[6] = {0};          /* each line's Born mass above its bins' even share */
    double bits = 0;
    for (int q = 0; q < 64; q++) {
        born[q] /= total;
        o[52 + q] = born[q];
        bits -= born[q] * log2(born[q]);
        line[q % 6] += born[q] - 1 / 64.0f;
    }
    for (int k = 0; k < 6; k++) if (line[k] > 0) changing |= 1 << k;
    o[7] = (float) bits;
    int primary = (int) ((mix ^ (f >> 5)) & 63);
    o[14] = (float) primary;
    o[15] = (float) (primary ^ changing);
    o[16] = (float) (((primary >> 1) & 7) | (((primary >> 2) & 7) << 3));
    o[18] = (float) (1 + (mix + f / 64) % 72);
    o[19] = (float) (((mix >> 3) + f / 16) % 24);
    o[20] = (float) (((mix >> 11) + e->planet) % 24);
    o[21] = (float) ((mix + f / 128) % 25);
    o[22] = (float) ((mix >> 7) % 78);
    o[23] = (float) (((1 + (mix >> 2) % 36) << 8) | (1 + ((mix >> 9) + f / 32) % 36));
    int judge = 0;                /* the mothers' XOR with the daughters' (the mothers' rows read across) */
    for (int k = 0; k < 4; k++) {
        int mother = (mix >> (4 * k)) & 15;
        o[24 + k] = (float) mother;
        judge ^= mother ^ (__builtin_parity(mother) << k);
    }
    o[17] = (float) judge;
    for (int k = 0; k < 8; k++) {
        float v = sinf(t * (0.2f + 0.1f * k) + TWO_PI * m * k);
        e->hebbian[k] += 0.05f * (v - e->hebbian[k]);
        o[28 + k] = v;
        o[36 + k] = (0.5f + e->glow) * e->level[k % 6] * cosf(0.5f * t + k);
        o[44 + k] = e->hebbian[k];
    }

    o[116] = score;
    o[117] = (float) tier;
    o[118] = (float) mask;
    o[119] = (float) e->everActive;
    o[120] = (float) e->suppressed;
    o[121] = (float) e->coherentEvents;
    o[122] = phase;
    o[123] = hz;
    o[124] = n ? 2 * sum / 6 - 1 : 0;
    o[125] = score * (0.5f + 0.5f * cosf(phase));
    for (int i = 0; i < 6; i++) {
        o[126 + i] = (e->level[i] - 0.5f) * 4;
        o[136 + i] = e->level[i] * fabsf(sinf(t + i));
    }
    o[132] = 0.5f + 0.3f * sinf(phase);
    o[133] = 0.5f + 0.3f * cosf(phase);
    o[134] = sqrtf(sumSq / 6);
    o[135] = o[125];

    e->chimed = e->qrngFed = 0;
    e->lastProbeV = e->probe[1];
}

/* One 8-bit plane: least significant bits become bytes; the stats describe the light and noise. */
static int ingest(Engine *e, const unsigned char *p, int w, int h, int stride) {
    long n = (long) w * h, linear = 0, changed = 0;
    double sum = 0, sumSq = 0;
    unsigned char chunk[256];
    int acc = 0, bits = 0, fill = 0, harvested = 0;
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            int v = p[(long) y * stride + x];
            sum += v;
            sumSq += (double) v * v;
            if (v >= 16 && v <= 239) linear++;
            acc = (acc << 1) | (v & 1);
            if (++bits < 8) continue;
            e->camHist[acc]++;
            chunk[fill++] = (unsigned char) acc;
            harvested++;
            acc = bits = 0;
            if (fill == 256) { absorb(e, chunk, fill); fill = 0; }
        }
    }
    if (fill) absorb(e, chunk, fill);
    for (long k = 0; k < SAMPLES; k++) {
        long i = k * n / SAMPLES;
        unsigned char v = p[i / w * stride + i % w];
        if (v != e->prev[k]) changed++;
        e->prev[k] = v;
    }
    double t = now(), mean = sum / n;
    if (e->camFrames++ == 0) e->camStart = t;
    e->camBytes += harvested;
    float direct = e->camFrames > 1 ? (float) changed / SAMPLES : 0;
    float shannon = entropyBits(e->camHist, 256, (double) e->camBytes);
    int status = e->camFrames < 2 ? 0 : mean < 16 ? 2 : mean > 239 ? 3 : direct < 0.02f ? 4
                 : e->camBytes >= 4096 && shannon < 7.5f ? 5 : 1;
    float *s = e->camStats;
    s[0] = status == 1;
    s[1] = t > e->camStart ? (float) (e->camBytes / (t - e->camStart)) : 0;
    s[2] = (float) e->camBytes;
    s[3] = direct;
    s[4] = mean > 0 ? (float) ((sumSq / n - mean * mean) / mean) : 0;
    s[5] = (float) linear / n;
    s[6] = shannon;
    s[7] = (float) status;
    e->level[4] = 1;
    return harvested;
}

JNIEXPORT jlong FN(nativeCreateEngine)(JNIEnv *env, jobject self) {
    jlong h = 0;
    pthread_mutex_lock(&lock);
    for (int i = 0; i < MAX_ENGINES && !h; i++)
        if (!engines[i] && (engines[i] = calloc(1, sizeof(Engine)))) {
            engines[i]->mix = 2166136261u;
            h = i + 1;
        }
    pthread_mutex_unlock(&lock);
    return h;
}

JNIEXPORT void FN(nativeDestroyEngine)(JNIEnv *env, jobject self, jlong h) {
    pthread_mutex_lock(&lock);
    if (engine(h)) { free(engines[h - 1]); engines[h - 1] = NULL; }
    pthread_mutex_unlock(&lock);
}

/* Steps a scratch engine fed with every byte value and checks that its outputs are sound. */
JNIEXPORT jstring FN(nativeSelfTest)(JNIEnv *env, jobject self) {
    Engine *e = calloc(1, sizeof(Engine));
    float o[SLOTS], born = 0;
    unsigned char b[256];
    int ok = e != NULL;
    for (int i = 0; i < 256; i++) b[i] = (unsigned char) i;
    if (ok) {
        absorb(e, b, 256);
        for (int k = 0; k < 3; k++) step(e, 0.022f, o);
        for (int i = 0; i < SLOTS; i++) ok &= isfinite(o[i]);
        for (int q = 0; q < 64; q++) born += o[52 + q];
        ok &= fabsf(born - 1) < 1e-3f && o[18] >= 1 && o[18] <= 72;
    }
    free(e);
    return (*env)->NewStringUTF(env, ok ? "PASS (stand-in engine)" : "FAIL (stand-in engine)");
}

JNIEXPORT void FN(nativeFeedCoherenceTimingAndStatus)(JNIEnv *env, jobject self, jlong h, jlong nanos,
                                                      jboolean photon, jboolean mic) {
    pthread_mutex_lock(&lock);
    Engine *e = engine(h);
    if (e) {
        /* steady 22 ms ticks hold the JITTER channel up; irregular ones let it fall */
        double gapMs = e->nanos ? (nanos - e->nanos) * 1e-6 : 22;
        e->level[1] = fmaxf(e->level[1], 1 - (float) fabs(gapMs - 22) / 22);
        e->nanos = nanos;
        e->photon = photon;
        e->mic = mic;
        if (photon) e->level[4] = 1;
        if (mic) e->level[5] = 1;
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void FN(nativeStepFrame)(JNIEnv *env, jobject self, jlong h, jfloat dt, jfloatArray out) {
    float o[SLOTS];
    pthread_mutex_lock(&lock);
    Engine *e = engine(h);
    if (e) step(e, dt > 0 ? dt : 0.004f, o);
    pthread_mutex_unlock(&lock);
    jsize len = (*env)->GetArrayLength(env, out);
    if (e) (*env)->SetFloatArrayRegion(env, out, 0, len < SLOTS ? len : SLOTS, o);
}

JNIEXPORT jstring FN(nativeDrainTextState)(JNIEnv *env, jobject self, jlong h) {
    char text[16] = "";
    pthread_mutex_lock(&lock);
    Engine *e = engine(h);
    if (e) strcpy(text, e->syllables);
    pthread_mutex_unlock(&lock);
    return (*env)->NewStringUTF(env, text);
}

JNIEXPORT jfloatArray FN(nativeGetPhotonQrngStats)(JNIEnv *env, jobject self, jlong h) {
    float s[8];
    pthread_mutex_lock(&lock);
    Engine *e = engine(h);
    if (e) memcpy(s, e->camStats, sizeof s);
    pthread_mutex_unlock(&lock);
    if (!e) return NULL;
    jfloatArray a = (*env)->NewFloatArray(env, 8);
    if (a) (*env)->SetFloatArrayRegion(env, a, 0, 8, s);
    return a;
}

JNIEXPORT void FN(nativeTriggerInvocationChime)(JNIEnv *env, jobject self, jlong h, jfloat brightness,
                                                jint planet) {
    pthread_mutex_lock(&lock);
    Engine *e = engine(h);
    if (e) {
        e->chime = brightness;
        e->planet = ((planet % 7) + 7) % 7;
        e->chimed = 1;
        e->level[3] = 1;
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void FN(nativeFeedQrngBytes)(JNIEnv *env, jobject self, jlong h, jbyteArray bytes, jint length) {
    jsize len = (*env)->GetArrayLength(env, bytes);
    if (length < len) len = length;
    if (len <= 0) return;
    jbyte *b = malloc(len);
    if (!b) return;
    (*env)->GetByteArrayRegion(env, bytes, 0, len, b);
    pthread_mutex_lock(&lock);
    Engine *e = engine(h);
    if (e) {
        absorb(e, (unsigned char *) b, len);
        e->level[0] = 1;
        e->qrngFed = 1;
    }
    pthread_mutex_unlock(&lock);
    free(b);
}

JNIEXPORT jint FN(nativeIngestCameraYuv8)(JNIEnv *env, jobject self, jlong h, jobject buf, jint w, jint hgt,
                                          jint stride) {
    const unsigned char *p = buf ? (*env)->GetDirectBufferAddress(env, buf) : NULL;
    jlong cap = buf ? (*env)->GetDirectBufferCapacity(env, buf) : -1;
    int harvested = 0;
    pthread_mutex_lock(&lock);
    Engine *e = engine(h);
    if (e && p && w > 0 && hgt > 0 && stride >= w && (jlong) stride * (hgt - 1) + w <= cap) {
        harvested = ingest(e, p, w, hgt, stride);
    } else if (e) {
        memset(e->camStats, 0, sizeof e->camStats);
        e->camStats[7] = 6;
    }
    pthread_mutex_unlock(&lock);
    return harvested;
}

JNIEXPORT void FN(nativeSetControls)(JNIEnv *env, jobject self, jlong h, jfloat scatter, jfloat glow, jint heat) {
    pthread_mutex_lock(&lock);
    Engine *e = engine(h);
    if (e) {
        e->scatter = scatter;
        e->glow = glow;
        e->heat = (float) heat;
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void FN(nativeFeedGpuProbe)(JNIEnv *env, jobject self, jlong h, jfloat a, jfloat b, jfloat s0,
                                      jfloat s1, jfloat s2, jfloat s3) {
    pthread_mutex_lock(&lock);
    Engine *e = engine(h);
    if (e) {
        float v[6] = {a, b, s0, s1, s2, s3};
        memcpy(e->probe, v, sizeof v);
        e->level[2] = 1;
    }
    pthread_mutex_unlock(&lock);
}
