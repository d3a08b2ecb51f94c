/*
 * Stand-in for the native speech engine TtsEngine_native, which is the maker's and is not rebuilt.
 * It implements only the members of com.pelmeto.tts.engine.TtsEngineJNI that the app reaches, and
 * speaks no real voice: each letter or digit of the text becomes a short tone and each space or
 * punctuation mark a pause, shaped by the channel's config.
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#include "com_pelmeto_tts_engine_TtsEngineJNI.h"

#define SAMPLE_RATE 22050
#define TONE_MS 80.0
#define AMPLITUDE 8000.0

/*
 * A branch or a leaf of a DataBranch tree. Every Java wrapper and every parent holds a reference,
 * so wrappers and parents can be deleted in any order.
 */
typedef struct Node {
	char *name;
	char *value;
	int isLeaf;
	int refs;
	int count;
	struct Node **children;
} Node;

typedef struct {
	size_t size;
	size_t capacity;
	unsigned char *data;
} Bytes;

typedef struct {
	char *connectionString;
	char *voiceName;
	double pitch;
	double rate;
	double pauseBaseDuration;
} Channel;

static char *copyString(JNIEnv *env, jstring s) {
	const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
	char *copy = strdup(chars);
	(*env)->ReleaseStringUTFChars(env, s, chars);
	return copy;
}

static Node *newNode(const char *name, int isLeaf) {
	Node *node = calloc(1, sizeof(Node));
	node->name = strdup(name);
	node->value = strdup("");
	node->isLeaf = isLeaf;
	node->refs = 1;
	return node;
}

static void releaseNode(Node *node) {
	if (--node->refs > 0) {
		return;
	}
	for (int i = 0; i < node->count; i++) {
		releaseNode(node->children[i]);
	}
	free(node->children);
	free(node->name);
	free(node->value);
	free(node);
}

static jlong appendChild(JNIEnv *env, jlong parentPtr, jstring name, int isLeaf) {
	Node *parent = (Node *) (intptr_t) parentPtr;
	char *childName = copyString(env, name);
	Node *child = newNode(childName, isLeaf);
	free(childName);
	child->refs++; /* one for the parent, one for the wrapper */
	parent->children = realloc(parent->children, (parent->count + 1) * sizeof(Node *));
	parent->children[parent->count++] = child;
	return (jlong) (intptr_t) child;
}

static Node *findChild(Node *parent, const char *name, int isLeaf) {
	for (int i = 0; parent != NULL && i < parent->count; i++) {
		if (parent->children[i]->isLeaf == isLeaf && strcmp(parent->children[i]->name, name) == 0) {
			return parent->children[i];
		}
	}
	return NULL;
}

/* Parses a decimal such as Java's Float.toString gives, whatever the C locale. */
static double parseNumber(const char *s, double fallback) {
	double value = 0, scale = 0;
	int sign = 1, digits = 0;
	if (*s == '-') {
		sign = -1;
		s++;
	}
	for (; *s != '\0'; s++) {
		if (*s == '.' && scale == 0) {
			scale = 1;
		} else if (*s >= '0' && *s <= '9') {
			value = value * 10 + (*s - '0');
			if (scale != 0) {
				scale *= 10;
			}
			digits++;
		} else {
			break;
		}
	}
	return digits == 0 ? fallback : sign * value / (scale == 0 ? 1 : scale);
}

static void appendSample(Bytes *bytes, int16_t sample) {
	if (bytes->size + 2 > bytes->capacity) {
		bytes->capacity = bytes->capacity * 2 + 4096;
		bytes->data = realloc(bytes->data, bytes->capacity);
	}
	bytes->data[bytes->size++] = (unsigned char) (sample & 0xff);
	bytes->data[bytes->size++] = (unsigned char) ((sample >> 8) & 0xff);
}

static double voiceFrequency(const char *voiceName) {
	if (strcmp(voiceName, "irina") == 0) {
		return 220.0;
	} else if (strcmp(voiceName, "vjacheslav") == 0) {
		return 130.0;
	}
	return 110.0;
}

