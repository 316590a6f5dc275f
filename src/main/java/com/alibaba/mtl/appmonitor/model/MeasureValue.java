/*
 * Holds one measured number with an optional offset and a done flag, as an object that can be
 * pooled, merged and sent through a Parcel. The create overloads take instances from the shared
 * BalancedPool and hand it the value and offset. clean and fill are the hooks that reset and
 * reload a pooled instance. merge folds another value into this one under the object's lock.
 * writeToParcel and readFromParcel must use the same field order, finish then offset then value,
 * and the read side also takes its instance from the pool.
 */
package com.alibaba.mtl.appmonitor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mtl.appmonitor.pool.BalancedPool;
import com.alibaba.mtl.appmonitor.pool.Reusable;

/**
 * AppMonitor 检测值。主要包括两个部分：检测的数量值，以及该数量值的偏移量。
 */
public class MeasureValue implements Parcelable, IMerge, Reusable {
	/**
	 * Unparcelling goes through readFromParcel, so it yields pooled instances and may yield null
	 * if reading fails.
	 */
	public static final Parcelable.Creator<MeasureValue> CREATOR = new Parcelable.Creator<MeasureValue>() {
		@Override
		public MeasureValue createFromParcel(Parcel p) {
			return readValue(p);
		}

		public MeasureValue readValue(Parcel p) {
			return MeasureValue.readFromParcel(p);
		}

		@Override
		public MeasureValue[] newArray(int size) {
			return newValueArray(size);
		}

		public MeasureValue[] newValueArray(int size) {
			return new MeasureValue[size];
		}
	};

	/**
	 * The cast sits outside the guarded body, so a non-MeasureValue argument throws
	 * ClassCastException.
	 */
	public void merge(Object mvs) {
		merge((MeasureValue) mvs);
	}

	@Deprecated
	public MeasureValue() {
	}

	@Deprecated
	public MeasureValue(double value) {
		this.value = value;
	}

	@Deprecated
	public MeasureValue(double value, double offset) {
		this.offset = offset;
		this.value = value;
		this.finish = false;
	}

	/**
	 * These pooled factories are the non-deprecated way to get an instance.
	 */
	public static MeasureValue create() {
		return BalancedPool.getInstance().poll(MeasureValue.class);
	}

	public static MeasureValue create(double value) {
		return BalancedPool.getInstance().poll(MeasureValue.class, value);
	}

	public static MeasureValue create(double value, double offset) {
		return BalancedPool.getInstance().poll(MeasureValue.class, value, offset);
	}

	public Double getOffset() {
		return offset;
	}

	public boolean isFinish() {
		return finish;
	}

	public void setFinish(boolean finish) {
		this.finish = finish;
	}

	public void setOffset(double offset) {
		this.offset = offset;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	/**
	 * Values are summed. An offset is summed only when mv has one, starting from 0.0 if this one
	 * had none: a null offset plus 2.5 gives 2.5. If mv has no offset, this offset is kept as it
	 * was. Any exception is swallowed.
	 */
	public synchronized void merge(MeasureValue mv) {
		try {
			if (mv == null) {
				return;
			}

			this.value += mv.getValue();

			if ((mv.getOffset() != null)) {
				if (this.offset == null) {
					offset = 0.0;
				}
				offset += mv.getOffset();
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public synchronized void clean() {
		this.value = 0;
		this.offset = null;
		this.finish = false;
	}

	@Override
	public synchronized void fill(Object... args) {
		if (args == null) {
			return;
		}

		if (args.length > 0) {
			this.value = (Double) args[0];
		}

		if (args.length > 1) {
			this.offset = (Double) args[1];
			this.finish = false;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel p, int arg1) {
		try {
			p.writeInt(finish ? 1 : 0);
			p.writeDouble(offset == null ? 0 : offset.doubleValue());
			p.writeDouble(value);
		} catch (Throwable e) {
		}
	}

	/**
	 * Returns null when the Parcel cannot be read.
	 */
	static MeasureValue readFromParcel(Parcel p) {
		MeasureValue mv = null;
		try {
			boolean finish = (p.readInt() != 0);
			Double offset = p.readDouble();
			double value = p.readDouble();

			mv = create();
			mv.finish = finish;
			mv.offset = offset;
			mv.value = value;
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return mv;
	}

	/**
	 * 值
	 */
	private double value;
	/**
	 * 偏移量
	 */
	private Double offset;
	/**
	 * 是否已经完成
	 */
	private boolean finish;
}
