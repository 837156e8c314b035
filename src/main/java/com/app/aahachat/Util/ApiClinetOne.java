/*
 * Lazily builds one Retrofit 1 client for the profile-update call and hands that same instance to
 * every later caller of the getter.
 */
package com.app.aahachat.Util;

import com.app.aahachat.model.EditProfileModel;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Query;

public class ApiClinetOne {

    /**
     * Cached proxy, null until the first getter call, then shared by all callers in the process.
     */
    private static AahaChatInterFace AahaChatInterFace;

    public static AahaChatInterFace getAahaChatInterFace() {

        if (AahaChatInterFace == null) {
            // The endpoint comes from the aahachat.api system property when it is set, otherwise
            // from the built-in URL.
            RestAdapter adapter = new RestAdapter.Builder()
                    .setEndpoint(System.getProperty("aahachat.api", "https://www.chatsite.example/api/"))
                    .build();
            AahaChatInterFace = adapter.create(AahaChatInterFace.class);
        }

        return AahaChatInterFace;
    }

    public interface AahaChatInterFace {
        /**
         * A void return plus a Callback makes Retrofit run the request asynchronously and hand the
         * parsed EditProfileModel or a RetrofitError to the callback.
         */
        @GET("/user/update_user_meta_vars/")
        public void getEditProfileDetails(@Query("cookie") String cookie, @Query("first_name") String first_name,
                                          @Query("last_name") String last_name, @Query("_themex_country") String country,
                                          @Query("_themex_gender") String gender, @Query("_themex_seeking") String seeking,
                                          @Query("_themex_city") String city, @Query("_themex_age") String age,
                                          Callback<EditProfileModel> callback);

    }
}
