/*
 * Sends HTTP requests to a web service and delivers each result to an android Handler as a
 * Message, parsing XML replies with a pull parser and reflection. The getCc* methods wrap a
 * parameter string in request tags, POST it on a pool thread through sendXMLData, read the reply
 * bytes and turn them into an object, a list or rt text, sending what 0 on success or -101 on
 * failure. httpPost, sendJsonRequest and sendBlueTooth first check the network, sending -100
 * without a request when it is down, and then POST a form or JSON on a pool thread.
 * HttpURLConnection_Get instead blocks the calling thread. httpPost and HttpURLConnection_Post
 * share the urlConn field under postLock and signal failure through the postFailed thread-local,
 * while the synchronized methods share this instance's monitor.
 */
package com.pelnemex.manage.org;

import android.os.Handler;
import android.os.Message;

import com.pelnemex.manage.org.base.circle.app.CcHandler;
import com.pelnemex.manage.org.base.circle.util.CcAppUtil;
import com.pelnemex.manage.org.base.circle.util.CcStreamUtil;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.commom.AppConfig;
import com.pelnemex.manage.org.base.util.ObjectUtil;
import com.pelnemex.manage.org.base.util.ThreadPoolUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 用来连接WebService的类
 */
public class BaseInterfaceImpl implements BaseInterface {
    /**
     * Connection set by HttpURLConnection_Post and then read and disconnected by httpPost, so the
     * two must run back to back on one thread under postLock; HttpURLConnection_Get and
     * sendXMLData use their own local connections instead.
     */
    HttpURLConnection urlConn;    //定义一个URL连接对象
    /**
     * When true, requests, replies and failures are printed to standard output.
     */
    boolean isSystem = true;
    /**
     * Default read timeout in milliseconds, used by the GET and form POST and by the getCc*
     * methods when no timeouts are passed.
     */
    private int timeOut = 10000;
    /**
     * Default connect timeout in milliseconds, used in the same places as timeOut.
     */
    private int connectTimeout = 8000;
    /**
     * Charset used to URL-encode each form value in HttpURLConnection_Post.
     */
    private static final String CHARSET = "utf-8";
    /**
     * Held by httpPost while it uses the shared urlConn field.
     */
    private final Object postLock = new Object();
    /**
     * Set on the calling thread when HttpURLConnection_Post has already sent its "-1" message.
     */
    private final ThreadLocal<Boolean> postFailed = new ThreadLocal<Boolean>();

    /**
     * Builds the XML request body from the map; only the value under the "param" key is used and
     * every other key is ignored. This method and the other synchronized methods share this
     * instance's monitor, so they block one another across threads.
     */
    @Override
    public synchronized String createRequestParam(Map<String, String> param) {
        StringBuilder builder = new StringBuilder();
        builder.append("<request>");
        // A null or empty map, or one without "param", yields just "<request></request>"; for
        // example {"param": "<id>5</id>"} gives "<request><id>5</id></request>".
        if (param != null && param.size() > 0) {
            Object parampams = param.get("param");
            if (parampams != null)
                builder.append(parampams.toString());
        }
        builder.append("</request>");
        return builder.toString();
    }

    /**
     * Lists the names of fields declared directly on the runtime class of the given object, not
     * inherited ones; parseObject and parseObjectList match XML tag names against this list.
     */
    @Override
    public List<String> getField(Object object) {
        List<String> fields = new ArrayList<String>();
        Field[] allFields = object.getClass().getDeclaredFields();
        for (Field fieldItem : allFields) {
            fields.add(fieldItem.getName());
        }
        return fields;
    }

