/*
 * Downloads a file over HTTP on its own thread into a fixed folder on external storage and reports
 * back to an UploadAppDialog through that dialog's handler. The thread and the dialog share three
 * things through the dialog's static accessors: the temp file, the last reported percent and the
 * cancel flag. The handler gets what 2 with an Integer percent while copying, what 1 with the
 * saved File after a copy that was not cancelled, and what 3 with a failure text on any exception.
 */
package app.live.gift;

import android.os.Environment;
import android.os.Message;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.dialog.UploadAppDialog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class AppDownloadThread extends Thread {
    final UploadAppDialog dialog;
    final String url;

    public AppDownloadThread(UploadAppDialog uploadappdialog, String s)
    {
        dialog = uploadappdialog;
        url = s;
    }

    @Override
    public void run()
    {
        try
        {
            DefaultHttpClient defaulthttpclient = new DefaultHttpClient();
            HttpGet httpget = new HttpGet(url);
            HttpEntity httpentity = defaulthttpclient.execute(httpget).getEntity();
            long l1 = httpentity.getContentLength();
            InputStream inputstream = httpentity.getContent();
            if(inputstream != null)
            {
                File file = new File(Environment.getExternalStorageDirectory(), "/ymaoShopLivepkg");
                if(!file.exists() && !file.isDirectory())
                    file.mkdir();
                // The file name is the URL text after its last slash, so a URL ending in
                // /files/app.apk saves app.apk; with no slash, lastIndexOf gives -1 and the whole
                // URL is used as the name.
                UploadAppDialog.setTempFile(dialog, new File(Environment.getExternalStorageDirectory(), (new StringBuilder()).append("/ymaoShopLivepkg/").append(url.substring(url.lastIndexOf("/") + 1)).toString()));
                // Any earlier file with that name is replaced by an empty one before copying
                // starts.
                if(UploadAppDialog.getTempFile(dialog).exists())
                    UploadAppDialog.getTempFile(dialog).delete();
                UploadAppDialog.getTempFile(dialog).createNewFile();
                BufferedInputStream bufferedinputstream = new BufferedInputStream(inputstream);
                FileOutputStream fileoutputstream = new FileOutputStream(UploadAppDialog.getTempFile(dialog));
                BufferedOutputStream bufferedoutputstream = new BufferedOutputStream(fileoutputstream);
                long l = 0L;
                byte abyte0[] = new byte[1024];
                while(true)
                {
                    int i = bufferedinputstream.read(abyte0);
                    // Cancel is checked after each read, so it takes effect within one 1024-byte
                    // chunk, and that last chunk is not written.
                    if(i == -1 || UploadAppDialog.isCancelUpdate(dialog))
                        break;
                    bufferedoutputstream.write(abyte0, 0, i);
                    l += i;
                    // This is the truncated percent of bytes read over the total: 30,000 of
                    // 2,000,000 gives 1.5, which is stored as 1.
                    int j = (int)((double)l / (double)l1 * 100D);
                    // report progress only when it advanced by at least one percent
                    if(j - UploadAppDialog.getDownloadPrecent(dialog) >= 1)
                    {
                        // The value is saved before sending, so the next comparison uses the last
                        // percent sent; a jump from 1 to 3 sends only 3.
                        UploadAppDialog.setDownloadPrecent(dialog, j);
                        Message message = UploadAppDialog.getMyHandler(dialog).obtainMessage(2, Integer.valueOf(j));
                        UploadAppDialog.getMyHandler(dialog).sendMessage(message);
                    }
                }
                // The buffered stream is closed before the file stream, so its pending bytes reach
                // the file first.
                bufferedoutputstream.flush();
                bufferedoutputstream.close();
                fileoutputstream.flush();
                fileoutputstream.close();
                inputstream.close();
                bufferedinputstream.close();
            }
            if(!UploadAppDialog.isCancelUpdate(dialog))
            {
                Message message = UploadAppDialog.getMyHandler(dialog).obtainMessage(1, UploadAppDialog.getTempFile(dialog));
                UploadAppDialog.getMyHandler(dialog).sendMessage(message);
            } else
            {
                // A cancelled copy sends no message and deletes the partial file.
                UploadAppDialog.getTempFile(dialog).delete();
            }
        }
        catch(ClientProtocolException e)
        {
            // All three exception branches send the same what 3 message, so the handler cannot
            // tell the causes apart.
            Message message = UploadAppDialog.getMyHandler(dialog).obtainMessage(3, BaseApp.gContext.getString(R.string.download_file_fail));
            UploadAppDialog.getMyHandler(dialog).sendMessage(message);
        }
        catch(IOException e)
        {
            Message message = UploadAppDialog.getMyHandler(dialog).obtainMessage(3, BaseApp.gContext.getString(R.string.download_file_fail));
            UploadAppDialog.getMyHandler(dialog).sendMessage(message);
        }
        catch(Exception e)
        {
            Message message = UploadAppDialog.getMyHandler(dialog).obtainMessage(3, BaseApp.gContext.getString(R.string.download_file_fail));
            UploadAppDialog.getMyHandler(dialog).sendMessage(message);
        }
    }
}
