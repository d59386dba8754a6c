/*
 * A dialog with two image options that reports a restriction code as soon as one is tapped.
 * onCreate inflates the layout and wires both images to onClick, which passes the click to
 * AspectListener inside a SelectTypeDialogAjcClosure1. The handling itself is onClick_aroundBody0.
 * A tap marks the tapped image as selected and the other as unselected, stores "2" or "3" in
 * _restricts and calls the listener; nothing here dismisses the dialog.
 */
package com.pelnemex.manage.org.shopstore.couponnew.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.hyb.aspectlibrary.AspectListener
import com.pelnemex.manage.org.R
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**********
 * 选择类型弹出层
 *
 **********/
class SelectTypeDialog(
    context: Context,//上下文
) : Dialog(context, R.style.dialog_untran), View.OnClickListener {
    /**
     * Optional; with none set, a tap still swaps the icons and updates _restricts.
     */
    var _SelectTypeDialogListener: SelectTypeDialogListener? = null //监听事件
    /**
     * Stays "1" until a tap; the first image sets "2", the second "3", and only those two values
     * reach the callback.
     */
    var _restricts:String?="1" //选中的数据
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
    fun init(){
        setContentView(LayoutInflater.from(context).inflate(R.layout.item_dialog_select_type_layout,null))
        findViewById<ImageView>(R.id.item_dialog_select_type_layout_1).setOnClickListener(this)
        findViewById<ImageView>(R.id.item_dialog_select_type_layout_2).setOnClickListener(this)
    }
    //点击事件交给切面处理
    override fun onClick(v: View?) {
        val point = Factory.makeJP(onClickJoinPoint, this, this, v)
        AspectListener.aspectOf().onClickListener(
            SelectTypeDialogAjcClosure1(arrayOf<Any?>(this, v, point)).linkClosureAndJoinPoint(69648)
        )
    }
    //点击事件
    interface SelectTypeDialogListener{
        fun _SelectTypeDialogCallbacl(_restricts:String)
    }
    //设置监听
    fun setSelectTypeDialogListener(_SelectTypeDialogListener:SelectTypeDialogListener){
        this._SelectTypeDialogListener=_SelectTypeDialogListener
    }

    companion object {
        private val onClickJoinPoint: JoinPoint.StaticPart

        init {
            // Static description of onClick, built once per class and reused by every makeJP call
            // in onClick.
            val factory = Factory("SelectTypeDialog.kt", SelectTypeDialog::class.java)
            onClickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "1", "onClick",
                    "com.pelnemex.manage.org.shopstore.couponnew.dialog.SelectTypeDialog",
                    "android.view.View", "v", "", "void"
                ),
                32
            )
        }

        @JvmStatic
        internal fun onClick_aroundBody0(dialog: SelectTypeDialog, v: View?, point: JoinPoint) {
            if (v==dialog.findViewById<ImageView>(R.id.item_dialog_select_type_layout_1)){
                // Icons are set on each tap, not read, so tapping the same image twice repeats the
                // same state and callback.
                dialog.findViewById<ImageView>(R.id.item_dialog_select_type_layout_1)?.setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_select)
                dialog.findViewById<ImageView>(R.id.item_dialog_select_type_layout_2)?.setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_unselect)
                dialog._restricts="2"
                dialog._SelectTypeDialogListener?.let {
                    // The !! relies on _restricts having been assigned just above.
                    it._SelectTypeDialogCallbacl(dialog._restricts!!)
                }
            }else if (v==dialog.findViewById<ImageView>(R.id.item_dialog_select_type_layout_2)){
                dialog.findViewById<ImageView>(R.id.item_dialog_select_type_layout_1)?.setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_unselect)
                dialog.findViewById<ImageView>(R.id.item_dialog_select_type_layout_2)?.setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_select)
                dialog._restricts="3"
                dialog._SelectTypeDialogListener?.let {
                    it._SelectTypeDialogCallbacl(dialog._restricts!!)
                }
            }
        }
    }
}
