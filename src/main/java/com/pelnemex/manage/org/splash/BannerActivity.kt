/*
 * Shows a full-screen banner image read from the launching intent, then after a short delay
 * attaches the skip button and starts a three-second countdown. A tap on skip or the end of the
 * countdown opens MainActivity and finishes this screen. finish cancels the shared timer so it
 * cannot fire afterwards.
 */
package com.pelnemex.manage.org.splash

import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.widget.Button

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.main.MainActivity
import com.pelnemex.manage.org.main.model.BannerModel

class BannerActivity :BaseActivity(){

    var bannerModel:BannerModel? = null
    var mc:MyCount? = null

    override fun setRootView() {
       setContentView(R.layout.activity_main_banner)
    }

    override fun getData() {

    }

    override fun initView() {
        // Throws if bannerModel is still null, so initDefaultData must have read the extra before
        // this runs.
        imageViewUtil.display(bannerModel!!.image,findViewById(R.id.banner))
        // The skip listener and the countdown are attached only after this 500 ms delay.
        Handler().postDelayed(object : Runnable{
            override fun run() {
                findViewById<Button>(R.id.exit).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        val intent = Intent(this@BannerActivity,MainActivity::class.java)
                        startActivity(intent)
                        finish()
                    }

                })
                // 3000 ms total with 1000 ms ticks; the init block labels the button 3000/1000 = 3
                // s.
                mc = MyCount(3000,1000)
                mc!!.start()
            }

        },500)
    }

    override fun initDefaultData(intent: Intent) {
        bannerModel = intent.getParcelableExtra("bannerModel")
    }

    override fun finish() {
        // Cancelling keeps onFinish from starting MainActivity a second time after a skip tap has
        // already done so.
        if(mc != null) mc!!.cancel()
        super.finish()
    }

    inner class MyCount(mi: Long,itv: Long) : CountDownTimer(mi,itv){

        init {
            findViewById<Button>(R.id.exit).text = "跳过${(mi/1000).toString()}s"
        }

        override fun onFinish() {
            val intent = Intent(this@BannerActivity,MainActivity::class.java)
            startActivity(intent)
            finish()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division rounds down, so 2400 ms left shows 2 s.
            findViewById<Button>(R.id.exit).text = "跳过${(millisUntilFinished/1000).toString()}s"
        }

    }
}
