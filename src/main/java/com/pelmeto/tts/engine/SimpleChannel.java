/*
 * A ChannelBase subclass built from a VectorString and a DataBranch. tts sends text to
 * TtsEngineJNI either together with a ChannelOutputListener that receives output, or on its own,
 * in which case the returned handle is wrapped in an owning VectorByte.
 */
package com.pelmeto.tts.engine;

public class SimpleChannel extends ChannelBase {
  private long swigCPtr;

  protected SimpleChannel(long cPtr, boolean cMemoryOwn) {
    super(TtsEngineJNI.SimpleChannel_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SimpleChannel obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TtsEngineJNI.delete_SimpleChannel(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Called after this class's own handle is released. swigCMemOwn is already false at that
    // point, so the base only clears its upcast handle.
    super.delete();
  }

  public SimpleChannel(VectorString diagnosticsList, DataBranch dataBranch) {
    this(TtsEngineJNI.new_SimpleChannel(VectorString.getCPtr(diagnosticsList), diagnosticsList, DataBranch.getCPtr(dataBranch), dataBranch), true);
  }

  public void tts(String text, ChannelOutputListener channelOutputListener) {
    TtsEngineJNI.SimpleChannel_tts__SWIG_0(swigCPtr, this, text, ChannelOutputListener.getCPtr(channelOutputListener), channelOutputListener);
  }

  /**
   * Unlike the listener overload, this one returns its result as a new VectorByte that owns the
   * returned handle.
   */
  public VectorByte tts(String text) {
    return new VectorByte(TtsEngineJNI.SimpleChannel_tts__SWIG_1(swigCPtr, this, text), true);
  }

}
