/*
 * Process-wide holder of photo selection state, shared by the choose and edit screens. selectList
 * holds the committed EditModel group and selectEditModelListEditAche a working copy of it. The
 * two path lists hold paths ticked on a picker page. pubToChoose and pubToChooseSure frame the
 * choose flow. pubToEdit, editToChoose, editToChooseSure and editSure frame the edit flow, where
 * editSure copies the working list back into selectList. MAX caps the total number of pictures,
 * and refresh resets it to 9.
 */
package com.pelnemex.manage.org.imageutil.edit;

import com.pelnemex.manage.org.imageutil.CcArrayList;
import com.pelnemex.manage.org.imageutil.edit.model.EditModel;

import java.util.ArrayList;
import java.util.List;

public class ImageMoreEditValue  {
    static ImageMoreEditValue imageMoreEditValue;
    //出入到组合框的图片
    public CcArrayList<EditModel> selectList = null;
    //当前组框内容列表
    public CcArrayList<EditModel> selectEditModelListEditAche = null;

    //要选中的列表
    public List<String> selectPathListAche = null;
    public List<String> selectPathListAche2 = null;

    //最多选中几张
    public int MAX = 9;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * screen reads and writes the same lists.
     */
    public static ImageMoreEditValue getInstance() {
        if (imageMoreEditValue == null) {
            return imageMoreEditValue = new ImageMoreEditValue();
        } else {
            return imageMoreEditValue;
        }
    }

    public ImageMoreEditValue() {
        selectList = new CcArrayList<>();
        selectEditModelListEditAche = new CcArrayList<>();
        selectPathListAche = new ArrayList<>();
        selectPathListAche2 = new ArrayList<>();
    }

    //获取top
    public int getTop() {


        // Returns the index of the first model flagged isTop, or -1 when none is flagged,
        // including when the list is empty.
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).isTop) return i;
        }
        return -1;
    }

    //刷新
    public void refresh() {
        selectList.clear();
        selectEditModelListEditAche.clear();
        selectPathListAche.clear();
        MAX = 9;
        selectPathListAche2.clear();
    }

    //去选择页
    public void pubToChoose(int max) {

        // selectList is left as it is; only the working list and the first path list are emptied.
        this.MAX = max;
        selectEditModelListEditAche.clear();
        selectPathListAche.clear();
    }

    //选择完毕
    public boolean pubToChooseSure() {
        // The working list is rebuilt from selectList, then the ticked paths are appended only if
        // the total fits. With MAX 9 and 5 committed, 4 paths pass (9 ≤ 9), but 5 paths return
        // false and leave just the copy. Having no ticked paths also returns false.
        selectEditModelListEditAche.clear();
        selectEditModelListEditAche.addAll(selectList);
        if (selectPathListAche.size() > 0 && selectList.size() + selectPathListAche.size() <= MAX) {
            for (String item : selectPathListAche) {
                EditModel temModel = new EditModel(item);
                selectEditModelListEditAche.add(temModel);
            }
            return true;
        } else return false;

    }

    //去修改
    public void pubToEdit(int max) {
        this.MAX = max;
        selectEditModelListEditAche.clear();
        selectEditModelListEditAche.addAll(selectList);
        selectPathListAche.clear();
    }

    public void editBack() {

    }

    public void editToChoose() {
        selectPathListAche2.clear();
    }

    //选择完毕
    public boolean editToChooseSure() {
        // Unlike pubToChooseSure, this keeps the current working list and appends to it. With MAX
        // 9, 6 in the working list and 3 ticked, the total is 9 and the method returns true.
        if (selectPathListAche2.size() > 0 && selectEditModelListEditAche.size() + selectPathListAche2.size() <= MAX) {
            for (String item : selectPathListAche2) {
                EditModel temModel = new EditModel(item);
                selectEditModelListEditAche.add(temModel);
            }
            return true;
        } else return false;
    }

    //保存修改
    public void editSure() {
        selectList.clear();
        // Commits the working list, replacing the previous group.
        selectList.addAll(selectEditModelListEditAche);
    }


}
