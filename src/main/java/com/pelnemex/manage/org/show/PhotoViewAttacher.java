/*
 * Adds zoom and pan to an ImageView through its image matrix. The drawn matrix is baseMatrix,
 * which fits the drawable centered into the padded view, followed by suppMatrix, which carries the
 * user's pinch and drag. applyMatrix rebuilds it after each change and keeps the image against the
 * view edges. Touches feed two detectors: the platform one for confirmed single taps, and
 * ScaleDragDetector, which calls back onScale and onDrag. Until update runs with a measured view
 * and a drawable, baseMatrix stays the identity.
 */
package com.pelnemex.manage.org.show;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: the image is fitted to the view, pinched to zoom (1x to 3x),
 * dragged while zoomed, and a single tap is reported with its position relative to the image.
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener {

	private static final float MIN_SCALE = 1.0f;
	private static final float MAX_SCALE = 3.0f;

	private final ImageView imageView;
	/**
	 * Changed only by update.
	 */
	private final Matrix baseMatrix = new Matrix();
	/**
	 * Zoom and pan. Its x scale is the zoom level that getScale reads.
	 */
	private final Matrix suppMatrix = new Matrix();
	/**
	 * Scratch matrix shared by getDisplayRect and applyMatrix, so no new matrix is built per
	 * event.
	 */
	private final Matrix drawMatrix = new Matrix();
	/**
	 * Reused and returned by getDisplayRect, so its value changes on the next call.
	 */
	private final RectF displayRect = new RectF();
	private final GestureDetector scaleDragDetector;
	private final android.view.GestureDetector tapDetector;
	private OnPhotoTapListener photoTapListener;

	/** Told of a single tap on the image; x and y are fractions (0..1) of the shown image. */
	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		// setImageMatrix only has an effect with the MATRIX scale type.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		// Replaces any touch listener already set on the view.
		imageView.setOnTouchListener(this);
		scaleDragDetector = new ScaleDragDetector(imageView);
		scaleDragDetector.setOnGestureListener(this);
		tapDetector = new android.view.GestureDetector(imageView.getContext(),
				new android.view.GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onSingleTapConfirmed(MotionEvent e) {
						if (photoTapListener != null) {
							RectF rect = getDisplayRect();
							// Taps outside the drawn image are ignored. For example, a rect from 0
							// to 1080 wide with a tap at x 540 gives x 0.5.
							if (rect != null && rect.contains(e.getX(), e.getY())) {
								photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView,
										(e.getX() - rect.left) / rect.width(),
										(e.getY() - rect.top) / rect.height());
							}
						}
						return true;
					}
				});
		update();
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		this.photoTapListener = listener;
	}

	/** Fits the current drawable into the view again and resets the zoom (call after loading a new image). */
	public void update() {
		suppMatrix.reset();
		Drawable d = imageView.getDrawable();
		int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		baseMatrix.reset();
		// A drawable without intrinsic size, or a view not yet measured, leaves baseMatrix as the
		// identity.
		if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && viewWidth > 0 && viewHeight > 0) {
			RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			RectF dst = new RectF(0, 0, viewWidth, viewHeight);
			// CENTER keeps the aspect ratio. A 2000×1000 image in a 1000×1000 view scales by 0.5
			// to 1000×500 and is shifted down 250.
			baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
		}
		applyMatrix();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (imageView.getDrawable() == null) {
			// Returning false leaves the touch to the view and its parents.
			return false;
		}
		tapDetector.onTouchEvent(event);
		scaleDragDetector.onTouchEvent(event);
		if (v.getParent() != null) {
			// While zoomed in, the pager must not take the drag away from the image.
			v.getParent().requestDisallowInterceptTouchEvent(scaleDragDetector.isScaling() || getScale() > MIN_SCALE);
		}
		// Returning true consumes the event, so the ImageView's own click handling never sees it.
		return true;
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		float scale = getScale();
		// At 3x only a zoom-out passes, and at 1x only a zoom-in. For example, at 2.5 with a
		// factor of 1.5 the target is clamped to 3, so the applied factor is 1.2.
		if ((scale < MAX_SCALE || scaleFactor < 1f) && (scale > MIN_SCALE || scaleFactor > 1f)) {
			float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * scaleFactor));
			float factor = target / scale;
			// Scaling about the focus point keeps the spot under the fingers in place.
			suppMatrix.postScale(factor, factor, focusX, focusY);
			applyMatrix();
		}
	}

	@Override
	public void onDrag(float dx, float dy) {
		// applyMatrix then pulls the image back if the drag opened a gap at an edge.
		suppMatrix.postTranslate(dx, dy);
		applyMatrix();
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
		// no inertia: the image stays where the drag left it
	}

	/**
	 * suppMatrix only ever gets equal x and y scales and translations, so its x scale is the zoom.
	 */
	private float getScale() {
		float[] values = new float[9];
		suppMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/**
	 * Maps the drawable bounds through base and then supp, giving the image's place in view
	 * coordinates.
	 */
	private RectF getDisplayRect() {
		Drawable d = imageView.getDrawable();
		if (d == null) {
			return null;
		}
		displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		drawMatrix.mapRect(displayRect);
		return displayRect;
	}

	/** Keeps the image inside the view (centered when smaller) and shows the result. */
	private void applyMatrix() {
		RectF rect = getDisplayRect();
		if (rect != null) {
			int viewWidth = imageView.getWidth();
			int viewHeight = imageView.getHeight();
			float dx = 0, dy = 0;
			// For each axis, an image smaller than the view is centered, and a larger one has any
			// gap at the edges closed. For example, with a view height of 1000, an image height of
			// 600 and a top of 100, dy = 200 − 100 = 100.
			if (rect.height() <= viewHeight) {
				dy = (viewHeight - rect.height()) / 2 - rect.top;
			} else if (rect.top > 0) {
				dy = -rect.top;
			} else if (rect.bottom < viewHeight) {
				dy = viewHeight - rect.bottom;
			}
			if (rect.width() <= viewWidth) {
				dx = (viewWidth - rect.width()) / 2 - rect.left;
			} else if (rect.left > 0) {
				dx = -rect.left;
			} else if (rect.right < viewWidth) {
				dx = viewWidth - rect.right;
			}
			// The correction goes into suppMatrix, so the next gesture starts from the clamped
			// position.
			suppMatrix.postTranslate(dx, dy);
		}
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		imageView.setImageMatrix(drawMatrix);
	}

	/** Turns touch events into scale and drag gestures. */
	private static class ScaleDragDetector implements GestureDetector {
		private final ScaleGestureDetector scaleDetector;
		private OnGestureListener listener;
		private float lastX, lastY;
		private boolean dragging;

		ScaleDragDetector(View view) {
			scaleDetector = new ScaleGestureDetector(view.getContext(),
					new ScaleGestureDetector.SimpleOnScaleGestureListener() {
						@Override
						public boolean onScale(ScaleGestureDetector detector) {
							float factor = detector.getScaleFactor();
							// NaN or infinite factors are dropped and never reach the listener.
							if (Float.isNaN(factor) || Float.isInfinite(factor)) {
								return false;
							}
							if (listener != null) {
								listener.onScale(factor, detector.getFocusX(), detector.getFocusY());
							}
							return true;
						}
					});
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			// The scale detector sees each event first, so isInProgress is current for the move
			// check below.
			scaleDetector.onTouchEvent(ev);
			switch (ev.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					lastX = ev.getX();
					lastY = ev.getY();
					dragging = true;
					break;
				case MotionEvent.ACTION_MOVE:
					// Only single-finger moves outside a pinch drag the image. During a pinch,
					// lastX and lastY are left unchanged.
					if (dragging && !scaleDetector.isInProgress() && ev.getPointerCount() == 1) {
						float x = ev.getX();
						float y = ev.getY();
						if (listener != null) {
							listener.onDrag(x - lastX, y - lastY);
						}
						lastX = x;
						lastY = y;
					}
					break;
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// a finger lifted: the next move starts a new drag from where the rest are
					dragging = ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP;
					// keep is the index of a finger that stays down. If index 0 lifts, index 1 is
					// used; otherwise index 0 is used.
					int keep = ev.getActionIndex() == 0 ? 1 : 0;
					// For UP and CANCEL dragging is false, so nothing is reset until the next
					// DOWN.
					if (dragging && ev.getPointerCount() > keep) {
						lastX = ev.getX(keep);
						lastY = ev.getY(keep);
					}
					break;
			}
			return true;
		}

		@Override
		public void setOnGestureListener(OnGestureListener listener) {
			this.listener = listener;
		}

		@Override
		public boolean isScaling() {
			return scaleDetector.isInProgress();
		}
	}
}
