/*
 * Retrofit declaration of the app's HTTP calls. Each method becomes a Call that sends a
 * form-encoded POST, or for getInstagramProfile a GET to a URL the caller supplies, and converts
 * the reply into the declared type. Three server scripts are reached: statusMaster-v2.php for
 * categories, statuses and usage reports, feedback.php for feedback, and storyHighlightsCover.php
 * for stickers, frames and backgrounds. Calls that share a script differ only in the action value,
 * an extra id field and the response type.
 */
package com.pelrebex.stylishtext.retrofit;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

import app.story.model.StoryFrameResponse;

import model.ResponseWrapper;

import category.CategoryResponse;

import background.BackgroundResponse;

public interface ApiInterfaces {
    /**
     * The argument supplies the whole URL, overriding the base URL, and the body comes back raw
     * and unparsed, so the caller must read it.
     */
    @GET
    Call<ResponseBody> getInstagramProfile(@Url String url);

    @FormUrlEncoded
    @POST("statusMaster-v2.php")
    Call<CategoryResponse> getCategory(
        @Header("hashKey") String hashKey,
        @Field("action") String action,
        @Field("country") String country,
        @Field("deviceId") String deviceId,
        @Field("deviceManufacturer") String deviceManufacturer,
        @Field("deviceModel") String deviceModel,
        @Field("osVersion") String osVersion,
        @Field("macAddress") String macAddress,
        @Field("platform") String platform
    );

    /**
     * Same script and device fields as getCategory, plus catId to choose which category's statuses
     * come back.
     */
    @FormUrlEncoded
    @POST("statusMaster-v2.php")
    Call<ResponseWrapper> getStatus(
        @Header("hashKey") String hashKey,
        @Field("action") String action,
        @Field("catId") String catId,
        @Field("country") String country,
        @Field("deviceId") String deviceId,
        @Field("deviceManufacturer") String deviceManufacturer,
        @Field("deviceModel") String deviceModel,
        @Field("osVersion") String osVersion,
        @Field("macAddress") String macAddress,
        @Field("platform") String platform
    );

    /**
     * Reports use of one status by statusId; the reply body is parsed into a generic Object.
     */
    @FormUrlEncoded
    @POST("statusMaster-v2.php")
    Call<Object> statusUsed(
        @Header("hashKey") String hashKey,
        @Field("action") String action,
        @Field("statusId") String statusId,
        @Field("country") String country,
        @Field("deviceId") String deviceId,
        @Field("deviceManufacturer") String deviceManufacturer,
        @Field("deviceModel") String deviceModel,
        @Field("osVersion") String osVersion,
        @Field("macAddress") String macAddress,
        @Field("platform") String platform
    );

    /**
     * Adds the user's email and description text to the usual device fields.
     */
    @FormUrlEncoded
    @POST("feedback.php")
    Call<Object> sendFeedback(
        @Header("hashKey") String hashKey,
        @Field("action") String action,
        @Field("email") String email,
        @Field("description") String description,
        @Field("country") String country,
        @Field("deviceId") String deviceId,
        @Field("deviceManufacturer") String deviceManufacturer,
        @Field("deviceModel") String deviceModel,
        @Field("osVersion") String osVersion,
        @Field("macAddress") String macAddress,
        @Field("platform") String platform
    );

    /**
     * The storyHighlightsCover calls send no hashKey header and describe the app by version, build
     * and language instead of device id and MAC address.
     */
    @FormUrlEncoded
    @POST("storyHighlightsCover.php")
    Call<StoryFrameResponse> getSticker(
        @Field("action") String action,
        @Field("osVersion") String osVersion,
        @Field("deviceModel") String deviceModel,
        @Field("deviceManufacturer") String deviceManufacturer,
        @Field("deviceType") String deviceType,
        @Field("appVersion") String appVersion,
        @Field("buildVersion") String buildVersion,
        @Field("language") String language,
        @Field("platform") String platform
    );

    /**
     * Same fields and response type as getSticker, so only the action value separates the two
     * requests.
     */
    @FormUrlEncoded
    @POST("storyHighlightsCover.php")
    Call<StoryFrameResponse> getFrame(
        @Field("action") String action,
        @Field("osVersion") String osVersion,
        @Field("deviceModel") String deviceModel,
        @Field("deviceManufacturer") String deviceManufacturer,
        @Field("deviceType") String deviceType,
        @Field("appVersion") String appVersion,
        @Field("buildVersion") String buildVersion,
        @Field("language") String language,
        @Field("platform") String platform
    );

    /**
     * Same request fields again, but the reply is parsed into BackgroundResponse.
     */
    @FormUrlEncoded
    @POST("storyHighlightsCover.php")
    Call<BackgroundResponse> getBackground(
        @Field("action") String action,
        @Field("osVersion") String osVersion,
        @Field("deviceModel") String deviceModel,
        @Field("deviceManufacturer") String deviceManufacturer,
        @Field("deviceType") String deviceType,
        @Field("appVersion") String appVersion,
        @Field("buildVersion") String buildVersion,
        @Field("language") String language,
        @Field("platform") String platform
    );
}
