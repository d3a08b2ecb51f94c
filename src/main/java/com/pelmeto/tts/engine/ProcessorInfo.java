/*
 * Wraps a type string, a name string and a DataBranch, each reached through TtsEngineJNI with the
 * handle swigCPtr. The public constructor creates a new handle and owns it. delete, which finalize
 * also runs, frees an owned handle once and then zeroes it.
 */
package com.pelmeto.tts.engine;

public class ProcessorInfo {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected ProcessorInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ProcessorInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TtsEngineJNI.delete_ProcessorInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ProcessorInfo() {
    this(TtsEngineJNI.new_ProcessorInfo(), true);
  }

  public String getType() {
    return TtsEngineJNI.ProcessorInfo_getType(swigCPtr, this);
  }

  public void setType(String type) {
    TtsEngineJNI.ProcessorInfo_setType(swigCPtr, this, type);
  }

  public String getName() {
    return TtsEngineJNI.ProcessorInfo_getName(swigCPtr, this);
  }

  public void setName(String name) {
    TtsEngineJNI.ProcessorInfo_setName(swigCPtr, this, name);
  }

  /**
   * Each call wraps the returned handle in a new DataBranch that owns it, so separate calls give
   * separate owning wrappers.
   */
  public DataBranch getDataBranch() {
    return new DataBranch(TtsEngineJNI.ProcessorInfo_getDataBranch(swigCPtr, this), true);
  }

}
