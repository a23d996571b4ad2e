/*
 * Appends bytes to memory-mapped log files of 1 MiB each, kept under dir in one folder per day and
 * named by creation time plus suffix. Every put ends in the single-byte put, which maps a new file
 * when none is mapped or the current one is full. put(boolean, ...) starts an entry with a blank
 * line and a timestamp, and stores whether later put(code, params) calls are written.
 */
package ge.log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogFile {
	/**
	 * Each thread gets its own formatters because SimpleDateFormat keeps mutable state. TIME has
	 * no colons and is used in the file name; TIMES prefixes each entry.
	 */
	private static final ThreadLocal<SimpleDateFormat> DATE = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd"));
	private static final ThreadLocal<SimpleDateFormat> TIME = ThreadLocal.withInitial(() -> new SimpleDateFormat("HH-mm-ss"));
	private static final ThreadLocal<SimpleDateFormat> TIMES = ThreadLocal.withInitial(() -> new SimpleDateFormat("HH:mm:ss:SSS "));

	private static final long SIZE = 1024*1024;

	private String suffix;
	private MappedByteBuffer buffer;
	private String dir;
	private boolean open;

	public LogFile(String dir, String suffix) {
		this.dir = dir;
		this.suffix = suffix;
	}

	private void init() {
		try {
			close();
			Date d = new Date();
			String date = DATE.get().format(d);
			String time = TIME.get().format(d);
			File f = new File(dir + File.separatorChar + date, time + "." + suffix);
			f.getParentFile().mkdirs();
			RandomAccessFile file = new RandomAccessFile(f, "rwd");
			FileChannel channel = file.getChannel();
			this.buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, SIZE);
			channel.close();
			file.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void close() {
		if (buffer != null) {
			buffer.force();
			buffer.clear();
			buffer = null;
		}
		System.gc();
	}

	public void put(int b) {
		// When the buffer is full, init closes the current file and maps a new one, so one entry
		// can be split across two files.
		if (buffer == null || buffer.remaining() == 0) {
			init();
		}
		buffer.put((byte) b);
	}

	public void put(String str) {
		try {
			byte[] b = str.getBytes("UTF-8");
			for (byte c : b) {
				put(c);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void put(int code, Object... params) {
		if (open) {
			if (code > 0) {
				put("\r\n");
				put(String.valueOf(code) + ":");
			}
			for (Object o : params) {
				put(o + " ");
			}
		}
	}

	public void put(boolean open, int code, Object[] params) {
		this.open = open;		
		if (open) {
			put("\r\n\r\n");
			byte[] time = TIMES.get().format(new Date()).getBytes();
			for (byte c : time) {
				put(c);
			}
			put(code, params);
		}
	}

}
