package app.auth;

import com.squareup.wire.Message;

/**
 * Wire message nested in AuthResult; it carries no fields the app reads.
 */
public final class H5AuthParams extends Message {
}
