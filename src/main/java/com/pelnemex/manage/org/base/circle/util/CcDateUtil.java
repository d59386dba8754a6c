package com.pelnemex.manage.org.base.circle.util;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CcDateUtil {
	
	private static String defaultDatePattern;
	private static String timePattern = "HH:mm";
	/**
	 * Built at class load from getDatePattern(), giving "yyyy-MM-dd HH:mm:ss.S".
	 */
	public static final String TS_FORMAT = getDatePattern() + " HH:mm:ss.S";
	
	/**
	 * These formatters are shared by all static methods, and SimpleDateFormat holds mutable state,
	 * so two threads must not use them at once.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
    private static SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * 取时间，精确到秒
	 * 
	 * @return
	 */
	public static synchronized String getDateTime() {
		String str = "";
		try {
		   str = sdf2.format(Calendar.getInstance().getTime());
		} catch (Exception e) {
		} 
		return str;
	}

	/**
	 * 取日期（yyyy-MM-dd）
	 * 
	 * @return
	 */
	public static synchronized String getDate() {
		String str = "";
		try {
		    str = sdf.format(Calendar.getInstance().getTime());
		} catch (Exception e) {
		} 
		return str;
	}

	/**
	 * 取时间，精确到秒
	 * 
	 * @return
	 */
	public static synchronized String getTime() {
		String str = "";
		try {
		   str = str + sdf1.format(Calendar.getInstance().getTime());
		} catch (Exception e) {
		} 
		return str;
	}
	
	/**
	 * 获取当前年的开始日期
	 * @return
	 */
	public static String getStartDate(){
		String str = "";
		try {
			str = getYear()+"-01-01"; 
		} catch (Exception e) {
		}
		return str;
	}
	
	/**
	 * 获取当前日期（YYYY-MM-DD）
	 * @return
	 */
	public static String getEndDate(){
		String str = "";
		try {
			str = getDate();
		} catch (Exception e) {
		}
		return str;
	}
	
	/**
	 * 获取当前年YYYY
	 * @return
	 */
	public static String getYear() {
		String str = "";
		try {
		   str = "" + Calendar.getInstance().get(Calendar.YEAR);
		} catch (Exception e) {
		}
		return str;
	}

	/**
	 * 获取当前月MM
	 * @return
	 */
	public static String getMonth() {
		String str = "";
		try {
		   DecimalFormat df = new DecimalFormat();
		   df.applyPattern("00");
		   // Calendar.MONTH is zero-based, hence +1; the "00" pattern pads, so March gives "03".
		   str = df.format(Calendar.getInstance().get(Calendar.MONTH)+1);
		    
		} catch (Exception e) {
		}
		return str;
	}

	/**
	 * 获取当前日期DD
	 * @return
	 */
	public static String getDay() {
		String str = "";
		try {
		   // Not padded: the fifth day gives "5".
		   str = "" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		} catch (Exception e) {
		} 
		return str;
	}	
	
	/**
	 * 计算两个日期相差多少天
	 * 
	 * @param dateS
	 * @param dateE
	 * @return
	 */
	public static synchronized int getMargin(String dateS, String dateE) {
		try {
			ParsePosition pos = new ParsePosition(0);
			ParsePosition pos1 = new ParsePosition(0);
			Date sdate = sdf.parse(dateS, pos);
			Date edate = sdf.parse(dateE, pos1);
			// dateS minus dateE in whole days, rounded to the nearest day: ("2020-03-10", "2020-03-01")
			// gives 9. An unparsable string makes parse return null, and the exception is caught
			// as 0.
			long day = Math.round((sdate.getTime() - edate.getTime()) / (24 * 60 * 60 * 1000.0));
			return (int) day;
		} catch (Exception e) {
			return 0;
		}
	}
	
	/**
	 * 计算两个日期相差多少天
	 * 
	 * @param s
	 * @param e
	 * @return
	 */
	public static synchronized double getDoubleMargin(String s, String e) {
		double day = 0;
		try {
			ParsePosition pos = new ParsePosition(0);
			ParsePosition pos1 = new ParsePosition(0);
			Date sdate = sdf2.parse(s, pos);
			Date edate = sdf2.parse(e, pos1);
			// Needs "yyyy-MM-dd HH:mm:ss"; keeps the fraction, so twelve hours apart gives 0.5.
			// Any failure returns 0.
			day = (sdate.getTime() - edate.getTime())*1.0 / (24 * 60 * 60 * 1000);
		} catch (Exception p) {
			
		}
		return day;
	}
	
	/**
	 * 计算两个日期相差多少个月
	 * @param s
	 * @param dateO
	 * @return
	 */
	public static int getMonthMargin(String s, String dateO) {
		try {
			// Reads the year from characters 0-3 and the month from characters 5-6; a short or
			// unparsable string returns 0.
			int years = (Integer.parseInt(dateO.substring(0,4))-Integer.parseInt(s.substring(0,4))) *12;
			int mons = (Integer.parseInt(dateO.substring(5,7)))-(Integer.parseInt(s.substring(5,7)));
			return years + mons;
		} catch (Exception e) {
			return 0;
		}
	}
	
	
	
	/**
	 * 加减天数 格式为yyyy-MM-dd
	 * @param date
	 * @param day
	 * @return
	 */
	 public static synchronized String addDay(String date, int day) {
		 String param = "";
		 try {
		   // Requires the fixed yyyy-MM-dd layout. Overflow is normalised: ("2020-02-28", 2) gives
		   // "2020-03-01". On failure it falls back to getDate(), the current date.
		   GregorianCalendar d = new GregorianCalendar(Integer.parseInt(date.substring(0, 4)),
		     Integer.parseInt(date.substring(5, 7)) - 1, Integer.parseInt(date.substring(8, 10)));
		   d.add(GregorianCalendar.DAY_OF_MONTH, day);
		   param = sdf.format(d.getTime());
		 } catch (Exception e) {
			 param = getDate();
		 }
		  return param;
	 }
	 
	 /**
		 * 加减月份 格式为yyyy-MM-dd
		 * @param date
		 * @param month
		 * @return
		 */
		 public static synchronized String addMonth(String date, int month) {
			 String param = "";
		  try {
		  GregorianCalendar d = new GregorianCalendar(Integer.parseInt(date.substring(0, 4)),
		     Integer.parseInt(date.substring(5, 7)) - 1, Integer.parseInt(date.substring(8, 10)));
		    // Adding months clamps the day: ("2020-01-31", 1) gives "2020-02-29".
		    d.add(GregorianCalendar.MONTH, month);
		   param = sdf.format(d.getTime());
		  } catch (Exception e) {
			  param = getDate();
		  }
		   return param;
		}
	 
	 /**
			 * 加减年份 格式为yyyy-MM-dd
			 * @param date
			 * @param year
			 * @return
			 */
			 public static synchronized String addYear(String date, int year) {
				 String param = "";
			  try {
			  GregorianCalendar d = new GregorianCalendar(Integer.parseInt(date.substring(0, 4)),
			     Integer.parseInt(date.substring(5, 7)) - 1, Integer.parseInt(date.substring(8, 10)));
			    d.add(GregorianCalendar.YEAR, year);
			   param = sdf.format(d.getTime());
			  } catch (Exception e) {
				  // Unlike addDay and addMonth, failure here returns "" rather than a date.
				  param = "";
			  }
			   return param;
			}

			 
	/**
	 * 获取某年某月的最大天数
	 * @param begin 年
	 * @param end 月
	 * @return
	 */
	public static int getMaxDay(String begin, String end) {
		int maxDay = 1;
		try {
			// begin is the year, end the month. Unparsable input returns 1.
			int years = Integer.parseInt(begin);
			int months = Integer.parseInt(end);
			switch (months) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				maxDay = 31;
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				maxDay = 30;
				break;
			case 2:
			// Any month outside 1-12 also gets the February length. 1900 gives 28; 2000 gives 29.
			default:
				if (((years % 4 == 0) && (years % 100 != 0)) || (years % 400 == 0)) {
					// 闰年
					maxDay = 29;
				} else {
					maxDay = 28;
				}
				break;
			}
		} catch (Exception e) {
			maxDay = 1;
		}
		return maxDay;
	}

	
  /** 年月日差计算 
   * param date 格式 2001-2-1 或则 20010201
   * param add 差字段 针对 DAY_OF_MONTH等使用
   * param roll 差值
    */    
	public String rollDate(String date, int add, int roll) {
		  // 构造时间
		  String doDate = "";
		  try {
			  // Null or fewer than 6 characters returns "". Accepts "2001-2-1" or "20010201".
			  if (date != null && date.length() >= 6) {
			    // 年
			    int year = 0;
			    int ym = date.indexOf('-');
			    if (ym > 0) {// 以'-'分隔
			     year = Integer.parseInt(date.substring(0, ym));
			     date = date.substring(ym + 1);
			    } else {
			     year = Integer.parseInt(date.substring(0, 4));
			     date = date.substring(4);
			    }
			    // 月
			    int mon = 0;
			    int mm = date.indexOf('-');
			    if (mm > 0) {// 以'-'分隔
			     mon = Integer.parseInt(date.substring(0, mm));
			     date = date.substring(mm + 1);
			    } else {
			     mon =Integer.parseInt(date.substring(0, 2));
			     date = date.substring(2);
			    }
			    mon = (mon - 1);
			    // An out-of-range month falls back to January.
			    if (mon < 0 || mon > 11) {
			     mon = 0;
			    }
			    // 日
			    int day = Integer.parseInt(date);
			    // A day outside 1-31 becomes 1. A day too large for its month, such as April 31,
			    // rolls into the next month.
			    if (day < 1 || day > 31) {
			     day = 1;
			    }
			    // 方法一：整体计算再分离YYYY-MM-DD
			    Calendar careon = Calendar.getInstance();
			    // The current time of day stays on careon, but only the date part is formatted.
			    careon.set(year,mon,day);
			    // 计算
			    doDate = rollDate(careon, add, roll);
			  }
		  } catch (Exception e) {
			  doDate = "";
		   }
			return doDate; 
		 }
	
     /**date calculate with add field
      * param calendar
      * param add field 
      * param roll 
     */
	public static synchronized String rollDate(Calendar calendar, int add, int roll) {
	   String doDate = "";
		try {
	      // Mutates the caller's Calendar; add must be a Calendar field constant such as
	      // DAY_OF_MONTH.
	      calendar.add(add, roll);
	      doDate = sdf.format(calendar.getTime());
		} catch (Exception e) {
		   doDate ="";
	    }
		return doDate;
	}

	/**
	 * Return default datePattern (yyyy-MM-dd)
	 * @return a string representing the date pattern on the UI
	 */
	public static synchronized String getDatePattern() {
		// Always "yyyy-MM-dd".
		defaultDatePattern = "yyyy-MM-dd";
		return defaultDatePattern;
	}

	/**
	 * This method formats a date with the default date pattern (yyyy-MM-dd).
	 *
	 * @param aDate the date to format
	 * @return formatted string for the ui, or an empty string if passed in a null
	 */
	public static final String getDate(Date aDate) {
		SimpleDateFormat df;
		String returnValue = "";

		if (aDate != null) {
			df = new SimpleDateFormat(getDatePattern());
			returnValue = df.format(aDate);
		}

		return (returnValue);
	}
	/**
	 * This method returns the given time in the format: HH:mm
	 * @param theTime the current time
	 * @return the current time
	 */
	public static String getTimeNow(Date theTime) {
		return getDateTime(timePattern, theTime);
	}

	/**
	 * 取得当前日期
	 * @return
	 * @throws ParseException
	 */
	public Calendar getToday() throws ParseException {
	  Date today = new Date();
	  SimpleDateFormat df = new SimpleDateFormat(getDatePattern());
	  // This seems like quite a hack (date -> string -> date),
	  // but it works ;-)
	  String todayAsString = df.format(today);
	  Calendar cal = new GregorianCalendar();
	  // The format-then-parse round trip drops the time, leaving midnight in the default time
	  // zone.
	  cal.setTime(convertStringToDate(todayAsString));
	  return cal;
	}

	/**
	 * This method generates a string representation of a date's date/time
	 * in the format you specify on input
	 *
	 * @param aMask the date pattern the string is in
	 * @param aDate a date object
	 * @return a formatted string representation of the date
	 *
	 * @see java.text.SimpleDateFormat
	 */
	public static final String getDateTime(String aMask, Date aDate) {
	  	SimpleDateFormat df = null;
	  	String returnValue = "";

		// A null date yields "".
		if (aDate == null) {

		} else {
			df = new SimpleDateFormat(aMask);
			returnValue = df.format(aDate);
		}

		return (returnValue);
	}

	/**
	 * This method takes a Date object and spits out a String representing its
	 * value.  If passed in a null, it returns an empty string.
	 * This is exactly the same as the getDate(Date) method.
	 * @param aDate The date to convert.
	 * @return A string representing the date.  Returns an empty string if passed
	 *         in a null.
	 */
	public static final String convertDateToString(Date aDate) {
		return getDateTime(getDatePattern(), aDate);
	}

	/**
	 * This method returns a Date object parsed with the aMask you pass in.  If
	 * you are expecting a "RegistrationDate" from a form, you could have the
	 * parser expect it with the pattern "MM/dd/yyyy" or "dd-MMM-yyyy"; whatever
	 * your heart desires.
	 * @param aMask The pattern the string is in
	 * @param strDate a string representation of a date
	 * @return A converted Date object
	 * @throws ParseException
	 * @see java.text.SimpleDateFormat
	 */
	public static final Date convertStringToDate(String aMask, String strDate)
	  throws ParseException {
	  SimpleDateFormat df;
	  Date date=null;
	  df = new SimpleDateFormat(aMask);
	  try {
	  // DateFormat.parse(String) reads from the start and ignores trailing text; failure throws
	  // ParseException.
	  date = df.parse(strDate);
	  } catch (ParseException pe) {
		  throw pe;
	  }
	  return (date);
	}

	/**
	 * This method returns a Date object parsed with the default date pattern
	 * (yyyy-MM-dd).
	 * @param strDate a string representation of a date
	 * @return A converted Date object
	 * @throws ParseException
	 */
	public static Date convertStringToDate(String strDate) throws ParseException {
		Date aDate = null;
		try {
			  aDate = convertStringToDate(getDatePattern(), strDate);
		} catch (ParseException pe) {
			throw new ParseException(pe.getMessage(), pe.getErrorOffset());
		}
		return aDate;
	}

	public static String getSimpleDateFormat() {
		SimpleDateFormat sim = new SimpleDateFormat();
		return sim.format(new Date());
	}

	/**
	 * 比较两个日期的大小
	 * @param sp1 开始日期 sp2结束日期 
	 * @return
	 * 
	 */
	public static boolean compareTo(String sp1, String sp2) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Both strings must be "yyyy-MM-dd HH:mm:ss".
			Date date1 = sdf.parse(sp1);
			Date date2 = sdf.parse(sp2);
			if (date1.after(date2)) {
				return false;
			} else if (date1.before(date2)) {
				// True only when sp1 is strictly earlier; equal or unparsable values give false.
				return true;
			}
		} catch (ParseException ex) {
			return false;
		}
		return false;
	}

	protected Object convertToDate(Class type, Object value) {
		DateFormat sdf = new SimpleDateFormat(TS_FORMAT);
		Date date = null;
		if (value instanceof String) {
			try {
				// An empty string returns null, and an unparsable one also ends as null. A
				// non-String value throws.
				if (CcStringUtil.isEmpty(value.toString())) {
					return null;
				}
				date = sdf.parse((String) value);
			} catch (Exception pe) {
			}
		} else {
			throw new RuntimeException("Could not convert " + value.getClass().getName() + " to " + type.getName());
		}
		return date;
	}
	/**
	 * 日期转换成时间 如：2012-08-09 -> 2012-08-09 00:00:00
	 * @param date
	 * @return
	 */
	public static Date addStartTime(Date date) {
		try {
			// Changes the passed Date in place and leaves milliseconds untouched. A null date is
			// caught and returned as null.
			date.setHours(0);
			date.setMinutes(0);
			date.setSeconds(0);
		} catch (Exception e) {
		}
		return date;
	}
	
	/**
	 * 日期转换成时间 结束时间
	 * @param date
	 * @return
	 */
	public static Date addEndTime(Date date) {
		try {
			date.setHours(23);
			date.setMinutes(59);
			// The end time is 23:59:00, with seconds set to 0.
			date.setSeconds(0);
		} catch (Exception e) {
		}
		return date;
	}
	
	/**
	 * 获取当前年份的某(月份公历)最后一天
	 * @param month
	 * @return
	 */
	public static String getMonthLastDay(int month){
		Date dt = new Date();
		int monthDays[][] = {{0,31,28,31,30,31,30,31,31,30,31,30,31},
				//闰年
				{0,31,29,31,30,31,30,31,31,30,31,30,31}};
		// Date.getYear() counts from 1900, hence the next line.
		int year = dt.getYear();
		year = year + 1900;
		int leap = 0;
		if((year % 4 == 0 && year % 100 != 0)||(year % 400 == 0))  {
			leap = 1;
		}else{
			leap = 0;
		}
		// month must be 1-12. Index 0 holds 0, and anything past 12 throws
		// ArrayIndexOutOfBoundsException.
		return ""+monthDays[leap][month];
	}
	
	/**
	 * 获取某年的月份的最后一天公历
	 * @param year
	 * @param month
	 * @return
	 */
	public static String getMonthLastDay(int year,int month){
		
		int monthDays[][] = {{0,31,28,31,30,31,30,31,31,30,31,30,31},
				//闰年
				{0,31,29,31,30,31,30,31,31,30,31,30,31}};
		int leap = 0;
		if((year % 4 == 0 && year % 100 != 0)||(year % 400 == 0))  {
			leap = 1;
		}else{
			leap = 0;
		}
		return ""+monthDays[leap][month];
	}
	//获取时间戳
	public static String getTimestamp(){
		Date date = new Date();
		StringBuffer sb = new StringBuffer();
		// Concatenates the year, zero-based month, day, minutes, seconds and epoch milliseconds
		// with no padding or separators. The hour is not included.
		sb.append(date.getYear()+1900);
		sb.append(date.getMonth());
		sb.append(date.getDate());
		sb.append(date.getMinutes());
		sb.append(date.getSeconds());
		sb.append(date.getTime());
		return sb.toString();
	}
	
	public static String getTimestamp(Date date){
		StringBuffer sb = new StringBuffer();
		sb.append(date.getYear() + 1900);
		sb.append(date.getMonth());
		sb.append(date.getDate());
		sb.append(date.getMinutes());
		sb.append(date.getSeconds());
		sb.append(date.getTime());
		return sb.toString();
	}
	
	public static void main(String[] args) {
		// Prints the date ten years before the current date.
		String ymd = CcDateUtil.addYear(CcDateUtil.getDate(), -10);
		System.out.print(ymd);
	}
}
