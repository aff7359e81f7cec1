// Stand-in for the shape view library's ShapeTextView (com.hjq.shape.view.ShapeTextView): a TextView whose background is
// the rounded shape its attributes give (res/values/attrs_shape_view.xml).
package com.hjq.shape.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import org.zendeto.schoolapp.R;

public class ShapeTextView extends TextView {

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView);
        // 没给填充色和边框色时保留布局自己的背景
        boolean hasShape = a.hasValue(R.styleable.ShapeTextView_shape_solidColor)
                || a.hasValue(R.styleable.ShapeTextView_shape_strokeColor);
        // Only the fill, pressed fill, stroke and corner radius are read here; the library's
        // ShapeTextView also draws other shape attributes, such as gradients and shadows, which
        // this stub ignores.
        int solid = a.getColor(R.styleable.ShapeTextView_shape_solidColor, Color.TRANSPARENT);
        int pressed = a.getColor(R.styleable.ShapeTextView_shape_solidPressedColor, solid);
        int stroke = a.getColor(R.styleable.ShapeTextView_shape_strokeColor, Color.TRANSPARENT);
        int strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeTextView_shape_strokeWidth, 0);
        float radius = a.getDimension(R.styleable.ShapeTextView_shape_radius, 0);
        a.recycle();
        if (!hasShape) {
            return;
        }
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, shape(pressed, stroke, strokeWidth, radius));
        background.addState(new int[]{}, shape(solid, stroke, strokeWidth, radius));
        setBackground(background);
    }

    private static GradientDrawable shape(int color, int stroke, int strokeWidth, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setStroke(strokeWidth, stroke);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
