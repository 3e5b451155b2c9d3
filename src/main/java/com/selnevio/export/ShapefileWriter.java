/*
 * Writes shapes as an ESRI shapefile set: writeShp produces the .shp geometry file and the .shx
 * index from parallel x and y coordinate arrays, and writeDbf then writes the matching dBase
 * attribute table from a cursor. writeShp stores the record count and base name in fields that
 * writeDbf reads, so writeShp must run first, and the cursor must hold a row for every shape.
 * Shape type 1 stores one coordinate pair per record. Any other type is written as single-part
 * records with a bounding box, a part index and a vertex list.
 */
package com.selnevio.export;

import android.database.Cursor;

import com.selnevio.util.ByteUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class ShapefileWriter {
	//文件头
	int fileCode = 0;//文件码：9994
	int reserved = 0;//保留字段，取值为0
	int fileLength = 0;//文件长度
	int version = 0;//版本
	int shapeType = 0;
	double xMin = 0.0;
	double yMin = 0.0;
	double xMax = 0.0;
	double yMax = 0.0;
	double zMin = 0.0;//预留z值
	double zMax = 0.0;
	double mMin = 0.0;//预留m值
	double mMax = 0.0;//预留m值
	/**
	 * Set by writeShp to the number of shapes; writeDbf uses it as the number of attribute rows to
	 * write.
	 */
	int recordCount = 0;

	/**
	 * Writes the eight bytes from ByteUtils.doubleToBytes; an IOException here is printed and not
	 * rethrown, so the caller keeps writing.
	 */
	public static void writeDouble(BufferedOutputStream byteOut, double d){
		byte[] d2byte = ByteUtils.doubleToBytes(d);
		try {
			byteOut.write(d2byte);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	String baseName = "";
	/**
	 * fieldTypes, fieldSizes and attrFields run parallel to fieldNames, and attrFields names the
	 * cursor column that fills each field; the method returns true whenever it does not throw.
	 */
	public Boolean writeDbf(int fieldCount, Cursor cur, String[] fieldNames, int[] fieldTypes, short[] fieldSizes, String[] attrFields)
			throws IOException {
		
		File dbfFile = new File(baseName + ".dbf");
		dbfFile.createNewFile();
		BufferedOutputStream byteDbfOut = new BufferedOutputStream(new FileOutputStream(dbfFile));
		byteDbfOut.flush();
		try {
		
			byteDbfOut.write(3);//第0字节:版本信息
			Calendar now = Calendar.getInstance();
			int day = now.get(Calendar.DAY_OF_MONTH);
			int month = now.get(Calendar.MONTH);
			int year = now.get(Calendar.YEAR);
			// Calendar.MONTH counts from 0, hence the +1; the year is stored as its offset from
			// 1900.
			byte[] date = {(byte) (year - 1900),(byte) (month + 1),(byte) (day)};
			for (int i = 0; i < date.length; i++) {
				byteDbfOut.write(date[i]);
			}
		
			int records = recordCount;
			// A 32-byte table header, one 32-byte descriptor per field and a one-byte terminator:
			// three fields give 33 + 96 = 129.
			int headLength = 33 + fieldCount * 32;//头文件总长度(头记录+字段+终止符)
			// The leading 1 is the deletion-flag byte, so field sizes 10 and 20 give a 31-byte
			// record.
			int recordLength = 1;//每条记录的长度(含删除标记)
			for (int i = 0; i < fieldSizes.length; i++) {
				recordLength += fieldSizes[i];
			}
		
			//第1-3字节:创建日期；第4-7字节:记录总数
			//第8-9字节:头文件总长度。（头记录+字段+终止符）
			//第10-11字节:每条记录的长度。
			byteDbfOut.write(ByteUtils.reverseBytes(ByteUtils.intToBytes(records)));
			// The record count above passes through reverseBytes, while these two lengths go
			// straight from shortToBytes; both must fit in a short.
			byteDbfOut.write(ByteUtils.shortToBytes((short)headLength));
			byteDbfOut.write(ByteUtils.shortToBytes((short)recordLength));	
			//第12-13字节：补0
			byteDbfOut.write(ByteUtils.shortToBytes((short)0));
		
			//第14字节：保留字节
			byteDbfOut.write(0);
		
			//第15字节：标志
			byteDbfOut.write(0);
			//第16-27字节：补0
			int[] reserved = {0,0,0};
			for (int i = 0; i < reserved.length; i++) {
				byteDbfOut.write(ByteUtils.reverseBytes(ByteUtils.intToBytes(reserved[i])));
			}
			byteDbfOut.write(0);//第28字节标志
			byteDbfOut.write('M');//第29字节：dbf语言驱动id
		
			byteDbfOut.write(ByteUtils.shortToBytes((short)0));//第30-31字节：保留，为0

			// Each descriptor adds up to 32 bytes: an 11-byte name, type, 4-byte address, length,
			// decimal count, then 14 zero bytes. headLength counted fieldCount descriptors, so
			// fieldNames needs exactly fieldCount entries.
			for (int i = 0; i < fieldNames.length; i++) {
				byte[] tempArray = new byte[11];//字段描述名
				for (int b = 0; b < 11; b++) {
					tempArray[b] = 0;
				}
			
				// A GBK name longer than 11 bytes is cut, and a shorter one stays zero-padded.
				byte[] fieldName = fieldNames[i].getBytes("GBK");
				for (int b = 0; b < 11; b++) {
					if (b < fieldName.length) {
						tempArray[b] = fieldName[b];
					}
					byteDbfOut.write(tempArray[b]);//第0-10字节：字段名
				}
				byteDbfOut.write(fieldTypes[i]);//第11字节：字段类型

				byteDbfOut.write(ByteUtils.reverseBytes(ByteUtils.intToBytes(0)));//第12-15字节：内存下的字段地址偏移量。
				// write(int) keeps only the low eight bits, so a field size must lie in 0 to 255
				// to be stored intact.
				byteDbfOut.write(fieldSizes[i]);//第16字节:字段长度
				byteDbfOut.write(0);//第17字节：浮点类型小数长度。其它类型为0
			
				byteDbfOut.write(ByteUtils.shortToBytes((short)0));//第18-19字节:保留，补0
			
				byteDbfOut.write(0);//第20字节：暂时保留为0

				short tempShort[] = {0,0,0,0,0};
				for (short temp : tempShort) {
					byteDbfOut.write(ByteUtils.shortToBytes(temp));
			 	}
				byteDbfOut.write(0);
			}
		
			//终止标志
			byteDbfOut.write(13);
		
			cur.moveToFirst();
			// records comes from writeShp, not from the cursor, so one attribute row is read for
			// each shape written there.
			for (int i = 0; i < records; i++) {
				byteDbfOut.write(32);//第0字节：删除标记，空格为有效记录
				for (int j = 0; j < fieldCount; j++) {
					byte[] value = new byte[fieldSizes[j]];
					for (int a = 0; a < fieldSizes[j]; a++) {
						value[a] = 32;//32是空格。通过byteDbfOut.write(32);也可写入空格
					}
					// A null value becomes one space and the rest stays space-padded; GBK bytes past
					// fieldSizes[j] are cut off.
					String text = cur.getString(cur.getColumnIndex(attrFields[j]));
					if (text == null) {
						text = " ";
					}
					byte[] textBytes = text.getBytes("GBK");
					if (textBytes.length > 0) {
						for (int k = 0; k < textBytes.length && k < value.length; k++) {
							value[k] = textBytes[k];
						}
					}
					for (int x = 0; x < value.length; x++) {
						byteDbfOut.write(value[x]);
					}
				}
				if (!cur.isLast())
					cur.moveToNext();
			}
		
			// 26 (0x1A) is the dBase end-of-file marker that follows the last record.
			byteDbfOut.write(26);
		
		} finally {
			byteDbfOut.close();
		}
		return true;
	}

	public void writeShp(
			double[][] pointsXAry
			, double[][] pointsYAry
			, int shapeType
			, String baseName) throws IOException {
		recordCount = pointsXAry.length;
		this.baseName = baseName;
		int records = recordCount;
		
		File shpFile = new File(this.baseName + ".shp");
		shpFile.createNewFile();
		BufferedOutputStream byteShpOut = new  BufferedOutputStream(new FileOutputStream(shpFile));
		byteShpOut.flush();

		File shxFile = new File(this.baseName + ".shx");
		shxFile.createNewFile();
		
		BufferedOutputStream byteShxOut = new  BufferedOutputStream(new FileOutputStream(shxFile));
		byteShxOut.flush();
		
		fileCode = 9994;
		reserved = 0;
		// Bounds start from the first point of the first record, so both arrays need at least one
		// record, and that record at least one point.
		xMin = pointsXAry[0][0];
		yMin = pointsYAry[0][0];
		xMax = pointsXAry[0][0];
		yMax = pointsYAry[0][0];
		
		//获取点个数，顺便获取xy值
		int points = 0;
		for (double[] input : pointsXAry) {
			for (double valInput : input) {
				points++;
				if (valInput > xMax) {
					xMax = valInput;
				}else if(valInput < xMin){
					xMin = valInput;
				}
			}
		}

		for (double[] input : pointsYAry) {
			for (double valInput : input) {
				if (valInput > yMax) {
					yMax = valInput;
				}else if(valInput < yMin){
					yMin = valInput;
				}
			}
		}
		
		zMin = 0.0;//预留z值
		zMax = 0.0;
		mMin = 0.0;//预留m值
		mMax = 0.0;//预留m值
		// Lengths are in 16-bit words: 50 for the file header, 4 header and 24 fixed content words
		// per record, and 8 words (two doubles) per vertex. Two records of 3 and 4 points give 50
		// + 56 + 56 = 162.
		fileLength = records * 28 + 50 + points * 8;//总长度按每条记录28字节计算
		if (shapeType == 1) {
			// A point record is its 4-word header plus type, x and y: 14 words.
			fileLength = records * 14 + 50;
		}
		version = 1000;
		this.shapeType = shapeType;
		//第0-3字节：文件码。
		byte[] fileCodeBytes = ByteUtils.intToBytes(fileCode);
		// Fields the shapefile standard keeps big-endian (file code, file length, record number,
		// offset, content length) go straight from intToBytes. Little-endian ones (version, shape
		// type, part and point counts) pass through reverseBytes.
		byteShpOut.write(fileCodeBytes);
		byteShxOut.write(fileCodeBytes);
		//第4-23字节:五个整数预留为0。
		for (int i = 0; i < 5; i++) {
			byteShpOut.write(ByteUtils.reverseBytes(ByteUtils.intToBytes(reserved)));
			byteShxOut.write(ByteUtils.reverseBytes(ByteUtils.intToBytes(reserved)));
		}
		byteShpOut.write(ByteUtils.intToBytes(fileLength));//字节24-27取值

		// Each index entry is 8 bytes, or 4 words, so 3 records give an .shx length of 62.
		fileLength = records * 4 + 50;//shx的文件总长需要调整为50+用4字节标识实体的记录条数
		byteShxOut.write(ByteUtils.intToBytes(fileLength));//字节24-27取值
		//字节28-31取值
		byteShpOut.write(ByteUtils.reverseBytes(ByteUtils.intToBytes(version)));
		byteShxOut.write(ByteUtils.reverseBytes(ByteUtils.intToBytes(version)));

		//字节32-35取值
		byteShpOut.write(ByteUtils.reverseBytes(ByteUtils.intToBytes(this.shapeType)));
		byteShxOut.write(ByteUtils.reverseBytes(ByteUtils.intToBytes(this.shapeType)));
		//字节36-99(八个字节)
		writeDouble(byteShpOut, xMin);
		writeDouble(byteShpOut, yMin);
		writeDouble(byteShpOut, xMax);
		writeDouble(byteShpOut, yMax);
		writeDouble(byteShpOut, zMin);
		writeDouble(byteShpOut, zMax);
		writeDouble(byteShpOut, mMin);
		writeDouble(byteShpOut, mMax);
		
		writeDouble(byteShxOut, xMin);
		writeDouble(byteShxOut, yMin);
		writeDouble(byteShxOut, xMax);
		writeDouble(byteShxOut, yMax);
		writeDouble(byteShxOut, zMin);
		writeDouble(byteShxOut, zMax);
		writeDouble(byteShxOut, mMin);
		writeDouble(byteShxOut, mMax);
		
		//记录部分
		int recordNumOfShp = 1;
		// Offsets are counted in words, and each record header adds 4 words to the content length:
		// a first 3-point record at 50 with length 48 places the next at 102.
		int offset = 50;
		int offsetOfNextRec = 50;
		int length = 0;
		for (int i = 0; i < recordCount; i++) {
			//写入索引：记录长度及在文件中的偏移量
			offset = offsetOfNextRec;
			//记录内容长度：24+8*顶点数，顶点数量为pointsXAry[i]的长度
			length = shapeType == 1 ? 10 : pointsXAry[i].length * 8 + 24;
			
			byteShpOut.write(ByteUtils.intToBytes(recordNumOfShp));//记录号
			byteShxOut.write(ByteUtils.intToBytes(offset));//偏移量
			byte[] lengthBytes = ByteUtils.intToBytes(length);
			byteShpOut.write(lengthBytes);//长度
			byteShxOut.write(lengthBytes);//长度
			
			offsetOfNextRec = offset + length + 4;
			
			byte[] shapeTypeBytes = ByteUtils.reverseBytes(ByteUtils.intToBytes(shapeType));
			byteShpOut.write(shapeTypeBytes);
			if (shapeType == 1) {
				writeDouble(byteShpOut, pointsXAry[i][0]);
				writeDouble(byteShpOut, pointsYAry[i][0]);
				recordNumOfShp++;
				continue;
			}
			int j = 0;
			// Each record's box starts from its own first vertex, so every inner array must be
			// non-empty.
			double xMinInner = pointsXAry[i][0];
			double yMinInner = pointsYAry[i][0];
			double xMaxInner = pointsXAry[i][0];
			double yMaxInner = pointsYAry[i][0];
			for (j = 1; j < pointsXAry[i].length; j++) {
				if (xMinInner > pointsXAry[i][j]) {
					xMinInner = pointsXAry[i][j];
				}
				if (xMaxInner < pointsXAry[i][j]) {
					xMaxInner = pointsXAry[i][j];
				}
				if (yMinInner > pointsYAry[i][j]) {
					yMinInner = pointsYAry[i][j];
				}
				if (yMaxInner < pointsYAry[i][j]) {
					yMaxInner = pointsYAry[i][j];
				}
			}
			writeDouble(byteShpOut, xMinInner);
			writeDouble(byteShpOut, yMinInner);
			writeDouble(byteShpOut, xMaxInner);
			writeDouble(byteShpOut, yMaxInner);
			int numOfPoints = pointsXAry[i].length;
			// Every record is written as a single part starting at vertex 0, so each shape is one
			// continuous run of vertices.
			byteShpOut.write(ByteUtils.reverseBytes(ByteUtils.intToBytes(1)));//写入number of part(n)
			byteShpOut.write(ByteUtils.reverseBytes(ByteUtils.intToBytes(numOfPoints)));//写入number of points(4字节)
			
			byteShpOut.write(ByteUtils.reverseBytes(ByteUtils.intToBytes(0)));//写入parts[0]
			for (j = 0; j < numOfPoints; j++) {
				writeDouble(byteShpOut, pointsXAry[i][j]);
				writeDouble(byteShpOut, pointsYAry[i][j]);
			}
			recordNumOfShp++;
		}
		
		byteShpOut.flush();
		byteShxOut.flush();
		byteShpOut.close();
		byteShxOut.close();
	}
}
