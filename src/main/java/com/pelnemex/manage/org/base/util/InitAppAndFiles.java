/*
 * Keeps the app's calendar data in Paper storage and prepares images for upload. One-off events
 * are stored as a DayEvents record under a yyyyMMdd key. Repeating events are stored in seven
 * weekday lists keyed Sun to Sat, which judgeIfFirstOpen seeds on first launch; that must happen
 * before addSingleEvent or deleteSingleEvent touch them. insertIntoDailyEvent, fillWithTheBlank
 * and forBrotherPeng sort a day's list and fill its gaps with flag-0 filler events. updateWeekData
 * overwrites both stores from a Message whose obj is an UpEventDataModel, and getRid stores the
 * push registration id. The bitmap methods shrink an image by sampling and JPEG quality before
 * saving it to external storage.
 */
package com.pelnemex.manage.org.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Message;
import android.util.Log;

import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.pelnemex.manage.org.base.commom.OpenCommonUtilKt;
import com.pelnemex.manage.org.login.UpEventDataModel;
import com.pelnemex.manage.org.main.fragment.home_child.model.DayEvents;
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent;

import io.paperdb.Paper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**

 在这个类中 第一打开app需要去初始化 接着去看看之前 已有的数据 需要存什么进去

 */

public class InitAppAndFiles {
    /**
     * Shared instance created by getInstance; it keeps the Context from the first call, and later
     * calls return it unchanged whatever context they pass.
     */
    static InitAppAndFiles InitAppAndFiles=null;
    private Context context;

    public InitAppAndFiles(Context context) {
        this.context = context;
    }

    public static InitAppAndFiles getInstance(Context context) {
        if (InitAppAndFiles==null)
            InitAppAndFiles=new InitAppAndFiles(context);
        return InitAppAndFiles;
    }

    public static int loginFlag = 1;

    //开始启用app时 调用的方法
    public Boolean judgeIfFirstOpen() {
        //可以用一个关键字 来确认 app打开是 不是 首次打开 (是否是第一次打开，安装软件时)首先确定一个Key值
        String time=""+TimeDateUtil.time();
        // Returns true only when the firstopen key is absent, which is also the only case that
        // seeds the weekday lists; on every later launch the key is rewritten with the current
        // time and false is returned.
        if(Paper.book().exist("firstopen") ){//判断有没有 这个key
            Paper.book().delete("firstopen");//如果已经有了，就删去
            OpenCommonUtilKt.write("firstopen",time);//重写这个key值
            return false;
        }
        else{
            OpenCommonUtilKt.write("firstopen",time);//如果没有这个key值 就把当前时间写入关键字firstopen
            // The weekday lists must exist before addSingleEvent's repeat branch runs, because it
            // reads a list and appends to it without a null check.
            createMyRepeatEventFile();//创建 repeatevent 文件
        }
        return true;

    }

    //这里存入操作 单个事件 有循环事件和非循环事件

    //新的添加 判断循环还是非循环 非循环就根据日期放入 循环就按星期几放入
    public void addSingleEvent(SingleEvent singleEvent){
        // An event counts as repeating when any entry of getRepeaTtime() is true; entry i stands
        // for weeks[i], with 0 as Sun and 6 as Sat.
        Boolean ifRepeat=false;
        //循环数据
        for (int i = 0;i < singleEvent.getRepeaTtime().length;i++){
            if (singleEvent.getRepeaTtime()[i]==true){//只要有一个true 就认为有循环时间
               ifRepeat=true;

            }
        }
        if (ifRepeat==false){//循环时间false 则按日期加入
            //取出存日历的 文件
            String a=getKeyname(singleEvent.getYear(),singleEvent.getMonth(),singleEvent.getDay());
            if (!Paper.book().exist(a)){//看有没有
                DayEvents dayEvents=new DayEvents();
                dayEvents.setDayEventId(Integer.parseInt(a));
                dayEvents.setTotalNum(1);
                dayEvents.setUserId(0);

                ArrayList<SingleEvent> singleEventList =new ArrayList<>();
                singleEventList.add(singleEvent);
                dayEvents.setMySingleEventList(singleEventList);
                Paper.book().write(a,dayEvents);
            }else {
                // For an existing day the stored record is read, the event appended and totalNum
                // raised by one, so totalNum stays equal to the list size if it was before.
                DayEvents dayEvents= (DayEvents) Paper.book().read(a);
                dayEvents.getMySingleEventList().add(singleEvent);
                dayEvents.setTotalNum(dayEvents.getTotalNum()+1);

                //删除再写
                Paper.book().delete(a);
                Paper.book().write(a,dayEvents);

            }

        }// 如果为true 则 根据星期几放入
        else {//将存七个键值对 的 将一个事件存入具体某一天的键值对中
            String[] weeks={"Sun","Mon","Tue","Wed","Thu","Fri","Sat"};
            Boolean[] dd=singleEvent.getRepeaTtime();

            // The event is appended to every weekday whose flag is true, so an event repeating on
            // three days is stored three times; weeks is indexed by i, so the repeat array can
            // hold at most seven entries.
            for (int i = 0; i <dd.length;i++){
                if (dd[i]==true) {
                    ArrayList<SingleEvent> allevent = (ArrayList<SingleEvent>)Paper.book().read(weeks[i]);
                    allevent.add(singleEvent);
                    Paper.book().write(weeks[i],allevent);
                }
            }


        }
    }


