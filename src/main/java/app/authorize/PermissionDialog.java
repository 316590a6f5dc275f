/*
 * Permission dialog contract taking name, content and description text and a PermissionListener.
 */
package app.authorize;

public interface PermissionDialog {

    void setDialogContent(String name, String content, String desc);

    void setPermissionPermitListener(PermissionListener mDialogDismissListener);

    void show();

}
