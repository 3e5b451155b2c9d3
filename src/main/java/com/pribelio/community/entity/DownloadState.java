package com.pribelio.community.entity;

/**
 * Download state of an offline map city.
 */
public enum DownloadState {
	NO_STATUS, PAUSE, DOWNLOADING
}
