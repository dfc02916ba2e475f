/*
 * Plain holder for one file entry: name, path, size and date, with getters and setters. The two
 * longs are 0 until set, and nothing here checks that the path exists.
 */
package com.zalnotec.androidx.videoplayer.models;

/** A recorded file. */
public class RecordingModel {

    private String fileName;
    private String filePath;
    private long fileSize;
    private long date;

    public RecordingModel() {
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
