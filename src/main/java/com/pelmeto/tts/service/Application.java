/*
 * Concrete application entry point that marks this build as not the full build.
 */
package com.pelmeto.tts.service;

public class Application extends com.pelmeto.tts.service.lib.Application {
	
	@Override
	protected boolean isFullBuild() {
		return false;
	}
	
}
