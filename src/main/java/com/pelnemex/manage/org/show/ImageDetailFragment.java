/*
 * Full-screen viewer for one image, given either a remote URL or a local path through its
 * arguments. newInstance stores both in a Bundle and onCreate reads them back. onCreateView
 * inflates the layout and attaches zoom support, and onActivityCreated starts the load through the
 * shared image loader. Tapping the photo or clicking the root view finishes the host activity.
 * Both load branches show the progress bar while loading, hide it at the end, and refresh the zoom
 * attacher once the bitmap arrives.
 */
package com.pelnemex.manage.org.show;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;

public class ImageDetailFragment extends Fragment {
	private String mImageUrl;
	private ImageView mImageView;
	private ProgressBar progressBar;
	private PhotoViewAttacher mAttacher;
	private boolean showLocaPic=false;


	/**
	 * Creates a new instance of the fragment for the given image.
	 * 
	 * @param imageUrl
	 *            The image url or local path to load
	 * @param showLocaPic
	 *            Whether the image is loaded from a local path
	 * @return A new instance of ImageDetailFragment with the given arguments
	 */
	public static ImageDetailFragment newInstance(String imageUrl,boolean showLocaPic) {
		final ImageDetailFragment f = new ImageDetailFragment();

		final Bundle args = new Bundle();
		// The keys "url" and "showLocaPic" must match the ones read in onCreate.
		args.putString("url", imageUrl);
		args.putBoolean("showLocaPic", showLocaPic);
		f.setArguments(args);

		return f;
	}

	/**
	 * Public no-argument constructor so the system can re-create the fragment; its state comes
	 * only from the arguments Bundle.
	 */
	public ImageDetailFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mImageUrl = getArguments() != null ? getArguments().getString("url")
				: null;
		// Missing arguments leave the flag false, so the remote-URL branch is used.
		showLocaPic=  getArguments() != null && getArguments().getBoolean("showLocaPic") ? true
				: false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.item_image_detail_fragment,
				container, false);
		mImageView = (ImageView) v.findViewById(R.id.image);
		// The attacher handles zooming on the image view. It must exist before onActivityCreated,
		// whose load callbacks call update on it.
		mAttacher = new PhotoViewAttacher(mImageView);

		mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

			@Override
			public void onPhotoTap(View view, float x, float y) {
				// The root view also gets a FinishOnClickListener below, so both image taps and
				// root clicks close the viewer.
				getActivity().finish();
			}
		});
		progressBar = (ProgressBar) v.findViewById(R.id.loading);
		v.setOnClickListener(new FinishOnClickListener(this));

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Picks the loader method: display for URLs, displayLocPath for local files.
		if(!showLocaPic) {
			CommomUtil.getIns().imageLoaderUtil.display(mImageUrl, mImageView,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							progressBar.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
							String message = null;
							switch (failReason.getType()) {
							case IO_ERROR:
								message = "下载错误";
								break;
							case DECODING_ERROR:
								message = "图片无法显示";
								break;
							case NETWORK_DENIED:
								message = "网络有问题，无法下载";
								break;
							case OUT_OF_MEMORY:
								// On out-of-memory, retries the display once with no listener and
								// shows no toast. The retry's outcome is not tracked.
								CommomUtil.getIns().imageLoaderUtil.display(
										mImageUrl, mImageView);
								progressBar.setVisibility(View.GONE);
								return;
							case UNKNOWN:
								message = "未知的错误";
								break;
							}
							Toast.makeText(getActivity(), message,
									Toast.LENGTH_SHORT).show();

							progressBar.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingComplete(String imageUri,
													  View view, Bitmap loadedImage) {
							progressBar.setVisibility(View.GONE);
							// Lets the attacher pick up the size of the newly loaded drawable, so
							// zoom works on the real image.
							mAttacher.update();
						}
					});
		}else {
			// Same flow as the branch above, but the source is a local file path.
			CommomUtil.getIns().imageLoaderUtil.displayLocPath(mImageUrl, mImageView,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							progressBar.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
													FailReason failReason) {
							String message = null;
							switch (failReason.getType()) {
								case IO_ERROR:
									message = "下载错误";
									break;
								case DECODING_ERROR:
									message = "图片无法显示";
									break;
								case NETWORK_DENIED:
									message = "网络有问题，无法下载";
									break;
								case OUT_OF_MEMORY:
									// This retry passes an empty listener, so the progress bar is
									// not shown again for it.
									CommomUtil.getIns().imageLoaderUtil.displayLocPath(
											mImageUrl, mImageView, new SimpleImageLoadingListener());
									progressBar.setVisibility(View.GONE);
									return;
								case UNKNOWN:
									message = "未知的错误";
									break;
							}
							Toast.makeText(getActivity(), message,
									Toast.LENGTH_SHORT).show();

							progressBar.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingComplete(String imageUri,
													  View view, Bitmap loadedImage) {
							progressBar.setVisibility(View.GONE);
							mAttacher.update();
						}
					});
		}
	}


}
