package com.pribelio.community.activity.personal;

/**
 * One entry of PhotoPickDialog's menu: its text and text colour.
 */
public class PickerItem
{
  public String name;
  public int color;
  
  public PickerItem(String name, int color)
  {
    this.name = name;
    this.color = color;
  }
}
