/*
 * Handle on a native vector whose elements cross as Java short, forwarding each call with its
 * address to TtsEngineJNI. Both public constructors produce owning wrappers, and delete, which
 * finalize also calls, frees owned memory once and then sets the address to 0.
 */
package com.pelmeto.tts.engine;

public class VectorUnsignedChar {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected VectorUnsignedChar(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	protected static long getCPtr(VectorUnsignedChar obj) {
		return obj == null ? 0L : obj.swigCPtr;
	}

	protected void finalize() {
		this.delete();
	}

	/**
	 * The flag is reset before the free, so a second pass, whether from finalize or another
	 * delete, skips the native call.
	 */
	public synchronized void delete() {
		if (this.swigCPtr != 0L) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				TtsEngineJNI.delete_VectorUnsignedChar(this.swigCPtr);
			}

			this.swigCPtr = 0L;
		}

	}

	public VectorUnsignedChar() {
		this(TtsEngineJNI.new_VectorUnsignedChar__SWIG_0(), true);
	}

	public VectorUnsignedChar(long n) {
		this(TtsEngineJNI.new_VectorUnsignedChar__SWIG_1(n), true);
	}

	public long size() {
		return TtsEngineJNI.VectorUnsignedChar_size(this.swigCPtr, this);
	}

	public long capacity() {
		return TtsEngineJNI.VectorUnsignedChar_capacity(this.swigCPtr, this);
	}

	public void reserve(long n) {
		TtsEngineJNI.VectorUnsignedChar_reserve(this.swigCPtr, this, n);
	}

	public boolean isEmpty() {
		return TtsEngineJNI.VectorUnsignedChar_isEmpty(this.swigCPtr, this);
	}

	public void clear() {
		TtsEngineJNI.VectorUnsignedChar_clear(this.swigCPtr, this);
	}

	/**
	 * Values travel as short rather than byte, so values above 127 keep their sign when passed to
	 * native code.
	 */
	public void add(short x) {
		TtsEngineJNI.VectorUnsignedChar_add(this.swigCPtr, this, x);
	}

	public short get(int i) {
		return TtsEngineJNI.VectorUnsignedChar_get(this.swigCPtr, this, i);
	}

	public void set(int i, short val) {
		TtsEngineJNI.VectorUnsignedChar_set(this.swigCPtr, this, i, val);
	}
}
