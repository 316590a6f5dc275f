/*
 * Routes cache operations on named blocks to one CacheImp per block. Each CacheImp is created
 * lazily and kept in a shared map, after a one-time init that needs a Context, a short directory
 * name and mounted external storage. Most public methods follow the same path: a null or empty
 * block name becomes the default block, names over 20 characters are rejected, the init flag is
 * checked, and the call is delegated to the block's CacheImp. Per-block settings live in memory
 * and are persisted as JSON in the default shared preferences. Catalog writes keep a per-key list
 * of integers in a companion block.
 */
package com.taobao.nbcache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiNBCache {

//	start of sharedPreference
	
	private static SharedPreferences mPreferences = null;
	/**
	 * One editor shared by every setBlockConfig call that persists a config.
	 */
	private static SharedPreferences.Editor mEditor = null;

	/**
	 * Block used whenever a caller passes a null or empty block name.
	 */
	private static final String DEFAULT_BLOCK = "defaultBlock";
	/**
	 * JSON field names for the stored config; renaming any of them makes configs already in
	 * preferences parse with default values.
	 */
	private static final String CO_BLOCK_SIZE_INT = "blocksize";
	private static final String CO_REMOVEABLE_BOOL = "removeable";
	private static final String CO_COMPRESS_BOOL = "compress";
	private static final String CO_ENCRYPT_BOOL = "encrypt";

	/**
	 * A JSONException is only logged, and the partly filled object is still turned into a string,
	 * so the result is never null.
	 */
	private static String serializeConfigObject(ConfigObject co) {

		JSONObject root = new JSONObject();
		

		try {
			// The key order written here does not matter to parseConfigObject, which looks fields
			// up by name.
			root.put(CO_BLOCK_SIZE_INT, co.blockSize);
			root.put(CO_COMPRESS_BOOL, co.isCompress);
			root.put(CO_ENCRYPT_BOOL, co.isEncrypt);
			root.put(CO_REMOVEABLE_BOOL, co.isRemovable);

		} catch (JSONException e) {

			Log.e(TAG,
					"[MultiNBCache.serializeConfigObject] construct json object failed: "
							+ e.getMessage());

		}

		return root.toString();
	}

	/**
	 * A field missing from the JSON becomes 0 for blockSize (optInt) or true for each boolean.
	 * Malformed input is logged, and the new ConfigObject comes back with none of its fields
	 * assigned here.
	 */
	private static ConfigObject parseConfigObject(String pScontain) {

		ConfigObject co = new ConfigObject();
		try {
			JSONObject jsonObj = new JSONObject(pScontain);
			
			// With no blockSize key this yields 0, which setBlockConfig would reject as below its
			// minimum of 2.
			co.blockSize = jsonObj.optInt(CO_BLOCK_SIZE_INT);
			co.isCompress = jsonObj.optBoolean(CO_COMPRESS_BOOL, true);
			co.isEncrypt = jsonObj.optBoolean(CO_ENCRYPT_BOOL, true);
			co.isRemovable = jsonObj.optBoolean(CO_REMOVEABLE_BOOL, true);
			
		} catch (JSONException e) {

			Log.e(TAG, "[MultiNBCache.parseConfigObject] parse json object failed: "
					+ e.getMessage());
		}
		return co;
	}

//	end of sharedPreference
	
	private static final String TAG = "newCache";
	/**
	 * Holds the application context, not the caller's, so no short-lived component stays
	 * referenced by this static field.
	 */
	private static Context mContext = null;
	/**
	 * Replaced by init's cacheDir argument once init succeeds, and passed to every CacheImp
	 * created after that.
	 */
	private static String mCacheDir = "apicache";
	private static String mPackageName = null;
	/**
	 * Becomes true only at the end of a successful init; checkStatus turns every operation away
	 * while it is false.
	 */
	private static boolean mInited = false;
	/**
	 * When true, init returns false even if the cache was already initialised.
	 */
	private static boolean mDownGradeFlag = false;

	/**
	 * One CacheImp per block name. An entry is added only after its init() succeeds, and all
	 * entries are dropped together once more than 25 are held.
	 */
	private static ConcurrentHashMap<String, CacheImp> mCachesMap = new ConcurrentHashMap<String, CacheImp>();
	/**
	 * Configs given to setBlockConfig. getCacheConfig looks here before falling back to
	 * preferences.
	 */
	private static ConcurrentHashMap<String, ConfigObject> mConfigMap = new ConcurrentHashMap<String, ConfigObject>();
	
	/**
	 * 
	 * @param cacheDir 缓存路径
	 * @return 初始化成功
	 */
	public static synchronized boolean init(String cacheDir, Context context) {

		// The downgrade flag is tested before mInited, so a downgraded cache reports failure even
		// after an earlier successful init.
		if (mDownGradeFlag) {

			Log.e(TAG, "[MultiNBCache.init] The cache is down graded!");
			return false;
		}

		// Repeat calls return true without changing anything, so a later call with a different
		// cacheDir keeps the first directory.
		if (mInited) {

			return true;
		}

		if (context == null) {

			Log.e(TAG, "[MultiNBCache.init] The Context is invalid!");
			return false;
		}

		// The package name comes from the caller's context, and both values are passed to each
		// CacheImp built later.
		mContext = context.getApplicationContext();
		mPackageName = context.getPackageName();

		if (mContext == null) {

			Log.e(TAG, "[MultiNBCache.init] Get application context failed");
			return false;
		}

		// cacheDir must be 1 to 20 characters; for example "apicache" (8 characters) passes, and a
		// 21-character name fails.
		if (TextUtils.isEmpty(cacheDir) || cacheDir.length() > 20) {

			Log.e(TAG, "[MultiNBCache.init] cacheDir is false!");
			return false;
		}

		String externalStorageState = null;

		// Only MEDIA_MOUNTED passes. A read-only mount or no card fails the equals test, and init
		// then returns false with mInited unchanged.
		externalStorageState = Environment.getExternalStorageState();
		if (externalStorageState == null
				|| !externalStorageState.equals(Environment.MEDIA_MOUNTED)) {

			Log.e(TAG,
					"[MultiNBCache.init] ExternalStorage is not aviable! all cache is failed");
			return false;
		}

		try {
			// Any exception here ends init with mInited still false. mContext and mPackageName
			// stay assigned, so a later call simply redoes these steps.
			mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);

		} catch (Exception e) {

			Log.e(TAG,
					"[MultiNBCache.init] Get application preferences exception : "
							+ e.getMessage());
			return false;
		}

		if (mPreferences == null) {

			Log.e(TAG,
					"[MultiNBCache.init] Get application preferences failed");
			return false;
		}

		// The editor is fetched once and reused, so setBlockConfig can commit without looking the
		// preferences up again.
		mEditor = mPreferences.edit();
		if (mEditor == null) {

			Log.e(TAG,
					"[MultiNBCache.init] Get preferences editor failed");
			mInited = false;
			return false;
		}

		// Directory and flag are set only after every check has passed.
		mCacheDir = cacheDir;
		mInited = true;

		return true;
	}

	/**
	 * Reports whether init has completed; operations check the same flag through checkStatus.
	 */
	public static boolean isInited() {
		
		return mInited;
	}
	
	/**
	 * Hashes the platform-default-charset bytes of s into 32 uppercase hex characters. It returns
	 * null if MD5 is unavailable, and the null key is then turned away by the NoEncrypt methods'
	 * checks.
	 */
	private static String MD5(String s) {
		final char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7',
				'8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
		try {
			byte[] btInput = s.getBytes();

			MessageDigest mdInst = MessageDigest.getInstance("MD5");

			mdInst.update(btInput);

			byte[] md = mdInst.digest();

			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The byte is widened with its sign before the shift, so the mask keeps only one
				// nibble. For example, byte -1 becomes 0xFFFFFFFF; >>> 4 then & 0xf gives 15, and
				// so does & 0xf on its own, so "FF" is appended.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		} catch (NoSuchAlgorithmException e) {
			return null;
		}

	}

	/**
	 * A downgraded state is only logged here; the boolean result depends solely on mInited.
	 */
	private static boolean checkStatus(String tag) {

		if (mDownGradeFlag) {

			Log.e(TAG, "[MultiNBCache][checkStatus][" + tag
					+ "] the cache is down graded!");
		}

		if (!mInited) {

			Log.e(TAG, "[MultiNBCache][checkStatus][" + tag
					+ "] the cache is not inited!");
			return false;
		}

		return true;
	}

	/**
	 * Looks in mConfigMap first, then in preferences under the block name. A result parsed from
	 * preferences is returned without being stored in mConfigMap.
	 */
	private static ConfigObject getCacheConfig(String blockName) {

		ConfigObject co = mConfigMap.get(blockName);
		if (null == co) {

			if (mPreferences == null) {
				co = new ConfigObject();
				return co;
			}
			try {
				// getString returns null for a block that has no stored config. The null then ends
				// in a default ConfigObject, either through the JSON catch in parseConfigObject or
				// through the catch below.
				String content = mPreferences.getString(blockName, null);
				co = parseConfigObject(content);
			} catch (Exception e) {
				co = new ConfigObject();
				return co;
			}
		}
		return co;
	}

	/**
	 * 根据blockName获取对应的CacheImp实例
	 * 
	 * @param blockName 缓存片标识
	 * @return 对应的实例
	 */
	private static synchronized CacheImp getCacheImp(String blockName) {

		// 如果cacheImp内部已经降级，判断是否是因为降级操作，那么不再去做创建新的对象
		if (CacheImp.isDownGraded()) {

			// While CacheImp reports itself downgraded, every block lookup returns null, so each
			// public operation fails without creating instances.
			Log.e(TAG, "[MultiNBCache][getCacheImp] the cache is downloaded");
			return null;
		}

		// The method is synchronized, so two threads asking for a new block cannot both build and
		// register an instance for it.
		if (mCachesMap.containsKey(blockName)) {

			return mCachesMap.get(blockName);
		}

		// Once 26 instances exist, asking for a 27th block closes all 26 and empties the map; the
		// new instance then becomes the only entry.
		if (mCachesMap.size() > 25) {

			Log.e(TAG, "[MultiNBCache][getCacheImp] instance > 25,has been GC");
            for (Map.Entry<String, CacheImp> entry : mCachesMap.entrySet()) {
            	CacheImp cp = entry.getValue();
            	cp.close();
            }

            mCachesMap.clear();
		}

		// getCacheConfig never returns null, so a config, stored or default, is always handed to
		// the new instance.
		ConfigObject config = getCacheConfig(blockName);
		CacheImp cacheImp = null;
		if (null != config) {
			cacheImp = new CacheImp(mContext, blockName, mCacheDir, mPackageName, config);
			// The instance is registered only if init succeeds. On failure null is returned, and
			// the next call tries to build it again.
			boolean success = cacheImp.init();
			if (success) {
				mCachesMap.put(blockName, cacheImp);
			}else {
				cacheImp = null;
			}
		}
		return cacheImp;
	}

	/**
	 * write new catalog index to db.
	 * 
	 * @param blockName 缓存片标识
	 * @param key
	 * @param catalog
	 * @return true 成功
	 */
	private static boolean writeNewCatalog(String blockName, String key, int catalog) {

		StringBuilder strBuilder = new StringBuilder(256);
		boolean associated = false;
		// The index lives in a companion block whose name is blockName plus "Index", under the
		// same unhashed key as the data.
		String catalogKey = blockName + "Index";
		// A null result means no catalog has been recorded for this key yet, so the builder stays
		// empty.
		byte[] originalValue = readWithNoEncrypt(catalogKey, key);
		if (originalValue != null) {
			String originalStr;
			try {
				originalStr = new String(originalValue, "utf-8");
				strBuilder.append(originalStr);
				if (!TextUtils.isEmpty(originalStr)) {
					// The argument is a regex, so the pipe is escaped to split on a literal '|'.
					// For example, stored "1|3" with catalog 3 sets associated and writes nothing;
					// with catalog 5 it becomes "1|3|5".
					String[] catalogStrArr = originalStr.split("\\|");
					for (String item : catalogStrArr) {
						// Entries are compared as decimal strings.
						if (item.equalsIgnoreCase(String.valueOf(catalog))) {
							associated = true;
						}
					}
				} else {
					Log.e(TAG, "[MultiNBCache][writeNewCatalog] the catalog string is empty");
					associated = false;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The separator is appended whenever an entry exists, ahead of the catalog added
			// below.
			strBuilder.append("|");
		}

		if (!associated) {
			byte[] newValue;
			try {
				newValue = strBuilder.append(catalog).toString()
						.getBytes("utf-8");
			} catch (UnsupportedEncodingException e) {

				Log.e(TAG,
						"[MultiNBCache][writeNewCatalog] get the 'utf-8' bytes of value failed.");
				return false;
			}
			// The whole list is rewritten with overwrite on and compress -1.
			return writeWithNoEncrypt(catalogKey, key, newValue, true, -1);
		}

		// The catalog was already listed, so success is reported without a write.
		return true;
	}
	
	/**
	 * 按照指定key读取缓存,缓存不存在会返回null
	 * 
	 * @param blockName 缓存片标识
	 * @param key 缓存键值
	 * @return 缓存内容
	 */
	public static byte[] read(String blockName, String key) {

		if (TextUtils.isEmpty(key)) {

			Log.e(TAG, "[MultiNBCache][read] the key is null");
			
			return null;
		}
		// The key is replaced by its MD5 hex string; write and remove hash the same way, so the
		// three agree on stored keys.
		return readWithNoEncrypt(blockName, MD5(key));
	}

	/**
	 * 获取key对应的catalog列表，不存在会返回null
	 * 
	 * @param blockName 缓存片标识
	 * @param key 缓存键值
	 * @return catalog数组
	 */
	public static int[] getCatalog(String blockName, String key) {

		// The block name is defaulted before the index block name is built, so null and empty both
		// read "defaultBlockIndex".
		if (null == blockName || TextUtils.isEmpty(blockName)) {
			blockName = DEFAULT_BLOCK;
		}

		// Only a null key is rejected here; an empty key goes on to the index lookup.
		if (null == key || blockName.length() > 20) {
			Log.e(TAG, "[MultiNBCache][getCatalog] the key is null");
			return null;
		}

		if (!checkStatus("getCatalog")) {
			return null;
		}

		int[] catalogs = null;
		// Reads the list that writeNewCatalog builds for this unhashed key.
		byte[] catalogStr = readWithNoEncrypt(blockName + "Index", key);
		try {
			if (catalogStr != null
					&& catalogStr.length > 0) {
				String catalogString = new String(catalogStr, "utf-8");
				if (!TextUtils.isEmpty(catalogString)) {
					String[] catalogStrs = catalogString.split("\\|");

					catalogs = new int[catalogStrs.length];

					for (int i = 0; i < catalogStrs.length; i++) {
						// Integer.valueOf throws NumberFormatException on a non-numeric entry such
						// as "x" in "2|x", which the catch below handles.
						catalogs[i] = Integer.valueOf(catalogStrs[i]);
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			// A bad entry is deleted so later calls stop hitting the same error. The removal is
			// subject to the index block's own removable setting.
			removeWithNoEncrypt(blockName + "Index", key);
			Log.e(TAG, "[MultiNBCache][getCatalog] UnsupportedEncodingException, has been removed !");
		} catch (NumberFormatException e) {
			removeWithNoEncrypt(blockName + "Index", key);
			Log.e(TAG, "[MultiNBCache][getCatalog] NumberFormatException, has been removed !");
		}

		return catalogs;
	}
	
	/**
	 * 按照指定key读取缓存,缓存不存在会返回null
	 * 
	 * @param blockName 缓存片标识
	 * @param key 缓存键值（MD5）
	 * @return 缓存内容
	 */
	public static byte[] readWithNoEncrypt(String blockName, String key) {

		if (null == blockName || TextUtils.isEmpty(blockName)) {
			blockName = DEFAULT_BLOCK;
		}

		if (null == key || blockName.length() > 20) {
			return null;
		}
		if (!checkStatus("readWithNoEncrypt")) {

			return null;
		}

		CacheImp cImp = getCacheImp(blockName);
		// Returns null both when the key is absent and when no instance could be obtained.
		return cImp == null ? null : cImp.read(key);
	}

	/**
	 * 读取Cache内容，并写入到buffer中
	 * 
	 * @param blockName 缓存片标识
	 * @param key 缓存键值（MD5）
	 * @param buffer 缓存buffer
	 * @return 读取结果，-1：key为空或blockName过长，-2：表示cache不可用
	 */
	public static int readWithNoEncrypt(String blockName, String key,
			byte[] buffer) {

		if (null == blockName || TextUtils.isEmpty(blockName)) {
			blockName = DEFAULT_BLOCK;
		}

		// Codes follow the javadoc: -1 for a bad key or block name, -2 when not initialised, and 0
		// when no instance is available.
		if (null == key || blockName.length() > 20) {

			Log.e(TAG,
					"[MultiNBCache][readWithNoEncrypt2] the key is null");
			return -1;
		}

		if (!checkStatus("readWithNoEncrypt2")) {

			return -2;
		}

		CacheImp cImp = getCacheImp(blockName);

		// Any other value is whatever readIntoBuffer returns for this buffer.
		return cImp == null ? 0 : cImp.readIntoBuffer(key, buffer);
	}

	/**
	 * 删除指定key的缓存
	 * 
	 * @param blockName 缓存片标识
	 * @param key 缓存键值(原始key，不是MD5 key)
	 * @return true删除成功
	 */

	public static boolean remove(String blockName, String key) {

		if (TextUtils.isEmpty(key)) {

			Log.e(TAG, "[MultiNBCache][remove] the key is null");
			return false;
		}
		// Hashes the key the same way as write, so a key written with write is removed here.
		return removeWithNoEncrypt(blockName, MD5(key));
	}

	/**
	 * 删除指定key的缓存
	 * 
	 * @param blockName 缓存片标识
	 * @param key 缓存键值
	 * @return true删除成功
	 */

	public static boolean removeWithNoEncrypt(String blockName, String key) {

		if (null == blockName || TextUtils.isEmpty(blockName)) {
			blockName = DEFAULT_BLOCK;
		}
		if (null == key || blockName.length() > 20 ) {

			Log.e(TAG,"[MultiNBCache][removeWithNoEncrypt] the key is null or blockName length is invalid");
			return false;
		}

		if (!checkStatus("removeWithNoEncrypt")) {

			return false;
		}
				
		// Settings come from memory or preferences; a block with no stored config is judged by a
		// default ConfigObject.
		ConfigObject config = getCacheConfig(blockName);
		// A block marked not removable refuses single-key removal before any instance is looked
		// up.
		if (!config.isRemovable) {
			Log.e(TAG, "[MultiNBCache][removeWithNoEncrypt] the configuration is unremovable");
			return false;
		}

		CacheImp cImp = getCacheImp(blockName);

		if (cImp == null) {

			Log.e(TAG,"[MultiNBCache][removeWithNoEncrypt] get cache instance failed");
			return false;
		}

		return cImp.remove(key);
	}

	/**
	 * 写入缓存
	 * 
	 * @param blockName 缓存片标识
	 * @param key 缓存键值
	 * @param inputBuffer 缓存值
	 * @param isOverWrite 是否复写
	 * @return true写入成功
	 */

	public static boolean write(String blockName, String key,
			byte[] inputBuffer, boolean isOverWrite, int compress) {

		if (TextUtils.isEmpty(key)) {

			Log.e(TAG, "[MultiNBCache][write] the key is null");
			
			return false;
		}
		return writeWithNoEncrypt(blockName, MD5(key), inputBuffer,isOverWrite, compress);
	}
	
	/**
	 * 写入缓存
	 * 
	 * @param blockName 缓存片标识
	 * @param key 缓存键值
	 * @param inputBuffer 缓存值
	 * @param isOverWrite 是否复写
	 * @return true写入成功
	 */

	public static boolean writeWithNoEncrypt(String blockName, String key,
			byte[] inputBuffer, boolean isOverWrite, int compress) {

		if (null == blockName || TextUtils.isEmpty(blockName)) {
			blockName = DEFAULT_BLOCK;
		}
		// A null buffer is rejected; an empty array is passed on to CacheImp.
		if (null == key || blockName.length() > 20 || inputBuffer == null) {

			return false;
		}

		if (!checkStatus("writeWithNoEncrypt")) {
			return false;
		}

		CacheImp cImp = getCacheImp(blockName);

		if (cImp == null) {

			Log.e(TAG,
					"[MultiNBCache][writeWithNoEncrypt] get the cache instance failed");

			return false;
		}

		// compress is passed through unchanged; writeNewCatalog and testBlock pass -1.
		return cImp
				.write(key, inputBuffer, isOverWrite, compress);
	}

	/**
	 * 添加MemCacheItem
	 * 
	 * @param blockName 缓存片标识
	 * @param key 缓存键值
	 * @param data 内存缓存（如果为bitmap，可以通过UserData传入一些附加信息）
	 * @param type 内存数据类型
	 * @return true写入成功
	 */

	public static boolean appendMemCacheItem(String blockName, String key,
			byte[] data, int type) {

		if (null == blockName || TextUtils.isEmpty(blockName)) {
			blockName = DEFAULT_BLOCK;
		}
		// Same checks as writeWithNoEncrypt, with data in place of the buffer.
		if (null == key || blockName.length() > 20 || data == null) {

			return false;
		}

		if (!checkStatus("appendMemCacheItem")) {

			return false;
		}

		CacheImp cImp = getCacheImp(blockName);

		if (cImp == null) {

			Log.e(TAG,
					"[MultiNBCache][appendMemCacheItem]  get the cache instance failed");
			return false;
		}

		return cImp.appendMemCacheItem(key, data, type);
	}

	/**
	 * 根据指定key添加catalog MemCacheItem
	 * 
	 * @param blockName 缓存片标识
	 * @param key 缓存键值
	 * @param catalog int值
	 * @param data 内存缓存（如果为bitmap，可以通过UserData传入一些附加信息）
	 * @param type 内存数据类型
	 * @return true写入成功
	 */

	public static boolean appendMemCatalogCacheItem(String blockName,
			String key, int catalog, byte[] data, int type) {

		// The catalog is appended to the key as decimal text, e.g. key "img" with catalog 7 gives
		// "img7", the same key commitMemCacheItemIntoCatalogCacheDB and readImage use.
		String catalogKey = key + catalog;

		return appendMemCacheItem(blockName, catalogKey, data, type);
	}

	/**
	 * 提交MemCacheItem到Cache DB
	 * 
	 * @param blockName 缓存片标识
	 * @param key  缓存键值
	 * @param isOverdue 是否复写
	 * @return true提交成功
	 */

	public static boolean commitMemCacheItemIntoCacheDB(String blockName,
			String key, boolean isOverdue, int compress) {

		if (null == blockName || TextUtils.isEmpty(blockName)) {
			blockName = DEFAULT_BLOCK;
		}
		if (null == key || blockName.length() > 20) {

			return false;
		}

		if (!checkStatus("commitMemCacheItemIntoCacheDB")) {

			return false;
		}

		CacheImp cImp = getCacheImp(blockName);

		if (cImp == null) {

			Log.e(TAG,
					"[MultiNBCache][commitMemCacheItemIntoCacheDB] get the cache instance failed");
			return false;
		}

		return cImp.commitMemCacheItemIntoCacheDB(key, isOverdue, compress);
	}

	/**
	 * 提交Catalog MemCacheItem到Cache DB
	 * @param blockName 缓存片标识    
	 * @param key 缓存键值
	 * @param catalog 指定int值
	 * @param isOverdue 是否复写
	 * @return true 提交成功
	 */

	public static boolean commitMemCacheItemIntoCatalogCacheDB(
			String blockName, String key, int catalog, boolean isOverdue, int compress) {

		String catalogKey = key + catalog;

		// The data commit must succeed before the index is updated, so a failed commit adds no
		// catalog entry.
		if (!commitMemCacheItemIntoCacheDB(blockName, catalogKey, isOverdue, compress)) {

			Log.e(TAG,
					"[MultiNBCache][commitMemCacheItemIntoCatalogCacheDB] first commit failed.");

			return false;
		}

		return writeNewCatalog(blockName, key, catalog);
	}


	/**
	 * 根据指定key得到MemCacheItem
	 * 
	 * @param blockName
	 * @param key 
	 * @return 内部私有数据
	 */
	public static long[] getCacheDataIntoMemCacheItem(String blockName, String key) {

		if (null == blockName || TextUtils.isEmpty(blockName)) {
			blockName = DEFAULT_BLOCK;
		}
		if (null == key || blockName.length() > 20) {

			return null;
		}

		if (!checkStatus("getCacheDataIntoMemCacheItem")) {

			return null;
		}

		CacheImp cImp = getCacheImp(blockName);

		if (cImp == null) {
			Log.e(TAG, "[MultiNBCache][getCacheDataIntoMemCacheItem] get the cache instance failed");

			return null;
		}

		// The long array from CacheImp is returned as-is; testBlock treats its first two elements
		// as its result.
		return cImp.getCacheDataIntoMemCacheItem(key);
	}

	/**
	 * 释放MemCacheItem数据
	 * @param blockName 缓存片标识 
	 * @param key  
	 * @return 是否释放成功
	 */
	public static boolean releaseMemCacheItem(String blockName,
			String key) {

		if (null == blockName || TextUtils.isEmpty(blockName)) {
			blockName = DEFAULT_BLOCK;
		}
		if (null == key || blockName.length() > 20) {

			return false;
		}

		if (!checkStatus("releaseMemCacheItem")) {

			return false;
		}

		CacheImp cImp = getCacheImp(blockName);

		if (cImp == null) {

			Log.e(TAG,
					"[MultiNBCache][releaseMemCacheItem] get the cache instance failed");

			return false;
		}

		// Passes the key to CacheImp for release; testBlock calls this after a successful read.
		return cImp.releaseMemCacheItem(key);
	}

	/**
	 * 写入图片到缓存
	 * 
	 * @param i 预读图片数据（只写入blockName， key和data）
	 */
	public static boolean writeImage(ImageCache i) {

		// Writes the defaulted block name back into the caller's ImageCache.
		if (null == i.blockName || TextUtils.isEmpty(i.blockName)) {
			i.blockName = DEFAULT_BLOCK;
		}
		// Bad input throws NullPointerException instead of returning false, including an over-long
		// block name.
		if (null == i.key || i.blockName.length() > 20  || i.value == null) {
			throw new NullPointerException(
					"key and value must be not null.");
		}

		if (!checkStatus("writeImage")) {

			return false;
		}

		// Data is stored under key plus index, using the joined value and user-data bytes. The
		// catalog index is updated only after this write succeeds.
		if (!writeWithNoEncrypt(i.blockName, i.key+i.index, i.joinValueUserData(), i.isOverWrite,i.compressMode)) {
			
			Log.e(TAG, "[MultiNBCache][writeImage] write the image cache failed");

			return false;
		}
		
		return writeNewCatalog(i.blockName, i.key, i.index);
	}
	
	/**
	 * 从缓存读取图片
	 * 
	 * @param i 预读图片数据
	 * @return ImageCache 对象
	 */
	public static ImageCache readImage(ImageCache i) {

		if (null == i.blockName || TextUtils.isEmpty(i.blockName)) {
			i.blockName = DEFAULT_BLOCK;
		}
		// value is not checked here, because readImage fills it from the stored bytes.
		if (null == i.key || i.blockName.length() > 20 ) {
			throw new NullPointerException(
					"key and value must be not null.");
		}

		if (!checkStatus("readImage")) {

			return null;
		}

		// Uses the same key-plus-index form as writeImage, so an image written there is found
		// here.
		byte[] bytes = readWithNoEncrypt(i.blockName, i.key+i.index);
		
		if(bytes == null) {
			
			Log.e(TAG, "[MultiNBCache][readImage] get the data bytes is null");
			
			return null;
		}
		
		// Fills the caller's object in place, and that same object is returned.
		i.parseValueUserData(bytes);
		
		return i;
	}
	
	
	public static boolean writeCatalog(String blockName, String key, int catalog, byte[] bytes,
			boolean isOverDue, int compress) {
		
		// Block-name defaulting is left to writeWithNoEncrypt; the data goes under key plus
		// catalog before the index is updated.
		if (!writeWithNoEncrypt(blockName, key+catalog, bytes, isOverDue, compress)){
			Log.e(TAG, "[MultiNBCache][writeCatalog] write the data failed");
			return false;
		}
		return writeNewCatalog(blockName, key, catalog);
	}
	
	public static boolean writeCatalog(String blockName, String key, int catalog, byte[] bytes,
			int length, boolean isOverDue, int compress) {
		
		if (null == blockName || TextUtils.isEmpty(blockName)) {
			blockName = DEFAULT_BLOCK;
		}
		if (null == key || blockName.length() > 20 || bytes == null) {

			return false;
		}
		// Only the first length bytes are written; a length larger than the array, e.g. 12 for a
		// 10-byte array, returns false.
		if (bytes.length < length) {
			return false;
		}

		if (!checkStatus("writeCatalog2")) {
			return false;
		}

		CacheImp cImp = getCacheImp(blockName);

		if (cImp == null) {

			Log.e(TAG,
					"[MultiNBCache][writeCatalog2] get the instance failed");

			return false;
		}
		
		// Goes straight to CacheImp so that length is honoured, then records the catalog as the
		// other catalog writes do.
		if (!cImp.writeFromBuffer(key+catalog,bytes,length,isOverDue,compress)) {
			Log.e(TAG, "[MultiNBCache][writeCatalog2] write the data int cache failed");
			return false;
		}
		
		return writeNewCatalog(blockName, key, catalog);
	}
	
	public static boolean removeCatalog(String blockName, String key, int catalog) {
		
		// Removes only the data stored under key plus catalog; the catalog list in the index block
		// is left as it is.
		return removeWithNoEncrypt(blockName, key+catalog);
		
	}
	
	/**
	 * 设置块配置1
	 * @param block
	 * @param co
	 * @return
	 */
	public static boolean setBlockConfig(String block, ConfigObject co) {
		
		if (null == block || TextUtils.isEmpty(block)) {
			block = DEFAULT_BLOCK;
		}

		if (block.length() > 20) {

			return false;
		}
		
		// 配置不正确，不进行处理
		
		if (null == co 
				|| co.blockSize > 100 
				|| co.blockSize < 2) {
			
			Log.e(TAG,
					"[MultiNBCache][setBlockConfig] blockSize must be in [2,20].");

			return false;
		}

		if (!checkStatus("setBlockConfig")) {

			return false;
		}

		// The config is stored before the instance is fetched, so an instance built by this call
		// is created with it.
		mConfigMap.put(block, co);
		
		CacheImp cImp = getCacheImp(block);

		if (cImp == null) {

			Log.e(TAG, "[MultiNBCache][setBlockConfig] get the cache instance failed");

			return false;
		}
		// 持久化到SP
		
		if(mEditor != null) {
			
			String content = serializeConfigObject(co);
			if (null != content) {

				mEditor.putString(block, content);
				mEditor.commit();
			}
		}
		
		// Applies the new size to the instance, which matters when it existed before this call.
		return cImp.reSetMaxSize(co.blockSize);
	}

	/**
	 * 删除块中的所有缓存
	 * 
	 * @param blockName
	 * @return true,表示成功，false失败
	 */
	public static boolean removeBlock(String blockName) {

		if (null == blockName || TextUtils.isEmpty(blockName)) {
			blockName = DEFAULT_BLOCK;
		}
		if (blockName.length() > 20) {
			Log.e(TAG,
					"[MultiNBCache][removeBlock] the blockName over length must be [0,20]");

			return false;
		}

		if (!checkStatus("removeBlock")) {

			return false;
		}
		
		// Same removable check as removeWithNoEncrypt, applied before the whole block is cleared.
		ConfigObject config = getCacheConfig(blockName);
		if (!config.isRemovable) {
			Log.e(TAG, "[MultiNBCache][removeBlock] the configuration is unremovable");
			return false;
		}
		

		CacheImp cimp = getCacheImp(blockName);
		if (cimp == null) {
			Log.e(TAG, "[MultiNBCache][removeBlock] CacheImp cimp is null");
			return false;
		}
		// Clears the block through its instance; the instance stays registered in mCachesMap.
		return cimp.clear();
	}

	/**
	 * 获取当前块下所有缓存的key
	 * 
	 * @param blockName
	 * @return 保存所有key 的 String[] 数组
	 */
	public static String[] getAllKey(String blockName) {

		if (null == blockName || TextUtils.isEmpty(blockName)) {
			blockName = DEFAULT_BLOCK;
		}
		if (blockName.length() > 20) {
			Log.e(TAG, "[MultiNBCache][getAllKey] the length must be [0,20]");

			return null;
		}

		if (!checkStatus("getAllKey")) {

			return null;
		}

		CacheImp cImp = getCacheImp(blockName);

		if (cImp == null) {

			Log.e(TAG, "[MultiNBCache][getAllKey] get the instance failed");

			return null;
		}
		// Returns the key list from CacheImp unchanged; keys written through write appear as MD5
		// hex strings.
		return cImp.getAllKey();
	}

	/**
	 * 关闭块对应的DB
	 * 
	 * @param blockName
	 * @return true,表示成功，false失败
	 */
	public static boolean closeBlock(String blockName) {

		if (null == blockName || TextUtils.isEmpty(blockName)) {
			blockName = DEFAULT_BLOCK;
		}
		if (blockName.length() > 20) {

			return false;
		}

		if (!checkStatus("closeBlock")) {

			return false;
		}

		CacheImp cImp = getCacheImp(blockName);

		if (cImp == null) {

			Log.e(TAG, "[MultiNBCache][closeBlock] get the instance failed");

			return false;
		}
		// Closes the instance's database; the instance is not removed from mCachesMap here.
		return cImp.close();
	}

	/**
	 * 测试当前块是否可用
	 * 
	 * @param blockName
	 * @return true,表示可用，false不可用
	 */
	public static boolean testBlock(String blockName) {

		// Round trip with a fixed key: append with type 9, commit with overwrite and compress -1,
		// read back, then release. The commit's result is not checked.
		String key = "testkey";

		byte[] value = "testValue".getBytes();
		boolean rc = appendMemCacheItem(blockName, key, value, 9);
		if (rc) {
			commitMemCacheItemIntoCacheDB(blockName, key, true, -1);
			long[] getValue = getCacheDataIntoMemCacheItem(blockName, key);
			// The block passes only if both returned longs are non-zero and the release then
			// succeeds.
			if (getValue[0] != 0 && getValue[1] != 0) {
				rc = releaseMemCacheItem(blockName, key);
			} else {
				rc = false;
			}
		}

		return rc;
	}

	/**
	 * 测试函数, 读取DB中键key 的byte数组.
	 */
	public static byte[] testGetCacheByteArray(String blockName, String key) {

		if (null == blockName || TextUtils.isEmpty(blockName)) {
			blockName = DEFAULT_BLOCK;
		}
		if (null == key || blockName.length() > 20) {

			return null;
		}
		if (!checkStatus("testGetCacheByteArray")) {

			return null;
		}

		CacheImp cImp = getCacheImp(blockName);

		if (cImp == null) {

			Log.e(TAG,
					"[MultiNBCache][testGetCacheByteArray] get the instance failed");

			return null;
		}
		// Returns the raw stored bytes for the key as given; no hashing is applied.
		return cImp.testGetCacheByteArray(key);
	}

}
