package rest;

import responses.RadioListResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so they keep baseUrl's path: .../api/ plus
 * index.php/endpoint/radio/search/.
 */
public interface ApiInterface {

    /**
     * Stations whose name contains query, at most count of them.
     */
    @GET("index.php/endpoint/radio/search/")
    Call<RadioListResponse> searchRadios(@Query("q") String query, @Query("count") int count);
}
