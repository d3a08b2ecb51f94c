/*
 * Handle on a native vector of strings, forwarding each call with its address to TtsEngineJNI.
 * Owning wrappers come from the public constructors and from TypeEnumeration.getEnumerationList,
 * and owned memory is freed at most once, by delete or by the finalizer.
 */
package com.pelmeto.tts.engine;

public class VectorString {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected VectorString(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	/**
	 * Maps null to 0, so a caller such as TypeEnumeration.setEnumerationList hands native code
	 * address 0 instead of failing in Java when it is given no list.
	 */
	protected static long getCPtr(VectorString obj) {
		return obj == null ? 0L : obj.swigCPtr;
	}

	protected void finalize() {
		this.delete();
	}

	/**
	 * Ownership is dropped before the native free, so the finalizer after an explicit delete finds
	 * the address already 0 and does nothing.
	 */
	public synchronized void delete() {
		if (this.swigCPtr != 0L) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				TtsEngineJNI.delete_VectorString(this.swigCPtr);
			}

			this.swigCPtr = 0L;
		}

	}

	public VectorString() {
		this(TtsEngineJNI.new_VectorString__SWIG_0(), true);
	}

	public VectorString(long n) {
		this(TtsEngineJNI.new_VectorString__SWIG_1(n), true);
	}

	public long size() {
		return TtsEngineJNI.VectorString_size(this.swigCPtr, this);
	}

	public long capacity() {
		return TtsEngineJNI.VectorString_capacity(this.swigCPtr, this);
	}

	public void reserve(long n) {
		TtsEngineJNI.VectorString_reserve(this.swigCPtr, this, n);
	}

	public boolean isEmpty() {
		return TtsEngineJNI.VectorString_isEmpty(this.swigCPtr, this);
	}

	public void clear() {
		TtsEngineJNI.VectorString_clear(this.swigCPtr, this);
	}

	public void add(String x) {
		TtsEngineJNI.VectorString_add(this.swigCPtr, this, x);
	}

	/**
	 * The returned String is a Java value converted at the boundary, so changing the vector later
	 * does not change a string already read.
	 */
	public String get(int i) {
		return TtsEngineJNI.VectorString_get(this.swigCPtr, this, i);
	}

	public void set(int i, String val) {
		TtsEngineJNI.VectorString_set(this.swigCPtr, this, i, val);
	}
}
