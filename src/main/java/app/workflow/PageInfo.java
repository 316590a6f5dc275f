/*
 * Holds one workflow page's name, router URL and flag, each defaulting to an empty string;
 * equality compares only pageName, so pages with different URLs but the same name are equal.
 */
package app.workflow;

public class PageInfo {

    public String pageName = "";

    public String pageUrl = "";

    public String pageFlag = "";

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof PageInfo) {
            String targetName = ((PageInfo) object).pageName;
            if (targetName != null) {
                 return targetName.equals(this.pageName);
            } else if (pageName != null)
                return pageName.equals(targetName);
            // Both names are null here, which counts as equal.
            return true;
        }
        return false;
    }
}
