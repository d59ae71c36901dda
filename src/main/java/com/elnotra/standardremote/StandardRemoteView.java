/*
 * Draws a remote-control diagram on a Canvas: a frame rectangle sized from baseSize, then rows of
 * circles from top to bottom, with key bitmaps from RemoteKeyBitmaps inside them and text labels
 * on leader lines outside the frame. Each row's centre y is derived from the row above, so the
 * draw methods depend on the order onDraw calls them in. Keys lacking a bitmap become Hotspot
 * squares, and the first onDraw pass hands them to the handler as a what 1 message. In highlight
 * mode rows 4 to 7 show extraKeys bitmaps instead of labels and hotspots, and a present first nav
 * key is posted as what 0 layout params instead of being drawn.
 */
package com.elnotra.standardremote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Remote;

import java.util.ArrayList;
import java.util.List;

class StandardRemoteView extends View {

	/**
	 * Set only inside onDraw; every draw helper writes to it, so the helpers must not be called
	 * outside a draw pass.
	 */
	public Canvas canvas;

	// 左上角坐标
	int top;
	int left;
	// 宽
	int width;
	// 高
	int height;

	/**
	 * Row centre y values, each computed in its row method from the one above, so they hold the
	 * previous pass's values until the next onDraw reaches them.
	 */
	int row1Y;
	int row2Y;
	int row3Y;
	int row4Y;
	int row5Y;
	int row6Y;
	int row7Y;

	public Paint paint;
	/**
	 * Layout scale: the frame is baseSize/2 wide and 1.5 × baseSize tall; textSize also sets row
	 * spacing and label gaps.
	 */
	int baseSize;
	int textSize;

	int bgColor;

	/**
	 * Labels on the left end at leftLabelX (right-aligned); labels on the right start at
	 * rightLabelX, each one textSize outside the frame.
	 */
	int leftLabelX;
	int rightLabelX;

	/**
	 * Baseline of the row-1 resource label, one textSize above the frame top.
	 */
	int titleY;

	/**
	 * 0 lets the remote type pick the row-1 icon column; 1 to 4 forces that column.
	 */
	int selectedColumn = 0;

	/**
	 * When true, rows 4 to 7 draw extraKeys bitmaps and skip labels and hotspot collection.
	 */
	boolean highlightMode = false;
	
	Remote remote;

	public void setHighlightMode(boolean highlightMode) {
		this.highlightMode = highlightMode;
	}

	private RemoteKeyBitmaps keys;

	Handler handler;

	/**
	 * Handed to the handler by reference, not copied.
	 */
	private List<Hotspot> hotspots;

	/**
	 * Stays true through the whole first onDraw pass so every row can collect hotspots; cleared
	 * only after drawRow7.
	 */
	private boolean firstDraw = true;

	Context context;
	
