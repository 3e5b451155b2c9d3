/*
 * Holds static state: an items list, a lines list set through setLines, and a flag. fromBytes
 * turns bytes into a String using the platform default charset.
 */
package com.selnevio.data;

import java.util.ArrayList;

import com.pribelio.table.TableItem;

public class LineHolder extends LineRecord {
    public static ArrayList items = new ArrayList();
    public static ArrayList lines;
    public static boolean flag = false;
    public static String fromBytes(byte[] bytes) {
        return new String(bytes);
    }

    public static void setLines(ArrayList lines) {
        LineHolder.lines = lines;
    }

    protected LineHolder() {
        super((TableItem) null);
    }
}
