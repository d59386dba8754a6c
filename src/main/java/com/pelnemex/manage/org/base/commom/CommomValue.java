/*
 * Keeps two process-wide maps keyed by string, one of plain objects and one of CacheValue entries,
 * behind one shared instance. The holder class is loaded, and the instance built, only on the
 * first getInstance call; later calls return that same instance.
 */
package com.pelnemex.manage.org.base.commom;

import java.util.HashMap;
import java.util.Map;

/**
 * 公共缓存数据，全局变量
 */
public class CommomValue {
    private CommomValue() {
        init();
    }
    private static class SingleInstanceHolder {
        private static final CommomValue INSTANCE = new CommomValue();
    }

    public static CommomValue getInstance() {
        return SingleInstanceHolder.INSTANCE;
    }
    /**
     * The fields have no initializers, so both maps are still null here and are created together.
     */
    private void init() {
        if(map==null){
            map=new HashMap<String, Object>();
            cacheMap=new HashMap<String, CacheValue>();
        }
    }

    private Map<String, Object> map;
    private Map<String, CacheValue> cacheMap;

    public void putCommemValue(String viewKey, Object object) {
        map.put(viewKey,object);
    }
    public void removeCommemValue(String viewKey) {
        map.remove(viewKey);
    }
    /**
     * A missing key gives null; T comes from the caller's assignment and no type check is made
     * here.
     */
    public  <T> T getCommemValue(String viewKey) {
        try {
           return (T) map.get(viewKey);
        }catch (Exception e){
            return null;
        }
    }


    public void putCacheValue(String viewKey, CacheValue object) {
        cacheMap.put(viewKey,object);
    }
    public void removeCacheValue(String viewKey) {
        cacheMap.remove(viewKey);
    }
    public CacheValue getCacheValue(String viewKey) {
        try {
            return  cacheMap.get(viewKey);
        }catch (Exception e){
            return null;
        }
    }

}
