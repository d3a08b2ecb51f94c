/*
 * Wraps a named node behind the handle swigCPtr, with every call forwarded to TtsEngineJNI. Leaf
 * and branch children are added or looked up by name. The tryToFind methods only report whether a
 * name is present, while the append and find methods wrap the returned handle in a new owning
 * DataLeaf or DataBranch. Count and presence queries cover leaves and children separately.
 */
package com.pelmeto.tts.engine;

public class DataBranch {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected DataBranch(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DataBranch obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TtsEngineJNI.delete_DataBranch(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DataBranch() {
    this(TtsEngineJNI.new_DataBranch(), true);
  }

  public String getName() {
    return TtsEngineJNI.DataBranch_getName(swigCPtr, this);
  }

  public void setName(String name) {
    TtsEngineJNI.DataBranch_setName(swigCPtr, this, name);
  }

  /**
   * The new DataLeaf owns the handle, so its delete or finalize passes it to delete_DataLeaf.
   */
  public DataLeaf appendLeaf(String name) {
    return new DataLeaf(TtsEngineJNI.DataBranch_appendLeaf(swigCPtr, this, name), true);
  }

  public DataBranch appendBranch(String name) {
    return new DataBranch(TtsEngineJNI.DataBranch_appendBranch(swigCPtr, this, name), true);
  }

  /**
   * Returns only a boolean and creates no wrapper, unlike findLeaf.
   */
  public boolean tryToFindLeaf(String name) {
    return TtsEngineJNI.DataBranch_tryToFindLeaf(swigCPtr, this, name);
  }

  public boolean tryToFindBranch(String name) {
    return TtsEngineJNI.DataBranch_tryToFindBranch(swigCPtr, this, name);
  }

  public DataLeaf findLeaf(String name) {
    return new DataLeaf(TtsEngineJNI.DataBranch_findLeaf(swigCPtr, this, name), true);
  }

  /**
   * Each call builds a new owning wrapper, so two lookups of the same name give two separate Java
   * objects.
   */
  public DataBranch findBranch(String name) {
    return new DataBranch(TtsEngineJNI.DataBranch_findBranch(swigCPtr, this, name), true);
  }

  public boolean isHasLeaves() {
    return TtsEngineJNI.DataBranch_isHasLeaves(swigCPtr, this);
  }

  public boolean isHasChildren() {
    return TtsEngineJNI.DataBranch_isHasChildren(swigCPtr, this);
  }

  public long countLeaves() {
    return TtsEngineJNI.DataBranch_countLeaves(swigCPtr, this);
  }

  public long countChildren() {
    return TtsEngineJNI.DataBranch_countChildren(swigCPtr, this);
  }

}
