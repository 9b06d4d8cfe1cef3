package in.quaralix.prep.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import in.quaralix.prep.R;

/*
we can draw shapes in canvas
but if we want to draw shapes in other place then use
canvas on view
 */
public class TriangleShapeView extends View {

    /**
     * Resolved when the view is created, so the triangle is white until setColorCode is called.
     */
    public int colorCode=getResources().getColor(R.color.white_color);
public Context context;

    public TriangleShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public int getColorCode() {
        return colorCode;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A 10 px inset from the right and bottom. A 110 x 60 view gives corners (0,0), (50,50)
        // and (100,0): a triangle pointing down.
        int x = getWidth() - 10;
        int y = getHeight() - 10;

        int radius;
        radius = x / 2;
        int radius1 = y / 2;
// Get a Path class and define the specifications of triangle by drawing lines to the Path object.
        Path path;
        path = new Path();
        path.moveTo(0, 0);
        path.lineTo(radius, radius1 * 2);
        path.lineTo(radius * 2, 0);
        path.lineTo(0, 0);
        path.close();


        Paint paintShadow = new Paint();
        paintShadow.setShadowLayer(1, 0, 0, ContextCompat.getColor(context, R.color.cardview_shadow_start_color1));
        // The software layer lets the shadow layer render on a path.
        setLayerType(View.LAYER_TYPE_SOFTWARE, paintShadow);

     

// Now, you can draw the triangle by passing Paint to drawPath()
        paintShadow.setColor( colorCode);
        paintShadow.setAntiAlias(true);
        canvas.drawPath(path, paintShadow);}

    /**
     * Does not redraw; the new color is used on the next draw.
     */
    public void setColorCode(int colorCode) {
        this.colorCode = colorCode;
    }
}
