/*
 * Holds the reply to a download request as an STMessageData map carrying only the destination
 * file, under the same "descFile" key the request uses. A map is accepted as a response only when
 * its cookie, under MessageResponseParams.MAGIC_COOKIE_KEY, equals this class's canonical name.
 * create() sets that cookie on a new response that is empty apart from the cookie. Setting and
 * reading the destination file both reject null and empty values.
 */
package com.priravel.api.agent.filedownloader;

import com.priravel.api.resource.msg.STMessageData;
import com.priravel.api.resource.msg.envelope.MessageResponseParams;

public class FileDownloaderResponse extends STMessageData {

    private static String DEST_FILE = "descFile";

    private FileDownloaderResponse() {
        super();
    }

    private FileDownloaderResponse(STMessageData response) {
        super(response);
    }

    /**
     * Throws if the key was never set, as in a response straight from create().
     */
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

    /**
     * Refuses, with IllegalArgumentException, a map that lacks the cookie or carries another
     * class's name, such as a FileDownloaderRequest map.
     */
    public static FileDownloaderResponse create(STMessageData response) {

        if (!response.contains(MessageResponseParams.MAGIC_COOKIE_KEY)) {
            throw new IllegalArgumentException("missing magic cookie");
        }

        String cookieValue = FileDownloaderResponse.class.getCanonicalName();

        if (!response.get(MessageResponseParams.MAGIC_COOKIE_KEY).equals(cookieValue)) {
            throw new IllegalArgumentException("invalid magic cookie: " + response.get(MessageResponseParams.MAGIC_COOKIE_KEY));
        }

        return new FileDownloaderResponse(response);
    }

    public static FileDownloaderResponse create() {

        FileDownloaderResponse response = new FileDownloaderResponse();

        String cookieValue = FileDownloaderResponse.class.getCanonicalName();
        response.put(MessageResponseParams.MAGIC_COOKIE_KEY, cookieValue);

        return response;
    }
}
