package com.pelnemex.manage.org.shopstore.inku.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.inku.dialog.InKuSetGetPayTypeDialog;
import com.pelnemex.manage.org.shopstore.inku.model.CompanyAndEmployeeModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Handles a tap on a row's select area. onClick passes through AspectListener's around advice,
 * which decides whether doOnClick runs.
 */
class CompanyFriendAdapterClickListener implements View.OnClickListener{

	final int position;
	final CompanyAndEmployeeModel userInfo;
	final CompanyFriendAdapter adapter;
	CompanyFriendAdapterClickListener(CompanyFriendAdapter adapter,int val,CompanyAndEmployeeModel userInfo) {
       this.adapter = adapter;
       this.position = val;
       this.userInfo = userInfo;
    }

	private static JoinPoint.StaticPart clickJoinPoint = null;
	static {
		initJoinPoints();
	}
	/**
	 * Builds the static join-point description that each onClick hands to the aspect.
	 */
	private static void initJoinPoints() {
		Factory factory = new Factory("CompanyFriendAdapter.java",CompanyFriendAdapterClickListener.class);
		clickJoinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.pelnemex.manage.org.shopstore.inku.adapter.CompanyFriendAdapter$1","android.view.View","v","","void"),63);
	}
	/**
	 * Opens the pay-type dialog for this row, with the adapter receiving the result. Then it marks
	 * this row "1", resets the previously recorded row to "0" unless it is this row, records this
	 * position and redraws every row.
	 */
	final static void doOnClick(CompanyFriendAdapterClickListener adapterClickListener,View v, JoinPoint joinPoint){

		InKuSetGetPayTypeDialog inKuSetGetPayTypeDialog = new InKuSetGetPayTypeDialog(adapterClickListener.adapter.mContext, adapterClickListener.position);
		inKuSetGetPayTypeDialog.setDataSetListener(adapterClickListener.adapter);
		inKuSetGetPayTypeDialog.show();

		adapterClickListener.userInfo.setIsSelect("1");


		// The reset runs after this row is marked, so it skips this row: tapping the same row
		// again keeps it at "1".
		if (adapterClickListener.adapter.flag_position!=-1 && adapterClickListener.adapter.flag_position!=adapterClickListener.position){
			adapterClickListener.adapter.mDatas.get(adapterClickListener.adapter.flag_position).setIsSelect("0");
		}
		adapterClickListener.adapter.flag_position = adapterClickListener.position;

		adapterClickListener.adapter.notifyDataSetChanged();
	}
	@Override
	public void onClick(View view) {
		try{
			JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
			Object[] args = new Object[3];
			args[0] = this;
			args[1] = view;
			args[2] = joinPoint;
			AspectListener.aspectOf().onClickListener(new CompanyFriendAdapterClickClosure(args).linkClosureAndJoinPoint(69648));
		}catch (Throwable throwable){
			throw rethrow(throwable);
		}
	}
	/**
	 * The unchecked generic cast lets checked throwables from the advice leave onClick unchanged,
	 * though onClick cannot declare them.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}


}
