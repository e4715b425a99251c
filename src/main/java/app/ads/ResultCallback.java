/*
 * Callback with one hook per delivered result and a separate finish hook.
 */
package app.ads;

public interface ResultCallback {
    void onResult(Object data);

    void onFinished();
}
