/*
 * Wraps a name string and a value string behind the handle swigCPtr, reading and writing both
 * through TtsEngineJNI. The only constructor is protected, so instances come from code such as
 * DataBranch.appendLeaf and findLeaf. delete frees the handle only when swigCMemOwn is set.
 */
package com.pelmeto.tts.engine;

public class DataLeaf {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected DataLeaf(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DataLeaf obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TtsEngineJNI.delete_DataLeaf(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getName() {
    return TtsEngineJNI.DataLeaf_getName(swigCPtr, this);
  }

  public void setName(String name) {
    TtsEngineJNI.DataLeaf_setName(swigCPtr, this, name);
  }

  public String getValue() {
    return TtsEngineJNI.DataLeaf_getValue(swigCPtr, this);
  }

  public void setValue(String value) {
    TtsEngineJNI.DataLeaf_setValue(swigCPtr, this, value);
  }

}
