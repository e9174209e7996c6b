/*
 * Builds date strings from the device clock and trims date-time strings by splitting on spaces,
 * dashes and colons. The current-time methods read a fresh Calendar in the default time zone and
 * locale. The trimming methods keep leading fields without parsing, so any text with the right
 * separators passes through unchecked.
 */
package com.dorvafen.vipcard.utils;

import android.annotation.SuppressLint;

import java.util.Calendar;

@SuppressLint("SimpleDateFormat")
public class DateUtils {

	/** 
     * 获取现在时间 
     *  
     * @return  年月日时分 
     */ 
    public static String getCurrentDateTime() { 
    	Calendar now = Calendar.getInstance();
    	int year = now.get(Calendar.YEAR);// 获取年份
    	// Calendar months count from 0, so 1 is added: January gives 1.
    	int month = now.get(Calendar.MONTH)+1;// 获取月份
    	int day = now.get(Calendar.DATE);// 获取日
    	int hour = now.get(Calendar.HOUR_OF_DAY);// 小时
    	int minute = now.get(Calendar.MINUTE);// 分
    	int second = now.get(Calendar.SECOND);// 秒
        // Fields are not zero-padded and seconds are left out, so month 3, day 5 at 9:07 ends in
        // 3月5日9时7分.
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        sb.append("年");
        sb.append(month);
        sb.append("月");
        sb.append(day);
        sb.append("日");
        sb.append(hour);
        sb.append("时");
        sb.append(minute);
        sb.append("分");
        return sb.toString(); 
    } 
	    /** 
	     *@return 年月
	     */
	    @SuppressWarnings("static-access")
		public static String getYearMonth(String time){
	    	String tempTime = "";
	    	// Only the part before the first space is kept; input without any space leaves
	    	// tempTime empty, so the result is an empty string.
	    	if(time.contains(" ")){
	    		tempTime = time.split(" ")[0];
	    	}
	    	String res = "";
	    	// With a dash, the first two dash fields are rejoined, so "yyyy-MM-dd HH:mm" gives
	    	// "yyyy-MM"; without one the date part is returned unchanged.
	    	if(tempTime.split("-").length>1){
	    		res = tempTime.split("-")[0]+"-"+tempTime.split("-")[1];
	    	}else{
	    		res = tempTime;
	    	}
			return res;
	    }
	    /** 
	     *@return 月日 时分
	     */
	    public static String getMonthDayTime(String time){
	    	String tempTime = "";
	    	// Needs at least two dashes: fields 1 and 2 are rejoined and the year dropped, so
	    	// "yyyy-MM-dd HH:mm:ss" becomes "MM-dd HH:mm:ss". Fewer dashes give an empty string.
	    	if(time.split("-").length>2){
	    		tempTime = time.split("-")[1]+"-"+time.split("-")[2];
	    	}
	    	String res = "";
	    	// Keeps the text up to the second colon, dropping seconds: "MM-dd HH:mm:ss" becomes
	    	// "MM-dd HH:mm"; text with no colon is returned as it is.
	    	if(tempTime.split(":").length>1){
	    		res = tempTime.split(":")[0]+":"+tempTime.split(":")[1];
	    	}else{
	    		res = tempTime;
	    	}
			return res;
	    }
	/**
	 * 获取年份
	 * @return
	 */
	public static String getCurrentYear(){
		Calendar cal=Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());  
		// The year of the current time in the default time zone, returned as plain decimal digits.
		int year = cal.get(Calendar.YEAR);
		int month=cal.get(Calendar.MONTH)+1;
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int day = cal.get(Calendar.DATE);
	    return String.valueOf(year);
	}
	
	/**
	 * 获取当前月份
	 * @return
	 */
	public static String getCurrentMonth(){
		Calendar cal=Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());  
		int month=cal.get(Calendar.MONTH)+1;
		// Months below 10 get a leading zero, so March gives "03" and November "11".
		return month < 10 ? "0" + month : String.valueOf(month);
	}
			
}
