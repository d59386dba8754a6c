/*
 * Declares the network and parsing contract: building request bodies from a map or a string,
 * reading an object's field names, and parsing XML byte payloads into a string, an object or a
 * list of objects. It also sends GET, POST, XML and JSON requests whose results go to a Handler or
 * CcHandler, not to a return value. Only the sendXMLData pair returns data directly, as an
 * InputStream.
 */
package com.pelnemex.manage.org;

import android.os.Handler;

import com.pelnemex.manage.org.base.circle.app.CcHandler;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

/**
 * The XML/HTTP request layer (BaseInterfaceImpl). Requests report to a handler; the getCc* methods
 * post an XML body of "<request>" + param + "</request>".
 */
public interface BaseInterface {

    String createRequestParam(Map<String, String> param);

    String createRequestParam(String param);

    List<String> getField(Object object);

    String parseString(byte[] data) throws XmlPullParserException, IOException;

    /**
     * The reflection exceptions in this signature mean the result is built and filled
     * reflectively, so a class without an accessible no-argument constructor can fail here.
     */
    Object parseObject(byte[] data, Object object) throws XmlPullParserException, IOException,
            IllegalAccessException, IllegalArgumentException, InvocationTargetException, InstantiationException;

    List<Object> parseObjectList(byte[] data, Object object) throws XmlPullParserException, IOException,
            IllegalAccessException, IllegalArgumentException, InvocationTargetException, InstantiationException;

    void HttpURLConnection_Get(String Adress_Http, Handler handler);

    void HttpURLConnection_Post(String Adress_Http, Map<String, String> param, Handler handler);

    void httpPost(String URL, Map<String, String> param, CcHandler handler);

    /**
     * The timeouts are varargs, so callers may pass none, one or several values.
     */
    void getCcObjectList(String url, String param, Object clazz, CcHandler handler, int... requestTimeouts);

    void getCcObjectInfo(String url, String param, Object clazz, CcHandler handler, int... requestTimeouts);

    void getCcStringResult(String url, String param, CcHandler handler, int... requestTimeouts);

    void getCcStringResultByCode(String url, String param, String code, CcHandler handler, int... requestTimeouts);

    InputStream sendXMLData(byte[] entityBytes, String url, int timeout);

    /**
     * Note the order: the read timeout comes first, then the connect timeout.
     */
    InputStream sendXMLData(byte[] entityBytes, String url, int readTimeout, int connectTimout);

    void sendJsonRequest(String adress_Http, JSONObject jsonObject, CcHandler handler);

    void sendBlueTooth(String adress_Http, JSONObject jsonObject, CcHandler handler);
}
