/*
 * Wraps a STMessageData key-value map as a file download request, with typed getters and setters
 * over fixed string keys. Setters for the source URL, destination file, volume ID and update queue
 * check a value before storing it, and the matching getters check again on read, so a map received
 * from elsewhere is held to the same rules. The two create methods either stamp or verify a magic
 * cookie equal to this class's canonical name, which marks a map as a download request. An
 * HTTPRequest travels in the map as a Java-serialized string and is read back through a stream
 * that resolves only allowed classes.
 */
package com.priravel.api.agent.filedownloader;

import com.priravel.api.exp.PriraVelException;
import com.priravel.api.resource.msg.STMessageData;
import com.priravel.api.resource.msg.envelope.MessageRequestParams;
import com.priravel.api.resource.urlfetch.HTTPRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

public class FileDownloaderRequest extends STMessageData {

    /**
     * Map keys shared with whoever reads the message; DEST_FILE is "descFile", the same key
     * FileDownloaderResponse uses, while FileDownloaderStatusUpdateRequest stores its destination
     * under "destFile".
     */
    private static String UPDATE_QID = "updateQueueID";
    private static String SOURCE_URL = "srcFile";
    private static String DEST_FILE = "descFile";
    private static String DEST_VOLUME_ID = "descVolumeId";
    private static String FILE_NAME = "fileName";
    private static String FETCH_URL = "fetchUrl";
    private static String HTTP_REQUEST = "httpRequest";

    private FileDownloaderRequest() {
        super();
    }

    /**
     * Called only by create(STMessageData) after the cookie check has passed.
     */
    private FileDownloaderRequest(STMessageData request) {
        super(request);
    }

    /**
     * Returns null when no request was stored. Otherwise the string is turned back into the same
     * bytes through ISO8859-1 and deserialized. Any failure becomes a PriraVelException carrying
     * only the message, including a disallowed class or a stored object that is not an HTTPRequest
     * (ClassCastException).
     */
    public HTTPRequest getHttpRequest() throws PriraVelException {
        HTTPRequest httpRequest;
        if (!this.contains(HTTP_REQUEST)) {
            httpRequest = null;
        } else {
            try {

                String httpRequestStr = get(HTTP_REQUEST);

                byte b[]=httpRequestStr.getBytes("ISO8859-1");
                ObjectInputStream oin = openObjectStream(b);
                httpRequest = (HTTPRequest)oin.readObject();
            } catch (Exception e) {
                throw new PriraVelException(e.getMessage());
            }
        }

        return httpRequest;
    }

    /**
     * ObjectOutputStream throws NotSerializableException, an IOException, if the HTTPRequest or
     * anything it references is not Serializable, and that surfaces here as PriraVelException. A
     * null request is written as a null reference, which getHttpRequest reads back as null.
     */
    public void setHttpRequest(HTTPRequest request) throws PriraVelException {
        try {
            ByteArrayOutputStream bout=new ByteArrayOutputStream();
            ObjectOutputStream obj=new ObjectOutputStream(bout);
            obj.writeObject(request);

            byte[] object=bout.toByteArray();

            // ISO8859-1 maps every byte to one char, so the serialized bytes survive as a string
            String objectString = new String(object, "ISO8859-1");

            this.put(HTTP_REQUEST, objectString);
        } catch (IOException e) {
            throw new PriraVelException(e.getMessage());
        }
    }

