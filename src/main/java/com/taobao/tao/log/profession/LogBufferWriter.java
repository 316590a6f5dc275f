/*
 * Buffers log records in memory and writes them to a daily assist_data file under the assist path,
 * each one encrypted and prefixed with its length. put opens the file lazily through ensureOpen.
 * It adds the record to a sliding window that is limited both by record count and by total bytes,
 * and it flushes at once for F records. flushBuffer can also be called directly. During a flush,
 * each D record goes to its own memory_data file in the ext data directory, and the other records
 * are appended to the daily file. That file is replaced when the day changes or when it reaches
 * the configured length. The streams, the window and the format builders of the single instance
 * are shared by every method.
 */
package com.taobao.tao.log.profession;

import android.text.TextUtils;

import com.taobao.tao.log.LogConstants;
import com.taobao.tao.log.LogFileUtils;
import com.taobao.tao.log.LogRecord;
import com.taobao.tao.log.TLogController;
import com.taobao.tao.log.TLogInitializer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * 日志写入器
 */
public class LogBufferWriter {

	/**
	 * Created eagerly, and the private constructor keeps callers on getInstance.
	 */
	private static LogBufferWriter instance = new LogBufferWriter();
	/**
	 * The file currently being appended to. It is replaced on day rotation and recreated when it
	 * reaches fileLength.
	 */
	private File currentFile;
	private BufferedOutputStream bufferedStream;
	/**
	 * The underlying stream wrapped by bufferedStream, and the two are always closed and reopened
	 * together.
	 */
	private FileOutputStream fileStream;
	/** 缓冲区容量 */
	private int capacity = 300;
	/** 日志文件长度上限 */
	private static long fileLength;
	/** 缓冲大小限制（300k） */
	private int maxBufferBytes = 300 * 1024;
	/** 循环缓冲队列 */
	private List<LogRecord> buffer = new ArrayList<LogRecord>(capacity);
	/**
	 * Reused for every formatted line, so calls to formatLine must not overlap.
	 */
	private StringBuilder lineBuilder = new StringBuilder(512);
	private StringBuilder formatBuilder = new StringBuilder(512);
	/**
	 * Writes into formatBuilder, which formatLine empties before each use so that earlier output
	 * is not carried over.
	 */
	private Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

	/** 当前缓冲字节 */
	private int bufferedBytes = 0;
	/** 队列已满标志 */
	private boolean bufferFull = false;
	/** 队列循环移动读指针 */
	private int readIndex = 0;
	/** 队列循环移动写指针 */
	private int writeIndex = 0;

	/** 下次切换文件的时间 */
	private long nextRotateTime = -1L;
	/** 是否已初始化 */
	private boolean initialized = false;

	private LogBufferWriter() {
	}

	public static LogBufferWriter getInstance() {
		return instance;
	}

	/**
	 * Opens the day's file once and returns whether the writer is ready. A negative configured
	 * length returns false without setting initialized, so the next put tries again. An exception
	 * is printed and also leaves the writer uninitialized.
	 */
	private boolean ensureOpen() {
		if (!initialized) {
			try {
				fileLength = LogFileUtils.getLogFileLength(TLogInitializer.getContext());
				if (fileLength < 0) {
					return false;
				}
				// 辅助日志文件命名规则：assist_data_日期.tlog
				String fileName = "assist_data_" + LogFileUtils.getDate() + ".tlog";

				File baseDir = new File(TLogInitializer.getAssistPath());
				currentFile = new File(baseDir, fileName);

				if (!baseDir.exists()) {
					baseDir.mkdirs();
				}
				// A new file starts with a header and triggers checkFile on the directory. An
				// existing file is only reopened for appending, so no second header is written.
				if (!currentFile.exists()) {
					currentFile.createNewFile();
					fileStream = new FileOutputStream(currentFile, true);
					bufferedStream = new BufferedOutputStream(fileStream);
					// 写入文件头
					bufferedStream.write(LogFileUtils.createFileHeader());
					LogFileUtils.checkFile(TLogInitializer.getAssistPath(), "assist_data", 3);
				} else {
					// 追加模式
					fileStream = new FileOutputStream(currentFile, true);
					bufferedStream = new BufferedOutputStream(fileStream);
				}

				// The rotation moment that flushBuffer checks before starting the next day's file.
				nextRotateTime = LogFileUtils.getTimesnight();
				initialized = true;
			} catch (Exception exception) {
				exception.printStackTrace();
				initialized = false;
			}
		}
		return initialized;
	}

	/**
	 * 缓存日志记录，F类型的记录会立即写入文件
	 */
	public void put(LogRecord content) {
		// Records are ignored until ensureOpen succeeds.
		if (ensureOpen() && content != null) {
			// 放入循环队列
			enqueue(content);
			// An F record forces the whole window to disk right away, including the records
			// buffered before it.
			if (content.type.equals("F")) {
				flushBuffer();
			}
		}
	}

