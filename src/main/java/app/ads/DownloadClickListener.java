package app.ads;

import android.graphics.Bitmap;
import android.text.format.Formatter;
import android.view.View;

import com.ixrolia.unicornwallpaper.activity.PreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The download dialog's buttons. 0: the remix (the image as edited) is saved as a new file in the
 * folder. 1: the original is downloaded from the server to the file, with the dialog's bar,
 * percent, size and location filled in. Both mark the downloads as changed.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final PreviewActivity activity;
    public final File file;
    public final int kind;

    public DownloadClickListener(PreviewActivity activity, File file, int kind) {
        this.activity = activity;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.lytDownloadOption.setVisibility(View.GONE);
        if (kind == 0) {
            File remix = new File(file, "Remix_" + System.currentTimeMillis() + "_" + AppConstants.dataItems.get(activity.position).getFileName());
            try (OutputStream out = new FileOutputStream(remix)) {
                ViewRunnable.render(activity.binding.imageSingle).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
            activity.lytRemixWall.setVisibility(View.VISIBLE);
            activity.tvRemixFileName.setText(remix.getName());
            activity.tvRemixLocation.setText(remix.getParent());
            AppConstants.downloadsChanged = true;
            return;
        }
        activity.lytOriginalWall.setVisibility(View.VISIBLE);
        activity.tvFileName.setText(file.getName());
        activity.tvLocation.setText(file.getParent());
        new Thread(this::download).start();
    }

    // Worker thread: copies the server's bytes to the file, posting the progress to the dialog
    private void download() {
        Request request = new Request.Builder().url(activity.imageUrl).build();
        try (Response response = new OkHttpClient().newCall(request).execute();
             InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            long total = response.body().contentLength();
            activity.runOnUiThread(() -> activity.tvFileSize.setText(Formatter.formatFileSize(activity, total)));
            byte[] buffer = new byte[8192];
            long done = 0;
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                activity.runOnUiThread(() -> {
                    activity.progressIndicator.setProgress(percent);
                    activity.tvPercentage.setText(percent + "%");
                });
            }
            AppConstants.downloadsChanged = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
