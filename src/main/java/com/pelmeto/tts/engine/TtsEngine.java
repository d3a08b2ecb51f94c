/*
 * Declares a public class with no fields or methods.
 */
package com.pelmeto.tts.engine;

public class TtsEngine {
}
