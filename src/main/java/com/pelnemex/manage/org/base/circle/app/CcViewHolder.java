/*
 * Caches the views of one list row so adapters can bind data with chained setters. When there is
 * no convertView, get builds a holder by inflating layoutId or adopting a supplied view, and
 * stores it as the row's tag. Otherwise it takes the holder back out of the recycled row's tag and
 * updates its position. getView looks each view up by id once and keeps the hits in a SparseArray.
 * The setters do nothing when the id is not in the row, and they return the holder for chaining.
 */
package com.pelnemex.manage.org.base.circle.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnemex.manage.org.base.circle.view.textview.BigTextView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.zhy.autolayout.utils.AutoUtils;

public class CcViewHolder 
{  
	private final SparseArray<View> mViews;  
	private View mConvertView;  
	private Context context;
	public int mPosition = 0;  
	/**
	 * A non-zero layoutId wins over the supplied view; inflating with attachToRoot false gives the
	 * row the parent's layout params without adding it to the parent.
	 */
	private CcViewHolder(Context context, ViewGroup parent, int layoutId,int position,View view)   
	{       
		this.context = context;  
		this.mPosition = position;  
		this.mViews = new SparseArray<View>();       
		if(layoutId!=0){
			mConvertView = LayoutInflater.from(context).inflate(layoutId,parent, false);  
		}else{
			if(view!=null)
				mConvertView = view ; 
		}
		if(mConvertView!=null)
			AutoUtils.autoSize(mConvertView);
		// The tag is how get later recovers this holder from a recycled convertView.
		mConvertView.setTag(this);  
	}  

	/**
	 * A null width or height leaves that dimension as it was; the values go straight into
	 * LayoutParams, so MATCH_PARENT and WRAP_CONTENT work as well as pixel sizes.
	 */
	public void setViewSize(Integer with, Integer height, int id ){
		View v = getView(id);
		if(v != null){
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			if(with !=null){
				lp.width = with;
			}
			if(height != null){
				lp.height = height;
			}
			v.setLayoutParams(lp);
		}
	}

