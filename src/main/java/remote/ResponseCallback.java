package remote;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of a request whose answer the caller does not use. Kind 6 is the feedback form's send:
 * the form thanks the user and closes at once, so neither the answer nor a failure changes
 * anything.
 */
public final class ResponseCallback implements Callback<Object> {
    public final int kind;

    public ResponseCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
    }
}
