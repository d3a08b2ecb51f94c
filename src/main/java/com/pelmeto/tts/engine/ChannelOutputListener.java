/*
 * Wraps a handle that TtsEngineJNI connects back to this Java object, so subclasses can receive
 * onSoundAvailable calls carrying a VectorByte buffer. The no-argument constructor creates an
 * owned handle and then connects it. The two ownership methods set swigCMemOwn and report the new
 * state to TtsEngineJNI.
 */
package com.pelmeto.tts.engine;

public class ChannelOutputListener {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected ChannelOutputListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ChannelOutputListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TtsEngineJNI.delete_ChannelOutputListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Ownership is cleared first, so delete only zeroes the handle and never calls
   * delete_ChannelOutputListener.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    TtsEngineJNI.ChannelOutputListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    TtsEngineJNI.ChannelOutputListener_change_ownership(this, swigCPtr, true);
  }

  public void onSoundAvailable(VectorByte buffer) {
    // When the object's class is exactly ChannelOutputListener, the plain JNI entry is used; any
    // subclass goes through the SwigExplicitChannelOutputListener entry instead.
    if (getClass() == ChannelOutputListener.class) TtsEngineJNI.ChannelOutputListener_onSoundAvailable(swigCPtr, this, VectorByte.getCPtr(buffer), buffer); else TtsEngineJNI.ChannelOutputListener_onSoundAvailableSwigExplicitChannelOutputListener(swigCPtr, this, VectorByte.getCPtr(buffer), buffer);
  }

  public ChannelOutputListener() {
    this(TtsEngineJNI.new_ChannelOutputListener(), true);
    // The connect runs after this(...) has set swigCPtr and swigCMemOwn, because it reads both
    // values.
    TtsEngineJNI.ChannelOutputListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
