/*
 * Declares the native entry points that this package's Java wrapper classes call to create, query,
 * change and free objects that live in native memory. Each native object crosses the boundary as a
 * raw long address. Most methods take that address first and the Java wrapper as a self argument,
 * which keeps the wrapper reachable, and its finalizer from running, while the call is in
 * progress. Creation entries return a fresh address and delete entries free one, while the wrapper
 * classes decide who owns each address. Native code calls back into Java through the single static
 * non-native method here.
 */
package com.pelmeto.tts.engine;

/**
 * All members are static, so a wrapper needs no instance to call them; a native method whose
 * symbol was never linked throws UnsatisfiedLinkError when it is called.
 */
public class TtsEngineJNI {

	/**
	 * Returns the address of a newly allocated branch; an owning Java wrapper later frees it
	 * through delete_DataBranch.
	 */
	public final static native long new_DataBranch();

	public final static native void delete_DataBranch(long cPtr);

	public final static native boolean DataBranch_isHasChildren(long cPtr, DataBranch self);

	public final static native boolean DataBranch_isHasLeaves(long cPtr, DataBranch self);

	/**
	 * Counts come back as long, while the index parameters of the vector get and set entries
	 * further down are int, so Java cannot index past Integer.MAX_VALUE even when a count is
	 * larger.
	 */
	public final static native long DataBranch_countChildren(long cPtr, DataBranch self);

	public final static native long DataBranch_countLeaves(long cPtr, DataBranch self);

	/**
	 * Appending returns the native address of the new leaf or branch rather than a wrapper, so the
	 * Java class that wraps the result settles who owns that child.
	 */
	public final static native long DataBranch_appendLeaf(long cPtr, DataBranch self, String name);

	public final static native long DataBranch_appendBranch(long cPtr, DataBranch self, String name);

	public final static native long DataBranch_findLeaf(long cPtr, DataBranch self, String name);

	/**
	 * The try variants answer with a boolean instead of an address, so a caller can test for a
	 * name before asking findLeaf or findBranch for its handle.
	 */
	public final static native boolean DataBranch_tryToFindLeaf(long cPtr, DataBranch self, String name);

	public final static native long DataBranch_findBranch(long cPtr, DataBranch self, String name);

	public final static native boolean DataBranch_tryToFindBranch(long cPtr, DataBranch self, String name);

	public final static native String DataBranch_getName(long cPtr, DataBranch self);

	public final static native void DataBranch_setName(long cPtr, DataBranch self, String name);

	/**
	 * No creation entry for leaves is declared here, so leaf addresses reach Java only through
	 * branch calls such as appendLeaf and findLeaf.
	 */
	public final static native void delete_DataLeaf(long cPtr);

	public final static native String DataLeaf_getName(long cPtr, DataLeaf self);

	public final static native void DataLeaf_setName(long cPtr, DataLeaf self, String name);

	public final static native String DataLeaf_getValue(long cPtr, DataLeaf self);

	public final static native void DataLeaf_setValue(long cPtr, DataLeaf self, String value);

	/**
	 * Resources and configuration cross as address-plus-wrapper pairs, and the new channel's
	 * address comes back for the Java side to wrap.
	 */
	public final static native long new_SimpleChannel(long resourcesPtr, VectorString resources, long configPtr, DataBranch config);

	public final static native void delete_SimpleChannel(long cPtr);

	/**
	 * Maps a channel's address to the address of its base-class part, which C++ may place at a
	 * different address from the derived object; entries that work on the base need the mapped
	 * value.
	 */
	public final static native long SimpleChannel_SWIGUpcast(long cPtr);

	/**
	 * The two tts overloads differ in their result: the one taking a listener returns nothing, and
	 * the one without a listener returns a native address for the caller to wrap. The numeric
	 * suffix tells the overloads apart.
	 */
	public final static native void SimpleChannel_tts__SWIG_0(long cPtr, SimpleChannel self, String text, long listenerPtr, ChannelOutputListener listener);

