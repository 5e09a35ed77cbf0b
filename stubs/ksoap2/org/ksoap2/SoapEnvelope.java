/*
 * Replacement for the ksoap2 library, which no reachable registry serves: only the members that
 * this app calls. A SOAP envelope: its version and the body read from the reply.
 */
package org.ksoap2;

public class SoapEnvelope {
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final int VER11 = 110;

	public final int version;
	/** The reply body's first element, or null until a call succeeds. */
	public Object bodyIn;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
