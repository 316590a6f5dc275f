/*
 * A Wire protobuf message holding the outcome of one step: a success flag, error code and message,
 * a skip flag, two nested result messages, a show-type string and nested H5 parameters, each
 * public and bound to wire tags 1 to 8 by @ProtoField. Callers can set fields directly or by tag
 * number through fillTagValue. The copy constructor duplicates field references only. equals and
 * hashCode cover all eight fields, and hashCode caches its result in the base class's hashCode
 * field.
 */
package app.auth;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AuthResult extends Message {

    /**
     * These default constants are declared only; the constructors here leave every field null
     * rather than assigning them.
     */
    public static final String DEFAULT_ERRORCODE = "";
    public static final String DEFAULT_ERRORMSG = "";
    public static final String DEFAULT_SHOWTYPE = "";

    public static final Boolean DEFAULT_CANSKIPAUTH = false;
    public static final Boolean DEFAULT_ISSUCCESS = true;

    public static final int TAG_AUTHCONTENTRESULT = 6;
    public static final int TAG_AUTHEXECUTERESULT = 5;
    public static final int TAG_CANSKIPAUTH = 4;
    public static final int TAG_ERRORCODE = 2;
    public static final int TAG_ERRORMSG = 3;
    public static final int TAG_H5AUTHPARAMS = 8;
    public static final int TAG_ISSUCCESS = 1;
    public static final int TAG_SHOWTYPE = 7;

    /**
     * Nested message fields give no Datatype, so they use the annotation's default type instead of
     * a scalar one.
     */
    @ProtoField(tag = 6)
    public AuthContentResult authContentResult;
    @ProtoField(tag = 5)
    public AuthExecuteResult authExecuteResult;

    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public Boolean canSkipAuth;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String errorCode;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String errorMsg;
    @ProtoField(tag = 8)

    public H5AuthParams h5AuthParams;
    @ProtoField(tag = 1, type = Message.Datatype.BOOL)

    public Boolean isSuccess;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)

    public String showType;

    /**
     * Every field starts as null, including isSuccess and canSkipAuth, despite their Boolean
     * defaults.
     */
    public AuthResult() {
    }

    /**
     * The copy is shallow: the nested AuthExecuteResult, AuthContentResult and H5AuthParams
     * objects are shared with the source, not duplicated. A null source yields an instance with
     * all fields null.
     */
    public AuthResult(AuthResult other) {
        super();
        if (other != null) {
            this.isSuccess = other.isSuccess;
            this.errorCode = other.errorCode;
            this.errorMsg = other.errorMsg;
            this.canSkipAuth = other.canSkipAuth;
            this.authExecuteResult = other.authExecuteResult;
            this.authContentResult = other.authContentResult;
            this.showType = other.showType;
            this.h5AuthParams = other.h5AuthParams;
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (obj == this) {
            return true;
        } else if (!(obj instanceof AuthResult)) {
            return false;
        } else {
            AuthResult other = (AuthResult) obj;
            // Fields are compared in tag order through the base class's two-argument equals
            // helper, and the first mismatch ends the check.
            if (!equals(this.isSuccess, other.isSuccess) || !equals(this.errorCode, other.errorCode) || !equals(this.errorMsg, other.errorMsg) || !equals(this.canSkipAuth, other.canSkipAuth) || !equals(this.authExecuteResult, other.authExecuteResult) || !equals(this.authContentResult, other.authContentResult) || !equals(this.showType, other.showType) || !equals(this.h5AuthParams, other.h5AuthParams)) {
                result = false;
            }

            return result;
        }
    }

    /**
     * The tag picks the field and the value is cast to that field's type, so a value of the wrong
     * type throws ClassCastException. A tag outside 1 to 8 changes nothing. Returning this lets
     * calls be chained while decoding.
     */
    public AuthResult fillTagValue(int tag, Object value) {
        switch (tag) {
            case 1:
                this.isSuccess = (Boolean) value;
                break;
            case 2:
                this.errorCode = (String) value;
                break;
            case 3:
                this.errorMsg = (String) value;
                break;
            case 4:
                this.canSkipAuth = (Boolean) value;
                break;
            case 5:
                this.authExecuteResult = (AuthExecuteResult) value;
                break;
            case 6:
                this.authContentResult = (AuthContentResult) value;
                break;
            case 7:
                this.showType = (String) value;
                break;
            case 8:
                this.h5AuthParams = (H5AuthParams) value;
        }

        return this;
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash has not been computed yet, so an instance whose
        // fields all hash to 0 is recomputed on every call.
        int hash = this.hashCode;
        if (hash == 0) {
            Boolean boolValue = this.isSuccess;
            if (boolValue != null) {
                hash = boolValue.hashCode();
            } else {
                hash = 0;
            }

            // Each field's hash, with 0 for null, is added to the running total, which is then
            // multiplied by 37. The result is ((h1*37+h2)*37+...)*37+h8, with int overflow
            // wrapping silently. For example, if only showType is set, the hash is
            // showType.hashCode()*37.
            int acc = hash * 37;
            String stringValue = this.errorCode;
            if (stringValue != null) {
                hash = stringValue.hashCode();
            } else {
                hash = 0;
            }

            acc = (acc + hash) * 37;
            stringValue = this.errorMsg;
            if (stringValue != null) {
                hash = stringValue.hashCode();
            } else {
                hash = 0;
            }

            acc = (acc + hash) * 37;
            boolValue = this.canSkipAuth;
            if (boolValue != null) {
                hash = boolValue.hashCode();
            } else {
                hash = 0;
            }

            acc = (acc + hash) * 37;
            AuthExecuteResult executeResult = this.authExecuteResult;
            if (executeResult != null) {
                hash = executeResult.hashCode();
            } else {
                hash = 0;
            }

            acc = (acc + hash) * 37;
            AuthContentResult contentResult = this.authContentResult;
            if (contentResult != null) {
                hash = contentResult.hashCode();
            } else {
                hash = 0;
            }

            acc = (acc + hash) * 37;
            String showTypeValue = this.showType;
            if (showTypeValue != null) {
                hash = showTypeValue.hashCode();
            } else {
                hash = 0;
            }

            acc = (acc + hash) * 37;
            H5AuthParams params = this.h5AuthParams;
            if (params != null) {
                hash = params.hashCode();
            } else {
                hash = 0;
            }

            // The last field is added without a final multiply, so if only h5AuthParams is set the
            // hash equals params.hashCode().
            hash = acc + hash;
            this.hashCode = hash;
        }

        return hash;
    }
}
