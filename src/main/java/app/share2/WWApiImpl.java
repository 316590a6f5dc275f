package app.share2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;

import app.share.ShareMessageHelper;

/**
 * Finds the companion app through PackageManager under a fixed package name and can match its
 * signing certificate against a built-in string. It caches a positive match in signatureValid.
 * sendReq checks installation, validates the request, writes it to a Bundle and hands it to
 * ShareMessageHelper.send. handlerIntent lets ShareMessageHelper.handleResp accept an intent and
 * then turns command type 2 into a MediaMessageResponse for the handler.
 */
public class WWApiImpl implements WWApi {

    public Context context;

    public String appId;

    public String packageName;

    public boolean checkSignature;

    /**
     * Set to true only inside checkSignatures and never reset, so after one successful check
     * sendReq skips the package lookup.
     */
    public boolean signatureValid;

    public WWApiImpl(Context context, String appId) {
        this(context, appId, true);
    }

    public WWApiImpl(Context context, String appId, boolean checkSignature) {
        this.context = context;
        this.appId = appId;
        this.checkSignature = checkSignature;
        // The caller's own package becomes the sender name passed to ShareMessageHelper.send.
        packageName = context.getPackageName();
    }

    public WWApiImpl(Context context, String packageName, String appId, boolean checkSignature) {
        this.context = context;
        this.appId = appId;
        this.checkSignature = checkSignature;
        this.packageName = packageName;
    }

    /**
     * Returns true if any signature's toCharsString equals the built-in string, or at once when
     * checking is off. Either success also sets signatureValid.
     */
    public final boolean checkSignatures(Signature[] signatures) {
        String signature = "3082022b30820194a00302010202044c7232f2300d06092a864886f70d010105050030593111300f060355040813087a68656a69616e673111300f0603550407130868616e677a686f753110300e060355040a1307616c6962616261310f300d060355040b1306616c6979756e310e300c06035504031305616c6977773020170d3130303832333038333630325a180f32313130303733303038333630325a30593111300f060355040813087a68656a69616e673111300f0603550407130868616e677a686f753110300e060355040a1307616c6962616261310f300d060355040b1306616c6979756e310e300c06035504031305616c69777730819f300d06092a864886f70d010101050003818d0030818902818100abd42ebef34927a6c58535563fbd06debadaef61b2f2100cc145c456ef2cb6875e82b278e3d7d57686a91d713e572df4652938868a9d12ce41bee1b072bc5fc2f8a6937df00bb93a5e89d4e65a03b6892ca9d9c829fdff00f94067d9948f8b19170aaa7e8a7dcf4a1714d5636f2ba8a6d9ac7379e324207f8e5a1c15291d8ae70203010001300d06092a864886f70d010105050003818100a6c4cdc7508b96c6a59a0f6c3d6e9437cac4ab1c7802c5484f708519b19f79dafb681283c4789ab8d6cf06329e8e165641ffcb7f28f1260c7226c1fc1c0c3d84c6d526e95d39c49f63d0a5190c1cae483a43f280285d27019013e48a4ee10cf7a8ab79218b1390bced96d4637ba65245a0a6424e496f9b1aeaf68c64d2bfa9ec";

        // With checking off, finding the package is enough, and the result is cached as valid.
        if (!checkSignature) {
            signatureValid = true;
            return true;
        }

        if (signatures == null) {
            return false;
        }

        // Null entries are skipped and the first match wins. For example, with signatures {A,
        // match, B}, the loop returns on the second entry.
        for (Signature sig : signatures) {
            if (sig != null && sig.toCharsString().equals(signature)) {
                signatureValid = true;
                return true;
            }

        }

        return false;
    }

    /**
     * 获取伴侣APP的版本支持的协议契约的版本号。
     *
     * @return 如果无线伴侣未安装或者有异常情况返回-1
     */
    @Override
    public int getWWAppSupportAPI() {
        try {
            // Flags 0 is enough here because only versionCode is read.
            PackageInfo info = context.getPackageManager().getPackageInfo("com.alibaba.mobileim", 0);
            final int versionCode;
            if (info == null) {
                versionCode = -1;
            } else {
                // The raw version code is returned, for example 305; isWWAppSupportAPI compares
                // against 299.
                versionCode = info.versionCode;
            }
            return versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    @Override
    public boolean handlerIntent(Intent intent, WWApiEventHandler eventHandler) {
        if (intent == null || eventHandler == null) {
            return false;
        }
        // Uses the context's package, not the packageName field, so with the four-argument
        // constructor the two names may differ.
        boolean handleResp = ShareMessageHelper.handleResp(intent, appId, context.getPackageName());
        if(!handleResp){
            return false;
        }
        int commandType = intent.getIntExtra("wwapi_command_type", 0);

        // Only command type 2, which matches MediaMessage.getType, reaches onResp. Other values,
        // including 0 when the extra is absent, return true without a callback.
        if (commandType == 2) {
            final BaseResponse2 resp = new MediaMessageResponse(intent.getExtras());
            eventHandler.onResp(resp);
            return true;
        }
        return true;
    }

    @Override
    public boolean registerApp(String appId) {
        return false;
    }

    @Override
    public void unregisterApp(String appId) {

    }

    @Override
    public boolean isWWAppInstalled() {
        try {
            // GET_SIGNATURES fills info.signatures for checkSignatures.
            PackageInfo info = context.getPackageManager().getPackageInfo("com.alibaba.mobileim", PackageManager.GET_SIGNATURES);
            if (info == null) {
                return false;
            }
            return checkSignatures(info.signatures);
        } catch (PackageManager.NameNotFoundException e) {

        }
        return false;
    }

    @Override
    public boolean isWWAppSupportAPI() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.alibaba.mobileim", 0);
            if (info == null) {
                return false;
            }
            // For example, version 298 returns false and 299 returns true. This is the same
            // threshold sendReq passes to send.
            return 299 <= info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return false;
    }

    @Override
    public boolean openWWApp() {
        // The app must be installed and pass the signature check before launch.
        if (!isWWAppInstalled()) {
            return false;
        }
        try {
            // Any failure while launching, including one from startActivity, is printed and gives
            // false.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.alibaba.mobileim");
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int sendReq(BaseRequest2 req) {
        // Return codes: -1 when the app is missing or fails the signature check, -2 when the
        // request is invalid, -3 when send fails, 0 on success.
        if (!signatureValid && !WWApiImpl.this.isWWAppInstalled()) {
            return -1;
        }
        if (!req.isValid()) {
            return -2;
        }
        Bundle bundle = new Bundle();
        // The request writes its own keys, such as id, command type and message class, into a
        // fresh Bundle.
        req.toBundle(bundle);
        // 299 is passed along with the bundle and is the same version threshold that
        // isWWAppSupportAPI checks.
        boolean bsreq = ShareMessageHelper.send(context, packageName, appId, bundle, 299);
        if (!bsreq) {
            return -3;
        }
        return 0;

    }
}
