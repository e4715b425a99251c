// Stand-in for the ad-measurement SDK's volume settings observer: reads the music stream volume
// (0..1) and, when it changes, publishes it to every active session.
package app.ads;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Reads the music stream volume as a 0-1 fraction and, only when a settings change alters it,
 * publishes it to the monitor and every active session.
 */
public final class VolumeObserver extends ContentObserver {
    public final Context context;
    public float currentVolume;

    public VolumeObserver(Context context) {
        super(new Handler(Looper.getMainLooper()));
        this.context = context;
    }

    public float readVolume() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max <= 0 ? 0f : audio.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) max;
    }

    public void publishVolume() {
        VolumeMonitor.getInstance().volume = currentVolume;
        for (Object session : SessionRegistry.instance.activeSessions) {
            SessionAdapter adapter = ((AdSession) session).adapter;
            ScriptBridge.instance.invoke(adapter.getView(), "setDeviceVolume", currentVolume, adapter.sessionId);
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        float volume = readVolume();
        if (volume != currentVolume) {
            currentVolume = volume;
            publishVolume();
        }
    }
}
