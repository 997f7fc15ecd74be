/*
 * Draws a rectangular bar in two passes: a gradient-filled part sized by xDim and yDim, then a
 * 2-pixel outline of the full w by h box. The bar is set up through the full constructor or
 * through init; the no-arg constructor leaves isInit false until init is called. The filled extent
 * is set directly with setDimension or update, or by updateValue, which maps a 0 to 100 value onto
 * the height. Orientation picks the fill's start edge. Bottom-top grows upward from the bottom
 * edge through a negative yDim, top-bottom grows down from the top, and any other value fills xDim
 * by yDim from the top-left corner.
 */
package com.bradadex.android.lite.savethetrain.game.view;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

/*
 *	Gradient-filled progress bar with an outline, filled according to a value between 0 and 100
 * 
 * */
public class ProgressBar {
	private static final String TAG = ProgressBar.class.getSimpleName();

	private float x;					// left coordinate x
	private float y;					// top coordinate y
	private float h;
	private float w;
	private float xDim;
	private float yDim;
	private int backColor;
	private int shaderColor;
	private int alpha;
	private float currentValue = 0;
	
	private boolean mIsInit;
	
	public final static int BOTTOM_TOP_ORIENTATION = 1;
	public final static int TOP_BOTTOM_ORIENTATION = 2;
	/**
	 * Either of the two constants above; any other value selects the free xDim by yDim fill from
	 * the top-left corner in draw.
	 */
	private int orientation;
	
	public ProgressBar() {
		mIsInit = false;
	}
	
	public ProgressBar(float x, float y, float h, float w, int backColor, int shaderColor, int alpha, int orientation) {
		super();
		this.x = x;
		this.y = y;
		this.h = h;
		this.w = w;
		this.xDim = 0;
		this.yDim = 0;
		this.backColor = backColor;
		this.shaderColor = shaderColor;
		this.alpha = alpha;
		mIsInit = true;
		this.orientation = orientation;
	}
	
	public void init(float x, float y, float h, float w, int backColor, int shaderColor, int alpha, int orientation ){
		this.x = x;
		this.y = y;
		this.h = h;
		this.w = w;
		this.xDim = 0;
		this.yDim = 0;
		this.backColor = backColor;
		this.shaderColor = shaderColor;
		this.alpha = alpha;
		mIsInit = true;
		this.orientation = orientation;
	}
	
	// set dimension
	public void setDimension(float pXDim, float pYDim) {	
		xDim = pXDim;
		yDim = pYDim;
	}
	
	// grow the filled part by the given amounts
	public void update(float pDx, float pDy){
		xDim += pDx;
		yDim += pDy;
	}
	
	// draw the filled part and the bar outline
		public void draw(Canvas c, Paint animPaint){
			float x1, y1, x2, y2;
			if(BOTTOM_TOP_ORIENTATION == orientation){
				x1 = this.x;
				// The fill starts at the bottom edge, and yDim is negative here after updateValue.
				// With y=10, h=100 and a value of 30, yDim is -30 and the fill spans from 110 up
				// to 80.
				y1 = this.y + this.h;
				// In both vertical orientations the fill always takes the full width, overwriting
				// any xDim given by setDimension or update.
				xDim = this.w;
				x2 = this.x + xDim;
				y2 = y1 + yDim;
			}
			else if (TOP_BOTTOM_ORIENTATION == orientation){
				x1 = this.x;
				y1 = this.y ;
				xDim = this.w;
				x2 = this.x + xDim;
				y2 = this.y + yDim;
			}
			else{
				x1 = this.x;
				y1 = this.y ;
				x2 = this.x + xDim;
				y2 = this.y + yDim;
			}
			// A new gradient is built on every draw along the fill's diagonal, from backColor at
			// the start corner to shaderColor at the end corner, with edge colours extended beyond
			// it.
			Shader shader1D = new LinearGradient(x1, y1, x2, y2, this.backColor, this.shaderColor, Shader.TileMode.CLAMP);
			animPaint.setShader(shader1D);
			animPaint.setAlpha(this.alpha);
			c.drawRect(x1, y1, x2, y2, animPaint);
			// The caller's Paint is reused for the outline: its style becomes stroke with no
			// shader, and it is set back to fill afterwards. The shader stays null, and the new
			// alpha and stroke width remain on the Paint.
			animPaint.setStyle(Paint.Style.STROKE);
			animPaint.setShader(null);
			animPaint.setStrokeWidth(2f);
			c.drawRect(this.x , this.y , this.x + w, this.y + h, animPaint);
			animPaint.setStyle(Paint.Style.FILL);
		}
	
	//return true if init is done
	public boolean isInit(){
		return mIsInit;
	}
	
	public float getWidth(){
		return w;
	}
	
	public void updateValue(float updateValue){
		// Only the upper bound is clamped, so 150 is stored as 100.
		currentValue = updateValue > 100 ? 100 : updateValue;

		if( TOP_BOTTOM_ORIENTATION == orientation ){
			// The fill height is proportional to the value; with h=80 and a value of 25, yDim
			// becomes 20. For any orientation other than these two, only currentValue changes and
			// yDim keeps its earlier value.
			yDim = h * currentValue / 100;
		}
		else if(BOTTOM_TOP_ORIENTATION == orientation){
			yDim = -h * currentValue / 100;
		}
	}
	
	public float getCurrentValue(){
		return currentValue;
	}
}
