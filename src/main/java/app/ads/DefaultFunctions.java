/*
 * Supplies two shared function objects: clientInitializer builds a FeedApi client with Retrofit,
 * and navigateUpFallback always answers false. Retrofit asks converter factories in the order they
 * were added, so the scalars converter takes String bodies first and the kotlinx-serialization
 * converter, using JsonHolder's lazily built Json, takes the rest. Each call builds a new client.
 */
package app.ads;

import config.JsonHolder;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.json.Json;

import okhttp3.MediaType;
import retrofit2.Retrofit;
import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class DefaultFunctions {
    /**
     * Builds the feed server's client. Its base URL is the daltania.feed system property, by default
     * a server on this machine. Articles and the configuration arrive as plain text, feeds as JSON.
     */
    public static final Function0<FeedApi> clientInitializer = () -> new Retrofit.Builder()
            .baseUrl(System.getProperty("daltania.feed", "http://127.0.0.1:8080/"))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(KotlinSerializationConverterFactory.create((Json) JsonHolder.json.getValue(),
                    MediaType.get("application/json")))
            .build()
            .create(FeedApi.class);

    /** Up navigation that finds nothing to go back to. */
    public static final Function0<Boolean> navigateUpFallback = () -> false;

    private DefaultFunctions() {
    }
}
