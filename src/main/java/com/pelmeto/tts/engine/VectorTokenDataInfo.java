/*
 * Handle on a native vector of TokenDataInfo records of the kind that ExtendedChannel.run takes as
 * input and output. Elements go in as address plus wrapper and come out as new wrappers that do
 * not own their element, so freeing stays with the vector. The vector wrapper itself frees its
 * native memory at most once, and only when it owns it.
 */
package com.pelmeto.tts.engine;

public class VectorTokenDataInfo {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    protected VectorTokenDataInfo(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(VectorTokenDataInfo obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        this.delete();
    }

    /**
     * Clearing the flag first means a repeat call, or finalize after an explicit delete, skips the
     * native free and only confirms the address is 0.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                TtsEngineJNI.delete_VectorTokenDataInfo(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public VectorTokenDataInfo() {
        this(TtsEngineJNI.new_VectorTokenDataInfo__SWIG_0(), true);
    }

    public VectorTokenDataInfo(long n) {
        this(TtsEngineJNI.new_VectorTokenDataInfo__SWIG_1(n), true);
    }

    public long size() {
        return TtsEngineJNI.VectorTokenDataInfo_size(this.swigCPtr, this);
    }

    public long capacity() {
        return TtsEngineJNI.VectorTokenDataInfo_capacity(this.swigCPtr, this);
    }

    public void reserve(long n) {
        TtsEngineJNI.VectorTokenDataInfo_reserve(this.swigCPtr, this, n);
    }

    public boolean isEmpty() {
        return TtsEngineJNI.VectorTokenDataInfo_isEmpty(this.swigCPtr, this);
    }

    public void clear() {
        TtsEngineJNI.VectorTokenDataInfo_clear(this.swigCPtr, this);
    }

    public void add(TokenDataInfo x) {
        // Passes the element's address together with its wrapper, which keeps the element
        // reachable until the native add returns.
        TtsEngineJNI.VectorTokenDataInfo_add(this.swigCPtr, this, TokenDataInfo.getCPtr(x), x);
    }

    public TokenDataInfo get(int i) {
        // The element wrapper is created with ownership false, so deleting or finalizing it never
        // frees the element; each call builds a new wrapper object, and freeing the element
        // remains the vector's job.
        return new TokenDataInfo(TtsEngineJNI.VectorTokenDataInfo_get(this.swigCPtr, this, i), false);
    }

    public void set(int i, TokenDataInfo val) {
        TtsEngineJNI.VectorTokenDataInfo_set(this.swigCPtr, this, i, TokenDataInfo.getCPtr(val), val);
    }
}
