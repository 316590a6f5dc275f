/*
 * Base for requests sent through WWApi, carrying an id and a command type that are written to and
 * read from a Bundle. Subclasses extend both bundle methods and supply getType and isValid.
 */
package app.share2;

import android.os.Bundle;

public abstract class BaseRequest2 {

    public String id;

    public int commandType;

    public abstract int getType();

    public abstract boolean isValid();

    public void fromBundle(Bundle bundle){
        id = bundle.getString("wwapi_basereq_id");
        commandType = bundle.getInt("wwapi_command_type");
    }

    /**
     * Writes the commandType field, not getType(), so the two can differ unless a subclass keeps
     * them in step.
     */
    public void toBundle(Bundle bundle){
        bundle.putString("wwapi_basereq_id", id);
        bundle.putInt("wwapi_command_type", commandType);

    }
    public void setId(String id) {
        this.id = id;
    }
}
