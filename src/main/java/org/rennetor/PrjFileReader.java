/*
 * Reads the whole file at path into one string, joining lines with no separator, so line breaks
 * disappear. A missing file gives "". On a read error, the text read before it is returned.
 */
package org.rennetor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class PrjFileReader {
	private String path;

	public PrjFileReader(String path) {
		this.path = path;
	}

	public String getWKTString() {
		String wktString = "";
		File file = new File(path);
		if (file.exists()) {
			try (FileReader fileReader = new FileReader(file);
					BufferedReader bufReader = new BufferedReader(fileReader)) {
				String line = bufReader.readLine();
				while (line != null) {
					wktString += line;
					line = bufReader.readLine();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return wktString;

	}

}
