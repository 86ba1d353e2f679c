/*
 * Stand-in for the Adobe AIR runtime's FREObject (the AIR runtime can't be had here): it holds
 * one ActionScript value; a get of another type throws, as a type mismatch does in the runtime.
 */
package com.adobe.fre;

public class FREObject {

	private final Object value;

	private FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	/** The host's part: an int argument as the game passes it. */
	public static FREObject newObject(int value) {
		return new FREObject(value);
	}

	/** The host's part: a Boolean argument as the game passes it. */
	public static FREObject newObject(boolean value) {
		return new FREObject(value);
	}

	public String getAsString() {
		// Mismatch throws ClassCastException here, not AIR's FRETypeMismatchException.
		return (String) value;
	}

	public boolean getAsBool() {
		return (Boolean) value;
	}

	public int getAsInt() {
		return (Integer) value;
	}
}
