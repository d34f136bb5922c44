/*
 * Background thread that asks the Directions web service for the route from origin to destination.
 * It reads the distance value of the first leg from the XML reply and stores it in the shared
 * static GeoUtils.pendingDistance. Every failure is caught and written to two log files instead of
 * being thrown out of run. Whatever happens, the finally block checks whether the distance is
 * still -1; if so it re-enables tracking on the application and sets the field to -500. It then
 * wakes threads waiting on this task's monitor.
 */
package unnamed;

import android.content.Context;

import com.lorberex.flitscontrole.activity.MyApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Scanner;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

class DirectionsDistanceTask extends Thread {
    /**
     * Each limit is 750 ms: one for the connection and one for each blocking read, so a slow
     * network fails fast instead of stalling the thread.
     */
    private static final int CONNECT_TIMEOUT_MS = 750;
    private static final int READ_TIMEOUT_MS = 750;
    private String origin;
    private String destination;
    /**
     * Used for preferences and log files, and cast to MyApplication in finally, so it must be that
     * application object when the distance stays at -1.
     */
    private Context context;

    public DirectionsDistanceTask(String origin, String destination, Context context){
        this.origin = origin;
        this.destination = destination;
        this.context = context;
    }

    @Override
    public void run() {
        // The whole run holds this object's monitor, so the notifyAll in finally fires only after
        // pendingDistance has its final value for this run.
        synchronized (this) {
            // SocketTimeoutException, UnsupportedEncodingException and MalformedURLException are
            // IOException subclasses, so their handlers must come before the IOException one. Each
            // handler writes a label to the debug log, prints the trace, then writes the message,
            // which may be null, to the exception log.
            try {
                String server = AppPreferences.getInstance(context).getServer();
                // An empty server preference falls back to the public Google Maps host; any other
                // value is used as the prefix before the API path. Origin, destination and the
                // fixed sensor flag are URL-encoded so that spaces and commas in addresses
                // survive.
                String url = String.format(("".equals(server) ? "http://maps.googleapis.com" : server) + "/maps/api/directions/xml?origin=%s&destination=%s&sensor=%s", URLEncoder.encode(origin, "UTF-8"), URLEncoder.encode(destination, "UTF-8"), URLEncoder.encode("false", "UTF-8"));

                URL obj = new URL(url);
                URLConnection urlConnection = obj.openConnection();
                urlConnection.setConnectTimeout(CONNECT_TIMEOUT_MS);
                urlConnection.setReadTimeout(READ_TIMEOUT_MS);
                urlConnection.connect();

                InputStream isr = urlConnection.getInputStream();
                // The \A delimiter matches only at the start of input, so next() returns the whole
                // body as one token; an empty body makes next() throw, which the generic Exception
                // handler catches.
                String theString = new Scanner(isr).useDelimiter("\\A").next();
                isr.close();

                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // do not resolve doctypes or entities from the downloaded response
                factory.setExpandEntityReferences(false);
                try {
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException pce) {
                    // feature not supported by this parser
                }
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document document = builder.parse(new InputSource(new StringReader(theString)));

                XPathFactory xPathfactory = XPathFactory.newInstance();
                XPath xpath = xPathfactory.newXPath();
                XPathExpression expr = xpath.compile("/DirectionsResponse/route/leg/distance/value");
                // NODE returns the first match in document order, so with several routes or legs
                // only the first leg of the first route counts; no match leaves pendingDistance
                // untouched.
                Node node = (Node) expr.evaluate(document, XPathConstants.NODE);
                if (node != null) {
                    // Text that is not numeric throws NumberFormatException, which ends up in the
                    // last catch.
                    GeoUtils.pendingDistance = Float.parseFloat( node.getTextContent());
                }
            } catch (SocketTimeoutException ste) {
                FlitsUtils.appendToLogFile("google call SocketTimeoutException", "flitsscanner-debug-log.txt", context);
                ste.printStackTrace();
                FlitsUtils.appendToLogFile(ste.getMessage(), "flitsscanner-exception-log.txt", context);
            } catch (UnsupportedEncodingException uee ) {
                FlitsUtils.appendToLogFile("google call UnsupportedEncodingException", "flitsscanner-debug-log.txt", context);
                uee.printStackTrace();
                FlitsUtils.appendToLogFile(uee.getMessage(), "flitsscanner-exception-log.txt", context);
            } catch (MalformedURLException me) {
                FlitsUtils.appendToLogFile("google call MalformedURLException", "flitsscanner-debug-log.txt", context);
                me.printStackTrace();
                FlitsUtils.appendToLogFile(me.getMessage(), "flitsscanner-exception-log.txt", context);
            } catch (IOException ie) {
                FlitsUtils.appendToLogFile("google call IOException", "flitsscanner-debug-log.txt", context);
                ie.printStackTrace();
                FlitsUtils.appendToLogFile(ie.getMessage(), "flitsscanner-exception-log.txt", context);
            } catch (XPathExpressionException xpe) {
                FlitsUtils.appendToLogFile("google call XPathExpressionException", "flitsscanner-debug-log.txt", context);
                xpe.printStackTrace();
                FlitsUtils.appendToLogFile(xpe.getMessage(), "flitsscanner-exception-log.txt", context);
            } catch (SAXException se) {
                FlitsUtils.appendToLogFile("google call SAXException", "flitsscanner-debug-log.txt", context);
                se.printStackTrace();
                FlitsUtils.appendToLogFile(se.getMessage(), "flitsscanner-exception-log.txt", context);
            } catch (Exception ge) {
                // Handles everything not matched above, including runtime failures and the parser
                // configuration exception from newDocumentBuilder.
                FlitsUtils.appendToLogFile("google call Exception", "flitsscanner-debug-log.txt", context);
                ge.printStackTrace();
                FlitsUtils.appendToLogFile(ge.getMessage(), "flitsscanner-exception-log.txt", context);
            }
            finally {
                // Runs on success and failure alike; if pendingDistance still equals -1, for
                // example because the reply had no distance node, tracking is switched back on and
                // the field becomes -500.
                if (GeoUtils.pendingDistance == -1) {
                    ((MyApplication)context).setTrackingEnabled(true);
                    GeoUtils.pendingDistance = -500;
                }
                // Waiters wake once the distance or the -500 value is in place; the enclosing
                // synchronized block provides the monitor that notifyAll requires.
                notifyAll();
            }
        }
    }
}