    /**
     * Each class named in the stream is checked by isAllowedClass before it is loaded, so reading
     * stops with InvalidClassException at the first class outside the allowed set.
     */
    private static ObjectInputStream openObjectStream(byte[] data) throws IOException {
        return new ObjectInputStream(new ByteArrayInputStream(data)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!isAllowedClass(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "class not allowed in HTTP request data");
                }
                return super.resolveClass(desc);
            }
        };
    }

    /**
     * Array names are first reduced to their element type. For example, "[[Ljava.lang.String;"
     * loses both brackets and then the L and the semicolon, leaving java.lang.String in package
     * java.lang, which passes; "[I" leaves "I", a one-letter primitive code, which passes at once.
     * A plain name passes when its package is exactly java.lang or java.net, is java.util or below
     * it, or when the name starts with com.priravel.api.; java.io.File is refused.
     */
    private static boolean isAllowedClass(String name) {
        String element = name;
        if (element.startsWith("[")) {
            while (element.startsWith("[")) {
                element = element.substring(1);
            }
            if (element.length() == 1) {
                return true;
            }
            if (element.startsWith("L") && element.endsWith(";")) {
                element = element.substring(1, element.length() - 1);
            }
        }
        int dot = element.lastIndexOf('.');
        String pkg = dot < 0 ? "" : element.substring(0, dot);
        return pkg.equals("java.lang") || pkg.equals("java.net")
                || pkg.equals("java.util") || pkg.startsWith("java.util.")
                || element.startsWith("com.priravel.api.");
    }

    private void validateObject(byte[] object) {
        try{
            ObjectInputStream oin = openObjectStream(object);
            HTTPRequest request = (HTTPRequest)oin.readObject();
            request.getURL();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the key is absent; a stored empty string makes it throw
     * IllegalArgumentException instead of returning it.
     */
    public String getUpdateQueueId() {
        String queueId;
        if (!this.contains(UPDATE_QID)) {
            queueId = null;
        } else {
            queueId = get(UPDATE_QID);
            validateUpdateQueueId(queueId);
        }

        return queueId;
    }

    /**
     * Null passes the check and is passed to put as given; only an empty string is refused.
     */
    public void setUpdateQueueId(String queueId) {
        validateUpdateQueueId(queueId);
        this.put(UPDATE_QID, queueId);
    }

    private void validateUpdateQueueId(String queueId) throws IllegalArgumentException {
        if (queueId != null && queueId.equals("")) {
            throw new IllegalArgumentException("UPDATE_QID is empty");
        }
    }

    /**
     * A missing key throws IllegalArgumentException rather than returning null; setFetchUrl stores
     * any value unchecked, so an empty string comes back as is.
     */
    public String getFetchUrl() {

        if (!this.contains(FETCH_URL)) {
            throw new IllegalArgumentException("FETCH_URL not found");
        }

        return this.get(FETCH_URL);
    }

    public void setFetchUrl(String fetchUrl) {

        this.put(FETCH_URL, fetchUrl);
    }

    /**
     * Same rule as getFetchUrl: an absent key throws, and any stored value, empty included, is
     * returned unchecked.
     */
    public String getFileName() {

        if (!this.contains(FILE_NAME)) {
            throw new IllegalArgumentException("FILE_NAME not found");
        }

        return this.get(FILE_NAME);
    }

    public void setFileName(String fileName) {

        this.put(FILE_NAME, fileName);
    }

    public String getSourceURL() {

        if (!this.contains(SOURCE_URL)) {
            throw new IllegalArgumentException("SOURCE_URL not found");
        }

        String srcUrl = this.get(SOURCE_URL);
        this.validateURL(srcUrl);

        return srcUrl;
    }

    /**
     * Validated before storing; getSourceURL checks again because create(STMessageData) accepts
     * maps built elsewhere.
     */
    public void setSourceURL(String sourceURL) {

        this.validateURL(sourceURL);
        this.put(SOURCE_URL, sourceURL);
    }

    private URL validateURL(String testUrl) throws IllegalArgumentException {
        try {
            return URI.create(testUrl).toURL();
        }
        catch(NullPointerException ne) {
            throw new IllegalArgumentException("SOURCE_URL is null");
        }
        catch (MalformedURLException e) {
            throw new IllegalArgumentException("SOURCE_URL is invalid");
        }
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

    /**
     * Refuses null and ""; a blank value such as " " passes.
     */
    private void validateFile(String destFile) {

        if (destFile == null || destFile.equals("")) {
            throw new IllegalArgumentException("DEST_FILE is empty");
        }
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
     * Reopens a received map as a request. The cookie must be present and equal to
     * com.priravel.api.agent.filedownloader.FileDownloaderRequest, so a response or status-update
     * map is refused with IllegalArgumentException.
     */
    public static FileDownloaderRequest create(STMessageData request) {

        if (!request.contains(MessageRequestParams.MAGIC_COOKIE_KEY)) {
            throw new IllegalArgumentException("missing magic cookie");
        }

        String cookieValue = FileDownloaderRequest.class.getCanonicalName();

        if (!request.get(MessageRequestParams.MAGIC_COOKIE_KEY).equals(cookieValue)) {
            throw new IllegalArgumentException("invalid magic cookie: " + request.get(MessageRequestParams.MAGIC_COOKIE_KEY));
        }

        return new FileDownloaderRequest(request);
    }

    /**
     * Starts a request holding only the cookie; callers must add the source, destination file and
     * volume, since their getters throw while those keys are missing.
     */
    public static FileDownloaderRequest create() {

        FileDownloaderRequest request = new FileDownloaderRequest();

        String cookieValue = FileDownloaderRequest.class.getCanonicalName();
        request.put(MessageRequestParams.MAGIC_COOKIE_KEY, cookieValue);

        return request;

    }
}
