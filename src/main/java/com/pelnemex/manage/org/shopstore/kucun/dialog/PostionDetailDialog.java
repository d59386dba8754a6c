/*
 * Bottom dialog for editing one stock item's warehouse location and picture. It fills the text
 * field and preview from the StockItem, then sends every click through the AspectListener advice
 * before the switch in onClick_aroundBody0 runs. The user picks a picture, which arrives as an
 * EventBus UpdateMsg. The dialog shows a scaled preview and uploads the file to Tencent COS
 * through the TransferManager built in the constructor. pictureUrl is the shared state: it is
 * cleared on each pick, set when an upload succeeds, and required by finish, which sends the
 * location, URL and position to the DataFillListener and closes.
 */
package com.pelnemex.manage.org.shopstore.kucun.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyb.aspectlibrary.AspectListener;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.AppConfig;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.shopstore.kucun.Message.UpdateMsg;
import com.pelnemex.manage.org.shopstore.kucun.model.StockInfoModel;
import com.wildma.pictureselector.PictureSelector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The context must be an Activity, because picking a picture and the upload-failure toast both
 * cast it to Activity.
 */
@SuppressLint("NonConstantResourceId")
public class PostionDetailDialog extends Dialog implements View.OnClickListener {

	// onClick 的切面连接点，由 AspectListener 处理
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		// Runs once when the class loads, so ajc$tjp_0 is ready before any onClick builds its join
		// point.
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("PostionDetailDialog.java", PostionDetailDialog.class);
		// Describes the execution of onClick(View v) returning void; this is the signature the
		// advice sees.
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.dialog.PostionDetailDialog",
						"android.view.View", "v", "", "void"), 127);
	}

	Context context;
	private StockInfoModel.StockItem stockItem;
	private ImageView tm_cha, tm_inku_position_img, tm_inku_position_pic;
	private TextView tm_finish, tm_add_text;
	private EditText tm_editText;
	/**
	 * Passed back unchanged to DataFillListener.getTheData; the dialog uses it for nothing else.
	 */
	int position;
	private CosXmlServiceConfig serviceConfig;
	private TransferConfig transferConfig;
	private TransferManager transferManager;
	private CosXmlService cosXmlService;
	private ShortTimeCredentialProvider credentialProvider;
	/**
	 * Null or empty means there is no usable picture. It is set from the stock item in initView or
	 * by a successful upload, cleared when a new picture is chosen, and required by postTheData.
	 */
	String pictureUrl;//图片url

	public PostionDetailDialog(Context context, int position, StockInfoModel.StockItem stockItem) {
		super(context, R.style.MyDialogStyleBottom);
		this.context = context;
		this.position = position;
		this.stockItem = stockItem;

		//注册腾讯云服务
		serviceConfig = new CosXmlServiceConfig.Builder()
				.setRegion(AppConfig.region)
				.setDebuggable(true)
				.builder();
		credentialProvider = new ShortTimeCredentialProvider(AppConfig.secretId,
				AppConfig.secretKey, 300);
		cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);
		transferConfig = new TransferConfig.Builder().build();
		// The transfer manager wraps the service built above, and getHeadImg starts every upload
		// through it.
		transferManager = new TransferManager(cosXmlService, transferConfig);


		// Registers for UpdateMsg events so that refreshTheView receives the picked picture; the
		// check avoids a second registration, and onStop undoes it.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because findViewById returns null until the
		// content view exists.
		setContentView(R.layout.tm_position_detail_dialog);
		initView();
		setClick();
	}


	@Override
	protected void onStop() {
		super.onStop();
		// Once the dialog stops, no further picture events reach it.
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
	}

	private void initView() {
		tm_inku_position_img = (ImageView) findViewById(R.id.tm_inku_position_img);
		tm_add_text = (TextView) findViewById(R.id.tm_add_text);
		tm_editText = (EditText) findViewById(R.id.tm_editText);
		tm_finish = (TextView) findViewById(R.id.tm_finish);
		tm_inku_position_pic = (ImageView) findViewById(R.id.tm_inku_position_pic);
		tm_cha = (ImageView) findViewById(R.id.tm_cha);

		// Prefills the location field with the stored location.
		tm_editText.setText(stockItem.getWarehouseLocation());

		// Only an empty string counts as no picture; a null value also passes this test, and
		// pictureUrl is then assigned null.
		if (!"".equals(stockItem.getWarehousePicture())) {
			pictureUrl = stockItem.getWarehousePicture();
		}
		if (!"".equals(stockItem.getWarehousePicture())) {
			// A stored picture replaces the add prompt and icon with the loaded image.
			CommomUtil.getIns().imageLoaderUtil.display(stockItem.getWarehousePicture(), tm_inku_position_pic);
			tm_add_text.setVisibility(View.GONE);
			tm_inku_position_img.setVisibility(View.GONE);
		}
	}

	private void setClick() {
		tm_finish.setOnClickListener(this);
		tm_inku_position_pic.setOnClickListener(this);
		tm_cha.setOnClickListener(this);
	}

	/**
	 * This click body is reached only through the advice in onClick; a view id outside the three
	 * cases does nothing.
	 */
	@SuppressLint("NonConstantResourceId")
	static final void onClick_aroundBody0(PostionDetailDialog dialog, View v, JoinPoint point) {

		switch (v.getId()) {
			case R.id.tm_inku_position_pic:
				dialog.selectPicture();
				break;
			case R.id.tm_finish:
				//信息传输
				dialog.postTheData();
				break;
			case R.id.tm_cha:
				dialog.dismiss();
				break;
		}

	}

	@Override
	public void onClick(View v) {
		try {
			// Pairs the static join point with this dialog as both this and target, and with the
			// view as the argument.
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
			Object[] args = {this, v, point};
			// The advice decides whether to proceed; if it does, the closure's run calls
			// onClick_aroundBody0, unpacking the args array in this exact order.
			AspectListener.aspectOf().onClickListener(new PostionDetailDialog$AjcClosure1(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * Rethrows any Throwable unchanged, checked ones included, because the cast to T is erased;
	 * the RuntimeException return type only lets callers write throw rethrow$(...).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private void postTheData() {
		// The location is checked before the picture, and the text is not trimmed, so a location
		// of only spaces passes.
		if ("".equals(tm_editText.getText().toString())) {
			Toast.makeText(context, "请填写入库位置", Toast.LENGTH_SHORT).show();
		} else if (pictureUrl == null || "".equals(pictureUrl)) {
			Toast.makeText(context, "请插入入库图片", Toast.LENGTH_SHORT).show();
		} else {
			// Both checks have passed, so this hands the location, the uploaded URL and the
			// construction-time position to the listener, then closes.
			dataFillListener.getTheData(tm_editText.getText().toString(), pictureUrl, position);
			dismiss();
		}

	}

	/***
	 * 选择图片
	 */
	private void selectPicture() {
		// Opens the picker from the Activity passed as context; refreshTheView handles the chosen
		// picture when it arrives as an UpdateMsg.
		PictureSelector
				.create((Activity) context, 21)
				.selectPicture(true);
	}

	/****
	 * 监听图片选择
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshTheView(UpdateMsg updateMsg) {

		// Only messages whose kind is "1" are handled. The preview shows at once, but pictureUrl
		// stays empty until the upload succeeds, so finish does not send the older picture.
		if (updateMsg.getKind().equals("1")) {
			// The preview is decoded for a 1300 by 420 target, and the same local path is then
			// uploaded.
			Bitmap bitmap = convertToBitmap(updateMsg.getPicUrl(), 1300, 420);
			tm_inku_position_pic.setImageBitmap(bitmap);
			pictureUrl = null;
			tm_add_text.setVisibility(View.GONE);
			tm_inku_position_img.setVisibility(View.GONE);
			// Uploads the local file; pictureUrl is filled only when that upload reports success.
			getHeadImg(updateMsg.getPicUrl());
		}

	}


	private void getHeadImg(String filePath) {
		String id = CommomUtil.getIns().getUserInfoForPaper().getId();
		// The object key is the fixed ruku/ prefix, then the time string, the user id and the
		// ruku.jpg suffix, so two uploads share a key only if both the time string and the id
		// match.
		String allName = "ruku/" + TimeDateUtil.time() + id + "ruku.jpg";
		//上传到腾讯云存储
		COSXMLUploadTask cosxmlUploadTask =
				transferManager.upload("example-bucket-APPID", allName, filePath, "");
		// Results arrive through this listener after getHeadImg has already returned.
		cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
			@Override
			public void onSuccess(CosXmlRequest request, CosXmlResult result) {

				// The cast gives access to accessUrl, the address of the uploaded object.
				COSXMLUploadTask.COSXMLUploadTaskResult cosxmlResult =
						(COSXMLUploadTask.COSXMLUploadTaskResult) result;

				// On failure pictureUrl stays empty, so finish stays blocked.
				pictureUrl = cosxmlResult.accessUrl;

			}

			// The toast is posted through runOnUiThread of the Activity context, so the failure
			// message shows on the UI thread.
			@Override
			public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
				((Activity) context).runOnUiThread(() -> Toast.makeText(context, "图片上传失败", Toast.LENGTH_SHORT).show());
			}
		});


	}

	/***
	 * 计算比例，压缩图片
	 * @param filePath 图片文件路径
	 * @return 缩放后的图片
	 */
	private Bitmap convertToBitmap(String filePath, int width, int height) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// This first pass reads only the size into outWidth and outHeight, without allocating
		// pixels.
		opts.inJustDecodeBounds = true;
		// 设置为ARGB_8888，让功能更加清晰
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		BitmapFactory.decodeFile(filePath, opts);
		int widthWindow = opts.outWidth, heightWindow = opts.outHeight;
		float widthRate = 0f, heightRate = 0f;
		// Both rates stay 0 when the source fits within both limits, which gives inSampleSize 0,
		// treated as no subsampling.
		if (widthWindow > width || heightWindow > height) {
			widthRate = (float) widthWindow / width;
			heightRate = (float) heightWindow / height;
		}
		opts.inJustDecodeBounds = false;
		// Takes the larger rate, truncated. A 3900 by 840 source gives rates 3.0 and 2.0, so
		// inSampleSize is 3; a 2000 by 400 source gives 1.538 and 0.952, so it is 1.
		opts.inSampleSize = (int) Math.max(widthRate, heightRate);
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
		// The result is always exactly width x height, whatever the source aspect ratio. A file
		// that cannot be decoded gives no picture (null).
		return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * Must be set before finish is pressed, because postTheData calls it directly.
	 */
	DataFillListener dataFillListener;

	public void setDataFillListener(DataFillListener dataFillListener) {
		this.dataFillListener = dataFillListener;
	}

	public interface DataFillListener {

		/**
		 * Receives the location text, the uploaded picture URL and the position passed to the
		 * constructor.
		 */
		void getTheData(String location, String pictureUrl, int position);

	}


}
