/*
 * Stand-in for the configuration of the crash-report library whose endpoints ApiEndpoints lists.
 * That library and its server cannot be had and nothing sends to them: no server is configured.
 */
package unnamed;

public final class ServerConfig {
    private ServerConfig() {
    }

    public static String getServerUrl() {
        return "";
    }
}
