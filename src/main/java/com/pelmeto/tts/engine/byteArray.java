/*
 * Handle on a native array of items read and written as Java char, holding its address and an
 * ownership flag. The public constructor owns the array it allocates. frompointer instead wraps an
 * existing address without ownership, so delete on such a wrapper only forgets the address.
 */
package com.pelmeto.tts.engine;

public class byteArray {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected byteArray(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	protected static long getCPtr(byteArray obj) {
		return obj == null ? 0L : obj.swigCPtr;
	}

	protected void finalize() {
		this.delete();
	}

	public synchronized void delete() {
		if (this.swigCPtr != 0L) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				TtsEngineJNI.delete_byteArray(this.swigCPtr);
			}

			this.swigCPtr = 0L;
		}

	}

	public byteArray(int nelements) {
		this(TtsEngineJNI.new_byteArray(nelements), true);
	}

	public char getitem(int index) {
		return TtsEngineJNI.byteArray_getitem(this.swigCPtr, this, index);
	}

	public void setitem(int index, char value) {
		TtsEngineJNI.byteArray_setitem(this.swigCPtr, this, index, value);
	}

	public String cast() {
		return TtsEngineJNI.byteArray_cast(this.swigCPtr, this);
	}

	public static byteArray frompointer(String t) {
		long cPtr = TtsEngineJNI.byteArray_frompointer(t);
		// An address of 0 becomes null instead of a wrapper; any other address is wrapped with
		// ownership false, so this wrapper never frees it.
		return cPtr == 0L ? null : new byteArray(cPtr, false);
	}
}
