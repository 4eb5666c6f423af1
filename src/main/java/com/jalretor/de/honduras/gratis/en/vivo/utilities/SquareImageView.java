/*
 * ImageView that always measures square: after the normal measure pass it sets the height to the
 * measured width, whatever the height spec asked for.
 */
package com.jalretor.de.honduras.gratis.en.vivo.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Silences the lint warning for extending the platform ImageView instead of its AppCompat version.
 */
@SuppressLint("AppCompatCustomView")
public class SquareImageView extends ImageView  {

    /**
     * Only the attribute-set constructor is declared, so the view is created by inflation from a
     * layout.
     */
    public SquareImageView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth()); //Snap to width
    }
}