	/**
	 * convertView must be a row made by this class, because its tag is cast to CcViewHolder
	 * without a check.
	 */
	public static CcViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position,View view)   
	{       
		CcViewHolder holder;      
		 if (convertView == null)     
		 {            
			 holder = new CcViewHolder(context, parent, layoutId, position,view);      
			 } else     
		 {            
			 holder = (CcViewHolder) convertView.getTag();  
			 holder.mPosition = position;  
		 }  
		 return holder;  
	}  

	public View getConvertView()   
	{       
		return mConvertView;   
	}   

	@SuppressWarnings("unchecked")   
	public <T extends View> T getView(int viewId)  
	{        
		// Only views that are found get cached, so an id missing from the row triggers a fresh
		// findViewById on every call.
		View view = mViews.get(viewId);       
		if (view == null)  
		{          
			view = mConvertView.findViewById(viewId);   
			if (view == null) {  
				return null;  
			}else{
				mViews.put(viewId, view);  
			}  
		}    
		return (T) view; 
	}   


	public CcViewHolder setViewVisible(int viewId, int visibility) {
		View v = getView(viewId);
		if(v==null)
			return this;
		v.setVisibility(visibility);
		return this;
	}

	/**
	 * Unlike the content setters below, this leaves visibility unchanged.
	 */
	public CcViewHolder setViewOnclickListener(int viewId, View.OnClickListener listener) {
		View v = getView(viewId);
		if(v==null)
			return this;
		v.setOnClickListener(listener);
		return this;
		
	}

	/**
	 * Each content setter from here on forces the view VISIBLE. A setViewVisible(GONE) called
	 * before one of them in the same bind is undone, so hiding has to come after the content is
	 * set.
	 */
	public CcViewHolder setText(int viewId, CharSequence text)  
	{   
		TextView view = getView(viewId);    
		if(view==null)
			return this;
		view.setVisibility(View.VISIBLE);
		view.setText(text);   
		return this;  
	}   

	public CcViewHolder setTextColor(int viewId, int color)  
	{   
		TextView view = getView(viewId);    
		if(view==null)
			return this;
		view.setVisibility(View.VISIBLE);
		view.setTextColor(color);   
		return this;  
	}   
	public CcViewHolder setText(int viewId, String value)   
	{       
		TextView view = getView(viewId);     
		if(view==null)
			return this;
		view.setVisibility(View.VISIBLE);
		view.setText(value);  
		return this;  
	}  

	public CcViewHolder setBigText(int viewId, String value)   
	{       
		BigTextView view = getView(viewId);     
		if(view == null)
			return this;
		view.setVisibility(View.VISIBLE);
		view.setTexts(value);
		return this;  
	}  

	public CcViewHolder setImageResource(int viewId, int resId)  
	{  
		ImageView view = getView(viewId);  
		if(view!=null){
			view.setVisibility(View.VISIBLE);
			view.setImageResource(resId);  
		}
		return this;  
	}  
	
	public CcViewHolder setViewBackgroundResoure(int viewId, int resId)  
	{  
		View view = getView(viewId);  
		if(view!=null){
			view.setVisibility(View.VISIBLE);
			view.setBackgroundResource(resId);  
		}
		return this;  
	}  

	public CcViewHolder setImageBitmap(int viewId, Bitmap bitmap)   
	{        
		ImageView view = getView(viewId);      
		if(view!=null){
			view.setVisibility(View.VISIBLE);
			view.setImageBitmap(bitmap);
		}
		return this;  
	}   
	/**
	 * Loads through the shared CommomUtil.getIns() image loader, exactly as setImageByUrl does.
	 */
	public CcViewHolder setImageByLocalUrl(int viewId, String url)   
	{        
		ImageView view = getView(viewId);      
		if(view==null)
			return this;
		view.setVisibility(View.VISIBLE);
		CommomUtil.getIns().imageLoaderUtil.display(url, view);
		return this;  
	}   
	public CcViewHolder setImageByLocalUrl(int viewId, String url, int resourceId)   
	{        
		ImageView view = getView(viewId);      
		if(view==null)
			return this;
		view.setVisibility(View.VISIBLE);
		CommomUtil.getIns().imageLoaderUtil.display(url, view, resourceId);
		return this;  
	}   
	public CcViewHolder setImageByUrl(int viewId, String url)   
	{        
		ImageView view = getView(viewId);      
		if(view==null)
			return this;
		view.setVisibility(View.VISIBLE);
		CommomUtil.getIns().imageLoaderUtil.display(url, view);
		return this;  
	}   

	public CcViewHolder setImageByUrl(int viewId, String url, int resourceId)   
	{        
		ImageView view = getView(viewId);      
		if(view==null)
			return this;
		view.setVisibility(View.VISIBLE);
		CommomUtil.getIns().imageLoaderUtil.display(url, view, resourceId);
		return this;  
	}   

	public CcViewHolder setButton(int viewId,String value)   
	{       
		Button view = getView(viewId);    
		if(view==null)
			return this;
		view.setVisibility(View.VISIBLE);
		view.setText(value);  
		return this;
	}  

	/**
	 * 带有背景图片id的设置button
	 * @param isOnlyBg 只设置背景，不赋值默认背景
	 */
	public CcViewHolder setButton(int viewId,String value,int imgid,boolean isOnlyBg)   
	{       
		Button view = getView(viewId);    
		if(view==null)
			return this;
		view.setVisibility(View.VISIBLE);
		view.setText(value);  
		// With isOnlyBg true the background is set even when imgid is 0, which removes it; with
		// false, an imgid of 0 keeps the current background.
		if(isOnlyBg)
			view.setBackgroundResource(imgid);
		else if(imgid!=0)
			view.setBackgroundResource(imgid);
		return this;
	}  

	public CcViewHolder setButton(int viewId,String value,int color,int imgid,boolean isOnlyBg)   
	{       
		Button view = getView(viewId);    
		if(view==null)
			return this;
		view.setVisibility(View.VISIBLE);
		view.setText(value);  
		view.setTextColor(color);
		// Same background rule as the four-argument setButton, applied after the text colour.
		if(isOnlyBg)
			view.setBackgroundResource(imgid);
		else if(imgid!=0)
			view.setBackgroundResource(imgid);
		return this;
	}  

	/**
	 * Holds the position of the row last bound through get, so a click listener that reads it at
	 * click time sees the row's current position.
	 */
	public int getPosition() {  
		return mPosition;  
	}  
}
