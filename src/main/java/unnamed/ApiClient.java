/*
 * Talks to a remote HTTP server through one shared instance, sending form-encoded POSTs for login,
 * registration, password change, reports, confirmations and push registration, and GETs that
 * return lists, announcements or stats. Login, register and changePassword save the first
 * Set-Cookie value in AppPreferences. The other requests send that stored value back as a Cookie
 * header, so a session call has to run first for them to carry a cookie. Each request builds a
 * fresh HttpClient with fixed timeouts and a URL from baseUrl(), blocks until the server answers,
 * and turns the body into JSON or model objects. Failures are caught inside each method, which
 * then returns null, false or an empty list instead of throwing.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ApiClient {

	/**
	 * Created on the first getInstance call and reused afterwards; the constructor is private, so
	 * getInstance is the only way to obtain a client.
	 */
	private static ApiClient instance = null;

	private static String host = "api.example";
	/**
	 * Static but set in the constructor, so it stays empty until the first instance exists; every
	 * request method copies it into the User-Agent header.
	 */
	private static String userAgent = "";
	/**
	 * Context from the first getInstance call; later calls do not replace it. Used for preferences
	 * and raw resources.
	 */
	private Context context;

	/**
	 * Formats the date sent as the id query parameter of the two list requests: two-digit day,
	 * two-digit month and four-digit year joined by hyphens, in the default time zone.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"dd-MM-yyyy");
	private SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"dd-MM-yyyy HH:mm");

	private ApiClient(Context context) {
		super();
		this.context = context;

		// The header value is the fixed prefix followed by the version name FlitsUtils reports for
		// this context.
		userAgent = "appclient V" + FlitsUtils.getAppVersionName(context);
	}

	/**
	 * Returns the shared client, building it on first use; the context passed on any later call is
	 * ignored.
	 */
	public static ApiClient getInstance(Context context) {
		if (instance == null) {
			instance = new ApiClient(context);
		}

		return instance;
	}

	/**
	 * Posts username and pass as UTF-8 form fields and returns the response body parsed as JSON.
	 * The status code is not checked, so an error body that is valid JSON is returned as is; a
	 * network error or a non-JSON body is printed and gives null.
	 */
	public JSONObject login(String username, String password) {
		JSONObject response = null;
		try {
			HttpClient httpClient = createHttpClient();
			String url = baseUrl() + "/Login/login";
			HttpPost httpPost = new HttpPost(url);
			httpPost.setHeader("User-Agent", userAgent);

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("username", username));
			nameValuePairs.add(new BasicNameValuePair("pass", password));

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
					HTTP.UTF_8));

			HttpResponse res = httpClient.execute(httpPost);

			Header[] headerCookies = res.getHeaders("Set-Cookie");
			// getHeaders returns all Set-Cookie headers
			if (headerCookies.length > 0) {
				// Only the first header is read; any further cookies in the reply are dropped.
				String cookie = headerCookies[0].getValue();
				// Keeps the text before the first ';', so attributes such as Path are dropped; a
				// header without attributes is kept whole.
				String cookieClean = cookie.split(";")[0].trim();
				// Replaces the stored session cookie, which later requests send back in their
				// Cookie header.
				AppPreferences.getInstance(null).setCookie(cookieClean);
			}

			HttpEntity entity = res.getEntity();
			// Reads the whole body as text, using the charset the entity declares or the library
			// default when it declares none.
			String responseString = EntityUtils.toString(entity);

			response = new JSONObject(responseString);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Same request shape and cookie handling as login, against the register endpoint; any
	 * exception is swallowed without logging and yields null.
	 */
	public JSONObject register(String username, String password) {
		JSONObject response = null;

		try {
			HttpClient httpClient = createHttpClient();
			String url = baseUrl() + "/Login/register";
			HttpPost httpPost = new HttpPost(url);
			httpPost.setHeader("User-Agent", userAgent);

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("username", username));
			nameValuePairs.add(new BasicNameValuePair("pass", password));

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
					HTTP.UTF_8));

			HttpResponse res = httpClient.execute(httpPost);

			HttpEntity entity = res.getEntity();

			Header[] headerCookies = res.getHeaders("Set-Cookie");
			// getHeaders returns all Set-Cookie headers
			if (headerCookies.length > 0) {
				String cookie = headerCookies[0].getValue();
				String cookieClean = cookie.split(";")[0].trim();
				AppPreferences.getInstance(null).setCookie(cookieClean);
			}

			String responseString = EntityUtils.toString(entity);

			response = new JSONObject(responseString);
		} catch (Exception e) {
		}

		return response;
	}

	/**
	 * The parameters come longitude first, while the form lists strLatitude first, so callers must
	 * follow the parameter order. Each double is sent as its String.valueOf text, e.g. 4.35
	 * becomes "4.35".
	 */
	public JSONObject postReport(double longitude, double latitude,
			double bearing) {
		JSONObject response = null;

		try {

			HttpClient httpClient = createHttpClient();
			String url = baseUrl() + "/Melding/postMelding";
			HttpPost httpPost = new HttpPost(url);
			httpPost.setHeader("User-Agent", userAgent);
			// Sends the cookie saved by the most recent login, register or changePassword call.
			httpPost.addHeader("Cookie",
					AppPreferences.getInstance(null).getCookie());

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("strLatitude",
					String.valueOf(latitude)));
			nameValuePairs.add(new BasicNameValuePair("strLongitude",
					String.valueOf(longitude)));
			nameValuePairs.add(new BasicNameValuePair("strBearing", String
					.valueOf(bearing)));

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
					HTTP.UTF_8));

			HttpResponse res = httpClient.execute(httpPost);

			HttpEntity entity = res.getEntity();
			String responseString = EntityUtils.toString(entity);

			response = new JSONObject(responseString);
		} catch (Exception e) {
		}

		return response;
	}

	/**
	 * Posts the given registration id under regId with the session cookie; returns the JSON reply,
	 * or null on any error.
	 */
	public JSONObject registerGcm(String regId) {
		JSONObject response = null;

		try {

			HttpClient httpClient = createHttpClient();
			String url = baseUrl() + "/Gcm/registerGcm";
			HttpPost httpPost = new HttpPost(url);
			httpPost.setHeader("User-Agent", userAgent);
			httpPost.addHeader("Cookie",
					AppPreferences.getInstance(null).getCookie());

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("regId", regId));

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
					HTTP.UTF_8));

			HttpResponse res = httpClient.execute(httpPost);

			HttpEntity entity = res.getEntity();
			String responseString = EntityUtils.toString(entity);

			response = new JSONObject(responseString);
		} catch (Exception e) {
		}

		return response;
	}

	public JSONObject unregisterGcm() {
		JSONObject response = null;

		try {

			HttpClient httpClient = createHttpClient();
			String url = baseUrl() + "/Gcm/unregisterGcm";
			HttpPost httpPost = new HttpPost(url);
			httpPost.setHeader("User-Agent", userAgent);
			httpPost.addHeader("Cookie",
					AppPreferences.getInstance(null).getCookie());

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

			// An empty pair list still produces a form entity with an empty body, so the POST goes
			// out with a form Content-Type but no fields.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
					HTTP.UTF_8));

			HttpResponse res = httpClient.execute(httpPost);

			HttpEntity entity = res.getEntity();
			String responseString = EntityUtils.toString(entity);

			response = new JSONObject(responseString);
		} catch (Exception e) {
		}

		return response;
	}

	/**
	 * GETs the list for one day and maps each element of the VasteControles array to a
	 * FixedControl. Never returns null: any failure, including one halfway through the loop,
	 * replaces results with a fresh empty list, so items parsed before the error are discarded.
	 */
	public List<FixedControl> getFixedControls(Date date) {
		List<FixedControl> results = null;

		try {
			HttpClient httpClient = createHttpClient();
			String url = baseUrl() + "/VasteControle/getControleFrom";
			url = url + "?id=" + dateFormat.format(date);
			HttpGet httpGet = new HttpGet(url);
			httpGet.addHeader("Cookie",
					AppPreferences.getInstance(null).getCookie());
			httpGet.setHeader("User-Agent", userAgent);

			HttpResponse res = httpClient.execute(httpGet);

			HttpEntity entity = res.getEntity();
			String response = EntityUtils.toString(entity);
			JSONObject json = new JSONObject(response);

			JSONArray data = json.getJSONArray("VasteControles");

			results = new ArrayList<FixedControl>();

			for (int i = 0; i < data.length(); i++) {

				JSONObject rawFlitscontrole = data.getJSONObject(i);

				// Keys must match the server's spelling exactly; getDouble, getInt and getLong
				// throw if a key is missing or not numeric, which ends the whole parse. Date is
				// read as milliseconds since the epoch.
				FixedControl control = new FixedControl(
						rawFlitscontrole.getDouble("Latutide"),
						rawFlitscontrole.getDouble("Longitude"),
						rawFlitscontrole.getDouble("Bearing"),
						rawFlitscontrole.getInt("Speed"), new Date(
								rawFlitscontrole.getLong("Date")));

				results.add(control);
			}

		} catch (Exception e) {
			results = new ArrayList<FixedControl>();
		}

		return results;
	}

	/**
	 * Same flow as getFixedControls against the Meldingen array, building TemporaryControl objects
	 * that also carry the Enabled flag; failures print the stack trace and return an empty list.
	 */
	public List<TemporaryControl> getMeldingen(Date date) {

		List<TemporaryControl> results = null;

		try {
			HttpClient httpClient = createHttpClient();
			String url = baseUrl() + "/Melding/getMeldingenFromDate";
			url = url + "?id=" + dateFormat.format(date);
			HttpGet httpGet = new HttpGet(url);
			httpGet.addHeader("Cookie",
					AppPreferences.getInstance(null).getCookie());
			httpGet.setHeader("User-Agent", userAgent);

			HttpResponse res = httpClient.execute(httpGet);

			HttpEntity entity = res.getEntity();
			String response = EntityUtils.toString(entity);
			JSONObject json = new JSONObject(response);

			JSONArray data = json.getJSONArray("Meldingen");

			results = new ArrayList<TemporaryControl>();

			for (int i = 0; i < data.length(); i++) {

				JSONObject rawMelding = data.getJSONObject(i);

				// getBoolean accepts a JSON boolean or the strings true and false in any case, and
				// throws on anything else.
				Boolean status = rawMelding.getBoolean("Enabled");

				TemporaryControl melding = new TemporaryControl(
						rawMelding.getDouble("Latitude"),
						rawMelding.getDouble("Longitude"),
						rawMelding.getDouble("Bearing"), new Date(
								rawMelding.getLong("Date")), status);

				results.add(melding);
			}

		} catch (Exception e) {
			e.printStackTrace();

			results = new ArrayList<TemporaryControl>();
		}

		return results;
	}

	/**
	 * Posts a confirmation or denial for a location; confirm is sent as the text "true" or
	 * "false".
	 */
	public JSONObject confirmMelding(double latitude, double longitude,
			boolean confirm) {
		JSONObject response = null;

		try {

			HttpClient httpClient = createHttpClient();
			String url = baseUrl() + "/Confirm/ConfirmMelding";
			HttpPost httpPost = new HttpPost(url);
			httpPost.setHeader("User-Agent", userAgent);
			httpPost.addHeader("Cookie",
					AppPreferences.getInstance(null).getCookie());

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("strLatitude", String
					.valueOf(latitude)));
			nameValuePairs.add(new BasicNameValuePair("strLongitude", String
					.valueOf(longitude)));
			nameValuePairs.add(new BasicNameValuePair("strConfirm", String
					.valueOf(confirm)));

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
					HTTP.UTF_8));

			HttpResponse res = httpClient.execute(httpPost);

			HttpEntity entity = res.getEntity();
			String responseString = EntityUtils.toString(entity);

			response = new JSONObject(responseString);
		} catch (Exception e) {
		}

		return response;
	}

	/**
	 * On HTTP 200 the reply's result field holds JSON text, which is stored together with the
	 * current time and then parsed itself. Any other status parses the previously stored text
	 * instead. If nothing usable is stored or any step throws, the result is null.
	 */
	public JSONObject getAnnouncedControls(int id, String hash) {

		JSONObject results = null;

		try {

			HttpClient httpClient = createHttpClient();
			String url = baseUrl() + "/FedPol/getAnnouncedControles";
			url = url + "?id=" + id;
			url = url + "&hash=" + hash;
			HttpGet httpGet = new HttpGet(url);
			httpGet.addHeader("Cookie",
					AppPreferences.getInstance(null).getCookie());
			httpGet.setHeader("User-Agent", userAgent);

			HttpResponse res = httpClient.execute(httpGet);
			HttpEntity entity = res.getEntity();

			if (res.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String response = EntityUtils.toString(entity);
				JSONObject json = new JSONObject(response);
				String resultString = json.getString("result");

				// Saved before parsing, so a result string that is not valid JSON is still stored
				// and the method then returns null.
				AppPreferences.getInstance(context).setAnnouncedControles(
						resultString);
				AppPreferences.getInstance(context).setAnnouncedControlesUpdateDate(
						new Date());

				results = new JSONObject(resultString);
			} else {
				// fall back to the last stored result
				results = new JSONObject(AppPreferences.getInstance(context)
						.getAnnouncedControles());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return results;
	}

	/**
	 * Reads a raw resource bundled with the app and parses it as a single JSON object; a read or
	 * parse failure is printed and gives null.
	 */
	public JSONObject loadRawJson(Date date, int resourceId) {
		JSONObject json = null;

		try {
			InputStream inputStream = context.getResources()
					.openRawResource(resourceId);

			// "\\A" makes the scanner read the whole stream as one token
			java.util.Scanner s = new java.util.Scanner(inputStream)
					.useDelimiter("\\A");
			// hasNext is false only for an empty stream; the empty string then fails to parse as
			// JSON.
			String responseString = s.hasNext() ? s.next() : "";
			// Closing the scanner also closes the resource stream it wraps.
			s.close();

			json = new JSONObject(responseString);

		} catch (Exception e) {

			e.printStackTrace();
		}

		return json;
	}

	/**
	 * Returns the raw body of the stats page as text, whatever the status code; on failure the
	 * exception message is logged under the tag "api" and null is returned.
	 */
	public String getStats() {
		String responseString = null;

		try {

			HttpClient httpClient = createHttpClient();
			String url = baseUrl() + "/Stats/";
			HttpGet httpGet = new HttpGet(url);
			httpGet.addHeader("Cookie",
					AppPreferences.getInstance(null).getCookie());
			httpGet.setHeader("User-Agent", userAgent);

			HttpResponse res = httpClient.execute(httpGet);
			HttpEntity entity = res.getEntity();
			responseString = EntityUtils.toString(entity);

		} catch (Exception e) {
			Logger.getInstance().log("api", e.getMessage());
		}

		return responseString;
	}

	/**
	 * Returns true only when the server answers 200. A Set-Cookie in the reply replaces the stored
	 * cookie even when the status is not 200.
	 */
	public boolean changePassword(String username, String newPassword) {
		boolean result = false;
		try {
			HttpClient httpClient = createHttpClient();
			String url = baseUrl() + "/Login/changePassword";
			HttpPost httpPost = new HttpPost(url);
			httpPost.setHeader("User-Agent", userAgent);
			httpPost.addHeader("Cookie",
					AppPreferences.getInstance(null).getCookie());

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("username", username));
			nameValuePairs.add(new BasicNameValuePair("pass", newPassword));

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
					HTTP.UTF_8));

			HttpResponse res = httpClient.execute(httpPost);

			Header[] headerCookies = res.getHeaders("Set-Cookie");
			// getHeaders returns all Set-Cookie headers
			if (headerCookies.length > 0) {
				String cookie = headerCookies[0].getValue();
				String cookieClean = cookie.split(";")[0].trim();
				AppPreferences.getInstance(null).setCookie(cookieClean);
			}

			if (res.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = true;
			}
			// Reading the body to its end releases the connection.
			EntityUtils.consume(res.getEntity());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/*
	 * Private subs
	 */
	/**
	 * The server setting when one is made, else the app's own host.
	 */
	private String baseUrl() {
		String server = AppPreferences.getInstance(context).getServer();
		// Any non-empty setting is used as the whole prefix, so it must include the scheme;
		// endpoint paths start with a slash, so a setting ending in one gives a double slash.
		return "".equals(server) ? "https://" + host : server;
	}

	/**
	 * Builds a new client for each request, allowing 5000 ms to open the connection and 10000 ms
	 * of socket inactivity while reading before a timeout. Clients are not reused, so no cookie
	 * carries over between requests except the one kept in AppPreferences.
	 */
	private HttpClient createHttpClient() {
		final HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
		HttpConnectionParams.setSoTimeout(httpParams, 10000);

		return new DefaultHttpClient(httpParams);
	}

}
