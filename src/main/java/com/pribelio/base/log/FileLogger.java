package com.pribelio.base.log;

import android.content.Context;

import com.pribelio.base.util.DateUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * 输出到应用目录下的 log.txt
 */
public class FileLogger extends Logger {

	private final File file;

	public FileLogger(Context context) {
		file = new File(context.getFilesDir(), "log.txt");
	}

	@Override
	protected synchronized void write(int priority, String tag, String message) {
		try {
			FileWriter writer = new FileWriter(file, true);
			writer.write(DateUtils.formatDateTime(new Date()) + " " + priority + "/" + tag + ": "
					+ message + "\n");
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
