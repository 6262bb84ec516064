/*
 * Saves bitmaps as JPEG files, deletes single files or whole directory trees, and creates
 * directories flagged with a .nomedia file. Paths are passed as strings, and some methods join
 * them by plain concatenation, so the caller supplies the trailing separator. saveBitmapToGallery
 * writes the file itself, registers it with MediaStore and then broadcasts a media scan of its
 * directory.
 */
package app.live.gift;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * Acts only when the directory is missing; the empty flag file is named dirPath plus .nomedia,
     * so it lands inside the directory only when dirPath ends in a separator.
     */
    public static void createNoMediaDir(String dirPath) throws IOException {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
            File noMediaFlag = new File(dirPath + ".nomedia");
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(noMediaFlag));
            outputStream.flush();
            outputStream.close();
        }
    }

    public static void saveJpeg(Bitmap bitmap, String dirPath, String fileName) throws IOException {

        try {
            // Removes any old file first; a failure there is printed and the write goes ahead.
            deleteFileIn(dirPath, fileName + ".jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }


        File jpegFile = new File(dirPath + fileName + ".jpg");

        BufferedOutputStream outputStream;
        outputStream = new BufferedOutputStream(new FileOutputStream(jpegFile));

        // JPEG quality is 80 out of 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
        outputStream.flush();
        outputStream.close();
    }

    //保存图片到相册方法
    public static boolean saveBitmapToGallery(Context context, Bitmap bmp, String dirPath, String fileName) {
        //首先保存图片
        File fileDir = new File(dirPath);
        // Writes at full quality 100 into dirPath, returning false if the file cannot be opened or
        // written.
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        String appendName = fileName + ".jpg";
        File file = new File(fileDir, appendName);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        //保存图片后发送广播通知更新数据库
        try {
            // insertImage adds the file to the system image store; a FileNotFoundException here
            // also returns false.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), appendName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        Uri uri = Uri.parse("file://" + dirPath);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        return true;
    }

    public static void deleteCachedFile(Context context, String url) {
        // Deletes whatever file CacheFiles.getCacheFile maps the url to, and skips a null result.
        File targetFile = CacheFiles.getCacheFile(context, url);
        if (targetFile != null) {
            targetFile.delete();
        }
    }

    public static void deleteFileIn(String dirPath, String fileName) throws Exception {
        File recordingFile = new File(dirPath, fileName);
        if (recordingFile.exists()) {
            recordingFile.delete();
        }
    }

    /**
     * Any exception while checking, such as from a null path, reports false.
     */
    public static boolean fileExists(String filePath) {
        boolean exists = false;
        try {
            File extraFile = new File(filePath);
            exists = extraFile.exists();
        } catch (Exception e) {
        }
        return exists;
    }

    /**
     * Deletes depth-first, so each directory is emptied before its own delete. Returns false only
     * for an empty or null path; otherwise it returns true, even when the path does not exist or a
     * delete fails.
     */
    public static boolean deleteRecursively(String filesaddress) {
        if (TextUtils.isEmpty(filesaddress)) return false;

        File dirsFile = new File(filesaddress);
        // 判断是否是文件
        if (dirsFile.isFile() && dirsFile.exists()) {
            //为文件时调用删除文件方法
            dirsFile.delete();
            return true;
        } else if (dirsFile.isDirectory()) {
            //为目录时调用删除目录方法
            File[] files = dirsFile.listFiles();
            // listFiles gives null when the directory cannot be listed; the directory is then
            // deleted as is.
            if (files == null || files.length == 0) {
                dirsFile.delete();
                return true;
            }
            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i].getAbsolutePath());
            }
            dirsFile.delete();
            return true;
        }
        return true;
    }
}
