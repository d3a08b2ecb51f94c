/*
 * Holds a type string and a DataBranch behind the handle swigCPtr, accessed through TtsEngineJNI.
 * The public constructor creates and owns a new handle. delete frees it only while owned and
 * zeroes swigCPtr, so repeat calls do nothing.
 */
package com.pelmeto.tts.engine;

public class TokenDataInfo {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected TokenDataInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TokenDataInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TtsEngineJNI.delete_TokenDataInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public TokenDataInfo() {
    this(TtsEngineJNI.new_TokenDataInfo(), true);
  }

  public String getType() {
    return TtsEngineJNI.TokenDataInfo_getType(swigCPtr, this);
  }

  public void setType(String type) {
    TtsEngineJNI.TokenDataInfo_setType(swigCPtr, this, type);
  }

  /**
   * Wraps the returned handle in a new owning DataBranch on every call.
   */
  public DataBranch getDataBranch() {
    return new DataBranch(TtsEngineJNI.TokenDataInfo_getDataBranch(swigCPtr, this), true);
  }

}