JNIEXPORT void JNICALL Java_com_pelmeto_tts_engine_TtsEngineJNI_swig_1module_1init(JNIEnv *env, jclass cls) {
}

JNIEXPORT jlong JNICALL Java_com_pelmeto_tts_engine_TtsEngineJNI_new_1DataBranch(JNIEnv *env, jclass cls) {
	return (jlong) (intptr_t) newNode("", 0);
}

JNIEXPORT void JNICALL Java_com_pelmeto_tts_engine_TtsEngineJNI_delete_1DataBranch(JNIEnv *env, jclass cls, jlong ptr) {
	releaseNode((Node *) (intptr_t) ptr);
}

JNIEXPORT jlong JNICALL Java_com_pelmeto_tts_engine_TtsEngineJNI_DataBranch_1appendLeaf(JNIEnv *env, jclass cls, jlong ptr, jobject self, jstring name) {
	return appendChild(env, ptr, name, 1);
}

JNIEXPORT jlong JNICALL Java_com_pelmeto_tts_engine_TtsEngineJNI_DataBranch_1appendBranch(JNIEnv *env, jclass cls, jlong ptr, jobject self, jstring name) {
	return appendChild(env, ptr, name, 0);
}

JNIEXPORT void JNICALL Java_com_pelmeto_tts_engine_TtsEngineJNI_delete_1DataLeaf(JNIEnv *env, jclass cls, jlong ptr) {
	releaseNode((Node *) (intptr_t) ptr);
}

JNIEXPORT void JNICALL Java_com_pelmeto_tts_engine_TtsEngineJNI_DataLeaf_1setValue(JNIEnv *env, jclass cls, jlong ptr, jobject self, jstring value) {
	Node *leaf = (Node *) (intptr_t) ptr;
	free(leaf->value);
	leaf->value = copyString(env, value);
}

/* The diagnostics list, which this stand-in leaves empty. */
JNIEXPORT jlong JNICALL Java_com_pelmeto_tts_engine_TtsEngineJNI_new_1VectorString_1_1SWIG_10(JNIEnv *env, jclass cls) {
	return (jlong) (intptr_t) calloc(1, sizeof(Bytes));
}

JNIEXPORT void JNICALL Java_com_pelmeto_tts_engine_TtsEngineJNI_delete_1VectorString(JNIEnv *env, jclass cls, jlong ptr) {
	free((void *) (intptr_t) ptr);
}

JNIEXPORT jlong JNICALL Java_com_pelmeto_tts_engine_TtsEngineJNI_new_1SimpleChannel(JNIEnv *env, jclass cls, jlong resourcesPtr, jobject resources, jlong configPtr, jobject config) {
	Channel *channel = calloc(1, sizeof(Channel));
	Node *connectionString = findChild((Node *) (intptr_t) configPtr, "ConnectionString", 1);
	channel->connectionString = strdup(connectionString == NULL ? "" : connectionString->value);
	channel->voiceName = strdup("");
	channel->pitch = 1.0;
	channel->rate = 1.0;
	channel->pauseBaseDuration = 250;
	return (jlong) (intptr_t) channel;
}

JNIEXPORT void JNICALL Java_com_pelmeto_tts_engine_TtsEngineJNI_delete_1SimpleChannel(JNIEnv *env, jclass cls, jlong ptr) {
	Channel *channel = (Channel *) (intptr_t) ptr;
	free(channel->connectionString);
	free(channel->voiceName);
	free(channel);
}

JNIEXPORT jlong JNICALL Java_com_pelmeto_tts_engine_TtsEngineJNI_SimpleChannel_1SWIGUpcast(JNIEnv *env, jclass cls, jlong ptr) {
	return ptr;
}

JNIEXPORT void JNICALL Java_com_pelmeto_tts_engine_TtsEngineJNI_delete_1ChannelBase(JNIEnv *env, jclass cls, jlong ptr) {
	Java_com_pelmeto_tts_engine_TtsEngineJNI_delete_1SimpleChannel(env, cls, ptr);
}

