package com.nortevo.cricae.ptvsports.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose height is always set to its measured width, so it always draws square.
 */
public class SquareImageView extends ImageView {
	
	public SquareImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public SquareImageView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		 
	}
	 
	public SquareImageView(Context context) 
	{
		super(context);
		 
	}

	/**
	 * The parent measures first so the width respects the layout spec, and the height spec is then
	 * ignored. For example, a 300px-wide view becomes 300x300.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		//Keep the measured width and square off the height value.
		int w = getMeasuredWidth();
		setMeasuredDimension(w, w); //Force the view to be square
		
	}
}