    /**
     * Needs the same repeat flags the event was added with, since they decide whether the day key
     * or the weekday lists are searched.
     */
    public void deleteSingleEvent(SingleEvent singleEvent){
        String a=getKeyname(singleEvent.getYear(),singleEvent.getMonth(),singleEvent.getDay());

        Boolean ifRepeat=false;
        //循环数据
        for (int i = 0;i < singleEvent.getRepeaTtime().length;i++){
            if (singleEvent.getRepeaTtime()[i]==true){//只要有一个true 就认为有循环时间
                ifRepeat=true;
                break;
            }
        }
       if (ifRepeat==false){
           if (Paper.book().exist(a)) {

               //删除某天数据
               DayEvents dayEvents = (DayEvents) Paper.book().read(a);
               //对比id 确切的来删 避免数据出错
               for (SingleEvent singleEvent1 : dayEvents.getMySingleEventList()) {
                   // Only the first entry with a matching id is removed, and the break right after
                   // remove stops the for-each before it reads the changed list; with no match the
                   // record is still deleted and written back unchanged.
                   if (singleEvent1.getEventid() == singleEvent.getEventid()) {
                       dayEvents.getMySingleEventList().remove(singleEvent1);//删除要删的数据
                       dayEvents.setTotalNum(dayEvents.getTotalNum() - 1);
                       break;//跳出循环
                   }
               }
               //删除再写
              Paper.book().delete(a);
              Paper.book().write(a,dayEvents);
           }
       }
       else  {//存在循环 根据事件的编号来删除

           String[] weeks={"Sun","Mon","Tue","Wed","Thu","Fri","Sat"};
           // This loop reads indexes 0 to 6 of the repeat array, so it needs at least seven
           // entries, while addSingleEvent needs at most seven.
           for( int i = 0; i <7;i++){
               if (singleEvent.getRepeaTtime()[i]==true){

                   // A weekday with no stored list is skipped; in a stored list only the first
                   // entry with the event's id is removed before the shortened list is written
                   // back through OpenCommonUtilKt.write.
                   ArrayList<SingleEvent> allevent=(ArrayList<SingleEvent>)Paper.book().read(weeks[i]);
                   if (allevent!=null){//再判断 应该选择去删除数据 还是 把他删去再写进去

                       //从数据列表中删除响应的数据
                       for (int j =0 ;j <allevent.size();j++){
                           if(singleEvent.getEventid()==allevent.get(j).getEventid()){
                               allevent.remove(j);
                               if ((Paper.book().exist(weeks[i])))
                                   Paper.book().delete(weeks[i]);
                               OpenCommonUtilKt.write(weeks[i],allevent);
                                break;
                           }
                       }
                   }

               }
           }
       }
    }




    //获取某天的事  传入年月日 判断出星期几 再从事件中 取出次星期的代办