	/**
	 * 缓存日志记录
	 */
	private void enqueue(LogRecord content) {
		// readIndex and writeIndex only detect when capacity records are held, and the list is
		// always trimmed from index 0 in insertion order. From an empty window, the 300th add
		// wraps writeIndex back to 0, which equals readIndex, so bufferFull is set and the next
		// add first drops the oldest record.
		if (content != null) {
			// 如果单条记录超出移动窗口总大小则该记录不接受
			if (content.length <= maxBufferBytes) {
				// 循环队列已满，或者当前已缓存字节数+记录长度超出移动窗口，则执行移动操作
				while (bufferFull || bufferedBytes + content.length > maxBufferBytes) {
					// 移动窗口长度超出，则移除最早位置上的记录，并增大移动的读指针
					LogRecord remove = buffer.remove(0);
					// Example: with 307000 bytes buffered and a 1000-byte record, 308000 exceeds
					// 307200, so the oldest records are dropped until the sum fits.
					readIndex = (readIndex + 1) % capacity;
					// 减少移除记录的字节数
					bufferedBytes -= remove.length;
					// 重置移动标志为false
					bufferFull = false;
				}
				// 当前已缓存字节数增加记录长度
				bufferedBytes += content.length;
				// 增加该记录
				buffer.add(content);
				// 增大移动的写指针
				writeIndex = (writeIndex + 1) % capacity;
				// 当读写指针重叠时，设置移动标志为true；否则为false
				if (readIndex == writeIndex) {
					// Once the window is full, every add drops one record and both indices advance
					// together, so they stay equal and the window stays at 300 records.
					bufferFull = true;
				} else {
					bufferFull = false;
				}
			}
		}
	}

	/**
	 * 将所有缓存日志记录写入文件
	 */
	public boolean flushBuffer() {
		// Returns false when the writer was never opened or when any step throws. If a step
		// throws, the window is not cleared.
		boolean sentSuccess = true;
		try {
			if (!initialized) {
				sentSuccess = false;
			} else {
				// When this is null, the write loop below does not run, but the window is still
				// cleared.
				TLogController controller = TLogInitializer.getTLogControler();

				// Rotation is checked once per flush, before any record is written, so the whole
				// window goes to the new day's file.
				long currentMilis = System.currentTimeMillis();
				// 跨天切换文件
				if (nextRotateTime < currentMilis) {

					if (bufferedStream != null) {
						bufferedStream.close();
						fileStream.close();
					}

					// 命名规则：assist_data_日期.tlog
					String fileName = "assist_data_" + LogFileUtils.getDate() + ".tlog";

					currentFile = new File(TLogInitializer.getAssistPath(), fileName);
					currentFile.createNewFile();

					// The file is opened in append mode, so any contents of a file with the same
					// name are kept.
					fileStream = new FileOutputStream(currentFile, true);
					bufferedStream = new BufferedOutputStream(fileStream);
					// 写入文件头
					bufferedStream.write(LogFileUtils.createFileHeader());
					LogFileUtils.checkFile(TLogInitializer.getAssistPath(), "assist_data", 3);
					nextRotateTime = LogFileUtils.getTimesnight();
				}

				// 遍历循环队列写入文件
				for (int i = 0; i < buffer.size() && controller != null; i++) {
					// 读取当前记录
					LogRecord logRecord = buffer.get(i);
					String formatLine = null;
					if (logRecord != null) {
						// 如果是D类型日志，则生成一个新的文件保存
						if (logRecord.type.equals("D")) {
							if (logRecord.content != null) {
								// D records skip the daily file and its size limit, and each one
								// gets a file of its own.
								writeToNewFile(logRecord);
							}
						} else {
							formatLine = formatLine(logRecord);
							if (formatLine != null) {
								// Each record is encrypted separately and written as the encrypted
								// length followed by the encrypted bytes, so records can be split
								// apart when the file is read.
								byte[] tmp_encrypt = controller.ecrypted(formatLine.getBytes());
								if (tmp_encrypt != null) {
									byte[] bytes_len = LogFileUtils.intToByteArray(tmp_encrypt.length);
									// The size check runs before each write. It uses the size on
									// disk, which is current because each record is flushed right
									// after it is written. Reaching fileLength discards the whole
									// file, not just its old records.
									if (currentFile != null && currentFile.length() >= fileLength) {
										// 文件超大，则删除原文件并重新创建
										// 关闭流
										bufferedStream.close();
										fileStream.close();

										// 删除当前文件
										currentFile.delete();
										currentFile.createNewFile();

										fileStream = new FileOutputStream(currentFile, true);
										bufferedStream = new BufferedOutputStream(fileStream);

										// 写入文件头
										bufferedStream.write(LogFileUtils.createFileHeader());
										LogFileUtils.checkFile(TLogInitializer.getAssistPath(),
												"assist_data", 3);
									}
									bufferedStream.write(bytes_len);
									bufferedStream.write(tmp_encrypt);
									bufferedStream.flush();
								}
							}
						}
					}
				}

				// 清空列表
				buffer.clear();
				// The indices and the flag reset together with the list, keeping the fullness
				// check consistent with an empty window.
				bufferedBytes = 0;
				writeIndex = 0;
				readIndex = 0;
				bufferFull = false;
			}
		} catch (Exception e) {
			sentSuccess = false;
		}
		return sentSuccess;
	}

