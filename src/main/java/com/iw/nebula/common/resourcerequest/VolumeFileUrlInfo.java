/*
 * Carries a volume id, a file path and a content type in a string map, and turns them into compact
 * JSON and back, using the short keys V, F and CT.
 */
package com.iw.nebula.common.resourcerequest;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bean that contains essential information needed to grant access to a file
 * stored in cloud volume.
 */
public class VolumeFileUrlInfo implements Serializable {

  private static final long serialVersionUID = -3607415337796927953L;
  private final String KEY_VOLUMEID="V";
  private final String KEY_FILEPATH="F";
  private final String KEY_CONTENT_TYPE = "CT";
  
  HashMap<String,String> _data;

  /**
   * Starts empty so that parseFromJson can fill it.
   */
  private VolumeFileUrlInfo(){
    _data = new HashMap<String,String>();
  }
  
  public VolumeFileUrlInfo(String volumeId,String filePath,String contentType){
    _data = new HashMap<String,String>();
    _data.put(KEY_VOLUMEID, volumeId);
    _data.put(KEY_FILEPATH, filePath);
    _data.put(KEY_CONTENT_TYPE, contentType);
  }
  
  public String getVolumeId(){
    return _data.get(KEY_VOLUMEID);
  }
  
  public String getFilePath(){
    return _data.get(KEY_FILEPATH);
  }
  
  public String getContentType(){
    return _data.get(KEY_CONTENT_TYPE);
  }
  
  /**
   * For example, volume v1, path /a.txt and type text/plain give an object with V, F and CT keys;
   * key order follows the HashMap and is not fixed.
   */
  public String toJson(){
    JSONObject obj = new JSONObject(_data);
    return obj.toString();
  }
  
  public static VolumeFileUrlInfo parseFromJson(String json) throws JSONException
  {
    VolumeFileUrlInfo info = new VolumeFileUrlInfo();   
    JSONObject section = new JSONObject(json);
    
    Iterator<?> itSectionKeys = section.keys();           
    while (itSectionKeys.hasNext()){
      String k = itSectionKeys.next().toString();
      // Every key is copied, not only V, F and CT, and each value becomes a string via toString,
      // so a JSON number 5 is stored as "5".
      info._data.put(k, section.get(k).toString());
    }
        
    return info;
  }
}
