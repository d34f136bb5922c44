/*
 * Builds the absolute URLs for server calls by appending fixed paths to one base address that
 * ServerConfig supplies when the class is initialised. SERVER_URL must stay declared first, since
 * every other constant reads it during that initialisation.
 */
package unnamed;

public final class ApiEndpoints
{
   // Base server:
   public static final String SERVER_URL = ServerConfig.getServerUrl();
   
   public static final String APP_LOADS_URL = SERVER_URL + "/android_v2/handle_app_loads";
   
   public static final String EXCEPTIONS_URL = SERVER_URL + "/android_v2/handle_exceptions";
   
   public static final String CRASHES_URL = SERVER_URL + "/android_v2/handle_crashes";
   
   public static final String USER_METADATA_URL = SERVER_URL + "/android_v2/update_user_metadata";
   
   public static final String PACKAGE_NAME_URL = SERVER_URL + "/android_v2/update_package_name";

   public static final String NDK_CRASH_URL = SERVER_URL + "/android_v2/ndk_crash";
   
   public static final String SPRINGBOARD_URL = SERVER_URL + "/forum/springboard";
}
