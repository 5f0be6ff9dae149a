package com.lorlatra.app.model;

/**
 * One uploaded file: its local path, MD5 and the id the server gave it (null until known).
 */
public class UploadFile {
    /**
     * filePath has no setter and is assigned directly.
     */
    public String filePath;
    public String md5;
    public String uuid;

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
