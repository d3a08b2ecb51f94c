/*
 * Holds a bare handle with no ownership flag and no delete, so this class never frees it. The
 * futureUse argument is ignored.
 */
package com.pelmeto.tts.engine;

public class SWIGTYPE_p_tts__engine__TokenId {
  private long swigCPtr;

  protected SWIGTYPE_p_tts__engine__TokenId(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_tts__engine__TokenId() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_tts__engine__TokenId obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
