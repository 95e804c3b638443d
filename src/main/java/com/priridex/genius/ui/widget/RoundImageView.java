/*
 * Draws the view's bitmap clipped to a circle or a rounded rectangle, and once it has a user id,
 * starts OtherPersonActivity for that id on tap. The constructor reads the shape type and corner
 * radius from the RoundImageView styleable. setUserId makes the view its own click listener, or
 * removes it. onDraw paints the bitmap through a shader scaled to cover the view. Drawables that
 * are not bitmaps, and a view that has not been laid out, fall back to plain ImageView drawing.
 */
package com.priridex.genius.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.ui.activity.OtherPersonActivity;
import com.priridex.genius.util.PrefsHelper;

/**
 * An avatar drawn as a circle (type 0) or a rectangle with round corners of borderRadius (type
 * 1). Given a user id, a tap opens that user's page, unless it is the signed-in user.
 */
public class RoundImageView extends ImageView implements View.OnClickListener {

	/**
	 * This is the only type value with its own meaning; any other value read from the type
	 * attribute draws the rounded rectangle.
	 */
	private static final int TYPE_CIRCLE = 0;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int type = TYPE_CIRCLE;
	private float borderRadius;
	private String userId;

	public RoundImageView(Context context) {
		this(context, null);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
		// The default radius is 10dp converted to pixels, for example 30px at density 3.
		borderRadius = a.getDimension(R.styleable.RoundImageView_borderRadius, 10 * getResources().getDisplayMetrics().density);
		type = a.getInt(R.styleable.RoundImageView_type, TYPE_CIRCLE);
		a.recycle();
	}

	public void setUserId(String userId) {
		this.userId = userId;
		// A null id removes both the listener and clickability, so the view stops taking taps.
		setOnClickListener(userId == null ? null : this);
		setClickable(userId != null);
	}

	@Override
	public void onClick(View v) {
		// Taps on the signed-in user's own avatar (the id stored under USER_ID_KEY) do nothing;
		// any other id is passed in the "userId" extra.
		if (userId != null && !userId.equals(PrefsHelper.getString(getContext(), PrefKeys.USER_ID_KEY))) {
			Intent intent = new Intent(getContext(), OtherPersonActivity.class);
			intent.putExtra("userId", userId);
			getContext().startActivity(intent);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		// Only a BitmapDrawable has a bitmap to shade, and a zero size leaves nothing to draw, so
		// both cases use ImageView's own drawing.
		if (!(drawable instanceof BitmapDrawable) || getWidth() == 0 || getHeight() == 0) {
			super.onDraw(canvas);
			return;
		}
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		Matrix matrix = new Matrix();
		// The larger ratio makes the bitmap cover the whole view. A 100x50 bitmap in a 200x200
		// view scales by max(2, 4) = 4 to 400x200. Because the matrix only scales, the image stays
		// anchored at the top-left and the overflow on the right is cut off.
		float scale = Math.max(getWidth() * 1f / bitmap.getWidth(), getHeight() * 1f / bitmap.getHeight());
		matrix.setScale(scale, scale);
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		if (type == TYPE_CIRCLE) {
			// The radius is half the shorter side, so a non-square view gets a centred circle with
			// empty bands beside it.
			float r = Math.min(getWidth(), getHeight()) / 2f;
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
		} else {
			canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), borderRadius, borderRadius, paint);
		}
	}
}
