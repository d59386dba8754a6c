/*
 * Alerts the user to a SingleEvent with sound and vibration, choosing an alarm-style or a
 * notification-style prompt by whether the screen is interactive. promp is the entry point: it
 * returns at once for the two device brands it checks, has sendRemindMsg check the notification
 * channel, then either wakes the screen and starts a looping alarm tone and vibration, or plays
 * the notification tone with a one-second buzz. All state sits in the companion object: lazily
 * created ringtones and vibrators, one shared Timer, the current TimerTask and a countdown. The
 * companion's lock guards count and timerTask, and the alarm branch's task stops the alarm sound
 * and vibration once the countdown passes zero.
 */
package com.pelnemex.manage.org.base.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.os.PowerManager
import android.os.Vibrator
import android.provider.Settings
import android.util.Log
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent
import java.util.Timer
import java.util.TimerTask

class PromptingUtil {

    companion object {

        var alarmSound: Ringtone? = null //闹铃
        var notifySound: Ringtone? = null //短信，其他通知

        var alarmVibrator: Vibrator? = null //闹铃
        var notifyVibrator: Vibrator? = null //短信，其他通知

        var timer: Timer? = null
        var timerTask: TimerTask? = null

        /**
         * Seconds left before the alarm is silenced; promp sets it to 10 and the timer task lowers
         * it, both under the companion lock.
         */
        var count: Int = 0

        fun promp(context: Context, singleEvent: SingleEvent) {

            val brand = SystemUtil.getDeviceBrand()

            //小米、华为手机不做提示
            if (brand.equals("XIAOMI", true) or brand.equals("HUAWEI", true)) {
                return
            }
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager

            // When the screen is off, the device gets the alarm-style prompt, which lasts until
            // the countdown ends; when it is on, it gets the short notification-style prompt.
            if (!pm.isInteractive) {

                // ACQUIRE_CAUSES_WAKEUP makes acquiring this lock turn the screen on, so acquire
                // followed by release only serves to wake the display.
                val wl = pm.newWakeLock(
                        PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright"
                )
                //点亮屏幕
                wl.acquire()
                //释放
                wl.release()

                sendRemindMsg(context, singleEvent)

                // The timer task's run locks the same companion monitor, so resetting count and
                // replacing the task cannot interleave with a tick.
                synchronized(Companion) {
                    // A task still counting down from an earlier event is stopped so only one counts.
                    timerTask?.cancel()
                    // With count at 10 and ticks every 1000 ms from 0, the ticks at 0 s through 9
                    // s bring it to 0 and the tick at 10 s takes it to -1, so the alarm stops
                    // after about ten seconds.
                    count = 10

                    // getNewTimerTask stores the new task in timerTask before it is scheduled, so
                    // the next promp can cancel it.
                    getInsTimer().schedule(getNewTimerTask(context), 0, 1000)
                }
                openAlarmMusic(context)
                openAlarmVibrate(context)
            } else {

                //有消息设置没开启，但前台在线要跳转开启
                sendRemindMsg(context, singleEvent)

                openNotifyMusic(context)
                openNotifyVibrate(context)
            }
        }

        //提示消息权限
        fun sendRemindMsg(context: Context, singleEvent: SingleEvent) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channel importance exists only from Android O on; on older versions this method does
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel: NotificationChannel = notificationManager.getNotificationChannel("event")
                // IMPORTANCE_NONE means the "event" channel is blocked, so the app's settings
                // screen for that channel is opened and nothing is posted.
                if (notificationChannel.importance == NotificationManager.IMPORTANCE_NONE) {
                    val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, notificationChannel.id)
                    context.startActivity(intent)
                }
            }
        }

        /**
         * Creates one Timer on first use and reuses it, so every countdown task runs on that
         * Timer's single background thread.
         */
        fun getInsTimer(): Timer {
            if (timer == null) {
                timer = Timer()
            }
            return timer!!
        }

        fun getNewTimerTask(context: Context): TimerTask {
            timerTask = object : TimerTask() {
                override fun run() {

                    synchronized(Companion) {
                        // A task that has been replaced returns without touching count, because
                        // cancel() does not halt a run already underway.
                        if (timerTask !== this) return
                        count -= 1
                        Log.e("count", count.toString())
                        // Stops only the alarm tone and vibration, then cancels this task; the
                        // shared Timer stays alive for later tasks.
                        if (count < 0) {
                            closeAlarmMusic(context)

                            closeAlarmVibrate(context)
                            cancel()
                        }
                    }
                }
            }
            return timerTask!!
        }


        //获取铃声实例
        fun getInsAlarmRingtone(context: Context): Ringtone {
            // Created once from the application context, because the instance is kept in a static
            // field across calls.
            if (alarmSound == null) {
                val uriAlarm = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
                alarmSound = RingtoneManager.getRingtone(context.applicationContext, uriAlarm)
            }
            return alarmSound!!
        }

        //获取铃声实例
        fun getInsNotifyRingtone(context: Context): Ringtone {
            if (notifySound == null) {
                val uriNotification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                notifySound = RingtoneManager.getRingtone(context.applicationContext, uriNotification)
            }
            return notifySound!!
        }

        /**
         * Caches the vibrator service so closeAlarmVibrate cancels through the same object that
         * openAlarmVibrate started.
         */
        fun getInsAlarmVibrator(context: Context): Vibrator {
            if (alarmVibrator == null) {
                alarmVibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
            return alarmVibrator!!
        }

        fun getInsNotifyVibrator(context: Context): Vibrator {
            if (notifyVibrator == null) {
                notifyVibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
            return notifyVibrator!!
        }

        //使用铃声开启播放
        fun openAlarmMusic(context: Context) {
            getInsAlarmRingtone(context).play()
        }

        fun openNotifyMusic(context: Context) {
            getInsNotifyRingtone(context).play()
        }

        //开启震动
        fun openAlarmVibrate(context: Context) {
            //0是立即重复，震动
            val ls = longArrayOf(1000, 1000, 1000, 1000)
            // The pattern alternates off and on times (1 s wait, 1 s buzz, twice), and repeat
            // index 0 loops it from the start until cancel() is called.
            getInsAlarmVibrator(context).vibrate(ls, 0)
        }

        fun openNotifyVibrate(context: Context) {
            // A single 1000 ms buzz that ends by itself.
            getInsNotifyVibrator(context).vibrate(1000)
        }

        //停止播放
        fun closeAlarmMusic(context: Context) {
            // Works because openAlarmMusic and this method share the one cached Ringtone.
            getInsAlarmRingtone(context).stop()
        }

        fun closeNotifyMusic(context: Context) {
            getInsNotifyRingtone(context).stop()
        }

        //取消震动
        fun closeAlarmVibrate(context: Context) {
            getInsAlarmVibrator(context).cancel()
        }

        fun closeNotifyVibrate(context: Context) {
            getInsNotifyVibrator(context).cancel()
        }
    }
}
