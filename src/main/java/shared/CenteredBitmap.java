package shared;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * A bitmap drawn scaled and turned about its own centre, with that centre at a set position.
 * Angle 0 draws it as it is; positive angles turn it clockwise.
 */
public class CenteredBitmap
{
	private Bitmap bitmap = null;
	private float scale = 1;
	private float centerX = 0;
	private float centerY = 0;
	private float angle = 0;

	private Matrix matrix = new Matrix();
	private static Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public void create(Resources _resources, int _rid)
	{
		bitmap = BitmapFactory.decodeResource(_resources, _rid);
	}

	public int getWidth()
	{
		return bitmap.getWidth();
	}

	public int getHeight()
	{
		return bitmap.getHeight();
	}

	public void setScale(float _scale)
	{
		scale = _scale;
	}

	public void setCenterPosition(float _x, float _y)
	{
		centerX = _x;
		centerY = _y;
	}

	public void setRotationAngle(float _angle)
	{
		angle = _angle;
	}

	public void draw(Canvas _canvas)
	{
		if(bitmap==null)
			return;

		matrix.setTranslate(-bitmap.getWidth()/2f, -bitmap.getHeight()/2f);
		matrix.postScale(scale, scale);
		matrix.postRotate(angle);
		matrix.postTranslate(centerX, centerY);

		_canvas.drawBitmap(bitmap, matrix, paint);
	}
}
