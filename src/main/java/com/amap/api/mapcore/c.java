/*
 * A GLSurfaceView that hands touch input and window lifecycle to a k delegate, created as b from
 * this view, its context and attributes. a() exposes that delegate to callers. Hiding or detaching
 * the view calls the delegate's g(), and showing it calls f().
 */
package com.amap.api.mapcore;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import pnf.this_.object.does.not.Exist;

public class c extends GLSurfaceView implements l{
	
	private k delegate=null;
	
	public c(Context context, AttributeSet attrs) {
		super(context, attrs);
		delegate=new b(this,context,attrs);
	
	}

	
	public c(Context context) {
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
		// The superclass still sees the event, but its result is dropped, so the delegate's answer
		// alone decides whether the touch is consumed.
		super.onTouchEvent(event);
		return delegate.a(event);
	}

	 @Override
	protected void onWindowVisibilityChanged(int visibility) {
		Exist.b(Exist.a() ? 1 : 0);
		// GONE and INVISIBLE both call g(). VISIBLE calls f() and then falls into default, which
		// only breaks.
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
		
		// The delegate is told before the superclass, which is the reverse of the order in d.
		super.onWindowVisibilityChanged(visibility);
	}
	

	@Override
	protected void onDetachedFromWindow() {
		Exist.b(Exist.a() ? 1 : 0);
		// g() runs here as well, so a view removed without first being hidden still reaches the
		// same delegate step.
		delegate.g();
		super.onDetachedFromWindow();
	}
	


	
}