	public final static native long SimpleChannel_tts__SWIG_1(long cPtr, SimpleChannel self, String text);

	public final static native long new_ExtendedChannel(long resourcesPtr, VectorString resources, long configPtr, DataBranch config);

	public final static native void delete_ExtendedChannel(long cPtr);

	public final static native long ExtendedChannel_SWIGUpcast(long cPtr);

	/**
	 * The input and output vectors both cross as address plus wrapper, and run itself returns
	 * nothing.
	 */
	public final static native void ExtendedChannel_run(long cPtr, ExtendedChannel self, long inputPtr, VectorTokenDataInfo input, long outputPtr, VectorTokenDataInfo output);

	/**
	 * Calls the listener through normal virtual dispatch, which can reach a Java override; the
	 * Explicit variant calls the native base implementation directly, so an override that calls
	 * its parent does not loop back into itself.
	 */
	public final static native void ChannelOutputListener_onSoundAvailable(long cPtr, ChannelOutputListener self, long outputPtr, VectorByte output);

	public final static native void ChannelOutputListener_onSoundAvailableSwigExplicitChannelOutputListener(long cPtr, ChannelOutputListener self, long outputPtr, VectorByte output);

	public final static native long new_ChannelOutputListener();

	/**
	 * change_ownership and director_connect bind a Java listener to its native counterpart, and
	 * their flags set who owns the native listener and how native code refers to the Java object.
	 */
	public final static native void ChannelOutputListener_change_ownership(ChannelOutputListener self, long cPtr, boolean takeOrRelease);

	public final static native void ChannelOutputListener_director_connect(ChannelOutputListener self, long cPtr, boolean memOwn, boolean weakGlobal);

	public final static native void delete_ChannelOutputListener(long cPtr);

	// Called from native code to dispatch the callback to the Java listener
	public static void SwigDirector_ChannelOutputListener_onSoundAvailable(ChannelOutputListener that, long output) {
		// The buffer is wrapped with ownership false, so deleting or finalizing this VectorByte
		// never frees it. The native caller keeps charge of that memory, and any use of the
		// wrapper after the callback depends on how long that caller keeps the buffer.
		that.onSoundAvailable(new VectorByte(output, false));
	}

	public final static native long new_TokenDataInfo();

	/**
	 * TokenDataInfo, TokenInfo, ResourceInfo and ProcessorInfo each expose their data branch only
	 * as an address, which leaves ownership to the Java class that wraps it.
	 */
	public final static native long TokenDataInfo_getDataBranch(long cPtr, TokenDataInfo self);

	public final static native String TokenDataInfo_getType(long cPtr, TokenDataInfo self);

	public final static native void TokenDataInfo_setType(long cPtr, TokenDataInfo self, String type);

	public final static native void delete_TokenDataInfo(long cPtr);

	public final static native long new_TypeEnumeration();

	/**
	 * Returns the list's address; TypeEnumeration wraps it as an owning VectorString, so each call
	 * yields a wrapper that frees its own native vector.
	 */
	public final static native long TypeEnumeration_getEnumerationList(long cPtr, TypeEnumeration self);

	public final static native String TypeEnumeration_getType(long cPtr, TypeEnumeration self);

	public final static native void TypeEnumeration_setEnumerationList(long cPtr, TypeEnumeration self, long listPtr, VectorString list);

	public final static native void TypeEnumeration_setType(long cPtr, TypeEnumeration self, String type);

	public final static native void delete_TypeEnumeration(long cPtr);

	/**
	 * Each vector type has an empty constructor (suffix 0) and one that takes n (suffix 1); the
	 * wrappers shown here claim ownership of the address that either one returns.
	 */
	public final static native long new_VectorByte__SWIG_0();

	public final static native long new_VectorByte__SWIG_1(long n);

