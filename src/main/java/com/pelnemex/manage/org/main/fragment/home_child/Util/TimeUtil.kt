/*
 * Provides top-level time helpers for the home screen: formatting dates and minute counts as
 * strings, reading the current time, and sorting an event into a status by where the current time
 * falls between its start and end. The status checks convert the clock to minutes since midnight
 * via getUserTime_H and getUserTime_M, then compare that number with start, end and reminder
 * minutes. The file also keeps a shared SoundPool: InitSound must run before playSound, which
 * reads the pool and its id map.
 */
package com.pelnemex.manage.org.main.fragment.home_child.Util

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import android.widget.TextView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.main.fragment.home_child.loopscale.LoopScaleView
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * These formatters are shared top-level instances; formatter is the layout that getUserTime_H and
 * getUserTime_M cut by fixed character positions.
 */
val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
val formatter4 = SimpleDateFormat("yyyy-MM-dd HH:mm")
val formatter1 = SimpleDateFormat("MM月dd日")
val formatter2 = SimpleDateFormat("yyyyMMdd")
val formatter3 = SimpleDateFormat("yyyy年MM月dd日")
/**
 * Both stay null until InitSound fills them; playSound relies on them being set.
 */
var sp: SoundPool? = null;
var sounddata: HashMap<Int, Int>? = null;
var _deleteNum: Int? = null
fun getNowTime(tm_home_child_fragment_num: TextView): Unit {
    var datess = Date(System.currentTimeMillis());
    tm_home_child_fragment_num.setText("当前时间" + SimpleDateFormat("HH:mm").format(datess))
}

/**
 * Only hour and minute are zero-padded, so month 4, day 8, hour 9, minute 5 ends in "/4/8/09:05".
 */
fun setChangeTime(_year: Int, _month: Int, _day: Int, _h: Int, _m: Int): String {
    //2018/4/28/09:21
    var myH: String = ""
    var myM: String = ""
    if (_h < 10) {
        myH = "0" + _h
    } else {
        myH = _h!!.toString()
    }
    if (_m < 10) {
        myM = "0" + _m
    } else {
        myM = _m!!.toString()
    }
    return _year.toString() + "/" + _month + "/" + _day + "/" + myH + ":" + myM
}


fun setChangeTime(_h: Int, _m: Int): String {
    //09:21
    var myH: String = ""
    var myM: String = ""
    if (_h < 10) {
        myH = "0" + _h
    } else {
        myH = _h.toString()
    }
    if (_m < 10) {
        myM = "0" + _m
    } else {
        myM = _m.toString()
    }
    return "$myH:$myM"
}


/**
 * Month and day are padded to two digits, so the result is a fixed eight-digit yyyyMMdd string for
 * four-digit years.
 */
fun setChangeTime(_year: Int, _month: Int, _day: Int): String {
    //20181210
    var myMonth: String = ""
    var myDay: String = ""
    if (_month < 10) {
        myMonth = "0" + _month
    } else {
        myMonth = _month!!.toString()
    }
    if (_day < 10) {
        myDay = "0" + _day
    } else {
        myDay = _day!!.toString()
    }
    return "$_year" + "" + "$myMonth" + "" + "$myDay"
}
fun setChangeTime2(_year: Int, _month: Int, _day: Int): String {
    //2018.12.10
    var myMonth: String = ""
    var myDay: String = ""
    if (_month < 10) {
        myMonth = "0" + _month
    } else {
        myMonth = _month!!.toString()
    }
    if (_day < 10) {
        myDay = "0" + _day
    } else {
        myDay = _day!!.toString()
    }
    return "$_year" + "." + "$myMonth" + "." + "$myDay"
}

fun setChangeTime2(_year: Int, _month: Int): String {
    //2018.12
    var myMonth: String = ""
    if (_month < 10) {
        myMonth = "0" + _month
    } else {
        myMonth = _month!!.toString()
    }

    return "$_year" + "." + "$myMonth"
}
/**
 * Splits a minute count into hours and minutes without padding, e.g. 135 gives "2小时15分钟".
 */
fun setChangeTime(min: Int): String {
    return "${(min / 60).toString()}小时${(min % 60).toString()}分钟"

}

/**
 * 135 gives "02:15"; hours do not wrap at 24, so 1500 gives "25:00".
 */
fun setChangeTime2(min: Int): String {
    var h = (min / 60).toString()
    var m = (min % 60).toString()
    if (h.toInt() < 10) {
        h = "0$h"

    }
    if (m.toInt() < 10) {
        m = "0$m"
    }
    return "$h:$m"
}
/**
 * Pads the same way as setChangeTime2(min), so 65 gives "01:05".
 */
