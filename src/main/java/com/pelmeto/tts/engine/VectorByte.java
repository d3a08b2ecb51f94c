/*
 * Java handle on a native byte vector, in which every method forwards the stored address, along
 * with this wrapper, to TtsEngineJNI. Wrappers from the public constructors own their vector. One
 * built from a raw address, as in the native sound callback, may not, and delete frees memory only
 * when the vector is owned.
 */
package com.pelmeto.tts.engine;

public class VectorByte {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected VectorByte(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	protected static long getCPtr(VectorByte obj) {
		return obj == null ? 0L : obj.swigCPtr;
	}

	protected void finalize() {
		this.delete();
	}

	/**
	 * Ownership is cleared before the native free, so a later delete or finalize does nothing, and
	 * an unowned wrapper only drops its address. Any method called afterwards passes 0 as the
	 * address.
	 */
	public synchronized void delete() {
		if (this.swigCPtr != 0L) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				TtsEngineJNI.delete_VectorByte(this.swigCPtr);
			}

			this.swigCPtr = 0L;
		}

	}

	public VectorByte() {
		this(TtsEngineJNI.new_VectorByte__SWIG_0(), true);
	}

	public VectorByte(long n) {
		this(TtsEngineJNI.new_VectorByte__SWIG_1(n), true);
	}

	public long size() {
		return TtsEngineJNI.VectorByte_size(this.swigCPtr, this);
	}

	public long capacity() {
		return TtsEngineJNI.VectorByte_capacity(this.swigCPtr, this);
	}

	public void reserve(long n) {
		TtsEngineJNI.VectorByte_reserve(this.swigCPtr, this, n);
	}

	public boolean isEmpty() {
		return TtsEngineJNI.VectorByte_isEmpty(this.swigCPtr, this);
	}

	public void clear() {
		TtsEngineJNI.VectorByte_clear(this.swigCPtr, this);
	}

	public void add(byte x) {
		TtsEngineJNI.VectorByte_add(this.swigCPtr, this, x);
	}

	/**
	 * The index is an int while size returns long, so elements past Integer.MAX_VALUE cannot be
	 * reached from here.
	 */
	public byte get(int i) {
		return TtsEngineJNI.VectorByte_get(this.swigCPtr, this, i);
	}

	public void set(int i, byte val) {
		TtsEngineJNI.VectorByte_set(this.swigCPtr, this, i, val);
	}
}