	/**
	 * keys must supply three entries in topKeys, volumeKeys, channelKeys, menuKeys and navKeys,
	 * five in numberKeys, and at least eleven in extraKeys, since those indexes are read directly.
	 */
	public StandardRemoteView(Context context, Handler handler, int baseSize, int textSize, RemoteKeyBitmaps keys, Remote remote, int selectedColumn) {
		super(context);

		this.context = context;

		this.baseSize = baseSize;
		this.textSize = textSize;

		this.bgColor = Color.WHITE;

		paint = new Paint(Paint.DITHER_FLAG);
		paint.setAntiAlias(true);
		// Outline and text colour comes from the application context, not the view's context.
		paint.setColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.text_head_black));
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(2);

		this.keys = keys;

		this.handler = handler;
		
		this.remote = remote;
		
		this.selectedColumn = selectedColumn;
		
		hotspots = new ArrayList<Hotspot>();
	}

	// 第一个参数是中心横坐标。
	// 第二个参数是中心纵坐标。
	// 第三个参数是半径。
	// 第四个参数是要画的图片。
	protected void drawIcon(int x, int y, int radius, Bitmap bitmap) {
		// A null source rect scales the whole bitmap into the 2·radius square centred on (x, y).
		RectF rectf = new RectF(x - radius, y - radius, x + radius, y + radius);
		canvas.drawBitmap(bitmap, null, rectf, paint);
	}

	/**
	 * Leader runs 10 px up from the circle top, then left to leftLabelX, where right-aligned text
	 * ends; null or empty labels draw nothing.
	 */
	protected void drawTopLabel(int x, int y, int radius, String label) {
		if (label == null || label.length() == 0) {
			return;
		}

		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.RIGHT);
		paint.setTextSize(textSize);
		canvas.drawLine(x, y - radius, x, y - radius - 10, paint);
		canvas.drawLine(x, y - radius - 10, leftLabelX, y - radius - 10, paint);
		// Baseline sits about half a text height below the leader; e.g. y 500, radius 30, textSize
		// 24 gives leader 460 and baseline 460 + 12 − 6 = 466.
		float textY = y - radius - 10 + textSize / 2 - 6;
		canvas.drawText(label, leftLabelX, textY, paint);
		// Back to STROKE because the row methods draw circles and arcs as outlines with this
		// shared paint.
		paint.setStyle(Paint.Style.STROKE);
	}

	/**
	 * Mirror of drawTopLabel: 10 px down from the circle bottom, then right to rightLabelX, with
	 * left-aligned text starting there.
	 */
	protected void drawBottomLabel(int x, int y, int radius, String label) {
		if (label == null || label.length() == 0) {
			return;
		}

		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setTextSize(textSize);
		canvas.drawLine(x, y + radius, x, y + radius + 10, paint);
		canvas.drawLine(x, y + radius + 10, rightLabelX, y + radius + 10, paint);
		float textY = y + radius + 10 + textSize / 2 - 6;
		canvas.drawText(label, rightLabelX, textY, paint);
		paint.setStyle(Paint.Style.STROKE);
	}

	protected void drawLeftLabel(int x, int y, int radius, String label) {
		if (label == null || label.length() == 0) {
			return;
		}

		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.RIGHT);
		paint.setTextSize(textSize);
		// Single horizontal leader from the circle's left edge out to the left label column.
		canvas.drawLine(x - radius, y, leftLabelX, y, paint);
		float textY = y + textSize / 2 - 6;
		canvas.drawText(label, leftLabelX, textY, paint);
		paint.setStyle(Paint.Style.STROKE);
	}

	protected void drawRightLabel(int x, int y, int radius, String label) {
		if (label == null || label.length() == 0) {
			return;
		}

		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setTextSize(textSize);
		// Same as drawLeftLabel but from the circle's right edge out to rightLabelX.
		canvas.drawLine(x + radius, y, rightLabelX, y, paint);
		float textY = y + textSize / 2 - 6;
		canvas.drawText(label, rightLabelX, textY, paint);
		paint.setStyle(Paint.Style.STROKE);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Kept in a field so the helpers can draw without a canvas parameter.
		this.canvas = canvas;

		// drawFrame must run first to set top, left, width and the label columns; drawDividers
		// needs row5Y and row6Y, so it follows drawRow6.
		drawFrame();

		drawRow1();
		drawRow2();
		drawDpad();
		drawRow4();
		drawRow5();
		drawRow6();
		drawDividers();
		drawRow7();
		
		// Runs once, after all rows have added their hotspots, passing the list as what 1.
		if (firstDraw) {
			firstDraw = false;
			Message msg = handler.obtainMessage();
			msg.what = 1;
			msg.obj = hotspots;
			handler.sendMessage(msg);
		}
	}
	
	protected void drawResIcon(int x, int y, int radius, int resId) {
		// The resource must be a BitmapDrawable or the cast throws; it is loaded again on every
		// call.
		Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(resId))
				.getBitmap();
		RectF rectf = new RectF(x - radius, y - radius, x + radius, y + radius);
		canvas.drawBitmap(bitmap, null, rectf, paint);
	}

	protected void drawResLabel(int x, int y, int radius, int resId) {
		// A negative id means no label.
		if (resId < 0) {
			return;
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(textSize);
		// Vertical leader from just inside the circle top up to 20 px below the title baseline,
		// with centred text at titleY.
		canvas.drawLine(x, y - radius + 10, x, titleY + 20, paint);
		canvas.drawText(context.getResources().getString(resId), x, titleY, paint);
		paint.setStyle(Paint.Style.STROKE);
	}

	// 画出框图
	protected void drawFrame() {
		// Example: baseSize 720, textSize 24 gives top 48, left 180, width 360, height 1080, label
		// columns 156 and 564, and titleY 24.
		top = textSize * 2;
		left = (int) (baseSize * 0.25);

		width = (int) (baseSize * 0.5);
		height = (int) (baseSize * 1.5);
		Rect r = new Rect(left, top, left + width, top + height);
		paint.setStyle(Paint.Style.STROKE);

		canvas.drawRect(r, paint);

		leftLabelX = left - textSize;
		rightLabelX = left + width + textSize;

		titleY = top - textSize;
	}

	protected void drawRow1() {
		// Four double-ring markers at left + width/5·i; with width 360 the radii are 9 and 12,
		// row1Y is 120 and the columns sit at 252, 324, 396 and 468.
		int radius = width / 40;
		int radius2 = width / 30;
		row1Y = top + textSize * 3;
		for (int i = 1; i <= 4; i++) {
			canvas.drawCircle(left + width / 5 * i, row1Y, radius, paint);
			canvas.drawCircle(left + width / 5 * i, row1Y, radius2, paint);
		}
		
		// The icon, three times radius2 and raised 1.5 textSize above the row, goes in
		// selectedColumn when set; otherwise type 1 → column 1, types 5, 10 and 11 → column 2,
		// type 2 → column 3, any other → column 4.
		if(selectedColumn != 0){
			if(remote.getType() == 1){
				drawResIcon(left + width / 5*selectedColumn, row1Y-(int) (textSize * 1.5), radius2*3, R.drawable.standard_tv);
				drawResLabel(left + width / 5*selectedColumn, row1Y-(int) (textSize * 1.5), radius2*3, R.string.standard_tv_light);
			}else if(remote.getType() == 10 || remote.getType() == 11 || remote.getType() == 5){
				drawResIcon(left + width / 5*selectedColumn, row1Y-(int) (textSize * 1.5), radius2*3, R.drawable.standard_box);
				drawResLabel(left + width / 5*selectedColumn, row1Y-(int) (textSize * 1.5), radius2*3, R.string.standard_iptv_light);
			}else if(remote.getType() == 2){
				drawResIcon(left + width / 5*selectedColumn, row1Y-(int) (textSize * 1.5), radius2*3, R.drawable.standard_air);
				drawResLabel(left + width / 5*selectedColumn, row1Y-(int) (textSize * 1.5), radius2*3, R.string.standard_air_light);
			}else{
				drawResIcon(left + width / 5*selectedColumn, row1Y-(int) (textSize * 1.5), radius2*3, R.drawable.standard_other);
				drawResLabel(left + width / 5*selectedColumn, row1Y-(int) (textSize * 1.5), radius2*3, R.string.standard_other_light);
			}
		}else{
			if(remote.getType() == 1){
				drawResIcon(left + width / 5, row1Y-(int) (textSize * 1.5), radius2*3, R.drawable.standard_tv);
				drawResLabel(left + width / 5, row1Y-(int) (textSize * 1.5), radius2*3, R.string.standard_tv_light);
			}else if(remote.getType() == 10 || remote.getType() == 11 || remote.getType() == 5){
				drawResIcon(left + width / 5*2, row1Y-(int) (textSize * 1.5), radius2*3, R.drawable.standard_box);
				drawResLabel(left + width / 5*2, row1Y-(int) (textSize * 1.5), radius2*3, R.string.standard_iptv_light);
			}else if(remote.getType() == 2){
				drawResIcon(left + width / 5*3, row1Y-(int) (textSize * 1.5), radius2*3, R.drawable.standard_air);
				drawResLabel(left + width / 5*3, row1Y-(int) (textSize * 1.5), radius2*3, R.string.standard_air_light);
			}else{
				drawResIcon(left + width / 5*4, row1Y-(int) (textSize * 1.5), radius2*3, R.drawable.standard_other);
				drawResLabel(left + width / 5*4, row1Y-(int) (textSize * 1.5), radius2*3, R.string.standard_other_light);
			}
		}
	}

	protected void drawRow2() {
		// Three keys at quarter widths, radius width/10, four textSize lengths below row 1.
		int radius = width / 10;
		row2Y = row1Y + textSize * 4;
		
		for (int i = 1; i <= 3; i++) {
			canvas.drawCircle(left + width / 4 * i, row2Y, radius, paint);
			if(keys.topKeys[i - 1] != null && keys.topKeys[i-1].getBitmap() != null){
				drawIcon(left + width / 4 * i, row2Y, radius,
					keys.topKeys[i - 1].getBitmap());
			}else if(firstDraw){
				// Hotspot is the circle's bounding square: with width 360 and left 180, column 1
				// has centre 270 and radius 36, so x 234 and width 72.
				Hotspot spot = new Hotspot();
				spot.x = left + width / 4 * i - radius;
				spot.y = row2Y - radius;
				spot.width = 2*radius;
				// Codes in rows 2 and 4 to 7 rise by 8 per column: 4/12/20 here, then 5/13/21,
				// 6/14/22, 7/15/23 and 8/16/24 below.
				if(i == 1){
					spot.position = 4;
				}else if(i == 2){
					spot.position = 12;
				}else if(i == 3){
					spot.position = 20;
				}
				hotspots.add(spot);
			}
			// Left column labels go left, the middle one goes above, the right one goes right.
			if (i == 1) {
				drawLeftLabel(left + width / 4 * i, row2Y, radius,
						keys.topKeys[i - 1].keyInfo);
			}

			if (i == 2) {
				drawTopLabel(left + width / 4 * i, row2Y, radius,
						keys.topKeys[i - 1].keyInfo);
			}

			if (i == 3) {
				drawRightLabel(left + width / 4 * i, row2Y, radius,
						keys.topKeys[i - 1].keyInfo);
			}
		}
	}

	protected void drawDpad() {
		// Direction pad: outer ring width/3, centre key width/8, four direction keys width/10, six
		// textSize lengths below row 2.
		row3Y = row2Y + textSize * 6;
		int radius = width / 3; // 外圈半径
		int radius2 = width / 8;// 中间键半径
		int radius3 = width / 10;// 影响到中间的四个建的加大小
		canvas.drawCircle(left + width / 2, row3Y, radius2, paint);
		
		if(keys.numberKeys[4] != null && keys.numberKeys[4].getBitmap() != null){
			drawIcon(left + width / 2, row3Y, radius2, keys.numberKeys[4].getBitmap());
		}else{
			// Centre key code is 10.
			Hotspot spot = new Hotspot();
			spot.x = left + width / 2 - radius2;
			spot.y = row3Y - radius2;
			spot.width = 2* radius2;
			spot.position = 10;
			hotspots.add(spot);
		}
		canvas.drawCircle(left + width / 2, row3Y, radius, paint);//外面的圈圈
		// Direction keys sit midway across the ring band; width 360 gives radii 120 and 45, so l =
		// 75/2 + 45 = 82.
		int l = (radius - radius2) / 2 + radius2;
		
		// Direction codes: left 2, up 11, right 18, down 9.
		if(keys.numberKeys[0] != null && keys.numberKeys[0].getBitmap() != null){
			drawIcon(left + width / 2 - l, row3Y, radius3, keys.numberKeys[0].getBitmap());
		}else if(firstDraw){
			Hotspot spot = new Hotspot();
			spot.x = left + width / 2 - l - radius3;
			spot.y = row3Y - radius3;
			spot.width = 2* radius3;
			spot.position = 2;
			hotspots.add(spot);
		}
		// Leader radius is half the band width, not radius3, so with width 360 it starts 82 + 37 =
		// 119 px left of centre, at the outer ring edge.
		drawLeftLabel(left + width / 2 - l, row3Y, (width / 3 - width / 8) / 2, keys.numberKeys[0].keyInfo);
		if(keys.numberKeys[1] != null && keys.numberKeys[1].getBitmap() != null){
			drawIcon(left + width / 2, row3Y - l, radius3, keys.numberKeys[1].getBitmap());
		}else if(firstDraw){
			Hotspot spot = new Hotspot();
			spot.x = left + width / 2 - radius3;
			spot.y = row3Y - l - radius3;
			spot.width = 2* radius3;
			spot.position = 11;
			hotspots.add(spot);
		}
		drawTopLabel(left + width / 2, row3Y - l,  (width / 3 - width / 8) / 2, keys.numberKeys[1].keyInfo);
		if(keys.numberKeys[2] != null && keys.numberKeys[2].getBitmap() != null){
			drawIcon(left + width / 2 + l, row3Y, radius3, keys.numberKeys[2].getBitmap());
		}else if(firstDraw){
			Hotspot spot = new Hotspot();
			spot.x = left + width / 2 + l - radius3;
			spot.y = row3Y - radius3;
			spot.width = 2* radius3;
			spot.position = 18;
			hotspots.add(spot);
		}
		drawRightLabel(left + width / 2 + l, row3Y, (width / 3 - width / 8) / 2, keys.numberKeys[2].keyInfo);
		if(keys.numberKeys[3] != null && keys.numberKeys[3].getBitmap() != null){
			drawIcon(left + width / 2, row3Y + l, radius3, keys.numberKeys[3].getBitmap());
		}else if(firstDraw){
			Hotspot spot = new Hotspot();
			spot.x = left + width / 2 - radius3;
			spot.y = row3Y + l - radius3;
			spot.width = 2* radius3;
			spot.position = 9;
			hotspots.add(spot);
		}
		drawBottomLabel(left + width / 2, row3Y + l, (width / 3 - width / 8) / 2, keys.numberKeys[3].keyInfo);
	}

	protected void drawRow4() {
		int radius = width / 10;
		// Six textSize lengths below the pad centre, leaving room for the outer ring.
		row4Y = row3Y + textSize * 6;
		int y = row4Y;
		
		for (int i = 1; i <= 3; i++) {
			canvas.drawCircle(left + width / 4 * i, y, radius, paint);
			
			// Highlight mode shows extraKeys 1 to 3 here, with no label or hotspot; the extraKeys
			// entry itself must be non-null.
			if(!highlightMode){
				if(keys.volumeKeys[i - 1] != null && keys.volumeKeys[i - 1].getBitmap() != null){
					drawIcon(left + width / 4 * i, y, radius, keys.volumeKeys[i - 1].getBitmap());
				}else if(firstDraw){
					Hotspot spot = new Hotspot();
					spot.x = left + width / 4 * i - radius;
					spot.y = y - radius;
					spot.width = 2*radius;
					
					if(i == 1){
						spot.position = 5;
					}else if(i == 2){
						spot.position = 13;
					}else if(i == 3){
						spot.position = 21;
					}
					hotspots.add(spot);
				}

				if (i == 1) {
					drawLeftLabel(left + width / 4 * i, y, radius,
							keys.volumeKeys[i - 1].keyInfo);
				}
				if (i == 2) {
					drawBottomLabel(left + width / 4 * i, y, radius,
							keys.volumeKeys[i - 1].keyInfo);
				}
				if (i == 3) {
					drawRightLabel(left + width / 4 * i, y, radius,
							keys.volumeKeys[i - 1].keyInfo);
				}
			}else if(keys.extraKeys[i].getBitmap() != null){
				drawIcon(left + width / 4 * i, y, radius, keys.extraKeys[i].getBitmap());
			}
		}
	}

	protected void drawRow5() {
		int radius = width / 10;
		row5Y = row4Y + textSize * 4;
		int y = row5Y;
		for (int i = 1; i <= 3; i++) {
			// Side keys get only the upper half outline (start 180°, sweep 180° clockwise);
			// drawRow6 adds the lower halves and drawDividers the straight sides.
			if (i == 2) {
				canvas.drawCircle(left + width / 4 * i, y, radius, paint);
			} else {
				//画圆弧
				RectF r = new RectF();
				r.left = left + width/4 *i - radius;
				r.top = y - radius;
				r.right = left + width/4 *i + radius;
				r.bottom = y + radius;
				canvas.drawArc(r, 180, 180, false, paint);
			}
			
			if(!highlightMode){
				if(keys.channelKeys[i - 1] != null && keys.channelKeys[i - 1].getBitmap() != null){
					drawIcon(left + width / 4 * i, y, radius, keys.channelKeys[i - 1].getBitmap());
				}else if(firstDraw){
					Hotspot spot = new Hotspot();
					spot.x = left + width / 4 * i - radius;
					spot.y = y - radius;
					spot.width = 2*radius;
					
					if(i == 1){
						spot.position = 6;
					}else if(i == 2){
						spot.position = 14;
					}else if(i == 3){
						spot.position = 22;
					}
					hotspots.add(spot);
				}

				if (i == 1) {
					drawLeftLabel(left + width / 4 * i, y, radius,
							keys.channelKeys[i - 1].keyInfo);
				}
				if (i == 2) {
					drawBottomLabel(left + width / 4 * i, y, radius,
							keys.channelKeys[i - 1].keyInfo);
				}
				if (i == 3) {
					drawRightLabel(left + width / 4 * i, y, radius,
							keys.channelKeys[i - 1].keyInfo);
				}
			}else if(keys.extraKeys[i + 3].getBitmap() != null){
				drawIcon(left + width / 4 * i, y, radius, keys.extraKeys[i + 3].getBitmap());
			}
		}
	}

	protected void drawRow6() {
		int radius = width / 10;
		row6Y = row5Y + textSize * 4;
		int y = row6Y;
		for (int i = 1; i <= 3; i++) {
			// Lower half arcs (0° to 180° clockwise) close the side columns opened in drawRow5.
			if (i != 2) {
				//画圆弧
				RectF r = new RectF();
				r.left = left + width/4 *i - radius;
				r.top = y - radius;
				r.right = left + width/4 * i + radius;
				r.bottom = y + radius;
				canvas.drawArc(r, 0, 180, false, paint);
			} else {
				canvas.drawCircle(left + width / 4 * i, y, radius, paint);
			}
			
			if(!highlightMode){
				if(keys.menuKeys[i - 1] != null && keys.menuKeys[i - 1].getBitmap() != null){
					drawIcon(left + width / 4 * i, y, radius, keys.menuKeys[i - 1].getBitmap());
				}else if(firstDraw){
					Hotspot spot = new Hotspot();
					spot.x = left + width / 4 * i - radius;
					spot.y = y - radius;
					spot.width = 2*radius;
					
					if(i == 1){
						spot.position = 7;
					}else if(i == 2){
						spot.position = 15;
					}else if(i == 3){
						spot.position = 23;
					}
					hotspots.add(spot);
				}

				if(!highlightMode){
					if (i == 1) {
						drawLeftLabel(left + width / 4 * i, y, radius,
								keys.menuKeys[i - 1].keyInfo);
					}

					if (i == 2) {
						drawBottomLabel(left + width / 4 * i, y, radius,
								keys.menuKeys[i - 1].keyInfo);
					}

					if (i == 3) {
						drawRightLabel(left + width / 4 * i, y, radius,
								keys.menuKeys[i - 1].keyInfo);
					}
				}
			}else if(keys.extraKeys[i + 6].getBitmap() != null){
				drawIcon(left + width / 4 * i, y, radius, keys.extraKeys[i + 6].getBitmap());
			}
		}

	}

	/**
	 * Vertical tangents at centre ± radius in columns 1 and 3 join the row 5 and row 6 half arcs
	 * into capsule outlines.
	 */
	protected void drawDividers() {
		int radius = width / 10;
		int y1 = row5Y;
		int y2 = row6Y;
		canvas.drawLine(left + width / 4 - radius, y1, left + width / 4 - radius, y2,
				paint);
		canvas.drawLine(left + width / 4 + radius, y1, left + width / 4 + radius, y2,
				paint);
		canvas.drawLine(left + width / 4 * 3 - radius, y1, left + width / 4 * 3 - radius, y2,
				paint);
		canvas.drawLine(left + width / 4 * 3 + radius, y1, left + width / 4 * 3 + radius, y2,
				paint);
	}

	protected void drawRow7() {
		int radius = width / 10;
		row7Y = row6Y + textSize * 4;
		int y = row7Y;
		for (int i = 1; i <= 3; i++) {
			canvas.drawCircle(left + width / 4 * i, y, radius, paint);
			if(!highlightMode){
				if(keys.navKeys[i - 1] != null && keys.navKeys[i - 1].getBitmap() != null){
					// Column 1 is not painted; its bounding square goes to the handler as what 0
					// layout params, on every draw where its bitmap exists.
					if(i != 1){
						drawIcon(left + width / 4 * i, y, radius, keys.navKeys[i - 1].getBitmap());
					}else{
						//特殊处理
						RelativeLayout.LayoutParams params = new 
								RelativeLayout.LayoutParams(radius*2, radius*2);
						params.leftMargin = left + width / 4 * i - radius;
						params.topMargin = y - radius;
						Message msg = handler.obtainMessage();
						msg.what = 0;
						msg.obj = params;
						handler.sendMessage(msg);
					}
					
					// Nav labels are drawn only when the key and its bitmap exist.
					if (i == 1) {
						drawLeftLabel(left + width / 4 * i, y, radius,
								keys.navKeys[i - 1].keyInfo);
					}

					if (i == 2) {
						drawBottomLabel(left + width / 4 * i, y, radius,
								keys.navKeys[i - 1].keyInfo);
					}

					if (i == 3) {
						drawRightLabel(left + width / 4 * i, y, radius,
								keys.navKeys[i - 1].keyInfo);
					}
				}else{
					// After the first pass, missing nav keys are skipped entirely.
					if(!firstDraw){
						continue;
					}
					Hotspot spot = new Hotspot();
					spot.x = left + width / 4 * i - radius;
					spot.y = y - radius;
					spot.width = 2*radius;
					
					if(i == 1){
						spot.position = 8;
					}else if(i == 2){
						spot.position = 16;
					}else if(i == 3){
						spot.position = 24;
					}
					hotspots.add(spot);
				}
			}else{
				// Highlight mode draws extraKeys 0 in column 2 and extraKeys 10 in column 3;
				// column 1 gets only its circle.
				if(i == 2){
					if(keys.extraKeys[0].getBitmap() != null){
						drawIcon(left + width / 4 * i, y, radius, keys.extraKeys[0].getBitmap());
					}
				}
				
				if(i == 3){
					if(keys.extraKeys[10].getBitmap() != null){
						drawIcon(left + width / 4 * i, y, radius, keys.extraKeys[10].getBitmap());
					}
				}
			}

		}
	}
}
