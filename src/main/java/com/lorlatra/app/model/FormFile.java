package com.lorlatra.app.model;

import java.io.File;

/**
 * One file part of a multipart form: sent from file when it is set, otherwise from data.
 */
public class FormFile {
    private String formName;
    private String filename;
    private File file;
    private byte[] data;

    public FormFile(String formName, String filename, File file, byte[] data) {
        // Either file or data is expected; file takes precedence when both are set.
        this.formName = formName;
        this.filename = filename;
        this.file = file;
        this.data = data;
    }

    public String getFormName() {
        return formName;
    }

    public String getFilename() {
        return filename;
    }

    public File getFile() {
        return file;
    }

    public byte[] getData() {
        return data;
    }
}
