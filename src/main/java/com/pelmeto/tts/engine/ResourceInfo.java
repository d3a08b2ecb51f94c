/*
 * Holds type and name strings plus a DataBranch behind the handle swigCPtr, and every getter and
 * setter goes through TtsEngineJNI. A publicly constructed instance owns its handle, which delete
 * or finalize frees once before zeroing it.
 */
package com.pelmeto.tts.engine;

public class ResourceInfo {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected ResourceInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ResourceInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TtsEngineJNI.delete_ResourceInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ResourceInfo() {
    this(TtsEngineJNI.new_ResourceInfo(), true);
  }

  public String getType() {
    return TtsEngineJNI.ResourceInfo_getType(swigCPtr, this);
  }

  public void setType(String type) {
    TtsEngineJNI.ResourceInfo_setType(swigCPtr, this, type);
  }

  public String getName() {
    return TtsEngineJNI.ResourceInfo_getName(swigCPtr, this);
  }

  public void setName(String name) {
    TtsEngineJNI.ResourceInfo_setName(swigCPtr, this, name);
  }

  /**
   * Returns a fresh owning DataBranch on every call, and each one will try to free its handle when
   * deleted.
   */
  public DataBranch getDataBranch() {
    return new DataBranch(TtsEngineJNI.ResourceInfo_getDataBranch(swigCPtr, this), true);
  }

}
