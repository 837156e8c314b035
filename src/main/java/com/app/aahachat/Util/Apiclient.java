/*
 * Builds one shared Retrofit 1 client for the account calls: registration, login, password change
 * and reset, profile fetch and update, and reporting. Callers get the proxy from the getter and
 * fire a request with a Callback. They may pass a RetrofitError from its failure path to
 * isSessionRefused to tell a refused session apart from other failures.
 */
package com.app.aahachat.Util;

import com.app.aahachat.model.ChangePasswordModel;
import com.app.aahachat.model.EditProfileModel;
import com.app.aahachat.model.InnerRegisterModel;
import com.app.aahachat.model.LoginModel;
import com.app.aahachat.model.RegisterModel;
import com.app.aahachat.model.ReportModel;
import com.app.aahachat.model.ResetPasswordModel;
import com.app.aahachat.model.UserDetailModel;

import java.net.HttpURLConnection;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public class Apiclient {

    /**
     * Cached proxy, built on the first getter call and reused afterwards.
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

    /** True when the server refused the session (HTTP 401 or 403), not for a dropped connection or a server error. */
    public static boolean isSessionRefused(RetrofitError error) {
        // getResponse is null when no HTTP response arrived, hence the guard; a 403 yields true, a
        // 500 yields false.
        return error.getResponse() != null && (error.getResponse().getStatus() == HttpURLConnection.HTTP_UNAUTHORIZED
                || error.getResponse().getStatus() == HttpURLConnection.HTTP_FORBIDDEN);
    }

    /**
     * Every method returns void and takes a Callback, so Retrofit runs it asynchronously and
     * delivers the parsed model or a RetrofitError to that callback.
     */
    public interface AahaChatInterFace {
        @GET("/user/register/")
        public void getInnerRegisterDeatils(@Query("nonce") String nonce, @Query("username") String username,
                                            @Query("email") String email, Callback<InnerRegisterModel> callback);

        @GET("/get_nonce/")
        public void getRegisterDetails(@Query("method") String method, @Query("controller") String controller, Callback<RegisterModel> callback);

        // Passwords and the cookie go in a form body, never in the URL.
        @FormUrlEncoded
        @POST("/user/generate_auth_cookie/")
        public void getLoginDetails(@Field("username") String username, @Field("password") String password, Callback<LoginModel> callback);

        /**
         * Form-encoded POST carrying the session cookie, user id, new password and old password as
         * body fields.
         */
        @FormUrlEncoded
        @POST("/user/change_password/")
        public void getPasswordChange(@Field("cookie") String cookie, @Field("user_id") String user_id, @Field("password") String password, @Field("old_password") String old_password, Callback<ChangePasswordModel> callback);

        @GET("/user/update_user_meta_vars/")
        public void getEditProfileDetails(@Query("cookie") String cookie, @Query("first_name") String first_name,
                                          @Query("last_name") String last_name, @Query("_themex_country") String country,
                                          @Query("_themex_gender") String gender, @Query("_themex_seeking") String seeking,
                                          @Query("_themex_city") String city, @Query("_themex_age") String age,
                                          Callback<EditProfileModel> callback);

        @GET("/user/retrieve_password/")
        public void getResetPassword(@Query("user_login") String user_login, Callback<ResetPasswordModel> callback);

        /**
         * Sends only the session cookie, as a query parameter.
         */
        @GET("/user/get_user_meta/")
        public void getUserDetails(@Query("cookie") String cookie, Callback<UserDetailModel> callback);

        /**
         * Sends the reported user's login, a report type and the caller's cookie as query
         * parameters.
         */
        @GET("/user/report_user/")
        public void getReportDetails(@Query("user_login") String user_login, @Query("type") String type, @Query("cookie") String cookie, Callback<ReportModel> callback);
    }
}
