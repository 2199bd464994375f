/*
 * Downloads every package of a remote manifest into the app's files directory, on a thread started
 * in onCreate. run reads the manifest from the "url" extra and calls fetch for each package in
 * order. fetch tries the servers in turn until one delivers, then checks an optional MD5. done and
 * total span all packages, so the bar covers the whole download. Any failure or stop ends in a
 * dialog with no result set, which the caller sees as RESULT_CANCELED.
 */
package com.pelroto.lrandroidlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;

public final class DownloadActivity extends Activity implements Runnable {
    Thread downloadThread;
    /**
     * Set only by markStopped and polled by the download thread once per chunk; volatile makes the
     * write visible there.
     */
    private volatile boolean stopped;
    ProgressBar progress;
    private long done;
    private long total;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download);
        progress = findViewById(R.id.progress);
        findViewById(R.id.stop).setOnClickListener(new DownloadStopListener(this));
        downloadThread = new Thread(this);
        downloadThread.start();
    }

    final void markStopped() {
        stopped = true;
    }

    final void cancelDownload() {
        finish();
    }

    @Override
    public final void run() {
        try {
            DownloadManifest manifest;
            try (InputStream in = new URL(getIntent().getStringExtra("url")).openStream()) {
                manifest = ManifestParser.parseManifest(in);
            }
            // Kept at least 1 so the percentage in fetch cannot divide by zero.
            total = Math.max(1, manifest.getTotalSize());
            for (Object packageEntry : manifest.packages) {
                fetch(manifest, (PackageEntry) packageEntry);
            }
            setResult(RESULT_OK);
            finish();
        } catch (Exception e) {
            // A stop also arrives here as an exception, so stopped picks both the text and the
            // listener of the single button.
            runOnUiThread(() -> new AlertDialog.Builder(this)
                    .setMessage(stopped ? "Download stopped." : "Download failed: " + e.getMessage())
                    .setPositiveButton(stopped ? "Cancel" : "Close", stopped ? new DownloadCancelListener(this) : new DownloadDismissListener(this)).show());
        }
    }

    private void fetch(DownloadManifest manifest, PackageEntry packageEntry) throws Exception {
        runOnUiThread(() -> ((TextView) findViewById(R.id.status)).setText("Downloading " + packageEntry.destination));
        File file = new File(getFilesDir(), packageEntry.destination);
        // A destination may name folders, e.g. game/a needs files/game created before the stream
        // opens.
        file.getParentFile().mkdirs();
        String name = packageEntry.source != null ? packageEntry.source : packageEntry.destination;
        for (Object server : manifest.servers) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            try (InputStream in = new URL("http://" + ((ServerEntry) server).host + ((ServerEntry) server).path + name).openStream();
                 FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; done += n) {
                    if (stopped) {
                        // Handled like a network error, so the next server is tried; with none
                        // left, run reports the stop.
                        throw new IOException();
                    }
                    out.write(buffer, 0, n);
                    digest.update(buffer, 0, n);
                    progress.setProgress((int) (100 * (done + n) / total));
                }
            } catch (IOException e) {
                continue;
            }
            // %032x keeps the leading zeros of the unsigned digest, giving the full 32-digit form.
            // The check runs only after the whole file is written.
            if (packageEntry.md5 != null && !packageEntry.md5.equalsIgnoreCase(String.format("%032x", new BigInteger(1, digest.digest())))) {
                throw new IOException("wrong md5 for " + packageEntry.destination);
            }
            return;
        }
        throw new IOException("no server serves " + name);
    }
}
