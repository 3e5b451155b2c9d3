package com.pribelio.community.activity.personal;

/**
 * One row of the profile: its label, the value shown, and the server key the value is saved under.
 */
public class PersonalInfoEntry
{
  public String desc;
  public String content;
  public String key;
  
  public PersonalInfoEntry(String desc, String content, String key)
  {
    this.desc = desc;
    this.content = content;
    this.key = key;
  }
}