JNIEXPORT void JNICALL Java_com_pelmeto_tts_engine_TtsEngineJNI_ChannelBase_1config(JNIEnv *env, jclass cls, jlong ptr, jobject self, jlong configPtr, jobject config) {
	Channel *channel = (Channel *) (intptr_t) ptr;
	Node *user = findChild((Node *) (intptr_t) configPtr, "User", 0);
	Node *leaf;
	if ((leaf = findChild(user, "VoiceName", 1)) != NULL) {
		free(channel->voiceName);
		channel->voiceName = strdup(leaf->value);
	}
	if ((leaf = findChild(user, "Pitch", 1)) != NULL) {
		channel->pitch = parseNumber(leaf->value, channel->pitch);
	}
	if ((leaf = findChild(user, "Rate", 1)) != NULL) {
		channel->rate = parseNumber(leaf->value, channel->rate);
	}
	if ((leaf = findChild(user, "PauseBaseDuration", 1)) != NULL) {
		channel->pauseBaseDuration = parseNumber(leaf->value, channel->pauseBaseDuration);
	}
}

JNIEXPORT jlong JNICALL Java_com_pelmeto_tts_engine_TtsEngineJNI_SimpleChannel_1tts_1_1SWIG_11(JNIEnv *env, jclass cls, jlong ptr, jobject self, jstring text) {
	Channel *channel = (Channel *) (intptr_t) ptr;
	Bytes *bytes = calloc(1, sizeof(Bytes));
	double rate = channel->rate > 0 ? channel->rate : 1.0;
	double base = voiceFrequency(channel->voiceName) * channel->pitch;
	const unsigned char *chars = (const unsigned char *) (*env)->GetStringUTFChars(env, text, NULL);

	for (const unsigned char *c = chars; *c != '\0';) {
		/* Decodes one UTF-8 character. */
		unsigned int code = *c++;
		if (code >= 0xe0) {
			code = ((code & 0x0f) << 12) | ((c[0] & 0x3f) << 6) | (c[1] & 0x3f);
			c += 2;
		} else if (code >= 0xc0) {
			code = ((code & 0x1f) << 6) | (c[0] & 0x3f);
			c += 1;
		}
		int isSpoken = (code >= '0' && code <= '9') || (code >= 'a' && code <= 'z') || (code >= 'A' && code <= 'Z')
				|| (code >= 0x400 && code <= 0x4ff);
		if (isSpoken) {
			/* Each character has its own step above the voice's base tone. */
			double frequency = base * (1.0 + (code % 12) / 12.0);
			int samples = (int) (SAMPLE_RATE * TONE_MS / 1000.0 / rate);
			for (int i = 0; i < samples; i++) {
				appendSample(bytes, (int16_t) (AMPLITUDE * sin(2 * M_PI * frequency * i / SAMPLE_RATE)));
			}
		} else {
			int samples = (int) (SAMPLE_RATE * channel->pauseBaseDuration / 1000.0 / rate);
			for (int i = 0; i < samples; i++) {
				appendSample(bytes, 0);
			}
		}
	}
	(*env)->ReleaseStringUTFChars(env, text, (const char *) chars);
	return (jlong) (intptr_t) bytes;
}

JNIEXPORT jlong JNICALL Java_com_pelmeto_tts_engine_TtsEngineJNI_VectorByte_1size(JNIEnv *env, jclass cls, jlong ptr, jobject self) {
	return (jlong) ((Bytes *) (intptr_t) ptr)->size;
}

JNIEXPORT jbyte JNICALL Java_com_pelmeto_tts_engine_TtsEngineJNI_VectorByte_1get(JNIEnv *env, jclass cls, jlong ptr, jobject self, jint i) {
	return (jbyte) ((Bytes *) (intptr_t) ptr)->data[i];
}

JNIEXPORT void JNICALL Java_com_pelmeto_tts_engine_TtsEngineJNI_delete_1VectorByte(JNIEnv *env, jclass cls, jlong ptr) {
	Bytes *bytes = (Bytes *) (intptr_t) ptr;
	free(bytes->data);
	free(bytes);
}
