/*
 * Replacement for the ksoap2 library, which no reachable registry serves: only the members that
 * this app calls. Posts a SOAP 1.1 request over HTTP and reads the reply body into bodyIn.
 */
package org.ksoap2.transport;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Unlike ksoap2, which parses reply elements into nested SoapObject and SoapPrimitive values, this
 * stub stores each child of the body's first element only as its text. A child that holds further
 * elements makes nextText throw XmlPullParserException.
 */
public class HttpTransportSE {
	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	/**
	 * Sends the envelope's request. On a SOAP fault or an HTTP error it throws IOException and
	 * leaves bodyIn null.
	 */
	public void call(String soapAction, SoapEnvelope envelope)
			throws IOException, XmlPullParserException {
		envelope.bodyIn = null;
		SoapSerializationEnvelope request = (SoapSerializationEnvelope) envelope;
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		OutputStream out = connection.getOutputStream();
		write(request, out);
		out.close();

		int status = connection.getResponseCode();
		InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
		try {
			SoapObject body = in == null ? null : read(in);
			if (status >= 400 || body == null) {
				throw new IOException("HTTP " + status + " " + connection.getResponseMessage());
			}
			envelope.bodyIn = body;
		} finally {
			if (in != null) {
				in.close();
			}
		}
	}

	private static void write(SoapSerializationEnvelope envelope, OutputStream out)
			throws IOException {
		SoapObject request = (SoapObject) envelope.bodyOut;
		String parameterNamespace = envelope.dotNet ? request.namespace : "";
		XmlSerializer xml = Xml.newSerializer();
		xml.setOutput(out, "utf-8");
		xml.startDocument("utf-8", null);
		xml.setPrefix("soap", SoapEnvelope.ENV);
		xml.startTag(SoapEnvelope.ENV, "Envelope");
		xml.startTag(SoapEnvelope.ENV, "Body");
		xml.setPrefix(envelope.dotNet ? "" : "n0", request.namespace);
		xml.startTag(request.namespace, request.name);
		for (int i = 0; i < request.names.size(); i++) {
			String name = request.names.get(i);
			xml.startTag(parameterNamespace, name);
			xml.text(String.valueOf(request.getProperty(i)));
			xml.endTag(parameterNamespace, name);
		}
		xml.endTag(request.namespace, request.name);
		xml.endTag(SoapEnvelope.ENV, "Body");
		xml.endTag(SoapEnvelope.ENV, "Envelope");
		xml.endDocument();
	}

	/** The Body's first element as a SoapObject, or null when the reply has no Body. */
	private static SoapObject read(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(in, null);
		while (parser.next() != XmlPullParser.END_DOCUMENT) {
			if (parser.getEventType() == XmlPullParser.START_TAG
					&& "Body".equals(parser.getName()) && parser.nextTag() == XmlPullParser.START_TAG) {
				SoapObject body = new SoapObject(parser.getNamespace(), parser.getName());
				while (parser.nextTag() == XmlPullParser.START_TAG) {
					body.addProperty(parser.getName(), parser.nextText());
				}
				if ("Fault".equals(body.name)) {
					throw new IOException("SOAP fault: " + body.getProperty("faultstring"));
				}
				return body;
			}
		}
		return null;
	}
}