    /**
     * Returns the text of the first rt element found in the XML, or null when the data is null or
     * empty, holds no rt element, or the parser fails while advancing.
     */
    @Override
    public String parseString(byte[] data) throws XmlPullParserException, IOException {
        String string = null;
        if (data != null && data.length > 0) {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            InputStream inputStream = new ByteArrayInputStream(data);
            parser.setInput(inputStream, "UTF-8");
            int event = parser.getEventType();
            // Walks the pull events until END_DOCUMENT; for example "<r><rt>1</rt><rt>2</rt></r>"
            // returns "1" because the method returns at the first match.
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        String xmlName = parser.getName();
                        if ("rt".equals(xmlName)) {
                            // nextText reads the text of the current element and leaves the parser
                            // on its end tag; if the element holds child elements it throws, and
                            // that exception leaves the method, unlike a failure from next below.
                            string = parser.nextText();
                            return string;
                        }
                        break;
                }
                // A failure while advancing ends parsing quietly with null rather than an
                // exception.
                try {
                    event = parser.next();
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }
    /**
     * Returns a two-slot array: slot 0 holds the rt text and slot 1 holds the text of the element
     * whose name equals code. When a tag repeats, the last occurrence wins, and a slot stays null
     * if its element is absent. The array itself is returned even for empty data or a parse
     * failure.
     */
    public String[] parseString(byte[] data,String code) throws XmlPullParserException, IOException {
        String string = null;
        String[] returnvalue=new String[2];
        if (data != null && data.length > 0) {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            InputStream inputStream = new ByteArrayInputStream(data);
            parser.setInput(inputStream, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:

                        String xmlName = parser.getName();
                        // rt is tested first, so when code is itself "rt" slot 1 is never filled;
                        // for example "<r><rt>0</rt><name>a</name></r>" with code "name" gives
                        // ["0", "a"].
                        if ("rt".equals(xmlName)) {
                            string = parser.nextText();
                            returnvalue[0]=string;
                        }else if(code.equals(xmlName)) {
                            string = parser.nextText();
                            returnvalue[1]=string;
                        }
                        break;
                }
                // On a failure while advancing, whatever was collected so far is returned.
                try {
                    event = parser.next();
                } catch (Exception e) {
                    return returnvalue;
                }
            }
        }
        return returnvalue;
    }

