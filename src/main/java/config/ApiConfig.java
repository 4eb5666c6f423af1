package config;

/**
 * baseUrl is read each time a request address is built, so a change applies to the next request.
 */
public class ApiConfig {

    /**
     * Address of the API server, ending with "/". By default the stand-in server of stubs/ on this
     * machine; a run or a test points it at the server it started.
     */
    public static String baseUrl = "http://localhost:8080/api/";
}