fun setChangeTime3(min: Int): String {
    var h: String = (min / 60).toString()
    var m: String = (min % 60).toString()

    if (m.toInt() < 10) {
        m = "0$m"
    }
    if (h.toInt() < 10) {
        h = "0${(min / 60)}"
    }
    return "$h:$m"
}

fun getNowDay(): String {
//20180203
    var mDatee = Date(System.currentTimeMillis())
    return formatter2.format(mDatee)

}

fun getNowDay2(): String {
    //2019年08月08日
    var mDatee = Date(System.currentTimeMillis())
    return formatter3.format(mDatee)

}

/**
 * Moves today's calendar to the month's actual last day, which accounts for month length and leap
 * years.
 */
fun getMonthLastDay(): String {
    var ca = Calendar.getInstance();    //获取当前日期
    ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));  //设置为本月最后一天
    return formatter2.format(ca.getTime())
}

/**
 * Compares only clock times: both values are reduced to HH:mm, so the date part plays no role.
 */
fun TimeCompare(myTime: String): Boolean {
    var format = SimpleDateFormat("HH:mm")

    var mDatee = Date(System.currentTimeMillis())

    //获取当前时间
    var date = format.format(mDatee)
    try {
        val dateCur = format.parse(myTime)//参数时间
        // Re-parsing the formatted current time drops seconds and the date, so both parsed values
        // fall on the same epoch day and can be subtracted.
        val date = format.parse(format.format(mDatee))//当前时间
        var diff = date!!.time - dateCur!!.time//时间差
        var days = diff / (1000 * 60) //分钟数
        var days1 = (dateCur.time - date!!.time) / (1000 * 60)//分钟数
        // True when the two times differ by two minutes or more in either direction; a parse
        // failure also falls through to true.
        if (days >= 2) {
            return true
        }
        if (days1 >= 2) {
            return true
        }
        return false

    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return true
}

/**
 * With start 600 and end 660, a current minute of 600 to 659 gives 0, 660 or later gives 1, and
 * anything before 600 gives 3.
 */
fun setCenterData(_starTime: Int, _overTime: Int): Int {
    //0 未超时  1 以过期 3未开始
    var userTime_H: String = getUserTime_H()
    var userTime_M: String = getUserTime_M()
    var nowH: Int = userTime_H.toInt() * 60 + userTime_M.toInt()

    if (_starTime <= nowH) {
        if (_overTime > nowH) {

            //未超时
            return 0
        } else {
            //以过期
            return 1
        }
    } else {
        //未开始
        return 3
    }
}

/**
 * Returns 1 only while the current minute is in [start, end); both before and after that window
 * give 0.
 */
fun setRightData(_starTime: Int, _overTime: Int): Int {
    //1 未超时 0 已结束
    var userTime_H: String = getUserTime_H()
    var userTime_M: String = getUserTime_M()
    var nowH: Int = userTime_H.toInt() * 60 + userTime_M.toInt()

    if (_starTime <= nowH) {
        if (_overTime > nowH) {
            //未结束
            return 1
        } else {
            //结束
            return 0
        }
    } else {
        //未开始
        return 0
    }

}

/**
 * Gives 0 only in the exact minute that is _range minutes before the start, e.g. start 600 and
 * range 10 at minute 590.
 */
fun setTostData(_starTime: Int, _range: Int): Int {
    //0 提醒 1 不做提醒
    var userTime_H: String = getUserTime_H()
    var userTime_M: String = getUserTime_M()
    var nowH: Int = userTime_H.toInt() * 60 + userTime_M.toInt()
    if (_starTime - nowH == _range) {
        return 0
    }

    return 1
}

/**
 * 判断一个事件的状态
 */

fun getIsIntoEventType(_mySingleEventlist: SingleEvent): Int {
    //1 未开始  2 进行中 3 提醒 7 已过期

    var userTime_H: String = getUserTime_H()
    var userTime_M: String = getUserTime_M()
    var nowH: Int = userTime_H.toInt() * 60 + userTime_M.toInt()

    var starttime = _mySingleEventlist.starttime
    var endtime = _mySingleEventlist.endtime
    var remindTime = _mySingleEventlist.remindTime


    // The reminder check runs first, so at start 600, now 590 and remindTime 10 the result is 3
    // and the later branches are not reached.
    if (starttime - nowH == remindTime) {
        return 3
    } else {
        if (starttime <= nowH) {
            //进行中
            if (endtime <= nowH) {
                //已过期
                return 7
            } else {
                return 2
            }

        } else {
            //未开始
            return 1
        }

    }

}

fun getUserTime_M(): String {
    val date = Date()
    val time = formatter.format(date)
    // In the yyyy-MM-dd HH:mm:ss layout, positions 14 and 15 hold the minutes; getUserTime_H takes
    // positions 11 and 12 for the hour.
    val timeM = time.substring(14, 16)
    return timeM
}

fun getUserTime_H(): String {
    val date = Date()
    val time = formatter.format(date)
    val timeM = time.substring(11, 13)
    return timeM
}

fun getUserDate(sformat: String): String {
    val date = Date()
    val formatter = SimpleDateFormat(sformat)
    val dateString = formatter.format(date)
    return dateString
}

/**
 * timeStamp is taken in seconds and scaled to the milliseconds that Date expects.
 */
fun getChangeTime(timeStamp: Long, sdf: String): String {
    val sdf = SimpleDateFormat(sdf)
    val d = Date(timeStamp * 1000)
    return sdf.format(d)
}

/**
 * Passes the minutes since midnight to the scale view and shows the same moment as HH:mm in the
 * text view.
 */
fun setLoopScaleviewData(tm_home_child_fragment_num: TextView, tm_home_child_fragment_loopScaleview: LoopScaleView) {
    //获取当前系统时间
    var userTime_H: String = getUserTime_H()
    var userTime_M: String = getUserTime_M()
    var nowi: Int = userTime_H.toInt() * 60 + userTime_M.toInt()
    tm_home_child_fragment_loopScaleview.time_scrollView(nowi)
    tm_home_child_fragment_num.setText(userTime_H + ":" + userTime_M)

}

fun InitSound(): Unit {
    // One stream at a time; the sound loaded from R.raw.voice is stored under key 1, which is the
    // key playSound expects.
    sp = SoundPool(1, AudioManager.STREAM_MUSIC, 0);
    sounddata = HashMap<Int, Int>()
    sounddata?.put(1, sp!!.load(CommomUtil.getIns().context, R.raw.voice, 1))
    sp?.setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener { soundPool, sampleId, status -> })
}

