/*
 * Buffers text per file name in a static map shared by all instances and appends it to that file
 * once enough append calls pile up or flush is called. Writers built for the same name share one
 * entry, so their appends count together and either may trigger the write.
 */
package app.live.gift;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

class BufferedFileWriter {

	/**
	 * Counted in append calls, not characters: with 15, the fifteenth non-empty append writes all
	 * buffered text in one go.
	 */
	protected static int flushThreshold = 15;
	private static Map<String, BufferEntry> buffers = new HashMap<String, BufferEntry>();
	private String fileName;

	public BufferedFileWriter(String file) {
		if (file == null) {
			throw new NullPointerException("file may not be null");
		}
		this.fileName = file;
		// Only the first writer for a name creates the entry; later ones reuse it and keep its
		// pending text.
		if (!buffers.containsKey(file)) {
			buffers.put(file, new BufferEntry());
		}
	}

	public void append(StringBuffer b) throws IOException {
		if (b == null || b.length() == 0) {
			return;
		}

		BufferEntry entry = buffers.get(fileName);
		if (entry == null) {
			throw new NullPointerException("Buffer may not be null !");
		}

		entry.content.append(b);
		entry.count++;
		if (entry.count >= flushThreshold) {
			this.flush();
		}
	}

	public void flush() throws IOException {
		flushFile(fileName);
	}

	private static void flushFile(String fileName) throws IOException {
		BufferEntry entry = buffers.get(fileName);
		if (entry == null) {
			throw new NullPointerException("Buffer may not be null !");
		}
		// Nothing buffered means no file is opened.
		if (entry.count == 0 || entry.content.length() == 0) {
			return;
		}

		synchronized (entry) {
			FileWriter writer = new FileWriter(new File(fileName), true);
			writer.write(entry.content.toString());
			writer.flush();
			writer.close();
			// Reset only after the write succeeds, so a failed write keeps the text for the next
			// flush.
			entry.count = 0;
			entry.content.delete(0, entry.content.length());
		}
	}

	static class BufferEntry {

		public int count = 0;
		public final StringBuilder content = new StringBuilder();

		BufferEntry() {
			count = 0;
		}
	}
}
