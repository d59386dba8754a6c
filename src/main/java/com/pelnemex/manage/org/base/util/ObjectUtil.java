/*
 * Fills plain objects from XML by reflection: each start tag whose name matches a field declared
 * on the target's class gets that element's text, converted by changeValue. getObject fills one
 * instance from the whole document, and getList starts a new instance after every closing item
 * tag. getValue reads a String field back by name, and analysisClassInfo finds the class argument
 * of a parameterized superclass.
 */
package com.pelnemex.manage.org.base.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ObjectUtil {
	//通过xml格式的byte数据生成object
	public static Object getObject(byte[] data,Object obClass) 
    		throws IllegalAccessException, InstantiationException, XmlPullParserException, IOException{
		if (obClass==null) {
			throw new RuntimeException("object class is null");
		}
		// obClass is an instance, not a Class; its runtime class is instantiated, so it needs an
		// accessible no-argument constructor, and a fresh object is returned even when data is
		// null or empty.
		Object outObject=obClass.getClass().newInstance();
		
		if (data!=null&&data.length>0) {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser  parser = factory.newPullParser();
			
			InputStream inStream=new ByteArrayInputStream(data);
			parser.setInput(inStream, "UTF-8"); //为Pull解释器设置要解析的XML数据
			
			int eventType = parser.getEventType();
			while(eventType != XmlPullParser.END_DOCUMENT){
                switch(eventType) {
                case XmlPullParser.START_DOCUMENT:
                	break;
                case XmlPullParser.START_TAG:    
                    String name = parser.getName();
                    try {
						// getDeclaredField finds only fields declared on that class itself, not
						// inherited ones; a tag with no such field is skipped without reading its
						// text, so parsing goes on into its children. nextText needs an element
						// holding only text and leaves the parser on its end tag.
						Field field=outObject.getClass().getDeclaredField(name);
						field.setAccessible(true);
						field.set(outObject,changeValue(field,parser.nextText()));
						field.setAccessible(false);
					} catch (NoSuchFieldException e) {
					}
                   
                    break;
                    
                case XmlPullParser.END_TAG:
                   
                    break;
                    
                default:
                        break;
                    }
                  eventType = parser.next();
               }
		}
		return outObject;
	}
	
	//通过xml格式的byte数据生成list
	public static List<Object> getList(byte[] data,Object obClass) 
    		throws IllegalAccessException, InstantiationException, XmlPullParserException, IOException{
		if (obClass==null) {
			throw new RuntimeException("object class is null");
		}
		List<Object> list=new ArrayList<Object>();
		Object outObject=obClass.getClass().newInstance();
		
		if (data!=null&&data.length>0) {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser  parser = factory.newPullParser();
			
			InputStream inStream=new ByteArrayInputStream(data);
			parser.setInput(inStream, "UTF-8"); //为Pull解释器设置要解析的XML数据
			
			int eventType = parser.getEventType();
			while(eventType != XmlPullParser.END_DOCUMENT){
                switch(eventType) {
                case XmlPullParser.START_DOCUMENT:
                	break;
                case XmlPullParser.START_TAG:
                	String name = parser.getName();
                	try {
						Field field=outObject.getClass().getDeclaredField(name);
						field.setAccessible(true);
						field.set(outObject,changeValue(field,parser.nextText()));
						field.setAccessible(false);
					} catch (NoSuchFieldException e) {
					}                    
                    break;
                    
                case XmlPullParser.END_TAG:
                	// Each closing item tag, in any letter case, adds the object filled so far and
                	// starts a new one, so two item elements each holding a name element give two
                	// objects; fields read after the last item closes are dropped.
                	if ("item".equals(parser.getName().toLowerCase())){
                		list.add(outObject);
            			outObject=obClass.getClass().newInstance();
                	}
                    break;
                    
                default:
                        break;
                    }
                  eventType = parser.next();
               }
		}
		return list;
	}
	
	public static String getValue(String property,Object object){
		if (object==null) {
			return null;
		}
		try {
			Field field=object.getClass().getDeclaredField(property);
			field.setAccessible(true);
			// Only String fields can be read; a missing field or any other type prints the error
			// and returns an empty string, while a null object returns null.
			String outValue=(String) field.get(object);
			field.setAccessible(false);
			return outValue;
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	public static Object changeValue(Field field,String value){
		if (field==null) {
			return null;
		}
		// Only boxed Long fields are parsed, and text that is not a number becomes null; every
		// other field gets the raw string, which field.set accepts only for fields able to hold a
		// String.
		if (field.getType()==Long.class){
			try{
				return  Long.parseLong(value);
			}catch(Exception e){
				return null;
			}
		}
		return value;
	}
	public static Class<?> analysisClassInfo(Object object){  
        
        // The object's class must extend a parameterized type directly, as in Foo extends
        // Base<Bar>, which returns Bar; otherwise the cast throws ClassCastException.
        Type getType =object.getClass().getGenericSuperclass();//得到泛型父類  
          
          
        Type[] params = ((ParameterizedType)getType).getActualTypeArguments();
              
        return (Class<?>) params[0];  
    }
	
}
