/*
 * Handle on a native vector of 16-bit values carried as Java short, in which every method forwards
 * the stored address to TtsEngineJNI. Both public constructors create an owning wrapper, and
 * ownership decides whether delete frees the native vector or only forgets its address.
 */
package com.pelmeto.tts.engine;

public class VectorInt16 {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected VectorInt16(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	protected static long getCPtr(VectorInt16 obj) {
		return obj == null ? 0L : obj.swigCPtr;
	}

	protected void finalize() {
		this.delete();
	}

	/**
	 * Synchronized, so two threads cannot both see the flag still set and free the vector twice.
	 * Example: an owned wrapper deleted and then finalized frees once, because the second pass
	 * finds the address already 0.
	 */
	public synchronized void delete() {
		if (this.swigCPtr != 0L) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				TtsEngineJNI.delete_VectorInt16(this.swigCPtr);
			}

			this.swigCPtr = 0L;
		}

	}

	public VectorInt16() {
		this(TtsEngineJNI.new_VectorInt16__SWIG_0(), true);
	}

	public VectorInt16(long n) {
		this(TtsEngineJNI.new_VectorInt16__SWIG_1(n), true);
	}

	public long size() {
		return TtsEngineJNI.VectorInt16_size(this.swigCPtr, this);
	}

	public long capacity() {
		return TtsEngineJNI.VectorInt16_capacity(this.swigCPtr, this);
	}

	public void reserve(long n) {
		TtsEngineJNI.VectorInt16_reserve(this.swigCPtr, this, n);
	}

	public boolean isEmpty() {
		return TtsEngineJNI.VectorInt16_isEmpty(this.swigCPtr, this);
	}

	public void clear() {
		TtsEngineJNI.VectorInt16_clear(this.swigCPtr, this);
	}

	public void add(short x) {
		TtsEngineJNI.VectorInt16_add(this.swigCPtr, this, x);
	}

	/**
	 * get and set take an int index, so only the first Integer.MAX_VALUE elements of the long size
	 * are reachable.
	 */
	public short get(int i) {
		return TtsEngineJNI.VectorInt16_get(this.swigCPtr, this, i);
	}

	public void set(int i, short val) {
		TtsEngineJNI.VectorInt16_set(this.swigCPtr, this, i, val);
	}
}
