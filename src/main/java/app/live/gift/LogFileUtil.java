/*
 * Appends timestamped lines to a log file under external storage, renaming it to a .bak copy once
 * it passes 2 MiB and deleting .bak files older than 72 hours from the fixed logs directory.
 * appendToFile is synchronized on the class, so its calls run one at a time.
 */
package app.live.gift;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ConcurrentLinkedQueue;

@SuppressLint("SimpleDateFormat")
public class LogFileUtil {

	/**
	 * kk prints hours 1 to 24, so midnight shows as 24.
	 */
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy:MM:dd kk:mm:ss.SSS");
	public static ConcurrentLinkedQueue<Object> pendingLogs = new ConcurrentLinkedQueue<>();
	public static Runnable flushTask = null;

	@SuppressLint("SimpleDateFormat")
	public static synchronized void appendToFile(String dirPath, String fileName, String content) throws IOException {
		Date date = new Date();
		File dic = null;
		File logFile = null;
		// dirPath is joined directly to the storage root, so it must begin with a separator.
		String fullPath = Environment.getExternalStorageDirectory().getAbsolutePath() + dirPath;
		dic = new File(fullPath);
		if (!dic.exists()) {
			dic.mkdirs();
		}
		logFile = new File(fullPath + File.separator + fileName);
		//如果日志文件不存在  新建 否则判断文件大小 大于规定大小重建一个新的文件
		if (!logFile.exists()) {
			try {
				//新建文件
				logFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		} else if (logFile.length() >>> 20 > 2) {
			cleanOldBackups();
			//备份已有文件
			SimpleDateFormat sdf = new SimpleDateFormat("-MM-dd-kk-mm-ss");
			String backup = sdf.format(date);
			StringBuilder sb = new StringBuilder(fullPath);
			File newFile = new File(sb.append(File.separator)
					.append(fileName).append(backup).append(".bak").toString());
			// After a successful rename logFile still names the original path, so the write below
			// starts a fresh file there.
			logFile.renameTo(newFile);
		}
		//拼接时间字符串与日志
		String time = timeFormat.format(date);
		String con = new StringBuffer(time).append(' ').append(content).append('\n').toString();
		FileWriter writer = null;
		writer = new FileWriter(logFile, true);
		writer.write(con);
		writer.flush();
		writer.close();
	}

	/**
	 * clean old backups
	 */
	private static void cleanOldBackups() {
		// Scans only the hard-coded logs directory, whatever dirPath the caller used.
		if (Environment.getExternalStorageDirectory().exists()) {
			String dicPath = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/ymao/shop/logs";
			File dic = new File(dicPath);
			if (dic.exists()) {
				// Age is now minus lastModified in ms; the limit 259,200,000 equals 72 ×
				// 3,600,000.
				long now = System.currentTimeMillis();
				for (File file : dic.listFiles()) {
					if (file.getName().endsWith(".bak")) {
						// check if file not modify in 72 hours
						if (now - file.lastModified() > 259200000L) {
							file.delete();
						}
					}
				}
			}
		}
	}

}