	// 目录下文件不少于10份时删除最老的一份
	private void trimOldFiles(String filepath) {
		// Deletes at most one entry per call, the least recently modified one, and only when the
		// directory already holds 10 or more entries, with subdirectories counting as entries.
		if (filepath != null) {
			File moreFilesDir = new File(filepath);
			if (!moreFilesDir.exists()) {
				moreFilesDir.mkdirs();
			}
			File[] moreFiles = moreFilesDir.listFiles();
			if (moreFiles.length >= 10) {
				int index = findOldestIndex(moreFiles);
				if (index >= 0) {
					moreFiles[index].delete();
				}
			}
		}
	}

	/**
	 * 为D日志生成一个新的文件
	 */
	private void writeToNewFile(LogRecord logRecord) {
		// Trimming before creating keeps a directory of 10 entries at 10 after the new file is
		// added. If the timestamped name already exists, createNewFile returns false and the
		// record is not written. Any exception, including one from a null formatted line, is
		// printed and swallowed.
		if (logRecord != null) {
			try {
				// 内存缓存目录
				File newFilePath = new File(TLogInitializer.getExtDataPath());
				// 删除多余的文件
				trimOldFiles(TLogInitializer.getExtDataPath());
				// 命名规则：memory_data时间戳_日期.tlog
				String fileName = "memory_data" + System.currentTimeMillis() + '_'
						+ LogFileUtils.getDate() + ".tlog";
				File newFile = new File(newFilePath, fileName);
				if (newFile.createNewFile()) {
					FileOutputStream fileOutputStream = new FileOutputStream(newFile);
					BufferedOutputStream bfos = new BufferedOutputStream(fileOutputStream);
					try {
						// 写入文件头
						bfos.write(LogFileUtils.createFileHeader());
						// 写入record
						byte[] bs = formatLine(logRecord).getBytes();
						int len = bs.length;
						byte[] encrypted = TLogInitializer.getTLogControler().ecrypted(bs);
						if (encrypted != null) {
							bfos.write(LogFileUtils.intToByteArray(len));
							bfos.write(encrypted);
							bfos.flush();
						}
					} finally {
						// Closed in finally so that both streams are released even when a write
						// throws.
						bfos.close();
						fileOutputStream.close();
					}
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}

	/**
	 * 获取最老文件下标，没有文件时返回-1
	 */
	private int findOldestIndex(File files[]) {
		// Example: modification times 50, 20, 20 give index 1. Only a strictly older time replaces
		// the current pick, so ties keep the earlier index.
		int result = -1;
		if (files != null && files.length > 0) {
			result = 0;
			File oldestFile = files[0];
			for (int i = 1; i < files.length; i++) {
				File currentFile = files[i];
				if (oldestFile.lastModified() - currentFile.lastModified() > 0) {
					oldestFile = currentFile;
					result = i;
				}
			}
		}
		return result;
	}

	/**
	 * Builds one line from level, timestamp, type, clientID and serverID, tag and message. Each
	 * field up to the tag is followed by LogConstants.DELIMITER, except that the two ids are
	 * joined by a comma, and the line ends with LogConstants.SEPARATOR. Returns null for a null
	 * record or if anything throws.
	 */
	private String formatLine(LogRecord logRecord) {
		String formatLine = null;
		if (logRecord != null) {
			try {
				lineBuilder.setLength(0);
				// 级别
				if (logRecord.logLevel != null) {
					// A null level leaves this field empty but keeps its delimiter.
					lineBuilder.append(logRecord.logLevel.getName());
				}
				lineBuilder.append(LogConstants.DELIMITER);
				// 时间戳
				lineBuilder.append(logRecord.timestamp);
				lineBuilder.append(LogConstants.DELIMITER);
				// 类型
				lineBuilder.append(logRecord.type);
				lineBuilder.append(LogConstants.DELIMITER);
				// 客户端id号
				lineBuilder.append(logRecord.clientID);
				lineBuilder.append(",");
				// 服务端id号
				lineBuilder.append(logRecord.serverID);
				lineBuilder.append(LogConstants.DELIMITER);
				// 标签
				lineBuilder.append(logRecord.tag);
				lineBuilder.append(LogConstants.DELIMITER);

				// With a format string, content is passed as the format arguments. Otherwise the
				// content items are joined by single spaces, so [a, b] gives "a b".
				if (!TextUtils.isEmpty(logRecord.format)) {
					// 格式化日志
					formatBuilder.setLength(0);
					lineBuilder.append(formatter.format(logRecord.format, logRecord.content).toString());
				} else {
					// 未格式化日志
					if (logRecord.content != null) {
						for (int i = 0; i < logRecord.content.length; i++) {
							lineBuilder.append(logRecord.content[i]);
							if (i != logRecord.content.length - 1) {
								// 末尾不保留空格
								lineBuilder.append(" ");
							}
						}
					}
				}
				// 换行
				lineBuilder.append(LogConstants.SEPARATOR);

				formatLine = lineBuilder.substring(0);
			} catch (Exception e) {
			}
		}
		return formatLine;
	}
}
