package com.pelnemex.manage.org.faceverify;

import java.util.Random;

public class FaceCodeUtil {
    /**
     *
     * @param length length of the code
     * @return a code
     */
    public static String getRandomString(int length){
        //产生随机数
        Random random=new Random();
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<length;i++){
            //产生62以内的随机数字
            sb.append("zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890".charAt(random.nextInt(62)));
        }
        return sb.toString();
    }
}
