/*
 * Converts stock data between two shapes: a flat list with one GoodsBean per goods-and-batch pair,
 * and a grouped list where each goods id holds its batches in getGoodsBatch(). OneChangeToMore
 * groups flat data, MoreChangeToOne flattens it back, and addToMoreList merges one flat item into
 * a grouped list using the index pair from judgeIfExistMore. A grouped list can then be split per
 * manufacturer into NewManufacturerModel lists. The GoodsBean versions of OneChangeToMore and
 * addToMoreList store the caller's own bean objects, so callers see those beans changed.
 * Separately, getThumbBitmap loads an image from a file or content Uri and samples, orients,
 * scales and centre-crops it toward a target size, while obj2Map and castList are reflection and
 * cast helpers.
 */
package com.pelnemex.manage.org.shopstore.inku.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.pelnemex.manage.org.shopstore.bean.GoodsBean;
import com.pelnemex.manage.org.shopstore.inku.model.NewManufacturerModel;
import com.pelnemex.manage.org.shopstore.outgoods.model.OutGoodsModel;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods and declares no fields, so calls share no state.
 */
public class GoodsUtils {

    /**
     * @Description: 将GoodsBean数据唯一化,使每一个商品都只存在一条记录,而批场号相同的商品则合为一个
     * @Param: [list]
     * @return: java.util.ArrayList<com.pelnemex.manage.org.shopstore.bean.GoodsBean>
     */
    public static ArrayList<GoodsBean> OneChangeToMore(ArrayList<GoodsBean> list , int iTemp) {
        // Pass one keeps the first bean seen for each goods id, in input order, and drops later
        // beans whose id is already kept, so the result holds the caller's own bean objects rather
        // than new ones.
        ArrayList<GoodsBean> goodsBeanArrayList = new ArrayList<GoodsBean>();
        // 判断商品的id是否相同，如果有相同的把数据转换成一个商品对应多个批次的样式
        for (GoodsBean bean : list) {
            if (goodsBeanArrayList.size() == 0) {
                goodsBeanArrayList.add(bean);
            } else {
                boolean isExist = false;
                Iterator<GoodsBean> iterator = goodsBeanArrayList.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getGoodsId() == bean.getGoodsId()) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    goodsBeanArrayList.add(bean);
                }
            }
        }

        //将一个类中的所有子数据类存放至另一个子类中的数据结构中
        for (GoodsBean goodsBean : list) {
            // Pass two appends one GoodsBatch per input bean, including the kept bean itself, to
            // the kept bean with the same id. Example: [A id1 batch b1, B id2 batch b2, C id1
            // batch b3] gives [A, B], with A holding b1 and b3 and B holding b2.
            for (GoodsBean goodsBean1 : goodsBeanArrayList) {
                if (goodsBean.getGoodsId() == goodsBean1.getGoodsId()) {
                    // Each batch is created as an inner instance of its source bean but is stored
                    // in the kept bean's list; only batch number, price and quantity are copied,
                    // the quantity as text.
                    GoodsBean.GoodsBatch goodsBatch = goodsBean.new GoodsBatch();
                    goodsBatch.setBatchNumber(goodsBean.getBatchNumber());
                    goodsBatch.setPrice(goodsBean.getGoodsPrice());
                    goodsBatch.setStorageNum("" + goodsBean.getNum());
                    goodsBean1.getGoodsBatch().add(goodsBatch);
                }
            }

        }

        return goodsBeanArrayList;
    }

    /**
     * @Description: 将一个商品的批次数据存放至一个商品对象中，如果有多个批次数据则转化成多个商品对象
     * @Param: [list]
     * @return: java.util.ArrayList<com.pelnemex.manage.org.shopstore.bean.GoodsBean>
     */
    public static ArrayList<GoodsBean> MoreChangeToOne(ArrayList<GoodsBean> list) {
        // Each batch becomes its own new GoodsBean carrying the parent's id, name, unit and
        // specifications plus the batch's number, price and manufacturer; a goods with an empty
        // batch list contributes nothing.
        ArrayList<GoodsBean> goodsBeanArrayList = new ArrayList<GoodsBean>();

        for (GoodsBean goodsBean : list) {
            for (GoodsBean.GoodsBatch batch : goodsBean.getGoodsBatch()) {
                GoodsBean bean = new GoodsBean();
                bean.setBatchNumber(batch.getBatchNumber());
                bean.setGoodsUnit(goodsBean.getGoodsUnit());
                bean.setGoodsSpecifications(goodsBean.getGoodsSpecifications());
                bean.setGoodsId(goodsBean.getGoodsId());
                bean.setGoodsPrice(batch.getPrice());
                bean.setGoodsName(goodsBean.getGoodsName());
                // Batch quantities are held as Strings, so parseInt throws NumberFormatException
                // for text that is not a plain integer, such as "" or "2.5".
                bean.setNum(Integer.parseInt(batch.getStorageNum()));
                bean.setManufacturer(batch.getManufacturer());
                goodsBeanArrayList.add(bean);
            }
        }
        return goodsBeanArrayList;
    }

    /**
     * @Description: 查找商品在goodsData列表中的位置及其批次的位置，返回{商品下标, 批次下标}，不存在的一项为-1
     * 判断标准是商品id相同，且对应goodsBatch数据中存在相同的批次号
     */
    public static int[] judgeIfExistMore(ArrayList<GoodsBean> goodsData, GoodsBean bean) {
        // Result layout is {goods index, batch index}: {-1,-1} means no goods, {i,-1} a goods
        // without that batch, {i,j} both found. {-1,j} cannot occur, because the batch search runs
        // only inside a matched goods.
        int[]  ids   = new int[]{-1 ,-1};
        int flagOneANDMore = -1;
        int item = -1;
        for (int i = 0; i < goodsData.size(); i++) {
            if (goodsData.get(i).getGoodsId() == bean.getGoodsId()) {
                // Stored batch numbers are the receiver of equals, so each must be non-null; a
                // null batch number on the incoming bean simply never matches.
                for (int j = 0; j < goodsData.get(i).getGoodsBatch().size(); j++) {
                    //判断当前商品批次是否存在于goodsData中，判断的标准是该批次号是否存在于goodsData列表中的对应参数中
                    //item为判断当前商品批次是否存在的标志，-1表示不存在，后续可以此进行对列表数据的添加
                    if (goodsData.get(i).getGoodsBatch().get(j).getBatchNumber().equals(bean.getBatchNumber())) {
                        item = j;
                        break;
                    }
                }
                // The outer loop stops at the first id match whether or not a batch matched, so a
                // later entry with the same goods id is never examined.
                flagOneANDMore = i;
                break;
            }
        }
        //由上方的for循环算出flag和item两个参数的值，若flag == -1表示商品不存在，若item == -1表示批次不存在
        if(flagOneANDMore != -1){
            ids[0] = flagOneANDMore;
        }
        if(item != -1){
            ids[1] = item;
        }

        return ids;
    }

    /**
     * @Description: 查找商品id与批次号都相同的一项在goodsData中的下标，不存在返回-1
     */
    public static int judgeIfExistOne(ArrayList<GoodsBean> goodsData, GoodsBean bean) {
        // Searches a flat list where goods id and batch number must both match; the first match
        // wins, and stored batch numbers must be non-null because equals is called on them.
        int flag = -1;
        for (int i = 0; i < goodsData.size(); i++) {
            if (goodsData.get(i).getGoodsId() == bean.getGoodsId() && goodsData.get(i).getBatchNumber().equals(bean.getBatchNumber())) {
                flag = i;
                break;
            }
        }
        return flag;
    }

    public static void addToMoreList(ArrayList<GoodsBean> goodsData, GoodsBean bean) {
        // Branches on judgeIfExistMore's three outcomes; since ids[1] != -1 implies ids[0] != -1,
        // both later branches have a valid goods index.
        int[] ids = judgeIfExistMore(goodsData, bean);
        // For a new goods id, a batch built from the bean's own fields is appended to its batch
        // list and the incoming bean itself is added to goodsData.
        if (ids[0] == -1 && ids[1] == -1) {                // 商品不存在增加一项数据，判断条件为商品，批次都不存在
            GoodsBean.GoodsBatch goodsBatch = bean.new GoodsBatch();
            goodsBatch.setStorageNum("" + bean.getNum());
            goodsBatch.setPrice(bean.getGoodsPrice());
            goodsBatch.setBatchNumber(bean.getBatchNumber());
            goodsBatch.setChoose(false);
            bean.getGoodsBatch().add(goodsBatch);
            goodsData.add(bean);
        } else if (ids[1] != -1) {            // 批次存在更新数量
            GoodsBean.GoodsBatch goodsBatch = goodsData.get(ids[0]).getGoodsBatch().get(ids[1]);
            goodsBatch.setChoose(false);
            // The stored quantity is overwritten, not summed: a batch holding "5" that receives
            // num 3 ends with "3". Price keeps its old value, and choose is reset to false.
            goodsBatch.setStorageNum("" + bean.getNum());
        } else {                        // 批次不存在增加一个批次
            // The new batch goes onto the existing goods entry; the incoming bean itself is not
            // stored.
            GoodsBean.GoodsBatch goodsBatch = bean.new GoodsBatch();
            goodsBatch.setBatchNumber(bean.getBatchNumber());
            goodsBatch.setStorageNum("" + bean.getNum());
            goodsBatch.setPrice(bean.getGoodsPrice());
            goodsBatch.setChoose(false);
            goodsData.get(ids[0]).getGoodsBatch().add(goodsBatch);
        }
    }

    public static void addToMoreList(ArrayList<GoodsBean> goodsData, OutGoodsModel bean) {
        // Same three-way merge as the GoodsBean overload, after wrapping the model in a new
        // GoodsBean. The new-goods and new-batch cases also copy createTime and batchStockId,
        // while the update case changes only quantity and choose.
        GoodsBean bean1 = new GoodsBean(bean);
        int[] ids = judgeIfExistMore(goodsData, bean1);
        if (ids[0] == -1 && ids[1] == -1) {                // 商品不存在增加一项数据，判断条件为商品，批次都不存在
            GoodsBean.GoodsBatch goodsBatch = bean1.new GoodsBatch();
            goodsBatch.setStorageNum("" + bean1.getNum());
            goodsBatch.setPrice(bean1.getGoodsPrice());
            goodsBatch.setBatchNumber(bean1.getBatchNumber());
            goodsBatch.setChoose(false);
            goodsBatch.setCreateTime(bean1.getCreateTime());
            goodsBatch.setBatchStockId(bean1.getBatchStockId());
            bean1.getGoodsBatch().add(goodsBatch);
            goodsData.add(bean1);
        } else if (ids[1] != -1) {            // 批次存在更新数量
            GoodsBean.GoodsBatch goodsBatch = goodsData.get(ids[0]).getGoodsBatch().get(ids[1]);
            goodsBatch.setChoose(false);
            goodsBatch.setStorageNum("" + bean1.getNum());
        } else {                        // 批次不存在增加一个批次
            GoodsBean.GoodsBatch goodsBatch = bean1.new GoodsBatch();
            goodsBatch.setBatchNumber(bean1.getBatchNumber());
            goodsBatch.setStorageNum("" + bean1.getNum());
            goodsBatch.setPrice(bean1.getGoodsPrice());
            goodsBatch.setBatchStockId(bean1.getBatchStockId());
            goodsBatch.setCreateTime(bean1.getCreateTime());
            goodsBatch.setChoose(false);
            goodsData.get(ids[0]).getGoodsBatch().add(goodsBatch);
        }
    }


    /**
     * @Description: 将goodsData数据分厂家至manufactData
     * 判断manufactData中应该对应的厂家：只要商品对应的批次存在于对应的厂家中就将批次的id和商品的其他信息存放至manufactData
     * manufactData是存放商品的厂家数据列表，goodsData数据中若出现对应的厂家数据就将其存放至manufactData对应的厂家名称中
     */
    public static ArrayList<NewManufacturerModel> getTheNewManufacturerModelArrayList(ArrayList<GoodsBean> goodsData, ArrayList<NewManufacturerModel> manufactData) {
        // Every manufacturer's goods list is emptied first, so each call rebuilds the assignment
        // from goodsData alone; models whose list is null are passed over here.
        for (int i = 0; i < manufactData.size(); i++) {
            if (manufactData.get(i).getGoodsBeanArrayList() != null) {
                manufactData.get(i).getGoodsBeanArrayList().clear();
            }
        }

        for (int i = 0; i < goodsData.size(); i++) {
            for (int j = 0; j < goodsData.get(i).getGoodsBatch().size(); j++) {
                // Batches whose manufacturer is null, empty or only whitespace belong to no
                // manufacturer and are skipped.
                if (goodsData.get(i).getGoodsBatch().get(j).getManufacturer() == null || "".equals(goodsData.get(i).getGoodsBatch().get(j).getManufacturer().trim())) {
                    continue;
                }
                for (int k = 0; k < manufactData.size(); k++) {
                    // Compares the untrimmed manufacturer text exactly and case-sensitively
                    // against every model, so a batch is added to each model with that name, not
                    // only the first.
                    if (goodsData.get(i).getGoodsBatch().get(j).getManufacturer().equals(manufactData.get(k).getManufacturer())) {
                        // Each entry is a fresh GoodsBean carrying only goods id, goods name and
                        // this batch's number; a goods with two batches from one manufacturer
                        // yields two entries there.
                        GoodsBean goodsBeanTemp = new GoodsBean();
                        goodsBeanTemp.setGoodsId(goodsData.get(i).getGoodsId());
                        goodsBeanTemp.setGoodsName(goodsData.get(i).getGoodsName());
                        goodsBeanTemp.setBatchNumber(goodsData.get(i).getGoodsBatch().get(j).getBatchNumber());
                        manufactData.get(k).getGoodsBeanArrayList().add(goodsBeanTemp);
                    }
                }
            }
        }
        // Returns the same list object that was passed in, now filled in place.
        return manufactData;
    }

    public static Map<String, Object> obj2Map(Object obj) {
        Map<String, Object> map = new HashMap<String, Object>();
        // Reads only fields declared on the object's runtime class, private and static ones
        // included; inherited fields are not included. Keys are the field names.
        Field[] declaredFields = obj.getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            // setAccessible lets get read private fields; a field that still cannot be read is
            // logged and left out of the map.
            field.setAccessible(true);
            try {
                map.put(field.getName(), field.get(obj));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }


    public static ArrayList<GoodsBean> OneChangeToMore(ArrayList<OutGoodsModel> list) {
        // Same two-pass grouping as the GoodsBean version, but each model is wrapped in a new
        // GoodsBean, so the result holds new objects and the first bean built for each id keeps
        // the batches.
        ArrayList<GoodsBean> goodsBeanArrayList = new ArrayList<GoodsBean>();
        // 判断商品的id是否相同，如果有相同的把数据转换成一个商品对应多个批次的样式
        for (OutGoodsModel model : list) {
            GoodsBean bean1 = new GoodsBean(model);
            if (goodsBeanArrayList.size() == 0) {
                goodsBeanArrayList.add(bean1);
            } else {
                boolean isExist = false;
                Iterator<GoodsBean> iterator = goodsBeanArrayList.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getGoodsId() == bean1.getGoodsId()) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    goodsBeanArrayList.add(bean1);
                }
            }
        }

        //将一个类中的所有子数据类存放至另一个子类中的数据结构中
        for (OutGoodsModel goodsBean : list) {
            for (GoodsBean goodsBean1 : goodsBeanArrayList) {
                // The model's id is a String parsed for the match, so a non-numeric id throws
                // NumberFormatException; each batch is built from a second GoodsBean made from the
                // same model.
                if (Integer.parseInt(goodsBean.getGoodsId()) == goodsBean1.getGoodsId()) {
                    GoodsBean bean2 = new GoodsBean(goodsBean);
                    GoodsBean.GoodsBatch goodsBatch = bean2.new GoodsBatch();
                    goodsBatch.setBatchNumber(bean2.getBatchNumber());
                    goodsBatch.setPrice(bean2.getGoodsPrice());
                    goodsBatch.setStorageNum("" + bean2.getNum());
                    goodsBean1.getGoodsBatch().add(goodsBatch);
                }
            }
        }

        return goodsBeanArrayList;
    }

    /**
     * @Description: 裁剪图片代码封装，包括图片压缩和跨行缩放，控件的旋转与缩放
     */
    public static Bitmap getThumbBitmap(Context context, Uri uri, int w, int h) throws IOException {
        // Only "file" and "content" Uris are handled; any other scheme, a null cursor or an empty
        // query result returns null.
        String path;
        if ("file".equals(uri.getScheme())) {
            // Drops the five-character "file:" prefix and uses the rest of the Uri text as the
            // path.
            path = uri.toString().substring(5);
        } else if ("content".equals(uri.getScheme())) {
            ContentResolver resolver = context.getContentResolver();
            // The DATA column holds the file system path of a media-store image; the finally block
            // closes the cursor on every way out, the early returns included.
            Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor == null) {
                return null;
            }
            try {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                path = cursor.getString(0);
            } finally {
                cursor.close();
            }
        } else {
            return null;
        }
        // Exif is Exchangeable image file format for digital still cameras， the
        // of storing some information of a photo when it was taken
        ExifInterface exif = new ExifInterface(path);

        // Decoding with inJustDecodeBounds fills outWidth and outHeight without allocating pixels,
        // so the sample size can be chosen before the real decode.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

        int max = options.outWidth > options.outHeight ? options.outWidth : options.outHeight;
        int min = options.outWidth > options.outHeight ? options.outHeight : options.outWidth;

        // rate is long edge over short edge, whatever the orientation, and rateBitmap is target
        // width over height; this comparison also picks the scaling and cropping branches below. A
        // 4000x1000 image (4.0) for a 300x200 target (1.5) takes the first branch.
        float rate = (float) max / min;
        float rateBitmap = (float) w / h;
        int inSampleSize = 1;
        BitmapFactory.Options opt = null;
        if (rate > rateBitmap) {
            // 图片长宽比大于目标比例：按短边计算采样率
            while (true) {
                // Halves the short edge and doubles the sample size while the halved edge stays
                // above h, giving a power of two. For 4000x1000 with h 200: 500 doubles it to 2,
                // 250 to 4, and 125 stops, so the decode is about 1000x250.
                min = min / 2;
                if (min <= h) {
                    break;
                }
                inSampleSize = inSampleSize << 1;
            }
            opt = new BitmapFactory.Options();
            opt.inSampleSize = inSampleSize;
        } else {
            // 否则按宽、高分别计算采样率并取较大值
            int inSampleSizeW = 1;
            // Same halving on the long edge against w: a 4000x3000 image for 300x200 passes 2000,
            // 1000 and 500, doubling each time, and stops at 250, giving 8.
            while (true) {
                max = max / 2;
                if (max <= w) {
                    break;
                }
                inSampleSizeW = inSampleSizeW << 1;
            }
            int inSampleSizeH = 1;
            while (true) {
                min = min / 2;
                if (min <= w) {
                    break;
                }
                inSampleSizeH = inSampleSizeH << 1;
            }
            opt = new BitmapFactory.Options();
            // Uses the larger of the two sample sizes, so the decode shrinks as far as the more
            // demanding edge requires.
            opt.inSampleSize = Math.max(inSampleSizeW, inSampleSizeH);
        }
        Bitmap bitmap = null;
        try {
            // decodeFile returns null when the file cannot be decoded; that case returns null
            // below.
            bitmap = BitmapFactory.decodeFile(path, opt);
        } catch (OutOfMemoryError e) {
            // 生成位图时，内存可能溢出
            opt.inSampleSize = opt.inSampleSize << 1;
            // On OutOfMemoryError the sample size is doubled once, for example from 4 to 8, and
            // decoding retried; a second OutOfMemoryError is not caught here.
            bitmap = BitmapFactory.decodeFile(path, opt);
        }

        Matrix matrix = new Matrix();
        if (bitmap == null) {
            return null;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // For the four orientations that turn the image a quarter turn, width and height are
        // swapped before serving as the rotation pivot.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270 || orientation == ExifInterface.ORIENTATION_TRANSPOSE || orientation == ExifInterface.ORIENTATION_TRANSVERSE) {
            int temp = bitmapWidth;
            bitmapWidth = bitmapHeight;
            bitmapHeight = temp;
        }

        // 按Exif方向信息旋转、翻转图片
        switch (orientation) {
            // Flips use preScale and rotations use setRotate about the centre; transpose and
            // transverse combine a rotation with a vertical flip, and any other value, undefined
            // included, leaves the identity matrix.
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.preScale(-1f, 1f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180f, bitmapWidth / 2f, bitmapHeight / 2f);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.preScale(1f, -1f);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90f, bitmapWidth / 2f, bitmapHeight / 2f);
                matrix.preScale(1f, -1f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90f, bitmapWidth / 2f, bitmapHeight / 2f);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(270f, bitmapWidth / 2f, bitmapHeight / 2f);
                matrix.preScale(1f, -1f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(270f, bitmapWidth / 2f, bitmapHeight / 2f);
                break;
            default:
                break;
        }

        // postScale takes effect after the orientation transform. In this branch the short edge is
        // scaled to h: the 1000x250 decode gives 200/250 = 0.8.
        if (rate > rateBitmap) {
            // 按短边缩放至目标高度
            float rateT = (float) h / (bitmap.getWidth() > bitmap.getHeight() ? bitmap.getHeight() : bitmap.getWidth());
            matrix.postScale(rateT, rateT);
        } else {
            // 按宽、高中较小的比例缩放至目标宽度
            float rateT = (float) w / bitmap.getWidth();
            // Both ratios divide w, and the smaller is kept, so neither edge of the decoded bitmap
            // ends larger than w.
            float rateW = (float) w / bitmap.getHeight();
            float scale = Math.min(rateT, rateW);
            matrix.postScale(scale, scale);
        }
        Bitmap cropBitmap;
        try {
            int x = 0;
            int y = 0;
            if (rate > rateBitmap) {
                // 按目标比例居中裁剪
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    // For a wide decode the full height is kept and the width is cut to the target
                    // ratio, centred: 1000x250 for 300x200 keeps 300*250/200 = 375 columns from x
                    // = (1000-375)/2 = 312, and the 0.8 scale then gives 300x200.
                    bitmapHeight = bitmap.getHeight();
                    bitmapWidth = w * bitmapHeight / h;
                    x = (bitmap.getWidth() - bitmapWidth) / 2;
                } else {
                    bitmapWidth = bitmap.getWidth();
                    bitmapHeight = w * bitmapWidth / h;
                    y = (bitmap.getHeight() - bitmapHeight) / 2;
                }
            } else {
                // 不裁剪，使用整张图片
                bitmapWidth = bitmap.getWidth();
                bitmapHeight = bitmap.getHeight();
            }
            // The crop rectangle is in source bitmap coordinates; createBitmap applies the
            // rotation and scale to that region with filtering.
            cropBitmap = Bitmap.createBitmap(bitmap, x, y, bitmapWidth, bitmapHeight, matrix, true);
        } catch (OutOfMemoryError error) {
            // 生成位图时，内存可能溢出
            if (!bitmap.isRecycled()) {
                // When the cropped bitmap cannot be allocated, the decoded source is recycled and
                // the method returns null.
                bitmap.recycle();
            }
            return null;
        }
        // createBitmap can return the source bitmap itself when no change is needed, so the source
        // is recycled only when it is a different object from the result.
        if (!bitmap.isRecycled() && !bitmap.equals(cropBitmap)) {
            bitmap.recycle();
        }
        return cropBitmap;
    }


    /**
     * 强转List泛型
     */
    public static <T> ArrayList<T> castList(Object list, Class<T> clasz) {
        // Each element goes through clasz.cast, so an element of another type throws
        // ClassCastException while null elements pass through; a non-List argument returns null
        // rather than an empty list.
        ArrayList<T> r = new ArrayList<>();
        if (list instanceof List) {
            for (Object o : (List<?>) list) {
                r.add(clasz.cast(o));
            }
            return r;
        }
        return null;
    }


}
