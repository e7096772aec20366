/*
 * Describes download progress as an STMessageData map holding the destination, volume, file name,
 * fetch URL, and current and total lengths, with the session ID kept in a field.
 * create(MessageEnvelope) builds one from a received envelope: it takes the map from the Body
 * section after checking the magic cookie, and the session ID from the Context section. create()
 * builds an outgoing one from a new envelope's context and also writes the session ID into the
 * map. Lengths are stored as decimal strings and parsed back as int.
 */
package com.priravel.api.agent.filedownloader;

import com.priravel.api.resource.msg.STMessageData;
import com.priravel.api.resource.msg.envelope.MessageContextParams;
import com.priravel.api.resource.msg.envelope.MessageEnvelope;
import com.priravel.api.resource.msg.envelope.MessageRequestParams;
import com.priravel.api.resource.msg.envelope.MessageSection;
import com.priravel.api.resource.msg.envelope.MessageSectionEnum;

public class FileDownloaderStatusUpdateRequest extends STMessageData {

    /**
     * The destination key here is "destFile", unlike the "descFile" used by FileDownloaderRequest
     * and FileDownloaderResponse, so a request map's destination is not found by this class's
     * getDestFile.
     */
    private static String DEST_FILE = "destFile";
    private static String DEST_VOLUME_ID = "descVolumeId";
    private static String CURRENT_LENGTH = "currentLength";
    private static String TOTAL_LENGTH = "totalLength";
    private static String SESSION_ID = "sessionID";
    private static String FILE_NAME = "fileName";
    private static String FETCH_URL = "fetchUrl";

    /**
     * Taken from the envelope context, not read from the map, so no setter changes it.
     */
    private String _sessionId;

    private FileDownloaderStatusUpdateRequest(MessageSection section, String sessionId) {

        super(section.toMap());

        _sessionId = sessionId;
    }

    private FileDownloaderStatusUpdateRequest(String sessionId) {

        super();
        _sessionId = sessionId;
    }

    public String getSessionId() {

        return _sessionId;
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

    public String getFileName() {

        if (!this.contains(FILE_NAME)) {
            throw new IllegalArgumentException("FILE_NAME not found");
        }

        return this.get(FILE_NAME);
    }

    public void setFileName(String fileName) {

        this.put(FILE_NAME, fileName);
    }

    public String getFetchUrl() {

        if (!this.contains(FETCH_URL)) {
            throw new IllegalArgumentException("FETCH_URL not found");
        }

        return this.get(FETCH_URL);
    }

    public void setFetchUrl(String fetchUrl) {

        this.put(FETCH_URL, fetchUrl);
    }

    public String getDestVolumeId() {

        if (!this.contains(DEST_VOLUME_ID)) {
            throw new IllegalArgumentException("DEST_VOLUME_ID not found");
        }

        String volumeId = this.get(DEST_VOLUME_ID);
        this.validateVolumeId(volumeId);

        return volumeId;
    }

    public void setDestVolumeId(String volumeId) {

        this.validateVolumeId(volumeId);
        this.put(DEST_VOLUME_ID, volumeId);
    }

    private void validateVolumeId(String volumeId) {

        if (volumeId == null || volumeId.equals("")) {

            throw new IllegalArgumentException("DEST_VOLUME_ID is empty");
        }
    }

    /**
     * An absent key reads as 0, so a missing total looks the same as a zero-length one. A stored
     * value that is not a decimal int, such as "12.5" or "3000000000", makes Integer.parseInt
     * throw NumberFormatException.
     */
    public int getTotalLength() {

        int length;

        if (!this.contains(TOTAL_LENGTH)) {
            length = 0;
        }
        else {

            String strVal = get(TOTAL_LENGTH);
            validateTotalLength(strVal);
            length = Integer.parseInt(strVal);
        }

        return length;
    }

    /**
     * Stored as text; for example setTotalLength(1048576) puts "1048576", which getTotalLength
     * parses back to 1048576.
     */
    public void setTotalLength(int length) {

        this.put(TOTAL_LENGTH, "" + length);
    }

    private int validateTotalLength(String strVal) {
        if (strVal == ""){
            throw new IllegalArgumentException("STATE_CODE is empty");
        }
        return Integer.parseInt(get(TOTAL_LENGTH));
    }

    /**
     * Same rules as getTotalLength: an absent key gives 0, and non-numeric text throws
     * NumberFormatException.
     */
    public int getCurrentLength() {

        int length;

        if (!this.contains(CURRENT_LENGTH)) {
            length = 0;
        }
        else {

            String strVal = get(CURRENT_LENGTH);
            validateCurrentLength(strVal);
            length = Integer.parseInt(strVal);
        }

        return length;
    }

    public void setCurrentLength(int length) {

        this.put(CURRENT_LENGTH, "" + length);
    }

    private int validateCurrentLength(String strVal) {
        if (strVal == ""){
            throw new IllegalArgumentException("STATE_CODE is empty");
        }
        return Integer.parseInt(get(CURRENT_LENGTH));
    }

    /**
     * Throws IllegalArgumentException for a Body section without this class's cookie, and for a
     * Context section whose session ID is missing or empty. The Body section's map becomes this
     * object's data; the session ID is kept only in the field and is not added to the map.
     */
    public static FileDownloaderStatusUpdateRequest create(MessageEnvelope message) {

        MessageSection request = message.getSection(MessageSectionEnum.Body);

        if (!request.contains(MessageRequestParams.MAGIC_COOKIE_KEY)) {
            throw new IllegalArgumentException("missing magic cookie");
        }

        String cookieValue = FileDownloaderStatusUpdateRequest.class.getCanonicalName();

        if (!request.get(MessageRequestParams.MAGIC_COOKIE_KEY).equals(cookieValue)) {
            throw new IllegalArgumentException("invalid magic cookie: " + request.get(MessageRequestParams.MAGIC_COOKIE_KEY));
        }

        MessageSection context = message.getSection(MessageSectionEnum.Context);

        if (!context.contains(MessageContextParams.SESSION_ID)) {
            throw new IllegalArgumentException("missing session ID");
        }

        String sessionId = context.get(MessageContextParams.SESSION_ID);

        if (sessionId.equals("")) {
            throw new IllegalArgumentException("invalid session ID");
        }

        return new FileDownloaderStatusUpdateRequest(request, sessionId);
    }

    /**
     * Succeeds only if a newly built MessageEnvelope's context already carries a session ID;
     * otherwise it throws IllegalArgumentException. The new map holds the cookie and the session
     * ID, the latter under "sessionID".
     */
    public static FileDownloaderStatusUpdateRequest create() {

        MessageEnvelope message = new MessageEnvelope();

        MessageSection context = message.getSection(MessageSectionEnum.Context);

        if (!context.contains(MessageContextParams.SESSION_ID)) {
            throw new IllegalArgumentException("missing session ID");
        }

        String sessionId = context.get(MessageContextParams.SESSION_ID);

        if (sessionId == "") {
            throw new IllegalArgumentException("invalid session ID");
        }

        String cookieValue = FileDownloaderStatusUpdateRequest.class.getCanonicalName();
        MessageSection request = new MessageSection();
        request.put(MessageRequestParams.MAGIC_COOKIE_KEY, cookieValue);
        request.put(SESSION_ID, sessionId);

        return new FileDownloaderStatusUpdateRequest(request, sessionId);
    }
}
