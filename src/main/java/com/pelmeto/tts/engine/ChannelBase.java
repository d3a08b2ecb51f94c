/*
 * Wraps a handle, swigCPtr, together with an ownership flag. delete is also reached from finalize,
 * and it hands the handle to TtsEngineJNI.delete_ChannelBase only when the object owns it. It then
 * zeroes the handle, so any later call does nothing. config passes the DataBranch's handle, or 0
 * when it is null.
 */
package com.pelmeto.tts.engine;

public class ChannelBase {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected ChannelBase(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null argument yields 0, so callers can pass it straight on to TtsEngineJNI.
   */
  protected static long getCPtr(ChannelBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TtsEngineJNI.delete_ChannelBase(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void config(DataBranch nodeWithParams) {
    TtsEngineJNI.ChannelBase_config(swigCPtr, this, DataBranch.getCPtr(nodeWithParams), nodeWithParams);
  }

}