    public ArrayList<SingleEvent> getRepeatEvent(int year,int month,int day){

        ArrayList<SingleEvent> myDailyEvent=null;
        //getWeekday 认为 当前日 0 是Sunday 6 是Saturday;
        String send="";
        // Maps the weekday number to the keys createMyRepeatEventFile writes and returns that
        // weekday's stored list; one-off events stored for the date are not included.
        switch (TimeDateUtil.getWeekday(getKeyname(year,month,day))){
            case 0:
                send="Sun";
                break;
            case 1:
                send="Mon";
                break;
            case 2:
                send="Tue";
                break;
            case 3:
                send="Wed";
                break;
            case 4:
                send="Thu";
                break;
            case 5:
                send="Fri";
                break;
            case 6:
                send="Sat";
                break;
        }

        myDailyEvent= (ArrayList<SingleEvent>)Paper.book().read(send);

        return myDailyEvent;
    }
    //输入值为 日期字符串
    public ArrayList<SingleEvent> getRepeatEvent(String keyname){
        ArrayList<SingleEvent> myDailyEvent=null;
        //getWeekday 认为 当前日 0 是Sunday 6 是Saturday;
        String send="";
        // Gives the same result as the int overload when passed the string getKeyname builds for
        // that date.
        switch (TimeDateUtil.getWeekday(keyname)){
            case 0:
                send="Sun";
                break;
            case 1:
                send="Mon";
                break;
            case 2:
                send="Tue";
                break;
            case 3:
                send="Wed";
                break;
            case 4:
                send="Thu";
                break;
            case 5:
                send="Fri";
                break;
            case 6:
                send="Sat";
                break;
        }

        myDailyEvent= (ArrayList<SingleEvent>)Paper.book().read(send);

        return myDailyEvent;

    }
    //到时候了 可能有简单事件需要插入到按时间排序 而且不能破坏现有排序 (不能出现某一个 事件是 固定的 正好 动态事件插入))
    public ArrayList<SingleEvent> insertIntoDailyEvent(ArrayList<SingleEvent> allevents,SingleEvent singleEvent){

            //先按开始时间 再按flag 最后按id排序
            Comparator<SingleEvent> comparator = new Comparator<SingleEvent>() {
                @Override //这个就是比较规则
                public int compare(SingleEvent p1, SingleEvent p2) {
                    // Orders by start time, then flag, then event id, using int subtraction; with
                    // equal start times a flag-0 filler sorts before a flag-1 event.
                    return (p1.getStarttime()!=(p2.getStarttime())) ? p1.getStarttime()-p2.getStarttime():(p1.getFlag()!=p2.getFlag()) ? p1.getFlag()-p2.getFlag() :  p1.getEventid() - p2.getEventid() ;
                }
            };
            Boolean ifInsert=true;//假设我可以插进去
            //检测事件是不是有重合
            for (SingleEvent singleEvent1 : allevents) {
                // Only flag-1 events can block the new one, in four shapes: new inside it, it
                // strictly inside new, new covering its start, new covering its end. With a flag-1
                // event at 600 to 660, a new 630 to 700 is rejected by the last test, while 660 to
                // 700 passes because touching ends do not count.
                if (singleEvent1.getStarttime()<=singleEvent.getStarttime()&&singleEvent.getEndtime()<=singleEvent1.getEndtime()&&singleEvent1.getFlag()==1){//插入到他中间 不可以
                    ifInsert=false;
                } else if (singleEvent1.getStarttime()>singleEvent.getStarttime()&&singleEvent.getEndtime()>singleEvent1.getEndtime()&&singleEvent1.getFlag()==1){//插入到他外部 不可以
                    ifInsert=false;
                }else if (singleEvent1.getStarttime()>=singleEvent.getStarttime()&&singleEvent.getEndtime()<=singleEvent1.getEndtime()&&singleEvent.getEndtime()>singleEvent1.getStarttime()&&singleEvent1.getFlag()==1){//插入到 他的开始 不可以
                    ifInsert=false;
                }else if (singleEvent1.getEndtime()<singleEvent.getEndtime()&&singleEvent.getStarttime()>=singleEvent1.getStarttime()&&singleEvent.getStarttime()<singleEvent1.getEndtime()&&singleEvent1.getFlag()==1){//插入到他的结束
                    ifInsert=false;
                }
            }
        // A blocked event is dropped without notice; the passed list itself is changed and sorted
        // either way, and that same list is returned.
        if (ifInsert)
            allevents.add(singleEvent);

            Collections.sort(allevents , comparator  ) ;
        return allevents;
    }


