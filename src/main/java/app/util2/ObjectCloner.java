/*
 * Deep-copies a Serializable object by writing it to an in-memory byte stream with Java
 * serialization and reading it back. Any failure, such as a field that is not serializable, is
 * printed and null is returned.
 */
package app.util2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectCloner {

    /**
     * 只支持实现了Serializable的对象的深度clone
     */
    public static <T extends Serializable> T clone(T source) {
        T copy = null;
        ObjectOutputStream os;
        try {
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            os = new ObjectOutputStream(byteStream);
            os.writeObject(source);
            os.close();
            ObjectInputStream is = new ObjectInputStream(new ByteArrayInputStream(byteStream.toByteArray()));
            // The object read back is a new graph built from the bytes, so later changes to it do
            // not reach the source.
            copy = (T) is.readObject();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return copy;
    }
}
