/*
 * Retrofit endpoints, resolved against the service's base URL, that fetch an app's configuration
 * JSON, a source's feed parsed into Feed, and single article files as raw strings. Every path
 * begins with the app code.
 */
package app.ads;

import daltania.model.Feed;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface FeedApi {
    @GET("{appCode}/filters/{source}/feed.json")
    Object getFeed(@Path("appCode") String appCode, @Path("source") String source, Continuation<? super Feed> continuation);

    @GET("{appCode}/filters/{source}/_articles/{file}")
    Object getArticle(@Path("appCode") String appCode, @Path("source") String source, @Path("file") String file, Continuation<? super String> continuation);

    @GET("{appCode}/conf.json")
    Object getConf(@Path("appCode") String appCode, Continuation<? super String> continuation);
}
