/*
 * Holds an id, a type string and a DataBranch behind the handle swigCPtr, all accessed through
 * TtsEngineJNI. The id travels as a SWIGTYPE_p_tts__engine__TokenId handle. An owned handle is
 * freed once by delete or finalize and then set to 0.
 */
package com.pelmeto.tts.engine;

public class TokenInfo {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected TokenInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TokenInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TtsEngineJNI.delete_TokenInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public TokenInfo() {
    this(TtsEngineJNI.new_TokenInfo(), true);
  }

  /**
   * The wrapper type keeps no ownership, so passing true here has no effect and the id is never
   * freed through it.
   */
  public SWIGTYPE_p_tts__engine__TokenId getId() {
    return new SWIGTYPE_p_tts__engine__TokenId(TtsEngineJNI.TokenInfo_getId(swigCPtr, this), true);
  }

  /**
   * Only the handle inside id is passed; a null id sends 0.
   */
  public void setId(SWIGTYPE_p_tts__engine__TokenId id) {
    TtsEngineJNI.TokenInfo_setId(swigCPtr, this, SWIGTYPE_p_tts__engine__TokenId.getCPtr(id));
  }

  public String getType() {
    return TtsEngineJNI.TokenInfo_getType(swigCPtr, this);
  }

  public void setType(String type) {
    TtsEngineJNI.TokenInfo_setType(swigCPtr, this, type);
  }

  public DataBranch getDataBranch() {
    return new DataBranch(TtsEngineJNI.TokenInfo_getDataBranch(swigCPtr, this), true);
  }

}
