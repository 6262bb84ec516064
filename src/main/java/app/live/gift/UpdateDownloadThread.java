/*
 * Downloads an update file on its own thread for UpdateService and reports through the service's
 * handler: what 3 carries is the whole percent, what 2 carries is the finished file, and what 4
 * carries is a failure text. The file goes into a folder under external storage, is named after
 * the URL's last path segment and replaces any earlier file of that name. The service's done flag
 * works as a cancel signal: if it is set during the copy, the loop stops and the partial file is
 * deleted instead of reported.
 */
package app.live.gift;

import android.os.Environment;
import android.os.Message;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.server.UpdateService;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UpdateDownloadThread extends Thread {
    final UpdateService service;
    final String url;

    public UpdateDownloadThread(UpdateService updateService, String downloadUrl) {
        service = updateService;
        url = downloadUrl;
    }

    public void run() {
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpEntity entity = httpClient.execute(new HttpGet(url)).getEntity();
            long fileSize = entity.getContentLength();
            InputStream inputStream = entity.getContent();

            if (inputStream != null) {
                File updateDir = new File(Environment.getExternalStorageDirectory(), "/ymaoShopLivepkg");
                if ((!updateDir.exists()) && (!updateDir.isDirectory())) {
                    updateDir.mkdir();
                }

                // For a URL ending in /pkg/app.apk the name is app.apk. A URL with no slash uses
                // the whole string, since lastIndexOf returns -1 and substring starts at 0.
                UpdateService.setApkFile(service, new File(Environment.getExternalStorageDirectory(), "/ymaoShopLivepkg/" + url.substring(url.lastIndexOf("/") + 1)));
                if (UpdateService.getApkFile(service).exists()) {
                    UpdateService.getApkFile(service).delete();
                }

                UpdateService.getApkFile(service).createNewFile();
                BufferedInputStream bis = new BufferedInputStream(inputStream);
                FileOutputStream fos = new FileOutputStream(UpdateService.getApkFile(service));
                BufferedOutputStream bos = new BufferedOutputStream(fos);

                byte[] buffer = new byte[1024];
                long bytesRead = 0;
                int readLen;
                while ((readLen = bis.read(buffer)) != -1) {
                    // The done flag is checked before each write, so a cancel loses at most the
                    // buffer already read.
                    if (UpdateService.isDownloadDone(service)) {
                        break;
                    }
                    bos.write(buffer, 0, readLen);
                    bytesRead += readLen;
                    // The percent is bytes read divided by content length, times 100, truncated:
                    // 5,120 of 10,240 bytes gives 50.
                    int progress = (int) (((double) bytesRead / fileSize) * 100);
                    // A message goes out only when the percent rises at least one point over the
                    // value stored in the service, so a 1 KB buffer on a large file sends at most
                    // about one hundred updates.
                    if (progress - UpdateService.getProgress(service) >= 1) {
                        UpdateService.setProgress(service, progress);
                        Message msg = UpdateService.getHandler(service).obtainMessage(3, progress);
                        UpdateService.getHandler(service).sendMessage(msg);
                    }
                }

                bos.flush();
                bos.close();
                fos.flush();
                fos.close();
                inputStream.close();
                bis.close();
            }

            if (!UpdateService.isDownloadDone(service)) {
                Message msg = UpdateService.getHandler(service).obtainMessage(2, UpdateService.getApkFile(service));
                UpdateService.getHandler(service).sendMessage(msg);
            } else {
                // A set done flag here means the copy was cut short, so the partial file is
                // removed and no finished message is sent.
                UpdateService.getApkFile(service).delete();
            }
        } catch (ClientProtocolException e) {
            // All three catch blocks send the same failure text, so the handler cannot tell
            // protocol, I/O and other errors apart.
            Message err = UpdateService.getHandler(service).obtainMessage(4,
                    BaseApp.gContext.getString(R.string.download_file_fail));
            UpdateService.getHandler(service).sendMessage(err);
        } catch (IOException e) {
            Message err = UpdateService.getHandler(service).obtainMessage(4,
                    BaseApp.gContext.getString(R.string.download_file_fail));
            UpdateService.getHandler(service).sendMessage(err);
        } catch (Exception e) {
            Message err = UpdateService.getHandler(service).obtainMessage(4,
                    BaseApp.gContext.getString(R.string.download_file_fail));
            UpdateService.getHandler(service).sendMessage(err);
        }
    }
}