    /**
     * 网络请求数据
     * 使用属性名为 set[属性名] 要求的格式;
     * 返回给定的Java映射对象
     */
    @Override
    public Object parseObject(byte[] data, Object object) throws XmlPullParserException,
            IOException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, InstantiationException {
        String xmlData = new String(data);
        // The given object only serves as a template: a fresh instance of its class is built
        // through the no-argument constructor and filled, and the argument itself is left
        // unchanged.
        Object returnObject = object.getClass().newInstance();
        List<String> field = getField(object);//获取map对象的所有字段，根据属性名去解析
        Method[] methods = object.getClass().getDeclaredMethods();
        if (data != null && data.length > 0) {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            InputStream inputStream = new ByteArrayInputStream(data);
            parser.setInput(inputStream, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        String xmlName = parser.getName();
                        // Each start tag is compared with every declared field name, ignoring
                        // case, and each matching field leads to a search for its setter.
                        for (String fieldItem : field) {//解析字段
                            if (fieldItem.toLowerCase().equals(xmlName.toLowerCase())) {
                                // The setter name is "set" plus the field name, also matched
                                // without regard to case; for example field "userName" and tag
                                // "USERNAME" find setUserName.
                                String methodName = "set" + fieldItem;//组装成setter方法名
                                for (Method methodItem : methods) {
                                    if (methodItem.getName().toLowerCase().equals(methodName.toLowerCase())) {
                                        // The setter is called with the element's text as a
                                        // String, so it must take one String argument or the
                                        // invocation fails and the exception leaves the method.
                                        methodItem.invoke(returnObject, parser.nextText());//找到后向obj中的字段自动赋值
                                    }
                                }
                            }
                        }
                        break;
                }
                event = parser.next();
            }
        }
        return returnObject;
    }

    @Override
    public List<Object> parseObjectList(byte[] data, Object object)
            throws XmlPullParserException, IOException,
            IllegalAccessException, IllegalArgumentException,
            InvocationTargetException, InstantiationException {
        String xmlData = new String(data);
        List<Object> returnObjectList = new ArrayList<Object>();
        // Works like parseObject but collects many objects: sb is the object being filled, and a
        // new one is made after each item element closes.
        Object sb = object.getClass().newInstance();
        List<String> field = getField(object);//获取map对象的所有字段，根据属性名去解析
        Method[] methods = object.getClass().getDeclaredMethods();
        if (data != null && data.length > 0) {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            InputStream inputStream = new ByteArrayInputStream(data);
            parser.setInput(inputStream, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String xmlName = parser.getName();
                        // The breaks below stop at the first matching setter and first matching
                        // field, so nextText is read at most once per tag.
                        for (String fieldItem : field) {//解析字段
                            if (fieldItem.toLowerCase().equals(xmlName.toLowerCase())) {
                                String methodName = "set" + fieldItem;//组装成setter方法名
                                for (Method methodItem : methods) {
                                    if (methodItem.getName().toLowerCase().equals(methodName.toLowerCase())) {
                                        methodItem.invoke(sb, parser.nextText());//找到后向obj中的字段自动赋值
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // An end tag named "item", in any case, adds the current object to the
                        // list and starts a new one. For example
                        // "<list><item><id>1</id></item><item><id>2</id></item></list>" gives two
                        // objects with ids "1" and "2". Values set after the last item closes are
                        // not added.
                        if ("item".equals(parser.getName().toLowerCase())) {
                            returnObjectList.add(sb);
                            sb = object.getClass().newInstance();
                        }
                        break;
                }
                event = parser.next();
            }

        }
        return returnObjectList;
    }
    /**
     * Performs the GET on the calling thread, so it must not run on the main thread. The finally
     * block sends exactly one message: what 0 with the body on status 200, or what -1 with an
     * error text on any other status or on an exception.
     */
    @Override
    public void HttpURLConnection_Get(String Adress_Http,final Handler handler)
    {

        Message message = Message.obtain();
        message.what=-1;
        try {
            URL url=new URL(Adress_Http);
            // This local connection shadows the urlConn field, so this method does not touch the
            // connection used by httpPost.
            HttpURLConnection urlConn=(HttpURLConnection)url.openConnection();
            urlConn.setRequestMethod("GET");
            urlConn.setReadTimeout(this.timeOut);
            urlConn.setConnectTimeout(this.connectTimeout);
            urlConn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.3; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
            // Only status 200 counts as success; for example a 404 leaves what at -1 with the
            // connection error text.
            int statusCode=urlConn.getResponseCode();
            if(statusCode==200)
            {
                InputStream inputStream= urlConn.getInputStream();
                ByteArrayOutputStream outstream = new ByteArrayOutputStream();
                byte[] buf=new byte[1024];
                int len=-1;
                while((len=inputStream.read(buf))!=-1)
                {
                    outstream.write(buf, 0, len);
                }
                inputStream.close();
                outstream.close();
                // The body bytes are decoded with the platform default charset.
                String body = new String(outstream.toByteArray());
                if(this.isSystem)
                    System.out.println(body);
                message.what = 0;
                message.obj = body;
            }
            else {
                message.obj = "网络连接异常";
                if(this.isSystem)
                    System.out.println("------------------链接失败-----------------");
            }
        } catch (Exception e) {
            message.obj = "网络请求失败";
            e.printStackTrace();
        } finally {
            // Sending in finally means the handler hears back whether the request succeeded,
            // failed by status, or threw.
            handler.sendMessage(message);
        }
    }

    /**
     * 利用HttpURLConnection网络请求的Post
     * @param Adress_Http 地址信息
     * @param param 传递的参数
     * @param handler
     */
    @Override
    public void HttpURLConnection_Post(String Adress_Http, Map<String, String> param, Handler handler) {

        try {
            URL url = new URL(Adress_Http);
            // Stores the connection in the shared field so that httpPost, which calls this method,
            // can then read the reply from it.
            urlConn = (HttpURLConnection) url.openConnection();
            urlConn.setDoOutput(true);
            urlConn.setDoInput(true);
            urlConn.setRequestMethod("POST");
            urlConn.setUseCaches(false);
            urlConn
                    .setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");
            urlConn.setReadTimeout(this.timeOut);
            urlConn.setConnectTimeout(this.connectTimeout);
            urlConn.connect();
            DataOutputStream dos = new DataOutputStream(
                    urlConn.getOutputStream());
            StringBuffer params = new StringBuffer();
            String strParams = "";
            // Each entry becomes key=value& with the value URL-encoded as UTF-8. For example {"a":
            // "x y"} gives "a=x+y&". The substring keeps the whole buffer, so the trailing
            // ampersand is sent, and a null or empty map sends an empty body.
            if (param != null && param.size() > 0) {
                for (String key : param.keySet()) {
                    params.append(key + "=" + URLEncoder.encode(param.get(key), CHARSET) + "&");
                }
                if (params.length() != 0)
                    strParams = params.substring(0, params.length());
            }
            if(isSystem)
                System.out.print("HTTP POST: 请求:" + strParams);
            // writeBytes writes only the low byte of each char, which is enough here because
            // URLEncoder output is plain ASCII.
            dos.writeBytes(strParams);
            dos.flush();
            dos.close();
        } catch (Exception e) {
            // On failure this sends a message whose obj is "-1" and sets postFailed, so that
            // httpPost skips reading the reply and does not send a second message.
            Message msg = Message.obtain();
            msg.obj="-1";
            postFailed.set(Boolean.TRUE);
            handler.sendMessage(msg);
            e.printStackTrace();
        }
    }
    /**
     * Checks the network on the caller's thread and sends -100 at once if it is down. Otherwise,
     * on a pool thread and under postLock, it sends the form through HttpURLConnection_Post and
     * reads the reply from the shared urlConn. The reply goes out with what 0, or what 1 if
     * reading fails.
     */
    @Override
    public void httpPost(final String URL, final Map<String, String> param,final CcHandler handler) {
        final Message msg = Message.obtain();
        msg.what = 0;
        if(!CcAppUtil.isNetworkAvailable()){
            msg.what = -100;
            handler.sendMessage(msg);
            return;
        }
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // postLock keeps another httpPost from replacing urlConn between the send and the
                // read on this thread.
                synchronized (postLock) {
                String resultData = "";
                try {
                    // Cleared first because pool threads are reused and could still hold a value
                    // from an earlier run.
                    postFailed.set(Boolean.FALSE);
                    HttpURLConnection_Post(URL, param, handler);
                    // Returning from inside try still runs the finally block, which disconnects
                    // but sends nothing because postFailed is true.
                    if (Boolean.TRUE.equals(postFailed.get()))
                        return;
                    InputStreamReader in = new InputStreamReader(urlConn.getInputStream());
                    BufferedReader buffer = new BufferedReader((in));
                    resultData = "";
                    String inputLine = null;
                    // Each line gets a newline appended, so a reply of "ok" yields "ok\n".
                    while (((inputLine = buffer.readLine()) != null)) {
                        resultData += inputLine + "\n";
                    }
                    in.close();
                } catch (Exception e) {
                    // A read failure still reaches the handler, with what 1 and an empty string as
                    // obj.
                    msg.what = 1;
                    resultData = "";
                    e.printStackTrace();
                } finally {
                    if (isSystem)
                        System.out.print("HTTP POST: 返回值:" + resultData);
                    try {
                        urlConn.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    msg.obj = resultData;
                    // Sent only when HttpURLConnection_Post did not already report the failure, so
                    // the handler gets one message per call.
                    if (!Boolean.TRUE.equals(postFailed.get()))
                        handler.sendMessage(msg);
                }
                }
            }
        });
    }

    /**
     * 根据参数直接发送并且获取结果信息
     *
     * @param url             路径
     * @param param           传过去的信息
     * @param clazz           转化为什么类型
     * @param handler         处理对象
     * @param requestTimeouts 请求时长
     */
    @Override
    public void getCcObjectList(final String url, final String param, final Object clazz, final CcHandler handler, final int... requestTimeouts) {
        // Runs on a pool thread and sends one message: what 0 with a list built by
        // ObjectUtil.getList, or what -101 with no obj on any failure.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 0;
                // An empty url falls back to AppConfig.BaseUrl, as judged by
                // CcStringUtil.checkNotEmpty.
                String urls = AppConfig.BaseUrl;
                if(CcStringUtil.checkNotEmpty(url)){
                    urls = url;
                }
                InputStream conn = null;
                List<Object> responseObjectList = new ArrayList<Object>();
                try {
                    String request = createRequestParam(param);
                    byte[] requestData = request.getBytes();
                    if (isSystem) {
                        System.out.println("baseInterface getObjectList url request: " + urls + request);
                    }
                    // The optional varargs give the read timeout and then the connect timeout. For
                    // example, passing 15000 alone gives a 15000 ms read timeout and the default
                    // 8000 ms connect timeout.
                    conn = sendXMLData(requestData, urls,
                            requestTimeouts.length > 0 ? requestTimeouts[0] : timeOut,
                            requestTimeouts.length > 1 ? requestTimeouts[1] : connectTimeout);
                    if (conn != null) {
                        byte[] responseData = CcStreamUtil.stream2bytes(conn);
                        if (responseData != null && responseData.length > 0) {
                            if (isSystem) {
                                System.out.println("baseInterface getObjectList url response: " + new String(responseData));
                            }
                            responseObjectList = ObjectUtil.getList(responseData, clazz);
                        } else {
                            if (isSystem) {
                                System.out.println("baseInterface getObjectList url response: responseData is null");
                            }
                            // Each failure branch returns right after sending, so the same Message
                            // is never sent twice.
                            message.what = -101;
                            handler.sendMessage(message);
                            return;
                        }
                    } else {
                        if (isSystem) {
                            System.out.println("baseInterface getObjectList url request-result: conn is out");
                        }
                        message.what = -101;
                        handler.sendMessage(message);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = -101;
                    handler.sendMessage(message);
                    return;
                }
                message.obj = responseObjectList;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 根据参数直接发送并且获取结果信息
     *
     * @param url             路径
     * @param param           传过去的信息
     * @param clazz           转化为什么类型
     * @param handler         处理对象
     * @param requestTimeouts （readTimeout,connectTimeout）
     */
    @Override
    public void getCcObjectInfo(final String url, final String param, final Object clazz, final CcHandler handler, final int... requestTimeouts) {
        // Same flow as getCcObjectList, but the reply is turned into a single object by
        // ObjectUtil.getObject.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 0;
                String urls = AppConfig.BaseUrl;
                if(CcStringUtil.checkNotEmpty(url)){
                    urls = url;
                }
                InputStream conn = null;
                // This placeholder is replaced on success; every failure path returns before it
                // could be sent.
                Object responseObject = new Object();
                try {
                    String request = createRequestParam(param);
                    byte[] requestData = request.getBytes();
                    if (isSystem) {
                        System.out.println("baseInterface getObjectInfo url request: " + urls + request);
                    }
                    conn = sendXMLData(requestData, urls,
                            requestTimeouts.length > 0 ? requestTimeouts[0] : timeOut,
                            requestTimeouts.length > 1 ? requestTimeouts[1] : connectTimeout);
                    if (conn != null) {
                        byte[] responseData = CcStreamUtil.stream2bytes(conn);
                        if (responseData != null && responseData.length > 0) {
                            if (isSystem) {
                                System.out.println("baseInterface getObjectInfo url response: " + new String(responseData));
                            }
                            // The clazz argument is passed to ObjectUtil as a template instance,
                            // not a Class object.
                            responseObject = ObjectUtil.getObject(responseData, clazz);
                        } else {
                            if (isSystem) {
                                System.out.println("baseInterface getObjectInfo url response: responseData is null");
                            }
                            message.what = -101;
                            handler.sendMessage(message);
                            return;
                        }
                    } else {
                        message.what = -101;
                        handler.sendMessage(message);
                        if (isSystem) {
                            System.out.println("baseInterface getObjectInfo url request-result: conn is out");
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = -101;
                    handler.sendMessage(message);
                    return;
                }
                message.obj = responseObject;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 根据参数直接发送并且获取结果信息
     *
     * @param url             路径
     * @param param           传过去的信息
     * @param handler         处理对象
     * @param requestTimeouts 请求时长
     */
    @Override
    public void getCcStringResult(final String url, final String param, final CcHandler handler, final int... requestTimeouts) {
        // Same flow as the other getCc* methods, but the reply is reduced to the text of its first
        // rt element by parseString.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 0;
                String urls = AppConfig.BaseUrl;
                if(CcStringUtil.checkNotEmpty(url)){
                    urls = url;
                }
                InputStream conn = null;
                String resultString = null;
                try {
                    String request = createRequestParam(param);
                    byte[] requestData = request.getBytes();
                    if (isSystem) {
                        System.out.println("baseInterface getObjectResult url request: " + urls + request);
                    }
                    conn = sendXMLData(requestData, urls,
                            requestTimeouts.length > 0 ? requestTimeouts[0] : timeOut,
                            requestTimeouts.length > 1 ? requestTimeouts[1] : connectTimeout);
                    if (conn != null) {
                        byte[] responseData = CcStreamUtil.stream2bytes(conn);
                        if (responseData != null && responseData.length > 0) {
                            if (isSystem) {
                                System.out.println("baseInterface getObjectResult url response: " + new String(responseData));
                            }
                            resultString = parseString(responseData);
                        } else {
                            if (isSystem) {
                                System.out.println("baseInterface getObjectResult url response: responseData is null");
                            }
                            message.what = -101;
                            handler.sendMessage(message);
                            return;
                        }
                    } else {
                        message.what = -101;
                        handler.sendMessage(message);
                        if (isSystem) {
                            System.out.println("baseInterface getObjectResult url request-result: conn is out");
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = -101;
                    handler.sendMessage(message);
                    return;
                }
                message.obj = resultString;
                // The rt text, or "1" in its place when no rt was found, goes through
                // CcStringUtil.toInt with 1 as the second argument to set message.what, so the
                // handler reads the server's result through what; for example a reply
                // "<r><rt>0</rt></r>" sends obj "0" and passes "0".
                message.what = CcStringUtil.toInt(resultString != null ? resultString.toString() : "1",1);
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 根据参数直接发送并且获取结果信息
     *
     * @param url             路径
     * @param param           传过去的信息
     * @param handler         处理对象
     * @param requestTimeouts 请求时长
     */
    @Override
    public void getCcStringResultByCode(final String url, final String param, final String code, final CcHandler handler, final int... requestTimeouts) {
        // Like getCcStringResult, but it also takes the text of the element named by code: the rt
        // text sets message.what and the code element's text becomes obj.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 0;
                String urls = AppConfig.BaseUrl;
                if(CcStringUtil.checkNotEmpty(url)){
                    urls = url;
                }
                InputStream conn = null;
                String resultString = null;
                String resultObject = null;
                try {
                    String request = createRequestParam(param);
                    byte[] requestData = request.getBytes();
                    if (isSystem) {
                        System.out.println("baseInterface getObjectResult url request: " + urls + request);
                    }
                    conn = sendXMLData(requestData, urls,
                            requestTimeouts.length > 0 ? requestTimeouts[0] : timeOut,
                            requestTimeouts.length > 1 ? requestTimeouts[1] : connectTimeout);
                    if (conn != null) {
                        byte[] responseData = CcStreamUtil.stream2bytes(conn);
                        if (responseData != null && responseData.length > 0) {
                            if (isSystem) {
                                System.out.println("baseInterface getObjectResult url response: " + new String(responseData));
                            }
                            // The two-argument parseString returns the rt text in slot 0 and the
                            // code element's text in slot 1; either may be null.
                            String[] tempResultString = parseString(responseData,code);
                            if(tempResultString != null){
                                resultString = tempResultString[0];
                                resultObject = tempResultString[1];
                            }else{
                                resultString = "1";
                            }
                        } else {
                            if (isSystem) {
                                System.out.println("baseInterface getObjectResult url response: responseData is null");
                            }
                            message.what = -101;
                            handler.sendMessage(message);
                            return;
                        }
                    } else {
                        message.what = -101;
                        handler.sendMessage(message);
                        if (isSystem) {
                            System.out.println("baseInterface getObjectResult url request-result: conn is out");
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = -101;
                    handler.sendMessage(message);
                    return;
                }
                message.obj = resultObject;
                // A null rt text is passed to CcStringUtil.toInt as is, with 1 as the second
                // argument.
                message.what = CcStringUtil.toInt(resultString,1);
                handler.sendMessage(message);
            }
        });
    }
    /**
     * 核心实现方法，这个是具体发送的重载
     *
     * @param entityBytes
     * @param url
     * @param timeout
     * @return
     */
    @Override
    public synchronized InputStream sendXMLData(byte[] entityBytes, String url,
                                               int timeout) {
        // POSTs the bytes as-is with a single timeout, which is applied as the connect timeout
        // only, and returns the response stream on status 200 or null otherwise.
        HttpURLConnection urlConn;
        try {
            URL url1 = new URL(url);
            urlConn = (HttpURLConnection) url1.openConnection();
            urlConn.setDoOutput(true);
            urlConn.setDoInput(true);
            urlConn.setRequestMethod("POST");
            urlConn.setUseCaches(false);
            urlConn.setInstanceFollowRedirects(true);
            urlConn.setConnectTimeout(timeout);
            urlConn.setRequestProperty("Content-Type", "text/html;charset=UTF-8");
            urlConn.setRequestProperty("Connection", "Keep-Alive");// 维持长连接
            urlConn.setRequestProperty("Charset", "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        // A failure while writing the body returns null without printing.
        try {
            DataOutputStream dos = new DataOutputStream(
                    urlConn.getOutputStream());
            dos.write(entityBytes);// 这样可以处理中文乱码问题
            dos.flush();
            dos.close();
        } catch (Exception ex) {
            return null;
        }
        try {
            // Any status other than 200, or an exception while getting the code, falls through to
            // return null.
            if (urlConn.getResponseCode() == 200) {
                return urlConn.getInputStream();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Checks the network on the caller's thread and sends -100 if it is down. Otherwise, on a pool
     * thread, it POSTs the JSON as UTF-8 and sends what 0 with the reply text as obj.
     */
    @Override
    public void sendJsonRequest(final String adress_Http, final JSONObject jsonObject, final CcHandler handler) {
        final Message msg = Message.obtain();
        msg.what = 0;
        if (!CcAppUtil.isNetworkAvailable()) {
            msg.what = -100;
            handler.sendMessage(msg);
            return;
        }
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                String resultBack = "";
                try {
                    if(isSystem)
                        System.out.println("**************开始http通讯**************");
                    if(isSystem)
                        System.out.println("**************调用的接口地址为**************" + adress_Http);
                    if(isSystem)
                        System.out.println("**************请求发送的数据为**************" + jsonObject.toString());

                    URL url = new URL(adress_Http);
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setDoOutput(true);
                    con.setDoInput(true);
                    con.setRequestMethod("POST");
                    con.setUseCaches(false);
                    con.setInstanceFollowRedirects(true);
                    // No timeouts are set on this connection, so the HttpURLConnection defaults
                    // apply.
                    con.setRequestProperty("Content-Type", "application/json");
                    con.connect();
                    DataOutputStream dos = new DataOutputStream(
                            con.getOutputStream());
                    byte[] sendbyte = jsonObject.toString().getBytes("utf-8");
                    dos.write(sendbyte, 0, sendbyte.length);
                    dos.flush();
                    dos.close();
                    BufferedReader buff = new BufferedReader(new InputStreamReader(con.getInputStream(), "utf-8"));//把返回的内容读入缓冲区
                    if(isSystem)
                        System.out.println("Contents of post request start");
                    String line = null;
                    while (((line = buff.readLine()) != null)) {
                        // Lines are joined with no separator, so a two-line reply "a" and "b"
                        // becomes "ab".
                        resultBack += line;
                        if(isSystem)
                            System.out.println(line);
                    }
                    if(isSystem)
                        System.out.println("Contents of post request ends");
                    buff.close();
                    con.disconnect();
                    if(isSystem)
                        System.out.println("========返回的结果的为========" + resultBack);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Sent from finally with what still 0, so after an exception the handler gets
                    // an empty or partly read string rather than an error code.
                    msg.obj = resultBack;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Same steps as sendJsonRequest: a network check giving -100, then a JSON POST on a pool
     * thread, with the reply text sent as obj and what 0 even after an exception.
     */
    @Override
    public void sendBlueTooth(final String adress_Http, final JSONObject jsonObject, final CcHandler handler) {
        final Message msg = Message.obtain();
        msg.what = 0;
        if (!CcAppUtil.isNetworkAvailable()) {
            msg.what = -100;
            handler.sendMessage(msg);
            return;
        }
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                String resultBack = "";
                try {
                    if(isSystem)
                        System.out.println("**************开始http通讯**************");
                    if(isSystem)
                        System.out.println("**************调用的接口地址为**************" + adress_Http);
                    if(isSystem)
                        System.out.println("**************请求发送的数据为**************" + jsonObject.toString());

                    URL url = new URL(adress_Http);
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setDoOutput(true);
                    con.setDoInput(true);
                    con.setRequestMethod("POST");
                    con.setUseCaches(false);
                    con.setInstanceFollowRedirects(true);
                    con.setRequestProperty("Content-Type", "application/json");
                    con.connect();
                    DataOutputStream dos = new DataOutputStream(
                            con.getOutputStream());
                    byte[] sendbyte = jsonObject.toString().getBytes("utf-8");
                    dos.write(sendbyte, 0, sendbyte.length);
                    dos.flush();
                    dos.close();
                    BufferedReader buff = new BufferedReader(new InputStreamReader(con.getInputStream(), "utf-8"));//把返回的内容读入缓冲区
                    if(isSystem)
                        System.out.println("Contents of post request start");
                    String line = null;
                    while (((line = buff.readLine()) != null)) {
                        resultBack += line;
                        if(isSystem)
                            System.out.println(line);
                    }
                    if(isSystem)
                        System.out.println("Contents of post request ends");
                    buff.close();
                    con.disconnect();
                    if(isSystem)
                        System.out.println("========返回的结果的为========" + resultBack);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    msg.obj = resultBack;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Wraps a raw XML fragment in request tags for the getCc* methods; for example "<id>5</id>"
     * gives "<request><id>5</id></request>".
     */
    @Override
    public synchronized String createRequestParam(String param) {
        StringBuilder builder = new StringBuilder();
        builder.append("<request>");
        // A string that CcStringUtil.checkNotEmpty rejects leaves just "<request></request>".
        if (CcStringUtil.checkNotEmpty(param)) {
            builder.append(param);
        }
        builder.append("</request>");
        return builder.toString();
    }

    /**
     * POSTs the request bytes with separate read and connect timeouts and returns the response
     * stream only for HTTP 200. Being synchronized, concurrent getCc* calls on one instance wait
     * for each other until the status arrives. The caller reads the body after the lock is
     * released.
     */
    @Override
    public synchronized InputStream sendXMLData(byte[] entityBytes, String url, int readTimeout,
                                                int connectTimout) {
        // Stays null when the URL is malformed, the method is rejected, any I/O fails or the
        // status is not 200; every getCc* caller treats null as -101.
        InputStream in = null;
        HttpURLConnection urlConn;
        URL url1 = null;
        try {
            url1 = new URL(url);
            urlConn = (HttpURLConnection) url1.openConnection();
            urlConn.setDoOutput(true);
            urlConn.setDoInput(true);
            urlConn.setRequestMethod("POST");
            urlConn.setUseCaches(false);
            urlConn.setInstanceFollowRedirects(true);
            urlConn.setConnectTimeout(connectTimout);
            urlConn.setReadTimeout(readTimeout);
            urlConn.setRequestProperty("Content-Type", "text/html;charset=UTF-8");
            urlConn.setRequestProperty("Connection", "Keep-Alive");// 维持长连接
            urlConn.setRequestProperty("Charset", "UTF-8");
            // The body is written as raw bytes, so its encoding is whatever the caller used to
            // turn the request string into bytes.
            DataOutputStream dos = new DataOutputStream(
                    urlConn.getOutputStream());
            dos.write(entityBytes);// 这样可以处理中文乱码问题
            dos.flush();
            dos.close();
            if(urlConn.getResponseCode() == HttpURLConnection.HTTP_OK){
                in = urlConn.getInputStream();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The connection is not disconnected here because the returned stream still reads from it.
        return in;
    }
}
