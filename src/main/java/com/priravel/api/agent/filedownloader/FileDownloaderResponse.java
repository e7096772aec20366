package com.priravel.api.agent.filedownloader;

import com.priravel.api.resource.msg.STMessageData;

public class FileDownloaderResponse extends STMessageData {

    private static String DEST_FILE = "descFile";

    private FileDownloaderResponse() {
        super();
    }

    private FileDownloaderResponse(STMessageData response) {
        super(response);
    }

    public String getDestFile() {

        if (!this.contains(DEST_FILE)) {
            throw new IllegalArgumentException("DEST_FILE not found");
        }

        String destFile = this.get(DEST_FILE);
        this.validateFile(destFile);

        return destFile;
    }

    public void setDestFile(String destFile) {

        this.validateFile(destFile);
        this.put(DEST_FILE, destFile);
    }

    private void validateFile(String destFile) {

        if (destFile == null || destFile.equals("")) {
            throw new IllegalArgumentException("DEST_FILE is empty");
        }
    }

    public static FileDownloaderResponse create(STMessageData response) {

        if (!response.contains("__MAGIC_COOKIE")) {
            throw new IllegalArgumentException("missing magic cookie");
        }

        String cookieValue = FileDownloaderResponse.class.getCanonicalName();

        if (!response.get("__MAGIC_COOKIE").equals(cookieValue)) {
            throw new IllegalArgumentException("invalid magic cookie: " + response.get("__MAGIC_COOKIE"));
        }

        return new FileDownloaderResponse(response);
    }

    public static FileDownloaderResponse create() {

        FileDownloaderResponse response = new FileDownloaderResponse();

        String cookieValue = FileDownloaderResponse.class.getCanonicalName();
        response.put("__MAGIC_COOKIE", cookieValue);

        return response;
    }
}
