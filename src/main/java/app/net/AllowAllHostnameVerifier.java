/*
 * Hostname check for TLS connections. It passes each hostname and session to HttpsURLConnection's
 * default verifier and returns that verifier's answer.
 */
package app.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AllowAllHostnameVerifier implements HostnameVerifier
{
	@Override
    public boolean verify(String hostname, SSLSession session)
	{
		// delegate to the platform's standard hostname check
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}

}
