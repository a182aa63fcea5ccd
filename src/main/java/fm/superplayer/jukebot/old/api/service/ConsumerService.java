/*
 * Retrofit interface whose getConsumer() sends GET /consumers/{key}, with consumerName filling the
 * path and a Call<Consumer> returned.
 */
package fm.superplayer.jukebot.old.api.service;

import fm.superplayer.jukebot.old.api.model.Consumer;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ConsumerService {

    @GET("/consumers/{key}")
    Call<Consumer> getConsumer(@Path("key") final String consumerName);

}
