/*
 * Holds projection and datum-transformation parameters as text strings, each with a default,
 * behind plain getters and setters. toContentValues maps them to the short column names used for
 * storage. Callers that need numbers must parse the strings themselves.
 */
package com.selnevio.data;

import android.content.ContentValues;

/**
 * 投影参数类
 * 
 */
public class ProjectionParams {
  /**
   * All defaults are text, such as "6378245.0000". The setters store whatever string they receive
   * without checking that it is numeric.
   */
  private String semiMajorAxis = "6378245.0000"; // 长半径
  private String inverseFlattening = "298.3"; // 扁率倒数
  private String rotationX = "0.0"; // 旋转角X
  private String rotationY = "0.0"; // 旋转角Y
  private String rotationZ = "0.0"; // 旋转角Z
  private String translationX = "0.0"; // X平移
  private String translationY = "0.0"; // Y平移
  private String translationZ = "0.0"; // Z平移
  private String centralMeridian = "117"; // 中央子午线经度
  private String falseEasting = "20500000"; // 东偏
  /**
   * bursaFlag has no label here; toContentValues writes it under the "nb" column.
   */
  private String bursaFlag = "0";
  private String scaleFactor = "0.9996"; // 比例尺
  private String rotationFlag = "0"; // 是否进行三参数转换的标志
  private String gaussStrip = "4"; // 高斯投影分带标志
  private String datumFlag = "0"; // 基准平移标志
  private String falseNorthing = "0";
  private String projection = "tmerc";
  private String remark = "";

  public String getProjection() {
    return projection;
  }

  /**
   * remark can be set but has no getter and is not written by toContentValues.
   */
  public void setRemark(String remark) {
    this.remark = remark;
  }

  public String getFalseNorthing() {
    return falseNorthing;
  }

  public void setProjection(String projection) {
    this.projection = projection;
  }

  public String getInverseFlattening() {
    return inverseFlattening;
  }

  public void setFalseNorthing(String falseNorthing) {
    this.falseNorthing = falseNorthing;
  }

  public String getSemiMajorAxis() {
    return semiMajorAxis;
  }

  public void setInverseFlattening(String inverseFlattening) {
    this.inverseFlattening = inverseFlattening;
  }

  public String getRotationX() {
    return rotationX;
  }

  public void setSemiMajorAxis(String semiMajorAxis) {
    this.semiMajorAxis = semiMajorAxis;
  }

  public String getRotationY() {
    return rotationY;
  }

  public void setRotationX(String rotationX) {
    this.rotationX = rotationX;
  }

  public String getRotationZ() {
    return rotationZ;
  }

  public void setRotationY(String rotationY) {
    this.rotationY = rotationY;
  }

  public String getTranslationX() {
    return translationX;
  }

  public void setRotationZ(String rotationZ) {
    this.rotationZ = rotationZ;
  }

  public String getTranslationY() {
    return translationY;
  }

  public void setTranslationX(String translationX) {
    this.translationX = translationX;
  }

  public String getTranslationZ() {
    return translationZ;
  }

  public void setTranslationY(String translationY) {
    this.translationY = translationY;
  }

  public String getCentralMeridian() {
    return centralMeridian;
  }

  public void setTranslationZ(String translationZ) {
    this.translationZ = translationZ;
  }

  public String getFalseEasting() {
    return falseEasting;
  }

  public void setCentralMeridian(String centralMeridian) {
    this.centralMeridian = centralMeridian;
  }

  public String getScaleFactor() {
    return scaleFactor;
  }

  public void setFalseEasting(String falseEasting) {
    this.falseEasting = falseEasting;
  }

  public String getRotationFlag() {
    return rotationFlag;
  }

  public void setScaleFactor(String scaleFactor) {
    this.scaleFactor = scaleFactor;
  }

  public String getGaussStrip() {
    return gaussStrip;
  }

  public void setRotationFlag(String rotationFlag) {
    this.rotationFlag = rotationFlag;
  }

  public String getDatumFlag() {
    return datumFlag;
  }

  public void setGaussStrip(String gaussStrip) {
    this.gaussStrip = gaussStrip;
  }

  /**
   * 转为ContentValues对象
   * 
   * @return
   */
  public ContentValues toContentValues() {
    // The ellipsoid semi-major axis goes into the "name" column. inverseFlattening, falseNorthing,
    // projection and remark are not written, so this path does not store them.
    ContentValues cv = new ContentValues();
    cv.put("name", semiMajorAxis);
    cv.put("rx", rotationX); // X旋转
    cv.put("ry", rotationY); // y旋转
    cv.put("rz", rotationZ); // z旋转
    cv.put("x", translationX); // 椭球中心X
    cv.put("y", translationY); // 椭球中心Y
    cv.put("z", translationZ); // 椭球中心Z
    cv.put("lng", centralMeridian); // 中央子午线
    cv.put("dx", falseEasting); // 东偏
    cv.put("nb", bursaFlag);
    cv.put("k", scaleFactor); // 中心子午线上比例因子
    cv.put("rk", rotationFlag); // 是否进行三参数转换标志
    cv.put("gs", gaussStrip); // 高斯投影分带号
    cv.put("dm", datumFlag);
    return cv;
  }

  public void setDatumFlag(String datumFlag) {
    this.datumFlag = datumFlag;
  }

  public String getBursaFlag() {
    return bursaFlag;
  }

  public void setBursaFlag(String bursaFlag) {
    this.bursaFlag = bursaFlag;
  }

}