/**
 * Volume is the current music volume over its maximum, e.g. 6 of 15 gives 0.4 on both channels;
 * number is passed as the loop count, and a sound key missing from sounddata throws at the !!.
 */
fun playSound(sound: Int, number: Int): Unit {
    val am = CommomUtil.getIns().context
            .getSystemService(Context.AUDIO_SERVICE) as AudioManager;//实例化AudioManager对象

    val max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
    val audioCurrentVolumn = am.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()//返回当前AudioManager对象的音乐音量
    val volumnRatio_current = audioCurrentVolumn / max
    //第一个参数soundID
    //第二个参数leftVolume为左侧音量值（范围= 0.0到1.0）
    //第三个参数rightVolume为右侧的音量值（范围= 0.0到1.0）
    //第四个参数priority 为流的优先级，值越大优先级高
    //第五个参数loop 为音频重复播放次数，0为值播放一次，-1为无限循环，其他值为播放loop+1次
    //第六个参数 rate为播放的速率，范围0.5-2.0(0.5为一半速率，1.0为正常速率，2.0为两倍速率)
    sp?.play(sounddata?.get(sound)!!, volumnRatio_current, volumnRatio_current, 1, number, 0.5f);//播放音频

}

/**
 * Besides returning true, marks the event with setisOverdue(1) once the current minute is past its
 * end.
 */
fun checkOverdue(singleEvent: SingleEvent): Boolean {
    var userTime_H: String = getUserTime_H()
    var userTime_M: String = getUserTime_M()
    var nowH: Int = userTime_H.toInt() * 60 + userTime_M.toInt()
    if (nowH > singleEvent.endtime) {
        singleEvent.setisOverdue(1)
        return true
    } else {
        return false
    }

}

/**
 * Maps 0 to 日 and 1 to 6 to Chinese numerals; any other value gives an empty string.
 */
fun setNumToCN(num: Int): String {
    if (num == 0) {
        return "日"
    }
    if (num == 1) {
        return "一"
    }
    if (num == 2) {
        return "二"
    }
    if (num == 3) {
        return "三"
    }
    if (num == 4) {
        return "四"
    }
    if (num == 5) {
        return "五"
    }
    if (num == 6) {
        return "六"
    }

    return ""
}
