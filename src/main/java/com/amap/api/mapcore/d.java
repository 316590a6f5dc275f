/*
 * Mirrors c, but over j instead of GLSurfaceView: the same b delegate takes touches, hide and
 * show, and detach. Two things differ from c. The superclass sees visibility changes before the
 * delegate does, and setZOrderOnTop leaves out the call to super.
 */
package com.amap.api.mapcore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import pnf.this_.object.does.not.Exist;

public class d extends j implements l{

	private k delegate=null;
	
	public d(Context context, AttributeSet attrs) {
		super(context, attrs);
		delegate=new b(this,context,attrs);
		
	}

	
	public d(Context context) {
		this(context, null);
		
	}
@Override
	public k a(){
		Exist.b(Exist.a() ? 1 : 0);
		return delegate;
	}
	 @Override
	public boolean onTouchEvent(MotionEvent event) {
		Exist.b(Exist.a() ? 1 : 0);
		// The superclass return value is ignored; only the delegate's result reaches the caller.
		super.onTouchEvent(event);
		return delegate.a(event);
	}

	@Override
	public void setZOrderOnTop(boolean onTop) {
		// The body does not call super, so the flag has no effect on this view.
		Exist.b(Exist.a() ? 1 : 0);
	}



	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		Exist.b(Exist.a() ? 1 : 0);
		super.onWindowVisibilityChanged(visibility);
		// For example, INVISIBLE leads to g(), while VISIBLE leads to f() and then falls through
		// to default.
		switch (visibility) {
		case GONE:
		case INVISIBLE:
			delegate.g();
			break;
		case VISIBLE:
			delegate.f();
		default:
			break;
		}  
		
	}
	

	@Override
	protected void onDetachedFromWindow() {
		Exist.b(Exist.a() ? 1 : 0);
		delegate.g();
		super.onDetachedFromWindow();
	}



}