	public final static native long VectorByte_size(long cPtr, VectorByte self);

	public final static native long VectorByte_capacity(long cPtr, VectorByte self);

	public final static native void VectorByte_reserve(long cPtr, VectorByte self, long n);

	public final static native boolean VectorByte_isEmpty(long cPtr, VectorByte self);

	public final static native void VectorByte_clear(long cPtr, VectorByte self);

	public final static native void VectorByte_add(long cPtr, VectorByte self, byte x);

	public final static native byte VectorByte_get(long cPtr, VectorByte self, int i);

	public final static native void VectorByte_set(long cPtr, VectorByte self, int i, byte val);

	public final static native void delete_VectorByte(long cPtr);

	public final static native long new_VectorInt16__SWIG_0();

	public final static native long new_VectorInt16__SWIG_1(long n);

	public final static native long VectorInt16_size(long cPtr, VectorInt16 self);

	public final static native long VectorInt16_capacity(long cPtr, VectorInt16 self);

	public final static native void VectorInt16_reserve(long cPtr, VectorInt16 self, long n);

	public final static native boolean VectorInt16_isEmpty(long cPtr, VectorInt16 self);

	public final static native void VectorInt16_clear(long cPtr, VectorInt16 self);

	public final static native void VectorInt16_add(long cPtr, VectorInt16 self, short x);

	public final static native short VectorInt16_get(long cPtr, VectorInt16 self, int i);

	public final static native void VectorInt16_set(long cPtr, VectorInt16 self, int i, short val);

	public final static native void delete_VectorInt16(long cPtr);

	public final static native long new_VectorUnsignedChar__SWIG_0();

	public final static native long new_VectorUnsignedChar__SWIG_1(long n);

	public final static native long VectorUnsignedChar_size(long cPtr, VectorUnsignedChar self);

	public final static native long VectorUnsignedChar_capacity(long cPtr, VectorUnsignedChar self);

	public final static native void VectorUnsignedChar_reserve(long cPtr, VectorUnsignedChar self, long n);

	public final static native boolean VectorUnsignedChar_isEmpty(long cPtr, VectorUnsignedChar self);

	public final static native void VectorUnsignedChar_clear(long cPtr, VectorUnsignedChar self);

	/**
	 * Elements of this vector cross as short rather than byte, so values above 127 arrive without
	 * turning negative as they would in a Java byte.
	 */
	public final static native void VectorUnsignedChar_add(long cPtr, VectorUnsignedChar self, short x);

	public final static native short VectorUnsignedChar_get(long cPtr, VectorUnsignedChar self, int i);

	public final static native void VectorUnsignedChar_set(long cPtr, VectorUnsignedChar self, int i, short val);

	public final static native void delete_VectorUnsignedChar(long cPtr);

	public final static native long new_VectorString__SWIG_0();

	public final static native long new_VectorString__SWIG_1(long n);

	public final static native long VectorString_size(long cPtr, VectorString self);

	public final static native long VectorString_capacity(long cPtr, VectorString self);

	public final static native void VectorString_reserve(long cPtr, VectorString self, long n);

	public final static native boolean VectorString_isEmpty(long cPtr, VectorString self);

	public final static native void VectorString_clear(long cPtr, VectorString self);

	/**
	 * Strings cross as Java String values, which are converted at the boundary instead of being
	 * shared with native code.
	 */
	public final static native void VectorString_add(long cPtr, VectorString self, String x);

	public final static native String VectorString_get(long cPtr, VectorString self, int i);

	public final static native void VectorString_set(long cPtr, VectorString self, int i, String val);

	public final static native void delete_VectorString(long cPtr);

	public final static native long new_VectorTokenDataInfo__SWIG_0();

	public final static native long new_VectorTokenDataInfo__SWIG_1(long n);

	public final static native long VectorTokenDataInfo_size(long cPtr, VectorTokenDataInfo self);

