/*
 * Tags a JTS geometry with its database name, _id and type code, and gives it a display colour
 * chosen on first request.
 */
package com.selnevio.data;

import android.graphics.Color;

public class GeometryUserData {

  private int id;
  private String name;
  private int type = 0;
  private int color = Color.BLACK;

  public GeometryUserData(String name, int id, int type) {
    this.name = name;
    this.id = id;
    this.type = type;
  }

  public GeometryUserData() {

  }

  public int getColor() {
    // Black marks a colour not chosen yet. Generated colours are never black, since each channel
    // falls in 50 to 177, so the colour is picked once and then kept.
    if (this.color == Color.BLACK) {
      this.color = generateRandomColor();
    }
    return color;
  }

  public int getType() {
    return type;
  }

  public String getName() {
    return name;
  }

  public int getId() {
    return id;
  }

  public int generateRandomColor() {
    return Color.rgb((int) (50 + Math.random() * 128), (int) (50 + Math.random() * 128), (int) (50 + Math.random() * 128));
  }

}
