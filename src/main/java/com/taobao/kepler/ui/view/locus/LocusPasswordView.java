/*
 * Renders a 3x3 pattern-lock grid and turns a finger trace across its cells into a comma-separated
 * string of cell indices. initCells lays the grid out on the first onDraw. After that,
 * onTouchEvent collects hit cells into selectedCells, fillMiddleCell inserts any cell jumped over,
 * and drawCells paints cell states plus link bitmaps between consecutive selections. On lift the
 * listener receives buildPassword's string, and touch stays disabled until clearPassword,
 * markError or enableTouch runs. Stored patterns are read and written through
 * LocusSecurityManager.
 */
package com.taobao.kepler.ui.view.locus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.taobao.kepler.R;
import app.prefs.LocusSecurityManager;
import app.image.BitmapUtils;
import com.taobao.kepler.ui.utils.GeometryUtils;
import com.taobao.kepler.utils.RoundUtil;
import com.taobao.kepler.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocusPasswordView extends View {

    private float gridSize = 0;
	private float gridHeight = 0;
	private boolean initialized = false;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap cellBitmap;
    private Bitmap cellPressBitmap;
    private Bitmap cellErrorBitmap;
    private Bitmap linkBitmap;
    private Bitmap linkErrorBitmap;
    /**
     * Row-major cells; they stay null until initCells runs, which findCellAt relies on.
     */
    private LocusCell[][] cells = new LocusCell[3][3];
    /**
     * Last finger position away from any cell; it is drawn as a trailing link from the last
     * selected cell only while moving is true.
     */
    float touchX, touchY;
    boolean moving = false;
    /**
     * Half the cell bitmap height, used both as the drawing offset and as the hit-test radius.
     */
    private float cellRadius = 0;

    /**
     * Selected cells in trace order; fillMiddleCell can insert an entry just before the newest
     * one.
     */
    private List<LocusCell> selectedCells = new ArrayList<LocusCell>();
    
	private OnPasswordCompleteListener listener;
	private boolean touchActive = false;
	/**
	 * Milliseconds before an error or clear display resets, used when markError or clearPassword
	 * get no delay.
	 */
	private long clearDelay = 800;
	/**
	 * buildPassword needs strictly more cells than this, so the default of 3 requires at least
	 * four.
	 */
	private int passwordMinLength = 3;
	
	private boolean touchEnabled = true;
	private Matrix matrix = new Matrix();
	/**
	 * Link opacity: 100 normally and 130 while a clear is pending; resetCells restores 100.
	 */
	private int linkAlpha = 100;
	
	private boolean identifyMode = false;
	/**
	 * Read in every constructor; together with identifyMode it makes drawCells paint only plain
	 * cells and no links.
	 */
	private boolean hideLocus = false;
	
	public LocusPasswordView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
        hideLocus = LocusSecurityManager.getInstance().isHideLocus();
	}

	public LocusPasswordView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        hideLocus = LocusSecurityManager.getInstance().isHideLocus();
	}

	public LocusPasswordView(final Context context) {
        super(context);
        hideLocus = LocusSecurityManager.getInstance().isHideLocus();
	}
	
	public void setIdentify(boolean identify){
		this.identifyMode = identify;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Layout needs the measured size, which is only known by draw time.
		if (!initialized) {
			initCells();
		}

		drawCells(canvas);
	}

	private void drawCells(Canvas canvas) {
		for (int i = 0; i < cells.length; i++) {
			for (int j = 0; j < cells[i].length; j++) {
				LocusCell cell = cells[i][j];
                if(hideLocus && identifyMode){
                    canvas.drawBitmap(cellBitmap, cell.x - cellRadius, cell.y
                            - cellRadius, paint);
                }else{
                    if (cell.state == LocusCell.STATE_CHECK)
                        canvas.drawBitmap(cellPressBitmap, cell.x - cellRadius, cell.y
                                - cellRadius, paint);
                    else if (cell.state == LocusCell.STATE_CHECK_ERROR)
                        canvas.drawBitmap(cellErrorBitmap, cell.x - cellRadius, cell.y
                                - cellRadius, paint);
                    else {
                        canvas.drawBitmap(cellBitmap, cell.x - cellRadius, cell.y
                                - cellRadius, paint);
                    }
                }
			}
		}

        // With exactly one selected cell only the trailing link to the finger can appear. Alpha is
        // restored afterwards so the next draw's cells are not faded.
        if((!hideLocus || !identifyMode) && selectedCells.size() > 0) {
            int alpha = paint.getAlpha();
            paint.setAlpha(linkAlpha);

            LocusCell lastCell = selectedCells.get(0);
            for (int i = 1; i < selectedCells.size(); i++) {
                LocusCell cell = selectedCells.get(i);
                drawLink(canvas, lastCell, cell);

                lastCell = cell;

            }

            // drawLink picks the bitmap by the source's state, so this trailing link follows
            // lastCell's state.
            if (moving) {
                drawLink(canvas, lastCell, new LocusCell((int) touchX, (int) touchY));
            }

            paint.setAlpha(alpha);
        }
	}

	/**
	 * Example: a 600x800 view with no padding cuts the height to 600 and sets paddingTop to 100.
	 * Then x = 600, offset = 150, halfCell = 75, cellMargin = (600 % 16) / 2 = 4, baseX = 8 and
	 * baseY = 100. Columns land at 83, 308 and 533 and rows at 175, 400 and 625 if the bitmap is
	 * no wider than 150.
	 */
	private void initCells() {
		gridSize = getWidth() - getPaddingLeft() - getPaddingRight();
		gridHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        float paddingLeft = 0 + getPaddingLeft();
        float paddingTop = 0 + getPaddingTop();
        // Shrinks the longer side to the shorter and shifts the start by half the difference,
        // centring a square grid.
        if (gridSize > gridHeight) {
			paddingLeft += (gridSize - gridHeight) / 2f;
			gridSize = gridHeight;
		} else {
			paddingTop += (gridHeight - gridSize) / 2f;
			gridHeight = gridSize;
		}

        
        cellBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.locus_round_original);
        cellPressBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.locus_round_press);
        cellErrorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.locus_round_press_error);
        linkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.locus_link);
        linkErrorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.locus_link_error);

		float x = gridSize;
		if (gridSize > gridHeight)
			x = gridHeight;

		float offset = (x / 8f) * 2;
		float halfCell = offset / 2f;
		
		float cellMargin = x % 16 / 2f;

        float baseX = cellMargin + (paddingLeft + cellMargin);
        float baseY = paddingTop;

		// Bitmaps wider than a quarter of the grid are all scaled by the same factor, and the
		// outer centres move to half the scaled width from the edges. Narrower bitmaps keep
		// halfCell = offset / 2.
		if (cellBitmap.getWidth() > offset) {
			float scale = (offset * 1.0f) / cellBitmap.getWidth() * 1.0f;
			
            cellBitmap = BitmapUtils.zoom(cellBitmap, scale);
            cellPressBitmap = BitmapUtils.zoom(cellPressBitmap, scale);
            cellErrorBitmap = BitmapUtils.zoom(cellErrorBitmap, scale);
            linkBitmap = BitmapUtils.zoom(linkBitmap, scale);
            linkErrorBitmap = BitmapUtils.zoom(linkErrorBitmap, scale);
			halfCell = cellBitmap.getWidth()/2;
		}

		cells[0][0] = new LocusCell(baseX + 0f + halfCell, baseY + 0f + halfCell);
		cells[0][1] = new LocusCell(baseX + gridSize / 2f, baseY + 0f + halfCell);
		cells[0][2] = new LocusCell(baseX + gridSize - halfCell, baseY + 0f + halfCell);

		cells[1][0] = new LocusCell(baseX + 0f + halfCell, baseY + gridHeight / 2f);
		cells[1][1] = new LocusCell(baseX + gridSize / 2f, baseY + gridHeight / 2f);
		cells[1][2] = new LocusCell(baseX + gridSize - halfCell, baseY + gridHeight / 2f);

		cells[2][0] = new LocusCell(baseX + 0f + halfCell, baseY + gridHeight - halfCell);
		cells[2][1] = new LocusCell(baseX + gridSize / 2f, baseY + gridHeight - halfCell);
		cells[2][2] = new LocusCell(baseX + gridSize - halfCell, baseY + gridHeight - halfCell);

		// Numbers cells 0 to 8 row by row; fillMiddleCell, getArrayIndex and buildPassword depend
		// on this numbering.
		int count = 0;
		for (LocusCell[] row : this.cells) {
			for (LocusCell cell : row) {
				cell.index = count;
				count++;
			}
		}

        cellRadius = cellBitmap.getHeight() / 2;

		initialized = true;
	}

	/**
	 * Rotates the canvas about the source so the link is drawn along the x axis. The bitmap's
	 * width is stretched to the distance and its height is centred on the source. The reverse
	 * rotate keeps later drawing unrotated, and setScale resets the shared matrix on each call.
	 */
	private void drawLink(Canvas canvas, LocusCell source, LocusCell target) {
		float distance = (float) GeometryUtils.distance(source.x, source.y, target.x, target.y);

        float angle = getDegrees(source, target);
        canvas.rotate(angle, source.x, source.y);
        if(source.state == LocusCell.STATE_CHECK_ERROR) {
            matrix.setScale(distance/linkErrorBitmap.getWidth(), 1f);
            matrix.postTranslate(source.x, source.y - linkErrorBitmap.getHeight()/2f);
            canvas.drawBitmap(linkErrorBitmap, matrix, paint);
        } else {
            matrix.setScale(distance/linkBitmap.getWidth(), 1f);
            matrix.postTranslate(source.x, source.y - linkBitmap.getHeight()/2f);
            canvas.drawBitmap(linkBitmap, matrix, paint);
        }

        canvas.rotate(-angle, source.x, source.y);
	}
	
    // Angle from thisPoint to otherPoint in degrees, clockwise in screen coordinates
    public float getDegrees(LocusCell thisPoint, LocusCell otherPoint) {
        // Screen y grows downward, so a target straight below gives 90 and straight above gives
        // 270. Diagonal targets combine pointToDegrees with a base of 0, 90, 270 or 360. Identical
        // points fall through to 0.
        float degree = 0;
        float x = thisPoint.x;
        float y = thisPoint.y;
		float ox = otherPoint.x;
		float oy = otherPoint.y;
        
		if (ox == x) { 
			if (oy > y) { 
                return 90;
            } 
            else if (oy < y) { 
                return 270;
            }
        } 

		else if (oy == y) { 
			if (ox > x) { 
                return 0;
            } 
            else if (ox < x) { 
                return 180;
            }
        } 

		else if (ox > x) { 
			if (oy > y) { 
                return 0 + pointToDegrees(Math.abs(oy - y), Math.abs(ox - x));
            } 
            else if (oy < y) {
                return 360 - pointToDegrees(Math.abs(oy - y), Math.abs(ox - x));
			}
        } 

        else if (ox < x) {
			if (oy > y) {
                return 90 + pointToDegrees(Math.abs(ox - x), Math.abs(oy - y));
            }
			else if (oy < y) {
                return 270 - pointToDegrees(Math.abs(ox - x), Math.abs(oy - y));
			}
        }

        return degree;
	}

    
	private float pointToDegrees(float y, float x) {
		return (float) GeometryUtils.pointTotoDegrees(y, x);
	}
	
	/**
	 * Converts a row-major index to row and column; for example, 5 gives [1, 2].
	 */
	public int[] getArrayIndex(int index) {
		int[] location = new int[2];
		location[0] = index / 3;
		location[1] = index % 3;
		return location;
	}
	
	/**
	 * Every point yields null before initCells fills the grid; touch coordinates are truncated to
	 * int for the circle test.
	 */
	private LocusCell findCellAt(final float x, final float y) {
		for (int i = 0; i < cells.length; i++) {
			for (int j = 0; j < cells[i].length; j++) {
				LocusCell cell = cells[i][j];
				if(cell == null)
					return null;

				if (RoundUtil.checkInRound(cell.x, cell.y, cellRadius, (int) x, (int) y)) {
					return cell;
				}

			}
		}
		return null;
	}

	/**
	 * Also re-enables touch, which is how the view accepts input again after a completed trace.
	 */
	private void resetCells(){
		Iterator<LocusCell> it = selectedCells.iterator();
		while (it.hasNext()) {
			LocusCell cell = it.next();
			cell.state = LocusCell.STATE_NORMAL;
		}
		selectedCells.clear();
		linkAlpha = 100;
		
		enableTouch();
	}
	
	// 0: not selected yet, 1: already selected as the last cell, 2: selected earlier in the path
	private int getCellState(final LocusCell targetCell) {
		// A selected cell counts as 1 whenever two or fewer cells are selected, even if it is not
		// the last. Only longer traces report earlier cells as 2.
		if (selectedCells.contains(targetCell)) {
			if (selectedCells.size() > 2
					&& selectedCells.get(selectedCells.size() - 1).index != targetCell.index)
				return 2;
			else
				return 1;
		} else
			return 0;
	}

	private void addCell(final LocusCell targetCell) {
		selectedCells.add(targetCell);
	}

	/**
	 * Example: after 0 then 8, rows and columns both differ by 2, so the middle is ((0+2)/2,
	 * (0+2)/2), which is index 4. It is marked checked and inserted before 8 unless already
	 * selected. A move such as 0 to 5 differs by one row and is left alone.
	 */
	private void fillMiddleCell() {
		int count = selectedCells.size();
		if (count > 1) {
			LocusCell prevCell = selectedCells.get(count - 2);
            LocusCell currCell = selectedCells.get(count - 1);

			int prevRowIndex = prevCell.index / 3;
			int currRowIndex = currCell.index / 3;
			int prevColIndex = prevCell.index % 3;
			int currColIndex = currCell.index % 3;
			int rowReduce = Math.abs(prevRowIndex - currRowIndex);
			int colReduce = Math.abs(prevColIndex - currColIndex);

			if (rowReduce == 2 && colReduce == 0) {
				currRowIndex = currRowIndex + prevRowIndex;
				currRowIndex /= 2;
				currColIndex = currColIndex + prevColIndex;
				currColIndex /= 2;
			} else if (rowReduce == 0 && colReduce == 2) {
				currRowIndex = currRowIndex + prevRowIndex;
				currRowIndex /= 2;
				currColIndex = currColIndex + prevColIndex;
				currColIndex /= 2;
			} else if (rowReduce == 2 && colReduce == 2) {
				currRowIndex = currRowIndex + prevRowIndex;
				currRowIndex /= 2;
				currColIndex = currColIndex + prevColIndex;
				currColIndex /= 2;
			} else {
				currRowIndex = -1;
				currColIndex = -1;
			}
			
			if (currRowIndex != -1 && currColIndex != -1) {
			    LocusCell targetCell = cells[currRowIndex][currColIndex];
			    if(!selectedCells.contains(targetCell)) {
			        targetCell.state = LocusCell.STATE_CHECK;
			        selectedCells.add(count - 1, cells[currRowIndex][currColIndex]);
			    }
			}
		}
	}

	/**
	 * Joins indices with leading commas, then drops the first comma; for example, 0, 4, 8, 5 gives
	 * "0,4,8,5". Traces that are too short give the empty string, which onComplete still receives.
	 */
	private String buildPassword() {
		String md5checkSum = "";
		
		if(selectedCells.size() > passwordMinLength){
			StringBuffer sb = new StringBuffer();
			
			Iterator<LocusCell> it = selectedCells.iterator();
			while (it.hasNext()) {
				LocusCell cell = it.next();
				sb.append(",").append(cell.index);
			}

			String password = sb.deleteCharAt(0).toString();
			md5checkSum = password;
		}
		
		return md5checkSum;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(touchEnabled == false)
			return false;

		// Cleared on every event so the trailing link shows only when this event sets it.
		moving = false;
		float x = event.getX();
		float y = event.getY();
		boolean complete = false;

		LocusCell tempCell = null;
		switch (event.getAction()) {
			// A new press discards the previous trace. Tracing starts only if the press lands on a
			// cell, and that cell is then added below.
			case MotionEvent.ACTION_DOWN:
				resetCells();

				tempCell = findCellAt(x, y);
				if (tempCell != null)
					touchActive = true;

				break;

			case MotionEvent.ACTION_MOVE:
				if (touchActive) {
					tempCell = findCellAt(x, y);
					if (tempCell != null) {
						break;
					} else {
						moving = true;
						touchX = x;
						touchY = y;
					}
					break;
				} else
					break;

			// Setting complete keeps the cell under the lift point out of the selection.
			case MotionEvent.ACTION_UP:
				tempCell = findCellAt(x, y);
				touchActive = false;
				complete = true;
				break;
		}

		if (!complete && touchActive && tempCell != null) {
			int state = getCellState(tempCell);
			if (state == 0) {
				tempCell.state = LocusCell.STATE_CHECK;
				addCell(tempCell);
				fillMiddleCell();
			} else if (state == 2) {
				moving = true;
				touchX = x;
				touchY = y;
			}
		}

		// Touch is disabled before the callback, so the listener side must clear, mark an error or
		// enable touch to accept another trace. A lift with nothing selected fires nothing.
		if (complete && selectedCells.size() > 0 && listener != null) {
			disableTouch();
			listener.onComplete(buildPassword());
		}

		postInvalidate();
		return true;
	}

	/**
	 * Marks the cells as errors without scheduling a clear or a redraw.
	 */
	public void error() {
		for (LocusCell cell : selectedCells) {
			cell.state = LocusCell.STATE_CHECK_ERROR;
		}
	}
	
	public void markError() {
		markError(clearDelay);
	}

	public void markError(final long clearDelay) {
		for (LocusCell cell : selectedCells) {
			cell.state = LocusCell.STATE_CHECK_ERROR;
		}
		
		clearPassword(clearDelay);
	}

	public void enableTouch() {
		touchEnabled = true;
	}

	public void disableTouch() {
		touchEnabled = false;
	}

	public void clearPassword() {
		clearPassword(this.clearDelay);
	}
	
	public void clearPassword(final long clearDelay) {
		// Delays of 0 or 1 reset at once. Longer ones first redraw the links at alpha 130, then
		// reset after the delay.
		if (clearDelay > 1) {
			linkAlpha = 130;
			postInvalidate();
			postDelayed(new Runnable() {
				@Override
				public void run() {
					resetCells();
					postInvalidate();
				}
			}, clearDelay);
		} else {
			resetCells();
			postInvalidate();
		}

	}

	public void setOnCompleteListener(OnPasswordCompleteListener listener) {
		this.listener = listener;
	}

	private String getPassword() {
		return LocusSecurityManager.getInstance().getFocusPassword();
	}
	
	public boolean isPasswordEmpty(){
		return StringUtils.isEmpty(getPassword());
	}

	/**
	 * Requires a non-empty string equal to the stored one, so empty input never matches.
	 */
	public boolean verifyPassword(String password) {
		return StringUtils.isNotEmpty(password) && password.equals(getPassword());
	}

	public void resetPassword(String password) {
		LocusSecurityManager.getInstance().saveFocusPassword(password);
	}
	
	public int getPasswordMinLength() {
		return passwordMinLength;
	}

	public void setPasswordMinLength(int passwordLength) {
		this.passwordMinLength = passwordLength;
	}

	public interface OnPasswordCompleteListener {
		public void onComplete(String password);
	}
}