    /**
     * Seeds the seven weekday keys that the repeat branches of addSingleEvent, deleteSingleEvent
     * and getRepeatEvent read, overwriting any lists already stored under them.
     */
    public void createMyRepeatEventFile(){

        //建立一个 arraylist<SingleEvent> 文件 （本地 七个键值对 是星期几）
        ArrayList<SingleEvent> allevent=new ArrayList<>();

        Paper.book().write("Sun",allevent);
        Paper.book().write("Mon",allevent);
        Paper.book().write("Tue",allevent);
        Paper.book().write("Wed",allevent);
        Paper.book().write("Thu",allevent);
        Paper.book().write("Fri",allevent);
        Paper.book().write("Sat",allevent);
    }

    //格式化日期字符串 输出格式 yyyyMMdd
    public String getKeyname(int year, int month, int day) {
        String dateyear, datemonth, dateday;

        String realDate="";
        dateyear = year + "";

        // Month and day are padded to two digits while the year is used as given, so month 3 and
        // day 12 give the suffix 0312, and a four-digit year yields an eight-digit key.
        if (month >= 10) {
            datemonth = "" + month;
        } else {
            datemonth = "0" + month;
        }
        if (day >= 10) {
            dateday = "" + day;
        } else {
            dateday = "0" + day;
        }
        realDate=realDate+dateyear+datemonth+dateday;
        return realDate;
    }


