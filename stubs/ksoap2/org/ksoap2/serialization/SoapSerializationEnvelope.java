/*
 * Replacement for the ksoap2 library, which no reachable registry serves: only the members that
 * this app calls. The envelope that carries a SoapObject request.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
	/** ASP.NET style: the request's parameters are qualified with its namespace. */
	public boolean dotNet;
	public Object bodyOut;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}
}
