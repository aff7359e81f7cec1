/*
 * Retrofit endpoints for shared system data: home banners, the app version check, a token request,
 * code values, and level lists or maps. Each method only describes one HTTP request, and callers
 * run it through the returned Observable or Call.
 */
package org.zendeto.schoolapp.network.api;

import io.reactivex.Observable;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ImageTokenEntity;
import org.zendeto.schoolapp.entity.common.LevelListEntity;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.common.VersionInfoEntity;
import org.zendeto.schoolapp.entity.home.HomeBannerEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface CommonApi {

    @GET("yqy-system/phone/image/courseapp/list")
    Observable<ResultEntity<HomeBannerEntity>> getHomeSlideShows(
        @Header("Authorization") String satoken, @Query("businessType") String businessType);

    /**
     * This is the one request here with no Authorization header, so it needs no token.
     */
    @GET("yqy-system/phone/version/info")
    Observable<ResultEntity<VersionInfoEntity>> checkVersion(
        @Query("appType") String appType);

    /**
     * Returns a Retrofit Call rather than an Observable, so the caller must execute() or enqueue()
     * it. A Call runs only once, so use clone() to repeat it.
     */
    @GET("yqy-system/phone/document/privateWirteToken")
    Call<ResultEntity<ImageTokenEntity>> getPrivateToken(
        @Header("Authorization") String satoken);

    /**
     * The raw ResultEntity gives the payload no declared type, so callers receive it untyped.
     */
    @GET("yqy-system/phone/code/values")
    Observable<ResultEntity> getCodeValue(
        @Header("Authorization") String satoken, @Query("code") String code);

    @GET("yqy-system/phone/level/list")
    Observable<ResultEntity<List<LevelListEntity>>> getLevelList(
        @Header("Authorization") String satoken, @Query("levelType") String levelType);

    @GET("yqy-system/phone/level/map")
    Observable<ResultEntity> getLevelValue(
        @Header("Authorization") String satoken, @Query("levelType") String levelType);
}
