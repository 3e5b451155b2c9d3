package com.pribelio.community.fragment;

import java.io.Serializable;

/**
 * The field that PersonalModifyActivity edits. section (17, 48 or 80) and index pick the row, type
 * 1 marks a photo's note, key names the field on the server, and value carries the row's text in
 * (a photo's path for a note) and the new value back.
 */
public class ModifyInfo implements Serializable {

    public int section;

    public int index;

    public int type;

    public int maxLength;

    public String key;

    public String value;
}
