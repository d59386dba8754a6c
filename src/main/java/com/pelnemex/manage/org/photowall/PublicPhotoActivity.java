/*
 * Shows one picked image and publishes it when the user flings upward over it. initDefaultData
 * reads the PickerResult, and initView loads the image and measures its screen bounds. The gesture
 * listener checks a fling against those bounds before sliding the image up. When the slide ends, a
 * delayed message makes handler2 compress the image and hand it to UploadFileUtil, whose success
 * callback posts the returned addresses with the compass heading and location. Every failure path
 * slides the image back, and the sensor and location updates are started in onResume and stopped
 * in onPause.
 */
package com.pelnemex.manage.org.photowall;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.activity.CirCleApplication;
import com.pelnemex.manage.org.base.circle.util.CcAppUtil;
import com.pelnemex.manage.org.base.circle.util.CcFileUtil;
import com.pelnemex.manage.org.base.circle.util.CcImageUtil;
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog;
import com.pelnemex.manage.org.base.commom.AppConfig;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.listener.CcOnClickListener;
import com.pelnemex.manage.org.base.model.UploadResultModel;
import com.pelnemex.manage.org.base.util.UploadFileUtil;
import com.pelnemex.manage.org.base.util.XLogUtil;
import com.pelnemex.manage.org.imagepicker.model.ImageModel;
import com.pelnemex.manage.org.imagepicker.model.PickerResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * AR功能 发布图片界面
 */
public class PublicPhotoActivity extends BaseActivity implements SensorEventListener {
    private  ImageView back;//返回键
    private PickerResult pickerResult;
    
    private EditText editText;
    UploadFileUtil uploadFileUtil;
    
    List<String> listPic = new ArrayList<String>();
    List<String> listOldPic = new ArrayList<String>();
    //显示图片的布局
    private ImageView imageView;
    MessageDialog msgDialog;
    Dialog dialogShow;
    private RelativeLayout re_img;
    private ImageView send_pic_top;//完成按钮

    /**
     * Latest orientation readings from onSensorChanged; only sX is sent, as the route.
     */
    private float sX,sY,sZ;

    private SensorManager sensorManager;

    /**滑动有关的计算**/
    int imgHeight,imgWeight;
    /**
     * Screen coordinates of the image, filled in after layout. They stay 0 until then, so a fling
     * before layout fails the bounds check and shows the hint toast.
     */
    float x1,y1,//imgView左上角坐标
            x2,y2;//imgView右下角坐标
    GestureDetector mGestureDetector;
    /**
     * 覆写此方法，用于接收外部传递的参数并初始化一些默认的数据。
     *
     * @param intent 外部启动此Activity接收数据的intent
     */
    @Override
    public void initDefaultData(Intent intent) {
        // initView and handler2 both read singleChooseImageModel from this result.
        pickerResult = intent.getParcelableExtra("pickerResult");

    }
    /**
     * 监听返回键，返回键返回到上一个Activity
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * 手势监听器，在图片上向上滑动时发布图片
     */
    class MySimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            // The fling has to start strictly inside the image rectangle; otherwise a hint toast
            // is shown and the default result is returned.
            if(e1.getRawX() >x1 &&
                    e1.getRawX() <x2 &&
                    e1.getRawY() >y1 &&
                    e1.getRawY() <y2){
                // First accepted case: the end point lies within the image's horizontal span and
                // above its top edge.
                if(e2.getRawX() > x1 &&
                        e2.getRawX() < x2 &&
                        e2.getRawY() < y1){
                    startAnimation();
                    return true;
                }else if(e1.getRawY()-e2.getRawY() > Math.abs((y2-y1)/3)){
                    startAnimation();
                    return true;
                }else{
                    showToast(getString(R.string.app_ar_photo_pub_error_touch_up));
                }
            }else{
                showToast(getString(R.string.app_ar_photo_pub_error_touch_up_inimg));
            }
            // Reached only when no case matched; SimpleOnGestureListener returns false here.
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    @Override
    public void getData() {

    }

    /**
     * 设置根视图
     */
    @Override
    public void setRootView() {
        setContentView(R.layout.activity_publish_photo);
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        initUploadFile();
        mGestureDetector = new GestureDetector(this, new MySimpleOnGestureListener());
        re_img = initView(R.id.re_img);
        send_pic_top= initView(R.id.send_pic_top);
        imageView = (ImageView) findViewById(R.id.imageView);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new CcOnClickListener() {
            @Override
            public void onclick(View view) {
                finish();
            }
        });
        // Measured size and on-screen location are valid only after layout, so they are read in a
        // posted runnable rather than directly in initView.
        imageView.post(new Runnable() {
            public void run() {
                //获取到imageView的高度
                imgHeight = imageView.getMeasuredHeight();
                imgWeight = imageView.getMeasuredWidth();
                //获取到imageView的边界
                int[] location = new int[2];
                imageView.getLocationOnScreen(location);
                x1 = location[0];//左边界x坐标
                x2 = location[0]+imgWeight;//右边界x坐标
                y1 = location[1];//上边界y坐标
                y2 = location[1]+imgHeight;//下边界y坐标
            }
        });

