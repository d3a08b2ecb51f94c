/*
 * A ChannelBase subclass built from a VectorString and a DataBranch. run passes one input and one
 * output VectorTokenDataInfo to TtsEngineJNI.
 */
package com.pelmeto.tts.engine;

public class ExtendedChannel extends ChannelBase {
  /**
   * Separate from the ChannelBase handle, which is the value that ExtendedChannel_SWIGUpcast
   * returned for cPtr.
   */
  private long swigCPtr;

  protected ExtendedChannel(long cPtr, boolean cMemoryOwn) {
    super(TtsEngineJNI.ExtendedChannel_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ExtendedChannel obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TtsEngineJNI.delete_ExtendedChannel(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs after this class's own release. If the object was owned, swigCMemOwn is already false
    // at this point, so the base only zeroes its handle and does not call delete_ChannelBase.
    super.delete();
  }

  public ExtendedChannel(VectorString diagnosticsList, DataBranch dataBranch) {
    this(TtsEngineJNI.new_ExtendedChannel(VectorString.getCPtr(diagnosticsList), diagnosticsList, DataBranch.getCPtr(dataBranch), dataBranch), true);
  }

  public void run(VectorTokenDataInfo inputList, VectorTokenDataInfo outputList) {
    TtsEngineJNI.ExtendedChannel_run(swigCPtr, this, VectorTokenDataInfo.getCPtr(inputList), inputList, VectorTokenDataInfo.getCPtr(outputList), outputList);
  }

}