	public final static native long VectorTokenDataInfo_capacity(long cPtr, VectorTokenDataInfo self);

	public final static native void VectorTokenDataInfo_reserve(long cPtr, VectorTokenDataInfo self, long n);

	public final static native boolean VectorTokenDataInfo_isEmpty(long cPtr, VectorTokenDataInfo self);

	public final static native void VectorTokenDataInfo_clear(long cPtr, VectorTokenDataInfo self);

	/**
	 * add and set take the element as address plus wrapper, while get returns only an address,
	 * which VectorTokenDataInfo wraps without ownership.
	 */
	public final static native void VectorTokenDataInfo_add(long cPtr, VectorTokenDataInfo self, long xPtr, TokenDataInfo x);

	public final static native long VectorTokenDataInfo_get(long cPtr, VectorTokenDataInfo self, int i);

	public final static native void VectorTokenDataInfo_set(long cPtr, VectorTokenDataInfo self, int i, long valPtr, TokenDataInfo val);

	public final static native void delete_VectorTokenDataInfo(long cPtr);

	public final static native long new_TokenInfo();

	public final static native long TokenInfo_getId(long cPtr, TokenInfo self);

	public final static native String TokenInfo_getType(long cPtr, TokenInfo self);

	public final static native long TokenInfo_getDataBranch(long cPtr, TokenInfo self);

	public final static native void TokenInfo_setId(long cPtr, TokenInfo self, long id);

	public final static native void TokenInfo_setType(long cPtr, TokenInfo self, String type);

	public final static native void delete_TokenInfo(long cPtr);

	public final static native long new_ResourceInfo();

	public final static native long ResourceInfo_getDataBranch(long cPtr, ResourceInfo self);

	public final static native String ResourceInfo_getType(long cPtr, ResourceInfo self);

	public final static native String ResourceInfo_getName(long cPtr, ResourceInfo self);

	public final static native void ResourceInfo_setName(long cPtr, ResourceInfo self, String name);

	public final static native void ResourceInfo_setType(long cPtr, ResourceInfo self, String type);

	public final static native void delete_ResourceInfo(long cPtr);

	public final static native long new_ProcessorInfo();

	public final static native long ProcessorInfo_getDataBranch(long cPtr, ProcessorInfo self);

	public final static native String ProcessorInfo_getType(long cPtr, ProcessorInfo self);

	public final static native String ProcessorInfo_getName(long cPtr, ProcessorInfo self);

	public final static native void ProcessorInfo_setName(long cPtr, ProcessorInfo self, String name);

	public final static native void ProcessorInfo_setType(long cPtr, ProcessorInfo self, String type);

	public final static native void delete_ProcessorInfo(long cPtr);

	/**
	 * The array is sized by an int element count, and its items are read and written as Java char.
	 * cast returns the contents as a String, and frompointer goes the other way, returning an
	 * address that byteArray turns into null when it is 0.
	 */
	public final static native long new_byteArray(int nelements);

	public final static native void delete_byteArray(long cPtr);

	public final static native char byteArray_getitem(long cPtr, byteArray self, int index);

	public final static native void byteArray_setitem(long cPtr, byteArray self, int index, char value);

	public final static native String byteArray_cast(long cPtr, byteArray self);

	public final static native long byteArray_frompointer(String t);

	/**
	 * Configures a channel through its address, together with a configuration branch passed as
	 * address plus wrapper.
	 */
	public final static native void ChannelBase_config(long cPtr, ChannelBase self, long configPtr, DataBranch config);

	public final static native void delete_ChannelBase(long cPtr);

	/**
	 * Private, so module setup is reachable only through the static initializer below.
	 */
	private final static native void swig_module_init();

	static {
		// Runs once when the class is initialized, before any wrapper can use these entries.
		// Nothing here loads a library, so the native library must already be loaded or this call
		// throws UnsatisfiedLinkError.
		swig_module_init();
	}
}
