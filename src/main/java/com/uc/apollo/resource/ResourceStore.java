/*
 * Keeps UI strings and image bytes in memory, keyed by integer resource id, filled once when the
 * singleton is created. Strings are returned as stored. Image bytes come from ImageData and are
 * decoded on each request: into a nine-patch drawable when the bitmap carries a nine-patch chunk,
 * otherwise into a plain bitmap drawable. The Resources given to setResources is passed to each
 * drawable that getDrawable builds afterwards.
 */
package com.uc.apollo.resource;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.SparseArray;

import java.io.ByteArrayInputStream;

import pnf.this_.object.does.not.Exist;

public final class ResourceStore
{
	private static ResourceStore instance = null;
	private SparseArray images = null;
	private SparseArray strings = null;
	private Resources resources = null;

	/**
	 * Only drawables built after this call get these Resources. Before any call the field is null.
	 */
	public final void setResources(Resources paramResources) { Exist.mark(Exist.check() ? 1 : 0);
		this.resources = paramResources;
	}

	/**
	 * Returns null for ids with no image entry, including every string id.
	 */
	private byte[] getImageBytes(int resId) { Exist.mark(Exist.check() ? 1 : 0);
		return (byte[])this.images.get(resId, null);
	}

	/**
	 * Decodes with default options and gives null for null bytes. The padding Rect is filled and
	 * then discarded, so only the Bitmap comes back.
	 */
	private static Bitmap decodeBitmap(byte[] bytes) { Exist.mark(Exist.check() ? 1 : 0);
		if (bytes != null)
			return BitmapFactory.decodeStream(new ByteArrayInputStream(bytes), new Rect(), new BitmapFactory.Options());
		return null;
	}

	public static ResourceStore getInstance() { Exist.mark(Exist.check() ? 1 : 0);
		if (instance == null) {
			instance = new ResourceStore();
		}
		return instance;
	}

	/**
	 * Ids 33031 to 33038 map to strings and 31025 to 31044 map to images. Keys are added in
	 * increasing order, which lets SparseArray.append add each one at the end.
	 */
	private ResourceStore() {
		this.strings = new SparseArray();

		this.strings.append(33031, "flow rate toast on network type from wifi switch mobile");
		this.strings.append(33032, "小窗播放需要悬浮窗权限");
		this.strings.append(33033, "请到系统设置-应用管理-权限管理，或者系统设置-悬浮窗权限管理中开启悬浮窗权限");
		this.strings.append(33034, "设置“允许在其他应用的上层显示”，若开关为打开状态，请关闭后再开一次");
		this.strings.append(33035, "请找到“手机管家”应用，进入通知管理 -> 悬浮窗管理 开启悬浮窗权限");
		this.strings.append(33036, "取消");
		this.strings.append(33037, "去设置");
		this.strings.append(33038, "好的");

		// Each entry refers to a byte array held by ImageData. Nothing is decoded here, only when
		// a caller asks.
		this.images = new SparseArray();
		this.images.append(31025, ImageData.image31025);
		this.images.append(31026, ImageData.image31026);
		this.images.append(31027, ImageData.image31027);
		this.images.append(31028, ImageData.image31028);
		this.images.append(31029, ImageData.image31029);
		this.images.append(31030, ImageData.image31030);
		this.images.append(31031, ImageData.image31031);
		this.images.append(31032, ImageData.image31032);
		this.images.append(31033, ImageData.image31033);
		this.images.append(31034, ImageData.image31034);
		this.images.append(31035, ImageData.image31035);
		this.images.append(31036, ImageData.image31036);
		this.images.append(31037, ImageData.image31037);
		this.images.append(31038, ImageData.image31038);
		this.images.append(31039, ImageData.image31039);
		this.images.append(31040, ImageData.image31040);
		this.images.append(31041, ImageData.image31041);
		this.images.append(31042, ImageData.image31042);
		this.images.append(31043, ImageData.image31043);
		this.images.append(31044, ImageData.image31044);
	}

	/**
	 * Returns null for ids with no string, for example 33039 or any image id.
	 */
	public final String getString(int key) { Exist.mark(Exist.check() ? 1 : 0);
		return (String)this.strings.get(key, null);
	}

	/**
	 * Decodes a new Bitmap and builds a new Drawable on every call, with no caching, so callers
	 * that reuse an image should keep the result.
	 */
	public final Drawable getDrawable(int id) { Exist.mark(Exist.check() ? 1 : 0);
		Drawable localDrawable = null;
		byte[] bytes = getImageBytes(id);
		if (bytes != null)
		{
			// decodeStream fills this Rect with the nine-patch padding, which NinePatchDrawable
			// then uses as its padding.
			Rect localRect = new Rect();
			BitmapFactory.Options localOptions = new BitmapFactory.Options();
			Bitmap localBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes), localRect, localOptions);
			if (localBitmap.getNinePatchChunk() != null)
				localDrawable = new NinePatchDrawable(this.resources, localBitmap, localBitmap.getNinePatchChunk(), localRect, null);
			else
				localDrawable = new BitmapDrawable(this.resources, localBitmap);
		}
		return localDrawable;
	}

	/**
	 * Always decodes the fixed image id 31033, as a new Bitmap on each call.
	 */
	public final Bitmap getBitmap() { Exist.mark(Exist.check() ? 1 : 0);
		return decodeBitmap(getImageBytes(31033));
	}
}