        showImg(pickerResult.singleChooseImageModel, imageView);

    }

    /**
     * 传感器数据回调
     * @param event
     */
    public void onSensorChanged(SensorEvent event) {
        // TYPE_ORIENTATION values are in degrees, and values[0] (DATA_X) is the azimuth that is
        // later sent as the route.
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            sX = event.values[SensorManager.DATA_X];
            sY = event.values[SensorManager.DATA_Y];
            sZ = event.values[SensorManager.DATA_Z];
        }

    }

    /**
     * 传感器精度变化监听
     * @param sensor
     * @param accuracy
     */
    public void onAccuracyChanged(Sensor sensor, int accuracy) {


    }


    @Override
    protected void onResume() {
        super.onResume();
        // The location service runs while the activity is resumed, so upDataImage can read its lat
        // and lon.
        CirCleApplication.getIns().locationService.start();
        Sensor sensor = sensorManager
                .getDefaultSensor(Sensor.TYPE_ORIENTATION);

        // This registration is paired with unregisterListener in onPause.
        sensorManager.registerListener(this, sensor,
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CirCleApplication.getIns().locationService.stop();
        CcAppUtil.closeSoftInput(this);
        sensorManager.unregisterListener(this);
    }

    private void uploadAll(String content) {
        float sX = this.sX;
    }
    
    /**
     * 启动向上动画
     */
    private void startAnimation(){
        AnimationSet animationSet = new AnimationSet(true);
        // Moves the image container up by its own height over 100 ms. setFillAfter keeps it there
        // until returnAnimation brings it back or the activity finishes.
        TranslateAnimation mytranslateanimaball = new TranslateAnimation(0f, 0f, 0, -imgHeight);
        animationSet.addAnimation(mytranslateanimaball);
        animationSet.setDuration(100);
        animationSet.setFillAfter(true);
        re_img.startAnimation(animationSet);
        // The upload starts only after the slide ends.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                upload();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
    }

    /**
     * 回弹
     */
    private void returnAnimation(){
        AnimationSet animationSet = new AnimationSet(true);
        // Reverse of startAnimation, from -imgHeight back to 0, used on the failure paths.
        TranslateAnimation mytranslateanimaball = new TranslateAnimation(0f, 0f, -imgHeight, 0);
        animationSet.addAnimation(mytranslateanimaball);
        animationSet.setDuration(100);
        animationSet.setFillAfter(true);
        re_img.startAnimation(animationSet);
    }

    /**
     * 上传
     */
    private void upload(){
        // Waits 500 ms, then hands off to handler2 through a Handler created on the thread that
        // ran the animation callback.
        new Handler().postDelayed(new Runnable(){

            @Override
            public void run() {
                handler2.sendEmptyMessage(0);
            }

        }, 500);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity go to the gesture detector so that onFling can fire, and
        // the detector's result is returned.
        return mGestureDetector.onTouchEvent(event);

    }


    /**
     * 显示图片到控件上
     */
    private void showImg(ImageModel model, ImageView imageView) {
        // Loads the picked image from its local file path.
        commomUtil.imageLoaderUtil.displayLocPath(model.picPath, imageView);
    }

    /**
     * 初始化器文件上传
     */
    private void initUploadFile(){
        uploadFileUtil = UploadFileUtil.getInstance();
        // The success callback continues publishing with the returned addresses. The fail and
        // no-file callbacks both undo the slide and dismiss dialogShow when it is set.
        uploadFileUtil.setOnUploadProcessListener(new UploadFileUtil.OnUploadProcessListener() {
            @Override
            public void onUploadSuccess(String requestUrl, UploadResultModel result) {
                XLogUtil.E("publicPhotoWall",result.data.get(0));
                upDataImage(result.data);
            }

            @Override
            public void onUploadFail(String requestUrl) {
                returnAnimation();
                if (dialogShow != null) {
                    dialogShow.dismiss();
                }
            }

            @Override
            public void onUploadNoFile(String requestUrl) {
                returnAnimation();
                if (dialogShow != null) {
                    dialogShow.dismiss();
                }
            }

            @Override
            public void onUploadFinally() {
                // Deletes the temporary directory, which holds the compressed copy written by
                // handler2.
                CcFileUtil.deleteFile(new File(CcFileUtil.getFileTemporaryDir()));
            }
        });
    }
    /**
     * 发布更数据
     */
    private void upDataImage(List<String> imageAddresses) {
        // Posts the uploaded addresses with the user id, the location and the route. The route is
        // the azimuth sX converted from degrees to radians, so 90 degrees gives about 1.5708.
        new HttpUtils()
                .setUrl(AppConfig.BaseUrl+"resource/user/addImg")
                .setParams("userId", commomUtil.getUserInfoForPaper().getId(),
                        "imageAddresses", imageAddresses,
                        "route", sX*(Math.PI/180),
                        "latitude", commomUtil.app.locationService.lat,
                        "longitude",commomUtil.app.locationService.lon)
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler(dialogShow) {

                    @Override
                    public void dealMessage(Message msg) {
                        sendBroadcast(new Intent("addPhoto"));
                        showToast(getString(R.string.app_ar_photo_pub_success));
                        finish();
                    }
                    @Override
                    public void hasError() {
                        returnAnimation();
                    }

                    @Override
                    public void hasNoData() {
                        returnAnimation();
                    }

                });

    }
    
    private Handler handler2 = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Clearing the list makes each attempt upload only the one new compressed file.
            listPic.clear();
            //获取原图路径
            String sourcePath = pickerResult.singleChooseImageModel.picPath;
            try {
                //压缩后的图片路径
                String path2 = CcFileUtil.getFileTemporaryDir() + File.separator + System.currentTimeMillis() + ".jpg";
                //压缩
                CcImageUtil.revitionImageSize(sourcePath, path2, 480, 800, CcImageUtil.readPictureDegree(sourcePath));
                listPic.add(path2);
                uploadFileUtil.uploadFileByPath(listPic, AppConfig.UPLOADIMG_URL,new String[]{"files"},true);
            }catch (Exception e){
                returnAnimation();
                if (dialogShow != null) {
                    dialogShow.dismiss();
                }
                e.printStackTrace();
            }

        }

    };
}