    public void updateWeekData(Message message){

        // message.obj must hold an UpEventDataModel, or the cast throws.
        UpEventDataModel upEventDataModel=(UpEventDataModel) message.obj;
        //将日期事件写入本地
        if (upEventDataModel.getDayEventsList()!=null)
            for (DayEvents dayEvents: upEventDataModel.getDayEventsList()){
                // An incoming day whose event list is null is skipped, whether or not the day
                // already exists locally.
                if (Paper.book().exist(String.valueOf(dayEvents.getDayEventId()))){//假设是 交集情况  本地有的 就删除在写入
                    if (dayEvents.getMySingleEventList()==null)
                        continue;
                    // A day present in the message replaces the local record whole, so local
                    // events for that day are dropped rather than merged.
                    Paper.book().delete(String.valueOf(dayEvents.getDayEventId()));
                    Paper.book().write(String.valueOf(dayEvents.getDayEventId()), dayEvents);

                }else {//本地没有的直接写入
                    if (dayEvents.getMySingleEventList()==null)
                        continue;
                    Paper.book().write(String.valueOf(dayEvents.getDayEventId()), dayEvents);
                }
            }
        //判断循环事件列表 空 或不空
        if (upEventDataModel.getLoopEventList()!=null){
            //七个星期的name
            String[] weeks={"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
            //int 控制循环
            int i=0;

            // Loop lists are matched to weekdays by position, the first to Sun; with fewer than
            // seven lists the later weekdays keep their local data, and an eighth list throws once
            // i passes 6.
            for (ArrayList<SingleEvent> list:upEventDataModel.getLoopEventList()){

                if (Paper.book().exist(weeks[i])){//假设是 交集情况  本地有的 就删除在写入
                    Paper.book().delete(weeks[i]);
                    Paper.book().write(weeks[i],list);
                }else {//本地没有的直接写入
                    Paper.book().write(weeks[i], list);
                }
                i++;
            }
        }
    }

    public boolean checkCellphone(String cellphone) {
        // Matches the whole string only: one of the listed three-digit prefixes followed by
        // exactly eight digits, eleven digits in all, so spaces, a plus sign or a country code
        // make it fail.
        Pattern p = Pattern.compile("^((13[0-9])|(14[57])|(15[0-35-9])|(17[035-8])|(18[0-9])|166|198|199|(147))\\d{8}$");
        Matcher m = p.matcher(cellphone);
        return m.matches();
    }

    //将空闲时间  填充进入 总事件  0代表 自己加的 空闲事件
    public ArrayList<SingleEvent> fillWithTheBlank(ArrayList<SingleEvent> singleEvents){
        SingleEvent singleEvent;
        Comparator<SingleEvent> comparator = new Comparator<SingleEvent>() {
            @Override //这个就是比较规则
            public int compare(SingleEvent p1, SingleEvent p2) {
                return (p1.getStarttime()!=(p2.getStarttime())) ? p1.getStarttime()-p2.getStarttime():(p1.getFlag()!=p2.getFlag()) ? p1.getFlag()-p2.getFlag() :  p1.getEventid() - p2.getEventid() ;
            }
        };
        int i=0;//从头开始
        // ListIterator.add puts each filler just after the event returned by next, and the
        // following next skips it, so fillers are never visited. Every event gets a filler from
        // the previous end, starting at 0, to its own start, even a zero-length one: events 60 to
        // 120 and 120 to 180 give fillers 0 to 60 and 120 to 120.
        ListIterator<SingleEvent> listIterator=singleEvents.listIterator();
        while (listIterator.hasNext()){
            SingleEvent a=listIterator.next();
            singleEvent=new SingleEvent();
            singleEvent.setStarttime(i);
            singleEvent.setEndtime(a.getStarttime());
            singleEvent.setFlag(0);
            singleEvent.setType(8);
            i=a.getEndtime();
            listIterator.add(singleEvent);
        }
        //对加进去的对象再排序
        Collections.sort(singleEvents , comparator  ) ;
        return singleEvents;
    }

    /**
     * Like fillWithTheBlank, but a filler is added only where the previous end differs from the
     * next start, and a final filler runs from the last sorted event's end to 1440. The list must
     * hold at least one element, since that last element is read by index.
     */
    public ArrayList<SingleEvent> forBrotherPeng(ArrayList<SingleEvent> singleEvents){
        SingleEvent singleEvent0=new SingleEvent();
        Comparator<SingleEvent> comparator = new Comparator<SingleEvent>() {
            @Override //这个就是比较规则
            public int compare(SingleEvent p1, SingleEvent p2) {
                return (p1.getStarttime()!=(p2.getStarttime())) ? p1.getStarttime()-p2.getStarttime():(p1.getFlag()!=p2.getFlag()) ? p1.getFlag()-p2.getFlag() :  p1.getEventid() - p2.getEventid() ;
            }
        };
        SingleEvent singleEvent;
        int i=0;//从头开始
        ListIterator<SingleEvent> listIterator=singleEvents.listIterator();
        while (listIterator.hasNext()){
            SingleEvent a=listIterator.next();
            singleEvent=new SingleEvent();
            if (i!=a.getStarttime()){//假如 有 出现 时间不接上 便用空闲事件把他们连上
                singleEvent.setStarttime(i);
                singleEvent.setEndtime(a.getStarttime());
                singleEvent.setFlag(0);
                singleEvent.setType(8);
                listIterator.add(singleEvent);
            }
            i=a.getEndtime();
        }
        //对加进去的对象再排序
        Collections.sort(singleEvents , comparator  ) ;

        singleEvent0.setStarttime(singleEvents.get(singleEvents.size()-1).getEndtime());
        singleEvent0.setEndtime(1440);
        singleEvent0.setFlag(0);
        singleEvent0.setType(8);
        singleEvents.add(singleEvent0);
        Collections.sort(singleEvents , comparator  ) ;
        return singleEvents;


    }

    public void getRid(){
        // The id arrives in a callback; when it runs, the old deviceToken is removed first and a
        // new one stored only if the id is non-null and non-empty, so an empty result leaves no
        // token saved.
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String data) {
                //这里获取推送注册id （先去除旧的 为空就不保存）
                if (Paper.book().exist("deviceToken")) //(防止空值) 已存在的 先去除
                    Paper.book().delete("deviceToken");
                if (data!=null&&!"".equals(data)) {// 不为空就保存本地

                    Paper.book().write("deviceToken",data);//存取deviceToken
                }

            }

        });

    }


    public Bitmap compressPixel(String path){
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Half width and half height means a quarter of the pixels; the same options are reused by
        // the stream retry below.
        options.inSampleSize = 2;//这里设置高度和宽度压缩到原来的1/2
        options.inJustDecodeBounds = false;
        options.inTempStorage = new byte[16 * 1024];
        // An OutOfMemoryError while decoding is caught, so the caller gets null instead of a
        // crash.
        try{
            bitmap = BitmapFactory.decodeFile(path, options);
            if(bitmap == null){
                try {
                    InputStream temp = new FileInputStream(path);
                    BitmapFactory.decodeStream(temp, null, options);
                    temp.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }catch(OutOfMemoryError e){
            e.printStackTrace();
        }
        return bitmap;
    }

    public Bitmap getImage(String srcPath){
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // This first decode fills only outWidth and outHeight, so the scale is chosen before any
        // pixels are loaded.
        newOpts.inJustDecodeBounds = true;//只读边,不读内容
        BitmapFactory.decodeFile(srcPath, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hightSize = 800f;//设置高度为800f
        float widthSize = 480f;//设置宽度为480f
        int be = 1;//be=1表示不缩放
        // For example, 1920x1080 gives be = 1920/480 = 4, and 1080x2400 gives be = 2400/800 = 3. A
        // square image is scaled by its width.
        if(w >= h && w > widthSize){//如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth/ widthSize);
        }else if (w < h && h > hightSize){//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hightSize);
        }
        if (be <= 0)  be = 1;
        newOpts.inSampleSize = be;//设置缩放比例
        newOpts.inJustDecodeBounds = false;//重新读入图片，注意此时已经把opts.inJustDecodeBounds 设回false了
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        // A file that cannot be decoded yields null here, which compressImageUpload passes on as
        // null.
        if (bitmap == null) return null;
        return compressImage(bitmap);//压缩好比例大小后再进行质量压缩
    }

    public Bitmap compressScale(Bitmap bitmap) {
        //尺寸压缩倍数,值越大，图片尺寸越小

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        // With integer division exactly 1024 KB stays at quality 100; only 1025 KB (1,049,600
        // bytes) or more triggers the re-encode at 80.
        if ((baos.toByteArray().length / 1024)>1024) {//判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);//这里按80%质量压缩，把压缩后的数据存放到baos中
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap1 = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hightSize = 512f;//设置高度为512f
        float widthSize = 512f;//设置宽度为512f
        //缩放比,由于是固定比例缩放,只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        Log.i("",w+"---------------"+h);
        // Unlike getImage, the width test is strict, so a square image is never scaled: 1024 by
        // 1024 keeps be at 1, while 2048 by 1024 gives be 4.
        if (w > h && w > widthSize) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / widthSize);
        } else if (w < h && h > hightSize) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hightSize);
        }
        if (be <= 0) be = 1;
        newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());
        // The second decode reads the kept JPEG bytes again with the chosen sample size, and that
        // result then goes through compressImage.
        bitmap1 = BitmapFactory.decodeStream(isBm, null, newOpts);
        //压缩好比例大小后再进行质量压缩
        return compressImage(bitmap1);
    }

    public Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int options = 90;
        // Integer division means the loop goes on only at 101 KB or more (103,424 bytes);
        // qualities tried are 90, then 80 and so on, each encoded from the original bitmap, not
        // from the previous output.
        while (baos.toByteArray().length / 1024>100) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            //这里压缩options%，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;//每次都减少10
        }
        //把压缩后的数据baos存放到ByteArrayInputStream中
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        //把ByteArrayInputStream数据生成图片
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /* 将bitmap 存入SD卡 */
    private String saveMyBitmap(String bitName, Bitmap mBitmap) {
        //定义保存路径
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/laopai/";

        // mkdir creates only the last directory, not missing parents. The path is returned only
        // when the write succeeded; otherwise null is returned.
        String filepath = path+bitName;
        File f1 = new File(path);//新建文件夹
        if (!f1.exists()) {
            f1.mkdir();
        }
        File f = new File(filepath);//新建图片文件
        try {
            // createNewFile leaves an existing file in place and the stream then overwrites it, so
            // a second save under the same name replaces the first; the data is PNG whatever
            // extension the name has.
            f.createNewFile();
            FileOutputStream fOut;
            fOut = new FileOutputStream(f);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
        }catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return filepath;
    }


    public String compressImageUpload(String filePath) {
        // The name is the text after the last slash, or the whole path if there is none; every
        // file goes to one directory under that name, so two sources with the same file name
        // overwrite each other.
        int index = filePath.lastIndexOf("/") + 1;
        String bitName = filePath.substring(index);

        Bitmap bitmap = getImage(filePath);
        if (bitmap == null) return null;

        return saveMyBitmap(bitName,bitmap);
    }

    public void deleteCacheFile(){
        String filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/laopai/";
        File rootFile = new File(filepath);
        // Removes everything under the directory and then the directory itself; nothing happens
        // when it does not exist.
        RecursionDeleteFile(rootFile);
    }

    /**
     * Deletes depth first, children before parent, since a directory can only be deleted once
     * empty; a null from listFiles is treated like an empty directory, and failed deletes are
     * ignored.
     */
    private void RecursionDeleteFile(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }
        if(file.isDirectory()){
            File[] childFile = file.listFiles();
            if (childFile == null || childFile.length == 0) {
                file.delete();
                return;
            }
            for (File childFile1 : childFile) {
                RecursionDeleteFile(childFile1);
            }
            file.delete();
        }
    }
}
