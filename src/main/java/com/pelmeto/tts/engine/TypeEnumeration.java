/*
 * Wraps a native record of a type string and an enumeration list. It holds the record's address
 * and an ownership flag and routes every getter and setter through TtsEngineJNI. The public
 * constructor owns what it creates, and delete frees owned memory once, after which the address is
 * 0.
 */
package com.pelmeto.tts.engine;

public class TypeEnumeration {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected TypeEnumeration(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	protected static long getCPtr(TypeEnumeration obj) {
		return obj == null ? 0L : obj.swigCPtr;
	}

	protected void finalize() {
		this.delete();
	}

	/**
	 * Clearing the flag before the native free makes a repeat delete, or the later finalize, do
	 * nothing; an unowned instance just drops its address.
	 */
	public synchronized void delete() {
		if (this.swigCPtr != 0L) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				TtsEngineJNI.delete_TypeEnumeration(this.swigCPtr);
			}

			this.swigCPtr = 0L;
		}

	}

	public TypeEnumeration() {
		this(TtsEngineJNI.new_TypeEnumeration(), true);
	}

	public String getType() {
		return TtsEngineJNI.TypeEnumeration_getType(this.swigCPtr, this);
	}

	public void setType(String type) {
		TtsEngineJNI.TypeEnumeration_setType(this.swigCPtr, this, type);
	}

	public VectorString getEnumerationList() {
		// Each call wraps the returned list as owning, so every VectorString returned here frees
		// its own native vector when deleted or finalized.
		return new VectorString(TtsEngineJNI.TypeEnumeration_getEnumerationList(this.swigCPtr, this), true);
	}

	public void setEnumerationList(VectorString list) {
		TtsEngineJNI.TypeEnumeration_setEnumerationList(this.swigCPtr, this, VectorString.getCPtr(list), list);
	}
}
